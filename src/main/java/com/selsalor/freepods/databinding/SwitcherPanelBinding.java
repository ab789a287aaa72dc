/*
 * Holds the views of a switcher panel layout, copied by the constructor into public final fields
 * for a subclass that supplies them: a seek bar, four SwitcherC switches and a toolbar.
 */
package com.selsalor.freepods.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwitcherPanelBinding extends ViewDataBinding {

    public final com.warkiz.widget.IndicatorSeekBar seekBar;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherC switcherOne;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherC switcherTwo;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherC switcherThree;

    public final com.selsalor.freepods.view.widget.switcher.SwitcherC switcherFour;

    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Arguments arrive by position, so a subclass must pass them in exactly this order. Swapping
     * two SwitcherC arguments would still compile but would bind the wrong switch to each field.
     */
    protected SwitcherPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.warkiz.widget.IndicatorSeekBar seekBar
        , com.selsalor.freepods.view.widget.switcher.SwitcherC switcherOne
        , com.selsalor.freepods.view.widget.switcher.SwitcherC switcherTwo
        , com.selsalor.freepods.view.widget.switcher.SwitcherC switcherThree
        , com.selsalor.freepods.view.widget.switcher.SwitcherC switcherFour
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView textSeekBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.switcherOne = switcherOne;
        this.switcherTwo = switcherTwo;
        this.switcherThree = switcherThree;
        this.switcherFour = switcherFour;
        this.toolbar = toolbar;
    }
}
