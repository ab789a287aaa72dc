/*
 * Runs PodsService through create, with the Bluetooth permission granted and the adapter enabled,
 * and drives it with FakeEarbuds. Connecting or advertising should make the service open
 * AirPodsDialogs.animDialog, a later advertisement should refresh it, and a disconnect should
 * close it. TestReset clears the service's static state before each test. tearDown stops timers,
 * dismisses the popup, destroys the service and closes the database the service opened in its
 * static podsDB.
 */
package com.selsalor.freepods.dialog;

import com.selsalor.freepods.TestReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.service.PodsService;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import standin.FakeEarbuds;

/** The popups as the earbuds service opens them, with the stand-in earbuds. */
@RunWith(RobolectricTestRunner.class)
public class PopupsFromServiceTest {
    private Application app;
    private ServiceController<PodsService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestReset.podsService();
        // Cleared so the test reads only the popup this service opens.
        AirPodsDialogs.animDialog = null;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH);
        // The service is created only after the adapter is enabled.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        controller = Robolectric.buildService(PodsService.class).create();
    }

    @After
    public void tearDown() {
        // Timers are stopped before the popup is dismissed and the looper idled.
        TestReset.stopTimers();
        if (AirPodsDialogs.animDialog != null) {
            AirPodsDialogs.animDialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
        PodsService.podsDB.close();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        // Unlike the helper in AirPodsDialogsTest, this checks the condition before running the
        // looper, so a condition already true returns at once.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void connectedEarbudsGetTheNamedPopupWhichFollowsThemAndClosesOnDisconnect() throws Exception {
        // Codes 7, 6 and 5 show "75%", "65%" and "55%"; connecting opens the named popup straight
        // away.
        FakeEarbuds pods = FakeEarbuds.connect(app, "My Pods", "AA:BB:CC:DD:EE:05", FakeEarbuds.State.parse("left=7,right=6,case=5"));
        BottomSheetDialog dialog = AirPodsDialogs.animDialog;
        assertTrue(dialog.isShowing());
        assertEquals("My Pods", ((TextView) dialog.findViewById(ViewIds.tv_name)).getText().toString());
        TextView left = (TextView) dialog.findViewById(ViewIds.tv_left);

        pods.advertise(FakeEarbuds.State.parse("left=2,right=6,case=5"));
        // Left code 2 shows "25%".
        until(() -> left.getText().toString().equals("25%"));
        assertEquals("65%", ((TextView) dialog.findViewById(ViewIds.tv_right)).getText().toString());

        pods.disconnect();
        until(() -> !dialog.isShowing());
    }

    @Test
    public void caseOpenedNearThePhoneAfterADisconnectGetsTheNamelessPopup() throws Exception {
        // no_show_dialog is on only across the connect and disconnect below, then turned off, so
        // the later advertisement is the one expected to open a popup.
        app.getSharedPreferences("freepods", 0).edit().putBoolean("non_connected_dialog", true)
                .putBoolean("no_show_dialog", true).commit();
        // The popup needs permission to draw over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        FakeEarbuds pods = new FakeEarbuds(app, "My Pods", "AA:BB:CC:DD:EE:06");
        pods.connect();
        pods.disconnect();
        app.getSharedPreferences("freepods", 0).edit().putBoolean("no_show_dialog", false).commit();

        // Lid open with RSSI -30 is the case-opened advertisement the nameless popup reacts to;
        // case code 5 shows "55%".
        pods.advertise(FakeEarbuds.State.parse("left=7,right=6,case=5,lid=open,rssi=-30"));
        BottomSheetDialog dialog = AirPodsDialogs.animDialog;
        assertTrue(dialog.isShowing());
        TextView box = (TextView) dialog.findViewById(ViewIds.tv_case);
        assertEquals("55%", box.getText().toString());
        // its first tick refreshes it and leaves it open
        pods.advertise(FakeEarbuds.State.parse("left=7,right=6,case=4,lid=open,rssi=-30"));
        until(() -> box.getText().toString().equals("45%"));
        assertTrue(dialog.isShowing());
    }
}
