package com.fensaza.jsonutil;

import java.util.Objects;

/**
 * Utility methods to check method arguments.
 */
public final class Preconditions {

    /**
     * @throws IllegalArgumentException unless {@code expression} is true.
     */
    public static void checkArgument(boolean expression) {
        // The exception carries no message, so callers get no hint of which argument failed.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        // Returns the same reference so the check can be used inline, as in wrap().
        return Objects.requireNonNull(reference);
    }
}
