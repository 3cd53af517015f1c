package com.mitator.mealrecognition.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PosManager;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.dialog2.PrintImageDialog;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.event.ProductBeanEvent;
import com.fensaza.event.ProductListEvent;
import com.fensaza.event.UplaodMinEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.SoundPoolManager;
import com.fensaza.common.ToastUtil;
import com.fensaza.label.LabelManager;
import com.fensaza.observer.RxObserver;
import com.fensaza.product.WeightPrinterBean;
import com.fensaza.rx.RxSchedulers;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.devices.tts.TTSManager;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.controller.SFProductLossPreventManger;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.service.XbFeatureSyncService;
import com.mitator.mealrecognition.sync.server.server.ServerManager;
import com.mitator.mealrecognition.utils.ClickThrottle;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.scale.sync.product.SFMqUpdateManager;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for scale view models. The price-modify flags, mPrePackageFlag, mHeavyProductFlag and
 * mMultiProductFlag declared at the end decide which print path printProduct takes.
 */
public abstract class BaseCustomViewModel extends BaseViewModel {
    public LabelManager labelManager;
    public ModifyProductPopupInput modifyProductPopupInput;
    public SFProductLossPreventManger productLossPreventManger;
    public com.fensaza.cache.MarketProductStore marketProductDBController;
    public PrintImageDialog dialogPrintImage;
    //操作打印票据的总控制类
    public ProductPrintStatusController productPrintStatusController;
    //商品同步数据管理
    public SFMqUpdateManager productSyncManager;
    public ServerManager serverManager;
    public boolean isPlayName;
    public boolean isPlayPrice;
    public boolean isPlayWeight;
    public XbFeatureSyncService.SyncBinder featureCloudSyncServiceBinder;
    public MarketProductBean mMarketProductBean;
    public SFScaleWeightInfo mWeightInfo;
    public PosManager posManager;
    public SFScalePrinterManager scalePrinterManager;
    public TTSManager ttsManager;
    public boolean tempModifyPriceFlag;
    public final List<WeightPrinterBean> multiProductList = new ArrayList<>();
    public Handler mHandler = new Handler();
    public final ObservableField<String> globalTips = new ObservableField<>(ProductCache.defaultTips);
    public final AtomicBoolean featureSyncScheduled = new AtomicBoolean(false);

    public final FeatureCloudSyncConnection featureCloudSyncServiceConnection = new FeatureCloudSyncConnection();
    /**
     * Set syncOperation before binding. Only SYNC_ONCE starts a sync when the service connects,
     * and NONE just keeps the binder.
     */
    public class FeatureCloudSyncConnection implements ServiceConnection {
        public FeatureCloudSyncOperation syncOperation = FeatureCloudSyncOperation.NONE;
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on connect:" + syncOperation);
            featureCloudSyncServiceBinder = (XbFeatureSyncService.SyncBinder) service;
            if (syncOperation == FeatureCloudSyncOperation.SYNC_ONCE) {
                featureCloudSyncServiceBinder.doSyncOnce();
            }
        }

        /**
         * Clearing the binder here makes onDestroy skip unbindService for a connection that has
         * dropped.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on disconnect");
            featureCloudSyncServiceBinder = null;
        }
    }

    // 永久直接修改单价方法
    public void modifyUnitPricePerm() {
        // Permanent price change. A product with PLU 0 and the temporary product name is rejected
        // before the popup opens.
        if (isNotAllowPriceModify()) {
            return;
        }
        MarketProductBean currentProduct = getCurrentMarketProductData();
        if (currentProduct.getPluNo() == 0 && "临时商品".equals(currentProduct.getNameTextA())) {
            ToastUtil.showLongToast("临时商品，不支持永久改价");
            return;
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        modifyProductPopupInput.promptPermanentPrice(currentProduct,
                currentProduct.getPriceUnitDesA(),
                new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
            @Override
            public void onInputFinish(Double input) {
                AppMethods.logInfo("recognize view model modifyUnitPricePerm input:" + input + ", product:" +
                        currentProduct.getNameTextA() + ", ori_price:" + currentProduct.getUnitPriceA() );
                // The flag and the view reset run before the null check, so a cancelled popup also
                // leaves permanent price-edit mode.
                mModifyPricePermFlag = false;
                getResetModifyPriceViewStatusSingleEvent().postValue(true);
                if (input == null) return;
                // The price is rounded to cents once, so the saved record, the cache, the events
                // and the label all carry the same value.
                double priceYuan = AppMethods.roundToCents(input);
                mInputUnitPrice = priceYuan;
                // Changes a copy, so currentProduct keeps the old price.
                MarketProductBean productBean = new MarketProductBean(currentProduct);
                productBean.setModifyPriceYuan(priceYuan);
                try {
                    // The database write is queued on dbExecutor, while the cache, the events and
                    // the current product are updated at once. Readers can therefore see the new
                    // price before it is saved, and onDestroy cancels this executor.
                    ProductCache.dbExecutor.execute(() -> saveMarketProduct(productBean));
                    // The cache key is the PLU number as a string.
                    ProductCache.ProductMap.put(String.valueOf(productBean.getPluNo()),
                            productBean);
                    EventBusManager.postEvent(new ProductBeanEvent(productBean));
                    List<MarketProductBean> productBeans = new ArrayList<>();
                    productBeans.add(productBean);
                    EventBusManager.postEvent(new ProductListEvent(productBeans));
                    setMarketProductData(productBean);
                    WeightPrinterBean productBean1 = getWeightPrinterBean();
                    getProductPrintMultiEvent().postValue(productBean1);
                    if (!showInvalidPrintStatus()) {
                        WeightPrinterBean bean = printLabel();
                        // This return still runs the finally block, so the modify status is reset
                        // after a successful print as well.
                        if (bean != null && bean.printOk) {
                            return;
                        }
                        resetModifyPriceStatus(true);
                        // The tip is posted 800 ms later on the main looper. It is not on
                        // mHandler, so onDestroy does not remove it.
                        mainHandler.postDelayed(() -> {
                            showPrintFailedTip();
                        }, 800);
                    } else {
                        resetModifyPriceStatus(true);
                        mainHandler.postDelayed(() -> {
                            showPrintConditionTip();
                        }, 800);
                    }
                } catch (Exception e) {
                    ToastUtil.showShortToast("改价失败，请重试");
                    AppMethods.logException("永久改价异常:", e);
                } finally {
                    // Runs on every path, including the early return and exceptions, so
                    // resetModifyPriceStatus may run twice.
                    resetModifyPriceStatus(true);
                }
            }

            private void saveMarketProduct(MarketProductBean bean) {
                marketProductDBController.save(bean);
            }

            public static void showPrintFailedTip() {
                ToastUtil.showLongToast("打印失败，已完成改价但未打印标签");
            }

            public static void showPrintConditionTip() {
                ToastUtil.showLongToast("打印条件不满足，已完成改价但未打印标签");
            }
        });
    }

    // 临时改价方法
    public void modifyUnitPriceTemp() {
        // Temporary price change; nothing is saved. A null input from the popup sets the unit
        // price to 0, and printLabel still runs.
        if (isNotAllowPriceModify())
            return;

        modifyProductPopupInput.promptTemporaryPrice(mMarketProductBean, mWeightInfo,
                new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
            @Override
            public void onInputFinish(Double input) {
                AppMethods.logInfo("recognize view model modifyUnitPriceTemp input:" + input + ", product:" +
                        mMarketProductBean.getNameTextA() + ", ori_price:" + mMarketProductBean.getUnitPriceA() );
                mModifyPriceTempFlag = false;
                getResetModifyPriceViewStatusSingleEvent().postValue(true);
                double priceYuan = 0;
                if (input != null) priceYuan = input;
                setInputUnitPrice(priceYuan);
                printLabel();
            }
        });
    }

    /**
     * Any exception stops the remaining releases, including super.onCleared.
     * App.finishViewModelClear runs in all cases.
     */
    @Override
    public void onCleared() {
        AppMethods.logInfo("base view model clear 1");
        try {
            stopScaleService();

            EventBusManager.unregister(this);
            if (ttsManager != null) ttsManager.shutdown();
            if (posManager != null) posManager.releasePos();

            if (serverManager != null) {
                Log.e("关闭ServerManager", "");
                serverManager.stop();
                serverManager.unregister();
            }

            if (productSyncManager != null) productSyncManager.release();

            stopTransferService();

            App.releaseAppResources();
            SoundPoolManager.getInstance().release();
            super.onCleared();
        } catch (Exception e) {
            AppMethods.logInfo("base view model clear exception:" + e.getMessage());
        } finally {
            AppMethods.logInfo("base view model clear 2");
            App.finishViewModelClear();
        }
    }

    @Override
    public void onDestroy() {
        AppMethods.logInfo("recognize view model destroy 1");
        super.onDestroy();
        try {
            // Unbinds only after onServiceConnected has set the binder.
            if (featureCloudSyncServiceBinder != null) {
                App.getAppContext().unbindService(featureCloudSyncServiceConnection);
                featureCloudSyncServiceBinder = null;
            }
        } catch (Exception e) {
            AppMethods.logError("FragmentSettingApp onDestroy feature sync manager cloud stop exception:" + e.getMessage());
        }

        ThreadUtils.cancel(ProductCache.productSyncExecutor);
        ThreadUtils.cancel(ProductCache.dbExecutor);
        ThreadUtils.cancel(ProductCache.printExecutor);
        ThreadUtils.cancel(ProductCache.feedbackExecutor);
        ThreadUtils.cancel(ProductCache.scaleExecutor);
        //所有请求的消息和runnable都会被移除
        mHandler.removeCallbacksAndMessages(null);

        try {
            if (productLossPreventManger != null) {
                productLossPreventManger.close();
            }
        } catch (Exception e) {
            AppMethods.logError("BaseCustomViewModel onDestroy productLossManger close exception:" + e.getMessage());
        }

        AppMethods.logInfo("recognize view model destroy 2");
    }

    /**
     * Sticky and delivered on a background thread, so the last posted event also reaches this
     * model when it registers in onStart. A null list means upload the whole product cache, and an
     * empty cache uploads nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UplaodMinEvent event) {
        if (event.isUpload && SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
            if (event.productBeanList != null) {
                uploadProductToMicroProgram(event.productBeanList);
            } else {
                List<MarketProductBean> productBeans = new ArrayList<>();
                for (MarketProductBean bean : ProductCache.ProductMap.values()) {
                    productBeans.add(bean);
                }
                if (productBeans.size() > 0) {
                    uploadProductToMicroProgram(productBeans);
                }
            }
        }
    }

    @Override
    public void onPause() {
        AppMethods.logInfo("recognize view model pause");
        // featureSyncScheduled is true only while paused; onResume clears it.
        featureSyncScheduled.set(true);
        scalePrinterManager.pauseWeight(true);
    }

    @Override
    public void onResume() {
        AppMethods.logInfo("base custom view model resume");
        featureSyncScheduled.set(false);
        enterTime = System.currentTimeMillis();
        globalTips.set(ProductCache.defaultTips);

        attachListener();
        reloadSettings();
        loadLabel();

        // Both fields default to true, but every resume starts with them false.
        isWeightOverChangeBeforePrint = false;
        isWeightToZeroBeforePrint = false;
        resetRecognizeStatus(true, false);
        resetModifyPriceStatus2();

        if ((labelManager.getLabelList() != null && labelManager.getLabelList().labels != null)) {
            int tempSize = labelManager.getLabelList().labels.size();
            EventBusManager.postStickyEvent(new DataAcquisitionEvent("label_template", "" + tempSize,
                    SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and unregistered only in onCleared.
        EventBusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isOnlineFeedback = false;
    public void onlineFeedback() {
        // Repeat calls are dropped until the upload completes or fails. The flag is a plain
        // boolean: it is set on the caller thread and cleared on the io scheduler.
        if (isOnlineFeedback) {
            AppMethods.logInfo("BaseCustomViewModel onlineFeedback uploading:");
            return;
        }
        isOnlineFeedback = true;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        if (NetworkUtils.isAvailable() && NetworkUtils.isConnected()) {
                            String zipPath = null;
                            try {
                                zipPath = AppMethods.compressFeedbackZipFile();
                                AppMethods.uploadFeedbackZip(zipPath, AppMethods.getStringRes(R.string.Product_learning_database_backup));
                            } catch (Exception e) {
                                AppMethods.logException("recog model subscribe exception:", e);
                                emitter.onError(e);
                                return;
                            }
                            // A null zip path counts as a failure, so the flag is still cleared
                            // through onError.
                            if (zipPath != null) emitter.onComplete();
                            else emitter.onError(new RuntimeException("online feedback zip file is null"));
                        } else {
                            emitter.onError(new RuntimeException(AppMethods.getStringRes(R.string.The_device_is_not_connected_to_the_etwork)));
                        }
                    }
                }).subscribeOn(RxSchedulers.getIoScheduler())
                .observeOn(RxSchedulers.getIoScheduler())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onComplete() {
                        isOnlineFeedback = false;
                    }
                    @Override
                    public void onError(Throwable e) {
                        isOnlineFeedback = false;
                        AppMethods.logException("recog model onError feedback exception:", e);
                    }
                });
    }

    public void playProductVoice(@NonNull WeightPrinterBean weightBean) {
        // Items are spoken in the order name, weight, price. With all three switches off, an empty
        // list is passed to ttsManager.
        ArrayList<String> list = new ArrayList<>();
        if (isPlayName) {
            list.add(weightBean.productBean.getNameTextA());
        }
        if (isPlayWeight) {
            String weight;
            // Counted goods announce pieces instead of weight. With isUnusedFlagD the count is
            // spoken as is; otherwise it is truncated, e.g. 3.0 is spoken as "3".
            if ("pcs".equals(weightBean.productBean.getPriceUnitDesA())) {
                if (AppConfig.PriceSettings.isUnusedFlagD()) {
                    weight = weightBean.weightInfo.getPcsCount() + "  " +
                            AppMethods.getStringRes(R.string.piece);
                } else {
                    weight = (int)weightBean.weightInfo.getPcsCount() + "  " +
                            AppMethods.getStringRes(R.string.piece);
                }
            } else {
                weight = FragmentNavigator.formatWeightMap(weightBean.weightInfo).get("weight") + " "
                        + FragmentNavigator.formatWeightMap(weightBean.weightInfo).get("weightUnitDes");
            }
            list.add(weight);
        }
        if (isPlayPrice) {
            list.add(AppMethods.formatPrice(weightBean.getTotalPrice())
                    + "  " + SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit());
        }
        ttsManager.speak(list);
    }

    public void printEmptyPage(SFPrinterParam param) {
        // A null param is passed on without the speed setting.
        if (param != null) param.speedRongDa = SettingsConfig2.getInstance().getWeightPrintSetting().getRdPrinterSpeed();
        scalePrinterManager.printEmptyPage(param);
    }

    public void printImportantSettings() {
        AppMethods.logInfo("BaseCustomViewModel printImportantSettings :"
                + "minPricingUnit" + SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit()
                + ", tradeOffSetting" + SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting());
    }

    // 默认不打印，返回null
    public synchronized WeightPrinterBean printLabel() {
        // Returns null here; subclasses that print override it. modifyUnitPricePerm treats null as
        // a failed print.
        return null;
    }

    public synchronized void printMultiProductLabel() {
        // Calls within 2000 ms of the last one are rejected before any other check.
        if (ClickThrottle.isTooFrequent(2000)) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_printing_interval_short));
            return;
        }
        if(SettingConfig2Emun.getPrinterTypeByName(SettingsConfig2.getInstance().getWeightPrintSetting()
                .getPrinterBrand()).equals(SFPrinterType.UNKNOW)) {
            ToastUtil.showLongToast("未启用打印机");
            return;
        }
        if (multiProductList.isEmpty()) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.multiple_products_label_is_empty));
            return;
        }

        try {
            // Posts null to the multi-product event before the label is built.
            getProductPrintMultiEvent().postValue(null);
            List<String> barcodeList = new ArrayList<>();
            List<SFLabelBitmapParam> paramsList = new ArrayList<>();
            // total needs at least four entries. [0] is the total line, and [1] to [3] fill
            // labelMultiProductArray on every label.
            String[] total = getMultiProductListTotal(multiProductList);
            for (WeightPrinterBean printerBean : multiProductList) {
                SFLabelBitmapParam param = AppMethods.buildLabelParam(printerBean);
                param.isBarcodeBy500g = SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
                param.labelItemMultiProductTotal = total[0];
                param.labelMultiProductArray = new String[]{total[1], total[2], total[3]};
                param.packedDate = printerBean.productBean.getPackedDate();
                paramsList.add(param);
                // barcodeList and paramsList stay in the same order, with one entry per product,
                // for getMultiLabelBitmap.
                barcodeList.add(LabelBarcodes.buildBarcodeContent(param));
                feedback(printerBean);
            }

            Bitmap multiBitmap = labelManager.getMultiLabelBitmap(barcodeList, paramsList);
            if (FragmentNavigator.isPrintBitmapEnabled()) {
                SFPrinterParam printParam = new SFPrinterParam();
                printParam.speedRongDa = SettingsConfig2.getInstance().getWeightPrintSetting().getRdPrinterSpeed();
                scalePrinterManager.printBitmap(printParam, multiBitmap);
            }
            if (AppConfig.PosSettings.isChooseProductShowLabel()) {
                dialogPrintImage.showImage(multiBitmap);
            }
            // Multi-product mode stays on after printing only when the normally-open setting is
            // on. multiProductList is not cleared here.
            if (!SettingsConfig2.getInstance().getHelperSetting().getMultiProductByOneQcodeNormallyOpen()) {
                setMultiProductFlag(false);
            } else {
                setMultiProductFlag(true);
            }
        } catch (Exception e) {
            AppMethods.logException("print manager print multi product exception:", e);
            MessageDialogUtils.showMessageDialog(myActivity, AppMethods.getStringRes(R.string.weight_text_dialog_error_message), AppMethods.getStringRes(R.string.Printing_failed) + e.getMessage(),
                    AppMethods.getStringRes(R.string.weight_text_dialog_ok), null, false, null,null);
        }
    }

    // 打印接口
    public void printProduct() {
        // A named product with price at or below 0.0001 forces the modify-price path, unless
        // permanent editing is active. tempModifyPriceFlag is never cleared in this method.
        if (!mModifyPricePermFlag && !AppMethods.isNameEmpty(mMarketProductBean)
                && mMarketProductBean.getPriceYuan() <= 0.0001) {
            tempModifyPriceFlag = true;
        }
        // The order sets the priority: any price-modify state first, then prepackaged, pcs unit,
        // heavy and multi-product, with stable weight last.
        if (tempModifyPriceFlag || mModifyPriceTotalFlag || mModifyPricePermFlag || mModifyPriceTempFlag || mModifyPriceDiscountFlag) {
            productPrintStatusController.selectModifyPrice().printProduct();
        } else if (mPrePackageFlag) {
            productPrintStatusController.selectPrePackage().printProduct();
        } else if ("pcs".equals(mMarketProductBean.getPriceUnitDesA())) {
            productPrintStatusController.selectPcsCount().printProduct();
        } else if (mHeavyProductFlag) {
            productPrintStatusController.selectHeavyProduct().printProduct();
        } else if (mMultiProductFlag) {
            productPrintStatusController.selectWeightProduct().printProduct();
        } else {
            productPrintStatusController.selectStableWeight().printProduct();
        }
    }

    /**
     * Both start true, but onResume sets them to false.
     */
    public boolean isWeightToZeroBeforePrint = true;
    public boolean isWeightOverChangeBeforePrint = true;
    public long enterTime;
    public boolean mPrePackageFlag = false;      // 是否是预包装商品标志
    public boolean mHeavyProductFlag = false;    // 是否是重物商品标志
    public boolean mMultiProductFlag = false;    // 是否是多品标签商品模式的标志
    public boolean mModifyPriceDiscountFlag = false; // 是否是打折改价状态
    public boolean mModifyPriceTempFlag = false; // 是否是临时改价状态
    public boolean mModifyPricePermFlag = false;  // 是否是永久改价状态
    public boolean mModifyPriceTotalFlag = false;  // 是否是总价改价状态
    public double mInputUnitPrice;
}
