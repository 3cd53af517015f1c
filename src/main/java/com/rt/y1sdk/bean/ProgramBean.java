package com.rt.y1sdk.bean;

/**
 * Program information of the scale board; only the CRC text is kept.
 */
public class ProgramBean {
    private String crc;

    public void setCrc(String crc) {
        this.crc = crc;
    }
}
