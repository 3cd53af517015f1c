/*
 * Prints a run of identical weighed-item labels on the print executor for CopyWeightInputListener.
 * Each pass reuses the printer bean captured when the task was built rather than making a new
 * label. It shares the interrupt, continuous-printing and base-paper state with the listener
 * through the view model. When it ends it clears the running flag and base-paper setting, then
 * unchecks the popup's base-paper box on the UI thread.
 */
package com.mitator.mealrecognition.base;

import com.fensaza.common.ToastUtil;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

import java.util.Calendar;

class CopyWeightPrintTask implements Runnable {
    
    final CopyWeightInputListener listener;
    private final int copyCount;
    private WeightPrinterBean printerBean;
    private final boolean withBasePaperPrint;

    CopyWeightPrintTask(CopyWeightInputListener listener, int copyCount) {
        this.listener = listener;
        this.copyCount = copyCount;
        this.printerBean = listener.viewModel.getWeightPrinterBean();
        // If the captured bean is null, reading printOk throws, and the general catch below ends
        // the run.
        this.withBasePaperPrint = listener.viewModel.mIsWithBasePaperPrint;
    }

    @Override
    public void run() {
        // Copy runs take turns on the print thread. The stop that this entry raised was for the
        // run before it, which has ended and reset the running flag and the base-paper choice.
        listener.viewModel.getPrintInterruptFlag().set(false);
        listener.viewModel.getContinuousPrintingFlag().set(true);
        listener.viewModel.mIsWithBasePaperPrint = withBasePaperPrint;
        int i;
        long oldTime = Calendar.getInstance().getTimeInMillis();
        for (i = 1; i <= copyCount; i++)
            listener.viewModel.feedbackException(printerBean);
        // the counter is advanced before each pass; a failed print steps it back to retry the same copy
        i = 1;
        // For example, copyCount 3 with every print succeeding runs three passes, with i reading
        // 2, 3 and 4 inside the body.
        while (i++ <= copyCount) {
            AppMethods.logInfo(String.format("copyLabelPrint 1, %d/%d: ", i, copyCount));
            if (listener.viewModel.getPrintInterruptFlag().get()) {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.continuous_checkout_interruption));
                break;
            }
            AppMethods.logInfo(String.format("copyLabelPrint 2, %d/%d: ", i, copyCount));
            try {
                listener.viewModel.doPrintLabel(printerBean);
                if (printerBean.printOk) {
                    oldTime = Calendar.getInstance().getTimeInMillis();
                    AppMethods.logInfo(String.format("copyLabelPrint ok, %d/%d: ", i, copyCount));
                } else {
                    // A failure is retried only when base paper is allowed here but the shared
                    // base-paper flag is off. After 10000 ms with no success, counted since the
                    // last one or since the start, the run gives up.
                    if (listener.withBasePaper && !listener.viewModel.mIsWithBasePaperPrint) {
                        if (Calendar.getInstance().getTimeInMillis() - oldTime >= 10000) {
                            AppMethods.logInfo("copyLabelPrint over 10s");
                            break;
                        }
                        --i;
                        AppMethods.logInfo(String.format("copyLabelPrint try, %d/%d: ", i, copyCount));
                    }
                }
                Thread.sleep(listener.viewModel.PAPER_SPEED);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                AppMethods.logInfo(String.format("copyLabelPrint error, %d/%d: %s", i, copyCount, e));
                break;
            }
        }
        // All exits from the loop reach this point, so the shared flags are released however the
        // run ended.
        listener.viewModel.mIsWithBasePaperPrint =  false;
        listener.viewModel.getContinuousPrintingFlag().set(false);
        listener.viewModel.activity.runOnUiThread(new WeightPopupDismissTask(this));
    }

}
