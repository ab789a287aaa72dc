/*
 * Records the checked state of a three-item multi-choice dialog into three shared BooleanRef
 * holders. Other code that holds the same refs reads the latest choices from them.
 */
package com.selsalor.freepods.view.activity;

import kotlin.jvm.internal.Ref.BooleanRef;

import android.content.DialogInterface;

final class ChoiceStateListener implements DialogInterface.OnMultiChoiceClickListener {
    final BooleanRef leftState;
    final BooleanRef rightState;
    final BooleanRef caseState;

    /**
     * The refs are stored, not copied, so each write lands in the caller's holder objects.
     */
    ChoiceStateListener(BooleanRef left, BooleanRef right, BooleanRef caseRef) {
        this.leftState = left;
        this.rightState = right;
        this.caseState = caseRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        BooleanRef ref;
        // The item index picks the holder: 0 is left, 1 is right, and 2 is case. Any other index
        // matches no case and changes nothing.
        switch (which) {
            case 0:
                ref = leftState;
                ref.element = isChecked;
                break;
            case 1:
                ref = rightState;
                ref.element = isChecked;
                break;
            case 2:
                ref = caseState;
                ref.element = isChecked;
                break;
        }
    }
}
