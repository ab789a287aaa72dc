/*
 * Binds the feedback screen's views and connects the floating action button to the handler's
 * showFeedbackDialog. The constructor maps the layout into a seven-slot array, passes six views up
 * to FeedBackBinding and calls invalidateAll, which sets dirty bit 0x2 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the lock, and attaches the one click
 * listener when 0x2 was set. Each click reaches onClick, which reads the current handler at that
 * moment, so setHandler may run before or after the listener is attached.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.binding.callback.BindingClickListener;

public class FeedBackBindingImpl extends FeedBackBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs view ids with indexes in the array that mapBindings fills. Slots 0 and 1 (the root and
     * the fab) are not listed, so mapBindings finds them through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296699, 2);
        sViewsWithIds.put(2131296662, 3);
        sViewsWithIds.put(2131296585, 4);
        sViewsWithIds.put(2131296493, 5);
        sViewsWithIds.put(2131296729, 6);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private final View.OnClickListener callback;
    /**
     * All bits are set until the constructor's invalidateAll call narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FeedBackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[6]
                );
        // Clears the binding tags that located the fab and the root, which is why only these two
        // views get setTag(null).
        this.fab.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // onClick has a single action and does not check the id 1 given here.
        this.callback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2. setHandler's 0x1 does not re-attach the listener, because
        // the handler is read at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(callback);
        }
    }
    @Override
    public final void onClick(int variableId, android.view.View callbackArg_0) {
        // Reads the field once into a local, so the null check and the call use the same
        // reference. With no handler set, the click is ignored.
        final com.selsalor.freepods.view.activity.FeedBackActivity.FeedbackDialogOpener handler = this.handler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.showFeedbackDialog(callbackArg_0);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

            @Override
            public void setHandler(com.selsalor.freepods.view.activity.FeedBackActivity.FeedbackDialogOpener Handler) {
                this.handler = Handler;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(1);
                super.requestRebind();
            }
}
