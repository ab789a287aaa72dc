/*
 * A dialog click listener that does nothing, shared through INSTANCE as the action dialog's cancel
 * handler; the dialog still closes on its own.
 */
package com.selsalor.freepods.view.activity;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    EmptyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NoOpAction noOpAction = NoOpAction.INSTANCE;
    }
}
