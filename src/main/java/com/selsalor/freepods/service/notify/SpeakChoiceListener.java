/*
 * Saves each tick in the device-state multi-choice dialog as soon as it is made, mapping the item
 * index to a boolean key in the NotifyPreferences store.
 */
package com.selsalor.freepods.service.notify;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

final class SpeakChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final View view;

    SpeakChoiceListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        SharedPreferences.Editor editor;
        // Starts as speakScreenOn, which is the key case 1 writes, since that case leaves str
        // unchanged.
        String str = "speakScreenOn";
        switch (which) {
            case 0:
                editor = NotifyPreferences.getPrefs(view.getContext()).edit();
                str = "speakScreenOff";
                break;
            case 1:
                editor = NotifyPreferences.getPrefs(view.getContext()).edit();
                break;
            case 2:
                editor = NotifyPreferences.getPrefs(view.getContext()).edit();
                str = "speakHeadsetOff";
                break;
            case 3:
                editor = NotifyPreferences.getPrefs(view.getContext()).edit();
                str = "speakHeadsetOn";
                break;
            // Any index outside 0 to 3 writes nothing.
            default:
                return;
        }
        // Example: unticking item 2 stores speakHeadsetOff = false, in the same order
        // showDeviceStateDialog reads the keys.
        editor.putBoolean(str, isChecked).apply();
    }
}
