/*
 * Dialog button listener that saves three checkbox states from shared BooleanRef holders into
 * Prefs and then closes the dialog. It reads whatever values the holders contain at click time.
 */
package com.selsalor.freepods.view.activity;

import kotlin.jvm.internal.Ref.BooleanRef;

import android.content.DialogInterface;

import com.selsalor.freepods.util.Prefs;

final class SaveChoiceStatesListener implements DialogInterface.OnClickListener {
    final BooleanRef leftState;
    final BooleanRef rightState;
    final BooleanRef caseState;

    SaveChoiceStatesListener(BooleanRef left, BooleanRef right, BooleanRef caseRef) {
        this.leftState = left;
        this.rightState = right;
        this.caseState = caseRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Values are read at click time, so any changes made by a choice listener that shares
        // these refs are included.
        Prefs.companion.putBoolean("left_choice_state", leftState.element);
        Prefs.companion.putBoolean("right_choice_state", rightState.element);
        Prefs.companion.putBoolean("case_choice_state", caseState.element);
        // Dismissal comes after all three writes, so closing the dialog never skips saving.
        dialogInterface.dismiss();
    }
}
