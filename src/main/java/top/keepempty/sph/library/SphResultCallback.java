/*
 * Callbacks for data sent and received over a serial port, plus a completion signal.
 */
package top.keepempty.sph.library;

import com.fensaza.serial.SerialData;

/**
 * 接收数据回调
 */

public interface SphResultCallback {
    void onSendData(SerialData fE13Data);

    void onReceiveData(SerialData fE13Data);

    void onComplete();
}
