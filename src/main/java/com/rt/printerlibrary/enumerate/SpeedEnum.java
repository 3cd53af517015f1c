package com.rt.printerlibrary.enumerate;

/**
 * Label print speed, from slowest to fastest (TSC SPEED value, inches per second).
 */
public enum SpeedEnum {
    SPEED_0(1),
    SPEED_1(2),
    SPEED_2(3),
    SPEED_3(4),
    SPEED_4(5);

    private final int value;

    SpeedEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
