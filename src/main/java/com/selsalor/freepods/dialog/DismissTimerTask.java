package com.selsalor.freepods.dialog;

import kotlin.jvm.internal.Ref;

import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

/**
 * Timer tick that counts itself and hands the dialog refresh to the handler's thread.
 */
public final class DismissTimerTask extends TimerTask {

    final Ref.IntRef holder;
    final Handler handler;
    final int target;
    final View dialogView;

    DismissTimerTask(Ref.IntRef holder, Handler handler, int n, View view) {
        super();
        this.holder = holder;
        this.handler = handler;
        this.target = n;
        this.dialogView = view;
    }

    @Override
    public void run() {
        // Counted on the timer thread before posting, so each posted refresh follows its own
        // increment.
        this.holder.element++;
        this.handler.post(new BatteryDialogUpdater(this));
    }
}
