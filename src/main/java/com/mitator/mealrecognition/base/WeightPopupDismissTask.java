/*
 * Posted to the UI thread by CopyWeightPrintTask after a run ends, it unchecks the copy-weight
 * popup's base-paper box if that popup exists.
 */
package com.mitator.mealrecognition.base;

import com.mitator.mealrecognition.mvp.popup.PopupCopyWeightProduct;

class WeightPopupDismissTask implements Runnable {
    private final CopyWeightPrintTask task;

    WeightPopupDismissTask(CopyWeightPrintTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PopupCopyWeightProduct popupWindow = task.listener.viewModel.popupCopyWeightProduct;
        if (popupWindow != null)
            popupWindow.uncheckBasePaper();
    }
}
