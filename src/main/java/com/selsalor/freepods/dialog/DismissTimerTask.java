/*
 * Timer task that counts ticks and hands each one to a BatteryDialogUpdater on the Handler's
 * thread, carrying the counter, dismiss limit and dialog view.
 */
package com.selsalor.freepods.dialog;

import kotlin.jvm.internal.Ref;

import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

public final class DismissTimerTask extends TimerTask {

    final Ref.IntRef counter;
    final Handler handler;
    final int dismissAfter;
    final View dialogView;

    DismissTimerTask(Ref.IntRef counter, Handler handler, int dismissAfter, View view) {
        super();
        this.counter = counter;
        this.handler = handler;
        this.dismissAfter = dismissAfter;
        this.dialogView = view;
    }

    @Override
    public void run() {
        // Incremented before posting, so the updater sees this tick's count.
        this.counter.element++;
        this.handler.post(new BatteryDialogUpdater(this));
    }
}
