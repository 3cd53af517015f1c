package com.mitator.scale.weight_printer.library.devices.union;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterZkyt;

/**
 * ZKYT scale and printer in one. The project holds no SDK of its own for it: the scale side
 * reads the shared serial text frames of SFBaseScale, and the printer side is SFPrinterZkyt.
 */
public class SFUnionZKYT extends SFBaseUnion {
    public static SFUnionZKYT instance;
    public static final Object lock = new Object();
    public final SFPrinterZkyt printer;
    public SFPrinterParam printerParam;

    public SFUnionZKYT(Context context) {
        printer = SFPrinterZkyt.getInstance(context);
    }

    public static SFUnionZKYT getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFUnionZKYT(context);
            }
            return instance;
        }
    }

    @Override
    public void init(SFScaleParam scaleParam, SFPrinterParam printerParam) {
        this.printerParam = printerParam;
    }

    @Override
    public void setPrinterListener(SFPrinterListener printerListener) {
        super.setPrinterListener(printerListener);
        printer.setPrinterListener(printerListener);
    }

    @Override
    public void openScale(SFScaleParam scaleParam) {
        super.openScale(scaleParam);
        openSerialScale(scaleParam);
    }

    @Override
    public int clearTare() {
        setTareWeight(0);
        return 0;
    }

    @Override
    public void openPrinter() {
        printer.openPrinter(printerParam);
    }

    @Override
    public void closePrinter() {
        printer.closePrinter();
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam printerParam) {
        return printer.printLabel(bitmap, printerParam);
    }

    @Override
    public void printFeed(SFPrinterParam printerParam) {
        printer.printFeed(printerParam);
    }

    @Override
    public void release() {
        closeScale();
    }
}
