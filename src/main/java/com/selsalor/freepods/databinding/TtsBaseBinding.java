/*
 * Abstract base binding that exposes a toolbar and holds a TTSActivity.Handlers object, supplied
 * through setHandler for the subclass to use.
 */
package com.selsalor.freepods.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.view.activity.TTSActivity;

public abstract class TtsBaseBinding extends ViewDataBinding {
    /**
     * Null until setHandler is called; how it is used is left to the subclass.
     */
    protected TTSActivity.Handlers mHandler;

    public final androidx.appcompat.widget.Toolbar toolbar;

    protected TtsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
         androidx.appcompat.widget.Toolbar toolbar,  android.widget.TextView textView2,  android.widget.TextView textView9,  android.widget.TextView textView4,  android.widget.TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setHandler(TTSActivity.Handlers handler);
}
