// Stand-in for the label canvas of the device maker's printer SDK (com.sunmi.printerx); no registry
// serves it. The canvas is drawn on a white bitmap and sent as an ESC/POS raster image and FF to the
// printer's stand-in connection (see PrinterSdk).
package com.sunmi.printerx.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;

import standin.printer.StandInPort;

public class CanvasApi {
    private final StandInPort port;
    private Bitmap page;

    public CanvasApi(StandInPort port) {
        this.port = port;
    }

    public void initCanvas(BaseStyle style) {
        page = Bitmap.createBitmap(Math.max(style.getWidth(), 1), Math.max(style.getHeight(), 1), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
    }

    public void renderBitmap(Bitmap bitmap, BitmapStyle style) {
        if (page == null) return;
        new Canvas(page).drawBitmap(bitmap, style.getPosX(), style.getPosY(), null);
    }

    /**
     * Prints the canvas count times and reports the result before returning.
     */
    public void printCanvas(int count, PrintResult result) {
        if (page == null) {
            result.onResult(-1, "canvas not initialised");
            return;
        }
        byte[] raster = StandInPort.escRaster(page, 0);
        for (int i = 0; i < count; i++) {
            if (port == null || !port.write(raster) || !port.write(new byte[]{0x0C})) {
                result.onResult(-1, "printer not connected");
                return;
            }
        }
        result.onResult(0, "");
    }
}
