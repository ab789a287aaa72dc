package com.selsalor.freepods;

import android.os.HandlerThread;
import android.os.Looper;

import com.selsalor.freepods.service.PodsService;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;

/**
 * What one test leaves behind that the next must not see: the app's timers and worker loopers,
 * which run as long as the app does, and PodsService's static state.
 */
public final class TestReset {
    private TestReset() {
    }

    /**
     * Ends the java.util.Timer threads the screens and the service refresh from, as Timer.cancel()
     * would, so that their posts don't reach the next test's main looper (needs --add-opens
     * java.base/java.util, set in surefire's argLine).
     */
    public static void stopTimers() {
        try {
            Class<?> timerThread = Class.forName("java.util.TimerThread");
            Field queueField = timerThread.getDeclaredField("queue");
            Field mayScheduleField = timerThread.getDeclaredField("newTasksMayBeScheduled");
            queueField.setAccessible(true);
            mayScheduleField.setAccessible(true);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!timerThread.isInstance(thread)) {
                    continue;
                }
                Object queue = queueField.get(thread);
                Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                synchronized (queue) {
                    mayScheduleField.setBoolean(thread, false);
                    clear.invoke(queue);
                    queue.notifyAll();
                }
                thread.join(1000);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Whether this java.util.Timer's thread has ended, after up to two seconds for it to. */
    public static boolean timerEnded(Timer timer) throws InterruptedException {
        Thread thread = ReflectionHelpers.getField(timer, "thread");
        thread.join(2000);
        return !thread.isAlive();
    }

    /** Ends the plain worker threads that the code leaves looping after a toast or dialog. */
    public static void quitWorkerLoopers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && !(looper.getThread() instanceof HandlerThread)) {
                looper.quit();
            }
        }
    }

    /** PodsService's static state as a fresh start has it: nothing connected, no levels. */
    public static void podsService() {
        PodsService.connected = false;
        PodsService.podsDevice = null;
        PodsService.scanResults.clear();
        PodsService.leftBattery = PodsService.rightBattery = PodsService.caseBattery = 15;
        PodsService.leftBatteryRaw = PodsService.rightBatteryRaw = PodsService.caseBatteryRaw = 10;
        PodsService.deviceName = "AirPods";
        PodsService.model = "airpods12";
        PodsService.modelNum = PodsService.selectedModelNum = "21";
        PodsService.dialogShowed = false;
        PodsService.dismissPopup = false;
        PodsService.tws = true;
        PodsService.ble_ui = null;
    }
}
