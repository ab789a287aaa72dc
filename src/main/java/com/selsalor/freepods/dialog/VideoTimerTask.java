/*
 * Performs the same tick as the animated popup's timer task, but also carries the last shown model
 * and the service, whose package name the refresh needs to build video URIs; each run increments
 * the counter and posts a VideoRefreshRunnable to the handler.
 */
package com.selsalor.freepods.dialog;

import android.app.Service;
import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

import kotlin.jvm.internal.Ref;

public final class VideoTimerTask extends TimerTask {

    final Ref.IntRef counter;
    final Handler handler;
    final int dismissAfter;
    final View animDialogView;
    final Ref.ObjectRef<String> modelHolder;
    final Service service;

    VideoTimerTask(
            Ref.IntRef counter,
            Handler handler,
            int dismissAfter,
            View animDialogView,
            Ref.ObjectRef<String> modelHolder,
            Service service
    ) {
        this.counter = counter;
        this.handler = handler;
        this.dismissAfter = dismissAfter;
        this.animDialogView = animDialogView;
        this.modelHolder = modelHolder;
        this.service = service;
    }

    @Override
    public void run() {
        counter.element += 1;
        handler.post(new VideoRefreshRunnable(this));
    }
}
