/*
 * Static checks that throw IllegalArgumentException or NullPointerException carrying the caller's
 * message.
 */
package com.x.m.r.internal;

public final class Preconditions {

    private Preconditions() {
        throw new AssertionError("No instances.");
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Returns its argument, so a caller can check and assign in one expression.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

}
