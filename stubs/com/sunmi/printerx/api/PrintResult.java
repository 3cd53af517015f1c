// Stand-in for the print result callback of the device maker's printer SDK (com.sunmi.printerx); no
// registry serves it.
package com.sunmi.printerx.api;

public interface PrintResult {
    /**
     * code 0: printed; any other code: failed, with message.
     */
    void onResult(int code, String message);
}
