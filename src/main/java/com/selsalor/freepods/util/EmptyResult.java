/*
 * Holds one shared BaseResult instance, built once in the static initializer; the constructor is
 * private.
 */
package com.selsalor.freepods.util;

public final class EmptyResult extends BaseResult {
    public static final EmptyResult instance;

    static {
        EmptyResult emptyResult = new EmptyResult();
        instance = emptyResult;
    }

    private EmptyResult() {
        super(null);
    }

}
