/*
 * Closes the captured MaterialDialog when invoked; TTSActivity attaches it as the title dialog's
 * negative-button action.
 */
package com.selsalor.freepods.view.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

final class DismissCallback extends Lambda implements Function1 {

  final MaterialDialog dialog;

  DismissCallback(MaterialDialog dialog) {
    super(1);
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object obj) {
    // Returns Unit.INSTANCE because Function1 needs an object result; callers get no value from
    // it.
    dismiss((MaterialDialog) obj);
    return Unit.INSTANCE;
  }

  public final void dismiss(MaterialDialog it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    this.dialog.dismiss();
  }
}
