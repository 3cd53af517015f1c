/*
 * Posted to the UI thread by CopyLabelPrintTask after a run ends, it unchecks the prepackage
 * popup's base-paper box if that popup exists.
 */
package com.mitator.mealrecognition.base;

import com.mitator.mealrecognition.mvp.popup.PopupPrePackagePcsProduct;

class PrePackagePopupDismissTask implements Runnable {
    private final CopyLabelPrintTask task;

    PrePackagePopupDismissTask(CopyLabelPrintTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PopupPrePackagePcsProduct popupWindow = task.listener.viewModel.popupPrePackagePcsProduct;
        if (popupWindow != null)
            popupWindow.uncheckBasePaper();
    }
}
