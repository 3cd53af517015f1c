package com.mitator.scale.weight_printer.library;

import android.graphics.Bitmap;

/**
 * Receives the printer's state. Callbacks come on the thread that prints or on the driver's own.
 */
public interface SFPrinterListener {
    /**
     * 打印机打开成功
     */
    void onOpenSuccess();

    /**
     * 开始打印
     */
    void onPrintStart(Bitmap bitmap);

    /**
     * 打印完成
     */
    void onPrintCompleted();

    /**
     * 打印提示（缺纸、标签未取走等）
     */
    void onPrintTips(String tips);

    /**
     * 打印机错误
     */
    void onPrinterError(SFPrinterErrorInfo error);
}
