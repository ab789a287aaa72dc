/*
 * Robolectric test of the notification settings screen, checking that its three switches and its
 * time seek bar write to the "freepods" shared preferences. It also provides touch(), which
 * synthesizes a touch at a chosen x on an IndicatorSeekBar. The widget test reuses touch() for the
 * opacity bar.
 */
package com.selsalor.freepods.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selsalor.freepods.view.activity.NotifyActivity;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {

    static void touch(IndicatorSeekBar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event lands at half the bar's height so it hits the track, with equal down and event
        // times and no meta state.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void switchesAndSeekBarWriteTheirSettings() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("freepods", 0);
        NotifyActivity activity = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        BaseSwitcher show = activity.findViewById(com.selsalor.freepods.R.id.sw_notifty_show);
        BaseSwitcher lite = activity.findViewById(com.selsalor.freepods.R.id.sw_notify_min);
        BaseSwitcher both = activity.findViewById(com.selsalor.freepods.R.id.sw_notify_auto);
        // On a fresh preferences file, the show switch and the both switch start checked.
        assertTrue(show.isChecked());
        assertTrue(both.isChecked());

        lite.performClick();
        // Choosing lite stores type 1 and unchecks the both switch, so only one type is active at
        // a time.
        assertEquals(1, prefs.getInt("sw_notify_type", 0));
        assertFalse(both.isChecked());

        // turning the last type off turns the notification off
        lite.performClick();
        assertFalse(show.isChecked());
        assertFalse(prefs.getBoolean("notify_show_state", true));

        IndicatorSeekBar seek = activity.findViewById(com.selsalor.freepods.R.id.seek_notify_time);
        touch(seek, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f);
        touch(seek, MotionEvent.ACTION_UP, seek.getWidth() / 2f);
        // A press in the middle must leave progress above 1. The stored notify_time is progress
        // times 6000, truncated to an int, so a progress of 2.5 stores 15000.
        assertTrue(seek.getProgressFloat() > 1);
        assertEquals((int) (seek.getProgressFloat() * 6000), prefs.getInt("notify_time", 0));
    }
}
