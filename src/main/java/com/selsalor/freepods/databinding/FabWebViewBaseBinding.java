/*
 * Abstract base binding for a layout made of a floating action button and a web view. The
 * subclass's constructor resolves both views and hands them up, and this class exposes them as
 * final fields.
 */
package com.selsalor.freepods.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabWebViewBaseBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final WebView webView;

    protected FabWebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton fab, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.webView = webView;
    }
}
