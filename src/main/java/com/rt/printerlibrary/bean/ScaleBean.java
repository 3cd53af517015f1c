/*
 * Carries one weight frame from the scale as plain fields with getters and setters. The
 * constructor calls InitScaleBean, and a caller can call it again to reset the object before
 * filling it from the next frame. The reset sets every field back except version, which keeps its
 * last value. The tare type, version, error and weight-data fields have setters but no getters, so
 * they can be read only through toString.
 */
package com.rt.printerlibrary.bean;

/**
 * One weight frame of the scale, as ScaleUtils reads it. Weight and tare are in the scale's units
 * (dotNumbers decimals); a tare of -1 means none was sent.
 */
public class ScaleBean {
    /**
     * This is a whole number. Read with dotNumbers decimals, 1234 with dotNumbers 2 is 12.34.
     */
    private int weight;
    /**
     * The sign is kept apart from weight; it starts true and InitScaleBean sets it back to true.
     */
    private boolean plus = true;
    private int dotNumbers;
    private int stableSign;
    private int zeroSign;
    private int underLoad;
    private int overLoad;
    private int tareWeight;
    private int tareWeightType;
    private String version;
    private boolean weightIsError;
    private boolean isWeightData;

    public ScaleBean() {
        InitScaleBean();
    }

    public void InitScaleBean() {
        weight = 0;
        plus = true;
        dotNumbers = 0;
        stableSign = 0;
        zeroSign = 0;
        underLoad = 0;
        overLoad = 0;
        // Setting tare back to -1 on reset keeps a frame that sends no tare from showing the
        // previous frame's tare.
        tareWeight = -1;
        tareWeightType = 0;
        weightIsError = false;
        isWeightData = false;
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

    public int getZeroSign() {
        return zeroSign;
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

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeightIsError(boolean weightIsError) {
        this.weightIsError = weightIsError;
    }

    public void setisWeightData(boolean isWeightData) {
        this.isWeightData = isWeightData;
    }

    /**
     * Every field is printed, including the ones that have no getter.
     */
    @Override
    public String toString() {
        return "ScaleBean{" + "weight=" + weight + ", plus=" + plus + ", dot=" + dotNumbers + ", stable=" + stableSign
                + ", zero=" + zeroSign + ", under=" + underLoad + ", over=" + overLoad + ", tare=" + tareWeight
                + ", type=" + tareWeightType + ", version=" + version + ", error=" + weightIsError + ", weightData=" + isWeightData + '}';
    }

    /**
     * Program information of the scale board.
     */
    public static class ProgramBean {
        /**
         * The crc is stored as given, with no format check, and stays null until it is set.
         */
        private String crc;

        public String getCrc() {
            return crc;
        }

        public void setCrc(String crc) {
            this.crc = crc;
        }

        @Override
        public String toString() {
            return "ProgramBean{" + "crc='" + crc + '\'' + '}';
        }
    }
}
