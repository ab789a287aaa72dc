package com.selsalor.freepods.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selsalor.freepods.util.SystemSettings;

public final class BootReceiver extends BroadcastReceiver {
    private SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("freepods", 0);
        this.preferences = sharedPreferences;
        // The service starts only on BOOT_COMPLETED and only when boot_start is set. That flag
        // defaults to false, so nothing runs at boot until it is enabled.
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            SharedPreferences sharedPreferences2 = this.preferences;
            if (sharedPreferences2.getBoolean("boot_start", false)) {
                Starter.companion.start(context);
                SystemSettings.Companion.initDefaultPreferences(context);
            }
        }
    }
}
