package com.rt.printerlibrary.enumerate;

/**
 * Print direction of a label (TSC DIRECTION value).
 */
public enum PrintDirection {
    NORMAL(0),
    REVERSE(1);

    private final int value;

    PrintDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
