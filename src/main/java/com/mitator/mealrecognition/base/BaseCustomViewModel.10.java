package com.mitator.mealrecognition.base;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.fensaza.label.LabelManager;
import com.fensaza.product.ReusableMessage;
import com.fensaza.product.WeightPrinterBean;
import com.fensaza.product.DeleteAllProductEvent;
import com.fensaza.event.ProductBeanEvent;
import com.fensaza.event.ProductListEvent;
import com.fensaza.event.ProductServiceEvent;
import com.fensaza.event.ProductListUpdateEvent;
import com.fensaza.event.MessageEvent;
import com.fensaza.event.GetLabelsEvent;
import com.fensaza.network.RetrofitClient;
import com.fensaza.scheduler.RxSchedulers;
import com.fensaza.observer.RxObserver;
import com.fensaza.mainthread.MainScheduler;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.http.API;
import com.mitator.mealrecognition.mvp.http.bean.BaseBean;
import com.mitator.mealrecognition.mvp.http.bean.FeaturesImageProductsBean;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.service.XbFeatureSyncService;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCustomViewModel extends BaseViewModel {
    /*
    * 选中的商品
     */
    public MarketProductBean mMarketProductBean;
    /**
     * Null until the sync service connects and null again after it disconnects.
     */
    public XbFeatureSyncService.SyncBinder featureCloudSyncServiceBinder;

    public SFScaleWeightInfo mWeightInfo;

    /**
     * 临时改价标志位
     */
    public boolean tempModifyPriceFlag;

    /**
     * 称台未稳定时的最大等待次数, 每次等待100毫秒
     */
    public int MAX_PAPER_COUNT = 15;

    /**
     * 需要上传交易信息的列表
     */
    public final List<MarketProductBean> needUploadTransList = Collections.synchronizedList(new ArrayList<>());

    public LabelManager labelManager;

    /*
     *识别的特征商品 数据
     * */
    public List<FeaturesImageProductsBean> featureProducts = new ArrayList<>();

    public enum FeatureCloudSyncOperation {
        NONE,
        SYNC_ONCE
    }

    public class FeatureCloudSyncConnection implements ServiceConnection {
        /**
         * Read when the service connects. SYNC_ONCE starts one sync right away; NONE only stores
         * the binder. It has to be set before binding to apply to that connection.
         */
        public FeatureCloudSyncOperation syncOperation = FeatureCloudSyncOperation.NONE;

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            AppMethods.logInfo(String.format("fragment data mgr feature sync manager cloud on connect:%s",
                    syncOperation));
            featureCloudSyncServiceBinder = (XbFeatureSyncService.SyncBinder)iBinder;
            if (syncOperation == FeatureCloudSyncOperation.SYNC_ONCE) {
                featureCloudSyncServiceBinder.doSyncOnce();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            AppMethods.logInfo(String.format("fragment data mgr feature sync manager cloud on disconnect"));
            featureCloudSyncServiceBinder = null;
        }
    }

    public class WeightPrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            WeightPrinterBean printerBean = getWeightPrinterBean();
            // Product and weight info are updated before showInvalidPrintStatus so the checks see
            // the unit and weight of this reading.
            updateProductInfoMarketProductBean(printerBean.productBean, printerBean.weightInfo);
            // 根据选择的单位, 更新重量产品已选信息
            updateProductWeightInfo(printerBean.weightInfo, printerBean.productBean);
            // 打印条件不满足时直接返回
            if (showInvalidPrintStatus(printerBean)) {
                return;
            }
            //添加语音播报
            playProductVoice(printerBean);
            //添加多标打印商品
            multiProductList.add(printerBean);
            // The item is added to multiProductList before these events are posted, so observers
            // already find it in the list.
            getProductPrintMultiEvent().postValue(printerBean);
            // 需要刷新多标打印商品列表
            getQuickFunctionMultiProductListChangedSingleEvent().postValue(null);

        }
    }

    public class PrintStatusSelector implements ProductPrintStatus {
        public final ModifyPricePrintStatus modifyPriceStatus = new ModifyPricePrintStatus();
        public final PrePackagePrintStatus prePackageStatus = new PrePackagePrintStatus();
        public final WeightPrintStatus weightStatus = new WeightPrintStatus();
        public final HeavyProductPrintStatus heavyStatus = new HeavyProductPrintStatus();
        public final StableWeightPrintStatus stableWeightStatus = new StableWeightPrintStatus();
        public final PcsCountPrintStatus pcsCountStatus = new PcsCountPrintStatus();

        /**
         * Used until a select method is called. A selection stays in effect for later printProduct
         * calls.
         */
        public ProductPrintStatus currentStatus = stableWeightStatus;

        public PrintStatusSelector selectHeavyProduct() {
            setStatus(heavyStatus);
            return this;
        }

        public PrintStatusSelector selectModifyPrice() {
            setStatus(modifyPriceStatus);
            return this;
        }

        public PrintStatusSelector selectWeightProduct() {
            setStatus(weightStatus);
            return this;
        }

        public PrintStatusSelector selectPcsCount() {
            setStatus(pcsCountStatus);
            return this;
        }

        public PrintStatusSelector selectPrePackage() {
            setStatus(prePackageStatus);
            return this;
        }

        public PrintStatusSelector selectStableWeight() {
            setStatus(stableWeightStatus);
            return this;
        }

        /**
         * Returns this so a selection can be chained with printProduct.
         */
        public PrintStatusSelector setStatus(ProductPrintStatus status) {
            this.currentStatus = status;
            return this;
        }

        @Override
        public void printProduct() {
            currentStatus.printProduct();
        }
    }

    public interface ProductPrintStatus {
        void printProduct();
    }

    public class HeavyProductPrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeHeavyProduct);
        }
    }

    public class ModifyPricePrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            // Either temporary flag takes precedence over the perm, total and discount modes.
            // tempModifyPriceFlag is one-shot and is cleared below; mModifyPriceTempFlag stays
            // set. Among the others, perm comes before total, and total before discount. With none
            // set, nothing is shown.
            if (!tempModifyPriceFlag && !mModifyPriceTempFlag) {
                if (mModifyPricePermFlag) {
                    showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeUnitPricePerm);
                } else if (mModifyPriceTotalFlag) {
                    showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeTotalPrice);

                } else if (mModifyPriceDiscountFlag) {
                    showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeUnitPriceDiscount);

                }
            } else {
                tempModifyPriceFlag = false;
                showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeUnitPriceTemp);
            }
        }
    }

    public class PrePackagePrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            // A pre-package print needs a selected product with a name; without one, only a tip is
            // shown.
            if (AppMethods.isNameEmpty(mMarketProductBean)) {
                updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.please_select_a_pre_packaged_product), true, 1));
                return;
            }

            // A price unit of 1 goes to showPrePackagePcsProductDialog without waiting for the
            // weight. Any other value waits for a stable weight and then prints.
            if (mMarketProductBean.getPriceUnitA() == 1) {
                showPrePackagePcsProductDialog();
            } else {
                updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_pre_package_product_selected) + ":" + mMarketProductBean.getNameTextA(), true, 1));
                printAfterStableWeight();
            }
        }

        public void printAfterStableWeight() {
            final int maxPaperCount = MAX_PAPER_COUNT;
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    int index = 0;
                    try {
                        // Waits 300 ms before the first stability check. An interrupted sleep goes
                        // straight on to the check.
                        Thread.sleep(300);
                    }catch (Exception e){
                    }
                    // Polls every 100 ms. When the count reaches maxPaperCount the loop breaks
                    // before sleeping, so with 15 it sleeps at most 14 times, about 1.4 s after
                    // the initial 300 ms delay.
                    while (!mWeightInfo.isStable()) {
                        index++;
                        if (index >= maxPaperCount) {
                            break;
                        }
                        // The tip is shown only on the first unstable check, not every 100 ms.
                        if (index == 1) {
                            updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_keep_stable), true, 1));
                        }
                        SystemClock.sleep(100);
                    }
                    // The loop can end on the count instead of on stability, so onComplete reads
                    // isStable again rather than assuming it.
                    emitter.onComplete();
                }
            }).subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.io())
                    .subscribe(new RxObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            if (mWeightInfo.isStable()) {
                                printLabel();
                            } else {
                                updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_unstable_to_cancel_print), true, 1));
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                            updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_unstable_to_cancel_print) + ":" + throwable.getMessage(), true, 1));
                        }
                    });
        }
    }

    public class PcsCountPrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModePcsCount);
        }
    }

    public class StableWeightPrintStatus implements ProductPrintStatus {

        @Override
        public void printProduct() {
            // Read once per call, so a change to MAX_PAPER_COUNT during a wait does not affect
            // that wait.
            final int maxPaperCount = MAX_PAPER_COUNT;
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    int index = 0;
                    // Same wait as the pre-package path but with no initial delay. With
                    // MAX_PAPER_COUNT at 15 the scale is checked up to 15 times, with at most 14 ×
                    // 100 ms = 1.4 s of sleep. A scale that is already stable skips both the tip
                    // and the wait.
                    while (!mWeightInfo.isStable()) {
                        index++;
                        if (index >= maxPaperCount) {
                            break;
                        }
                        if (index == 1) {
                            updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_keep_stable), true, 1));
                        }
                        SystemClock.sleep(100);
                    }
                    // The loop can end on the count as well as on stability, so no item is emitted
                    // and onComplete checks stability again before printing.
                    emitter.onComplete();
                }
            }).subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.io())
                    .subscribe(new RxObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            // Runs on an io thread because of observeOn, so printLabel and
                            // updateTipsText are called off the main thread here.
                            if (mWeightInfo.isStable()) {
                                printLabel();
                            } else {
                                updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_unstable_to_cancel_print), true, 1));
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                            updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_unstable_to_cancel_print) + ":" + throwable.getMessage(), true, 1));
                        }
                    });
        }
    }

    public boolean showInvalidPrintStatus(WeightPrinterBean printerBean) {
        // Checks run in order and stop at the first failure, so only one tip or dialog is shown.
        // True means the print must not go ahead. Products whose unit text is "pcs" skip the
        // stability and minimum-weight checks.
        if (AppMethods.isNameEmpty(printerBean.productBean)) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_product_empty), true));
            return true;
        }
        // 必须保证称重稳定
        if (!"pcs".equals(printerBean.productBean.getPriceUnitDesA()) && !printerBean.weightInfo.isStable()) {
            updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_unstable_to_cancel_print), true, 1));
            return true;
        }
        // 最小打印重量以 g 为单位, 折算后与当前重量比较
        if (!"pcs".equals(printerBean.productBean.getPriceUnitDesA()) && FragmentNavigator.isNumeric((String) FragmentNavigator.toWeightMap(printerBean.weightInfo).get("weight")) &&
                Double.valueOf((String) FragmentNavigator.toWeightMap(printerBean.weightInfo).get("weight")) <= minPrintWeight / 1000f) {
            // Reached when the weight string, read as kilograms, is at or below minPrintWeight /
            // 1000. Example: minPrintWeight 20 gives a limit of 0.02, so "0.020" is blocked and
            // "0.021" passes. A non-numeric weight string skips this check.
            updateTipsText(
                    ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_less_min_print_weight) +
                            ", " + AppMethods.getStringRes(R.string.weight_tips_current_weight) + ":" + (String) FragmentNavigator.toWeightMap(printerBean.weightInfo)
                            .get("weight") + (String) FragmentNavigator.toWeightMap(printerBean.weightInfo).get("weightUnit") +
                            ", " + AppMethods.getStringRes(R.string.weight_tips_min_print_weight) + ":" + minPrintWeight + "g", true));
            return true;
        }
        // 判断是否存在有效单价
        if (printerBean.productBean.getPriceYuan() <= 0 && printerBean.getTotalPrice() <= 0) {
            // Blocked only when both the unit price and the total price are zero or below. An item
            // with unit price 0 but a positive total still prints.
            updateTipsText(
                    ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_invalid_price) + ", " +
                                                   AppMethods.getStringRes(R.string.weight_tips_current_price) + ":" + printerBean.productBean.getPriceYuan(),
                                           true));
            return true;
        }

        // Only a total strictly above the limit is blocked; a total equal to the limit prints.
        // This case is reported in a dialog rather than as a tip.
        if (printerBean.getTotalPrice() > SettingsConfig2.getInstance().getHelperSetting().getMaxAmountLimit().floatValue()) {
            String maxAmountLimit = AppMethods.formatPrice(SettingsConfig2.getInstance().getHelperSetting().getMaxAmountLimit().floatValue());
            String message = String.format(AppMethods.getStringRes(R.string.out_of_total_price), AppMethods.formatPrice(printerBean.getTotalPrice()), maxAmountLimit);
            MessageDialogUtils.showDialog(context, AppMethods.getStringRes(R.string.weight_text_dialog_error_message),
                    AppMethods.getStringRes(R.string.Printing_failed2)+message, AppMethods.getStringRes(R.string.weight_text_dialog_ok), null, false, null,null);
            return true;
        }

        return false;
    }

    /**
     * 最小打印重量, 单位 g
     */
    public int minPrintWeight;

    public SPUtils spUtils;

    /*
    * 多标打印列表
    * */
    public final List<WeightPrinterBean> multiProductList = new ArrayList<>();

    /**
     * 打印标签, 由子类实现
     */
    public abstract boolean doPrintLabel(WeightPrinterBean printerBean);

    public void updateMarketProductUnit(MarketProductBean bean) {
    }

    public void feedback(@NonNull WeightPrinterBean printerBean) {}
    public void feedbackException(@NonNull WeightPrinterBean printerBean) {}

    public void reRecognize() {}

    public void collectTransactionTask(@NonNull WeightPrinterBean printerBean,String localPicPath){}

    /**
     * 改价模式标志
     */
    public boolean mModifyPriceTempFlag = false;
    public boolean mModifyPricePermFlag = false;
    public boolean mModifyPriceTotalFlag = false;
    public boolean mModifyPriceDiscountFlag = false;

    // 最近一次称传输时间
    public String scaleTransferTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Codes 65569 to 65571 share one handler that records the transfer time.
        switch (event.code) {
            case 4097:
                ToastUtil.showShortToast(event.message);
                break;
            case 65569:
            case 65570:
            case 65571:
                // Formatted with the localized time_format resource and stored under "trans_time",
                // so spUtils has to be set before these events arrive.
                scaleTransferTime = new SimpleDateFormat(AppMethods.getStringRes(R.string.time_format)).format(new Date());
                spUtils.put("trans_time", scaleTransferTime);
                ToastUtil.showLongToast(event.message);
                getUpdateTransferInfoEvent().postValue(null);
                break;
            case 4099:
                AppMethods.logInfo(String.format("base scale trans exception:%s", event.message));
                ToastUtil.showLongToastFlagged(AppMethods.getStringRes(R.string.weight_tips_scale_transfer_exception) + ":" + event.message, false);
                break;
            default:
                break;
        }
    }

    /**
     * 仅用于同步单价信息至本地
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProductListEvent event) {
        if (FragmentNavigator.isEmptyText(event.products.toString())) {
            AppMethods.logInfo(String.format("BaseCustomViewModel onMessageEvent modify market product is empty:%s", event.products));
            return;
        }
        // 如果商品店铺所属的电子价签品牌为无, 则判断是否开启了"同步原端本地商品数据", 如果开启则更新商品的价格, 否则不更新
        // 如果商品店铺所属的电子价签品牌不为无, 则不判断是否开启了"同步原端本地商品数据", 而是直接更新商品价格
        String labelBrand = SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelBrand();
        Log.e("电子价签是否开启", labelBrand);
        //先判断电子价签是否有启用的品牌
        if (AppMethods.getStringRes(R.string.electronic_price_label_brand_none).equals(labelBrand)) {
            //未启用电子价签，则判断是否开启了局域网商品同步
            if (SettingsConfig2.getInstance().getDataManagerSetting().isSyncModifyPricePerm()) {
                Log.e("未启用电子价签，则判断是否开启了局域网商品同步", "");
                doSyncMarketProductPrice(event.products);
            }
        } else {
            //开启电子价签
            Log.e("开启电子价签", "");
            // With a label brand set, prices sync whatever the LAN sync setting is, and are then
            // sent to the electronic price labels. With the brand set to none, they sync only if
            // isSyncModifyPricePerm is on.
            doSyncMarketProductPrice(event.products);
            AppMethods.uploadElectronicPriceLabels(event.products,true);
        }
    }

    /**
     * 更新最新云数据, 可以只用于单价更新
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProductListUpdateEvent event) {
        if (FragmentNavigator.isEmptyText(event.products.toString())) {
            AppMethods.logInfo(String.format("BaseCustomViewModel onMessageEvent modify market product is empty:%s", event.products));
            return;
        }

        // Prices are applied only when flag is set; otherwise the event is ignored.
        if (event.flag) {
            doSyncMarketProductPrice(event.products);
        }
    }

    /**
     * 清空待上传交易列表
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DeleteAllProductEvent event) {
        // Sticky subscriber: the last DeleteAllProductEvent is also delivered when this view model
        // registers, so the list is cleared again on each registration while that event stays
        // sticky.
        if (event.tag) {
            if (needUploadTransList != null) {
                needUploadTransList.clear();
            }
        }
    }

    /*
     获取标签列表
      */
    @Subscribe(sticky = true,threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(GetLabelsEvent event) {
        // Also sticky, so each registration fetches labels again for the last posted labelsId.
        // Long.valueOf below throws on a null or non-numeric id; that and token failures end in
        // the outer catch and its toast.
        String labelsId = event.labelsId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //云平台登录，获取access_token
                    String access_token =
                            "" + ProductCache.saasClient.getToken("d0hZUWTlQNG6VDpwHUzEsP7KXDFyfMhQMLOPLScNRWS2wDh3u7GJP6W4RBT1UaXTUdHCVhxERCaaD7MrTFDTLVV=").getAccess_token();
                    //实例化接口类
                    API mShopModel = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    FreshSaasClient client = ProductCache.saasClient;

                    // throttleFirst passes only the first emission in each one-second window.
                    mShopModel.getLabels("Bearer " + access_token, AppMethods.getDeviceSn(), Long.valueOf(labelsId))
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(new Observer<BaseBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                                @Override
                                public void onNext(BaseBean baseBean) {
                                    try {
                                        // Code 0 is success. The data is written out with Gson and
                                        // reread with fastjson to take the "labels" string, and
                                        // labelManager has to be set by then. Parse errors are
                                        // only logged.
                                        if (baseBean.getCode()==0){
                                            JSONObject jsonResult = JSON.parseObject(new Gson().toJson(baseBean.getData()));
                                            String labelsList = jsonResult.getString("labels");
                                            labelManager.saveLabelList(LabelManager.parseLabelList(labelsList));
                                        }else {
                                            ToastUtil.showLongToast("请求出错："+baseBean.getCode()+baseBean.getMessage());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("getLabels","JSONException == "+e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e);
                                    Log.e("TAG","e == "+e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (Exception e) {
                    ToastUtil.showLongToast("Exception:" + e.getMessage());
                }
            }
        }).start();
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductServiceEvent event) {
        // Sticky and delivered on the main thread, so a retained restart event restarts the
        // services again on registration. Stop comes before start so the old service is gone
        // before the new one starts.
        if (event.restartService) {
            stopProductServices();
            startProductService();
        }
        if (event.syncFinished) {
            getUpdateTransferInfoEvent().postValue(null);
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProductBeanEvent event) {
        // Delivered on a background thread, so syncProductToMicroProgram runs off the main thread.
        // Being sticky, the last product is sent again on each registration.
        syncProductToMicroProgram(event.product);
    }

}
