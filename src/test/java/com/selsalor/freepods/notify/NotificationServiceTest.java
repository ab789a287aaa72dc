/*
 * Checks when the notification listener reads a posted notification aloud, using Robolectric's
 * text-to-speech shadow to capture what is spoken. Setup installs a fake chat app, grants listener
 * access, turns the speaking switch on, reports earbuds as connected, then creates and connects
 * the service. `speak` posts one fixed notification and returns the spoken text, or null when
 * nothing was spoken. The tests then flip one rule at a time, such as chosen apps, pause, switch,
 * quiet hours, headset and screen state, and assert speech or silence.
 */
package com.selsalor.freepods.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selsalor.freepods.R;
import com.selsalor.freepods.service.notify.AppListActivity;
import com.selsalor.freepods.service.notify.NotificationService;
import com.selsalor.freepods.service.notify.NotifyPreferences;
import com.selsalor.freepods.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private static final String CHAT = "com.example.chat";
    private Application app;
    private ServiceController<NotificationService> controller;
    private NotificationService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = CHAT;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = CHAT;
        info.applicationInfo.nonLocalizedLabel = "Chat";
        // The label `Chat` is what the service speaks first, so the expected text starts with it.
        shadowOf(app.getPackageManager()).installPackage(info);
        // notification access granted, the speaking switch on, earbuds connected, screen on
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        Prefs.companion.putBoolean("notifi_speaking_service", true);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setBluetoothA2dpOn(true);
        controller = Robolectric.buildService(NotificationService.class).create();
        service = controller.get();
        service.onListenerConnected();
    }

    @After
    public void tearDown() {
        // Pause is static state on the service class and would leak into later tests if left on.
        NotificationService.setPaused(false);
        controller.destroy();
    }

    private String speak(String pkg) {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Clearing first means a null result belongs to this notification, not an earlier one.
        tts.clearLastSpokenText();
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle("Alice").setContentText("lunch?").build();
        // The package serves as both package and op package; id 7 and uid 10001 are arbitrary
        // fixed values.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 7, null, 10001, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        return tts.getLastSpokenText();
    }

    private void chooseChatInAppList() {
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The list is taken as the first child of the content view.
        ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < listView.getCount(); i++) {
            // Rows are matched by their text ending in the package name, and every match is
            // clicked.
            if (listView.getItemAtPosition(i).toString().endsWith(CHAT)) {
                shadowOf(listView).performItemClick(i);
            }
        }
        // Idling the main looper runs any work the click posted, so the choice is stored before
        // the next `speak`.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void speaksANotificationOfAChosenApp() {
        // No app is chosen yet, so nothing is spoken until the chat app is picked from the list.
        assertNull(speak(CHAT));
        chooseChatInAppList();
        // Spoken text is the app label, title and text, joined by full-width commas.
        assertEquals("Chat，Alice，lunch?", speak(CHAT));
    }

    @Test
    public void keepsQuietOutsideTheSpeakingRules() {
        // Sets the chosen apps directly, bypassing the list screen.
        NotifyPreferences.setApps(app, java.util.Collections.singleton(CHAT));
        assertEquals("Chat，Alice，lunch?", speak(CHAT));
        assertNull("an app not chosen", speak("com.example.other"));

        NotificationService.setPaused(true);
        assertNull("paused", speak(CHAT));
        NotificationService.setPaused(false);
        Prefs.companion.putBoolean("notifi_speaking_service", false);
        assertNull("switch off", speak(CHAT));
        Prefs.companion.putBoolean("notifi_speaking_service", true);

        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // A window from one minute before now to two minutes after, which contains now; at 10:00
        // (minute 600) it is 599 to 602.
        setQuiet((minute + 1439) % 1440, (minute + 2) % 1440);
        assertNull("in the quiet time", speak(CHAT));
        // Swapping the ends gives a window that wraps past midnight and leaves out now; at 10:00
        // it runs from 602 through midnight to 599.
        setQuiet((minute + 2) % 1440, (minute + 1439) % 1440);
        assertEquals("outside a quiet time across midnight", "Chat，Alice，lunch?", speak(CHAT));
        // A start equal to the end must not silence anything, since the next checks expect speech
        // once the headset rule allows it.
        setQuiet(0, 0);

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setBluetoothA2dpOn(false);
        // The headset and screen preferences set from here on are not undone, so each later check
        // relies on the ones before it.
        assertNull("no headset: speakHeadsetOff defaults to off", speak(CHAT));
        NotifyPreferences.getPrefs(app).edit().putBoolean("speakHeadsetOff", true).apply();
        assertEquals("Chat，Alice，lunch?", speak(CHAT));
        NotifyPreferences.getPrefs(app).edit().putBoolean(app.getString(R.string.prefs_headset_screen_on), true).apply();
        // With the screen-on preference set, a headset is required again, so speech stops while
        // the headset is still off.
        assertNull("screen on: only with a headset", speak(CHAT));

        audio.setBluetoothA2dpOn(true);
        // The screen is reported as off so only the screen-off preference decides.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        NotifyPreferences.getPrefs(app).edit().putBoolean("speakScreenOff", false).apply();
        assertNull("screen off not chosen", speak(CHAT));
    }

    private void setQuiet(int start, int end) {
        NotifyPreferences.getPrefs(app).edit().putInt(app.getString(R.string.prefs_headset_time_start), start)
                .putInt(app.getString(R.string.prefs_headset_time_end), end).apply();
    }
}
