/*
 * Positive-button action for the range dialog: it reads the dialog's EditText and, if the text is
 * non-empty, stores it as a string preference and then dismisses the captured dialog.
 */
package com.selsalor.freepods.view.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.widget.EditText;

import com.selsalor.freepods.R;
import com.selsalor.freepods.util.Toasts;
import com.selsalor.freepods.service.notify.NotifyPreferences;

final class SaveLabelCallback extends Lambda implements Function1 {

  final EditText input;
  final MaterialDialog dialog;
  final Context context;

  SaveLabelCallback(MaterialDialog dialog, EditText input, Context context) {
    super(1);
    this.dialog = dialog;
    this.input = input;
    this.context = context;
  }

  @Override
  public Object invoke(Object obj) {
    save((MaterialDialog) obj);
    return Unit.INSTANCE;
  }

  public final void save(MaterialDialog it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    CharSequence charSequence = this.input.getText();
    Intrinsics.checkExpressionValueIsNotNull(charSequence, "name.text");
    // Only zero length is rejected, so "  " (length 2) passes and is stored as it is; on empty
    // input a short toast is shown and the method returns before writing or dismissing.
    if (charSequence.length() == 0) {
      Toasts.Companion.showShortToast("输入为空");
      return;
    }
    // The key is the resolved text of R.string.key_bind_func, and the value is read again from the
    // EditText.
    NotifyPreferences.getPreferences(this.context).edit().putString(this.context.getString(R.string.key_bind_func), this.input.getText().toString()).apply();
    this.dialog.dismiss();
  }
}
