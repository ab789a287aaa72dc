/*
 * Each constructor parameter is filled by position from the 63-slot array that
 * MainLayoutBindingImpl builds. The parameter order here and the order of casts in that class's
 * super call must stay in step, because swapping two FrameLayout or SwitcherX arguments still
 * compiles but binds the wrong view. The constructor copies the views into public final fields and
 * renames some of them on the way: containerOne becomes flAnimateDialog and imageOne becomes
 * ivCase. The handler field is written by the subclass's setHandler and read by its onClick when a
 * click arrives.
 */
package com.selsalor.freepods.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the main screen's views and the click handler variable. MainLayoutBindingImpl supplies the
 * views and attaches the listeners.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {

    /**
     * Taken from bindings[9], a slot the Impl fills through its id map. No listener is attached to
     * it.
     */
    public final com.google.android.material.appbar.AppBarLayout appbar;

    /**
     * Taken from bindings[8]. The Impl attaches callback7 to it, so a click calls
     * handler.openProblems.
     */
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    /**
     * Holds the containerOne argument, which the Impl casts from bindings[22].
     */
    public final android.widget.FrameLayout flAnimateDialog;

    /**
     * Taken from bindings[39]. Container slots are scattered through the array and do not follow
     * parameter order.
     */
    public final android.widget.FrameLayout containerTwo;

    public final android.widget.FrameLayout flBoldNormal;

    public final android.widget.FrameLayout containerFour;

    /**
     * Taken from bindings[3], one of the tagged slots. The Impl gives it callback2, so a click
     * leads to handler.openFind.
     */
    public final android.widget.FrameLayout containerFive;

    public final android.widget.FrameLayout containerSix;

    public final android.widget.FrameLayout containerSeven;

    public final android.widget.FrameLayout containerEight;

    public final android.widget.FrameLayout containerNine;

    public final android.widget.FrameLayout flPro;

    public final android.widget.FrameLayout flShowName;

    public final android.widget.FrameLayout containerTwelve;

    public final android.widget.FrameLayout containerThirteen;

    /**
     * ivCase, ivLeft and ivRight come from bindings[13], [12] and [14], so their slots are not in
     * parameter order.
     */
    public final android.widget.ImageView ivCase;

    public final android.widget.ImageView ivLeft;

    public final android.widget.ImageView ivRight;

    /**
     * ivWidgetAlphaView and ivWidgetAlphaView2 take imageFour and imageFive, from bindings[58] and
     * [59].
     */
    public final android.widget.ImageView ivWidgetAlphaView;

    public final android.widget.ImageView ivWidgetAlphaView2;

    /**
     * Comes from bindings[46]. Its parameter sits after the image parameters, not with the other
     * containers.
     */
    public final android.widget.FrameLayout containerFourteen;

    /**
     * Holds rowOne from bindings[2]. The Impl attaches callback1 to it, which leads to
     * handler.renameDevice.
     */
    public final android.widget.RelativeLayout rlChangeName;

    /**
     * rlDialogDismiss, rlDialogPadding and rlNonConnectedDialog take rowTwo to rowFour, from
     * bindings[32], [36] and [28].
     */
    public final android.widget.RelativeLayout rlDialogDismiss;

    public final android.widget.RelativeLayout rlDialogPadding;

    public final android.widget.RelativeLayout rlNonConnectedDialog;

    /**
     * The six seek bars, seekDismiss through seekWidgetAlpha, come from bindings[35], [55], [56],
     * [31], [38] and [60], in declaration order.
     */
    public final com.warkiz.widget.IndicatorSeekBar seekDismiss;

    public final com.warkiz.widget.IndicatorSeekBar seekFloatxEnergy;

    public final com.warkiz.widget.IndicatorSeekBar seekFloatyEnergy;

    public final com.warkiz.widget.IndicatorSeekBar seekNonConnect;

    public final com.warkiz.widget.IndicatorSeekBar seekPadding;

    public final com.warkiz.widget.IndicatorSeekBar seekWidgetAlpha;

    /**
     * switcherOne through switcherThirteen come from bindings 48, 23, 34, 40, 27, 50, 54, 42, 21,
     * 30, 52, 45 and 25, in parameter order. Five of them are stored under names taken from their
     * ids.
     */
    public final com.selsalor.freepods.view.widget.switcher.SwitcherX switcherOne;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX switcherTwo;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX swAutoDismiss;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX switcherFour;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX swBoldNormal;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX switcherSix;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX swFloatEnergy;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX switcherEight;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX switcherNine;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX swNonConnectedDialog;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX swNotifiSpeaking;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX switcherTwelve;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherX switcherThirteen;

    /**
     * Taken from bindings[11].
     */
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Holds textOne (bindings[16]), not labelOne, which comes just before it in the parameter
     * list.
     */
    public final android.widget.TextView tvCaseBattery;

    /**
     * Holds textTwo (bindings[15]). labelTwo and labelThree come before it in the parameter list.
     */
    public final android.widget.TextView tvLeftBattery;

    /**
     * Holds textThree (bindings[17]).
     */
    public final android.widget.TextView tvRightBattery;

    /**
     * Holds textFour, the last parameter, taken from bindings[62], the highest slot.
     */
    public final android.widget.TextView tvVersion;

    /**
     * Views arrive already cast by the caller, and nothing here checks them for null. If the
     * layout lacks one of the mapped views, its field holds null.
     */
    protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.FrameLayout containerOne
        , android.widget.FrameLayout containerTwo
        , android.widget.FrameLayout containerThree
        , android.widget.FrameLayout containerFour
        , android.widget.FrameLayout containerFive
        , android.widget.FrameLayout containerSix
        , android.widget.FrameLayout containerSeven
        , android.widget.FrameLayout containerEight
        , android.widget.FrameLayout containerNine
        , android.widget.FrameLayout containerTen
        , android.widget.FrameLayout containerEleven
        , android.widget.FrameLayout containerTwelve
        , android.widget.FrameLayout containerThirteen
        , android.widget.ImageView imageOne
        , android.widget.ImageView imageTwo
        , android.widget.ImageView imageThree
        , android.widget.ImageView imageFour
        , android.widget.ImageView imageFive
        , android.widget.FrameLayout containerFourteen
        , android.widget.RelativeLayout rowOne
        , android.widget.RelativeLayout rowTwo
        , android.widget.RelativeLayout rowThree
        , android.widget.RelativeLayout rowFour
        , androidx.core.widget.NestedScrollView scrollView
        , com.warkiz.widget.IndicatorSeekBar seekBarOne
        , com.warkiz.widget.IndicatorSeekBar seekBarTwo
        , com.warkiz.widget.IndicatorSeekBar seekBarThree
        , com.warkiz.widget.IndicatorSeekBar seekBarFour
        , com.warkiz.widget.IndicatorSeekBar seekBarFive
        , com.warkiz.widget.IndicatorSeekBar seekBarSix
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherOne
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherTwo
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherThree
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherFour
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherFive
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherSix
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherSeven
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherEight
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherNine
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherTen
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherEleven
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherTwelve
        , com.selsalor.freepods.view.widget.switcher.SwitcherX switcherThirteen
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView labelOne
        , android.widget.TextView textOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView textTwo
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , android.widget.TextView labelSix
        , android.widget.TextView textThree
        , android.widget.TextView textFour
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appBar;
        this.fab = fab;
        this.flAnimateDialog = containerOne;
        this.containerTwo = containerTwo;
        this.flBoldNormal = containerThree;
        this.containerFour = containerFour;
        this.containerFive = containerFive;
        this.containerSix = containerSix;
        this.containerSeven = containerSeven;
        this.containerEight = containerEight;
        this.containerNine = containerNine;
        this.flPro = containerTen;
        this.flShowName = containerEleven;
        this.containerTwelve = containerTwelve;
        this.containerThirteen = containerThirteen;
        this.ivCase = imageOne;
        this.ivLeft = imageTwo;
        this.ivRight = imageThree;
        this.ivWidgetAlphaView = imageFour;
        this.ivWidgetAlphaView2 = imageFive;
        this.containerFourteen = containerFourteen;
        this.rlChangeName = rowOne;
        this.rlDialogDismiss = rowTwo;
        this.rlDialogPadding = rowThree;
        this.rlNonConnectedDialog = rowFour;
        this.seekDismiss = seekBarOne;
        this.seekFloatxEnergy = seekBarTwo;
        this.seekFloatyEnergy = seekBarThree;
        this.seekNonConnect = seekBarFour;
        this.seekPadding = seekBarFive;
        this.seekWidgetAlpha = seekBarSix;
        this.switcherOne = switcherOne;
        this.switcherTwo = switcherTwo;
        this.swAutoDismiss = switcherThree;
        this.switcherFour = switcherFour;
        this.swBoldNormal = switcherFive;
        this.switcherSix = switcherSix;
        this.swFloatEnergy = switcherSeven;
        this.switcherEight = switcherEight;
        this.switcherNine = switcherNine;
        this.swNonConnectedDialog = switcherTen;
        this.swNotifiSpeaking = switcherEleven;
        this.switcherTwelve = switcherTwelve;
        this.switcherThirteen = switcherThirteen;
        this.toolbar = toolbar;
        this.tvCaseBattery = textOne;
        this.tvLeftBattery = textTwo;
        this.tvRightBattery = textThree;
        this.tvVersion = textFour;
    }
    /**
     * The Impl stores the handler, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setHandler(com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler);
    /**
     * May be null. The Impl's onClick checks it before each call, so clicks made before setHandler
     * do nothing.
     */
    protected com.selsalor.freepods.view.activity.MainActivity.ViewClickHandler handler;
}
