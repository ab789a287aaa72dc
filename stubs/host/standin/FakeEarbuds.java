/*
 * Stand-in for a pair of Apple earbuds (a device), for the tests and the start command, which run
 * the app on Robolectric. It sends what the earbuds send to a phone: the 27-byte Apple
 * manufacturer record of their BLE advertisement (company id 76, starting 07 19), delivered as a
 * ScanResult to the scans the app has running (Robolectric's BluetoothLeScanner shadow), and the
 * ACL connected / disconnected broadcasts for a device whose UUIDs include the earbuds' UUID.
 *
 * Use from the main (test) thread:
 *   FakeEarbuds pods = FakeEarbuds.connect(context, "AirPods", "AA:BB:CC:DD:EE:FF",
 *           FakeEarbuds.State.parse("left=8,right=7,case=5,charging=c"));
 *   pods.advertise(state);   // a new record
 *   pods.disconnect();
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothLeScanner;

public final class FakeEarbuds {
    /** The service UUID the earbuds report; the app recognises them by it. */
    public static final ParcelUuid EARBUDS_UUID = ParcelUuid.fromString("74ec2172-0bad-4d01-8f77-997b2be0722a");
    public static final int APPLE_COMPANY_ID = 76;

    /** What the earbuds advertise. Levels are 0-10 (10 = full) or 15 (no value). */
    public static final class State {
        public boolean pro;
        public int left = 10, right = 10, caseLevel = 10;
        public boolean leftCharging, rightCharging, caseCharging;
        /** The in-ear status byte: 0x2B both pods in the ears, 0x23 / 0x29 one, 0x21 none. */
        public int status = 0x21;
        public boolean lidOpen;
        public int rssi = -50;

        /**
         * Comma-separated key=value: model=pro|airpods, left, right, case (0-10, 15 none),
         * charging (letters l, r, c), status (hex byte), lid=open|closed, rssi (dBm).
         * Example: "model=pro,left=8,right=7,case=5,charging=c,status=2B".
         */
        public static State parse(String spec) {
            State state = new State();
            for (String part : spec.split(",")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length < 2) continue;
                String value = kv[1].trim();
                switch (kv[0].trim()) {
                    case "model": state.pro = value.equalsIgnoreCase("pro"); break;
                    case "left": state.left = Integer.parseInt(value); break;
                    case "right": state.right = Integer.parseInt(value); break;
                    case "case": state.caseLevel = Integer.parseInt(value); break;
                    case "charging":
                        state.leftCharging = value.contains("l");
                        state.rightCharging = value.contains("r");
                        state.caseCharging = value.contains("c");
                        break;
                    case "status": state.status = Integer.parseInt(value, 16); break;
                    case "lid": state.lidOpen = value.equalsIgnoreCase("open"); break;
                    case "rssi": state.rssi = Integer.parseInt(value); break;
                    default: throw new IllegalArgumentException("unknown earbuds key: " + kv[0]);
                }
            }
            return state;
        }
    }

    /**
     * The manufacturer record. Byte 3 is the model (0x0E for the Pro), byte 5 the in-ear status,
     * whose high digit's value-2 bit set means the right pod is the primary one that sends its
     * level first in byte 6; byte 7 holds the charging bits (1 the primary pod, 2 the other, 4
     * the case) and the case level; byte 8's low digit is 1 with the lid open, 9 with it closed.
     */
    public static byte[] record(State s) {
        byte[] data = new byte[27];
        data[0] = 0x07;
        data[1] = 0x19;
        data[2] = 0x01;
        data[3] = (byte) (s.pro ? 0x0E : 0x0F);
        data[4] = 0x20;
        data[5] = (byte) s.status;
        boolean rightPrimary = ((s.status >> 4) & 2) != 0;
        int first = rightPrimary ? s.right : s.left;
        int second = rightPrimary ? s.left : s.right;
        data[6] = (byte) ((first << 4) | second);
        boolean firstCharging = rightPrimary ? s.rightCharging : s.leftCharging;
        boolean secondCharging = rightPrimary ? s.leftCharging : s.rightCharging;
        int charging = (firstCharging ? 1 : 0) | (secondCharging ? 2 : 0) | (s.caseCharging ? 4 : 0);
        data[7] = (byte) ((charging << 4) | s.caseLevel);
        data[8] = (byte) (s.lidOpen ? 0x31 : 0x39);
        return data;
    }

    private final Context context;
    private final BluetoothDevice device;

    /** Earbuds in range of the phone, not yet connected. */
    public FakeEarbuds(Context context, String name, String address) {
        this.context = context.getApplicationContext();
        device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setUuids(new ParcelUuid[]{EARBUDS_UUID});
    }

    /** Earbuds that connect and then advertise the state. */
    public static FakeEarbuds connect(Context context, String name, String address, State state) {
        FakeEarbuds earbuds = new FakeEarbuds(context, name, address);
        earbuds.connect();
        earbuds.advertise(state);
        return earbuds;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void connect() {
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED);
    }

    public void disconnect() {
        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    }

    /**
     * Delivers one advertisement with the state to every running scan whose filters let it
     * through; returns how many scans received it.
     */
    public int advertise(State state) {
        byte[] data = record(state);
        // the advertisement: one manufacturer-specific field (type 0xFF, company id little-endian)
        byte[] adv = new byte[data.length + 4];
        adv[0] = (byte) (data.length + 3);
        adv[1] = (byte) 0xFF;
        adv[2] = (byte) (APPLE_COMPANY_ID & 0xFF);
        adv[3] = (byte) (APPLE_COMPANY_ID >> 8);
        System.arraycopy(data, 0, adv, 4, data.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv), state.rssi,
                SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        int delivered = 0;
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(scanner).getActiveScans()) {
            ScanCallback callback = scan.scanCallback();
            if (callback != null && matches(scan, result)) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                delivered++;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return delivered;
    }

    private static boolean matches(ShadowBluetoothLeScanner.ScanParams scan, ScanResult result) {
        if (scan.scanFilters() == null || scan.scanFilters().isEmpty()) return true;
        for (ScanFilter filter : scan.scanFilters()) {
            if (filter.matches(result)) return true;
        }
        return false;
    }

    private void broadcast(String action) {
        Intent intent = new Intent(action);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }
}
