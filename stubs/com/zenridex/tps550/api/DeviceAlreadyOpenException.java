// Stand-in for the TPS550 serial SDK (no registry serves it): thrown when a port is opened twice.
package com.zenridex.tps550.api;

public class DeviceAlreadyOpenException extends Exception {
    public DeviceAlreadyOpenException() {
    }

    public DeviceAlreadyOpenException(String message) {
        super(message);
    }
}
