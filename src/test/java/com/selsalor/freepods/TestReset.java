package com.selsalor.freepods;

import android.os.HandlerThread;
import android.os.Looper;

import com.selsalor.freepods.service.PodsService;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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

    /** How many java.util.Timer threads are still running, after up to two seconds for them to end. */
    public static int timerThreads(int expected) throws InterruptedException {
        int count = -1;
        for (int i = 0; i < 100 && count != expected; i++) {
            if (count != -1) {
                Thread.sleep(20);
            }
            count = 0;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().equals("java.util.TimerThread") && thread.isAlive()) {
                    count++;
                }
            }
        }
        return count;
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
