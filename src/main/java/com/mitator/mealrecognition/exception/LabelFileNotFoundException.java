/*
 * Checked exception that callers must catch or declare, built from a message or a cause.
 */
package com.mitator.mealrecognition.exception;

public class LabelFileNotFoundException extends Exception {

    public LabelFileNotFoundException(String message) {
        super(message);
    }

    public LabelFileNotFoundException(Throwable cause) {
        super(cause);
    }
}
