package com.selsalor.freepods.service.notify;

import O0000O0o.O0000oO0;
import O0000O0o.O0000ooO.O00000o.O0000OoO;
import O0000O0o.O0000ooO.O00000o.O0000Oo_2;
import O0000O0o.O0000ooO.O00000o0.O0000Ooo;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.selsalor.freepods.R;
import com.selsalor.freepods.util.Toasts;

/**
 * Confirm action for the first preset-name dialog. It stores the typed text under
 * prefs_headset_preset_name1.
 */
final class PresetNameConfirm extends O0000OoO implements O0000Ooo {
    final Context context;
    final O00000oo.O000000o.O000000o.O00000o0 dialog;
    final EditText nameField;

    PresetNameConfirm(O00000oo.O000000o.O000000o.O00000o0 dialog, EditText editText, Context context) {
        super(1);
        this.dialog = dialog;
        this.nameField = editText;
        this.context = context;
    }

    @Override
    public Object O000000o(Object it) {
        handleConfirm((O00000oo.O000000o.O000000o.O00000o0) it);
        return O0000oO0.O000000o;
    }

    public final void handleConfirm(O00000oo.O000000o.O000000o.O00000o0 it) {
        O0000Oo_2.O00000Oo(it, "it");
        EditText editText = this.nameField;
        O0000Oo_2.O000000o((Object) editText, "name");
        CharSequence text = editText.getText();
        O0000Oo_2.O000000o((Object) text, "name.text");
        // Only zero length counts as empty, so a name of spaces is saved as typed.
        boolean isEmpty = false;
        if (text.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            // Empty input shows a toast and leaves the dialog open so the name can be entered
            // again.
            Toasts.Companion.showShortToast("输入为空");
        } else {
            SharedPreferences.Editor edit = NotifyPreferences.getPrefs(context).edit();
            String string = context.getString(R.string.prefs_headset_preset_name1);
            EditText editText2 = nameField;
            O0000Oo_2.O000000o((Object) editText2, "name");
            edit.putString(string, editText2.getText().toString()).apply();
            // The dialog is dismissed only after the save has been queued with apply.
            dialog.dismiss();
        }
    }
}
