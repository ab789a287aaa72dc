/*
 * Shows short or long toasts with the application context from App; because Toast.makeText needs a
 * Looper on the calling thread, callers should use the main thread.
 */
package com.selsalor.freepods.util;

import android.widget.Toast;

import com.selsalor.freepods.App;

public final class Toasts {

    public static final Companion companion = new Companion(null);
    /** The same object under the names Kotlin gives a companion, which the callers use. */
    public static final Companion Companion = companion;
    public static final Companion INSTANCE = companion;

    /**
     * Stateless; the three static fields point to this one instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final void showLongToast(String text) {
            Toast.makeText(App.Companion.getContext(), text, Toast.LENGTH_LONG).show();
        }

        public final void showShortToast(String text) {
            Toast.makeText(App.Companion.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

}
