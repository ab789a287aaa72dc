/*
 * Saves a boolean toggle to the "notify_show_state" preference. invoke unboxes the Boolean
 * argument and passes it to applyNotifyShow.
 */
package com.selsalor.freepods.view.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.selsalor.freepods.util.Prefs;

final class NotifyShowToggle extends Lambda implements Function1 {
   public static final NotifyShowToggle INSTANCE = new NotifyShowToggle();

   NotifyShowToggle() {
      super(1);
   }

   @Override
   public Object invoke(Object checked) {
      this.applyNotifyShow(((Boolean)checked).booleanValue());
      return Unit.INSTANCE;
   }

   /**
    * Only the preference is written. Unlike the master listener in NotifyActivity, this sends no
    * broadcast and changes no switchers.
    */
   public final void applyNotifyShow(boolean enabled) {
      Prefs.INSTANCE.putBoolean("notify_show_state", enabled);
   }
}
