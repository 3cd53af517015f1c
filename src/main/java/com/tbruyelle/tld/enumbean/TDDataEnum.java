package com.tbruyelle.tld.enumbean;

/**
 * The data a packet carries, from the data code of its header.
 */
public enum TDDataEnum {
    /**
     * Products.
     */
    PLU(0xCF),
    /**
     * Additional texts.
     */
    ACC(0xD1),
    /**
     * Short additional texts (B-plus only).
     */
    ACCS(0xD2),
    /**
     * Traceability codes.
     */
    TRACE(0xF3);

    private final int value;

    TDDataEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * @return the data of the code, or null for a code of none. ACCS exists only in the B-plus
     * protocols.
     */
    public static TDDataEnum fromValue(int value, TDProtocolType protocolType) {
        for (TDDataEnum data : values()) {
            if (data.value == value) {
                if (data == ACCS && protocolType != TDProtocolType.BPRO && protocolType != TDProtocolType.BCOM) {
                    return null;
                }
                return data;
            }
        }
        return null;
    }
}
