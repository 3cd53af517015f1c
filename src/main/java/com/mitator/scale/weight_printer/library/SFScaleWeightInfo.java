/*
 * Holds one weight reading from the scale: the raw weight, the tare, the net weight derived from
 * them, its text form, a piece count and status flags. The raw weight and piece count are rounded
 * to three decimals on the way in through SFWPMethods.convertWeightFormat. The net weight and its
 * string change only when updateWeight runs, so callers set the raw weight and tare first and then
 * call updateWeight. The no-argument constructor goes through reset, and the copy constructor
 * takes every field of another instance, including the weight unit.
 */
package com.mitator.scale.weight_printer.library;

import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;
import com.mitator.scale.weight_printer.library.devices.SFUnionType;

import java.io.Serializable;

public class SFScaleWeightInfo implements Serializable {
    private boolean isStable;//是否稳定

    public double getPcsCount() {
        // A stored count of zero or below reads as 1, so a count of 0 or -2 yields 1.
        return (pcsCount <= 0) ? 1 : pcsCount;
    }

    public double getScaleWeight() {
        return scaleWeight;
    }

    public String getTag() {
        return tag;
    }

    public double getTareWeight() {
        return tareWeight;
    }

    public double getWeight() {
        return weight;
    }

    public String getWeightStr() {
        return weightStr;
    }

    public boolean isAbnormal() {
        return isAbnormal;
    }

    public boolean isOverload() {
        return isOverload;
    }

    public boolean isStable() {
        return isStable;
    }

    public boolean isUnderLoad() {
        return isUnderLoad;
    }

    /**
     * tareWeight is not cleared here, so a tare set earlier still applies in the next
     * updateWeight.
     */
    public void reset() {
        scaleWeight = 0;
        weight = 0;
        weightStr = "0.000";
        isStable = false;
        tag = "";
        pcsCount = 1;
        isAbnormal = false;
        isOverload = false;
        isUnderLoad = false;

        // weightUnit has no getter or setter here, so only reset and the copy constructor write
        // it.
        weightUnit = WEIGHT_UNIT_KG;
    }

    public void setAbnormal(boolean abnormal) {
        isAbnormal = abnormal;
    }

    public void setOverload(boolean overload) {
        isOverload = overload;
    }

    public void setPcsCount(double pcsCount) {
        this.pcsCount = SFWPMethods.convertWeightFormat(pcsCount);
    }

    public void setScaleWeight(double scaleWeight) {
        this.scaleWeight = SFWPMethods.convertWeightFormat(scaleWeight);
    }

    public void setStable(boolean stable) {
        isStable = stable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Unlike the raw weight, the tare is stored without rounding; updateWeight rounds the
     * difference instead.
     */
    public void setTareWeight(double tareWeight) {
        this.tareWeight = tareWeight;
    }

    public void setUnderLoad(boolean underLoad) {
        isUnderLoad = underLoad;
    }

    public void setWeightStr(String weightStr) {
        this.weightStr = weightStr;
    }

    public void setWeightOriginalData(Object weightOriginalData) {
    }

    @Override
    public String toString() {
        return "SFWeightInfo{" +
                "isStable=" + isStable +
                ", weight=" + weight +
                ", scaleWeight=" + scaleWeight +
                ", tareWeight=" + tareWeight +
                ", weightStr='" + weightStr + '\'' +
                ", pcsCount=" + pcsCount +
                ", tag='" + tag + '\'' +
                ", isAbnormal='" + isAbnormal + '\'' +
                ", isOverload='" + isOverload + '\'' +
                ", isUnderLoad='" + isUnderLoad + '\'' +
                '}';
    }

    public void updateWeight() {
        // Reads the process-wide device chosen by SFDeviceType when that class loads, so the same
        // reading can give a different net weight on different hardware.
        if (SFDeviceType.getCurrentDevice().scaleType.equals(SFScaleType.UNION_RONGDA)
                ||SFDeviceType.getCurrentDevice().scaleType.equals(SFScaleType.SCALE_RONGDA)
                ||SFDeviceType.getCurrentDevice().unionType.equals(SFUnionType.SCALE_UNION_RD_Y3L)) {
            // On these devices the scale reading is used as the net weight and tareWeight is
            // ignored.
            weight = SFWPMethods.convertWeightFormat(scaleWeight);
        } else {
            // Example: scaleWeight 1.235 and tareWeight 0.2 give a double just above 1.035, which
            // rounds back to 1.035.
            weight = SFWPMethods.convertWeightFormat(scaleWeight - tareWeight);
        }

        // The string is formatted through DecimalFormat with three decimals, so a net weight of
        // 2.5 becomes "2.500".
        setWeightStr(SFWPMethods.roundByScale(weight, 3));
    }

    private double scaleWeight;//称的到的重量
    private double tareWeight;//皮重
    private double weight;//重量
    private String weightStr;// 当前重量
    private double pcsCount;// 数量
    private String tag;
    private boolean isAbnormal;// 秤是否异常
    private boolean isOverload;// 是否超载
    private boolean isUnderLoad;// 是否欠载

    private String weightUnit;

    public SFScaleWeightInfo() {
        reset();
    }

    /**
     * Field-by-field copy that does not recompute weight, so the new instance keeps whatever net
     * weight rhs last computed.
     */
    public SFScaleWeightInfo(SFScaleWeightInfo rhs) {
        isStable = rhs.isStable;
        weight = rhs.weight;
        weightStr = rhs.weightStr;
        scaleWeight = rhs.scaleWeight;
        tareWeight = rhs.tareWeight;
        pcsCount = rhs.pcsCount;
        tag = rhs.tag;
        isAbnormal = rhs.isAbnormal;
        isOverload = rhs.isOverload;
        isUnderLoad = rhs.isUnderLoad;

        weightUnit = rhs.weightUnit;
    }

    public static final String WEIGHT_UNIT_KG = "kg";
    public static final String WEIGHT_UNIT_500G = "500g";
}
