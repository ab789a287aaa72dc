/*
 * Concrete binding for the floating button and web view layout. It resolves the views once through
 * mapBindings, passes the web view and button to the base, and tracks a single dirty flag. The
 * layout has no variables or listeners, so a binding pass only clears that flag.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FabWebViewBaseBindingImpl extends FabWebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Keys are layout view ids and values are slots in the bindings array. Slot 1 is the web
        // view and slot 2 the button, matching the casts below. Slot 0, the root coordinator, has
        // no entry here.
        viewsWithIds.put(2131296781, 1);
        viewsWithIds.put(2131296402, 2);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    public FabWebViewBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the bindings array for slots 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private FabWebViewBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag rather than ORing into it, because 0x1 is the only bit this
                // binding uses.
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
            this.dirtyFlags = 0;
        }
    }
}
