package com.selsalor.freepods.util;

// Common base type of ListRequest, ListResponse and EmptyResult.
public abstract class BaseResult {
    private BaseResult() {
    }

    /**
     * This is the only constructor subclasses can reach. The marker is ignored, so null is passed.
     */
    public BaseResult(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

}
