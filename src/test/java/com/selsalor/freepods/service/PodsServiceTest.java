/*
 * Robolectric tests of PodsService, which keeps its readings in static fields. The tests cover
 * decoding of advertised earbud records, the signal floor, connect and disconnect through
 * Bluetooth ACL broadcasts, the low battery scan rule, the path to MusicService and starting at
 * boot. ServiceTestBase resets the static state and starts the service. FakeEarbuds builds and
 * delivers records from short specs such as "left=8,right=3", and each test then reads the static
 * fields or Robolectric shadows.
 */
package com.selsalor.freepods.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selsalor.freepods.entity.PodsDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.FakeEarbuds;

@RunWith(RobolectricTestRunner.class)
public class PodsServiceTest extends ServiceTestBase {

    private BluetoothLeScanner scanner() {
        // Active scans are counted on the shadow of this adapter's LE scanner.
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
    }

    @Test
    public void decodesLevelsChargingAndModelWithEitherPodPrimary() {
        startService();
        FakeEarbuds pods = new FakeEarbuds(app, "AirPods", ADDRESS);
        // status 2B: the right pod is primary and sends its level first
        assertEquals(1, pods.advertise(state("model=pro,left=8,right=3,case=15,charging=lc,status=2B")));
        assertEquals(8, PodsService.leftBattery);
        assertEquals(3, PodsService.rightBattery);
        assertEquals(15, PodsService.caseBattery);
        assertEquals(10, PodsService.caseBatteryRaw);
        assertTrue(PodsService.leftChargingStatus);
        assertFalse(PodsService.rightChargingStatus);
        assertTrue(PodsService.caseChargingStatus);
        assertEquals("airpodspro", PodsService.model);
        assertEquals("2B", PodsService.modelNum);
        // The model code 2B decodes to "airpodspro", which has model type 3.
        assertEquals(3, PodsService.getModelType());

        // Without model= and with status 0B, left and right still come out as given even though
        // the other pod is primary, and the model reads "airpods12".
        pods.advertise(state("left=2,right=9,case=6,status=0B"));
        assertEquals(2, PodsService.leftBattery);
        assertEquals(9, PodsService.rightBattery);
        assertEquals(6, PodsService.caseBatteryRaw);
        assertEquals("airpods12", PodsService.model);
    }

    @Test
    public void recordsBelowTheSignalFloorAreIgnored() {
        startService();
        FakeEarbuds pods = new FakeEarbuds(app, "AirPods", ADDRESS);
        pods.advertise(state("left=8,right=8,case=8,rssi=-60"));
        // A record at -60 is applied, but one at -61 only updates RSSI and leaves every level
        // unchanged.
        pods.advertise(state("left=1,right=1,case=1,rssi=-61"));
        assertEquals(-61, PodsService.RSSI);
        assertEquals(8, PodsService.leftBattery);
        assertEquals(8, PodsService.caseBattery);
    }

    @Test
    public void connectAndDisconnectThroughTheAclBroadcasts() {
        List<Boolean> sent = new ArrayList<>();
        // Every "devices" local broadcast appends its "connected" extra, so the list records
        // connect and disconnect events in order.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getBooleanExtra("connected", false));
            }
        }, new IntentFilter("devices"));
        // The snapshot taken before start excludes notification threads left alive by earlier
        // tests in the same process.
        Set<Thread> before = notificationThreads();
        startService();
        controller.startCommand(0, 1);

        // connect sends the ACL connected broadcast and a record, so the name and levels are set
        // in one step.
        FakeEarbuds pods = FakeEarbuds.connect(app, "My Pods", ADDRESS, state("left=7,right=6,case=5"));
        assertTrue(PodsService.connected);
        assertFalse(PodsService.dismissPopup);
        // The device is stored in the database under its address, with the advertised name.
        PodsDevice row = PodsService.podsDB.podsDeviceDao().findByAddress(ADDRESS);
        assertEquals("My Pods", row.getPodsName());
        assertEquals("My Pods", PodsService.deviceName);
        assertEquals(7, PodsService.leftBattery);

        pods.disconnect();
        assertFalse(PodsService.connected);
        assertTrue(PodsService.dismissPopup);
        assertNull(PodsService.podsDevice);
        // On disconnect, leftBattery returns to 15 and the popup is marked for dismissal, but the
        // stored device row is kept.
        assertEquals(15, PodsService.leftBattery);
        assertEquals(List.of(true, false), sent);
        assertNotNull(PodsService.podsDB.podsDeviceDao().findByAddress(ADDRESS));

        // the next start command keeps the one notification thread
        controller.startCommand(0, 2);
        Set<Thread> started = notificationThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
    }

    private static Set<Thread> notificationThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched by the class name of the nested NotificationThread, and only
            // live ones count.
            if (thread.getClass().getName().equals(PodsService.class.getName() + "$NotificationThread") && thread.isAlive()) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void lowBatteryModeStopsTheScanWhileTheScreenIsOff() {
        // The flag is committed before startService so the service reads it when it is created.
        prefs().edit().putBoolean("low_battery", true).commit();
        startService();
        assertEquals(1, shadowOf(scanner()).getActiveScans().size());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so idling runs the receiver before the scan
        // count is read.
        idle();
        assertEquals(0, shadowOf(scanner()).getActiveScans().size());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(1, shadowOf(scanner()).getActiveScans().size());
    }

    @Test
    public void aPodOutOfTheEarStartsMusicServiceWhichTakesFocus() {
        startService();
        FakeEarbuds pods = new FakeEarbuds(app, "AirPods", ADDRESS);
        pods.advertise(state("status=2B"));
        // Started services are cleared after the 2B record, so only a service started by the 2B to
        // 29 change is read next.
        shadowOf(app).clearStartedServices();
        pods.advertise(state("status=29"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        // While other music plays, MusicService must request transient audio focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audio).getLastAudioFocusRequest().durationHint);

        // the other player has paused: started again, then restarted by the system with no intent
        shadowOf(audio).setIsMusicActive(false);
        // The service is started again after music stops, then with a null intent as a system
        // restart would send. It must survive both, and destroy must abandon the same listener it
        // used to request focus.
        music.startCommand(0, 2);
        music.get().onStartCommand(null, 0, 3);
        music.destroy();
        assertSame(shadowOf(audio).getLastAudioFocusRequest().listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void bootStartsTheServiceOnlyWithBootStart() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // Without boot_start, the boot broadcast starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        prefs().edit().putBoolean("boot_start", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(PodsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Boot start also writes the default notify_time of 6000.
        assertEquals(6000, prefs().getInt("notify_time", 0));
    }
}
