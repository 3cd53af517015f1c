package com.tbruyelle.tld.enumbean;

/**
 * What a packet asks for: the low four bits of its transfer code.
 */
public enum TDTransferType {
    READ(0x1),
    WRITE(0x2),
    DELETE(0x3),
    DELETE_ALL(0x4);

    private final int value;

    TDTransferType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * @return the type of the code, or null for a code of none
     */
    public static TDTransferType fromValue(int value) {
        for (TDTransferType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
