/*
 * Binds the action settings layout. mapBindings walks the inflated tree once and fills a 22-slot
 * array: slot 0 is the root and slots 1 to 21 are the views listed in viewsWithIds, which the
 * constructor casts into fields. The screen works with the public fields directly; the binding
 * itself only wires the help view. The first executeBindings pass, queued by invalidateAll in the
 * constructor, attaches one listener to fabHelp. Each click goes through onClick to the handler
 * given to setHandler, which is read at click time, so it can be set or replaced after binding.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.R;
import com.selsalor.freepods.binding.callback.BindingClickListener;
import com.selsalor.freepods.view.activity.ActionActivity;

/**
 * Binding of activity_action (ActionActivity): the views the screen sets up, and the help button,
 * which calls the handler's openHelpPage.
 */
public class ActivityActionBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * No layouts are included, so every slot comes from the ids below or from the root's tag.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are slot indexes; each index must match the bindings[n] the
     * constructor reads. For example, R.id.fab_help maps to 21 and becomes fabHelp.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is the root, found by its tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tv_state, 2);
        viewsWithIds.put(R.id.tv_next, 3);
        viewsWithIds.put(R.id.tv_prev, 4);
        viewsWithIds.put(R.id.tv_pause, 5);
        viewsWithIds.put(R.id.tv_double_next, 6);
        viewsWithIds.put(R.id.tv_double_prev, 7);
        viewsWithIds.put(R.id.sw_state, 8);
        viewsWithIds.put(R.id.sw_double_next, 9);
        viewsWithIds.put(R.id.sw_double_prev, 10);
        viewsWithIds.put(R.id.btn_grant_notify, 11);
        viewsWithIds.put(R.id.fl_prev, 12);
        viewsWithIds.put(R.id.fl_next, 13);
        viewsWithIds.put(R.id.fl_pause, 14);
        viewsWithIds.put(R.id.tip_anchor, 15);
        viewsWithIds.put(R.id.fl_double_next, 16);
        viewsWithIds.put(R.id.fl_double_prev, 17);
        viewsWithIds.put(R.id.seek_widget_delay, 18);
        viewsWithIds.put(R.id.seek_volume_down, 19);
        viewsWithIds.put(R.id.seek_volume_up, 20);
        viewsWithIds.put(R.id.fab_help, 21);
    }

    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvState;
    public final android.widget.TextView tvNext;
    public final android.widget.TextView tvPrev;
    public final android.widget.TextView tvPause;
    public final android.widget.TextView tvDoubleNext;
    public final android.widget.TextView tvDoublePrev;
    public final com.selsalor.freepods.view.widget.switcher.SwitcherX swState;
    public final com.selsalor.freepods.view.widget.switcher.SwitcherX swDoubleNext;
    public final com.selsalor.freepods.view.widget.switcher.SwitcherX swDoublePrev;
    public final android.widget.RelativeLayout btnGrantNotify;
    /**
     * btnPrev, btnNext and btnPause hold the fl_prev, fl_next and fl_pause views, in slots 12 to
     * 14.
     */
    public final android.widget.FrameLayout btnPrev;
    public final android.widget.FrameLayout btnNext;
    public final android.widget.FrameLayout btnPause;
    public final android.widget.TextView tipAnchor;
    public final android.widget.FrameLayout flDoubleNext;
    public final android.widget.FrameLayout flDoublePrev;
    public final com.warkiz.widget.IndicatorSeekBar seekWidgetDelay;
    public final com.warkiz.widget.IndicatorSeekBar seekVolumeDown;
    public final com.warkiz.widget.IndicatorSeekBar seekVolumeUp;
    /**
     * Kept as a plain View because the binding only sets its click listener.
     */
    private final android.view.View fabHelp;
    /**
     * One listener with source id 1 serves the binding's whole lifetime; onClick acts only on id
     * 1.
     */
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Stays null until setHandler runs; clicks before that are dropped.
     */
    private ActionActivity.HelpOpener mHandler;
    // bit 0x1: handler changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    public ActivityActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is the array size: one past the highest slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds));
    }

    private ActivityActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no observable fields, so only the setters and
        // invalidateAll schedule rebinds.
        super(bindingComponent, root, 0);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.tvState = (android.widget.TextView) bindings[2];
        this.tvNext = (android.widget.TextView) bindings[3];
        this.tvPrev = (android.widget.TextView) bindings[4];
        this.tvPause = (android.widget.TextView) bindings[5];
        this.tvDoubleNext = (android.widget.TextView) bindings[6];
        this.tvDoublePrev = (android.widget.TextView) bindings[7];
        this.swState = (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[8];
        this.swDoubleNext = (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[9];
        this.swDoublePrev = (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[10];
        this.btnGrantNotify = (android.widget.RelativeLayout) bindings[11];
        this.btnPrev = (android.widget.FrameLayout) bindings[12];
        this.btnNext = (android.widget.FrameLayout) bindings[13];
        this.btnPause = (android.widget.FrameLayout) bindings[14];
        this.tipAnchor = (android.widget.TextView) bindings[15];
        this.flDoubleNext = (android.widget.FrameLayout) bindings[16];
        this.flDoublePrev = (android.widget.FrameLayout) bindings[17];
        this.seekWidgetDelay = (com.warkiz.widget.IndicatorSeekBar) bindings[18];
        this.seekVolumeDown = (com.warkiz.widget.IndicatorSeekBar) bindings[19];
        this.seekVolumeUp = (com.warkiz.widget.IndicatorSeekBar) bindings[20];
        this.fabHelp = (android.view.View) bindings[21];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root returns it.
        setRootTag(root);
        // Built before invalidateAll so that the first pass has a listener to attach.
        this.clickListener1 = new BindingClickListener(this, 1);
        // Replaces the all-ones start value with 0x2, so the first pass attaches the listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; executeBindings
                // checks only 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including a lone 0x1 from setHandler, counts as pending until
            // executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setHandler(ActionActivity.HelpOpener handler) {
        this.mHandler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers registered on this binding are told that property 1 changed.
        notifyPropertyChanged(1);
        // The 0x1 bit this queues does not touch the listener; the new handler takes effect
        // because onClick reads the field on each click.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter that runs during this pass keeps its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener reads mHandler at click time, so it is attached once.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.fabHelp.setOnClickListener(this.clickListener1);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Read once so the null check and the call use the same reference, even if setHandler runs
        // at the same time.
        ActionActivity.HelpOpener handler = mHandler;
        if (handler != null && sourceId == 1) {
            handler.openHelpPage(callbackArg_0);
        }
    }
}
