/*
 * Runnable wrapper for a Kotlin Function0. Each run calls the block once and throws if its result
 * is null.
 */
package com.selsalor.freepods.view.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class InvokeBlockTask implements Runnable {
   private final Function0 block;

   InvokeBlockTask(Function0 block) {
      this.block = block;
   }

   @Override
   public final void run() {
      Intrinsics.checkExpressionValueIsNotNull(this.block.invoke(), "invoke(...)");
   }
}
