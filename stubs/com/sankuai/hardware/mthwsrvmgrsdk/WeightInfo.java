// Stand-in for the MeiTuan hardware service SDK (no registry serves it): one weight reading.
package com.sankuai.hardware.mthwsrvmgrsdk;

public class WeightInfo {
    private final double netWeight;
    private final boolean stable;

    public WeightInfo(double netWeight, boolean stable) {
        this.netWeight = netWeight;
        this.stable = stable;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public boolean isStable() {
        return stable;
    }
}
