/*
 * Stores the volume-up seek bar's position under volume_up when touch ends, so each drag writes
 * once. Seeking updates and touch start are ignored, and a null bar skips the write.
 */
package com.selsalor.freepods.view.activity;

import com.selsalor.freepods.util.Prefs;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class VolumeUpSeekListener implements OnSeekChangeListener {
    VolumeUpSeekListener() {
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        if (indicatorSeekBar != null) {
            Prefs.companion.putInt("volume_up", indicatorSeekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    }
}
