package com.tbruyelle.tld.enumbean;

/**
 * Date formats a product record selects by a four-bit code (0 means no date).
 */
public enum TDDateFormat {
    YYYY_MM_DD(1, "yyyy-MM-dd"),
    YY_MM_DD(2, "yy-MM-dd"),
    DD_MM_YYYY(3, "dd-MM-yyyy"),
    DD_MM_YY(4, "dd-MM-yy"),
    MM_DD_YYYY(5, "MM-dd-yyyy"),
    MM_DD_YY(6, "MM-dd-yy"),
    YYYY_MM_DD_HH_MM(7, "yyyy-MM-dd HH:mm"),
    MM_DD(8, "MM-dd"),
    HH_MM(9, "HH:mm");

    private final int value;
    private final String format;

    TDDateFormat(int value, String format) {
        this.value = value;
        this.format = format;
    }

    public int value() {
        return value;
    }

    /**
     * The SimpleDateFormat pattern.
     */
    public String format() {
        return format;
    }

    /**
     * @return the format of the code, or null for a code of none
     */
    public static TDDateFormat fromValue(int value) {
        for (TDDateFormat f : values()) {
            if (f.value == value) {
                return f;
            }
        }
        return null;
    }
}
