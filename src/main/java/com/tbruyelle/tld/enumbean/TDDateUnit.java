package com.tbruyelle.tld.enumbean;

/**
 * How a product date is given: as a number of days, or as a date.
 */
public enum TDDateUnit {
    DAY("day"),
    DATE("date");

    private final String unit;

    TDDateUnit(String unit) {
        this.unit = unit;
    }

    public String unit() {
        return unit;
    }
}
