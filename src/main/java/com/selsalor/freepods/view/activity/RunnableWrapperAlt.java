/*
 * Wraps a Runnable as a zero-argument Kotlin function reference. Calling invoke runs the Runnable
 * through the stored receiver and returns Unit. Name, owner and JVM signature report the target as
 * Runnable.run for Kotlin reflection.
 */
package com.selsalor.freepods.view.activity;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KDeclarationContainer;

final class RunnableWrapperAlt extends FunctionReference implements Function0 {

    RunnableWrapperAlt(Runnable runnable) {
        // The Runnable is kept as the receiver. Arity 0 matches Function0.
        super(0, runnable);
    }

    @Override
    public Object invoke() {
        this.invokeRunnable();
        return Unit.INSTANCE;
    }

    public final void invokeRunnable() {
        ((Runnable) this.receiver).run();
    }

    @Override
    public final String getName() {
        return "run";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Runnable.class);
    }

    @Override
    public final String getSignature() {
        return "run()V";
    }
}
