package com.selsalor.freepods.service;

import com.selsalor.freepods.TestReset;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import standin.FakeEarbuds;

/** Starts PodsService on a clean slate (its state is static) and stops it after each test. */
abstract class ServiceTestBase {
    static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    Application app;
    ServiceController<PodsService> controller;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        TestReset.podsService();
        // the popups have tests of their own
        prefs().edit().putBoolean("no_show_dialog", true).commit();
    }

    @After
    public void stopService() {
        TestReset.stopTimers();
        if (controller != null) {
            controller.destroy();
            PodsService.podsDB.close();
        }
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("freepods", 0);
    }

    PodsService startService() {
        // the phone's Bluetooth is on; Android grants the app's normal BLUETOOTH permission at install
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        controller = Robolectric.buildService(PodsService.class).create();
        return controller.get();
    }

    static FakeEarbuds.State state(String spec) {
        return FakeEarbuds.State.parse(spec);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on the service's own threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }
}
