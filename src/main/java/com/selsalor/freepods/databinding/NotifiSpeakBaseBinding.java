/*
 * Abstract base binding for a screen with three switchers, a toolbar and text views, all handed up
 * by NotifiSpeakBaseBindingImpl. It also holds the click handler, which is supplied through
 * setHandler. The subclass reads that handler when a row is tapped.
 */
package com.selsalor.freepods.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.service.notify.NotifiSpeakActivity;

public abstract class NotifiSpeakBaseBinding extends ViewDataBinding {
    /**
     * Null until setHandler is called. The subclass reads it at click time, not during a binding
     * pass, so a replaced handler applies from the next tap.
     */
    protected NotifiSpeakActivity.ClickHandlers mHandler;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherC switcher1;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherC switcher2;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherC switcher3;

    public final androidx.appcompat.widget.Toolbar toolbar;

    public final android.widget.TextView textView1;

    public final android.widget.TextView textView2;

    /**
     * Parameters follow the slot order of NotifiSpeakBaseBindingImpl's super call. Reordering them here
     * silently remaps views wherever the types agree.
     */
    protected NotifiSpeakBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
         com.selsalor.freepods.view.widget.switcher.SwitcherC switcher1,  com.selsalor.freepods.view.widget.switcher.SwitcherC switcher2,  com.selsalor.freepods.view.widget.switcher.SwitcherC switcher3,  androidx.appcompat.widget.Toolbar toolbar,  android.widget.TextView textView1,  android.widget.TextView textView2,  android.widget.TextView textView3,  android.widget.TextView textView4,  android.widget.TextView textView5,  android.widget.TextView textView6,  android.widget.TextView textView7,  android.widget.TextView textView8,  android.widget.TextView textView9,  android.widget.TextView textView10,  android.widget.TextView textView11,  android.widget.TextView textView12) {
        // The subclass passes 0 for _localFieldCount, because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.switcher1 = switcher1;
        this.switcher2 = switcher2;
        this.switcher3 = switcher3;
        this.toolbar = toolbar;
        this.textView1 = textView10;
        this.textView2 = textView11;
    }

    /**
     * NotifiSpeakBaseBindingImpl stores the handler and requests a rebind. Passing null turns every row
     * click into a no-op.
     */
    public abstract void setHandler(NotifiSpeakActivity.ClickHandlers handler);
}
