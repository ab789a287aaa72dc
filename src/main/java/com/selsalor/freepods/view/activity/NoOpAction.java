/*
 * A zero-argument Kotlin function whose invoke does nothing and returns Unit. The one shared
 * INSTANCE is referenced by EmptyClickListener.
 */
package com.selsalor.freepods.view.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
