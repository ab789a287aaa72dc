package com.selsalor.freepods.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Facts about the screen and the system, and the default settings that the screens and the
 * service read.
 */
public final class SystemSettings {
    public static final Companion Companion = new Companion();

    /** The screen's width in pixels for which 0, its height otherwise. */
    public static int getScreenDimension(Context context, int which) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return which == 0 ? metrics.widthPixels : metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Writes the settings that the screens and the service read with different defaults, so that
     * both then read the same value. A value already stored is kept.
     */
    public static void initDefaultPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("freepods", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("notify_time")) {
            editor.putInt("notify_time", 6000);
        }
        if (!prefs.contains("sw_notify_type")) {
            editor.putInt("sw_notify_type", 1);
        }
        editor.apply();
    }

    /** The system's text-to-speech settings screen. */
    public static Intent getTtsSettingsIntent() {
        return new Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The same methods, as the Java callers reach them. */
    public static final class Companion {
        private Companion() {
        }

        public int getScreenDimension(Context context, int which) {
            return SystemSettings.getScreenDimension(context, which);
        }

        public int getStatusBarHeight(Context context) {
            return SystemSettings.getStatusBarHeight(context);
        }

        public void initDefaultPreferences(Context context) {
            SystemSettings.initDefaultPreferences(context);
        }

        public Intent getTtsSettingsIntent() {
            return SystemSettings.getTtsSettingsIntent();
        }
    }
}
