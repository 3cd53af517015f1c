// Stand-in for the printer states of the printer service SDK (com.gprinter); no registry serves it.
package com.gprinter.protocol;

public enum DeviceStatus {
    NORMAL(0),
    NO_PRINTER(1),
    LACK_PAGER(2),
    COVER_OPEN(4),
    ERROR(8);

    private final int value;

    DeviceStatus(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
