package com.selsalor.freepods.service.notify;

import O0000O0o.O0000oO0;
import O0000O0o.O0000ooO.O00000o.O0000OoO;
import O0000O0o.O0000ooO.O00000o.O0000Oo_2;
import O0000O0o.O0000ooO.O00000o0.O0000Ooo;

/**
 * Cancel action for the first preset dialog. It closes the dialog captured at construction rather
 * than its argument, and saves nothing.
 */
final class DismissDialogAction extends O0000OoO implements O0000Ooo {
    final O00000oo.O000000o.O000000o.O00000o0 dialog;

    DismissDialogAction(O00000oo.O000000o.O000000o.O00000o0 dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object O000000o(Object it) {
        dismissDialog((O00000oo.O000000o.O000000o.O00000o0) it);
        return O0000oO0.O000000o;
    }

    public final void dismissDialog(O00000oo.O000000o.O000000o.O00000o0 it) {
        O0000Oo_2.O00000Oo(it, "it");
        dialog.dismiss();
    }
}
