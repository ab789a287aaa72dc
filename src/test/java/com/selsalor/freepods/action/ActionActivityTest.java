/*
 * Robolectric tests that drive ActionActivity through its own views (seek bars, rows, dialogs and
 * switches) and then check what it stored in Prefs, which services and activities it started, and
 * what it shows. Each test opens a fresh activity with open(), which runs it up to resumed and
 * then empties the main looper so posted work has run.
 */
package com.selsalor.freepods.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selsalor.freepods.R;
import com.selsalor.freepods.service.AirpodAudioService;
import com.selsalor.freepods.service.NotificationListener;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.view.activity.ActionActivity;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {

    private static ActionActivity open() {
        ActivityController<ActionActivity> controller = Robolectric.buildActivity(ActionActivity.class).setup();
        // Runs what the activity posted during setup, so its views show stored state before the
        // test reads them.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Drags a seek bar's thumb to its left (0) or right (1) end. */
    private static void drag(View seekBar, float fraction) {
        // Fraction 1 gives the view's full width, the right end; 0 gives the left end.
        float x = seekBar.getWidth() * fraction;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // A down and an up at the same x set the progress at that point without any move events.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static String text(ActionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storesTheDelayTheVolumeStepsAndThePreviousAction() {
        ActionActivity activity = open();
        drag(activity.findViewById(R.id.seek_widget_delay), 1);
        drag(activity.findViewById(R.id.seek_volume_down), 0);
        drag(activity.findViewById(R.id.seek_volume_up), 1);
        // The second argument is only the fallback when nothing is stored, so these pass only if
        // the drags wrote 5, 1 and 10.
        assertEquals(5, Prefs.companion.getInt("action_delay", 2));
        assertEquals(1, Prefs.companion.getInt("volume_down", 3));
        assertEquals(10, Prefs.companion.getInt("volume_up", 3));

        activity.findViewById(R.id.fl_prev).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 4 in the chooser and confirms; the stored action is that index and the row
        // shows its label.
        shadowOf(dialog.getListView()).performItemClick(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, Prefs.companion.getInt("action_prev", 0));
        assertEquals("音量减", text(activity, R.id.tv_prev));
    }

    @Test
    public void theServiceSwitchAsksForNotificationAccess() {
        // no access (NotificationManagerCompat caches the last non-null value)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
        ActionActivity activity = open();
        assertEquals(activity.getString(R.string.action_state_no_access), text(activity, R.id.tv_state));
        // Without access, one tap stores the setting, starts AirpodAudioService, opens the
        // listener settings for a result and shows a toast, all checked below.
        activity.findViewById(R.id.sw_state).performClick();
        assertTrue(Prefs.companion.getBoolean("action_settings"));
        assertEquals(AirpodAudioService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ShadowActivity.IntentForResult access = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, access.intent.getAction());
        assertEquals(activity.getString(R.string.give_notifi_permission), ShadowToast.getTextOfLatestToast());

        // access granted on the settings screen
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/" + NotificationListener.class.getName());
        // Result code 0 still leads to the on state, so the activity rechecks access on return
        // whatever the code.
        shadowOf(activity).receiveResult(access.intent, 0, null);
        assertEquals(activity.getString(R.string.action_state_on), text(activity, R.id.tv_state));
        assertTrue(((BaseSwitcher) activity.findViewById(R.id.sw_state)).isChecked());
    }

    @Test
    public void proRowsSendAUserWhoIsNotActivatedToProActivity() {
        // Stored as true before opening, so the last assertion shows the activity clears it for a
        // user who is not activated.
        Prefs.companion.putBoolean("sw_action_double_next", true);
        ActionActivity activity = open();
        BaseSwitcher doubleNext = activity.findViewById(R.id.sw_double_next);
        assertFalse(doubleNext.isChecked());
        assertFalse(doubleNext.isClickable());
        assertFalse(activity.findViewById(R.id.fl_double_next).isClickable());
        assertFalse(Prefs.companion.getBoolean("sw_action_double_next"));

        // Tapping either row goes to ProActivity with request code 1 instead of choosing an
        // action, and action_next keeps its default of 0.
        for (int row : new int[]{R.id.fl_next, R.id.fl_pause}) {
            activity.findViewById(row).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("com.selsalor.freepods.view.activity.ProActivity", started.intent.getComponent().getClassName());
            assertEquals(1, started.requestCode);
        }
        assertEquals(0, Prefs.companion.getInt("action_next", 0));
    }
}
