package com.selsalor.freepods.dialog;

import kotlin.jvm.internal.Ref;

import android.app.Service;
import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

/**
 * Timer tick that only posts the refresh. Unlike DismissTimerTask, the counter is advanced by the
 * posted StatusDialogUpdater on the handler's thread.
 */
public final class StatusTimerTask extends TimerTask {

    final Handler handler;
    final Ref.IntRef holder;
    final int target;
    final View dialogView;
    /**
     * Last model whose images were applied. The updater reloads drawables whenever
     * PodsService.model differs from it.
     */
    final Ref.ObjectRef<String> nameHolder;
    final Service service;

    StatusTimerTask(Handler handler, Ref.IntRef holder, int n, View view, Ref.ObjectRef<String> holder2, Service service) {
        super();
        this.handler = handler;
        this.holder = holder;
        this.target = n;
        this.dialogView = view;
        this.nameHolder = holder2;
        this.service = service;
    }

    @Override
    public void run() {
        this.handler.post(new StatusDialogUpdater(this));
    }
}
