/*
 * Checked exception wrapping a message or a cause, which callers must catch or declare.
 */
package com.mitator.mealrecognition.exception;

public class FeatureDBNotFoundException extends Exception {

    public FeatureDBNotFoundException(String message) {
        super(message);
    }

    public FeatureDBNotFoundException(Throwable cause) {
        super(cause);
    }
}
