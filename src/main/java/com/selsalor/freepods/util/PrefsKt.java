package com.selsalor.freepods.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsKt {
    private static final SharedPreferences getPrefs(Context $this$prefs) {
        // This is the default preferences file, not the "freepods" file. Values written here
        // cannot be seen through Prefs.Companion.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences($this$prefs);
        return defaultSharedPreferences;
    }

    public static final void putBoolean2(Context $this$putBoolean, String key, boolean value) {
        // apply updates memory at once and writes to disk later, reporting no error.
        PrefsKt.getPrefs($this$putBoolean).edit().putBoolean(key, value).apply();
    }
}
