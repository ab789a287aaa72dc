package com.selsalor.freepods.util;

// Common base type of ListRequest, ListResponse and EmptyResult.
public abstract class BaseResult {
    private BaseResult() {
    }

    /**
     * This is the only constructor subclasses can reach. The marker is ignored, so null is passed.
     */
    public BaseResult(O0000O0o.O0000ooO.O00000o.O0000O0o_2 marker) {
        this();
    }

}
