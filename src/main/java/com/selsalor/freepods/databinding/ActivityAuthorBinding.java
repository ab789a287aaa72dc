/*
 * Binds the author layout into a 4-slot array: the root at 0, the two buttons at 1 and 2 found by
 * tag, and the toolbar at 3 found by id. The constructor clears those tags, then invalidateAll
 * makes the first executeBindings pass attach one listener to each button. Each click goes through
 * onClick by source id to the handler given to setClickHandler, which is read at click time.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.binding.callback.BindingClickListener;
import com.selsalor.freepods.view.activity.AuthorActivity;

/**
 * Binding of layout activity_author: the toolbar, and two buttons (tags binding_1 and binding_2)
 * that call AuthorActivity.ClickHandler through listener source ids 1 and 2.
 */
public class ActivityAuthorBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // This is the only slot found by id (the toolbar, slot 3); slots 1 and 2 come from view
        // tags.
        viewsWithIds.put(2131296699, 3);
    }

    public final androidx.appcompat.widget.Toolbar toolbar;
    private final android.widget.Button primaryButton;
    private final android.widget.Button secondaryButton;
    private AuthorActivity.ClickHandler mClickHandler;
    // 0x1: handler changed, 0x2: full rebind
    private long dirtyFlags = -1;

    public ActivityAuthorBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: one past the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ActivityAuthorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.primaryButton = (android.widget.Button) bindings[1];
        // The tag was only needed by mapBindings to find this view.
        this.primaryButton.setTag(null);
        this.secondaryButton = (android.widget.Button) bindings[2];
        this.secondaryButton.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setClickHandler(AuthorActivity.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Queues a rebind only. Its 0x1 bit attaches nothing, and the new handler takes effect
        // because onClick reads the field on each click.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listeners read the handler at click time, so they are set once.
        if ((flags & 0x2L) != 0) {
            // A full rebind makes new listener objects, but setOnClickListener replaces the old
            // one, so repeated invalidateAll calls never stack listeners.
            primaryButton.setOnClickListener(new BindingClickListener(this, 1));
            secondaryButton.setOnClickListener(new BindingClickListener(this, 2));
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once so the null check and the call use the same reference.
        AuthorActivity.ClickHandler handler = mClickHandler;
        if (handler == null) {
            return;
        }
        // Ids 1 and 2 match the listeners made in executeBindings; any other id does nothing.
        switch (sourceId) {
            case 1:
                handler.onPrimaryClick(view);
                break;
            case 2:
                handler.onSecondaryClick(view);
                break;
        }
    }
}
