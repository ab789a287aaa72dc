/*
 * Holds the wave screen's two buttons, a text label and a WaveView. The second button and the
 * label are exposed twice, under parameter-style names and under id-based names, and both names
 * refer to the same view objects.
 */
package com.selsalor.freepods.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WaveViewBinding extends ViewDataBinding {

    public final android.widget.Button firstButton;

    public final android.widget.Button secondButton;

    public final android.widget.TextView label;

    public final com.selsalor.freepods.view.widget.WaveView waveView;

    /** secondButton and label under the names of their ids (btn_start, tv_distance). */
    public final android.widget.Button btnStart;

    public final android.widget.TextView tvDistance;

    /**
     * WaveViewBindingImpl passes bindings[1], [2], [4] and [3] in that order. The label therefore
     * comes from a higher slot than the WaveView that follows it.
     */
    protected WaveViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.TextView label
        , com.selsalor.freepods.view.widget.WaveView waveView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.label = label;
        this.waveView = waveView;
        this.btnStart = secondButton;
        this.tvDistance = label;
    }
}
