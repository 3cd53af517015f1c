package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.io.File;

import ValneVex.ScalesOS.ScalesSDK;
import ValneVex.ScalesOS.WeightInfo;

/**
 * YiJiaYi scale, through the ScalesOS module (ScalesSDK, which needs its native library). The
 * module reports each reading to the listener.
 */
public class SFScaleYiJiaYi extends SFBaseScale {
    public static SFScaleYiJiaYi instance;
    public static final Object lock = new Object();
    public final Context context;
    public ScalesSDK scalesSDK;

    public SFScaleYiJiaYi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SFScaleYiJiaYi getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleYiJiaYi(context);
            }
            return instance;
        }
    }

    @Override
    public void openScale(SFScaleParam param) {
        this.scaleParam = param;
        String path = getSerialPath(param);
        try {
            scalesSDK = ScalesSDK.getInstance(context, new ScalesSDK.WeightChangedListener() {
                @Override
                public void onWeightChanged(WeightInfo info) {
                    notifyWeightChange(info);
                }
            });
            if (!scalesSDK.Open(new File(path))) {
                reportError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(path));
                return;
            }
            scaleOpened = true;
            if (scaleListener != null) scaleListener.onOpenSuccess();
        } catch (Throwable e) {
            SFWPMethods.printLogE("scale yijiayi open exception:", e);
            reportError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(path + " " + e.getMessage()));
        }
    }

    @Override
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        WeightInfo data = (WeightInfo) obj;
        double weight = SFWPMethods.convertWeightFormat(data.netWeight);
        SFScaleWeightInfo info = new SFScaleWeightInfo();
        info.setWeightOriginalData(data);
        info.setScaleWeight(weight);
        info.setTareWeight(tareWeight);
        info.setOverload(data.isOverload);
        info.setAbnormal(data.isOverload);
        info.setStable(data.isStable && SFWPMethods.isDoubleEqual(weight, lastWeight));
        lastWeight = weight;
        return info;
    }

    @Override
    public void setZero() {
        try {
            if (scalesSDK == null || scalesSDK.Zero() != 0) {
                reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(""));
            }
        } catch (Throwable e) {
            reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public void closeScale() {
        super.closeScale();
        try {
            if (scalesSDK != null) scalesSDK.Close();
        } catch (Throwable e) {
            SFWPMethods.printLogE("scale yijiayi close exception:", e);
        }
        scalesSDK = null;
    }
}
