/*
 * Concrete binding for a screen of nine clickable rows, three switchers, a toolbar and text views.
 * The constructor resolves every view once through mapBindings, creates nine BindingClickListener
 * objects tagged 1 to 9, and marks a full rebind. The first executeBindings then attaches those
 * listeners to rows 2 to 10. A tap reaches onClick with its tag, and onClick dispatches to the
 * ClickHandlers stored by setHandler, read fresh on each click. dirtyFlags is shared between the
 * setters and executeBindings under the instance lock.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.binding.callback.BindingClickListener;
import com.selsalor.freepods.service.notify.NotifiSpeakActivity;

public class NotifiSpeakBaseBindingImpl extends NotifiSpeakBaseBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Keys are layout view ids and values are slots in the bindings array. This table supplies
        // slots 11 to 26, while slots 0 to 10 (coordinator, container and rows) have no entry
        // here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296699, 11);
        viewsWithIds.put(2131296749, 12);
        viewsWithIds.put(2131296750, 13);
        viewsWithIds.put(2131296668, 14);
        viewsWithIds.put(2131296740, 15);
        viewsWithIds.put(2131296751, 16);
        viewsWithIds.put(2131296746, 17);
        viewsWithIds.put(2131296673, 18);
        viewsWithIds.put(2131296741, 19);
        viewsWithIds.put(2131296744, 20);
        viewsWithIds.put(2131296745, 21);
        viewsWithIds.put(2131296672, 22);
        viewsWithIds.put(2131296743, 23);
        viewsWithIds.put(2131296742, 24);
        viewsWithIds.put(2131296748, 25);
        viewsWithIds.put(2131296747, 26);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final android.widget.LinearLayout container;
    private final android.widget.RelativeLayout row10;
    private final android.widget.RelativeLayout row2;
    private final android.widget.RelativeLayout row3;
    private final android.widget.RelativeLayout row4;
    private final android.widget.RelativeLayout row5;
    private final android.widget.RelativeLayout row6;
    private final android.widget.RelativeLayout row7;
    private final android.widget.RelativeLayout row8;
    private final android.widget.RelativeLayout row9;
    // listeners
    private final android.view.View.OnClickListener clickListener9;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener8;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener4;
    // bit 0x1: handler changed, bit 0x2: full rebind
    private long dirtyFlags = -1;

    public NotifiSpeakBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 sizes the bindings array for slots 0 through 26, the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewsWithIds));
    }
    private NotifiSpeakBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order; for example, slot 14 becomes
        // switcher1 and slot 11 the toolbar.
        super(bindingComponent, root, 0
            , (com.selsalor.freepods.view.widget.switcher.SwitcherC) bindings[14]
            , (com.selsalor.freepods.view.widget.switcher.SwitcherC) bindings[22]
            , (com.selsalor.freepods.view.widget.switcher.SwitcherC) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 is the root coordinator. Each resolved view then has its layout tag cleared.
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.row10 = (android.widget.RelativeLayout) bindings[10];
        this.row10.setTag(null);
        this.row2 = (android.widget.RelativeLayout) bindings[2];
        this.row2.setTag(null);
        this.row3 = (android.widget.RelativeLayout) bindings[3];
        this.row3.setTag(null);
        this.row4 = (android.widget.RelativeLayout) bindings[4];
        this.row4.setTag(null);
        this.row5 = (android.widget.RelativeLayout) bindings[5];
        this.row5.setTag(null);
        this.row6 = (android.widget.RelativeLayout) bindings[6];
        this.row6.setTag(null);
        this.row7 = (android.widget.RelativeLayout) bindings[7];
        this.row7.setTag(null);
        this.row8 = (android.widget.RelativeLayout) bindings[8];
        this.row8.setTag(null);
        this.row9 = (android.widget.RelativeLayout) bindings[9];
        this.row9.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener9 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 9);
        this.clickListener7 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 7);
        this.clickListener5 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 5);
        this.clickListener3 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 3);
        this.clickListener1 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 1);
        this.clickListener2 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 2);
        this.clickListener8 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 8);
        this.clickListener6 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 6);
        this.clickListener4 = new com.selsalor.freepods.binding.callback.BindingClickListener(this, 4);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit rather than ORing it, which discards any pending 0x1
                // bit. This loses nothing, because executeBindings acts only on 0x2.
                dirtyFlags = 0x2L;
        }
        // Called after the lock is released, so scheduling never happens while dirtyFlags is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after each setHandler or invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(NotifiSpeakActivity.ClickHandlers handler) {
        // Stored before the flag is raised. onClick reads this field on every tap, so the new
        // handler applies from the next click, even though executeBindings does nothing for bit
        // 0x1.
        this.mHandler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 1 is the binding id of the handler variable
        notifyPropertyChanged(1);
        // Schedules a pass; with only 0x1 set, that pass just clears the flags.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a flag raised during the pass
            // stays set for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind, from the constructor or invalidateAll;
        // setHandler alone does not reach this branch.
        if ((dirtyFlags & 0x2L) != 0) {
                    // Row numbers and ids are offset by one: row2 gets id 1 and row10 gets id 9,
                    // so a tap on row4 reaches case 3, openTtsSettings.
                    this.row10.setOnClickListener(this.clickListener9);
                    this.row2.setOnClickListener(this.clickListener1);
                    this.row3.setOnClickListener(this.clickListener2);
                    this.row4.setOnClickListener(this.clickListener3);
                    this.row5.setOnClickListener(this.clickListener4);
                    this.row6.setOnClickListener(this.clickListener5);
                    this.row7.setOnClickListener(this.clickListener6);
                    this.row8.setOnClickListener(this.clickListener7);
                    this.row9.setOnClickListener(this.clickListener8);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selsalor.freepods.service.notify.NotifiSpeakActivity.ClickHandlers handler = mHandler;
        // handler != null?
        boolean handlerJavaLangObjectNull = false;
        int handlerName1 = sourceId;
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            // Case numbers follow the listener ids, not the row numbers, so case 1 serves row2.
            switch(handlerName1) {
                case 1: {
                         handler.openNotificationSettings(callbackArg_0);
                        break;
                }
                case 2: {
                         handler.openAppList(callbackArg_0);
                        break;
                }
                case 3: {
                         handler.openTtsSettings(callbackArg_0);
                        break;
                }
                case 4: {
                         handler.showThirdPresetNameDialog(callbackArg_0);
                        break;
                }
                case 5: {
                         handler.showPresetNameDialog(callbackArg_0);
                        break;
                }
                case 6: {
                         handler.showSecondPresetNameDialog(callbackArg_0);
                        break;
                }
                case 7: {
                         handler.showDeviceStateDialog(callbackArg_0);
                        break;
                }
                case 8: {
                         handler.showEndTimePicker(callbackArg_0);
                        break;
                }
                case 9: {
                         handler.showStartTimePicker(callbackArg_0);
                        break;
                }
            }
        }
    }
}
