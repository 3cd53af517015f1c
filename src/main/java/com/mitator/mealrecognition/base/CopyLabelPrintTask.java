/*
 * Prints a run of prepackaged-item labels on the print executor after PrePackageInputListener
 * accepts a count between one and the view model's maximum. It shares three values with that
 * listener through the view model: the interrupt flag, the continuous-printing flag and the
 * base-paper setting. The listener raises the interrupt when a new request arrives mid-run. When
 * this task ends, it clears the running flag and the base-paper setting, then resets the popup's
 * base-paper checkbox on the UI thread.
 */
package com.mitator.mealrecognition.base;

import com.fensaza.common.ToastUtil;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;

import java.util.Calendar;

class CopyLabelPrintTask implements Runnable {

    final PrePackageInputListener listener;
    private final int labelCount;
    private WeightPrinterBean printerBean;
    private final boolean withBasePaperPrint;

    CopyLabelPrintTask(PrePackageInputListener listener, int labelCount) {
        this.listener = listener;
        this.labelCount = labelCount;
        this.printerBean = listener.viewModel.getWeightPrinterBean();
        // The base-paper choice is captured here because the shared field can change between
        // queuing and running, for example when the previous run resets it at its end.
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
        AppMethods.logInfo("copyLabelPrint isZKYT: " + listener.withBasePaper);
        for (i = 1; i <= labelCount; i++)
            listener.viewModel.feedbackException(printerBean);
        long oldTime = Calendar.getInstance().getTimeInMillis();
        // the counter is advanced before each pass; a failed print steps it back to retry the same copy
        i = 1;
        // For example, labelCount 3 with no failures gives three passes, with i reading 2, 3 and 4
        // inside the body.
        while (i++ <= labelCount) {
            AppMethods.logInfo(String.format("copyLabelPrint 1, %d/%d: ", i, labelCount));
            if (listener.viewModel.getPrintInterruptFlag().get()) {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.continuous_checkout_interruption));
                break;
            }
            AppMethods.logInfo(String.format("copyLabelPrint 2, %d/%d: ", i, labelCount));
            try {
                // A null bean is replaced by a fresh printLabel result; otherwise the same bean is
                // printed again.
                if (printerBean == null || (i <= 1))
                    printerBean = listener.viewModel.printLabel();
                else
                    listener.viewModel.doPrintLabel(printerBean);
                if (printerBean.printOk) {
                    listener.viewModel.resetRecognizeStatus(true, true);
                    oldTime = Calendar.getInstance().getTimeInMillis();
                    AppMethods.logInfo(String.format("copyLabelPrint ok, %d/%d: ", i, labelCount));
                } else {
                    // A failed print is retried only when this listener allows base paper but the
                    // shared base-paper flag is off; otherwise the copy counts as done. Retries
                    // give up once 10000 ms pass without a success, counted from the last success
                    // or from just before the loop.
                    if (listener.withBasePaper && !listener.viewModel.mIsWithBasePaperPrint) {
                        if (Calendar.getInstance().getTimeInMillis() - oldTime >= 10000) {
                            AppMethods.logInfo("copyLabelPrint over 10s");
                            break;
                        }
                        --i;
                        AppMethods.logInfo(String.format("copyLabelPrint try, %d/%d: ", i, labelCount));
                    }
                }
                // The task waits PAPER_SPEED ms between passes, retries included.
                Thread.sleep(listener.viewModel.PAPER_SPEED);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                AppMethods.logInfo(String.format("copyLabelPrint error, %d/%d: %s", i, labelCount, e));
                break;
            }
        }
        // Every break from the loop lands here (interrupt, timeout or exception), so the shared
        // flags are released however the run ended.
        listener.viewModel.mIsWithBasePaperPrint =  false;
        listener.viewModel.getContinuousPrintingFlag().set(false);
        listener.viewModel.activity.runOnUiThread(new PrePackagePopupDismissTask(this));
    }

}
