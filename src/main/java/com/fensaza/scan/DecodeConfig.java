/*
 * Holds the settings that drive barcode decoding: the ZXing hint map, whether each pass also tries
 * the second binarizer, whether the rotated and inverted fallback passes run, and the area of the
 * frame to analyze. Fields are public and read through getters; only setHints has a setter, and it
 * returns this so calls can be chained.
 */
package com.fensaza.scan;

import android.graphics.Rect;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * 二维码解码配置类，用于设置解码相关信息
 */
public class DecodeConfig {

    //解码的参数设置，参见DecodeHintType，value的类型须符合DecodeHintType定义
    public Map<DecodeHintType,Object> hints = ScanHints.DEFAULT_HINTS;
    //是否多码识别，采用连续识别的方式来识别多个二维码
    public boolean multiDecode = true;

    //是否支持反色识别，增加识别强度
    public boolean  supportLuminanceInvert;
    //是否支持反色多码识别
    public boolean supportLuminanceInvertMultiDecode;

    //是否支持识别竖直方向二维码，增加识别强度
    public boolean supportVerticalCode;

    //是否支持竖直方向多码识别
    public boolean supportVerticalCodeMultiDecode;
    /**
     * Null until it is assigned.
     */
    public Rect analyzeAreaRect;

    /**
     * False by default, so scanning uses an area instead of the whole frame.
     */
    public boolean fullAreaScan = false;

    /**
     * Default 0.8.
     */
    public float areaRectRatio = 0.8f;

    /**
     * Zero unless it is assigned, and the same holds for the horizontal offset below.
     */
    public int areaRectVerticalOffset;

    public int areaRectHorizontalOffset;

    public boolean isSupportLuminanceInvertMultiDecode() {
        return supportLuminanceInvertMultiDecode;
    }

    public Rect getAnalyzeAreaRect() {
        return analyzeAreaRect;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isMultiDecode() {
        return multiDecode;
    }

    public boolean isSupportLuminanceInvert() {
        return supportLuminanceInvert;
    }

    public boolean isSupportVerticalCode() {
        return supportVerticalCode;
    }

    public boolean isSupportVerticalCodeMultiDecode() {
        return supportVerticalCodeMultiDecode;
    }

    /**
     * Stores the map itself rather than a copy.
     */
    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }


    /**
     * Lists every field by name for logging.
     */
    @Override
    public String toString() {
        return "DecodeConfig{" +
                "hints=" + hints +
                ", isMultiDecode=" + multiDecode +
                ", isSupportLuminanceInvert=" + supportLuminanceInvert +
                ", isSupportLuminanceInvertMultiDecode=" + supportLuminanceInvertMultiDecode +
                ", isSupportVerticalCode=" + supportVerticalCode +
                ", isSupportVerticalCodeMultiDecode=" + supportVerticalCodeMultiDecode +
                ", analyzeAreaRect=" + analyzeAreaRect +
                ", isFullAreaScan=" + fullAreaScan +
                ", areaRectRatio=" + areaRectRatio +
                ", areaRectVerticalOffset=" + areaRectVerticalOffset +
                ", areaRectHorizontalOffset=" + areaRectHorizontalOffset +
                '}';
    }
}
