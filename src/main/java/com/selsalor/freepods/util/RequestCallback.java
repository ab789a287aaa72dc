package com.selsalor.freepods.util;

import O0000O0o.O0000oO0;

public final class RequestCallback extends O0000O0o.O0000ooO.O00000o.O0000OoO implements O0000O0o.O0000ooO.O00000o0.O0000Ooo {

    final O0000O0o.O0000oOo.O00000o_2 owner;

    public RequestCallback(O0000O0o.O0000oOo.O00000o_2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object O000000o(Object o) {
        // The cast throws ClassCastException unless the argument is a BaseResult or null.
        handle((BaseResult) o);
        return O0000oO0.O000000o;
    }

    // Resumes the waiting continuation with the delivered result.
    public final void handle(BaseResult it) {
        // Every delivered result, EmptyResult included, resumes the same owner.
        O0000O0o.O0000oOo.O00000o_2 continuation = owner;
        O0000O0o.O0000OoO.O000000o(it);
        continuation.O000000o(it);
    }
}
