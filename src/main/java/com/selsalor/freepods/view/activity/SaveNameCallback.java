package com.selsalor.freepods.view.activity;

import O00000oo.O000000o.O000000o.O00000o0;

import O0000O0o.O0000oO0;
import O0000O0o.O0000ooO.O00000o.O0000OoO;
import O0000O0o.O0000ooO.O00000o.O0000Oo_2;
import O0000O0o.O0000ooO.O00000o0.O0000Ooo;

import android.content.Context;
import android.widget.EditText;

import com.selsalor.freepods.R;
import com.selsalor.freepods.util.Toasts;
import com.selsalor.freepods.service.notify.NotifyPreferences;

/**
 * Save action for the name dialog. It keeps the dialog, its EditText and the Context captured at
 * construction.
 */
final class SaveNameCallback extends O0000OoO implements O0000Ooo {

  final EditText $name;
  final O00000o0 $this_apply;
  final Context $context;

  SaveNameCallback(O00000o0 $receiver, EditText $name, Context context) {
    super(1);
    this.$this_apply = $receiver;
    this.$name = $name;
    this.$context = context;
  }

  @Override
  public Object O000000o(Object obj) {
    save((O00000o0) obj);
    return O0000oO0.O000000o;
  }

  public final void save(O00000o0 it) {
    O0000Oo_2.O00000Oo(it, "it");
    CharSequence charSequence = this.$name.getText();
    O0000Oo_2.O000000o(charSequence, "name.text");
    // Empty input only shows a toast and returns, so the dialog stays open for another try.
    // Whitespace-only text has nonzero length and is saved as is.
    if (charSequence.length() == 0) {
      Toasts.Companion.showShortToast("输入为空");
      return;
    }
    NotifyPreferences.getPreferences(this.$context).edit().putString(this.$context.getString(R.string.key_name), this.$name.getText().toString()).apply();
    // Closes the dialog only after the edit has been applied.
    this.$this_apply.dismiss();
  }
}
