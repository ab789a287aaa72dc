package com.selsalor.freepods.view.activity;

import O00000oo.O000000o.O000000o.O00000o0;

import O0000O0o.O0000oO0;
import O0000O0o.O0000ooO.O00000o.O0000OoO;
import O0000O0o.O0000ooO.O00000o.O0000Oo_2;
import O0000O0o.O0000ooO.O00000o0.O0000Ooo;

/**
 * Closes the range dialog without saving. It always dismisses the dialog captured at construction.
 */
final class CancelCallback extends O0000OoO implements O0000Ooo {

  final O00000o0 $this_apply;

  CancelCallback(O00000o0 $receiver) {
    super(1);
    this.$this_apply = $receiver;
  }

  @Override
  public Object O000000o(Object obj) {
    dismiss((O00000o0) obj);
    return O0000oO0.O000000o;
  }

  public final void dismiss(O00000o0 it) {
    O0000Oo_2.O00000Oo(it, "it");
    this.$this_apply.dismiss();
  }
}
