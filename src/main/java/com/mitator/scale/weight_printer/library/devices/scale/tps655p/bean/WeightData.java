package com.mitator.scale.weight_printer.library.devices.scale.tps655p.bean;

/**
 * One weight frame: status "S" stable or "U" unstable, weight in the unit given.
 */
public class WeightData {
    public String status;
    public float weight;
    public String unint;

    @Override
    public String toString() {
        return "WeightData{" + "status='" + status + '\'' + ", weight=" + weight + ", unint='" + unint + '\'' + '}';
    }
}
