package com.tbruyelle.shitian.dao;

/**
 * The body of a ShiTian scale's status answer.
 */
public class ScaleResponseBody {

    /**
     * The status byte that leads the answer.
     */
    public enum Status {
        NORMAL_WITHOUT_PLU((byte) 0x00),
        NORMAL_WITH_PLU((byte) 0x01),
        ERROR((byte) 0xFF);

        private final byte code;

        Status(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }
}
