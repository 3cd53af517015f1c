// Stand-in for the printer service's AIDL callback (com.imin.printer); no registry serves it.
package com.imin.printer;

import android.os.IInterface;

public interface INeoPrinterCallback extends IInterface {
    void onRunResult(boolean isSuccess);

    void onReturnString(String result);

    void onRaiseException(int code, String msg);

    /**
     * code 1: printed; any other code: failed, with msg.
     */
    void onPrintResult(int code, String msg);
}
