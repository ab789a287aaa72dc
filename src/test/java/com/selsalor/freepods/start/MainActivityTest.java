package com.selsalor.freepods.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsalor.freepods.R;
import com.selsalor.freepods.TestReset;
import com.selsalor.freepods.service.NotificationListener;
import com.selsalor.freepods.service.PodsService;
import com.selsalor.freepods.view.activity.GuideActivity;
import com.selsalor.freepods.view.activity.MainActivity;
import com.selsalor.freepods.view.activity.ProActivity;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Timer;

import standin.StandInServer;
import standin.UpdateServer;

/** The launcher screen: start path, settings restored and stored, pro gates, hints. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Gives each test a fresh directory, which is removed afterwards; launchWithRelease writes its
     * update JSON files here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the tests seed and read this same file that the screen uses.
        prefs = app.getSharedPreferences("freepods", 0);
        // The flag is static and outlives a test, so it is reset to false here;
        // renameAsksToConnectFirst relies on the screen seeing no connected earbuds.
        PodsService.connected = false;
    }

    /** The screen refreshes from timers that run as long as the app does. */
    @After
    public void stopRefreshing() {
        TestReset.stopTimers();
    }

    /**
     * Grants overlay drawing and coarse location before the build so the screen takes the
     * service-starting path, not the guide path seen in
     * withoutPermissionsTheGuideOpensAndNothingStarts.
     */
    private MainActivity startWithPermissions() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private BaseSwitcher switcher(MainActivity main, int id) {
        return main.findViewById(id);
    }

    /**
     * Each call takes one intent off the shadow's queue, so repeated calls step through the starts
     * in order; it returns null once the queue is empty.
     */
    private String nextStartedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutPermissionsTheGuideOpensAndNothingStarts() {
        // Overlay drawing is refused and location is never granted, so the screen must open the
        // guide and start no service.
        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), nextStartedActivity());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void withPermissionsTheServiceStartsAndSettingsComeBackFromPrefs() {
        prefs.edit().putBoolean("auto_play", false).putBoolean("low_battery", true)
                .putBoolean("show_name", false).putInt("padding", 20).putInt("widget_alpha", 200).apply();
        MainActivity main = startWithPermissions();

        assertEquals(PodsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The test never writes notify_time and the read falls back to 0, so the value 6000 must
        // come from the screen itself at launch.
        assertEquals(6000, prefs.getInt("notify_time", 0));
        assertFalse(switcher(main, R.id.sw_auto_play).isChecked());
        assertTrue(switcher(main, R.id.sw_low_battery).isChecked());
        assertFalse(switcher(main, R.id.sw_show_name).isChecked());
        // animation_dialog is not seeded, so this checked state comes from the screen's default.
        assertTrue(switcher(main, R.id.sw_animation_dialog).isChecked());
        assertEquals(20, ((IndicatorSeekBar) main.findViewById(R.id.seek_padding)).getProgress());
        assertEquals(200, ((IndicatorSeekBar) main.findViewById(R.id.seek_widget_alpha)).getProgress());
        // The stored alpha of 200 on a 0-255 scale becomes a view alpha of 200/255, about 0.784.
        assertEquals(200 / 255f, main.findViewById(R.id.iv_widget_alpha_view).getAlpha(), 0.001f);
    }

    @Test
    public void eachSwitchWritesItsSetting() {
        MainActivity main = startWithPermissions();
        int[] ids = {R.id.sw_auto_play, R.id.sw_low_battery, R.id.sw_boot_start, R.id.sw_animation_dialog,
                R.id.sw_show_name, R.id.sw_notifty_show, R.id.sw_no_dialog};
        String[] keys = {"auto_play", "low_battery", "boot_start", "animation_dialog", "show_name",
                "notify_show_state", "no_show_dialog"};
        // ids[i] pairs with keys[i] by index, so both arrays must keep the same length and order;
        // the fallback passed to getBoolean is the old state, so a key that was never written
        // fails the assertion.
        for (int i = 0; i < ids.length; i++) {
            BaseSwitcher sw = switcher(main, ids[i]);
            boolean before = sw.isChecked();
            sw.performClick();
            assertEquals(keys[i], !before, prefs.getBoolean(keys[i], before));
        }
        // "no popups" hides the popup options
        assertEquals(View.GONE, main.findViewById(R.id.fl_animate_dialog).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_dialog_padding).getVisibility());
    }

    @Test
    public void proFeaturesStayClosedWhileNotActivated() {
        // Both pro settings are seeded as true; the checks further down expect the screen to store
        // false for them because pro is not activated.
        prefs.edit().putBoolean("float_energy", true).putBoolean("auto_dismiss", true).apply();
        MainActivity main = startWithPermissions();
        // Drops any activity starts queued during launch so that each check below reads only the
        // start caused by its own click.
        shadowOf(app).clearNextStartedActivities();

        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_pro).getVisibility());
        for (int id : new int[] {R.id.sw_float_energy, R.id.sw_notifi_speaking, R.id.sw_auto_dismiss,
                R.id.sw_non_connected_dialog, R.id.sw_bold_normal}) {
            assertFalse(switcher(main, id).isClickable());
            assertFalse(switcher(main, id).isChecked());
        }
        assertFalse(prefs.getBoolean("float_energy", true));
        assertFalse(prefs.getBoolean("auto_dismiss", true));

        // the battery-state chooser, the find row, the speaking row and the popup pro rows
        for (int id : new int[] {R.id.fl_status_energy, R.id.fl_find_devices, R.id.fl_noti_speak,
                R.id.rl_dialog_dismiss, R.id.rl_non_connected_dialog}) {
            // Every listed row must start ProActivity when clicked while pro is closed.
            main.findViewById(id).performClick();
            assertEquals(ProActivity.class.getName(), nextStartedActivity());
        }
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_vip));
        assertEquals(ProActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void eachConnectReplacesItsRefreshTimerAndClosingEndsThem() throws Exception {
        // The activity is built through the controller, kept here, so the test can destroy it
        // later.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        // straight to this screen's receiver: the broadcast manager outlives each test's screens
        BroadcastReceiver connection = ReflectionHelpers.getField(main, "connectionReceiver");
        // The first connected broadcast creates connectedTimer; the second must end that timer and
        // store a new one.
        connection.onReceive(app, new Intent("devices").putExtra("connected", true));
        Timer first = ReflectionHelpers.getField(main, "connectedTimer");
        connection.onReceive(app, new Intent("devices").putExtra("connected", true));
        assertTrue(TestReset.timerEnded(first));

        Timer refresh = ReflectionHelpers.getField(main, "refreshTimer");
        Timer second = ReflectionHelpers.getField(main, "connectedTimer");
        // Destroying the screen must end both the refresh timer and the latest connect timer.
        controller.destroy();
        assertTrue(TestReset.timerEnded(refresh));
        assertTrue(TestReset.timerEnded(second));
    }

    @Test
    public void actionSwitchAsksForNotificationAccessAndStaysOnOnceGiven() {
        // An empty list of enabled listeners means notification access is not granted, so clicking
        // the switch must ask for it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        MainActivity main = startWithPermissions();
        BaseSwitcher action = switcher(main, R.id.sw_action_setting);
        action.performClick();
        ShadowActivity.IntentForResult access;
        // Other results may be requested at launch; the loop skips ahead to request code 6 and
        // fails with a NullPointerException if none is queued.
        do {
            access = shadowOf(main).getNextStartedActivityForResult();
        } while (access.requestCode != 6);

        // Access is granted before the result arrives, and that result is RESULT_CANCELED, so the
        // switch staying on has to come from the setting, not from the result code.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationListener.class.getName());
        shadowOf(main).receiveResult(access.intent, Activity.RESULT_CANCELED, null);
        assertTrue(action.isChecked());
    }

    @Test
    public void renameAsksToConnectFirst() {
        MainActivity main = startWithPermissions();
        main.findViewById(R.id.rl_change_name).performClick();
        assertEquals(main.getString(R.string.please_connect_device), ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assertion reads only the toast from the menu action.
        ShadowToast.reset();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rename));
        assertEquals(main.getString(R.string.please_connect_device), ShadowToast.getTextOfLatestToast());
    }

    /** Serves this release from the update stand-in, then opens the screen, which checks at launch. */
    private TextView launchWithRelease(int id, String edition) throws Exception {
        // The release id in the file name keeps the two calls within one test from sharing a file.
        File data = tmp.newFile("update" + id + ".json");
        Files.write(data.toPath(), ("{\"Edition\":\"" + edition + "\",\"UpdateContent\":\"fixes\",\"Id\":" + id
                + ",\"File\":\"update.apk\"}").getBytes(StandardCharsets.UTF_8));
        // Stopping first means register starts a fresh server, so the second call replaces the
        // handler from the first.
        StandInServer.stop();
        UpdateServer.register(data.toPath());
        TextView version = startWithPermissions().findViewById(R.id.tv_version);
        // Polls up to 200 times with 20 ms between tries, about 4 seconds, idling the main looper
        // each time so the launch check's posted result lands; on timeout it returns the empty
        // label.
        for (int i = 0; i < 200 && version.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return version;
    }

    @Test
    public void launchCheckShowsTheVersionOrTheNewOne() throws Exception {
        try {
            // Release 14, edition 1.5.41, must leave the label as version_name followed by that
            // edition; release 15, edition 1.5.42, must show new_version.
            TextView same = launchWithRelease(14, "1.5.41");
            assertEquals(app.getString(R.string.version_name) + "1.5.41", same.getText().toString());

            TextView newer = launchWithRelease(15, "1.5.42");
            assertEquals(app.getString(R.string.new_version), newer.getText().toString());
        } finally {
            // Runs even when an assertion fails, so port 9000 and the worker loopers do not carry
            // over into later tests.
            StandInServer.stop();
            TestReset.quitWorkerLoopers();
        }
    }

    @Test
    public void longPressShowsTheRowsHint() {
        MainActivity main = startWithPermissions();
        // the first-run hint on the help button
        PopupWindow first = shadowOf(app).getLatestPopupWindow();
        assertNotNull(first);
        assertEquals(main.getString(R.string.find_airpods_hint), ((TextView) first.getContentView()).getText().toString());
        assertFalse(prefs.getBoolean("tips_first", true));

        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(main.findViewById(R.id.fl_low_battery).performLongClick());
        PopupWindow hint = shadowOf(app).getLatestPopupWindow();
        assertTrue(hint.isShowing());
        assertEquals(main.getString(R.string.boot_start), ((TextView) hint.getContentView()).getText().toString());
        // Advances the main looper's clock by 4 seconds; the hint must dismiss itself within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertFalse(hint.isShowing());
    }
}
