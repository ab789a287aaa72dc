package com.selsalor.freepods.service.notify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

/**
 * The spoken-notification settings that NotifiSpeakActivity, TTSActivity and AppListActivity store
 * and NotificationService reads, and the system screen that grants notification access.
 */
public final class NotifyPreferences {
    /** The packages whose notifications are spoken (chosen in AppListActivity). */
    public static final String KEY_APPS = "speak_apps";

    private NotifyPreferences() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("notify_speak", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    /**
     * Stores the device states' defaults (the ones the device-state dialog shows) where nothing is
     * stored yet, so the dialog and the service read the same values.
     */
    public static void init(Context context) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        String[] keys = {"speakScreenOff", "speakScreenOn", "speakHeadsetOff", "speakHeadsetOn"};
        boolean[] defaults = {true, true, false, true};
        for (int i = 0; i < keys.length; i++) {
            if (!prefs.contains(keys[i])) {
                editor.putBoolean(keys[i], defaults[i]);
            }
        }
        editor.apply();
    }

    public static Set<String> getApps(Context context) {
        return new HashSet<>(getPrefs(context).getStringSet(KEY_APPS, new HashSet<String>()));
    }

    public static void setApps(Context context, Set<String> packages) {
        getPrefs(context).edit().putStringSet(KEY_APPS, new HashSet<>(packages)).apply();
    }

    /** The system screen where the user grants this app notification access. */
    public static Intent getNotificationSettingsIntent() {
        return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }

    public static Intent settingsIntent() {
        return getNotificationSettingsIntent();
    }

    public static Intent createAccessIntent() {
        return getNotificationSettingsIntent();
    }
}
