package com.rt.printerlibrary.exception;

/**
 * A command could not be built from the given settings.
 */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
