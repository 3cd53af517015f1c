package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.zentetor.weightsdk.protocal.ZentetorProtocal;
import com.zentetor.weightsdk.util.SerialPortUtil;

import java.io.File;

/**
 * ZenteTor (QH) scale board, read through SerialPortUtil and ZentetorProtocal.
 */
public class SFScaleZenteTor extends SFBaseScale {
    public static SFScaleZenteTor instance;
    public static final Object lock = new Object();
    public SerialPortUtil serialPortUtil;

    public SFScaleZenteTor(Context context) {
    }

    public static SFScaleZenteTor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleZenteTor(context);
            }
            return instance;
        }
    }

    @Override
    public void openScale(SFScaleParam param) {
        this.scaleParam = param;
        String path = getSerialPath(param);
        int baudRate = (param != null && param.baudRate > 0) ? param.baudRate : 9600;
        if (serialPortUtil != null) serialPortUtil.closeSerialPort();
        // The port is checked here first, so a missing or locked port is reported with its path.
        File device = new File(path);
        if (!device.exists() || !device.canRead() || !device.canWrite()) {
            reportError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(path));
            return;
        }
        serialPortUtil = new SerialPortUtil(0);
        serialPortUtil.setZenteTorWeightListener(new ZentetorProtocal.ZenteTorWeightListener() {
            @Override
            public void onWeightChanged(double weightKg, boolean stable, boolean overload) {
                notifyWeightChange(new Object[]{weightKg, stable, overload});
            }

            @Override
            public void onDataError(String frame) {
                reportError(SFScaleErrorInfo.ErrorScaleDataError.setExtraInfo(frame));
            }
        });
        serialPortUtil.openSerialPort(path, baudRate);
        scaleOpened = true;
        SFWPMethods.printLogI("scale zentetor open:" + path);
        if (scaleListener != null) scaleListener.onOpenSuccess();
    }

    @Override
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        Object[] data = (Object[]) obj;
        double weight = SFWPMethods.convertWeightFormat((Double) data[0]);
        SFScaleWeightInfo info = new SFScaleWeightInfo();
        info.setWeightOriginalData(obj);
        info.setScaleWeight(weight);
        info.setTareWeight(tareWeight);
        info.setOverload((Boolean) data[2]);
        info.setAbnormal((Boolean) data[2]);
        info.setStable((Boolean) data[1] && SFWPMethods.isDoubleEqual(weight, lastWeight));
        lastWeight = weight;
        return info;
    }

    @Override
    public void setZero() {
        try {
            serialPortUtil.setZero();
        } catch (Throwable e) {
            reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public void closeScale() {
        super.closeScale();
        if (serialPortUtil != null) {
            serialPortUtil.closeSerialPort();
            serialPortUtil = null;
        }
    }
}
