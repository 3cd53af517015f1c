// Stand-in for the MeiTuan hardware service SDK (no registry serves it). The service is another
// app's; without it this stand-in behaves as a device that has no scale and no printer attached:
// init succeeds, the scale reports unsupported, printing fails through the callback.
package com.sankuai.hardware.mthwsrvmgrsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MTHardwareCenter {
    private static final MTHardwareCenter INSTANCE = new MTHardwareCenter();
    private final List<WeightListener> weightListeners = new ArrayList<>();

    public interface OnHSInitCallback {
        void OnHSInitResult(boolean success);
    }

    public static MTHardwareCenter get() {
        return INSTANCE;
    }

    public void init(Context context, OnHSInitCallback callback) {
        if (callback != null) callback.OnHSInitResult(true);
    }

    public synchronized int registerWeightListener(WeightListener listener) {
        if (listener == null) return -1;
        if (!weightListeners.contains(listener)) weightListeners.add(listener);
        return 0;
    }

    public synchronized int unregisterWeightListener(WeightListener listener) {
        return weightListeners.remove(listener) ? 0 : -1;
    }

    public String getScaleSDKVersion() {
        return "stand-in";
    }

    public boolean isScaleSupported() {
        return false;
    }

    public boolean isScaleConnected() {
        return false;
    }

    public int doTaring() {
        return -1;
    }

    public int forceZeroing() {
        return -1;
    }

    public int getPrinterStatus() {
        return -1;
    }

    public boolean isPrinterConnected() {
        return false;
    }

    public int print(byte[] data, IPrintCallback callback) {
        if (callback != null) {
            try {
                callback.onFailure(-1, "printer not connected");
            } catch (android.os.RemoteException ignored) {
            }
        }
        return -1;
    }

    public synchronized void release() {
        weightListeners.clear();
    }
}
