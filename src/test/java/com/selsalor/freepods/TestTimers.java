package com.selsalor.freepods;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The screens and the service refresh from java.util.Timer threads that run as long as the app
 * does. Tests end them, as Timer.cancel() would, so that their posts don't reach the next test's
 * main looper (needs --add-opens java.base/java.util, set in surefire's argLine).
 */
public final class TestTimers {
    private TestTimers() {
    }

    public static void cancelAll() {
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
}
