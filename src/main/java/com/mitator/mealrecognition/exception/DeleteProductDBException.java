/*
 * Unchecked exception wrapping a message or a cause, so callers need not declare it.
 */
package com.mitator.mealrecognition.exception;

public class DeleteProductDBException extends RuntimeException {

    public DeleteProductDBException(String message) {
        super(message);
    }

    public DeleteProductDBException(Throwable cause) {
        super(cause);
    }
}
