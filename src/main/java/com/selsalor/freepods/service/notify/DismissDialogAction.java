/*
 * Negative-button callback for a MaterialDialog: invoke casts its one argument and dismisses the
 * dialog captured at construction, then returns Unit.
 */
package com.selsalor.freepods.service.notify;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

final class DismissDialogAction extends Lambda implements Function1 {
    final MaterialDialog dialog;

    DismissDialogAction(MaterialDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object it) {
        dismissDialog((MaterialDialog) it);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(MaterialDialog it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The argument is only null-checked; the captured dialog, not the argument, is the one
        // dismissed.
        dialog.dismiss();
    }
}
