package com.selsalor.freepods.service.notify;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import androidx.core.app.NotificationManagerCompat;

import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.util.Prefs;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads other apps' notifications aloud with TextToSpeech while the speaking switch
 * (notifi_speaking_service) is on and speaking is not paused, following what NotifiSpeakActivity
 * and AppListActivity store in NotifyPreferences: the chosen apps, the quiet time, the device
 * states and the two headset switches.
 */
public class NotificationService extends NotificationListenerService {
    /** Told when the service starts or stops, binds or unbinds, or is paused. */
    public interface StatusListener {
        void onStatusChanged();
    }

    private static final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean running = false;
    private static volatile boolean connected = false;
    private static volatile boolean paused = false;

    private TextToSpeech tts;

    public static boolean isRunning() {
        return running;
    }

    /** Whether the system has bound this listener (it then gets the posted notifications). */
    public static boolean isConnected() {
        return connected;
    }

    /** Whether the user has granted this app notification access. */
    public static boolean isAccessEnabled() {
        Context context = App.Companion.getContext();
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void setPaused(boolean value) {
        paused = value;
        notifyListeners();
    }

    public static void addListener(StatusListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }

    private static void notifyListeners() {
        for (StatusListener listener : listeners) {
            listener.onStatusChanged();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotifyPreferences.init(this);
        tts = new TextToSpeech(this, null);
        running = true;
        notifyListeners();
    }

    @Override
    public void onDestroy() {
        running = false;
        connected = false;
        tts.shutdown();
        notifyListeners();
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        connected = true;
        notifyListeners();
    }

    @Override
    public void onListenerDisconnected() {
        connected = false;
        notifyListeners();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!Prefs.Companion.getBoolean("notifi_speaking_service") || paused || !shouldSpeak(sbn.getPackageName())) {
            return;
        }
        tts.speak(buildText(sbn), TextToSpeech.QUEUE_ADD, null, sbn.getKey());
    }

    /** The rules of the settings screen: chosen app, outside the quiet time, a chosen device state. */
    private boolean shouldSpeak(String packageName) {
        if (!NotifyPreferences.getApps(this).contains(packageName)) {
            return false;
        }
        SharedPreferences prefs = NotifyPreferences.getPrefs(this);
        // Minutes of the day; an end before the start means the quiet time runs past midnight.
        int start = prefs.getInt(getString(R.string.prefs_headset_time_start), 0);
        int end = prefs.getInt(getString(R.string.prefs_headset_time_end), 0);
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        if (start < end ? now >= start && now < end : start > end && (now >= start || now < end)) {
            return false;
        }
        boolean screenOn = ((PowerManager) getSystemService(Context.POWER_SERVICE)).isInteractive();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean headsetOn = audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
        if (!prefs.getBoolean(screenOn ? "speakScreenOn" : "speakScreenOff", true)) {
            return false;
        }
        if (!prefs.getBoolean(headsetOn ? "speakHeadsetOn" : "speakHeadsetOff", headsetOn)) {
            return false;
        }
        // The two switches: with the screen off (on), speak only through a headset.
        int onlyHeadset = screenOn ? R.string.prefs_headset_screen_on : R.string.prefs_headset_screen_off;
        return headsetOn || !prefs.getBoolean(getString(onlyHeadset), false);
    }

    /** The app's name, then the notification's title and text. */
    private String buildText(StatusBarNotification sbn) {
        StringBuilder text = new StringBuilder();
        PackageManager packageManager = getPackageManager();
        try {
            text.append(packageManager.getApplicationLabel(packageManager.getApplicationInfo(sbn.getPackageName(), 0)));
        } catch (PackageManager.NameNotFoundException e) {
            text.append(sbn.getPackageName());
        }
        Bundle extras = sbn.getNotification().extras;
        for (String key : new String[]{Notification.EXTRA_TITLE, Notification.EXTRA_TEXT}) {
            CharSequence part = extras.getCharSequence(key);
            if (part != null && part.length() > 0) {
                text.append("，").append(part);
            }
        }
        return text.toString();
    }
}
