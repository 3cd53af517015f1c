/*
 * Connects a TianBo C20 scale. openScale, run on the main looper, gets a ScaleSerialUtil for the
 * serial path and starts it with a callback that passes each WeightData to notifyWeightChange.
 * convertWeightInfo turns that WeightData into a kg weight and a stable flag. setZero sends the
 * util's zero command, and closeScale releases the util.
 */
package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.mitator.scale.weight_printer.library.devices.scale.tps655p.bean.WeightData;
import com.mitator.scale.weight_printer.library.devices.scale.tps655p.util.ScaleSerialUtil;

/**
 * TianBo C20 scale, read through ScaleSerialUtil. The util posts its frames to a handler of the
 * thread that builds it, so it is built and opened on the main looper.
 */
public class SFScaleTianBoC20 extends SFBaseScale {
    public static SFScaleTianBoC20 instance;
    public static final Object lock = new Object();
    public ScaleSerialUtil scaleSerialUtil;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SFScaleTianBoC20(Context context) {
    }

    public static SFScaleTianBoC20 getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleTianBoC20(context);
            }
            return instance;
        }
    }

    @Override
    public void openScale(SFScaleParam param) {
        this.scaleParam = param;
        // The path is resolved on the calling thread, before the post.
        final String path = getSerialPath(param);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                scaleSerialUtil = ScaleSerialUtil.getInstance(path);
                boolean ok = scaleSerialUtil.initNLXSerial(new ScaleSerialUtil.RecvDataCallback() {
                    @Override
                    public void onRecvData(WeightData weightData) {
                        notifyWeightChange(weightData);
                    }
                });
                SFWPMethods.printLogI("scale c20 open:" + path + ", result:" + ok);
                // Only a successful init marks the scale opened, which setZero requires. A failed
                // init reports an open error with the path instead.
                if (ok) {
                    scaleOpened = true;
                    if (scaleListener != null) scaleListener.onOpenSuccess();
                } else {
                    reportError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(path));
                }
            }
        });
    }

    @Override
    public void closeScale() {
        // Drops an open still waiting on the main looper, so it cannot start the util after this
        // close.
        mainHandler.removeCallbacksAndMessages(null);
        super.closeScale();
        // Stays null until the first posted open has run.
        if (scaleSerialUtil != null) {
            scaleSerialUtil.release();
        }
    }

    @Override
    public void setZero() {
        if (scaleSerialUtil == null || !scaleOpened) {
            reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(""));
            return;
        }
        scaleSerialUtil.sendCommand(scaleSerialUtil.cmd_zero);
    }

    /**
     * Status "S" is a stable frame; the weight is in kg.
     */
    @Override
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        WeightData data = (WeightData) obj;
        double weight = SFWPMethods.convertWeightFormat(data.weight);
        SFScaleWeightInfo info = new SFScaleWeightInfo();
        info.setWeightOriginalData(data);
        info.setScaleWeight(weight);
        info.setTareWeight(tareWeight);
        // A null status counts as not stable. Stable also needs the same weight as the previous
        // frame, so a new weight is stable only from its second "S" frame onward.
        info.setStable("S".equals(data.status) && SFWPMethods.isDoubleEqual(weight, lastWeight));
        lastWeight = weight;
        return info;
    }
}
