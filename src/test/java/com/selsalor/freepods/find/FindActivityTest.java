/*
 * Tests FindActivity, which reads PodsService.connected and PodsService.RSSI on a one-second timer
 * to show a distance and run a WaveView, and whose play button plays a sound only while connected.
 * Tests set those statics, build the activity and poll with waitFor. tearDown stops timers,
 * restores both statics and destroys any activity still open.
 */
package com.selsalor.freepods.find;

import com.selsalor.freepods.TestReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.selsalor.freepods.R;
import com.selsalor.freepods.service.PodsService;
import com.selsalor.freepods.view.activity.FindActivity;
import com.selsalor.freepods.view.widget.WaveView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FindActivityTest {
    /**
     * The RSSI before the test, restored in tearDown because PodsService.RSSI is shared static
     * state.
     */
    private final int rssi = PodsService.RSSI;
    private ActivityController<FindActivity> controller;

    @After
    public void tearDown() {
        TestReset.stopTimers();
        PodsService.connected = false;
        PodsService.RSSI = rssi;
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The distance is refreshed by a timer every second: runs what it posts until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 60 rounds of 50 ms (3 s), idling the main looper each time.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsDistanceFromRssiAndWavesOnlyWhileConnected() throws Exception {
        PodsService.connected = true;
        PodsService.RSSI = -60;
        controller = Robolectric.buildActivity(FindActivity.class).setup();
        TextView distance = controller.get().findViewById(R.id.tv_distance);
        WaveView wave = controller.get().findViewById(R.id.waveView);

        // 10^((60 + 60) / 33) / 10000 = 0.4329.., cut to two decimals
        waitFor(() -> "0.43 米".contentEquals(distance.getText()));
        assertTrue(wave.isRunning());

        PodsService.connected = false;
        // Once disconnected, the distance label changes to the text shown when not connected, and
        // the wave stops.
        waitFor(() -> "请连接".contentEquals(distance.getText()));
        assertFalse(wave.isRunning());

        // leaving the screen ends its timer
        Timer timer = ReflectionHelpers.getField(controller.get(), "timer");
        controller.destroy();
        // Cleared so tearDown does not destroy the activity a second time.
        controller = null;
        assertTrue(TestReset.timerEnded(timer));
    }

    @Test
    public void playsAndStopsTheSoundOnlyWhenConnected() {
        controller = Robolectric.buildActivity(FindActivity.class).setup();
        Button play = controller.get().findViewById(R.id.btn_start);
        // Not connected: the click only shows a toast and leaves the button label as it was.
        play.performClick();
        assertEquals("请连接耳机", ShadowToast.getTextOfLatestToast());
        assertEquals("播放声音", play.getText().toString());

        // the sound is the raw resource, opened by descriptor: every such source is half a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player the activity creates, so the test can check there is exactly one
        // and read its state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PodsService.connected = true;
        play.performClick();
        assertEquals("停止播放", play.getText().toString());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        play.performClick();
        assertEquals("播放声音", play.getText().toString());
        // Stopping puts that same player back in IDLE and restores the play label.
        assertEquals(ShadowMediaPlayer.State.IDLE, players.get(0).getState());
    }
}
