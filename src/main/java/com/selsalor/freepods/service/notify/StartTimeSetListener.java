/*
 * Saves the time chosen in a TimePickerDialog as one int, the count of minutes since midnight,
 * under the headset start-time preference key.
 */
package com.selsalor.freepods.service.notify;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import com.selsalor.freepods.R;

final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final Context context;

    StartTimeSetListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Example: 07:15 gives 7*60+15 = 435, and showStartTimePicker splits it back into hour and
        // minute with /60 and %60.
        NotifyPreferences.getPrefs(context).edit().putInt(context.getString(R.string.prefs_headset_time_start), (hourOfDay * 60) + minute).apply();
    }
}
