package com.mitator.label_engine.library;

/**
 * Error codes of the label engine. setMessage keeps a detail text on the code and returns it, so
 * a throw site can write new SFLabelException(SFLabelErrorCode.X.setMessage(detail)).
 */
public enum SFLabelErrorCode {
    UNKNOWN(-1, "unknown error"),
    PARAM_EMPTY(-2, "param is empty"),
    EMPTY_LABEL_FILE(-3, "label file is empty"),
    ERROR_LABEL(-4, "label not found"),
    ERROR_MULTI_LABEL(-5, "multi product label not found"),
    ERROR_BARCODE_FIELD_EMPTY(-6, "barcode field is empty"),
    ERROR_BARCODE_OVERFLOW(-7, "barcode field overflow");

    public final int code;
    public final String desc;
    public String message;

    SFLabelErrorCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
        this.message = desc;
    }

    public SFLabelErrorCode setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
