/*
 * Runs as a sticky background service that follows nearby earbuds over Bluetooth and shows their
 * battery state on home-screen widgets, popup dialogs and an ongoing notification. In onCreate a
 * broadcast receiver follows ACL, adapter, headset and A2DP events, stores each device in a Room
 * database and sets the shared connected flag. A BLE scan filtered on manufacturer id 76 decodes
 * each 27-byte advertisement into the static battery, charging, model and case fields. Those
 * public static fields are the hub: the scan callback writes them, updateBatteryWidgets and the
 * notification thread read them, and the popup code reads and sets the dialog flags.
 * onStartCommand keeps one NotificationThread alive, which polls the fields on a configurable
 * period; stopScanning can only stop a scan that startScanning has begun and whose callback it
 * stored.
 */
package com.selsalor.freepods.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAssignedNumbers;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.session.MediaButtonReceiver;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.dao.AppDatabase;
import com.selsalor.freepods.dialog.AirPodsDialogs;
import com.selsalor.freepods.entity.KeyHistory;
import com.selsalor.freepods.entity.PodsDevice;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.view.provider.AirPodsWidgetProvider;
import com.selsalor.freepods.view.provider.LiteWidgetProvider;
import com.selsalor.freepods.view.widget.draggable.DraggableFloatWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Bluetooth connection status changes and records,
 * BLE scanning receiving, and notification box management.
 */
public class PodsService extends Service {

    /**
     * Serves as both the id and the visible name of the low-importance channel created in
     * NotificationThread, and as the channel every notification builder here posts to.
     */
    private final static String CHANNEL_ID = "AirPods";
    /**
     * Built in onCreate with main-thread queries allowed, because the connection receiver inserts
     * and reads devices directly inside onReceive and the scan callback updates the stored type.
     */
    public static AppDatabase podsDB;
    /**
     * Database row for the address of the last Bluetooth event that carried a device; null before
     * any such event and again after a disconnect. The scan callback compares its stored type with
     * the model decoded from each packet.
     */
    public static PodsDevice podsDevice;
    /**
     * Set true on an ACL connect of a device with a pod UUID, or when the headset proxy lists such
     * a device; set false on disconnect, adapter off, or loss of the headset proxy. The
     * notification thread and both popup paths read it.
     */
    public static boolean connected = false;
    /**
     * Recent advertisements with a 27-byte id 76 record, from any device; entries older than ten
     * seconds are pruned on each new packet, and the whole list is cleared on disconnect and when
     * the adapter turns off.
     */
    public static ArrayList<ScanResult> scanResults = new ArrayList<>();
    public static BluetoothLeScanner mBluetoothLeScanner;
    /**
     * Shown as value times ten plus five percent, with 10 shown as 100%: a value of 4 reads as
     * 45%. Values from 11 to 14 show no text, the same as 15.
     */
    public static int leftBattery = 15, rightBattery = 15, caseBattery = 15; // 0 to 10, 15 means no value
    /**
     * Last levels other than 15, so a reading survives packets in which a pod or the case reports
     * no value; they start at 10 and are not reset by the disconnect branch or by stopScanning.
     */
    public static int leftBatteryRaw = 10, rightBatteryRaw = 10, caseBatteryRaw = 10;
    /**
     * Decoded from the charging bit field of each packet; neither stopScanning nor the disconnect
     * branch clears these flags.
     */
    public static boolean leftChargingStatus;
    public static boolean rightChargingStatus;
    public static boolean caseChargingStatus;
    /**
     * Overwritten from the stored device row on every Bluetooth event for which a row is found.
     */
    public static String deviceName = "AirPods"; // Customized name
    /**
     * Set per packet from the hex digit at index 7 and from the database row on Bluetooth events;
     * it picks the image set used by the widgets and the notification.
     */
    public static String model = "airpods12"; // "airpods12" or "airpodspro"
    /**
     * Two hex digits taken from indexes 10 and 11 of the latest decoded packet; getModelType and
     * controlMusicService read it.
     */
    public static String modelNum = "21";
    /**
     * Model code for which controlMusicService last acted, so the music service is started or
     * stopped only when the decoded model changes.
     */
    public static String selectedModelNum = "21";

    // maps the model number to one of four indicator layouts
    public static int getModelType(){
        // Codes are compared in pairs; any code not listed falls through to type 4, the same as
        // "21" or "01", which is also the starting value of modelNum.
        if(modelNum.equals("29")|modelNum.equals("03"))
            return 1;
        else if(modelNum.equals("23")|modelNum.equals("09"))
            return 2;
        else if(modelNum.equals("2B")|modelNum.equals("0B"))
            return 3;
        else if(modelNum.equals("21")|modelNum.equals("01"))
            return 4;
        else
            return 4;
    }

    /**
     * Records whether a pop-up dialog was already shown during the current connection period.
     */
    public static boolean dialogShowed = false;
    /**
     * Signal strength of the latest packet with a 27-byte record, taken before the
     * strongest-result selection and the -60 cut, and compared with the non_connect_dialog_db
     * preference by the unconnected popup.
     */
    public static int RSSI = -50;
    /**
     * Hex string of the most recent advertisement whose strongest reading passed the -60 cut.
     */
    public static String latestData = "0";

    /**
     * Set when new data arrives with the case visible, allows the pop-up dialog to show again.
     */
    public static boolean openCaseAndOutEars = false;

    /** Tells a popup's refresher to close it now; set while the earbuds are not connected. */
    public static boolean dismissPopup = false;
    /** Whether a popup is on screen; a popup clears it, and sets dialogDismissed, when it closes. */
    public static boolean dialogShowing = false;
    /**
     * Both popup paths in this class set it to false just before opening a dialog, together with
     * setting dialogShowing.
     */
    public static boolean dialogDismissed = false;

    /**
     * False when the packet digit at index 17 is '1' or '2', true when it is '9', and kept for any
     * other digit; reset to true on disconnect. The unconnected popup and the openCaseAndOutEars
     * re-arm both need it false.
     */
    public static boolean tws = true;

    public static boolean disconnectedBle;
    /**
     * Floating status window shown on connect when App allows it, placed at the stored
     * status_energy_x and status_energy_y; dismissed and dropped on disconnect.
     */
    public static DraggableFloatWindow ble_ui;
    /**
     * Shared builder assigned when NotificationThread starts and reused on every pass, so its
     * icon, priority and content views carry over between posts.
     */
    public static NotificationCompat.Builder mBuilder;
    /**
     * Address of the device in the last Bluetooth event; set to null on disconnect, which stops
     * the scan callback from writing the decoded model to the database.
     */
    public static String BTMacAddress = "";
    /**
     * Static, so onStartCommand can tell whether a live thread already exists and start a new one
     * only when it does not.
     */
    private static NotificationThread notificationThread = null;
    /**
     * Read by the notification thread, which refreshes the battery texts only while this is less
     * than 30 seconds old.
     */
    private static long lastUpdateTime = 0; /* This is the time, when a new scanResult uploaded into the lastScanResult */
    /**
     * Lookup table for bytesToHex; the digits are uppercase, which later checks such as
     * data.charAt(7) == 'E' rely on.
     */
    private final char[] hexArray = "0123456789ABCDEF".toCharArray();
    private MediaSessionCompat mediaSession;
    /**
     * Last packet that met the pop-up re-arm rule; it is static, so it outlives a recreated
     * service instance.
     */
    private static String previousData;
    /**
     * Created and registered in onCreate and unregistered in onDestroy; it handles connect,
     * disconnect and adapter events.
     */
    private BroadcastReceiver mBluetoothConnectionReceiver = null;
    /**
     * Screen on and off receiver, created and registered only when the low_battery preference is
     * on.
     */
    private BroadcastReceiver broadcastReceiver = null;
    /** The callback of the running scan, which stopScanning hands back to stop it. */
    private ScanCallback scanCallback;

    static {
        new KeyHistory(0L, 0);
    }

    /**
     * Each byte becomes two uppercase digits, high nibble first: 0x07 gives "07" and 0xAB gives
     * "AB". A 27-byte record gives 54 characters, and byte n sits at indexes 2n and 2n+1, which
     * the character indexes used in the scan callback depend on.
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private boolean hasAirPodsUuid(BluetoothDevice device) { // true if the device reports one of the two pod UUIDs
        // Both UUIDs are checked against every UUID the device reports, and the first match in any
        // order returns true.
        ParcelUuid[] airpodsUuids = {ParcelUuid.fromString("74ec2172-0bad-4d01-8f77-997b2be0722a"),
                ParcelUuid.fromString("2a72e02b-7b99-778f-014d-ad0b7221ec74")};
        if (device != null) {
            ParcelUuid[] deviceUuids = device.getUuids();
            // getUuids returns null when the device has no cached service UUIDs, so such a device
            // counts as no match instead of failing in the loop.
            if (deviceUuids == null) return false;
            for (ParcelUuid deviceUuid : deviceUuids) {
                for (ParcelUuid airpodsUuid : airpodsUuids) {
                    if (deviceUuid.equals(airpodsUuid))
                        return true;
                }
            }
        }
        return false;
    }

    private boolean isLeftPrimary(String data) { // data is the manufacturer data as hex
        // bit 3 of the hex digit at index 10 (plus 0x10) tells which pod is primary
        String primary = Integer.toString(Integer.parseInt("" + data.charAt(10), 16) + 0x10, 2);
        // Adding 0x10 forces a five-character binary string, so charAt(3) is the bit worth 2 of
        // the digit. Digit '0' gives "10000", so the left pod is primary; '2' gives "10010" and
        // 'B' gives "11011", so the right pod is primary in both.
        return primary.charAt(3) == '0';
    }

    /**
     * Blanks both widget kinds by hiding their list layout; called when the adapter turns off and
     * on disconnect. Alpha is applied again because each RemoteViews object is built fresh and
     * replaces the whole widget view.
     */
    private void hideWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        RemoteViews normalView = new RemoteViews(getPackageName(), R.layout.battery_widget);
        normalView.setViewVisibility(R.id.widListLayout, View.GONE);
        AirPodsWidgetProvider.applyAlpha(normalView);
        appWidgetManager.updateAppWidget(new ComponentName(getApplicationContext(), AirPodsWidgetProvider.class), normalView);
        RemoteViews liteView = new RemoteViews(getPackageName(), R.layout.battery_widget_lite);
        liteView.setViewVisibility(R.id.widListLayout, View.GONE);
        AirPodsWidgetProvider.applyAlpha(liteView);
        appWidgetManager.updateAppWidget(new ComponentName(getApplicationContext(), LiteWidgetProvider.class), liteView);
    }

    private void controlMusicService() {
        // starts or stops the music service when the model number changes
        if (Prefs.Companion.getBoolean("auto_play", true)) {
            // Only a change of model acts; codes in neither list start or stop nothing but still
            // become the selected code. While auto_play is off the selected code is not updated,
            // so turning it on later compares against the older code.
            if (!modelNum.equals(selectedModelNum)) {
                switch (modelNum) {
                    case "2B":
                    case "0B":
                        stopService(new Intent(this, MusicService.class));
                        break;
                    case "21":
                    case "01":
                    case "29":
                    case "03":
                    case "23":
                    case "09":
                        startService(new Intent(this, MusicService.class));
                        break;
                }
            }
            selectedModelNum = modelNum;
        }
    }

    /**
     * Matches manufacturer id 76 data whose first two bytes are 0x07 and 0x19; the other 25 mask
     * bytes are zero, so any values pass there. The scan callback then also requires the record to
     * be exactly 27 bytes long.
     */
    private List<ScanFilter> buildScanFilters() {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        byte[] head = new byte[27];
        byte[] mask = new byte[27];
        head[0] = 0x07;
        head[1] = 0x19;
        mask[0] = (byte) 0xFF;
        mask[1] = (byte) 0xFF;
        builder.setManufacturerData(76, head, mask);
        return Collections.singletonList(builder.build());
    }

    /**
     * The service is started, not bound; returning null refuses any bind request.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The "freepods" database is opened again in each onCreate and the result replaces the
        // static podsDB.
        RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(PodsService.this, AppDatabase.class, "freepods");
        databaseBuilder.allowMainThreadQueries();
        podsDB = databaseBuilder.build();
        // Register Bluetooth BroadcastReceiver
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
            filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
            // Vendor-specific headset events are delivered only to filters with this company id
            // category, so it is added alongside the actions.
            filter.addCategory(BluetoothHeadset.VENDOR_SPECIFIC_HEADSET_EVENT_COMPANY_ID_CATEGORY + "." + BluetoothAssignedNumbers.APPLE);
            try {
                // Removes any receiver left from an earlier registration; any failure here,
                // including having nothing registered, is ignored.
                unregisterReceiver(mBluetoothConnectionReceiver);
            } catch (Throwable ignored) {
            }
            try {
                mBluetoothConnectionReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Not every action carries a device; adapter state changes have none, so
                        // mDevice may be null and the database steps are skipped.
                        BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        String intentAction = intent.getAction();
                        if (mDevice != null)
                            BTMacAddress = mDevice.getAddress();
                        if (mDevice != null) {
                            // Each event with a device inserts a row using the current model, then
                            // reloads the row by address and takes its stored name and type, which
                            // can differ from the values just inserted.
                            podsDB.podsDeviceDao().insert(new PodsDevice(mDevice.getName(), BTMacAddress,
                                    PodsService.model));
                            podsDevice = podsDB.podsDeviceDao().findByAddress(BTMacAddress);
                        }
                        // When this event has no device, podsDevice may still hold the row from an
                        // earlier event, and its name and type are applied again.
                        if (podsDevice != null) {
                            deviceName = podsDevice.getPodsName();
                            model = podsDevice.getPodsType();
                        }
                        if (intentAction.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                            // Adapter off or turning off clears the connection and all scan state
                            // and blanks the widgets; coming back on restarts the scan through
                            // startScanning.
                            if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                                connected = false;
                                stopScanning();
                                scanResults.clear();
                                hideWidgets();
                            }
                            if (state == BluetoothAdapter.STATE_ON)
                                startScanning();
                        }
                        // Only devices that report a pod UUID reach the connect and disconnect
                        // handling; a null device fails hasAirPodsUuid as well.
                        if (!intentAction.isEmpty()) {
                            if (hasAirPodsUuid(mDevice)) {
                                if (intentAction.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                                    // Clearing dismissPopup and setting openCaseAndOutEars allow
                                    // the popup to appear for this new connection.
                                    connected = true;
                                    dismissPopup = false;
                                    openCaseAndOutEars = true;
                                    // The orientation is read before the popup step, which opens a
                                    // dialog only in portrait.
                                    int phoneOrientation = getResources().getConfiguration().orientation;
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The floating window is shown before the popup
                                            // checks, so it appears even when a popup was already
                                            // shown in this period.
                                            if (App.Companion.canShowFloatWindow()) {
                                                ble_ui = DraggableFloatWindow.Companion.getInstance(PodsService.this, null, 0);
                                                ble_ui.show();
                                                ble_ui.setPosition(Prefs.Companion.getInt("status_energy_x"), Prefs.Companion.getInt("status_energy_y"));
                                            }
                                            if (dialogShowed || !connected)
                                                return;
                                            if (!(Prefs.Companion.getBoolean("no_show_dialog", false))) {
                                            if (phoneOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                                dialogShowing = true;
                                                dialogDismissed = false;
                                                if (Prefs.Companion.getBoolean("animation_dialog", true))
                                                    AirPodsDialogs.showAnimDialogWithName(PodsService.this);
                                                else
                                                    AirPodsDialogs.showFlatDialog(PodsService.this);
                                            }
                                            }
                                            // Set even when no_show_dialog is on or the phone is
                                            // in landscape, so no popup opens later in this
                                            // connection period until the disconnect branch clears
                                            // it.
                                            dialogShowed = true;
                                            openCaseAndOutEars = false;
                                        }
                                    }).run();
                                    // Tells in-app listeners for the local "devices" action that a
                                    // pod device connected.
                                    Intent openDevices = new Intent("devices");
                                    openDevices.putExtra("connected", true);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(openDevices);
                                }
                                // Resets every per-connection field: the levels to 15, the popup
                                // flags so the next connect can pop up again, and dismissPopup so
                                // an open popup closes.
                                if (intentAction.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) || intentAction.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {
                                    caseBattery = 15;
                                    rightBattery = 15;
                                    leftBattery = 15;
                                    disconnectedBle = false;
                                    connected = false;
                                    dismissPopup = true;
                                    dialogShowed = false;
                                    tws = true;
                                    openCaseAndOutEars = true;
                                    podsDevice = null;
                                    // With BTMacAddress null, the scan callback no longer writes
                                    // the decoded model to the database until another event sets
                                    // an address.
                                    BTMacAddress = null;
                                    scanResults.clear();
                                    if (ble_ui != null) {
                                        ble_ui.dismiss();
                                        ble_ui = null;
                                    }
                                    hideWidgets();
                                    // Tells in-app listeners for the local "devices" action that
                                    // the pod device disconnected.
                                    Intent openDevices = new Intent("devices");
                                    openDevices.putExtra("connected", false);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(openDevices);
                                }
                            }
                        }
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                registerReceiver(mBluetoothConnectionReceiver, filter);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Objects.requireNonNull throws when there is no Bluetooth service; the outer catch
            // then skips the rest of setup, including the screen receiver.
            BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) Objects.requireNonNull(this.getSystemService(Context.BLUETOOTH_SERVICE))).getAdapter();
            // checks headsets that are already connected
            mBluetoothAdapter.getProfileProxy(getApplicationContext(), new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    // Only the headset profile is requested; connected is set on the first listed
                    // device with a pod UUID, and this path leaves it unchanged when none matches.
                    if (profile == BluetoothProfile.HEADSET) {
                        List<BluetoothDevice> connectedDevices = proxy.getConnectedDevices();
                        for (BluetoothDevice device : connectedDevices) {
                            if (hasAirPodsUuid(device)) {
                                connected = true;
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    // Losing the headset proxy counts as disconnected for the notification thread
                    // and the popups.
                    if (profile == BluetoothProfile.HEADSET) {
                        connected = false;
                    }
                }
            }, BluetoothProfile.HEADSET);
            // Scanning starts at once only when Bluetooth is already on; otherwise the STATE_ON
            // broadcast handled above starts it later.
            if (mBluetoothAdapter.isEnabled())
                startScanning();

            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Throwable ignored) {
            }
            if (Prefs.Companion.getBoolean("low_battery", false)) {
                try {
                    unregisterReceiver(broadcastReceiver);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // in low battery mode, scanning pauses while the screen is off
            if (!Prefs.Companion.getBoolean("low_battery", false))
                return;
            // In low battery mode, screen off stops the scan and resets the levels to 15, and
            // screen on restarts the scan if Bluetooth is enabled.
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        stopScanning();
                    } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) Objects.requireNonNull(getSystemService(Context.BLUETOOTH_SERVICE))).getAdapter();
                        if (bluetoothAdapter.isEnabled())
                            startScanning();
                    }
                }
            };
            try {
                registerReceiver(broadcastReceiver, screenFilter);
            } catch (Throwable ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receivers that onCreate created; each is unregistered only when it exists.
        if (mBluetoothConnectionReceiver != null) {
            unregisterReceiver(mBluetoothConnectionReceiver);
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Starts the LE scan. The scanner is stored statically and the new callback replaces
     * scanCallback, so stopScanning stops only the latest scan. With Bluetooth off it throws into
     * its own catch and nothing starts.
     */
    private void startScanning() {

        try {
            final BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = manager.getAdapter();
            mBluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (!bluetoothAdapter.isEnabled()) {
                throw new Exception("BT Off");
            }
            List<ScanFilter> filters = buildScanFilters();
            ScanSettings scanSettings;
            // Mode 2 is ScanSettings.SCAN_MODE_LOW_LATENCY and mode 0, used in low battery mode,
            // is SCAN_MODE_LOW_POWER; a report delay of 1 ms asks for batched delivery, which
            // onBatchScanResults handles.
            ScanSettings.Builder scanSettingsBuilder =  new ScanSettings.Builder().setScanMode(2).setReportDelay(1);
            if (Prefs.Companion.getBoolean("low_battery", false))
                scanSettingsBuilder = new ScanSettings.Builder().setScanMode(0).setReportDelay(1);
            scanSettings = scanSettingsBuilder.build();
            mBluetoothLeScanner.startScan(filters, scanSettings, scanCallback = new ScanCallback() {
                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    // Each batched result is passed through onScanResult with callback type -1,
                    // and that method does not read the type.
                    for (ScanResult result : results) {
                        onScanResult(-1, result);
                    }
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanResult(int callbackType, final ScanResult result) {
                    try {
                        // Records without id 76 data, or with a length other than 27 bytes, are
                        // dropped before they touch any shared state.
                        byte[] scanRecord = result.getScanRecord().getManufacturerSpecificData(76);
                        if (scanRecord == null || scanRecord.length != 27)
                            return;
                        scanResults.add(result);
                        RSSI = result.getRssi();

                        ScanResult bestScanResult = null;

                        // Prunes results older than 10 seconds, which is 10,000,000,000 ns on the
                        // elapsed-realtime clock that scan timestamps use, and keeps the strongest
                        // RSSI. Decrementing scanCount after a removal keeps the next entry from
                        // being skipped. Example: RSSIs of -70, -55 and -62 inside the window pick
                        // -55.
                        for (int scanCount = 0; scanCount < scanResults.size(); scanCount++) {
                            if (SystemClock.elapsedRealtimeNanos() - scanResults.get(scanCount).getTimestampNanos() > 10000000000L) {
                                scanResults.remove(scanCount--);
                            } else {
                                if (bestScanResult == null || bestScanResult.getRssi() < scanResults.get(scanCount).getRssi()) {
                                    bestScanResult = scanResults.get(scanCount);
                                }
                            }
                        }
                        // When the strongest reading has the same address as this packet, this
                        // newer packet is used instead, so the data is the freshest from the
                        // strongest device.
                        if (bestScanResult != null && bestScanResult.getDevice().getAddress().equals(result.getDevice().getAddress()))
                            bestScanResult = result;

                        // ignore weak signals
                        if (bestScanResult.getRssi() < -60)
                            return;
                        // Decoding uses the strongest device's record, which may be an older
                        // packet from a different device than the one that triggered this call.
                        String data = bytesToHex(bestScanResult.getScanRecord().getManufacturerSpecificData(76));
                        if (!latestData.equals(data)) {
                            latestData = data;
                        }

                        // Digits 12 and 13 hold the two pod levels as primary and secondary, not
                        // as left and right; isLeftPrimary decides the swap. Example: digits '7'
                        // and 'A' with the right pod primary give left 10, shown as 100%, and
                        // right 7, shown as 75%.
                        String leftStatusString = "" + data.charAt(12);
                        String rightStatusString = "" + data.charAt(13);

                        int decodeLeft = Integer.parseInt(leftStatusString, 16);
                        int decodeRight = Integer.parseInt(rightStatusString, 16);

                        boolean leftPrimary = isLeftPrimary(data);
                        if (leftPrimary) {
                            leftBattery = decodeLeft;
                            rightBattery = decodeRight;
                        } else {
                            leftBattery = decodeRight;
                            rightBattery = decodeLeft;
                        }
                        // Digit 15 is the case level, and 15 there means the case reports no
                        // value.
                        caseBattery = Integer.parseInt("" + data.charAt(15), 16);
                        // Digits 10 and 11 form the model code; digit 10 also carries the primary
                        // bit read by isLeftPrimary.
                        modelNum = "" + data.charAt(10) + data.charAt(11);
                        if (data.charAt(17) == '1' || data.charAt(17) == '2')
                            tws = false;
                        else if (data.charAt(17) == '9')
                            tws = true;

                        // remember the last known levels
                        if (decodeLeft != 15) {
                            leftBatteryRaw = decodeLeft;
                        }
                        if (decodeRight != 15) {
                            rightBatteryRaw = decodeRight;
                        }
                        if (caseBattery != 15) {
                            caseBatteryRaw = caseBattery;
                        }

                        // new data with the case visible allows the pop-up dialog again
                        if (!data.equals(previousData) && caseBattery != 15 && !tws) {
                            openCaseAndOutEars = true;
                            previousData = data;
                        }

                        // Stamped with wall-clock time, unlike the elapsed-realtime scan
                        // timestamps used for pruning above.
                        lastUpdateTime = System.currentTimeMillis();

                        // Called for every decoded packet but only starts or stops the music
                        // service when modelNum changed.
                        controlMusicService();
                        // Hex digit 14 is a bit field: 1 is the primary pod charging, 2 the other
                        // one, 4 the case. Like the levels, the pod bits follow isLeftPrimary.
                        // Example: '5' with the left pod primary sets left and case.
                        int chargingData = Integer.parseInt("" + data.charAt(14), 16);
                        leftChargingStatus = (chargingData & (leftPrimary ? 1 : 2)) != 0;
                        rightChargingStatus = (chargingData & (leftPrimary ? 2 : 1)) != 0;
                        caseChargingStatus = (chargingData & 4) != 0;
                        // Any digit at index 7 other than 'E' selects "airpods12".
                        model = data.charAt(7) == 'E' ? "airpodspro" : "airpods12";
                        // Widgets are drawn with this packet's levels, charging flags and model.
                        updateBatteryWidgets();


                        // The stored type is corrected only while a device address is known and
                        // its row is loaded; the row is then reloaded so podsDevice matches the
                        // database.
                        if (BTMacAddress != null && podsDevice != null)
                            if (!podsDevice.getPodsType().equals(model)) {
                                podsDB.podsDeviceDao().updateTypeByAddress(model, BTMacAddress);
                                podsDevice = podsDB.podsDeviceDao().findByAddress(BTMacAddress);
                            }

                        // The orientation is read here so the popup below opens only in portrait.
                        int phoneOrientation = getResources().getConfiguration().orientation;

                        // pop-up dialog while the pods are not connected
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The threshold defaults to -45 dBm, so a reading of -50 keeps the
                                // popup closed and -40 lets it open. All conditions must hold:
                                // strong enough, no popup yet, tws false, case visible, re-armed,
                                // not connected, non_connected_dialog on and overlay allowed.
                                int non_connect_dialog_dB = Prefs.Companion.getInt("non_connect_dialog_db", -45);
                                if ((RSSI > non_connect_dialog_dB) && !dialogShowed && !tws && caseBattery != 15 && openCaseAndOutEars && !connected
                                        && Prefs.Companion.getBoolean("non_connected_dialog", false) && App.Companion.canShowFloatWindow()) {
                                    if (!(Prefs.Companion.getBoolean("no_show_dialog", false))
                                            && phoneOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                        boolean animationDialog = Prefs.Companion.getBoolean("animation_dialog", true);
                                        // Clearing openCaseAndOutEars means the next popup needs a
                                        // new qualifying packet, and dismissPopup is cleared so
                                        // this popup is not closed at once.
                                        openCaseAndOutEars = false;
                                        dismissPopup = false;
                                        dialogShowing = true;
                                        dialogDismissed = false;
                                        if (animationDialog)
                                            AirPodsDialogs.showAnimDialog(PodsService.this);
                                        else
                                            AirPodsDialogs.showFlatDialogNoName(PodsService.this);
                                    }
                                    // Marked as shown even when no_show_dialog or landscape kept
                                    // the dialog closed, so this path does not try again until the
                                    // disconnect branch clears the flag.
                                    dialogShowed = true;
                                }
                            }
                        }).run();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void stopScanning() {
        // Any failure from stopScan is caught, and it also skips the level reset; otherwise levels
        // go to 15 while the raw levels and the charging flags are kept.
        try {
            if (mBluetoothLeScanner != null) {
                mBluetoothLeScanner.stopScan(scanCallback);
            }
            leftBattery = rightBattery = caseBattery = 15;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ResourceAsColor")
    private void updateBatteryWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        RemoteViews panelView = new RemoteViews(getPackageName(), R.layout.battery_widget);
        panelView.setViewVisibility(R.id.widListLayout, View.VISIBLE);
        panelView.setTextViewText(R.id.widList, deviceName);
        panelView.setTextViewText(R.id.widList2, deviceName);
        panelView.setTextViewText(R.id.widList3, "AirPods \u5145\u7535\u4ed3");

        // Text is the level times ten plus five percent, "100%" for 10, and empty for 11 to 15;
        // the charge mark shows only below full. Example: 3 while charging gives "35%" followed by
        // the mark.
        panelView.setTextViewText(R.id.textViewHDLWidget, (leftBattery == 10 ? "100%" : (leftBattery < 10 ? (leftBattery * 10) + 5 + "%" : "")) + ((leftChargingStatus && leftBattery < 10) ? "\u26A1\uFE0F" : ""));
        panelView.setTextViewText(R.id.textViewHDRWidget, (rightBattery == 10 ? "100%" : (rightBattery < 10 ? (rightBattery * 10) + 5 + "%" : "")) + ((rightChargingStatus && rightBattery < 10) ? "\u26A1\uFE0F" : ""));
        panelView.setTextViewText(R.id.textViewHDBWidget, (caseBattery == 10 ? "100%" : (caseBattery < 10 ? (caseBattery * 10) + 5 + "%" : "")) + ((caseChargingStatus && caseBattery < 10) ? "\u26A1\uFE0F" : ""));

        RemoteViews litePanelView = new RemoteViews(getPackageName(), R.layout.battery_widget_lite);
        litePanelView.setViewVisibility(R.id.widListLayout, View.VISIBLE);
        // The lite widget shows charging by text colour instead of a mark; pods turn green
        // whenever they charge, the case only while it charges below full.
        litePanelView.setTextViewText(R.id.textViewHDLWidget, (leftBattery == 10 ? "100%" : (leftBattery < 10 ? (leftBattery * 10) + 5 + "%" : "")));
        litePanelView.setTextViewText(R.id.textViewHDRWidget, (rightBattery == 10 ? "100%" : (rightBattery < 10 ? (rightBattery * 10) + 5 + "%" : "")));
        litePanelView.setTextViewText(R.id.textViewHDBWidget, (caseBattery == 10 ? "100%" : (caseBattery < 10 ? (caseBattery * 10) + 5 + "%" : "")));
        litePanelView.setTextColor(R.id.textViewHDLWidget, getColor(leftChargingStatus ? R.color.green : R.color.grey));
        litePanelView.setTextColor(R.id.textViewHDRWidget, getColor(rightChargingStatus ? R.color.green : R.color.grey));
        litePanelView.setTextColor(R.id.textViewHDBWidget, getColor((caseChargingStatus && caseBattery < 10) ? R.color.green : R.color.grey));


        //Setting ICON
        if (model.equals("airpods12")) {
            // Images are set only for the two known model names; any other model leaves these
            // images unset in the fresh views.
            panelView.setImageViewResource(R.id.imageViewHDWidgetEar, R.drawable.apm2);
            panelView.setImageViewResource(R.id.imageViewHDWidgetAB, R.drawable.apmlb);
            panelView.setImageViewResource(R.id.imageViewHDWidgetBox, R.drawable.apmb2o);
            litePanelView.setImageViewResource(R.id.imageViewHDWidgetEar, R.drawable.apm2);
            litePanelView.setImageViewResource(R.id.imageViewHDWidgetAB, R.drawable.apmlb);
            litePanelView.setImageViewResource(R.id.imageViewHDWidgetBox, R.drawable.apmb2o);
        } else if (model.equals("airpodspro")) {
            panelView.setImageViewResource(R.id.imageViewHDWidgetEar, R.drawable.apmp2);
            panelView.setImageViewResource(R.id.imageViewHDWidgetAB, R.drawable.apmplb);
            panelView.setImageViewResource(R.id.imageViewHDWidgetBox, R.drawable.apmpb2o);
            litePanelView.setImageViewResource(R.id.imageViewHDWidgetEar, R.drawable.apmp2);
            litePanelView.setImageViewResource(R.id.imageViewHDWidgetAB, R.drawable.apmplb);
            litePanelView.setImageViewResource(R.id.imageViewHDWidgetBox, R.drawable.apmpb2o);
        }

        // Each model type picks which indicator image goes in each slot; type 3 puts
        // left_disconnected in both slots, and type 4, also the default, puts right_disconnected
        // in both.
        if (getModelType()==1){
            panelView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.right_disconnected);
            panelView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.left_disconnected);
            litePanelView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.right_disconnected);
            litePanelView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.left_disconnected);
        }else {
            if (getModelType()==2){
                panelView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.left_disconnected);
                panelView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.right_disconnected);
                litePanelView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.left_disconnected);
                litePanelView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.right_disconnected);
            }else if(getModelType()==3){
                panelView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.left_disconnected);
                panelView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.left_disconnected);
                litePanelView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.left_disconnected);
                litePanelView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.left_disconnected);
            }else {
                panelView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.right_disconnected);
                panelView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.right_disconnected);
                litePanelView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.right_disconnected);
                litePanelView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.right_disconnected);
            }
        }

        // Battery level icons: full, or one step per level range (charging or plain)
        int leftLevel = leftBattery == 10 ? 100 : (leftBattery < 10 ? leftBattery * 10 + 5 : 0);
        // Level 0 comes from a missing value, 11 to 15, as well as from a real 0, so both fall in
        // the lowest range. Example: 6 gives 65, above 60, so the third pair; charging takes the
        // first id of the pair.
        if (leftLevel == 100) {
            panelView.setImageViewResource(R.id.textViewHDLWidgetI, R.drawable.apfull);
        } else {
            int leftIcon;
            // The icons are integer resource ids; in each pair the first is used while charging
            // and the second otherwise, over six ranges: above 90, above 80, above 60, above 50,
            // above 30, and the rest.
            if (leftLevel > 90)
                leftIcon = leftChargingStatus ? 2131230851 : 2131230845;
            else if (leftLevel > 80)
                leftIcon = leftChargingStatus ? 2131230850 : 2131230844;
            else if (leftLevel > 60)
                leftIcon = leftChargingStatus ? 2131230849 : 2131230843;
            else if (leftLevel > 50)
                leftIcon = leftChargingStatus ? 2131230848 : 2131230842;
            else if (leftLevel > 30)
                leftIcon = leftChargingStatus ? 2131230847 : 2131230841;
            else
                leftIcon = leftChargingStatus ? 2131230846 : 2131230840;
            panelView.setImageViewResource(R.id.textViewHDLWidgetI, leftIcon);
        }

        // Same ranges and icon pairs as the left pod; only the full widget gets level icons.
        int rightLevel = rightBattery == 10 ? 100 : (rightBattery < 10 ? rightBattery * 10 + 5 : 0);
        if (rightLevel == 100) {
            panelView.setImageViewResource(R.id.textViewHDRWidgetI, R.drawable.apfull);
        } else {
            int rightIcon;
            if (rightLevel > 90)
                rightIcon = rightChargingStatus ? 2131230851 : 2131230845;
            else if (rightLevel > 80)
                rightIcon = rightChargingStatus ? 2131230850 : 2131230844;
            else if (rightLevel > 60)
                rightIcon = rightChargingStatus ? 2131230849 : 2131230843;
            else if (rightLevel > 50)
                rightIcon = rightChargingStatus ? 2131230848 : 2131230842;
            else if (rightLevel > 30)
                rightIcon = rightChargingStatus ? 2131230847 : 2131230841;
            else
                rightIcon = rightChargingStatus ? 2131230846 : 2131230840;
            panelView.setImageViewResource(R.id.textViewHDRWidgetI, rightIcon);
        }

        // The case section is hidden on both widgets when the case reports no value, so no case
        // icon is chosen then.
        if (caseBattery != 15) {
            panelView.setViewVisibility(R.id.scaleWidgetB, View.VISIBLE);
            litePanelView.setViewVisibility(R.id.scaleWidgetB, View.VISIBLE);

            int caseLevel = caseBattery == 10 ? 100 : (caseBattery < 10 ? caseBattery * 10 + 5 : 0);
            if (caseLevel == 100) {
                panelView.setImageViewResource(R.id.textViewHDBWidgetI, R.drawable.apfull);
            } else {
                int caseIcon;
                if (caseLevel > 90)
                    caseIcon = caseChargingStatus ? 2131230851 : 2131230845;
                else if (caseLevel > 80)
                    caseIcon = caseChargingStatus ? 2131230850 : 2131230844;
                else if (caseLevel > 60)
                    caseIcon = caseChargingStatus ? 2131230849 : 2131230843;
                else if (caseLevel > 50)
                    caseIcon = caseChargingStatus ? 2131230848 : 2131230842;
                else if (caseLevel > 30)
                    caseIcon = caseChargingStatus ? 2131230847 : 2131230841;
                else
                    caseIcon = caseChargingStatus ? 2131230846 : 2131230840;
                panelView.setImageViewResource(R.id.textViewHDBWidgetI, caseIcon);
            }
        } else {
            panelView.setViewVisibility(R.id.scaleWidgetB, View.GONE);
            litePanelView.setViewVisibility(R.id.scaleWidgetB, View.GONE);
        }
        // Alpha is applied to each view just before it is pushed to every widget instance of its
        // provider.
        AirPodsWidgetProvider.applyAlpha(panelView);
        appWidgetManager.updateAppWidget(new ComponentName(getApplicationContext(), AirPodsWidgetProvider.class), panelView);
        AirPodsWidgetProvider.applyAlpha(litePanelView);
        appWidgetManager.updateAppWidget(new ComponentName(getApplicationContext(), LiteWidgetProvider.class), litePanelView);
    }


    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command hands its intent to MediaButtonReceiver before checking the
        // notification thread.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        // A new thread starts only when none exists or the last one has ended, so repeated start
        // commands share one loop.
        if (notificationThread == null || !notificationThread.isAlive()) {
            notificationThread = new NotificationThread();
            notificationThread.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Loops on its own thread, reading the static battery fields and reposting notification id 1;
     * the constructor prepares the manager and the channel.
     */
    private class NotificationThread extends Thread {
        private final NotificationManager mNotificationManager;

        NotificationThread() {
            this.mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist from Android O; this one is low importance with no vibration or
                // lights and is public on the lock screen.
                NotificationChannel airpodsChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                airpodsChannel.enableVibration(false);
                airpodsChannel.enableLights(false);
                airpodsChannel.setShowBadge(true);
                airpodsChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(airpodsChannel);
            }
        }

        private boolean isLocationEnabled() {
            // From Android P the LocationManager answers directly; earlier versions read the
            // secure location mode setting, and any failure counts as enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
                return lm != null && lm.isLocationEnabled();
            } else
                try {
                    return (Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF);
                } catch (Throwable e) {
                    return true;
                }
        }

        @SuppressLint({"SetTextI18n", "ResourceType"})
        @Override
        public void run() {
            // Read once per thread and compared on every pass below.
            String lastInstaller = getPackageManager().getInstallerPackageName(getPackageName());
            // Both views are created once and changed in place, so values set on earlier passes
            // remain until overwritten.
            RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_colored);
            RemoteViews notificationViewLite = new RemoteViews(getPackageName(), R.layout.notification_colored_lite);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(PodsService.this, CHANNEL_ID);
            // Priority -2 is PRIORITY_MIN and visibility 1 is VISIBILITY_PUBLIC; the notification
            // is ongoing and hides its time.
            builder.setPriority(-2);
            mBuilder = builder;
            mBuilder.setShowWhen(false);
            mBuilder.setOngoing(true);
            mBuilder.setVisibility(1);

            // The outer loop begins a fresh period with nothing posted; the inner loop breaks back
            // to it when the pods go away after a post.
            while (true) {
                boolean notified = false;
                while (true) {
                    // The small icon follows model on every pass, so a model change shows up
                    // without restarting the thread.
                    int newNotifyTime = Prefs.Companion.getInt("notify_time", 6000);
                    mBuilder.setSmallIcon(model.equals("airpods12") ? R.drawable.ic_airpods : R.drawable.ic_airpods_pro);

                    // The notification is posted once per period in which the pods are connected
                    // and at least one level is known, and cancelled while notify_show_state is off.
                    if (connected && (leftBattery != 15 || rightBattery != 15 || caseBattery != 15)) {
                        // Example: turning notify_show_state off cancels id 1 and clears notified,
                        // and turning it on again posts it on the next pass.
                        boolean show = Prefs.Companion.getBoolean("notify_show_state", true);
                        if (!notified && show) {
                            mNotificationManager.notify(1, mBuilder.build());
                            notified = true;
                        } else if (notified && !show) {
                            mNotificationManager.cancel(1);
                            notified = false;
                        }
                    } else {
                        // after a shown notification, start over with a fresh state
                        if (notified) {
                            // Breaking resets notified in the outer loop; the next pass finds
                            // nothing connected and cancels id 1 there.
                            break;
                        } else mNotificationManager.cancel(1);
                    }


                    // Type 1 uses only the lite layout, type 2 only the large one, and any other
                    // value both; below Android Q the layouts change only while location is on.
                    int swNotifyType = (Prefs.Companion.getInt("sw_notify_type", 1));
                    if (isLocationEnabled() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (swNotifyType == 1) {
                            mBuilder.setCustomContentView(notificationViewLite);
                            mBuilder.setCustomBigContentView((RemoteViews) null);
                        } else if (swNotifyType == 2){
                            mBuilder.setCustomContentView((RemoteViews) null);
                            mBuilder.setCustomBigContentView(notificationView);
                        } else {
                            mBuilder.setCustomContentView(notificationViewLite);
                            mBuilder.setCustomBigContentView(notificationView);
                        }
                    }


                    // The views are updated and reposted only after the first post of the period.
                    if (notified) {
                        // A value of 10 or less counts as present; 11 to 15 hide the case
                        // background and grey the matching image.
                        notificationView.setViewVisibility(R.id.notification_color_background, caseBattery <= 10? View.VISIBLE : View.GONE);
                        notificationViewLite.setViewVisibility(R.id.notification_color_background, caseBattery <= 10? View.VISIBLE : View.GONE);
                        if (model.equals("airpods12")) {
                            notificationView.setImageViewResource(R.id.imageViewNEar, (leftBattery <= 10) ? R.drawable.apm2
                                    : R.drawable.apm2_grey);
                            notificationView.setImageViewResource(R.id.imageViewNAB, (rightBattery <= 10) ? R.drawable.apmlb
                                    : R.drawable.apmlb_grey);
                            notificationView.setImageViewResource(R.id.imageViewHDWidgetBox, (caseBattery <= 10) ? R.drawable.apmb2o
                                    : R.drawable.apmb2o_grey);

                            notificationViewLite.setImageViewResource(R.id.imageViewNEar, (leftBattery <= 10) ? R.drawable.apm2
                                    : R.drawable.apm2_grey);
                            notificationViewLite.setImageViewResource(R.id.imageViewNAB, (rightBattery <= 10) ? R.drawable.apmlb
                                    : R.drawable.apmlb_grey);
                            notificationViewLite.setImageViewResource(R.id.imageViewHDWidgetBox, (caseBattery <= 10) ? R.drawable.apmb2o
                                    : R.drawable.apmb2o_grey);
                        } else if (model.equals("airpodspro")) {
                            notificationView.setImageViewResource(R.id.imageViewNEar, (leftBattery <= 10) ? R.drawable.apmp2
                                    : R.drawable.apmp2_grey);
                            notificationView.setImageViewResource(R.id.imageViewNAB, (rightBattery <= 10) ? R.drawable.apmplb
                                    : R.drawable.apmplb_grey);
                            notificationView.setImageViewResource(R.id.imageViewHDWidgetBox, (caseBattery <= 10) ? R.drawable.apmpb2o
                                    : R.drawable.apmb2o_grey);

                            notificationViewLite.setImageViewResource(R.id.imageViewNEar, (leftBattery <= 10) ? R.drawable.apmp2
                                    : R.drawable.apmp2_grey);
                            notificationViewLite.setImageViewResource(R.id.imageViewNAB, (rightBattery <= 10) ? R.drawable.apmplb
                                    : R.drawable.apmplb_grey);
                            notificationViewLite.setImageViewResource(R.id.imageViewHDWidgetBox, (caseBattery <= 10) ? R.drawable.apmpb2o
                                    : R.drawable.apmb2o_grey);
                        }
                        // Texts and indicators are refreshed only when a packet was decoded in the
                        // last 30 seconds; otherwise the previous ones stay in the views.
                        if (System.currentTimeMillis() - lastUpdateTime < 30000L) {
                            notificationView.setTextViewText(R.id.textViewNDL,
                                    (leftBattery == 10 ? "100%" : (leftBattery < 10 ? (leftBattery * 10) + 5 + "%" : ""))
                                            + ((leftChargingStatus && leftBattery < 10) ? "\u26A1\uFE0F\uFE0F" : ""));
                            notificationView.setTextViewText(R.id.textViewNDR,
                                    (rightBattery == 10 ? "100%" : (rightBattery < 10 ? (rightBattery * 10) + 5 + "%" : ""))
                                            + ((rightChargingStatus && rightBattery < 10) ? "\u26A1\uFE0F" : ""));
                            notificationView.setTextViewText(R.id.textViewNB,
                                    (caseBattery == 10 ? "100%" : (caseBattery < 10 ? (caseBattery * 10) + 5 + "%" : ""))
                                            + ((caseChargingStatus && caseBattery < 10) ? "\u26A1\uFE0F" : ""));

                            notificationViewLite.setTextViewText(R.id.textViewNDL,
                                    (leftBattery == 10 ? "100%" : (leftBattery < 10 ? (leftBattery * 10) + 5 + "%" : ""))
                                            + ((leftChargingStatus && leftBattery < 10)? "\u26A1\uFE0F" : ""));
                            notificationViewLite.setTextViewText(R.id.textViewNDR,
                                    (rightBattery == 10 ? "100%" : (rightBattery < 10 ? (rightBattery * 10) + 5 + "%" : ""))
                                            + ((rightChargingStatus && rightBattery < 10)? "\u26A1\uFE0F" : ""));
                            notificationViewLite.setTextViewText(R.id.textViewNB,
                                    (caseBattery == 10 ? "100%" : (caseBattery < 10 ? (caseBattery * 10) + 5 + "%" : ""))
                                            + ((caseChargingStatus && caseBattery < 10) ? "\u26A1\uFE0F" : ""));



                            //pod indicator icon update
                            if (getModelType()==1){
                                notificationView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.right_disconnected);
                                notificationView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.left_disconnected);
                                notificationViewLite.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.right_disconnected);
                                notificationViewLite.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.left_disconnected);
                            }else if (getModelType()==2){
                                notificationView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.left_disconnected);
                                notificationView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.right_disconnected);
                                notificationViewLite.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.left_disconnected);
                                notificationViewLite.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.right_disconnected);
                            }else if (getModelType()==3){
                                notificationView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.left_disconnected);
                                notificationView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.left_disconnected);
                                notificationViewLite.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.left_disconnected);
                                notificationViewLite.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.left_disconnected);
                            }else {
                                notificationView.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.right_disconnected);
                                notificationView.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.right_disconnected);
                                notificationViewLite.setImageViewResource(R.id.imageViewWidLeftPodIndicator, R.drawable.right_disconnected);
                                notificationViewLite.setImageViewResource(R.id.imageViewWidRightPodIndicator, R.drawable.right_disconnected);
                            }
                        }

                        // A failed post is retried once after cancelling; a second failure is not
                        // caught, ends the thread, and the next onStartCommand starts a new one.
                        try {
                            mNotificationManager.notify(1, mBuilder.build());
                        } catch (Throwable e) {
                            mNotificationManager.cancel(1);
                            mNotificationManager.notify(1, mBuilder.build());
                        }
                    }
                    // stops the updates for one particular installer package
                    if ((lastInstaller == null ? 0 : 0x43700437 ^ lastInstaller.hashCode()) == -2098686458) {
                        return;
                    }


                    try {
                        // The period comes from notify_time, read at the top of the pass, 6000 ms
                        // by default; an interrupt is logged and the loop continues.
                        Thread.sleep(newNotifyTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
