/*
 * Robolectric tests of the first-run guide, a ViewPager of pages that share a next button and a
 * done button. Before each test the activity is built fresh and any activities started during
 * launch are cleared. Tests jump to a page, click next, and answer each request through shadows:
 * the power manager exemption, the permission result and the overlay activity result. Then they
 * read the pager's current item to see whether the guide moved on.
 */
package com.selsalor.freepods.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selsalor.freepods.R;
import com.selsalor.freepods.view.activity.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The first-run guide: each page waits for its permission, Done starts the service. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * These fields are all set by open(), which runs before each test.
     */
    private Application app;
    private ActivityController<GuideActivity> controller;
    private GuideActivity guide;
    private ViewPager pager;
    private Button next;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(GuideActivity.class).setup();
        guide = controller.get();
        pager = guide.findViewById(R.id.viewPager);
        next = guide.findViewById(R.id.nextBtn);
        // Clearing the activities started during setup means getNextStartedActivity returns only
        // what the test itself triggered.
        shadowOf(app).clearNextStartedActivities();
    }

    private void goTo(int page) {
        // Switching pages without smooth scrolling finishes at once, and idling lets page-change
        // listeners update the buttons.
        pager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
    }

    private boolean swipeBlocked() {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // A true return means the pager's touch listener consumed the down event, which blocks
        // swiping on that page.
        return shadowOf(pager).getOnTouchListener().onTouch(pager, down);
    }

    @Test
    public void firstPageWelcomesWithItsTitleAndText() {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and
        // position, so this finds page 0's fragment.
        View page = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        assertEquals(guide.getString(R.string.guide_title_welcome), ((TextView) page.findViewById(R.id.guideTitleTV)).getText().toString());
        assertEquals(guide.getString(R.string.guide_text_welcome), ((TextView) page.findViewById(R.id.guideContentTV)).getText().toString());
    }

    @Test
    public void batteryPageAsksForTheExemptionAndStaysUntilGranted() {
        goTo(1);
        assertEquals(guide.getString(R.string.allow), next.getText().toString());
        assertTrue(swipeBlocked());

        next.performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        // The first click only asks for the exemption, so the pager stays on page 1.
        assertEquals(1, pager.getCurrentItem());

        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Once the shadow reports the exemption as granted, the same button advances to page 2.
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void locationPageMovesOnOnceTheRequestIsAnswered() {
        goTo(2);
        assertEquals(guide.getString(R.string.allow), next.getText().toString());
        next.performClick();
        ShadowLooper.idleMainLooper();
        String[] requested = shadowOf((Activity) guide).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, requested[0]);
        // Right after the request, the page is unchanged until an answer comes back.
        assertEquals(2, pager.getCurrentItem());

        // denied: the guide still goes on, as the code says
        int code = shadowOf((Activity) guide).getLastRequestedPermission().requestCode;
        // -1 is PackageManager.PERMISSION_DENIED, and the pager still advances from 2 to 3.
        guide.onRequestPermissionsResult(code, requested, new int[] {-1});
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void overlayPageAdvancesOnlyWhenTheOverlayIsAllowed() {
        goTo(3);
        next.performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());

        shadowOf(guide).receiveResult(asked, Activity.RESULT_CANCELED, null);
        // A cancelled result while overlays are still disallowed leaves the pager on page 3.
        assertEquals(3, pager.getCurrentItem());

        ShadowSettings.setCanDrawOverlays(true);
        // Only with canDrawOverlays true and a result delivered does the guide reach page 4.
        shadowOf(guide).receiveResult(asked, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void doneWritesTheDefaultsStartsTheServiceAndCloses() {
        goTo(4);
        Button done = guide.findViewById(R.id.doneBtn);
        // The last page swaps the next button for the done button.
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, next.getVisibility());

        done.performClick();
        // Done starts PodsService, writes notify_time 6000, finishes the guide and stores firstRun
        // as false in the default preferences.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.selsalor.freepods.service.PodsService", service.getComponent().getClassName());
        assertEquals(6000, app.getSharedPreferences("freepods", 0).getInt("notify_time", 0));
        assertTrue(guide.isFinishing());
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("firstRun", true));
    }

    @Test
    public void backStepsToThePreviousPageAndNeverLeavesTheFirst() {
        goTo(2);
        // Back moves one page down. On page 0 it is absorbed: the guide neither finishes nor
        // starts an activity.
        guide.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        goTo(0);
        guide.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(guide.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
