package com.selsalor.freepods.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RequestCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final Continuation owner;

    public RequestCallback(Continuation owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException unless the argument is a BaseResult or null.
        handle((BaseResult) o);
        return Unit.INSTANCE;
    }

    // Resumes the waiting continuation with the delivered result.
    public final void handle(BaseResult it) {
        // Every delivered result, EmptyResult included, resumes the same owner.
        Continuation continuation = owner;
        // A successful kotlin.Result is the value itself.
        continuation.resumeWith(it);
    }
}
