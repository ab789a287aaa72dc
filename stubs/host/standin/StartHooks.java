/*
 * The start command's options for the stand-ins (see Start): what to start before the app and
 * what to do once its first screen is up.
 */
package standin;

import android.app.Activity;
import android.app.Application;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

final class StartHooks {
    private StartHooks() {
    }

    /** The stand-in servers run for every start (the licence server refuses every phone). */
    static void beforeLaunch() throws IOException {
        StandInServer.start();
        FeedbackServer.register(FeedbackServer.DATA);
        String update = System.getProperty("start.update", "");
        UpdateServer.register(update.isEmpty() ? UpdateServer.DATA : Paths.get(update));
    }

    /** The phone's Bluetooth is on, as the earbuds need. */
    static void prepare(Application app) {
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter()).setEnabled(true);
    }

    /** With -Dstart.earbuds, the stand-in earbuds connect with the state given. */
    static void afterLaunch(Application app, Activity top) {
        String spec = System.getProperty("start.earbuds", "");
        if (spec.isEmpty()) {
            return;
        }
        String name = "AirPods";
        for (String part : spec.split(",")) {
            if (part.startsWith("name=")) {
                name = part.substring(5);
            }
        }
        FakeEarbuds.State state = FakeEarbuds.State.parse(spec.replaceAll("(^|,)name=[^,]*", ""));
        FakeEarbuds.connect(app, name, "AA:BB:CC:DD:EE:FF", state);
        ShadowLooper.idleMainLooper();
        // the screens refresh once a second, from timer threads
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }

    static void afterRun(Application app) {
        StandInServer.stop();
    }
}
