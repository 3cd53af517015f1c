package com.mitator.mealrecognition.base;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.database.GreenDaoManager;
import com.fensaza.dialog2.DownloadUpdateDialog;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.product.ReusableMessage;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.UpdateVersionBean;
import com.mitator.mealrecognition.mvp.http.bean.FeaturesImageProductsBean;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.service.XbFeatureSyncService;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.saas.fresh.domain.ProductVersion;
import com.mitator.saas.fresh.domain.commodity.CommodityResp;
import com.mitator.saas.fresh.response.ProductLossConfig;
import com.mitator.scale.sync.product.listener.SFMqProductPreventConfigListener;
import com.mitator.scale.sync.product.listener.SFMqProductSyncListener;
import com.mitator.scale.sync.product.listener.SFMqResetPasswordListener;
import com.mitator.scale.sync.product.listener.SFMqServiceListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateCategoriesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateFeaturesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateImageFeaturesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateLabelsListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateLicenseListener;
import com.mitator.scale.sync.product.listener.SFMqUpdatePropertiesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateVersionListener;
import com.mitator.scale.sync.product.listener.SFMqUploadFileListener;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseCustomViewModel extends BaseViewModel {

    public boolean isOnlineFeedback=false;
    public String scaleTransferTime;
    public MarketProductStore marketProductDBController;
    public ProductPrintStatusController productPrintStatusController;
    public BaseCustomViewModel(@NonNull Application application) {
        super(application);
    }

    public final FeatureCloudSyncConnection featureCloudSyncServiceConnection = new FeatureCloudSyncConnection();

    public enum FeatureCloudSyncOperation {
        NONE, SYNC_ONCE
    }

    public class FeatureCloudSyncConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on connect:" + syncOperation);
            final XbFeatureSyncService.SyncBinder binder = featureCloudSyncServiceBinder = (XbFeatureSyncService.SyncBinder) service;
            if (syncOperation == FeatureCloudSyncOperation.SYNC_ONCE) {
                binder.doSyncOnce();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on disconnect");
            featureCloudSyncServiceBinder = null;
        }

        public FeatureCloudSyncOperation syncOperation = FeatureCloudSyncOperation.NONE;
    }
    public XbFeatureSyncService.SyncBinder featureCloudSyncServiceBinder;

    public final AtomicBoolean continuousPrinting = new AtomicBoolean(false);

    public final AtomicBoolean featureSyncScheduled = new AtomicBoolean(false);
    public SPUtils spUtils;

    public boolean mMultiProductFlag = false;

    public class PcsCountPrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModePcsCount);
        }
    }
    public class HeavyProductPrintStatus implements ProductPrintStatus {


        @Override
        public void printProduct() {
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeHeavyProduct);
        }
    }

    /**
     * 小程序商品传输服务监听
     */
    public final SFMqServiceListener mqServiceListener = new SFMqServiceListener() {
        @Override
        public void onConnectSuccess() {
        }

        @Override
        public void onConnectError(Throwable t) {
            AppMethods.logInfo("recognize view model onConnectError throwable:" + t);
            if (!SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
                return;
            }
            String title = AppMethods.getStringRes(R.string.weight_label_tips);
            String msg = AppMethods.getStringRes(R.string.store_applet_service_failed_to_start);
            MessageDialogUtils.showMessageDialog(activity, title, msg, AppMethods.getStringRes(R.string.confirm), null,false,null,null);
        }
    };

    /**
     * 小程序商品传输监听
     */
    public final SFMqProductSyncListener mqProductSyncListener = new SFMqProductSyncListener() {
        @Override
        public void onProductReceived(List<CommodityResp> list) {
            ArrayList<MarketProductBean> productList = AppMethods.toMarketProductBeansFromCommodities(list);
            AppMethods.resetAndSendPluData(productList, null);
            if (!productList.isEmpty()) {
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppMethods.getStringRes(R.string.time_format));
                scaleTransferTime = simpleDateFormat.format(new Date());
                spUtils.put("trans_time", scaleTransferTime);
                getUpdateTransferInfoEvent().postValue(null);
                AppMethods.logInfo("recognize view model onProductReceived srclist:" + (list == null?null:list.size()) + ", productlist:" + productList.size());
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_store_mini_program_product_received_quantity) + productList.size());
            } else {
                AppMethods.logInfo("recognize view model onProductReceived empty srclist:" + (list == null?null:list.size())+ ", productlist:" + productList.size());
            }
        }

        @Override
        public void onProductReceivedError(Throwable t) {
            AppMethods.logInfo("recognize view model onProductReceivedError throwable:" + t);
            if (!SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
                return;
            }
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.failed_to_receive_store_mini_program_product)));
        }

        @Override
        public void onProductUploadSuccess() {
            AppMethods.logInfo("BaseCustomViewModel onProductUploadSuccess :");
        }

        @Override
        public void onProductUploadError(Throwable t) {
            AppMethods.logInfo("recognize view model onProductUploadError throwable:" + t);
        }
    };

    /**
     * 商品时效配置
     */
    public final SFMqProductPreventConfigListener mqProductPreventConfigListener = new SFMqProductPreventConfigListener() {

        @Override
        public void onConfigUpdated(ProductLossConfig productLossConfig) {
            Log.e("onConfigUpdated","productLossConfig:"+new Gson().toJson(productLossConfig));
            SettingsConfig2.getInstance().getProductLossConfigSetting().setProductLossConfig(new Gson().toJson(productLossConfig));
        }

        @Override
        public void onConfigFailed(String s) {
            Log.e("onConfigFailed","productLossConfig:"+s);
            AppMethods.logInfo("BaseCustomViewModel onConfigFailed msg:" + s);
            if (!SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
                return;
            }
            updateTipsText(ReusableMessage.obtain("小程序商品配置失败:"+s,true));
        }
    };

    /**
     * 在线反馈
     */
    public final SFMqUploadFileListener mqUploadFileListener = new SFMqUploadFileListener() {

        @Override
        public void onRequestUpload() {
            AppMethods.logInfo("BaseCustomViewModel onRequestUpload :");
            onlineFeedback();
        }
    };

    /**
     * 修改密码
     */
    public final SFMqResetPasswordListener mResetPasswordListener = new SFMqResetPasswordListener() {

        @Override
        public void onResetPassword(String password) {
            AppMethods.logInfo("BaseCustomViewModel onRequestUpload :");
            if (!FragmentNavigator.isEmpty(password)) {
                SettingsConfig2.getInstance().getHelperSetting().setUserPassword(password);
            }
        }
    };


    /**
     * 版本更新
     */
    public final SFMqUpdateVersionListener mUpdateVersionListener = new SFMqUpdateVersionListener() {

        @Override
        public void onUpdateVersion(String json) {
            if (!FragmentNavigator.isEmpty(json)) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateVersionBean updateVersionBean = new Gson().fromJson(json, UpdateVersionBean.class);
                        String version = "3.12.236";
                        Log.e("currentVersion", version);
                        Log.e("updateVersionBean", new Gson().toJson(updateVersionBean));
                        ProductVersion productVersion=new ProductVersion();
                        productVersion.setDescription("检测到新版本"+updateVersionBean.getName()+"是否立即升级?");
                        DownloadUpdateDialog downloadUpdateDialog=new DownloadUpdateDialog(activity);

                        downloadUpdateDialog.initViews();
                        downloadUpdateDialog.showRestart();
                        downloadUpdateDialog.setUpdateBean(updateVersionBean);
                        downloadUpdateDialog.setPopupGravity(Gravity.CENTER);
                        downloadUpdateDialog.setOutSideTouchable(false);
                        downloadUpdateDialog.setOutSideDismiss(false);
                        downloadUpdateDialog.showVersion(productVersion);
                    }
                }).start();
            }

        }
    };
    /**
     * 分类更新
     */
    public final  SFMqUpdateCategoriesListener mUpdateCategoriesListener = new SFMqUpdateCategoriesListener() {

        @Override
        public void onUpdateCategoriesLicense(String categoriesLicenseNo) {
            syncCategories();
        }
    };
    /**
     * 解绑
     */
    public final  SFMqUpdateLicenseListener mUpdateLicenseListener = new SFMqUpdateLicenseListener() {
        @Override
        public void onUpdateLicense(String operatorMsg) {
            JSONObject jsonObject = JSON.parseObject(operatorMsg);

            String operatorName = jsonObject.get("operatorName") + "";
            String operatorTime = jsonObject.get("operatorTime") + "";
            operatorTime = FragmentNavigator.formatTime(Long.valueOf(operatorTime), "yyyy-MM-dd HH:mm:ss");
            String operatorPlatform = jsonObject.get("operatorPlatform") + "";
            String operatorType = jsonObject.get("operatorType") + "";

            operatorPlatform = SettingConfig2Emun.unBindOperatorPlatform.getUnBindOperatorPlatformName(operatorPlatform);
            operatorType = SettingConfig2Emun.unBindOperatorType.getUnBindOperatorTypeName(operatorType);
            String result = "解绑人：" + operatorName + "  解绑终端：" + operatorPlatform + "  解绑时间：" + operatorTime + "  操作类型：" + operatorType;
            new AlertDialogBuilder2(activity).build()
                    .setCancelable(true).setCanceledOnTouchOutside(false).setTitle("提示")
                    .setMsg(result)
                    .setNegButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            App.setLicenseBlocked(true);
                        }
                    })
                    .show();
        }
    };

    /**
     * 配置项更新
     */
    public final  SFMqUpdatePropertiesListener mUpdatePropertiesListener = new SFMqUpdatePropertiesListener() {

        @Override
        public void onDownLoadProperties(String configResp) {
            JSONObject jsonObject = JSON.parseObject(configResp);
            Long distributionId = jsonObject.getLong("distributionId");
            String version = jsonObject.getString("version");
            String nowVersion = "3.12.236";
            if (nowVersion.equals(version)) {
                updatePropertiesDistribution(distributionId);
                downloadProductsConfig();
            } else {
                ToastUtil.showLongToast("版本不一致，配置项下发失败：，云端版本：" + version + " 本地版本：" + nowVersion);
            }
        }

        @Override
        public void onUpdateProperties(String operatorName) {
            SettingsConfig2.getInstance().getAppDataSetting().setUpdateLabelsTime(FragmentNavigator.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            uploadProductsConfig();
        }
    };

    /**
     * 标签布局更新
     */
    public final  SFMqUpdateLabelsListener mUpdateLabelsListener = new SFMqUpdateLabelsListener() {

        @Override
        public void onUpdateLabels(String labels) {
            AppMethods.logInfo("BaseCustomViewModel onUpdateLabels :"+labels);
            uploadLabels(labels);
        }
    };

    /**
     *特征商品更新
     */
    public final SFMqUpdateImageFeaturesListener mUpdateImageFeaturesListener = new SFMqUpdateImageFeaturesListener() {

        @Override
        public void onUpdateFeatureProducts(String data) {
            Log.e("下载学习图片",""+data);
            JSONObject json = JSON.parseObject(data);
            Long featureDistributionId = json.getLong("featureDistributionId");

            updateFeatureDistribution(featureDistributionId);
            fillProductFeatures();

        }

        @Override
        public void onUploadFeatureProducts(String s) {
            Log.e("上传学习图片","");
            uploadFeatureImages();
        }

        @Override
        public void onSynFeatureProducts(String data) {
            Log.e("上传学习数据temp",""+data);
            uploadFeatureImageProducts(JSON.parseObject(data));
        }
    };
    public List<FeaturesImageProductsBean> featureProducts = new ArrayList<>();


    public final  SFMqUpdateFeaturesListener mUpdateFeaturesListener = new SFMqUpdateFeaturesListener() {

        @Override
        public void onUpdateFeatures(String licenseNo) {
            AppMethods.logInfo("BaseCustomViewModel Features :"+licenseNo);
            if (FragmentNavigator.isEmpty(licenseNo)) {
                return;
            }
            String current = AppMethods.getLicenseNo();
            if(licenseNo.equals(current)) {
                return;
            }
            try {
                Log.e("Features","");
                XbFeatureSyncService.verboseLog = true;
                final Intent intent = new Intent(activity, XbFeatureSyncService.class);
                activity.startService(intent);
                if (featureCloudSyncServiceBinder == null) {
                    featureCloudSyncServiceConnection.syncOperation = FeatureCloudSyncOperation.SYNC_ONCE;
                    activity.bindService(intent, featureCloudSyncServiceConnection, Context.BIND_AUTO_CREATE);
                } else {
                    featureCloudSyncServiceBinder.doSyncOnce();
                }

            } catch (Exception e) {
                AppMethods.logInfo("BaseCustomViewModel Features sync once exception:" + e.getMessage());
                ToastUtil.showLongToast("云同步出错:" + e.getMessage());
                XbFeatureSyncService.verboseLog = false;
            }
        }
    };

    public static FeaturesImageProductsBean buildFeatureImageProduct(JSONObject json, MarketProductBean marketProductBean) {
        Integer nums = Objects.isNull(json.getInteger(marketProductBean.getPluNo() + "")) ? 0 : json.getInteger(marketProductBean.getPluNo() + "");
        Log.e("nums", "" + nums + "\t" + "plu=" + marketProductBean.getPluNo() + "");
        int i = FragmentNavigator.countImagesForPlu(marketProductBean.getPluNo() + "");
        FeaturesImageProductsBean featuresImageProductsBean = new FeaturesImageProductsBean();
        if (nums < 8) {
            featuresImageProductsBean.setImageSize(Math.min(8, Math.min(8 - nums, i)));
        } else {
            featuresImageProductsBean.setImageSize(0);
        }
        featuresImageProductsBean.setPlu(marketProductBean.getPluNo() + "");
        featuresImageProductsBean.setName(marketProductBean.getNameTextA());
        return featuresImageProductsBean;
    }

    public static boolean hasFeatureImageSize(FeaturesImageProductsBean item) {
        return item.getImageSize() > 0;
    }
    /**
     * 设置件数并打印；件数为1时保存商品的固定重量
     */
    private void printWeightedProduct(final MarketProductBean product, SFScaleWeightInfo sFScaleWeightInfo, Double d2) {
        if (d2 == null) {
            d2 = 1d;
        }
        if (d2 == 1 && !GreenDaoManager.isTestDbExists()) {
            product.setFixWeight(sFScaleWeightInfo.getWeight());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    marketProductDBController.put(product);
                }
            }).start();
        }
        setInputPcsCount(d2);
        if (mMultiProductFlag) {
            productPrintStatusController.getPrintStatus().printProduct();
        } else {
            printLabel();
        }
    }

}
