/*
 * Stand-in for warkiz's IndicatorSeekBar listener (see IndicatorSeekBar).
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The value changed while the user drags. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** The user let go; the value is final. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
