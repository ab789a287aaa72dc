/*
 * Writes a boolean into the context's default shared preferences, a different file from the
 * "freepods" one Prefs uses, so Prefs does not read these values.
 */
package com.selsalor.freepods.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsKt {
    private static final SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static final void putBoolean(Context context, String key, boolean value) {
        PrefsKt.getPrefs(context).edit().putBoolean(key, value).apply();
    }
}
