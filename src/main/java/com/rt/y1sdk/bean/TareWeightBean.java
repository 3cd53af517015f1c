package com.rt.y1sdk.bean;

/**
 * Tare read from the scale board, in kg.
 */
public class TareWeightBean {
    private float tareWeight;

    public void setTareWeight(float tareWeight) {
        this.tareWeight = tareWeight;
    }
}
