/*
 * On boot completion, starts the pods service and sets default settings, but only when boot_start
 * is true in the private freepods preferences.
 */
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
        this.preferences = context.getSharedPreferences("freepods", Context.MODE_PRIVATE);
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            // The default is false, so nothing starts until the flag is stored.
            if (this.preferences.getBoolean("boot_start", false)) {
                Starter.companion.start(context);
                SystemSettings.Companion.initDefaultPreferences(context);
            }
        }
    }
}
