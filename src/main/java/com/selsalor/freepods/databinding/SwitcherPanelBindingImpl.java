/*
 * Concrete binding for a panel of four switchers, a seek bar, a toolbar and a text view. It
 * resolves the views once through mapBindings, passes seven of them to SwitcherPanelBinding, and
 * keeps the coordinator and container itself. With no variables or listeners, its binding pass
 * only clears the dirty flag.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SwitcherPanelBindingImpl extends SwitcherPanelBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Keys are layout view ids and values are bindings slots 2 to 8. Slot 0 (coordinator) and
        // slot 1 (container) have no entry here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296699, 2);
        viewsWithIds.put(2131296668, 3);
        viewsWithIds.put(2131296757, 4);
        viewsWithIds.put(2131296612, 5);
        viewsWithIds.put(2131296671, 6);
        viewsWithIds.put(2131296670, 7);
        viewsWithIds.put(2131296669, 8);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final android.widget.LinearLayout container;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    public SwitcherPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 sizes the bindings array for slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private SwitcherPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order; for example, slot 5 is the seek bar
        // and slot 2 the toolbar.
        super(bindingComponent, root, 0
            , (com.warkiz.widget.IndicatorSeekBar) bindings[5]
            , (com.selsalor.freepods.view.widget.switcher.SwitcherC) bindings[3]
            , (com.selsalor.freepods.view.widget.switcher.SwitcherC) bindings[8]
            , (com.selsalor.freepods.view.widget.switcher.SwitcherC) bindings[7]
            , (com.selsalor.freepods.view.widget.switcher.SwitcherC) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the pass that clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is all that makes hasPendingBindings
            // return false afterward.
            this.dirtyFlags = 0;
        }
    }
}
