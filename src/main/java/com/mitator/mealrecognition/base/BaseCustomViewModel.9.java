package com.mitator.mealrecognition.base;

import android.content.Intent;
import android.util.Log;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.fensaza.manager.TransferManager;
import com.fensaza.cache.DataAcquisitionStore;
import com.fensaza.product.PrintDisplaySettings;
import com.fensaza.product.ReusableMessage;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.event.DistributeImmediatelyOnceEvent;
import com.fensaza.helper.FragmentNavigator;
import com.zalmelor.library.SFTransferErrorCode;
import com.zalmelor.library.SFTransferParam;
import com.zalmelor.library.SFTransferProtocolType;
import com.google.gson.Gson;
import com.mitator.cameralibrary.service.SFCameraService;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.DataAcquisitionBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.http.bean.FeaturesImageProductsBean;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.service.BackupService;
import com.mitator.mealrecognition.service.EdgeProductService;
import com.mitator.mealrecognition.service.EdgeUpdateService;
import com.mitator.mealrecognition.service.FeatureAutoSyncService;
import com.mitator.mealrecognition.service.ProductPictureSyncService;
import com.mitator.mealrecognition.service.MitaTorDevicesService;
import com.mitator.mealrecognition.service.MitatorFangTransferScaleService;
import com.mitator.mealrecognition.service.UpdateService;
import com.mitator.mealrecognition.service.UploadAppDataService;
import com.mitator.mealrecognition.service.UploadProductInformationService;
import com.mitator.mealrecognition.service.XbFeatureSyncService;
import com.mitator.mealrecognition.service.winsSyncFeatureImagesService;
import com.mitator.mealrecognition.sync.server.server.ServerManager;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.recognition.config.SFMethods;
import com.mitator.scale.sync.product.SFMqUpdateManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCustomViewModel extends BaseViewModel {
    /**
     * Static, so every instance of every subclass shares this one object; each update method
     * mutates it in place and posts the same reference, and fields a method does not set keep
     * their values from earlier calls.
     */
    public static final PrintDisplaySettings productInfo = new PrintDisplaySettings();
    public ServerManager serverManager;

    public DataAcquisitionStore dataAcquisitionDBController;
    public SFMqUpdateManager productSyncManager;
    public final AtomicBoolean featureSyncScheduled = new AtomicBoolean(false);
    public    List<FeaturesImageProductsBean> featureProducts = new ArrayList<>();
    public TransferManager transferManager;

    /**
     * An inner class, so each instance is bound to the enclosing view model whose modify-product
     * view it opens in heavy-product mode.
     */
    public class HeavyProductPrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeHeavyProduct);
        }
    }

    /**
     * serverManager must be assigned before this runs. It is registered before it is started.
     */
    public void startScaleService() {
        App.getInstance().startService(new Intent(App.getInstance(), BackupService.class));
        App.getInstance().startService(new Intent(App.getInstance(), UpdateService.class));
        App.getInstance().startService(new Intent(App.getInstance(), UploadAppDataService.class));
        App.getInstance().startService(new Intent(App.getInstance(), MitatorFangTransferScaleService.class));
        App.getInstance().startService(new Intent(App.getInstance(), UploadProductInformationService.class));

        startProductService();


        // The feature sync service starts only when the cloud service interval is anything other
        // than NOSYNC.
        if(SettingsConfig2.getInstance().getDataManagerSetting().getCloudServiceInterva() != SettingConfig2Emun.cloudServiceInterva.NOSYNC.getCode())
            App.getInstance().startService(new Intent(App.getInstance(), XbFeatureSyncService.class));


        App.getInstance().startService(new Intent(App.getInstance(), winsSyncFeatureImagesService.class));
        if(AppConfig.LanSyncSettings.isLanSyncImageAutomatic()){
            App.getInstance().startService(new Intent(App.getInstance(), ProductPictureSyncService.class));
        }
        if(AppConfig.LanSyncSettings.isLanSyncFeedbackAutomatic()){
            App.getInstance().startService(new Intent(App.getInstance(), FeatureAutoSyncService.class));
        }

        // The cloud address is stored on App before the two edge services start.
        if(AppConfig.EdgeSettings.isUseCloud()){
            App.setCloudIp(AppConfig.EdgeSettings.getCloudIp());
            App.getInstance().startService(new Intent(App.getInstance(), EdgeProductService.class));
            App.getInstance().startService(new Intent(App.getInstance(), EdgeUpdateService.class));
        }

        // The side device service starts only when the configured address is non-empty and passes
        // the IP check.
        String sideIpAddress = SettingsConfig2.getInstance().getSideDeviceSetting().getSideIpAddress();
        if(!FragmentNavigator.isEmpty(sideIpAddress)){
            if(FragmentNavigator.isIp(sideIpAddress)){
                MitaTorDevicesService.startDevicesService(App.getInstance(), sideIpAddress);
            }
        }
        serverManager.register();
        serverManager.start();
    }

    /**
     * The listener and parameters must be set before startTransfer. transferManager must already
     * be assigned, because this method does not check it for null.
     */
    public void startTransferService() {
        transferManager.setListener(transferListener);
        SFTransferParam sfTransferParam = new SFTransferParam();
        sfTransferParam.useDaHuaPlu = SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu();
        SFTransferProtocolType protocolTypeSetting = AppConfig.PriceSettings.getProductTransferProtocol2();
        // Exactly one protocol type, the one from the price settings, is added to the new
        // parameter object.
        sfTransferParam.protocolTypes.add(protocolTypeSetting);
        transferManager.setParam(sfTransferParam);

        SFTransferErrorCode sfTransferErrorCode = transferManager.startTransfer();
        if (sfTransferErrorCode != SFTransferErrorCode.SUCCESS) {
            AppMethods.logInfo("BaseCustomViewModel startTransferService failed " + "sfTransferErrorCode:" + sfTransferErrorCode);

            // Choosing OK stops the transfer and calls this method again, so each failed retry
            // opens another dialog until the start succeeds or the user cancels.
            MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.weighing_service_failed_to_start_do_you_want_try_again), AppMethods.getStringRes(R.string.weight_text_dialog_ok), new MessageDialogUtils.DialogButtonClickListener() {
                @Override
                public boolean onClick() {
                    stopTransferService();
                    startTransferService();
                    return false;
                }
            }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
        }
    }


    /**
     * Any exception is caught and logged, so a throw part way through leaves the services after it
     * running. Some services are stopped unconditionally and others only when ServiceUtils reports
     * them running. SFCameraService is stopped here too, although startScaleService does not start
     * it.
     */
    public void stopScaleService() {
        try {
            App.getInstance().stopService(new Intent(App.getInstance(), UpdateService.class));
            App.getInstance().stopService(new Intent(App.getInstance(), BackupService.class));
            App.getInstance().stopService(new Intent(App.getInstance(), UploadAppDataService.class));
            App.getInstance().stopService(new Intent(App.getInstance(), SFCameraService.class));
            if (ServiceUtils.isServiceRunning(MitatorFangTransferScaleService.class)) {
                App.getInstance().stopService(new Intent(App.getInstance(), MitatorFangTransferScaleService.class));
            }
            if (ServiceUtils.isServiceRunning(UploadProductInformationService.class))
                App.getInstance().stopService(new Intent(App.getInstance(), UploadProductInformationService.class));
            if (ServiceUtils.isServiceRunning(winsSyncFeatureImagesService.class))
                App.getInstance().stopService(new Intent(App.getInstance(), winsSyncFeatureImagesService.class));

            if (ServiceUtils.isServiceRunning(MitaTorDevicesService.class))
                App.getInstance().stopService(new Intent(App.getInstance(), MitaTorDevicesService.class));
            if (ServiceUtils.isServiceRunning(ProductPictureSyncService.class))
                App.getInstance().stopService(new Intent(App.getInstance(), ProductPictureSyncService.class));
            if (ServiceUtils.isServiceRunning(FeatureAutoSyncService.class))
                App.getInstance().stopService(new Intent(App.getInstance(), FeatureAutoSyncService.class));

            if (ServiceUtils.isServiceRunning(EdgeUpdateService.class))
                App.getInstance().stopService(new Intent(App.getInstance(), EdgeUpdateService.class));
            if (ServiceUtils.isServiceRunning(EdgeProductService.class))
                App.getInstance().stopService(new Intent(App.getInstance(), EdgeProductService.class));

            if (ServiceUtils.isServiceRunning(XbFeatureSyncService.class))
                App.getInstance().stopService(new Intent(App.getInstance(), XbFeatureSyncService.class));
            stopProductServices();

        } catch (Exception e) {
            AppMethods.logException("recog view model onDestroy 3:", e);
        }
    }

    /**
     * Null-checked, so this can run before transferManager is assigned.
     */
    public void stopTransferService() {
        if (transferManager != null) transferManager.stopTransfer();
    }


    /**
     * Both arguments must be non-null. Price, weight and tare fields are rewritten together and
     * posted once at the end.
     */
    public void updatePrintInfo(MarketProductBean selectedBean, SFScaleWeightInfo sfWeightInfo) {
        productInfo.remark = String.valueOf(selectedBean.getPluNo());
        productInfo.title = selectedBean.getNameTextA();
        productInfo.printerName = selectedBean.getPriceUnitDesA();
        productInfo.totalPriceFormat = AppMethods.formatPrice(selectedBean.getPriceYuan());

        double calcPrice = AppMethods.calcYuanPrice(sfWeightInfo, selectedBean);
        String calcPriceStr = AppMethods.formatPrice(calcPrice);
        productInfo.amountFormat =calcPriceStr;
        // The weight map is built twice, once for the value and once for the unit.
        productInfo.netWeightFormat = (String) FragmentNavigator.getWeightInfoMap(sfWeightInfo).get("weight");
        productInfo.weightUnit = (String) FragmentNavigator.getWeightInfoMap(sfWeightInfo).get("weightUnit");
        productInfo.weightFormat = AppMethods.format3Decimals(sfWeightInfo.getScaleWeight());

        // tare weight in grams, rounded
        int qua =(int) (sfWeightInfo.getTareWeight()*1000d + 0.5d);
        // For a non-negative tare, adding 0.5 before the int cast rounds half up: 0.0124 gives
        // 12.4 + 0.5 = 12.9, truncated to 12, while 0.0125 gives 13.
        productInfo.quantityFormat = String.valueOf(qua);

        // Holds the tare at three decimals, not a discount.
        productInfo.discountFormat = AppMethods.format3Decimals(sfWeightInfo.getTareWeight());
        productInfo.tareFormat = AppMethods.getStringRes(R.string.tare) + "：" + AppMethods.format3Decimals(sfWeightInfo.getTareWeight());
        // Overload is checked first, so if both flags are set only the overload tip is shown. The
        // net weight is replaced by OL or UL only on the ZenteTor device or for the three listed
        // scale brands; other setups keep the numeric weight. getScaleBrand must not return null
        // here.
        if (sfWeightInfo.isOverload()) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.overload)));

            if(SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_ZenteTor){
                productInfo.netWeightFormat = "OL";
            }
            if (SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV1)) ||
                    SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV2)) ||
                    SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV1B))) {
                productInfo.netWeightFormat = "OL";
            }

        } else if (sfWeightInfo.isUnderLoad()) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.underload)));

            if(SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_ZenteTor){
                productInfo.netWeightFormat = "UL";
            }
            if (SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV1)) ||
                    SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV2)) ||
                    SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV1B))) {
                productInfo.netWeightFormat = "UL";
            }
        }
        getProductInfoUpdateMultiEvent().postValue(productInfo);
    }

    /**
     * With no weight info, the amount becomes "0.00" and the weight fields keep their previous
     * values.
     */
    public void updateProductInfoMarketProductBean(MarketProductBean selectedBean, SFScaleWeightInfo sfWeightInfo) {
        productInfo.remark = String.valueOf(selectedBean.getPluNo());
        productInfo.title = selectedBean.getNameTextA();
        productInfo.printerName = selectedBean.getPriceUnitDesA();
        productInfo.totalPriceFormat = AppMethods.formatPrice(selectedBean.getPriceYuan());
        if(sfWeightInfo != null) {
            double calcPrice = AppMethods.calcYuanPrice(sfWeightInfo, selectedBean);
            String calcPriceStr = AppMethods.formatPrice(calcPrice);
            productInfo.amountFormat =calcPriceStr;
        }
        else
            productInfo.amountFormat = "0.00";
        getProductInfoUpdateMultiEvent().postValue(productInfo);
    }

    /**
     * Only the unit price changes; the other shared fields are reposted as they were.
     */
    public void updateProductInfoUnitPrice(double unitPrice) {
        productInfo.totalPriceFormat = AppMethods.formatPrice(unitPrice);
        getProductInfoUpdateMultiEvent().postValue(productInfo);
    }

    /**
     * Only the amount changes; the other shared fields are reposted as they were.
     */
    public void updateProductTotalPrice(double totalPrice) {
        productInfo.amountFormat = AppMethods.formatPrice(totalPrice);
        getProductInfoUpdateMultiEvent().postValue(productInfo);
    }

    /**
     * sfWeightInfo must be non-null. A null selectedBean still updates the weight and tare fields
     * but sets the amount to "0.00".
     */
    public void updateProductWeightInfo(SFScaleWeightInfo sfWeightInfo, MarketProductBean selectedBean) {

        productInfo.netWeightFormat = (String) FragmentNavigator.getWeightInfoMap(sfWeightInfo).get("weight");
        productInfo.weightUnit = (String) FragmentNavigator.getWeightInfoMap(sfWeightInfo).get("weightUnit");
        productInfo.weightFormat = AppMethods.format3Decimals(sfWeightInfo.getScaleWeight());

        // tare weight in grams, rounded
        int qua =(int) (sfWeightInfo.getTareWeight()*1000d + 0.5d);
        productInfo.quantityFormat = String.valueOf(qua);

        productInfo.discountFormat = AppMethods.format3Decimals(sfWeightInfo.getTareWeight());
        productInfo.tareFormat = AppMethods.getStringRes(R.string.tare) + "：" + AppMethods.format3Decimals(sfWeightInfo.getTareWeight());
        if(selectedBean != null) {
            double calcPrice = AppMethods.calcYuanPrice(sfWeightInfo, selectedBean);
            String calcPriceStr = AppMethods.formatPrice(calcPrice);
            productInfo.amountFormat =calcPriceStr;
        }
        else
            productInfo.amountFormat = "0.00";
        if (sfWeightInfo.isOverload()) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.overload)));

            if(SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_ZenteTor){
                productInfo.netWeightFormat = "OL";
            }
            if (SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV1)) ||
                    SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV2)) ||
                    SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV1B))) {
                productInfo.netWeightFormat = "OL";
            }

        } else if (sfWeightInfo.isUnderLoad()) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.underload)));

            if(SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_ZenteTor){
                productInfo.netWeightFormat = "UL";
            }
            if (SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV1)) ||
                    SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV2)) ||
                    SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_ACLASV1B))) {
                productInfo.netWeightFormat = "UL";
            }
        }
        getProductInfoUpdateMultiEvent().postValue(productInfo);
    }

    public void updateTipsText(ReusableMessage msg) {
        getUpdateAppTipsMultiEvent().postValue(msg);
    }

    /**
     * A null or empty list returns without uploading or logging. Items sharing a PLU number become
     * one group and one addCommodityReq call. The groups come from a hash map, so their order need
     * not follow the input. A null PLU number makes groupingBy throw. productSyncManager must be
     * set before this is called.
     */
    public void uploadProductToMicroProgram(List<MarketProductBean> marketProductBeanList) {
        if(CollectionUtils.isEmpty(marketProductBeanList)){
            return;
        }
        Map<Integer, List<MarketProductBean>> map = marketProductBeanList.stream().collect(Collectors.groupingBy(MarketProductBean::getPluNo));
        List commodityList = new ArrayList<>();
        map.forEach((pluNo, group) -> addCommodityReq(commodityList, pluNo, group));
        AppMethods.logInfo("recognize view model uploadProductToMicroProgram sfProductSyncErrorCode:" + productSyncManager.uploadProduct(commodityList));
    }

    /**
     * Sticky and delivered on a background thread, so an event posted before registration still
     * triggers one immediate distribution; isOnceSyncNow false does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DistributeImmediatelyOnceEvent event) {
        if (event.isOnceSyncNow) {
            doDistributeImmediateOnce();
        }
    }

    /**
     * Sticky, so the last posted event is also delivered when a subscriber registers; events with
     * upload false are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DataAcquisitionEvent event) {
        if (event.upload) {
            DataAcquisitionBean dataAcquisitionBean = new DataAcquisitionBean();
            dataAcquisitionBean.setActionName(event.actionName);
            Map bodyMap = new HashMap();
            bodyMap.put("appVersion", AppMethods.getProductVersionString());
            bodyMap.put("version", "3.12.236");
            bodyMap.put("createTime", FragmentNavigator.getNowString("yyyy-MM-dd HH:mm:ss"));
            bodyMap.put("productNo", "32100");

            // The event's value travels inside the JSON string set as the action value, not as its
            // own field.
            bodyMap.put("value", event.actionValue);
            dataAcquisitionBean.setActionValue(new Gson().toJson(bodyMap));
            dataAcquisitionBean.setActionExectueType(event.actionExecuteType);
            dataAcquisitionBean.setIsUpload(true);
            dataAcquisitionBean.setActionCreateTime(System.currentTimeMillis());
            // Same literal as the productNo entry in the body map; changing one without the other
            // makes them disagree.
            dataAcquisitionBean.setProductN0("32100");
            dataAcquisitionBean.setLicense(SFMethods.getAuthLicenseNo(App.getInstance()));
            dataAcquisitionBean.setDeviceNo(ProductCache.deviceNo);
            dataAcquisitionBean.setAppVersion(AppMethods.getProductVersionString());
            Log.e("dataAcquisitionBean", new Gson().toJson(dataAcquisitionBean));
            // The delete runs before the save on the executor, so the store keeps at most one
            // record per action name, the newest. The record is built on the event thread and only
            // the store writes run on generalExecutor.
            ProductCache.generalExecutor.execute(() -> {
                dataAcquisitionDBController.deleteByActionName(event.actionName);
                dataAcquisitionDBController.save(dataAcquisitionBean);
            });
        }
    }
}
