/*
 * Drives the notification-speaking settings screens through their views and checks what each
 * control stores or starts. The first test opens the main settings screen without listener access,
 * follows the status line as a service connects and goes away, then works each switch, list
 * dialog, time picker and text input in turn. It ends by checking the intents the link rows start.
 * The second test covers the speech settings screen's input dialogs, which must refuse empty text
 * and store anything else. `clickRowOf` and `confirmInput` idle the main looper after clicking, so
 * posted work has run before the test reads preferences.
 */
package com.selsalor.freepods.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.selsalor.freepods.R;
import com.selsalor.freepods.service.notify.AppListActivity;
import com.selsalor.freepods.service.notify.NotifiSpeakActivity;
import com.selsalor.freepods.service.notify.NotificationService;
import com.selsalor.freepods.service.notify.NotifyPreferences;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.view.activity.TTSActivity;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifySettingsTest {

    private static void clickRowOf(Activity activity, int textId) {
        ((View) activity.findViewById(textId).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into the open input dialog and presses its confirm button. */
    private static MaterialDialog confirmInput(String text) {
        // The dialog opened by the last row click is assumed to be a `MaterialDialog` with an
        // `et_name` field; any other dialog fails the cast.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.et_name)).setText(text);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is returned so callers can assert that it closed after a valid entry.
        return dialog;
    }

    @Test
    public void screenShowsTheServiceAndStoresEachSetting() {
        // no notification access (NotificationManagerCompat caches the last non-null value)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
        // not activated: the speaking switch is forced off, whatever was stored
        Prefs.companion.putBoolean("notifi_speaking_service", true);
        NotifiSpeakActivity activity = Robolectric.buildActivity(NotifiSpeakActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Opening the screen without listener access must overwrite the stored true with false and
        // leave the switch unchecked.
        assertFalse(Prefs.companion.getBoolean("notifi_speaking_service"));
        assertFalse(((BaseSwitcher) activity.findViewById(R.id.sw_notifty_show)).isChecked());

        // the status lines follow the service through its listener
        TextView status = activity.findViewById(R.id.tv_service_status);
        Prefs.companion.putBoolean("notifi_speaking_service", true);
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
        // Connecting the listener must update the status line already shown, without reopening the
        // screen.
        service.get().onListenerConnected();
        assertEquals(activity.getString(R.string.app_status_on), status.getText().toString());
        service.destroy();
        // Destroying the service switches the status and summary lines to their not-bound texts.
        assertEquals(activity.getString(R.string.app_status_bind_no), status.getText().toString());
        assertEquals(activity.getString(R.string.notification_summary_no),
                ((TextView) activity.findViewById(R.id.tv_service_summary)).getText().toString());
        Prefs.companion.putBoolean("notifi_speaking_service", false);
        NotificationService.setPaused(false);
        // With the switch off and pause cleared, the status must show this literal text rather
        // than a resource string.
        assertEquals("服务未启用", status.getText().toString());

        SharedPreferences prefs = NotifyPreferences.getPrefs(activity);
        // These switch ids do not share names with the keys they write; the pairing checked here
        // is the one the screen uses.
        activity.findViewById(R.id.sw_service_pause_other).performClick();
        assertTrue(prefs.getBoolean(activity.getString(R.string.prefs_headset_screen_off), false));
        activity.findViewById(R.id.sw_service_overlook_empty).performClick();
        assertTrue(prefs.getBoolean(activity.getString(R.string.prefs_headset_screen_on), false));

        clickRowOf(activity, R.id.tv_service_device_status);
        AlertDialog states = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item index 2 of the device-state list must turn on `speakHeadsetOff`.
        shadowOf(states.getListView()).performItemClick(2);
        assertTrue(prefs.getBoolean("speakHeadsetOff", false));

        clickRowOf(activity, R.id.tv_service_quiet_start);
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(7, 45);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Times are stored as minutes after midnight: 7 × 60 + 45 = 465.
        assertEquals(465, prefs.getInt(activity.getString(R.string.prefs_headset_time_start), 0));
        clickRowOf(activity, R.id.tv_service_quiet_end);
        TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        end.updateTime(23, 59);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 23 × 60 + 59 = 1439, the last minute of a day.
        assertEquals(1439, prefs.getInt(activity.getString(R.string.prefs_headset_time_end), 0));

        int[][] presets = {{R.id.tv_service_norepeat, R.string.prefs_headset_preset_name1},
                {R.id.tv_service_overlook, R.string.prefs_headset_preset_name2},
                {R.id.tv_service_count, R.string.prefs_headset_preset_name3}};
        for (int[] preset : presets) {
            clickRowOf(activity, preset[0]);
            // A valid entry must close the dialog and store the text as a string, not a number.
            assertFalse(confirmInput("10").isShowing());
            assertEquals("10", prefs.getString(activity.getString(preset[1]), null));
        }

        ((View) status.getParent().getParent()).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        clickRowOf(activity, R.id.tv_service_application);
        assertEquals(AppListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickRowOf(activity, R.id.tv_service_trans);
        assertEquals(TTSActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ttsDialogsRefuseEmptyInputAndStoreTheRest() {
        TTSActivity activity = Robolectric.buildActivity(TTSActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Read through `getPreferences`, while the other test uses `getPrefs`; the test expects
        // these keys in that store.
        SharedPreferences prefs = NotifyPreferences.getPreferences(activity);
        int[][] rows = {{R.id.tv_service_tts3, R.string.key_bind_func},
                {R.id.tv_service_tts5, R.string.label_service_title},
                {R.id.tv_service_tts6, R.string.key_name}};
        for (int[] row : rows) {
            clickRowOf(activity, row[0]);
            // Resetting toasts first makes sure the toast read next came from this empty entry.
            ShadowToast.reset();
            confirmInput("");
            assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
            // Nothing is stored on empty input, so the key stays absent and reads back as null.
            assertNull(prefs.getString(activity.getString(row[1]), null));
            clickRowOf(activity, row[0]);
            assertFalse(confirmInput("100").isShowing());
            assertEquals("100", prefs.getString(activity.getString(row[1]), null));
        }
    }
}
