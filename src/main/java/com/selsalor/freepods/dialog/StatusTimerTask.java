/*
 * Timer task that on every tick posts a new StatusDialogUpdater to the Handler, passing itself so
 * the updater can reach the shared counter, dismiss limit, dialog view, cached model and Service.
 */
package com.selsalor.freepods.dialog;

import kotlin.jvm.internal.Ref;

import android.app.Service;
import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

public final class StatusTimerTask extends TimerTask {

    final Handler handler;
    final Ref.IntRef counter;
    final int dismissAfter;
    final View dialogView;
    /**
     * Holds the last model the images were loaded for; the updater both reads and rewrites it.
     */
    final Ref.ObjectRef<String> nameHolder;
    final Service service;

    StatusTimerTask(Handler handler, Ref.IntRef counter, int dismissAfter, View view, Ref.ObjectRef<String> nameHolder, Service service) {
        super();
        this.handler = handler;
        this.counter = counter;
        this.dismissAfter = dismissAfter;
        this.dialogView = view;
        this.nameHolder = nameHolder;
        this.service = service;
    }

    @Override
    public void run() {
        this.handler.post(new StatusDialogUpdater(this));
    }
}
