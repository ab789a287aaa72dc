/*
 * Reads and writes int and boolean settings in the app's private "freepods" shared-preferences
 * file through static companion methods, using the application context from App.
 */
package com.selsalor.freepods.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsalor.freepods.App;

public final class Prefs {
    public static final Companion companion = new Companion(null);
    /** The same object under the names Kotlin gives a companion, which the callers use. */
    public static final Companion Companion = companion;
    public static final Companion INSTANCE = companion;

    /**
     * Holds the methods; one instance is shared under three static names.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every method here opens the same private "freepods" file through
         * App.Companion.getContext().
         */
        public final int getInt(String key, int defValue) {
            return App.Companion.getContext().getSharedPreferences("freepods", Context.MODE_PRIVATE).getInt(key, defValue);
        }

        /**
         * Without a default, a missing key reads as false.
         */
        public final boolean getBoolean(String key) {
            return App.Companion.getContext().getSharedPreferences("freepods", Context.MODE_PRIVATE).getBoolean(key, false);
        }

        public final boolean getBoolean(String key, boolean defValue) {
            return App.Companion.getContext().getSharedPreferences("freepods", Context.MODE_PRIVATE).getBoolean(key, defValue);
        }

        /**
         * Without a default, a missing key reads as 0.
         */
        public final int getInt(String key) {
            return App.Companion.getContext().getSharedPreferences("freepods", Context.MODE_PRIVATE).getInt(key, 0);
        }

        /**
         * apply updates the in-memory values at once and writes the file in the background, so it
         * returns without waiting for disk and reports no write error.
         */
        public final void putInt(String key, int value) {
            SharedPreferences.Editor editor = App.Companion.getContext().getSharedPreferences("freepods", Context.MODE_PRIVATE)
                    .edit();
            editor.putInt(key, value);
            editor.apply();
        }

        /**
         * Same asynchronous write as putInt.
         */
        public final void putBoolean(String key, boolean value) {
            SharedPreferences.Editor editor = App.Companion.getContext().getSharedPreferences("freepods", Context.MODE_PRIVATE)
                    .edit();
            editor.putBoolean(key, value);
            editor.apply();
        }


    }
}
