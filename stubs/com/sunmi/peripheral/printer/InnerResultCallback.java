// Stand-in for the result callback of the device maker's printer service SDK
// (com.sunmi.peripheral.printer); no registry serves it.
package com.sunmi.peripheral.printer;

public abstract class InnerResultCallback {
    public abstract void onRunResult(boolean isSuccess);

    public abstract void onReturnString(String result);

    public abstract void onRaiseException(int code, String msg);

    /**
     * code 0: done; below 0: failed, with msg.
     */
    public abstract void onPrintResult(int code, String msg);
}
