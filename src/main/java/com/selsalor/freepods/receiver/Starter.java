package com.selsalor.freepods.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsalor.freepods.service.PodsService;

/**
 * Starts PodsService for every broadcast it receives, whatever the intent's action.
 */
public final class Starter extends BroadcastReceiver {
    public static final Companion companion = new Companion();
    /** The same object under the name Kotlin gives a companion, which MainActivity uses. */
    public static final Companion Companion = companion;

    @Override
    public void onReceive(Context context, Intent intent) {
        companion.start(context);
    }

    /** As GuideActivity (Kotlin) calls it. */
    public static void start(Context context) {
        companion.start(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * BootReceiver calls this too, so both receivers start the service the same way.
         */
        public final void start(Context context) {
            context.startService(new Intent(context, PodsService.class));
        }
    }
}
