/*
 * Applies a piece count typed into the popup to the current weight data, then recomputes the unit
 * price in the listener's modify mode.
 */
package com.mitator.mealrecognition.base;

import com.fensaza.database.GreenDaoManager;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.mvp.popup.SFPopupInput;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

class PcsCountInputListener implements SFPopupInput.SFPopupInputFinishListener<Double> {

    final BaseCustomViewModel viewModel;
    final MarketProductBean product;
    private final SFScaleWeightInfo weightInfo;
    private final ModifyProductPopupInput.ModifyMode mode;

    PcsCountInputListener(BaseCustomViewModel viewModel, MarketProductBean product, SFScaleWeightInfo weightInfo, ModifyProductPopupInput.ModifyMode mode) {
        this.viewModel = viewModel;
        this.product = product;
        this.weightInfo = weightInfo;
        this.mode = mode;
    }

    @Override
    public void onTextInputFinished(Double pcsCount) {
        // An empty entry counts as one piece.
        if (pcsCount == null) {
            pcsCount = 1d;
        }
        // A count of exactly one records the weight on the scale as the product's fixed weight,
        // unless the test database exists. The save then runs on a new thread alongside the price
        // update below.
        if (pcsCount == 1 && !GreenDaoManager.isTestDbExists()) {
            product.setFixWeight(weightInfo.getWeight());
            new Thread(new FixWeightSaveTask(this)).start();
        }
        viewModel.getCurrentWeightData().setPcsCount(pcsCount);
        viewModel.modifyUnitPrice(mode);
    }

}
