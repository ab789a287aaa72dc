/*
 * Dialog button listener that does nothing, so the dialog's default click handling is all that
 * happens.
 */
package com.selsalor.freepods.view.activity;

import android.content.DialogInterface;

final class CancelNoOpListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    final static CancelNoOpListener instance = new CancelNoOpListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // no op
    }
}
