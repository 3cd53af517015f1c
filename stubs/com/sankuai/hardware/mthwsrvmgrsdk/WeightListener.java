// Stand-in for the MeiTuan hardware service SDK (no registry serves it): weight callbacks.
package com.sankuai.hardware.mthwsrvmgrsdk;

public interface WeightListener {
    void onError(int errorCode, String errorMsg);

    void onWeightChange(WeightInfo weightInfo);
}
