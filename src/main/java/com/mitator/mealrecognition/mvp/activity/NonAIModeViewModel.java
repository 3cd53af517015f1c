/*
 * Drives a weighing-and-labelling screen where the operator picks products from group lists
 * instead of having them detected. runStartupTasks registers the scale and printer listeners on a
 * background executor. Scale callbacks store each reading through applyWeightInfo, then hand it to
 * handleZeroWeight or handleStableWeight, which post status events and may auto-print pre-packaged
 * goods. printLabel checks a click throttle and print guards, may ask for confirmation, then calls
 * doPrintLabel, which feeds the second screen, POS and printer. Printer completion and weight
 * reset both go through resetRecognizeStatus, which reloads the product list for selectedGroup.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.event.ProductListEvent;
import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.product.ProductResultBean;
import com.fensaza.product.ReusableMessage;
import com.fensaza.product.WeightPrinterBean;
import com.google.gson.Gson;
import com.mitator.cameralibrary.service.SFCameraService;
import com.mitator.check.jni.ImageProc;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupDetailBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.utils.ClickThrottle;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterXinYe;
import com.mitator.scale.weight_printer.library.devices.scale.rtv1.RTManage;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionRongDaY3L;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class NonAIModeViewModel extends BaseCustomViewModel {
    /**
     * This class never adds to this list. updateMarketProductUnit republishes it when the search
     * text is non-empty, after patching the matching product's price unit.
     */
    public final ArrayList<MarketProductBean> displayedProducts = new ArrayList<>();
    
    /**
     * "全部" is the value that queryProductsByGroup matches to return every cached product.
     * resetRecognizeStatus reloads the list for whatever group is held here.
     */
    public final ObservableField<String> selectedGroup = new ObservableField<>("全部");

    public NonAIModeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static accessor for the inherited activity field. The startup error dialog uses it to get
     * the activity that hosts the dialog.
     */
    public static FragmentActivity getHostActivity(NonAIModeViewModel viewModel) {
        return viewModel.activity;
    }

    /**
     * A check result of exactly 0 hides arc_fl_mode, and any other value shows it. This touches
     * views, so it must run on the UI thread, which is why callers go through updateModeViewOnUi.
     */
    private void updateModeViewVisibility() {
        if (ImageProc.check(activity) == 0) {
            activity.findViewById(R.id.arc_fl_mode).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.arc_fl_mode).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void runStartupTasks() {
        // Listener registration runs on ProductCache.taskExecutor, off the main thread. The view
        // change at the end is posted back to the UI thread.
        ProductCache.taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    addPrinterListener(printerListener);
                    addScaleListener(scaleListener);
                    // The listeners are added to the inherited lists in every case, but they are
                    // handed to the device manager only when one exists.
                    if (scalePrinterManager != null) {
                        scalePrinterManager.setScalePrinterListener(scaleListener,printerListener);
                    }
                    updateModeViewOnUi();
                } catch (final Exception e) {
                    AppMethods.logException("recognize model run init exception:", e);
                    hideProgress();
                    MessageDialogUtils.showMessageDialog(getHostActivity(NonAIModeViewModel.this),
                            AppMethods.getStringRes(R.string.weight_label_tips),
                            AppMethods.getStringRes(R.string.contact_the_person_in_charge_for_handling),
                            AppMethods.getStringRes(R.string.Display_failure_information),
                            new MessageDialogUtils.DialogButtonClickListener() {
                                @Override
                                public boolean onClick() {
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_text_dialog_message_iden_failed_info) + ":" + Log.getStackTraceString(e));
                                    return false;
                                }
                            }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
                }
            }
        });
        // The base startup is called right after the task is queued, without waiting for it, so
        // the two may run in either order.
        super.runStartupTasks();
    }

    /**
     * The argument must be non-null because equals is called on it. "全部" returns every value of
     * ProductMap, in the map's iteration order. Any other name looks up the group's detail rows
     * and maps each row's PLU to the cached product.
     */
    public ProductResultBean queryProductsByGroup(String marketDesA) {
        ProductResultBean productResultBean = new ProductResultBean();
        List<MarketProductBean> marketProductBeanList = new ArrayList<>();
        // For example, selecting group "全部" with 120 products in the cache publishes all 120
        // products, skipping the database query.
        if (marketDesA.equals("全部")) {
            marketProductBeanList = ProductCache.ProductMap.values().parallelStream().collect(Collectors.toList());
        } else {
            List<MarketProductGroupDetailBean> marketProductGroupDetailBeanList = marketProductGroupDetailDBController.queryByGroupName(marketDesA);
            Log.e("marketProductGroupDetailBeanList",new Gson().toJson(marketProductGroupDetailBeanList));
            for (int j = 0; j < marketProductGroupDetailBeanList.size(); j++) {
                MarketProductBean productBean = ProductCache.ProductMap.get(marketProductGroupDetailBeanList.get(j).getPlu());
                if (!FragmentNavigator.isEmptyText(productBean + "")) {
                    marketProductBeanList.add(productBean);
                }
            }
        }
        Log.e("数据个数：", marketProductBeanList.size() + "");
        // The result carries the current search text and type 17. It is posted with postValue, so
        // this method can be called from background threads such as the printer callback.
        productResultBean.searchText = searchText.get();
        productResultBean.setProducts(marketProductBeanList);
        productResultBean.type = 17;
        getProductResultUpdateMultiEvent().postValue(productResultBean);
        return productResultBean;
    }

    /**
     * There are three weight bands. Above minRecognizeWeight, a non-zero event is posted. At or
     * below 0, the status is reset and zeroed, which also reloads the group list through the
     * override below. Between the two nothing happens: with a threshold of 0.02, a reading of 0.01
     * changes nothing.
     */
    public void handleZeroWeight(SFScaleWeightInfo weightInfo) {
        if (weightInfo.getScaleWeight() > minRecognizeWeight) {
            getWeightZeroSingleEvent().postValue(false);
        } else if (weightInfo.getScaleWeight() <= 0) {
            resetRecognizeStatus(true, true);
        }
    }

    @Override
    public boolean doPrintLabel(WeightPrinterBean printerBean) {
        // The print event is posted before any check, so observers receive it even when the
        // temporary-product rule below refuses to print or an exception occurs.
        getProductPrintMultiEvent().postValue(printerBean);
        try {
            // This value is used only in the log line below.
            boolean isPosOn = AppConfig.PosSettings.isNotNormalSendType();
            SFLabelBitmapParam labelBitmapParam = AppMethods.buildLabelParam(printerBean);
            labelBitmapParam.isBarcodeBy500g = SettingsConfig2.getInstance().getFunctionSettings().getBarcodeBy500g();
            labelBitmapParam.packedDate = printerBean.productBean.getPackedDate();
            AppMethods.logInfo("recognize view model label print param:" + labelBitmapParam
                    + ", product:" + printerBean
                    + ", pos:" + isPosOn
                    + ", inputTotal:" + mInputTotalPrice + ", inputUnit:" + mInputUnitPrice);
            // The second screen is reached through the union POS manager when present, otherwise
            // through the RT factory, otherwise the operator gets a toast.
            if (SettingsConfig2.getInstance().getSystemSettings().getSendDataToSecondScreen()) {
                String showContent = FragmentNavigator.buildScreenContent(printerBean.productBean.getNameTextA(), printerBean.productBean.getPriceYuan() + "", printerBean.getTotalPrice() + "");
                byte[] data = FragmentNavigator.stringToBytes(showContent);
                data = FragmentNavigator.packScreenData(data);
                if (SFUnionRongDaY3L.getInstance(activity).getPosManager() != null) {
                    SFUnionRongDaY3L.getInstance(activity).getPosManager().sendMsgToScale(data);
                    // Removing the pending runnable before re-posting makes each print restart a
                    // single 5000 ms countdown instead of queuing several.
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 5 * 1000);
                } else {
                    if (RTManage.getInstance().getFactory() != null) {
                        RTManage.getInstance().getFactory().sendDataToSecondScreen(data);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, 5 * 1000);
                    } else {
                        ToastUtil.showLongToast("未获取到容大设备");
                    }
                }
            }
            // A product with PLU 0 named "临时商品" is refused here. By this point the second screen
            // has already been updated and the print event posted.
            if (printerBean.productBean.getPluNo() == 0 && printerBean.productBean.getNameTextA().equals("临时商品")) {
                ToastUtil.showLongToast("临时商品，不支持打印");
                return false;
            }
            if (FragmentNavigator.isPosEnabled()) {
                String content = "";
                // When the label parameters carry a barcode format, the POS content is built by
                // LabelBarcodes. Otherwise it comes from the label manager's own barcode data.
                if (!TextUtils.isEmpty(labelBitmapParam.barcodeInfo.barcodeFormat)) {
                    content = LabelBarcodes.buildBarcodeContent(labelBitmapParam);
                } else {
                    content = labelManager.getBarcodeData(labelBitmapParam);
                }
                posManager.sendPos(content);
            }
            // The bitmap is built even when the printer is disabled, because the preview dialog
            // below shows it.
            Bitmap labelBitmap = labelManager.getBitmap(labelBitmapParam);
            if (FragmentNavigator.isPrinterEnabled()) {
                SFPrinterParam printerParam = new SFPrinterParam();
                // For this printer type, the PLU number followed by "\n\r" is sent as the command
                // bytes alongside the bitmap.
                if (SFDeviceType.getCurrentDevice().printerType == SFPrinterType.PRINTER_BPLUS) {
                    printerParam.cmd = (printerBean.productBean.getPluNo() + "\n\r").getBytes(StandardCharsets.UTF_8);
                }
                if (SFDeviceType.getCurrentDevice().printerType.equals(SFPrinterType.PRINTER_XinYe)) {
                    // The offset setting must read "x,y". For example, "8,-4" calls
                    // setReference(8, -4). A value without a second part is skipped.
                    if (SettingsConfig2.getInstance().getLabelSettings().getLableOffset().split(",").length > 1
                            && !FragmentNavigator.isEmptyText(SettingsConfig2.getInstance().getLabelSettings().getLableOffset().split(",")[0])
                            && !FragmentNavigator.isEmptyText(SettingsConfig2.getInstance().getLabelSettings().getLableOffset().split(",")[1])) {
                        // Integer.parseInt throws on a non-numeric part. That exception is caught
                        // below, so a bad offset setting shows the error dialog and no label is
                        // printed.
                        SFPrinterXinYe.getInstance(activity).setReference(Integer.parseInt(SettingsConfig2.getInstance().getLabelSettings().getLableOffset().split(",")[0]), Integer.parseInt(SettingsConfig2.getInstance().getLabelSettings().getLableOffset().split(",")[1]));
                    }
                }
                printerParam.speedRongDa = SettingsConfig2.getInstance().getDeviceSettings().getRdPrinterSpeed();
                scalePrinterManager.printBitmap(printerParam, labelBitmap);
            }
            if (AppConfig.PosSettings.isChooseProductShowLabel()) {
                dialogPrintImage.showImage(labelBitmap);
            }
            playProductVoice(printerBean);
            // Clearing this flag after a successful print lets the next stable weight in
            // pre-package mode trigger an automatic print again.
            mPrePackagePrintFlag = false;
            return true;
        } catch (Exception e) {
            AppMethods.logException("print manager print result exception:", e);
            MessageDialogUtils.showMessageDialog(activity,
                    AppMethods.getStringRes(R.string.weight_text_dialog_error_message),
                    AppMethods.getStringRes(R.string.operation_failed)+e.getMessage(),
                    AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                    null, false, null, null);
            return false;
        }
    }

    /**
     * Holds a copy of the latest stable reading above minRecognizeWeight. onWeighDataChanged
     * resets it when a new reading differs from the stored weight by more than minRecognizeWeight.
     */
    public SFScaleWeightInfo recognizeWeightInfo;

    @Override
    public void initBundleData() {
        super.initBundleData();
    }

    /**
     * Holds the previous stable reading, starting from an empty object. Both scale callbacks
     * measure weight change against it. It is only replaced at the end of onWeighDataStabled.
     */
    public SFScaleWeightInfo lastWeightInfo = new SFScaleWeightInfo();

    public void updateModeViewOnUi() {
        ThreadUtils.runOnUiThread(this::updateModeViewVisibility);
    }

    /**
     * The scale callbacks call this before their zero and stable handlers, so the handlers read
     * the new value through getCurrentWeightData().
     */
    public void applyWeightInfo(SFScaleWeightInfo weightInfo) {
        setWeightData(weightInfo);
        getUpdateWeightInfoMultiEvent().postValue(weightInfo);
    }

    /**
     * In pre-package mode, a stable weight above the threshold prints once. The flag is set before
     * processProductClick, so repeated stable callbacks do not print twice until doPrintLabel or a
     * large weight change clears it.
     */
    public void handleStableWeight(SFScaleWeightInfo weightInfo) {
        if (weightInfo.getScaleWeight() > minRecognizeWeight) {
            if (mPrePackageFlag && !mPrePackagePrintFlag) {
                mPrePackagePrintFlag = true;
                processProductClick();
            }
        } else {
            // A stable weight at or below the threshold clears price edits, refreshes the
            // reset-tare button and signals zero. Only a weight of 0 or less also clears the tips
            // and resets the status.
            resetModifyPriceStatus(true);
            updateResetTareStatus();
            getWeightZeroSingleEvent().postValue(true);
            if (weightInfo.getScaleWeight() <= 0) {
                updateTipsText(null);
                resetRecognizeStatus(true, true);
            }
        }
        // Under-load or overload clears every status flag.
        if (weightInfo.isUnderLoad() || weightInfo.isOverload()) {
            getUpdateScaleStatusMultiEvent().postValue(scaleStatus.setAll(false));
        } else {
            // Otherwise flagOne marks a zero weight, and flagTwo marks a non-zero weight with a
            // positive tare. For example, weight 0.5 with tare 0.1 gives false, true, true.
            scaleStatus.flagOne = AppMethods.isEqualDouble(weightInfo.getScaleWeight(), 0);
            scaleStatus.flagTwo = !scaleStatus.flagOne && scalePrinterManager.getTareWeight() > 0;
            scaleStatus.flagThree = true;
            getUpdateScaleStatusMultiEvent().postValue(scaleStatus);
        }
    }

    public SFPrinterListener printerListener = new SFPrinterListener() {

        @Override
        public void onOpenSuccess() {

        }

        @Override
        public void onPrintStart(Bitmap frame) {

        }

        @Override
        public void onPrintCompleted() {
            // A finished print clears both before-print flags. The status is reset without
            // zeroing, which also reloads the current group's products.
            isWeightOverChangeBeforePrint = false;
            isWeightToZeroBeforePrint = false;
            resetRecognizeStatus(true, false);
            resetModifyPriceStatus(true);
        }

        @Override
        public void onPrinterError(SFPrinterErrorInfo errorInfo) {
            // Printer errors are shown as error tips rather than a dialog.
            updateTipsText(ReusableMessage.obtain(errorInfo.toString(), true));
        }

        @Override
        public void onPrintTips(String tips) {
            ToastUtil.showShortToast(tips);
        }
    };
    
    public SFScaleListener scaleListener = new SFScaleListener() {
        @Override
        public void onError(SFScaleErrorInfo scaleErrorInfo) {
            updateTipsText(ReusableMessage.obtain(scaleErrorInfo.toString(), true));
        }

        @Override
        public void onOpenSuccess() {
            // The stored tare is divided by 1000 before it is applied, so a setting of 150 becomes
            // 0.15. The result is kept in tempTareWeightKg as well.
            int rawTareWeight = SettingsConfig2.getInstance().getDeviceSettings().getTare();
            tempTareWeightKg = rawTareWeight / 1000.0;
            scalePrinterManager.setTareWeight(tempTareWeightKg);
        }

        @Override
        public void onWeighDataChanged(SFScaleWeightInfo weightInfo) {
            // Every moving reading first clears all status flags. Only onWeighDataStabled, through
            // handleStableWeight, sets them again.
            getUpdateScaleStatusMultiEvent().postValue(scaleStatus.setAll(false));
            if (mPrePackageFlag) {
                // This check runs only in pre-package mode and uses a strict comparison. With a
                // threshold of 20, the limit is 0.02. A previous stable weight of 0.500 and a new
                // reading of 0.530 differ by 0.03, which marks a change and re-arms automatic
                // printing.
                double diff = Math.abs(lastWeightInfo.getScaleWeight() - weightInfo.getScaleWeight());
                if (diff > printWeightChangeThreshold / 1000.0f) {
                    isWeightOverChangeBeforePrint = true;
                    mPrePackagePrintFlag = false;
                }
            }
            // The difference is taken against the stored weight before applyWeightInfo overwrites
            // it. Reversing that order would always compare the reading with itself.
            double recognizeDiff = Math.abs(weightInfo.getScaleWeight() - getCurrentWeightData().getScaleWeight());
            if (recognizeDiff > minRecognizeWeight) {
                if (recognizeWeightInfo != null) {
                    recognizeWeightInfo.reset();
                }
            }
            // A reading at or below printZeroErrorWeight/1000 marks that the scale returned to
            // zero. In this class only onPrintCompleted clears that mark.
            if (weightInfo.getScaleWeight() <= printZeroErrorWeight / 1000.0f) {
                isWeightToZeroBeforePrint = true;
            }
            applyWeightInfo(weightInfo);
            handleZeroWeight(getCurrentWeightData());
            // Without a price-edit popup there is nothing further to update. When a popup exists
            // and is showing, it receives the weight on the UI thread.
            if (modifyProductPopupInput == null) {
                return;
            }
            if (modifyProductPopupInput.isShowing()) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modifyProductPopupInput.onWeightUpdated(getCurrentWeightData());
                    }
                });
            }
        }

        @Override
        public void onWeighDataStabled(SFScaleWeightInfo weightInfo) {
            // This check runs only outside pre-package mode and uses >=, so a change exactly equal
            // to the threshold counts here, unlike in onWeighDataChanged.
            if (!mPrePackageFlag) {
                double diff = Math.abs(lastWeightInfo.getScaleWeight() - weightInfo.getScaleWeight());
                if (diff >= printWeightChangeThreshold / 1000.0f) {
                    isWeightOverChangeBeforePrint = true;
                    mPrePackagePrintFlag = false;
                }
            }
            applyWeightInfo(weightInfo);
            handleStableWeight(getCurrentWeightData());
            if (weightInfo.getScaleWeight() > minRecognizeWeight) {
                // A copy is stored so that later changes to the callback's object do not alter the
                // snapshot.
                recognizeWeightInfo = new SFScaleWeightInfo(weightInfo);
            }
            if (modifyProductPopupInput != null && modifyProductPopupInput.isShowing()) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modifyProductPopupInput.onWeightUpdated(getCurrentWeightData());
                    }
                });
            }
            // This assignment comes last so that the comparisons above use the previous stable
            // value. It keeps the callback's object itself, not a copy.
            lastWeightInfo = weightInfo;
        }

    };

    @Override
    public void onCleared() {
        super.onCleared();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppMethods.logInfo("recognize view model pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // On resume, a running camera service is stopped.
            if (ServiceUtils.isServiceRunning(SFCameraService.class)) {
                App.getInstance().stopService(new Intent(App.getInstance(), SFCameraService.class));
            }
            // Re-register the scale and printer listeners when the settings ask for it
            if (SettingsConfig2.getInstance().getSystemSettings().isResetScalePrinterListener()) {
                Log.e("重启监听","");
                addScaleListener(scaleListener);
                addPrinterListener(printerListener);
                scalePrinterManager.setScalePrinterListener(scaleListener, printerListener);
                // The setting is cleared after re-registering, so the listeners are re-added once
                // per request rather than on every resume.
                SettingsConfig2.getInstance().getSystemSettings().setResetScalePrinterListener(false);
            }
        } catch (Exception e) {
            AppMethods.logError("noAiMode  onDestroy SFCameraService==" + e.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The reset-tare button event is true whenever the manager's tare is non-zero.
     */
    public void updateResetTareStatus() {
        if (AppMethods.isEqualDouble(scalePrinterManager.getTareWeight(), 0)) {
            getQuickFunctionResetTareViewSingleEvent().postValue(false);
        } else {
            getQuickFunctionResetTareViewSingleEvent().postValue(true);
        }
    }

    @Override
    public synchronized WeightPrinterBean printLabel() {
        // Clicks less than 700 ms apart are rejected with a toast and a null return.
        if (ClickThrottle.isFastClick(700)) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_printing_interval_short));
            return null;
        }
        // Print guards are checked twice: first without a bean, then on the bean after its price
        // and weight data are refreshed.
        if (showInvalidPrintStatus()) {
            return null;
        }
        final WeightPrinterBean printerBean = getWeightPrinterBean();
        updatePrintInfo(printerBean.productBean, printerBean.weightInfo);
        if (showInvalidPrintStatus(printerBean)) {
            return null;
        }
        // Goods not priced per "pcs" ask for confirmation in several cases: when scale or net
        // weight is at or below weightPrompt, when the reading is unstable or abnormal, or when
        // the total is below pricePrompt. Per-piece goods are checked only against pricePrompt.
        if (!"pcs".equals(printerBean.productBean.getPriceUnitDesA())) {
            if ((printerBean.weightInfo.getScaleWeight() <= weightPrompt)
                    || (printerBean.weightInfo.getWeight() <= weightPrompt)
                    || !printerBean.weightInfo.isStable()
                    || printerBean.weightInfo.isAbnormal()
                    || printerBean.getTotalPrice() < pricePrompt) {
                String tips = "\t" + AppMethods.getStringRes(R.string.weight_tips_current_weight) + ":" + printerBean.weightInfo.getWeight() + " kg"
                        + "\n\t" + AppMethods.getStringRes(R.string.weight_tips_current_total_price) + ":" + printerBean.getTotalPrice()
                        + " " + SettingsConfig2.getInstance().getPriceSettings().getAppPriceShowUnit()
                        + "\n\t" + AppMethods.getStringRes(R.string.weight_tips_whether_print) + "?";
                MessageDialogUtils.showMessageDialog(activity, 
                        AppMethods.getStringRes(R.string.weight_tips_protect_print),
                        tips,
                        AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                        new MessageDialogUtils.DialogButtonClickListener() {
                            @Override
                            public boolean onClick() {
                                doPrintLabel(printerBean);
                                return false;
                            }
                        }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
                // The bean is returned while the dialog is still open, so a non-null result does
                // not mean a label was printed. Printing happens only if the operator confirms.
                return printerBean;
            }
        } else {
            if (printerBean.getTotalPrice() < pricePrompt) {
                String tips = "\t" + AppMethods.getStringRes(R.string.weight_tips_current_weight) + ":" + printerBean.weightInfo.getWeight() + " kg"
                        + "\n\t" + AppMethods.getStringRes(R.string.weight_tips_current_total_price) + ":" + printerBean.getTotalPrice()
                        + " " + SettingsConfig2.getInstance().getPriceSettings().getAppPriceShowUnit()
                        + "\n\t" + AppMethods.getStringRes(R.string.weight_tips_whether_print) + "?";

                MessageDialogUtils.showMessageDialog(activity,
                        AppMethods.getStringRes(R.string.weight_tips_protect_print),
                        tips,
                        AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                        new MessageDialogUtils.DialogButtonClickListener() {
                            @Override
                            public boolean onClick() {
                                doPrintLabel(printerBean);
                                return false;
                            }
                        }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
                return printerBean;
            }
        }
        // The boolean from doPrintLabel is ignored. Callers get the bean whether or not printing
        // succeeded.
        doPrintLabel(printerBean);
        return printerBean;
    }

    @Override
    public void reloadSettings() {
        super.reloadSettings();
    }

    @Override
    public void resetRecognizeStatus(boolean resetResult, boolean toZero) {
        super.resetRecognizeStatus(resetResult, toZero);
        // After the base reset, the visible product list is rebuilt for the selected group.
        queryProductsByGroup(selectedGroup.get());
    }

    @Override
    public void updateMarketProductUnit(MarketProductBean marketProductBean) {
        // The unit price is converted while the old unit is still set. Then the unit toggles:
        // "pcs" becomes unit 0 with the app's second price unit, and anything else becomes unit 1
        // with "pcs".
        marketProductBean.setUnitPriceA(FragmentNavigator.convertUnitPrice(marketProductBean));
        if ("pcs".equals(marketProductBean.getPriceUnitDesA())) {
            marketProductBean.setPriceUnitA(0);
            marketProductBean.setPriceUnitDesA(AppConfig.PriceSettings.getAppPriceUnit2());
        } else {
            marketProductBean.setPriceUnitA(1);
            marketProductBean.setPriceUnitDesA("pcs");
        }
        // The database write runs on dbExecutor in the background, while the in-memory cache below
        // is updated at once.
        ProductCache.dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                marketProductDBController.updateProduct(marketProductBean);
            }
        });
        ProductCache.ProductMap.put(String.valueOf(marketProductBean.getPluNo()), marketProductBean);
        ProductResultBean productResultBean = new ProductResultBean();
        // With a search active, the displayed list is patched and republished as type 16.
        // Otherwise all products are re-read from the database and published as type 32. The
        // background write may not have finished yet, so the matching row's price unit is set in
        // the loaded list.
        if (!FragmentNavigator.isEmptyText(searchText.get())) {
            for (int i = 0; i < displayedProducts.size(); i++) {
                if (displayedProducts.get(i).getPluNo() == marketProductBean.getPluNo()) {
                    displayedProducts.get(i).setPriceUnitA(marketProductBean.getPriceUnitA());
                    break;
                }
            }
            productResultBean.setProducts(displayedProducts);
            productResultBean.type = 16;
            productResultBean.searchText = searchText.get();
        } else {
            List<MarketProductBean> productBeanList = marketProductDBController.queryAll();
            for (int i = 0; i < productBeanList.size(); i++) {
                if (productBeanList.get(i).getPluNo() == marketProductBean.getPluNo()) {
                    productBeanList.get(i).setPriceUnitA(marketProductBean.getPriceUnitA());
                    break;
                }
            }
            productResultBean.setProducts(productBeanList);
            productResultBean.type = 32;
            productResultBean.searchText = "";
        }
        getProductResultUpdateMultiEvent().setValue(productResultBean);
        List<MarketProductBean> productBeanList = new ArrayList<>();
        productBeanList.add(marketProductBean);
        // The changed product is sent on its own in a one-item list, both to the event bus and,
        // when the setting is on, to the mini-program upload.
        EventBusManager.postEvent(new ProductListEvent(productBeanList));
        if (SettingsConfig2.getInstance().getFunctionSettings().getCommunicateWithMicroProgram()) {
            uploadProductToMicroProgram(productBeanList);
        }
    }
}
