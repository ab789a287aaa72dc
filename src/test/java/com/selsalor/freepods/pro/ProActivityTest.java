package com.selsalor.freepods.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.view.activity.ProActivity;
import com.selsalor.freepods.view.activity.ProblemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Waits for the activation checks still running (App.checkActivation()'s threads). */
    private static void joinActivationThreads() throws InterruptedException {
        // Each live thread named "activation" is joined for up to 10 seconds, so a stuck check
        // slows the test instead of hanging it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("activation".equals(thread.getName())) {
                thread.join(10000);
            }
        }
    }

    /** Activation.checkActive() logs the phone id under "deviceid" before it asks the server. */
    private static int checksStarted() {
        return ShadowLog.getLogsForTag("deviceid").size();
    }

    @Test
    public void activateAsksLicenceServerAndRefusalKeepsEveryGateClosed() throws Exception {
        // Joining first lets the launch-time check finish, so the count taken below already
        // includes it and cannot grow from it later.
        joinActivationThreads(); // the check App starts on launch
        ProActivity activity = Robolectric.buildActivity(ProActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView state = activity.findViewById(R.id.state);
        assertEquals(activity.getString(R.string.pro_state_inactive), state.getText().toString());
        int before = checksStarted();

        activity.findViewById(R.id.btn_active).performClick();
        // The checking text appears as soon as the button is clicked, before the background check
        // has answered.
        assertEquals(activity.getString(R.string.pro_checking), state.getText().toString());
        // This polls up to 100 times at 50 ms, about 5 seconds, until a new "deviceid" entry
        // appears. The exact-count assertion after it would also catch a second check having
        // started.
        for (int i = 0; i < 100 && checksStarted() == before; i++) {
            Thread.sleep(50);
        }
        assertEquals("activate asks the licence server once", before + 1, checksStarted());
        joinActivationThreads();
        // idleFor runs main-looper tasks posted with delays of up to 3 seconds of virtual time.
        // After that the state text must read inactive again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(activity.getString(R.string.pro_state_inactive), state.getText().toString());
        App.Companion app = App.Companion;
        // After a refusal, each gate listed here must read false.
        assertFalse(app.isActivated());
        assertFalse(app.isPro());
        assertFalse(app.isPremium());
        assertFalse(app.isEnabled());
        assertFalse(app.canAutoDismiss());
        assertFalse(app.canShowFloat());
        assertFalse(app.isNarrowText());
    }

    @Test
    public void buyWithoutAlipayToastsAndTutorialOpensHelpPage() {
        ProActivity activity = Robolectric.buildActivity(ProActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup support = activity.findViewById(R.id.ll_support);

        // With checkActivities on, startActivity throws when no installed activity can handle the
        // intent, as with Alipay absent. The toast and the empty started-activity queue then show
        // that the screen handled the failed launch.
        shadowOf(activity.getApplication()).checkActivities(true);
        support.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.non_install_alipay), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Resolution checks are switched off so the in-app help intent is recorded normally.
        shadowOf(activity.getApplication()).checkActivities(false);
        support.getChildAt(1).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProblemActivity.class.getName(), help.getComponent().getClassName());
        // The tutorial opens the help page with its address in the same "url" extra that the help
        // page test passes in.
        assertEquals("https://help.example/blog/", help.getStringExtra("url"));
    }
}
