/*
 * Reads the scale board through AclasScaler instead of the base serial reader. openScale builds a
 * new AclasScaler on the configured or default port. Its listener marks the scale open, turns
 * error codes into SFScaleErrorInfo, and passes each reading to notifyWeightChange.
 * convertWeightInfo then reads the WeightInfoNew fields, and the base class reports changes and
 * the stable transition. setZero and closeScale act on that same AclasScaler, which closeAclas
 * drops before each new open.
 */
package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

import com.example.scaler.AclasScaler;
import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

/**
 * Aclas scale board, read through AclasScaler. The other Aclas drivers differ from this one only
 * in the device they stand for.
 */
public class SFScaleAclasV1 extends SFBaseScale {
    /**
     * Each subclass declares its own instance and lock, so each device type keeps a separate
     * singleton.
     */
    public static SFScaleAclasV1 instance;
    public static final Object lock = new Object();
    public AclasScaler aclasScaler;

    public SFScaleAclasV1(Context context) {
    }

    public static SFScaleAclasV1 getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleAclasV1(context);
            }
            return instance;
        }
    }

    @Override
    public void openScale(SFScaleParam param) {
        this.scaleParam = param;
        // Any earlier scaler is closed first, so reopening never leaves two readers on the port.
        closeAclas();
        final String path = getSerialPath(param);
        // The baud rate falls back to 9600 when the parameter is missing or not positive, as in
        // the base serial path.
        int baudRate = (param != null && param.baudRate > 0) ? param.baudRate : 9600;
        SFWPMethods.printLogI("scale aclas open:" + path + ", baud:" + baudRate);
        aclasScaler = new AclasScaler(path, baudRate, new AclasScaler.AclasScalerListener() {
            @Override
            public void onConnected() {
                scaleOpened = true;
                if (scaleListener != null) scaleListener.onOpenSuccess();
            }

            @Override
            public void onDisConnected() {
                // Reported only after a successful connect. closeAclas sets scaleOpened to false
                // before closing, so a deliberate close stays silent.
                if (scaleOpened) reportError(SFScaleErrorInfo.ErrorScaleDisconnect.setExtraInfo(path));
            }

            @Override
            public void onError(int code, String msg) {
                // -2 连接失败, -7 接收超时
                SFScaleErrorInfo error = code == -2 ? SFScaleErrorInfo.ErrorScaleOpen : SFScaleErrorInfo.ErrorScaleDisconnect;
                // Code and message are joined with no separator: code -7 with message "x" gives
                // the path, a space and "-7x".
                reportError(error.setExtraInfo(path + " " + code + msg));
            }

            @Override
            public void onRcvData(AclasScaler.WeightInfoNew info) {
                // notifyWeightChange stores the raw object as weightData, so refreshWeight can
                // convert it again later.
                notifyWeightChange(info);
            }
        });
        aclasScaler.open();
    }

    @Override
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        // Readings here come from onRcvData, either directly or replayed by refreshWeight.
        AclasScaler.WeightInfoNew data = (AclasScaler.WeightInfoNew) obj;
        double weight = SFWPMethods.convertWeightFormat(data.weight);
        SFScaleWeightInfo info = new SFScaleWeightInfo();
        info.setWeightOriginalData(data);
        info.setScaleWeight(weight);
        info.setTareWeight(tareWeight);
        info.setOverload(data.isOverload);
        info.setAbnormal(data.isOverload);
        // Stable needs both the board's flag and the same weight as the previous reading. If 1.230
        // is followed by 1.235 flagged stable, it is still reported unstable; the next stable
        // 1.235 is reported stable.
        info.setStable(data.isStable && SFWPMethods.isDoubleEqual(weight, lastWeight));
        lastWeight = weight;
        return info;
    }

    @Override
    public void setZero() {
        // Zeroing is refused with ErrorScaleZeroError until onConnected has set scaleOpened.
        if (aclasScaler == null || !scaleOpened) {
            reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(""));
            return;
        }
        aclasScaler.zero();
    }

    @Override
    public void closeScale() {
        // The base close resets the report state and the serial fields; the scaler is closed
        // afterwards.
        super.closeScale();
        closeAclas();
    }

    public void closeAclas() {
        if (aclasScaler != null) {
            // The field and the flag are cleared before close, so listener calls that arrive
            // during close see the scale as closed.
            AclasScaler scaler = aclasScaler;
            aclasScaler = null;
            scaleOpened = false;
            scaler.close();
        }
    }
}
