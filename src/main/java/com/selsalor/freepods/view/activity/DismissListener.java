/*
 * Dialog button listener that closes the dialog it belongs to.
 */
package com.selsalor.freepods.view.activity;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    final static DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
