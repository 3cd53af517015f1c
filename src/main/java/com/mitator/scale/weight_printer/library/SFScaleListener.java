package com.mitator.scale.weight_printer.library;

/**
 * Receives the scale's state. Callbacks come on the driver's reading thread.
 */
public interface SFScaleListener {
    /**
     * 秤打开成功
     */
    void onOpenSuccess();

    /**
     * 秤错误
     */
    void onError(SFScaleErrorInfo errorInfo);

    /**
     * 每次收到重量
     */
    void onWeighDataChanged(SFScaleWeightInfo weightInfo);

    /**
     * 重量变为稳定时
     */
    void onWeighDataStabled(SFScaleWeightInfo weightInfo);
}
