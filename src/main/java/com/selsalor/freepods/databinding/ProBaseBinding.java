package com.selsalor.freepods.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.view.activity.ProActivity;

/**
 * Base for ProBaseBindingImpl. It exposes the screen's views and keeps the handler that the subclass reads
 * when a button is pressed.
 */
public abstract class ProBaseBinding extends ViewDataBinding {
    protected ProActivity.ClickHandlers mHandler;

    public final com.google.android.material.appbar.AppBarLayout appBar;

    public final android.widget.Button primaryButton;

    public final android.widget.Button secondaryButton;

    public final android.widget.Button tertiaryButton;

    public final android.widget.LinearLayout leftContainer;

    public final android.widget.LinearLayout rightContainer;

    public final android.widget.TextView subtitleText;

    public final androidx.appcompat.widget.Toolbar toolbar;

    public final android.widget.TextView titleText;

    /**
     * Parameter order must match ProBaseBindingImpl's super call, which passes views by slot number. A
     * swap between same-typed views compiles but binds the wrong view.
     */
    protected ProBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
         com.google.android.material.appbar.AppBarLayout appBar,  android.widget.Button primaryButton,  android.widget.Button secondaryButton,  android.widget.Button tertiaryButton,  com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,  android.widget.LinearLayout leftContainer,  android.widget.ImageView lockdown,  android.widget.LinearLayout rightContainer,  android.widget.TextView slidingComponent0,  android.widget.TextView subtitleText,  androidx.appcompat.widget.Toolbar toolbar,  android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Passing null turns every button click into a no-op, because click dispatch checks for null
     * first.
     */
    public abstract void setHandler(ProActivity.ClickHandlers handler);
}
