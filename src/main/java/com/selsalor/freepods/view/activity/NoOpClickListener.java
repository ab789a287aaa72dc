/*
 * Shared dialog button listener whose onClick ignores both the dialog and the button index, so the
 * click itself does nothing.
 */
package com.selsalor.freepods.view.activity;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
