/*
 * Turns the inflated main layout into a MainLayoutBinding and sends seven click targets to the
 * ViewClickHandler. The constructor asks mapBindings for a 63-slot array and passes 57 of the
 * views up by position. It keeps the root, a LinearLayout and four FrameLayouts itself, clears the
 * binding tags, creates seven BindingClickListener instances numbered 1 to 7 and calls
 * invalidateAll. The first executeBindings after that sees dirty bit 0x2 and attaches the
 * listeners. Each click then arrives in onClick with its number, which picks the handler method,
 * and setHandler only swaps the handler reference.
 */
package com.selsalor.freepods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsalor.freepods.binding.callback.BindingClickListener;

public class MainLayoutBindingImpl extends MainLayoutBinding
        implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 9 to 62, one entry per slot. Slots 0 to 8 hold the views with bindings, which
     * mapBindings finds by tag rather than by id. A new view that needs a field needs a new slot
     * here, and the array size in the constructor must be raised to match.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296327, 9);
        sViewsWithIds.put(2131296365, 10);
        sViewsWithIds.put(2131296699, 11);
        sViewsWithIds.put(2131296472, 12);
        sViewsWithIds.put(2131296471, 13);
        sViewsWithIds.put(2131296474, 14);
        sViewsWithIds.put(2131296728, 15);
        sViewsWithIds.put(2131296719, 16);
        sViewsWithIds.put(2131296739, 17);
        sViewsWithIds.put(2131296597, 18);
        sViewsWithIds.put(2131296421, 19);
        sViewsWithIds.put(2131296732, 20);
        sViewsWithIds.put(2131296665, 21);
        sViewsWithIds.put(2131296412, 22);
        sViewsWithIds.put(2131296655, 23);
        sViewsWithIds.put(2131296427, 24);
        sViewsWithIds.put(2131296674, 25);
        sViewsWithIds.put(2131296414, 26);
        sViewsWithIds.put(2131296658, 27);
        sViewsWithIds.put(2131296577, 28);
        sViewsWithIds.put(2131296733, 29);
        sViewsWithIds.put(2131296666, 30);
        sViewsWithIds.put(2131296611, 31);
        sViewsWithIds.put(2131296574, 32);
        sViewsWithIds.put(2131296722, 33);
        sViewsWithIds.put(2131296656, 34);
        sViewsWithIds.put(2131296608, 35);
        sViewsWithIds.put(2131296575, 36);
        sViewsWithIds.put(2131296723, 37);
        sViewsWithIds.put(2131296613, 38);
        sViewsWithIds.put(2131296413, 39);
        sViewsWithIds.put(2131296657, 40);
        sViewsWithIds.put(2131296419, 41);
        sViewsWithIds.put(2131296664, 42);
        sViewsWithIds.put(2131296423, 43);
        sViewsWithIds.put(2131296734, 44);
        sViewsWithIds.put(2131296668, 45);
        sViewsWithIds.put(2131296570, 46);
        sViewsWithIds.put(2131296716, 47);
        sViewsWithIds.put(2131296654, 48);
        sViewsWithIds.put(2131296415, 49);
        sViewsWithIds.put(2131296659, 50);
        sViewsWithIds.put(2131296422, 51);
        sViewsWithIds.put(2131296667, 52);
        sViewsWithIds.put(2131296428, 53);
        sViewsWithIds.put(2131296663, 54);
        sViewsWithIds.put(2131296609, 55);
        sViewsWithIds.put(2131296610, 56);
        sViewsWithIds.put(2131296429, 57);
        sViewsWithIds.put(2131296477, 58);
        sViewsWithIds.put(2131296478, 59);
        sViewsWithIds.put(2131296616, 60);
        sViewsWithIds.put(2131296426, 61);
        sViewsWithIds.put(2131296759, 62);
    }

    /**
     * The views in slots 0, 1 and 4 to 7 are private here rather than fields of MainLayoutBinding,
     * so other code cannot reach them through the binding.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private final android.widget.LinearLayout linearLayout;
    /**
     * frameOne through frameFour receive callback3 to callback6. Those lead to openTutorial,
     * openAbout, openFeedback and checkForUpdate.
     */
    private final android.widget.FrameLayout frameOne;
    private final android.widget.FrameLayout frameTwo;
    private final android.widget.FrameLayout frameThree;
    private final android.widget.FrameLayout frameFour;
    /**
     * The fields are declared out of numeric order. The number given to each BindingClickListener
     * decides the action, not the field's position.
     */
    private final View.OnClickListener callback6;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback7;
    private final View.OnClickListener callback3;
    /**
     * All bits are set until the constructor's invalidateAll call narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 63 is one more than 62, the highest slot in sViewsWithIds, so the array holds slots 0 to
        // 62.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow MainLayoutBinding's parameter order. For example, the fourth
        // argument, bindings[22], becomes flAnimateDialog, and bindings[3] in eighth place becomes
        // containerFive.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.FrameLayout) bindings[39]
                , (android.widget.FrameLayout) bindings[26]
                , (android.widget.FrameLayout) bindings[49]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[41]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[51]
                , (android.widget.FrameLayout) bindings[43]
                , (android.widget.FrameLayout) bindings[61]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.FrameLayout) bindings[53]
                , (android.widget.FrameLayout) bindings[57]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[59]
                , (android.widget.FrameLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.RelativeLayout) bindings[28]
                , (androidx.core.widget.NestedScrollView) bindings[18]
                , (com.warkiz.widget.IndicatorSeekBar) bindings[35]
                , (com.warkiz.widget.IndicatorSeekBar) bindings[55]
                , (com.warkiz.widget.IndicatorSeekBar) bindings[56]
                , (com.warkiz.widget.IndicatorSeekBar) bindings[31]
                , (com.warkiz.widget.IndicatorSeekBar) bindings[38]
                , (com.warkiz.widget.IndicatorSeekBar) bindings[60]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[48]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[23]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[34]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[40]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[27]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[50]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[54]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[42]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[21]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[30]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[52]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[45]
                , (com.selsalor.freepods.view.widget.switcher.SwitcherX) bindings[25]
                , (androidx.appcompat.widget.Toolbar) bindings[11]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[62]
                );
        // Clears the binding tags on the nine views in slots 0 to 8 once mapBindings has used
        // them. fab, containerFive and rlChangeName are reached through this because the super
        // call has already assigned them.
        this.fab.setTag(null);
        this.containerFive.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.frameOne = (android.widget.FrameLayout) bindings[4];
        this.frameOne.setTag(null);
        this.frameTwo = (android.widget.FrameLayout) bindings[5];
        this.frameTwo.setTag(null);
        this.frameThree = (android.widget.FrameLayout) bindings[6];
        this.frameThree.setTag(null);
        this.frameFour = (android.widget.FrameLayout) bindings[7];
        this.frameFour.setTag(null);
        this.rlChangeName.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // The listeners are created before invalidateAll requests the pass that attaches them.
        this.callback6 = new BindingClickListener(this, 6);
        this.callback2 = new BindingClickListener(this, 2);
        this.callback5 = new BindingClickListener(this, 5);
        this.callback1 = new BindingClickListener(this, 1);
        this.callback4 = new BindingClickListener(this, 4);
        this.callback7 = new BindingClickListener(this, 7);
        this.callback3 = new BindingClickListener(this, 3);
        // Replaces the initial all-bits value with 0x2, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setHandler call made during the pass then
        // sets a fresh bit and requests another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so listeners are attached once. A later setHandler sets only
        // 0x1 and skips this block, but the new handler is still used because onClick reads it per
        // click.
        if ((dirtyFlags & 0x2L) != 0) {
            // Trace of number to action: fab 7 openProblems, containerFive 2 openFind, frameOne to
            // frameFour 3 to 6, rlChangeName 1 renameDevice.
            this.fab.setOnClickListener(callback7);
            this.containerFive.setOnClickListener(callback2);
            this.frameOne.setOnClickListener(callback3);
            this.frameTwo.setOnClickListener(callback4);
            this.frameThree.setOnClickListener(callback5);
            this.frameFour.setOnClickListener(callback6);
            this.rlChangeName.setOnClickListener(callback1);
        }
    }
    @Override
    public final void onClick(int variableId, android.view.View callbackArg_0) {
        // variableId is the number each BindingClickListener was created with. A click on
        // frameTwo, which got callback4, lands in case 4 and calls openAbout.
        switch(variableId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // Each case reads the handler once per click. A null handler drops the click, and
                // a handler set later is used without any rebinding.
                if (handlerJavaLangObjectNull) {
                    // Reached from rlChangeName through callback1.
                    handler.renameDevice(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Reached from containerFive through callback2.
                    handler.openFind(callbackArg_0);
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Reached from frameOne through callback3.
                    handler.openTutorial(callbackArg_0);
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Reached from frameTwo through callback4.
                    handler.openAbout(callbackArg_0);
                }
                break;
            }
            case 5: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Reached from frameThree through callback5.
                    handler.openFeedback(callbackArg_0);
                }
                break;
            }
            case 6: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Reached from frameFour through callback6.
                    handler.checkForUpdate(callbackArg_0);
                }
                break;
            }
            case 7: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Reached from the fab through callback7.
                    handler.openProblems(callbackArg_0);
                }
                break;
            }
            // Any number outside 1 to 7 does nothing.
            default: {
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses. It is true from
        // construction until a pass clears the flags, and true again after setHandler or
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
            // executeBindings acts only on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

            @Override
            public void setHandler(com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler Handler) {
                // The field is written outside the lock, and onClick sees the new value on its
                // next click. Bit 0x1 keeps hasPendingBindings true until the requested pass runs,
                // even though that pass attaches nothing for it.
                this.handler = Handler;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(1);
                super.requestRebind();
            }
}
