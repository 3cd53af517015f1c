package com.mitator.scale.weight_printer.library.devices.union;

import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.scale.SFBaseScale;

/**
 * A device that is scale and printer at once. Weighing is reported as on SFBaseScale; the SDK of
 * each device opens the scale, so openScale here only keeps the parameters.
 */
public abstract class SFBaseUnion extends SFBaseScale {
    public SFPrinterListener printerListener;

    public void setPrinterListener(SFPrinterListener printerListener) {
        this.printerListener = printerListener;
    }

    public abstract void init(SFScaleParam scaleParam, SFPrinterParam printerParam);

    @Override
    public void openScale(SFScaleParam scaleParam) {
        this.scaleParam = scaleParam;
    }

    public abstract int clearTare();

    public abstract void openPrinter();

    public abstract void closePrinter();

    public abstract boolean printLabel(Bitmap bitmap, SFPrinterParam printerParam);

    public abstract void printFeed(SFPrinterParam printerParam);

    public abstract void release();

    /**
     * Raw data of the last reading, for devices that keep it apart from getWeightData.
     */
    public Object getScaleData() {
        return getWeightData();
    }

    public SFScaleWeightInfo parseScaleWeightInfo(Object rawValue) {
        return convertWeightInfo(rawValue);
    }

    /**
     * Parses a reading with parseScaleWeightInfo and reports it.
     */
    public void notifyScaleData(Object rawValue) {
        reportWeight(parseScaleWeightInfo(rawValue));
    }

    @Override
    public void refreshWeight() {
        lastStable = false;
        lastReport = null;
        notifyScaleData(getScaleData());
    }
}
