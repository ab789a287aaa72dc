/*
 * Robolectric test of the battery notification that PodsService posts as earbud records arrive.
 * The test writes preferences, starts the service and its notification thread, and connects fake
 * earbuds. It then polls the shadow notification manager for notification 1 while it toggles the
 * show switch, changes the notification type and advertises new levels. The notification thread is
 * static on PodsService and outlives the test, so the finally block nulls the model and joins the
 * thread.
 */
package com.selsalor.freepods.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.selsalor.freepods.R;
import com.selsalor.freepods.view.activity.MainActivity;
import com.selsalor.freepods.view.activity.NotifyActivity;
import com.selsalor.freepods.view.widget.switcher.BaseSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.FakeEarbuds;

@RunWith(RobolectricTestRunner.class)
public class BatteryNotificationTest extends ServiceTestBase {
    private ShadowNotificationManager notifications;

    private Notification posted() {
        // This returns null while no notification with id 1 is posted, including after it has been
        // cancelled.
        return notifications.getNotification(1);
    }

    private static int layoutOf(RemoteViews views) {
        // Mapping null to 0 lets the waitFor conditions compare layout ids without a separate null
        // check.
        return views == null ? 0 : views.getLayoutId();
    }

    private String leftText(RemoteViews views) {
        // The RemoteViews are inflated against the app so the left pod text can be read as it
        // would be displayed.
        return ((TextView) views.apply(app, null).findViewById(R.id.textViewNDL)).getText().toString();
    }

    @Test
    public void postedWithTheChosenViewsUpdatedAndCancelledOnDisconnect() throws Exception {
        // Type 1 should yield only the lite collapsed view, as the assertions below check. Both
        // values are committed before startService so the service sees them from the start.
        prefs().edit().putInt("notify_time", 400).putInt("sw_notify_type", 1).commit();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        startService();
        controller.startCommand(0, 1);
        // Reflection reads the static notificationThread field so the finally block can join that
        // exact thread.
        Field field = PodsService.class.getDeclaredField("notificationThread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(null);
        try {
            FakeEarbuds pods = FakeEarbuds.connect(app, "AirPods", ADDRESS, state("left=8,right=7,case=5"));
            waitFor(() -> posted() != null && layoutOf(posted().contentView) == R.layout.notification_colored_lite);
            assertNull(posted().bigContentView);
            // The shown text is the level in tenths plus five: left=8 shows "85%", 6 shows "65%"
            // and 4 shows "45%".
            assertEquals("85%", leftText(posted().contentView));

            // switched off and on again while connected, in NotifyActivity and on the main screen
            for (Class<? extends Activity> screen : Arrays.asList(NotifyActivity.class, MainActivity.class)) {
                BaseSwitcher show = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.sw_notifty_show);
                show.performClick();
                // After the switch is turned off, the test waits for the cancel and then sleeps
                // one second to confirm the thread does not repost.
                waitFor(() -> posted() == null);
                Thread.sleep(1000);
                assertNull(posted());
                // The level changes while the notification is hidden, so the later wait for "65%"
                // proves the repost carries fresh data.
                pods.advertise(state("left=6,right=7,case=5"));
                show.performClick();
                waitFor(() -> posted() != null && leftText(posted().contentView).equals("65%"));
                // Restoring left=8 makes the second screen's pass start from the same readings as
                // the first.
                pods.advertise(state("left=8,right=7,case=5"));
            }

            // Type 2 must leave only the big colored view, and type 3 must show both the collapsed
            // and the big view.
            prefs().edit().putInt("sw_notify_type", 2).commit();
            waitFor(() -> posted().contentView == null);
            assertEquals(R.layout.notification_colored, layoutOf(posted().bigContentView));

            prefs().edit().putInt("sw_notify_type", 3).commit();
            waitFor(() -> posted().contentView != null);
            assertEquals(R.layout.notification_colored, layoutOf(posted().bigContentView));

            pods.advertise(state("left=4,right=7,case=5,charging=l"));
            // A charging left pod appends a lightning sign with variation selectors to its
            // percentage.
            waitFor(() -> leftText(posted().bigContentView).equals("45%\u26A1\uFE0F\uFE0F"));

            pods.disconnect();
            waitFor(() -> posted() == null);
        } finally {
            // the thread loops for the life of the process; a null model makes its next pass throw
            PodsService.model = null;
            // The join is capped at 5 seconds, so a thread that keeps looping cannot stall the
            // suite.
            thread.join(5000);
        }
    }
}
