// Stand-in for the printer service SDK of the device maker (com.imin.printer); no registry serves it.
package com.imin.printer;

public interface InitPrinterCallback {
    void onConnected();

    void onDisconnected();
}
