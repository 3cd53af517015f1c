// Stand-in for the TPS550 SDK (no registry serves it): a device operation failed.
package com.zenridex.tps550.api;

public class ZenridexException extends Exception {
    public ZenridexException() {
    }
}
