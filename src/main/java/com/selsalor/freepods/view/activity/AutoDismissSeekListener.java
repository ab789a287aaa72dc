/*
 * Seek-bar listener that saves the bar's position in Prefs under "auto_dismiss_time". It saves
 * only when the user lifts their finger, not while dragging.
 */
package com.selsalor.freepods.view.activity;

import kotlin.jvm.internal.Intrinsics;

import com.selsalor.freepods.util.Prefs;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class AutoDismissSeekListener implements OnSeekChangeListener {

    AutoDismissSeekListener() {
    }

    /**
     * Intermediate positions are ignored, so a drag from 3 to 8 causes one write of 8 and no
     * writes for 4 to 7.
     */
    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        Prefs.Companion prefs = Prefs.companion;
        // A null bar throws a NullPointerException through Intrinsics instead of being skipped.
        if (seekBar == null) {
            Intrinsics.throwNpe();
        }
        prefs.putInt("auto_dismiss_time", seekBar.getProgress());
    }
}
