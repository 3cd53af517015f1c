/*
 * Handles the prepackaged-item popup's input. It stores the piece count on the current weight data
 * and decides whether base paper is used. For a label count from one to MAX_PAPER_COUNT, it queues
 * a CopyLabelPrintTask. A request that arrives during a run raises the shared interrupt flag, so
 * that run stops at its next pass.
 */
package com.mitator.mealrecognition.base;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.popup.PopupPrePackagePcsProduct;

class PrePackageInputListener implements PopupPrePackagePcsProduct.SFPopupInputFinishListener {

    final BaseCustomViewModel viewModel;
    final boolean withBasePaper;

    PrePackageInputListener(BaseCustomViewModel viewModel, boolean withBasePaper) {
        this.viewModel = viewModel;
        this.withBasePaper = withBasePaper;
    }

    void printLabelCopies(int labelCount) {
        ProductCache.printExecutor.execute(new CopyLabelPrintTask(this, labelCount));
    }

    @Override
    public void onTextInputFinished(int pcsCount, int labelCount, boolean withBasePaper) {
        viewModel.getPrintInterruptFlag().set(false);
        if (viewModel.getContinuousPrintingFlag().get())
            viewModel.getPrintInterruptFlag().set(true);
        viewModel.getCurrentWeightData().setPcsCount(pcsCount);
        // Base paper is used only when both this listener and the popup's checkbox allow it.
        viewModel.mIsWithBasePaperPrint = this.withBasePaper && withBasePaper;
        if (labelCount > 0 && labelCount <= viewModel.MAX_PAPER_COUNT) {
            viewModel.getContinuousPrintingFlag().set(true);
            printLabelCopies(labelCount);
        } else {
            // An out-of-range count, zero and negatives included, prints nothing and resets the
            // base-paper state and checkbox.
            viewModel.mIsWithBasePaperPrint = false;
            viewModel.popupPrePackagePcsProduct.uncheckBasePaper();
            ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.number_of_consecutive_checkouts_cannot_exceed_15), "" + viewModel.MAX_PAPER_COUNT));
        }
    }

}
