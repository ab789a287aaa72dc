/*
 * Keeps the "low_battery" preference in step with a boolean toggle. invoke unboxes the Boolean
 * argument and passes it to applyLowBattery, which saves it.
 */
package com.selsalor.freepods.view.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.util.Toasts;

final class LowBatteryToggle extends Lambda implements Function1 {
   public static final LowBatteryToggle INSTANCE = new LowBatteryToggle();

   LowBatteryToggle() {
      super(1);
   }

   @Override
   public Object invoke(Object checked) {
      this.applyLowBattery(((Boolean)checked).booleanValue());
      return Unit.INSTANCE;
   }

   public final void applyLowBattery(boolean enabled) {
      // The explanatory toast is shown only when enabling. Disabling writes false without any
      // message.
      if(enabled) {
         Toasts.INSTANCE.showShortToast("低功耗模式，延长轮询速度，熄屏后关闭摘下暂停等服务。");
      }

      Prefs.INSTANCE.putBoolean("low_battery", enabled);
   }
}
