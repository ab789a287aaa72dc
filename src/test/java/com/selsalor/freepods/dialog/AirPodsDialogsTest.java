/*
 * Drives the popups in AirPodsDialogs by setting PodsService's static fields, showing a popup from
 * an uncreated PodsService and reading its views. A popup copies those fields into its views when
 * shown, and again on each one-second tick posted to the main looper. So tests change fields and
 * call until() to let a tick run, and they use a label's new text as proof the tick happened. The
 * popups live in the static animDialog and flatDialog fields, which tearDown dismisses and clears.
 * Battery fields are codes: 0 to 9 show n*10+5, 10 shows 100 and 15 shows a blank label. modelNum
 * is a status code that picks the in-ear icons.
 */
package com.selsalor.freepods.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsalor.freepods.App;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.service.PodsService;
import com.selsalor.freepods.util.Prefs;

import eo.view.batterymeter.BatteryMeterView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AirPodsDialogsTest {
    /**
     * The two drawable resource ids the status icons are compared with: IN_EAR for a pod shown as
     * worn and OUT_EAR otherwise.
     */
    private static final int IN_EAR = 0x7f0800eb, OUT_EAR = 0x7f0800ec;

    private Service service;

    @Before
    public void setUp() {
        // Built but never created: the popups only need it as a Context.
        service = Robolectric.buildService(PodsService.class).get();
        // Every field a popup reads is set here, so no test sees another's leftovers; left 10,
        // right 3 and case 15 show "100%", "35%" and a blank label.
        PodsService.connected = true;
        PodsService.deviceName = "My pods";
        PodsService.model = "airpods12";
        PodsService.modelNum = "21";
        PodsService.leftBattery = 10;
        PodsService.rightBattery = 3;
        PodsService.caseBattery = 15;
        PodsService.leftChargingStatus = true;
        PodsService.rightChargingStatus = false;
        PodsService.caseChargingStatus = false;
        PodsService.dismissPopup = false;
        PodsService.openCaseAndOutEars = true;
        PodsService.dialogShowing = true;
        PodsService.dialogDismissed = false;
    }

    @After
    public void tearDown() {
        // closing a popup stops its timer, so no tick reaches the next test
        for (BottomSheetDialog dialog : new BottomSheetDialog[]{AirPodsDialogs.animDialog, AirPodsDialogs.flatDialog}) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Runs what the dismissals posted before the static fields are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        AirPodsDialogs.animDialog = null;
        AirPodsDialogs.flatDialog = null;
    }

    /** Runs the main looper, which the popups' one-second ticks post to, until done holds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Gives a change three seconds, roughly three ticks, to appear.
        long end = System.currentTimeMillis() + 3000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                // One more idle once the condition holds runs the rest of that tick's work, so the
                // asserts that follow see every view updated, not just the one polled.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("no refresh");
            }
            Thread.sleep(10);
        }
    }

    private static String text(BottomSheetDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int meter(BottomSheetDialog dialog, int id) {
        return ((BatteryMeterView) dialog.findViewById(id)).getChargeLevel();
    }

    private static int image(BottomSheetDialog dialog, int id) {
        // The drawable's creating resource id identifies the image.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String video(BottomSheetDialog dialog, int id) {
        String path = shadowOf((VideoView) dialog.findViewById(id)).getVideoPath();
        // A raw resource video path ends with the resource id, so the last path segment is
        // compared with String.valueOf of an id.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void assertLevels(BottomSheetDialog dialog, String left, String right, String box) {
        assertEquals(left, text(dialog, ViewIds.tv_left));
        assertEquals(right, text(dialog, ViewIds.tv_right));
        assertEquals(box, text(dialog, ViewIds.tv_case));
    }

    private static void assertIcons(BottomSheetDialog dialog, int left, int right) {
        assertEquals(left, image(dialog, ViewIds.iv_left_status));
        assertEquals(right, image(dialog, ViewIds.iv_right_status));
    }

    @Test
    public void animPopupWithNameShowsRefreshesAndClosesOnDisconnect() throws Exception {
        // Status code "2B" shows both pods as in the ear.
        PodsService.modelNum = "2B";
        AirPodsDialogs.showAnimDialogWithName(service);
        BottomSheetDialog dialog = AirPodsDialogs.animDialog;
        assertTrue(dialog.isShowing());
        // Showing the named popup clears openCaseAndOutEars.
        assertFalse(PodsService.openCaseAndOutEars);
        // From API 26 the popups use the application overlay window type.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        assertEquals("My pods", text(dialog, ViewIds.tv_name));
        assertLevels(dialog, "100%", "35%", "");
        assertEquals(100, meter(dialog, ViewIds.bmv_left));
        assertEquals(35, meter(dialog, ViewIds.bmv_right));
        // An unknown case level, code 15, leaves the meter at 0.
        assertEquals(0, meter(dialog, ViewIds.bmv_case));
        assertTrue(((BatteryMeterView) dialog.findViewById(ViewIds.bmv_left)).isCharging());
        assertIcons(dialog, IN_EAR, IN_EAR);
        // light variant of the first model's pair
        assertEquals(String.valueOf(0x7f0e0007), video(dialog, ViewIds.vv_case));
        assertEquals(String.valueOf(0x7f0e0005), video(dialog, ViewIds.vv_pods));

        PodsService.deviceName = "Renamed";
        PodsService.model = "airpodspro";
        PodsService.rightBattery = 7;
        PodsService.caseBattery = 0;
        PodsService.modelNum = "29";
        // The right pod's new code 7 shows as "75%", the sign a tick has run; case code 0 shows
        // "5%" and status "29" shows left out, right in.
        until(() -> text(dialog, ViewIds.tv_right).equals("75%"));
        assertTrue(dialog.isShowing());
        assertEquals("Renamed", text(dialog, ViewIds.tv_name));
        assertLevels(dialog, "100%", "75%", "5%");
        assertIcons(dialog, OUT_EAR, IN_EAR);
        assertEquals(String.valueOf(0x7f0e000b), video(dialog, ViewIds.vv_case));
        assertEquals(String.valueOf(0x7f0e0009), video(dialog, ViewIds.vv_pods));

        // Disconnecting makes the next tick close the popup and set dialogShowing false and
        // dialogDismissed true.
        PodsService.connected = false;
        until(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(PodsService.dialogShowing);
        assertTrue(PodsService.dialogDismissed);

        // the closed popup's timer is stopped: no more refreshes
        PodsService.leftBattery = 2;
        // Sleeps longer than one tick period, so a timer still running would have posted a refresh
        // showing the left level 2 as "25%".
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100%", text(dialog, ViewIds.tv_left));
    }

    @Test
    public void flatPopupWithNameShowsRefreshesAndClosesOnDisconnect() throws Exception {
        AirPodsDialogs.showFlatDialog(service);
        BottomSheetDialog dialog = AirPodsDialogs.flatDialog;
        assertTrue(dialog.isShowing());
        assertFalse(PodsService.openCaseAndOutEars);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        assertEquals("My pods", text(dialog, ViewIds.tv_name));
        assertLevels(dialog, "100%", "35%", "");
        // The three images are the ones for the model "airpods12"; the assertions after the change
        // expect different ids for "airpodspro".
        assertEquals(0x7f0800b9, image(dialog, ViewIds.iv_left));
        assertEquals(0x7f0800df, image(dialog, ViewIds.iv_right));
        assertEquals(0x7f0800db, image(dialog, ViewIds.iv_case));

        PodsService.model = "airpodspro";
        PodsService.leftBattery = 0;
        // Right charging turns on the right meter's charging state on the next tick.
        PodsService.rightChargingStatus = true;
        PodsService.modelNum = "23";
        // Left code 0 shows "5%".
        until(() -> text(dialog, ViewIds.tv_left).equals("5%"));
        assertTrue(dialog.isShowing());
        assertLevels(dialog, "5%", "35%", "");
        assertTrue(((BatteryMeterView) dialog.findViewById(ViewIds.bmv_right)).isCharging());
        assertIcons(dialog, IN_EAR, OUT_EAR);
        assertEquals(0x7f0800bb, image(dialog, ViewIds.iv_left));
        assertEquals(0x7f0800e1, image(dialog, ViewIds.iv_right));
        assertEquals(0x7f0800dd, image(dialog, ViewIds.iv_case));

        PodsService.connected = false;
        until(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(PodsService.dialogShowing);
    }

    @Test
    public void animPopupWithoutNameShowsRefreshesAndClosesWhenFlagged() throws Exception {
        // Not connected, so this popup shows the name derived from the model string rather than
        // deviceName.
        PodsService.connected = false;
        PodsService.model = "airpodspro";
        PodsService.modelNum = "23";
        PodsService.caseBattery = 6;
        AirPodsDialogs.showAnimDialog(service);
        BottomSheetDialog dialog = AirPodsDialogs.animDialog;
        assertTrue(dialog.isShowing());
        // the case-opened popup leaves the arm flag to the service, and wakes the screen
        assertTrue(PodsService.openCaseAndOutEars);
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        // The case code 6 shows as "65%".
        assertEquals("AirPods Pro", text(dialog, ViewIds.tv_name));
        assertLevels(dialog, "100%", "35%", "65%");
        assertIcons(dialog, IN_EAR, OUT_EAR);
        assertEquals(String.valueOf(0x7f0e000b), video(dialog, ViewIds.vv_case));

        PodsService.model = "airpods12";
        PodsService.rightBattery = 15;
        PodsService.modelNum = "29";
        // Right code 15 blanks the label, which is what the wait watches for.
        until(() -> text(dialog, ViewIds.tv_right).isEmpty());
        assertTrue(dialog.isShowing());
        assertEquals("AirPods", text(dialog, ViewIds.tv_name));
        assertLevels(dialog, "100%", "", "65%");
        assertIcons(dialog, OUT_EAR, IN_EAR);

        // dismissPopup closes the popup on the next tick and marks it dismissed.
        PodsService.dismissPopup = true;
        until(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertTrue(PodsService.dialogDismissed);
    }

    @Test
    public void flatPopupWithoutNameShowsRefreshesAndClosesWhenBothPodsAreGone() throws Exception {
        PodsService.connected = false;
        AirPodsDialogs.showFlatDialogNoName(service);
        BottomSheetDialog dialog = AirPodsDialogs.flatDialog;
        assertTrue(dialog.isShowing());
        assertEquals("AirPods", text(dialog, ViewIds.tv_name));
        assertLevels(dialog, "100%", "35%", "");
        // The status code "21" from setUp shows both pods as out of the ear.
        assertIcons(dialog, OUT_EAR, OUT_EAR);

        PodsService.caseBattery = 10;
        PodsService.modelNum = "2B";
        until(() -> text(dialog, ViewIds.tv_case).equals("100%"));
        assertTrue(dialog.isShowing());
        assertLevels(dialog, "100%", "35%", "100%");
        assertIcons(dialog, IN_EAR, IN_EAR);

        // Once both pods read 15 this popup closes itself.
        PodsService.leftBattery = 15;
        PodsService.rightBattery = 15;
        until(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(PodsService.dialogShowing);
    }

    @Test
    public void beforeApi26EachPopupUsesTheSystemAlertWindow() {
        // Saves SDK_INT so the finally block can restore it.
        int sdk = Build.VERSION.SDK_INT;
        // N_MR1 is API 25, below the overlay window type.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            Runnable[] shows = {() -> AirPodsDialogs.showAnimDialogWithName(service), () -> AirPodsDialogs.showAnimDialog(service),
                    () -> AirPodsDialogs.showFlatDialog(service), () -> AirPodsDialogs.showFlatDialogNoName(service)};
            for (int popup = 0; popup < shows.length; popup++) {
                shows[popup].run();
                // The first two shows open animDialog and the last two flatDialog.
                BottomSheetDialog dialog = popup < 2 ? AirPodsDialogs.animDialog : AirPodsDialogs.flatDialog;
                assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, dialog.getWindow().getAttributes().type);
                dialog.dismiss();
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void levelMapping() {
        // 0..9 -> n*10+5, 10 -> 100, 15 -> blank label and empty meter
        PodsService.leftBattery = 0;
        PodsService.rightBattery = 9;
        PodsService.caseBattery = 15;
        AirPodsDialogs.showFlatDialog(service);
        BottomSheetDialog dialog = AirPodsDialogs.flatDialog;
        assertLevels(dialog, "5%", "95%", "");
        assertEquals(5, meter(dialog, ViewIds.bmv_left));
        assertEquals(95, meter(dialog, ViewIds.bmv_right));
        assertEquals(0, meter(dialog, ViewIds.bmv_case));

        // connected with both pods unknown: the animated popups show the last known levels
        PodsService.leftBattery = 15;
        PodsService.rightBattery = 15;
        // Raw levels 4, 10 and 8 give "45%", "100%" and "85%"; left still charges from setUp.
        PodsService.leftBatteryRaw = 4;
        PodsService.rightBatteryRaw = 10;
        PodsService.caseBatteryRaw = 8;
        AirPodsDialogs.showAnimDialogWithName(service);
        dialog = AirPodsDialogs.animDialog;
        assertLevels(dialog, "45%", "100%", "85%");
        assertEquals(100, meter(dialog, ViewIds.bmv_right));
        assertTrue(((BatteryMeterView) dialog.findViewById(ViewIds.bmv_left)).isCharging());
    }

    @Test
    public void inEarIconCodes() {
        // status code (getModelType) -> left/right icons; other codes keep the layout's
        String[][] cases = {{"29", "out", "in"}, {"23", "in", "out"}, {"2B", "in", "in"}, {"21", "out", "out"}};
        for (String[] c : cases) {
            PodsService.modelNum = c[0];
            AirPodsDialogs.showFlatDialogNoName(service);
            BottomSheetDialog dialog = AirPodsDialogs.flatDialog;
            // Maps each "in" or "out" in the table to IN_EAR or OUT_EAR.
            assertIcons(dialog, c[1].equals("in") ? IN_EAR : OUT_EAR, c[2].equals("in") ? IN_EAR : OUT_EAR);
            dialog.dismiss();
        }
    }

    @Test
    public void autoDismissStaysOffWhileNotActivated() throws Exception {
        Prefs.companion.putBoolean("auto_dismiss", true);
        // A one-second auto-dismiss, so the first tick would close the popup if it were allowed.
        Prefs.companion.putInt("auto_dismiss_time", 1);
        assertFalse(App.companion.canAutoDismiss());
        AirPodsDialogs.showFlatDialog(service);
        BottomSheetDialog dialog = AirPodsDialogs.flatDialog;
        // the first tick, where an allowed auto-dismiss of 1 s would close the popup
        PodsService.leftBattery = 5;
        // Left code 5 gives "55%".
        until(() -> text(dialog, ViewIds.tv_left).equals("55%"));
        assertTrue(dialog.isShowing());
    }
}
