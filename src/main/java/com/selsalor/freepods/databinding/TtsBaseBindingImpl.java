/*
 * Binds the tts_base layout: four settings rows forward their clicks to whichever
 * TTSActivity.Handlers is currently set. The constructor maps the layout's views into slots and
 * creates one listener per row. It then calls invalidateAll, which sets the full-rebind bit. The
 * next executeBindings attaches the listeners once, and each click then goes through onClick,
 * which reads mHandler at that moment.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.binding.callback.BindingClickListener;
import com.selsalor.freepods.view.activity.TTSActivity;

/**
 * Binding of tts_base: rows binding_2 to binding_5 call the handler's showRangeDialog,
 * showTitleDialog, showNameDialog and openSettings through listener source ids 1 to 4.
 */
public class TtsBaseBindingImpl extends TtsBaseBinding implements BindingClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings only fills the slots from view tags and from
     * viewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps a view id to its slot in the bindings array, for views that carry no binding tag.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 0 to 6 (coordinator, container, the four rows, the last row's label) come from tags.
        viewsWithIds = new SparseIntArray();
        // Slots 7 to 10 follow the tagged slots 0 to 6, so the array needs 11 entries.
        viewsWithIds.put(com.selsalor.freepods.R.id.toolbar, 7);
        viewsWithIds.put(com.selsalor.freepods.R.id.tv_service_tts3, 8);
        viewsWithIds.put(com.selsalor.freepods.R.id.tv_service_tts5, 9);
        viewsWithIds.put(com.selsalor.freepods.R.id.tv_service_tts6, 10);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final android.widget.LinearLayout container;
    private final android.widget.RelativeLayout row2;
    private final android.widget.RelativeLayout row3;
    private final android.widget.RelativeLayout row4;
    private final android.widget.RelativeLayout row5;
    // listeners
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener4;
    // bit 0x1: handler changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    /**
     * 11 is the slot count: the highest slot, 10, plus one.
     */
    public TtsBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    private TtsBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, since nothing here is observable. The base
        // class gets the toolbar and the three labels from slots 7 to 10, and the last row's label
        // from slot 6.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // mapBindings found these views by their tags, so each tag is cleared once its view has
        // been taken.
        this.coordinator.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.row2 = (android.widget.RelativeLayout) bindings[2];
        this.row2.setTag(null);
        this.row3 = (android.widget.RelativeLayout) bindings[3];
        this.row3.setTag(null);
        this.row4 = (android.widget.RelativeLayout) bindings[4];
        this.row4.setTag(null);
        this.row5 = (android.widget.RelativeLayout) bindings[5];
        this.row5.setTag(null);
        ((View) bindings[6]).setTag(null);
        // Marks the root so the binding can later be looked up from the root view.
        setRootTag(root);
        // listeners
        this.clickListener1 = new BindingClickListener(this, 1);
        this.clickListener2 = new BindingClickListener(this, 2);
        this.clickListener3 = new BindingClickListener(this, 3);
        this.clickListener4 = new BindingClickListener(this, 4);
        // Schedules the first bind, which attaches the row listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Full rebind; no other bits need keeping because executeBindings does everything
                // on 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction, since the field starts at -1, until the first
            // executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(TTSActivity.Handlers handler) {
        // The field is set before the dirty bit, so a rebind that sees the bit also sees the new
        // handler.
        this.mHandler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property-change observers that field id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change that arrives during this pass sets the
            // flags again and gets a pass of its own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The row listeners read mHandler at click time, so they are attached once.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.row2.setOnClickListener(this.clickListener1);
                    this.row3.setOnClickListener(this.clickListener2);
                    this.row4.setOnClickListener(this.clickListener3);
                    this.row5.setOnClickListener(this.clickListener4);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Read once, so a setHandler during the click cannot swap the handler halfway; while it is
        // null, clicks do nothing.
        TTSActivity.Handlers handler = mHandler;
        if (handler == null) {
            return;
        }
        // Source ids other than 1 to 4 fall through and do nothing.
        switch(sourceId) {
            case 1:
                handler.showRangeDialog(callbackArg_0);
                break;
            case 2:
                handler.showTitleDialog(callbackArg_0);
                break;
            case 3:
                handler.showNameDialog(callbackArg_0);
                break;
            case 4:
                handler.openSettings(callbackArg_0);
                break;
        }
    }
}
