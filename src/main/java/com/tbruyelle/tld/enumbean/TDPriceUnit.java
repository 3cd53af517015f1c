package com.tbruyelle.tld.enumbean;

/**
 * The price unit of a B-plus item, from its UnitOfMeasureCode: weight units are priced by weight
 * (0; B-plus sends kilograms as "KGM"), anything else by piece (1).
 */
public enum TDPriceUnit {
    WEIGHT(0),
    PIECE(1);

    private final int value;

    TDPriceUnit(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static TDPriceUnit fromUnit(String unit) {
        if (unit == null) {
            return WEIGHT;
        }
        String u = unit.trim().toUpperCase();
        if (u.isEmpty() || "KGM".equals(u) || "KG".equals(u) || "G".equals(u) || "100G".equals(u) || "500G".equals(u)
                || "LB".equals(u) || "OZ".equals(u) || "JIN".equals(u)) {
            return WEIGHT;
        }
        return PIECE;
    }
}
