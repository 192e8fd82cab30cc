/*
 * Provides RxJava 1 functions that always return true, both backed by one shared ConstantFunction
 * instance.
 */
package com.x.m.r.internal;

import rx.functions.Func0;
import rx.functions.Func1;

public final class Functions {

    private static final ConstantFunction<Boolean> TRUE_VALUE = new ConstantFunction<>(true);

    public static final Func0<Boolean> ALWAYS_TRUE = TRUE_VALUE;
    /**
     * This is the same object as ALWAYS_TRUE seen through its Func1 side by a raw cast; the
     * argument it gets is ignored.
     */
    public static final Func1<Object, Boolean> ALWAYS_TRUE_PREDICATE = (Func1) ALWAYS_TRUE;


    private static final class ConstantFunction<T> implements Func1<Object, T>, Func0<T> {
        private final T value;
        ConstantFunction(T value) {
            this.value = value;
        }
        @Override
        public T call(Object t) {
            return value;
        }
        @Override
        public T call() {
            return value;
        }
    }

    /**
     * Throws even when called through reflection, so no instance can exist.
     */
    private Functions() {
        throw new AssertionError("No instances.");
    }
}
