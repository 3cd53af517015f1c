package com.mitator.scale.weight_printer.library.devices.scale.tps655p.bean;

/**
 * A full status frame: weight and tare as text in kg, and one-character flags ("1" set).
 */
public class AllWeightData {
    public String weight;
    public String unint;
    public String traceweight;
    public String weight_Is_Positive;
    public String stable_flag;
    public String zero_flag;
    public String trace_flag;
    public String over_flag;

    @Override
    public String toString() {
        return "AllWeightData{" + "weight='" + weight + '\'' + ", traceweight='" + traceweight + '\''
                + ", positive=" + weight_Is_Positive + ", stable=" + stable_flag + ", zero=" + zero_flag
                + ", trace=" + trace_flag + ", over=" + over_flag + '}';
    }
}
