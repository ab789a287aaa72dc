/*
 * Concrete binding for a screen with an app bar, several buttons and a floating action button. The
 * constructor resolves the views once through mapBindings and hands twelve of them to
 * ProBaseBinding. It keeps the action button, coordinator and floating button itself, and creates
 * three BindingClickListener objects with ids 1 to 3. The first executeBindings attaches these
 * listeners, and each tap goes through onClick to the ProActivity.ClickHandlers stored by
 * setHandler.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.binding.callback.BindingClickListener;
import com.selsalor.freepods.view.activity.ProActivity;

public class ProBaseBindingImpl extends ProBaseBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Keys are layout view ids and values are bindings slots 4 to 14. Slots 0 to 3
        // (coordinator, tertiary button, action button and floating button) have no entry here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296327, 4);
        viewsWithIds.put(2131296366, 5);
        viewsWithIds.put(2131296443, 6);
        viewsWithIds.put(2131296450, 7);
        viewsWithIds.put(2131296631, 8);
        viewsWithIds.put(2131296649, 9);
        viewsWithIds.put(2131296699, 10);
        viewsWithIds.put(2131296494, 11);
        viewsWithIds.put(2131296715, 12);
        viewsWithIds.put(2131296340, 13);
        viewsWithIds.put(2131296342, 14);
    }
    // views
    private final android.widget.Button actionButton;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    // listeners
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    // bit 0x1: handler changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    public ProBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 sizes the bindings array for slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }
    private ProBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // tertiaryButton is slot 1 and was stored by the base constructor, so its tag is cleared
        // through the base field that super has just set.
        this.tertiaryButton.setTag(null);
        this.actionButton = (android.widget.Button) bindings[2];
        this.actionButton.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3];
        this.fab.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 3);
        this.clickListener1 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 1);
        this.clickListener2 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 2);
        // Requests the first pass, which attaches the three listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets the bit rather than ORing it, which replaces any pending handler bit;
                // executeBindings acts only on 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and true again after each setHandler or
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(ProActivity.ClickHandlers handler) {
        // onClick reads this field on every tap, so a new handler applies from the next click
        // without reattaching listeners.
        this.mHandler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 1 is the binding id of the handler variable
        notifyPropertyChanged(1);
        // With only 0x1 set, the scheduled pass just clears the flags.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a flag raised mid-pass survives
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                    // actionButton gets id 2 (onTutorialClick), fab gets id 3 (onBlogClick), and
                    // tertiaryButton gets id 1 (onBuyClick).
                    this.actionButton.setOnClickListener(this.clickListener2);
                    this.fab.setOnClickListener(this.clickListener3);
                    this.tertiaryButton.setOnClickListener(this.clickListener1);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selsalor.freepods.view.activity.ProActivity.ClickHandlers handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        int handlerName = sourceId;
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            switch(handlerName) {
                case 1: {
                         handler.onBuyClick(callbackArg_0);
                        break;
                }
                case 2: {
                         handler.onTutorialClick(callbackArg_0);
                        break;
                }
                case 3: {
                         handler.onBlogClick(callbackArg_0);
                        break;
                }
            }
        }
    }
}
