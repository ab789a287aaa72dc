/*
 * Declares the feedback screen's view fields and its handler as the base that the binding subclass
 * fills in. The constructor only stores the views it is given, in parameter order, which differs
 * from slot order. The subclass's setHandler writes the handler, and setClickListener and
 * getClickListener reach the same value under a second name.
 */
package com.selsalor.freepods.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsalor.freepods.view.activity.FeedBackActivity;

/**
 * Exposes the feedback screen's views and its click handler. The subclass passes the views in from
 * its own slot lookup.
 */
public abstract class FeedBackBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final LinearLayout llLoadMore;
    public final RecyclerView rvFeedback;
    public final SwipeRefreshLayout swFeedback;
    public final Toolbar toolbar;
    public final TextView tvLoadmore;
    /**
     * Stays null until setHandler runs; the subclass reads it at click time, so a missing handler
     * means clicks are ignored.
     */
    protected FeedBackActivity.FeedbackDialogOpener handler;

    protected FeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton fab, LinearLayout llLoadMore, RecyclerView rvFeedback,
        SwipeRefreshLayout swFeedback, Toolbar toolbar, TextView tvLoadmore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.llLoadMore = llLoadMore;
        this.rvFeedback = rvFeedback;
        this.swFeedback = swFeedback;
        this.toolbar = toolbar;
        this.tvLoadmore = tvLoadmore;
    }

    /**
     * The implementation stores the handler, sets its dirty bit, notifies observers and queues a
     * rebind.
     */
    public abstract void setHandler(FeedBackActivity.FeedbackDialogOpener handler);

    /** The screen sets the handler as its clickListener property. */
    public FeedBackActivity.FeedbackDialogOpener getClickListener() {
        return handler;
    }

    public void setClickListener(FeedBackActivity.FeedbackDialogOpener clickListener) {
        // Goes through setHandler, so a call here stores, flags and rebinds exactly like a direct
        // setHandler call.
        setHandler(clickListener);
    }
}
