/*
 * Seek-bar listener that saves the bar's final position in Prefs under "padding" when the user
 * releases it.
 */
package com.selsalor.freepods.view.activity;

import com.selsalor.freepods.util.Prefs;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class PaddingSeekListener implements OnSeekChangeListener {

    PaddingSeekListener() {
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Unlike the other seek listeners, a null bar is skipped silently and nothing is written.
        if (seekBar != null) {
            Prefs.companion.putInt("padding", seekBar.getProgress());
        }
    }
}
