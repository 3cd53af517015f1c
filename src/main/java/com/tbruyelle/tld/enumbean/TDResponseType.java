package com.tbruyelle.tld.enumbean;

/**
 * Status words of the answer to a packet. The answer keeps the scale type and control bits of the
 * request (MASK_SCALE_TYPE_CTRL) and sets the result above them.
 */
public enum TDResponseType {
    SUCCESS(0x0000),
    GENERAL_ERROR(0x1000),
    MASK_SCALE_TYPE_CTRL(0x0FFF);

    private final int value;

    TDResponseType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
