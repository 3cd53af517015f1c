/*
 * Handles the copy-weight popup's input. It scales the typed weight according to the display unit
 * and writes it into the view model's current weight data. If the label count is in range, it
 * queues a CopyWeightPrintTask on the print executor. A new request during an active run raises
 * the shared interrupt flag, so that run stops at its next pass.
 */
package com.mitator.mealrecognition.base;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.popup.PopupCopyWeightProduct;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

class CopyWeightInputListener implements PopupCopyWeightProduct.SFPopupInputFinishListener {

    final BaseCustomViewModel viewModel;
    final boolean withBasePaper;
    private final String weightUnit;

    CopyWeightInputListener(BaseCustomViewModel viewModel, boolean withBasePaper, String weightUnit) {
        this.viewModel = viewModel;
        this.withBasePaper = withBasePaper;
        this.weightUnit = weightUnit;
    }

    void printWeightCopies(int labelCount) {
        ProductCache.printExecutor.execute(new CopyWeightPrintTask(this, labelCount));
    }

    @Override
    public void onTextInputFinished(double weight, int labelCount, boolean withBasePaper) {
        // The interrupt is cleared first and raised only while a run is active, so an idle printer
        // is left with a clear flag.
        viewModel.getPrintInterruptFlag().set(false);
        if (viewModel.getContinuousPrintingFlag().get())
            viewModel.getPrintInterruptFlag().set(true);
        SFScaleWeightInfo weightInfo = viewModel.getCurrentWeightData();
        // Base paper is used only when both this listener and the popup's checkbox allow it.
        viewModel.mIsWithBasePaperPrint = this.withBasePaper && withBasePaper;
        weightInfo.setStable(true);
        // For example, 250 in grams becomes 0.25 and 3 in jin becomes 1.5. In the kg2 unit the
        // value is divided by 1000 only when a positive minimum specified weight exceeds the
        // current weight times 1000; a minimum of 50 against a weight of 0.02 (20) qualifies.
        if (weightUnit.equals(AppMethods.getStringRes(R.string.g)))
            weight /= 1000;
        else if (weightUnit.equals(AppMethods.getStringRes(R.string.jin)))
            weight /= 2;
        else if (weightUnit.equals(AppMethods.getStringRes(R.string.kg2)) &&
                SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight() > 0 &&
                SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight() > viewModel.mWeightInfo.getWeight() * 1000) {
            weight /= 1000;
        }
        weightInfo.setScaleWeight(weight);
        weightInfo.updateWeight();
        viewModel.setWeightData(weightInfo);
        viewModel.getCurrentWeightData().setScaleWeight(weight);

        if (labelCount > 0 && labelCount <= viewModel.MAX_PAPER_COUNT) {
            // The flag is set before queuing, so a second input that arrives while this task still
            // waits in the executor also raises the interrupt.
            viewModel.getContinuousPrintingFlag().set(true);
            printWeightCopies(labelCount);
        } else {
            viewModel.mIsWithBasePaperPrint = false;
            viewModel.popupCopyWeightProduct.uncheckBasePaper();
            ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.number_of_consecutive_checkouts_cannot_exceed_15), "" + viewModel.MAX_PAPER_COUNT));
        }
    }

}
