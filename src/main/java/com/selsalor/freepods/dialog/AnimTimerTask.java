/*
 * Runs on the Timer's thread each period: it bumps the shared tick counter and posts a new
 * AnimRefreshRunnable to the handler, so all view work happens on the handler's thread rather than
 * the timer's.
 */
package com.selsalor.freepods.dialog;

import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

import kotlin.jvm.internal.Ref;

public final class AnimTimerTask extends TimerTask {

    final Ref.IntRef counter;
    final Handler handler;
    final int dismissAfter;
    final View animDialogView;

    AnimTimerTask(
            Ref.IntRef counter,
            Handler handler,
            int dismissAfter,
            View animDialogView
    ) {
        this.counter = counter;
        this.handler = handler;
        this.dismissAfter = dismissAfter;
        this.animDialogView = animDialogView;
    }

    @Override
    public void run() {
        counter.element += 1;
        handler.post(new AnimRefreshRunnable(this));
    }
}
