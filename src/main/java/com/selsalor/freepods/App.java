package com.selsalor.freepods;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.selsalor.freepods.dialog.Activation;

/**
 * The application. It holds the context for code that has none, and the activated (pro) state,
 * which only the activation server's answer sets.
 */
public class App extends Application {
    public static final Companion Companion = new Companion();
    /** The same object under the other names the callers read it by. */
    public static final Companion companion = Companion;
    public static final Companion config = Companion;
    public static final Companion activation = Companion;
    public static final Companion service = Companion;

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static volatile boolean activated = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Companion.checkActivation();
    }

    public static final class Companion {
        private Companion() {
        }

        public final Context getContext() {
            return context;
        }

        /** The phone id sent to the activation server. */
        public final String getDeviceId() {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        /** Asks the activation server, off the main thread, and keeps its answer. */
        public final void checkActivation() {
            new Thread(() -> activated = Activation.Companion.checkActive(), "activation").start();
        }

        /** Whether the activation server said this phone is activated: every pro gate reads it. */
        public final boolean isActivated() {
            return activated;
        }

        public final boolean isPro() {
            return isActivated();
        }

        public final boolean isPremium() {
            return isActivated();
        }

        public final boolean isEnabled() {
            return isActivated();
        }

        public final boolean canAutoDismiss() {
            return isActivated();
        }

        public final boolean canShowFloat() {
            return isActivated();
        }

        public final boolean isNarrowText() {
            return isActivated();
        }

        /** Whether the app may draw over other apps (popups, floating readout). */
        public final boolean canShowFloatWindow() {
            return Settings.canDrawOverlays(context);
        }

        /** Whether the system is in night mode: the popups then play their dark videos. */
        public final boolean isDarkMode() {
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }

        public final boolean isLargeScreen() {
            return isDarkMode();
        }
    }
}
