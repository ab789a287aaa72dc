/*
 * Positive-button callback for the second preset-name dialog. A non-empty field is saved under the
 * second preset-name key and the dialog is closed. An empty field only produces a short fixed
 * toast and leaves the dialog open for another try. showSecondPresetNameDialog supplies the
 * dialog, field and context when it builds this callback.
 */
package com.selsalor.freepods.service.notify;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.selsalor.freepods.R;
import com.selsalor.freepods.util.Toasts;

final class SecondPresetNameConfirm extends Lambda implements Function1 {
    final Context context;
    final MaterialDialog dialog;
    final EditText nameField;

    SecondPresetNameConfirm(MaterialDialog dialog, EditText editText, Context context) {
        super(1);
        this.dialog = dialog;
        this.nameField = editText;
        this.context = context;
    }

    @Override
    public Object invoke(Object it) {
        handleConfirm((MaterialDialog) it);
        return Unit.INSTANCE;
    }

    public final void handleConfirm(MaterialDialog it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        EditText editText = this.nameField;
        Intrinsics.checkExpressionValueIsNotNull((Object) editText, "name");
        CharSequence text = editText.getText();
        Intrinsics.checkExpressionValueIsNotNull((Object) text, "name.text");
        boolean isEmpty = false;
        // Only a zero-length text counts as empty; text made of spaces is stored exactly as typed.
        if (text.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            Toasts.Companion.showShortToast("输入为空");
        } else {
            SharedPreferences.Editor edit = NotifyPreferences.getPrefs(context).edit();
            String string = context.getString(R.string.prefs_headset_preset_name2);
            EditText editText2 = nameField;
            Intrinsics.checkExpressionValueIsNotNull((Object) editText2, "name");
            edit.putString(string, editText2.getText().toString()).apply();
            // The captured dialog is dismissed rather than the argument;
            // showSecondPresetNameDialog wires both to the same dialog.
            dialog.dismiss();
        }
    }
}
