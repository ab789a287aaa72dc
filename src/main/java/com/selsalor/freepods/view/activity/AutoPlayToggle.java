/*
 * Keeps the "auto_play" preference in step with a boolean toggle. invoke unboxes the Boolean
 * argument and passes it to applyAutoPlay, which saves the value.
 */
package com.selsalor.freepods.view.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.util.Toasts;

final class AutoPlayToggle extends Lambda implements Function1 {
   public static final AutoPlayToggle INSTANCE = new AutoPlayToggle();

   AutoPlayToggle() {
      super(1);
   }

   @Override
   public Object invoke(Object checked) {
      this.applyAutoPlay(((Boolean)checked).booleanValue());
      return Unit.INSTANCE;
   }

   public final void applyAutoPlay(boolean enabled) {
      // The hint toast appears only when the option is turned on. Turning it off just saves false.
      if(enabled) {
         Toasts.INSTANCE.showShortToast("摘下一只或两只自动暂停，戴上两只继续播放，会有延迟。");
      }

      Prefs.INSTANCE.putBoolean("auto_play", enabled);
   }
}
