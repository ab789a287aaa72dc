/*
 * Dismisses the MaterialDialog captured at construction whenever it is invoked; TTSActivity wires
 * it to the range dialog's negative button.
 */
package com.selsalor.freepods.view.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

final class CancelCallback extends Lambda implements Function1 {

  final MaterialDialog dialog;

  CancelCallback(MaterialDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object obj) {
    // A non-MaterialDialog argument throws ClassCastException here, before anything is dismissed.
    dismiss((MaterialDialog) obj);
    return Unit.INSTANCE;
  }

  public final void dismiss(MaterialDialog it) {
    // A null argument throws, although only the captured dialog is closed and the argument itself
    // goes unused.
    Intrinsics.checkParameterIsNotNull(it, "it");
    this.dialog.dismiss();
  }
}
