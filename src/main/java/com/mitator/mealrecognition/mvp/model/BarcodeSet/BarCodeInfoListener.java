/*
 * Callback that BarCodeManager calls with the new format after each setCurrentBarCodeSetInfo.
 */
package com.mitator.mealrecognition.mvp.model.BarcodeSet;

/**
 * 当前条码格式变化的通知
 */
public interface BarCodeInfoListener {

    void changed(BarCodeSetInfo barCodeSetInfo);
}
