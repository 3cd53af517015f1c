/*
 * Holds one decoded weight frame with getters and setters. The constructor and InitScaleBean put
 * it back to an empty reading, so one bean can be filled again for each frame.
 */
package com.rt.y1sdk.bean;

/**
 * One weight frame of the scale board. weight and tareWeight are the raw digits; dotNumbers says
 * where the decimal point goes. The flags are 1 when set.
 */
public class ScalesBean {
    private int weight;
    /**
     * The sign is kept apart from the digits; true means positive.
     */
    private boolean plus = true;
    private int dotNumbers;
    /**
     * Flag fields are ints, 1 when set and 0 after a reset.
     */
    private int stableSign;
    private int zeroSign;
    private int underLoad;
    private int overLoad;
    private int tareWeight;
    private int tareWeightType;
    /**
     * InitScaleBean does not touch version, so it keeps its last value across resets.
     */
    private int version;
    private boolean weightIsError;

    /**
     * Calling InitScaleBean here makes a new bean start with tare -1, not the int default 0.
     */
    public ScalesBean() {
        InitScaleBean();
    }

    /**
     * Back to an empty reading: weight 0, positive, no flags, no tare (-1).
     */
    public void InitScaleBean() {
        weight = 0;
        plus = true;
        dotNumbers = 0;
        stableSign = 0;
        zeroSign = 0;
        underLoad = 0;
        overLoad = 0;
        // -1 marks no tare, so a tare of 0 stays distinct from no tare.
        tareWeight = -1;
        tareWeightType = 0;
        weightIsError = false;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isPlus() {
        return plus;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public int getDotNumbers() {
        return dotNumbers;
    }

    public void setDotNumbers(int dotNumbers) {
        this.dotNumbers = dotNumbers;
    }

    public int getStableSign() {
        return stableSign;
    }

    public void setStableSign(int stableSign) {
        this.stableSign = stableSign;
    }

    public void setZeroSign(int zeroSign) {
        this.zeroSign = zeroSign;
    }

    public int getUnderLoad() {
        return underLoad;
    }

    public void setUnderLoad(int underLoad) {
        this.underLoad = underLoad;
    }

    public int getOverLoad() {
        return overLoad;
    }

    public void setOverLoad(int overLoad) {
        this.overLoad = overLoad;
    }

    public int getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(int tareWeight) {
        this.tareWeight = tareWeight;
    }

    public void setTareWeightType(int tareWeightType) {
        this.tareWeightType = tareWeightType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isWeightIsError() {
        return weightIsError;
    }

    public void setWeightIsError(boolean weightIsError) {
        this.weightIsError = weightIsError;
    }

    @Override
    public String toString() {
        // Zero sign, tare type and version have no getters, so this is the only place they can be
        // read.
        return "ScalesBean{" + "weight=" + weight + ", plus=" + plus + ", dot=" + dotNumbers + ", stable=" + stableSign
                + ", zero=" + zeroSign + ", under=" + underLoad + ", over=" + overLoad + ", tare=" + tareWeight
                + ", type=" + tareWeightType + ", version=" + version + ", error=" + weightIsError + '}';
    }
}
