/*
 * An unchecked exception that carries an SFLabelErrorCode and builds its message as the code, a
 * colon, then the code's message.
 */
package com.mitator.label_engine.library;

public class SFLabelException extends RuntimeException {

    public final SFLabelErrorCode errorCode;

    public SFLabelException(SFLabelErrorCode errorCode) {
        super(errorCode.code + ":" + errorCode.message);
        this.errorCode = errorCode;
    }

    public SFLabelErrorCode getErrorCode() {
        return errorCode;
    }
}
