package com.mitator.mealrecognition.base;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.cache.MarketProductGroupDetailStore;
import com.fensaza.cache.MarketProductGroupStore;
import com.fensaza.event.FlagEvent;
import com.fensaza.event.UpdateMessageEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.network.RetrofitClient;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.uithread.MainScheduler;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.businessbean.CategoriesBean;
import com.mitator.mealrecognition.mvp.businessbean.ConfingurationBean;
import com.mitator.mealrecognition.mvp.businessbean.DownloadFeatureImages;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupBean;
import com.mitator.mealrecognition.mvp.businessbean.UpdateVersionBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.http.API;
import com.mitator.mealrecognition.mvp.http.bean.BaseBean;
import com.mitator.mealrecognition.mvp.http.bean.FeaturesImageProductsBean;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.service.XbFeatureSyncService;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.config.SFMethods;
import com.mitator.saas.fresh.domain.ProductVersion;
import com.mitator.saas.fresh.domain.commodity.CommodityReq;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

// BaseViewModel 抽象类 公用的一些ViewModel
public abstract class BaseCustomViewModel extends BaseViewModel {
    /**
     * Both stores must be assigned before syncCategories runs, because it clears them without a
     * null check.
     */
    public MarketProductGroupStore marketProductGroupDBController;
    public MarketProductGroupDetailStore marketProductGroupDetailDBController;
    public List<FeaturesImageProductsBean> featureProducts = new ArrayList<>();

    public static void addCommodityReq(List<CommodityReq> commodityReqList, Integer ii, List<MarketProductBean> marketProductBeans) {
        // Only the last bean in the list is turned into a request, so an empty list throws
        // IndexOutOfBoundsException. Beans with PLU 0 or named "临时商品" add nothing to
        // commodityReqList.
        MarketProductBean marketProductBean = marketProductBeans.get(marketProductBeans.size() - 1);
        if (marketProductBean.getPluNo() != 0 && !marketProductBean.getNameTextA().equals("临时商品")) {
            CommodityReq commodityReq = new CommodityReq();
            commodityReq.setCode(marketProductBean.getCode());
            commodityReq.setName(marketProductBean.getNameTextA());
            commodityReq.setPlu(marketProductBean.getPluNo() + "");

            // Price is sent in cents (yuan × 100). Weight-priced items are scaled to a
            // per-kilogram price: 2.50 yuan per 100G gives 250 × 10 = 2500, and 6.00 yuan per 500G
            // gives 600 × 2 = 1200. Any other weight unit is sent unchanged.
            double price = marketProductBean.getPriceYuan() * 100;
            if (marketProductBean.getPriceUnitA() == 0) {
                // The unit text is upper-cased before matching, so "100g" and "100G" both match.
                // The 100G test runs first, and 500G is only checked when it fails.
                if (marketProductBean.getPriceUnitDesA().toUpperCase().contains("100G")) {
                    price = price * 10;
                } else {
                    if (marketProductBean.getPriceUnitDesA().toUpperCase().contains("500G")) {
                        price = price * 2;
                    }

                }
                commodityReq.setPriceUnit("kg");
            } else {
                // The item unit is used only when custom units are shown. When ItemKilo is null or
                // "KGM", "pcs" is used instead.
                if (SettingsConfig2.getInstance().getHelperSetting().getIsShowCustomUnit()) {
                    if (marketProductBean.getItemKilo() == null
                            || marketProductBean.getItemKilo().equals("KGM"))
                        commodityReq.setPriceUnit("pcs");
                    else
                        commodityReq.setPriceUnit(marketProductBean.getItemKilo());
                } else {
                    commodityReq.setPriceUnit("pcs");
                }
            }

            commodityReq.setPrice(new BigDecimal(price));
            // intValue() drops any fraction of the transfer unit price, so 12.9 is sent as 12. A
            // null price throws, and because every builder step sits outside a try, it reaches the
            // caller.
            commodityReq.setOriginalPrice(new BigDecimal(marketProductBean.getTransUnitPrice().intValue()));
            commodityReq.setPriceUnit(marketProductBean.getPriceUnitDesA());


            commodityReq.setSaleFlag(marketProductBean.getIsSale());
            commodityReq.setStoreNo(SFMethods.getAuthStoreNo(App.getAppContext()));
            commodityReq.setLicenseNo(SFMethods.getAuthLicenseNo(App.getAppContext()));
            commodityReq.setEndCreatedBy(SFMethods.getAuthLicenseNo(App.getAppContext()));
            commodityReq.setEndLastModifiedBy(SFMethods.getAuthLicenseNo(App.getAppContext()));
            commodityReq.setEndCreatedDate(System.currentTimeMillis());
            commodityReq.setEndLastModifiedDate(System.currentTimeMillis());
            commodityReqList.add(commodityReq);
        }

    }

    /**
     * PLU 0 is never treated as registered. For any other PLU, it is registered when findPluIndex
     * returns a non-zero index.
     */
    public static boolean isPluRegistered(MarketProductBean marketProductBean) {
        if (marketProductBean.getPluNo() == 0)
            return false;
        else
            return FragmentNavigator.findPluIndex("" + marketProductBean.getPluNo()) != 0;
    }

    //下载
    public final void downloadFeatureImages(MarketProductBean b, int sz, SFAiUpdateManager recManager) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = "";
                    // The token is fetched on this worker thread before the request is built. A
                    // failure here lands in the outer catch, not in onError.
                    token += ProductCache.freshSaasClient.getToken("YOUR_SAAS_CREDENTIALS").getAccess_token();

                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    Map<String, String> map = new HashMap<>();
                    map.put("licenseNo", AppMethods.getLicenseNo());
                    map.put("deviceNo", ProductCache.deviceNo);
                    map.put("imageSize", "" + sz);
                    map.put("plu", "" + b.getPluNo());
                    Log.e("map:::json", new Gson().toJson(map));
                    api.downloadFeatureImages("Bearer "+token, map)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(new Observer<BaseBean<DownloadFeatureImages>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseBean<DownloadFeatureImages> response) {
                                    // Responses with a non-zero code, or with a null image list,
                                    // are dropped silently.
                                    if (response.getCode() == 0) {
                                        if (response.getData().getImages() != null) {
                                            for (int i = 0; i < response.getData().getImages().size(); i++) {
                                                // Each image is decoded and saved on its own. A
                                                // failing image is logged, and the loop goes on to
                                                // the next one.
                                                try {
                                                    Bitmap bitmap = FragmentNavigator.decodeBitmap(response.getData().getImages().get(i));
                                                    if (bitmap != null) {
                                                        SFProductInfo sfProductInfo = new SFProductInfo();
                                                        // Features are saved under the PLU number as the
                                                        // product code, so a PLU of 0 is stored as "0".
                                                        sfProductInfo.setCode(b.getPluNo()+"");
                                                        sfProductInfo.setName(b.getNameTextA());
                                                        recManager.saveImageFeature(bitmap, sfProductInfo);
                                                    }
                                                } catch (Exception e) {
                                                    AppMethods.logInfo("downloadFeatureImages 保存失败 ==Errore == " +e.getMessage());
                                                    Log.e("downloadFeatureImages 保存失败 ==Error", "e == " + e.getMessage());
                                                }
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    AppMethods.logInfo(AppMethods.getStringRes(R.string.Request_error)+e);
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error)+e);
                                    Log.e("downloadFeatureImages ==Error", "e == " + e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (Exception e) {
                    AppMethods.logInfo("downloadFeatureImages 请求失败 ==Errore == " +e.getMessage());
                    Log.e("downloadFeatureImages ==Exception", "e == " + e.getMessage());
                    ToastUtil.showLongToast("Exception:" + e.getMessage());
                }
            }
        }).start();


    }

    //下载软件配置信息
    public final void downloadProductsConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = "";
                    token = token + ProductCache.freshSaasClient.getToken("YOUR_SAAS_CREDENTIALS").getAccess_token();

                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    // The store parameter of the request is filled with the license number from
                    // SFMethods, not with AppMethods.getStoreNo().
                    String storeNo = SFMethods.getAuthLicenseNo(App.getAppContext());

                    api.downProductsConfig("Bearer " + token, storeNo, "3.12.236")
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(new Observer<BaseBean<ConfingurationBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseBean<ConfingurationBean> response) {
                                    Log.e("TAG", "response == " + new Gson().toJson(response));
                                    if (response.getCode() == 0) {
                                        // A restart is offered only when the returned
                                        // configuration passes the check. A code-0 response that
                                        // fails the check shows nothing.
                                        if (FragmentNavigator.isConfigValid(response.getData())) {
                                            AlertDialogBuilder2 alertDialogBuilder2 =
                                                    new AlertDialogBuilder2(
                                                            getPropertiesActivity(BaseCustomViewModel.this)).build();
                                            // The dialog is built inside onNext, which is observed
                                            // on the main thread, so it is created on the UI
                                            // thread.
                                            alertDialogBuilder2.setTitle("提示").setMsg("软件配置同步成功，需要重启生效").setPosButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    App.restart(false);
                                                }
                                            }).show();
                                        }
                                    } else {
                                        ToastUtil.showLongToast("" + response.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error)+e);
                                    Log.e("TAG", "e == " + e.getMessage());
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

    public class FeatureCloudSyncConnection implements ServiceConnection {
        public FeatureCloudSyncOperation syncOperation = FeatureCloudSyncOperation.NONE;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on connect:"+syncOperation);
            // Only one binder is held. Set syncOperation to SYNC_ONCE before binding if a single
            // sync should start as soon as the service connects.
            featureCloudSyncServiceBinder = (XbFeatureSyncService.SyncBinder) service;
            if (syncOperation == FeatureCloudSyncOperation.SYNC_ONCE)
                featureCloudSyncServiceBinder.doSyncOnce();
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on disconnect");
            // After a disconnect the binder is null, so callers must check it before use.
            featureCloudSyncServiceBinder = null;
        }
    }

    public class HeavyProductPrintStatus implements ProductPrintStatus {//重量(重)
        @Override
        public void printProduct() {
            // Printing a heavy product opens the modify view in heavy-product mode.
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeHeavyProduct);

        }
    }

    @Override
    public void runStartupTasks() {
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    setWifiNeverSleep();
                    initDataInThread();
                    getLicenseNo();
                    // This counter is reset to 0 on every startup.
                    SPUtils.getInstance().put("sp_cra_res_ct", 0);
                    // isFirst is static, so the settings screen opens at most once per process,
                    // not once per view model.
                    if (BaseSFRawActivity.isFirst) {
                        BaseSFRawActivity.isFirst = false;
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.can_be_performed_on_the_current_page));
                        getStartingActivity(BaseCustomViewModel.this).startActivity(new Intent(getLabelsActivity(BaseCustomViewModel.this), SettingsActivity2.class));
                    }
                    AppMethods.logInfo("BaseCustomViewModel run screen info:"+ AppMethods.getScreenInfo(getScreenActivity(BaseCustomViewModel.this)));
                } catch (Exception e) {
                    // Any failure in the steps above skips the remaining steps, and the progress
                    // indicator is hidden so it does not stay on screen.
                    AppMethods.logException("recognize model run init exception:", e);
                    hideProgress();
                }
            }
        });

        // The APK copy runs on its own thread, so a failure there neither blocks nor aborts the
        // startup tasks on the executor.
        new Thread() {
            @Override
            public void run() {
                try {
                    AppMethods.copyApkFile();
                } catch (Exception e) {
                    AppMethods.logInfo("recognize view model cp id app exception:" + e.getMessage());
                }
            }
        }.start();


        Log.e("nextStartAppInstall", SettingsConfig2.getInstance().getAppDataSetting().getNextStartAppInstall() + "");
        Log.e("updateVersionBeanJson", SettingsConfig2.getInstance().getAppDataSetting().getUpdateVersionBeanJson());
        Log.e("productVersionJson", SettingsConfig2.getInstance().getAppDataSetting().getProductVersionJson() + "");

        if (SettingsConfig2.getInstance().getAppDataSetting().getNextStartAppInstall()) {
            File apkDir = new File(AppMethods.getApkDir());
            String updateApkFileName = AppMethods.getUpdateApkFileName(new Gson().fromJson(SettingsConfig2.getInstance().getAppDataSetting().getUpdateVersionBeanJson(), UpdateVersionBean.class));

            final File file = new File(apkDir, updateApkFileName);
            final ProductVersion productVersion = new Gson().fromJson(SettingsConfig2.getInstance().getAppDataSetting().getProductVersionJson(), ProductVersion.class);
            if (AppMethods.isApkValid(file)) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The event carries both the APK file and the parsed product version read
                        // from settings.
                        UpdateMessageEvent event = new UpdateMessageEvent(12289);
                        event.apkFile = file;
                        event.productVersion = productVersion;
                        // The event is posted as sticky, so a subscriber that registers after the
                        // 500 ms delay still receives the APK and version.
                        EventBusManager.postStickyEvent(event);
                        // The install flag is cleared only after the event is posted. If the
                        // stored APK is not valid, the flag stays set and this check runs again on
                        // the next start.
                        SettingsConfig2.getInstance().getAppDataSetting().setNextStartAppInstall(false);
                    }
                }, 500);
            }
        }


    }

    //同步商品分类
    public final void syncCategories() {
        // Categories are synced only when communication with the micro program is enabled;
        // otherwise this call does nothing.
        if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both stores are emptied before the token or request is tried. If either
                        // fails, the categories stay empty until the next successful sync.
                        marketProductGroupDBController.clear();
                        marketProductGroupDetailDBController.clear();
                        String token = "";
                        token = token + ProductCache.freshSaasClient.getToken("YOUR_SAAS_CREDENTIALS").getAccess_token();
                        API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                        api.categories("Bearer " + token, AppMethods.getStoreNo())
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(RxSchedulers.io())
                                .subscribe(new Observer<CategoriesBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(CategoriesBean response) {
                                        Log.e("TAG", "response == " + new Gson().toJson(response));
                                        // getData() is concatenated into a string before the blank
                                        // check, so a null list is turned into text here rather
                                        // than throwing.
                                        if (!FragmentNavigator.isBlank("" + response.getData())) {
                                            for (int i = 0; i < response.getData().size(); i++) {
                                                if (!FragmentNavigator.isBlank(response.getData().get(i).getCategoryName())) {
                                                    MarketProductGroupBean marketProductGroupBean = new MarketProductGroupBean();
                                                    marketProductGroupBean.setName(response.getData().get(i).getCategoryName());
                                                    marketProductGroupDBController.save(marketProductGroupBean);
                                                    showTipsMessage(BaseCustomViewModel.this, response.getData().get(i).getCategoryName());
                                                }
                                                if (i == response.getData().size() -1)
                                                {
                                                    // FlagEvent(true) is posted once, after the last
                                                    // entry, whether or not that entry had a name and
                                                    // was saved. onError posts no FlagEvent.
                                                    EventBusManager.postStickyEvent(new FlagEvent(true));
                                                }
                                            }
                                        }
                                        else
                                        {
                                            EventBusManager.postStickyEvent(new FlagEvent(true));
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("TAG", "e == " + e.getMessage());
                                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error)+e);
                                        AppMethods.logInfo(AppMethods.getStringRes(R.string.Request_error)+e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        ToastUtil.showLongToast("Exception:" + e.getMessage());
                        AppMethods.logInfo("Exception:" + e.getMessage());
                    }
                }
            }).start();


        }
    }


    //上传软件配置信息
    public final void uploadProductsConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = "";
                    token = token + ProductCache.freshSaasClient.getToken("YOUR_SAAS_CREDENTIALS").getAccess_token();
                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    Map<String, Object> map = new HashMap<>();
                    // The body is one JSON object with options, version and licenseNo, sent as
                    // UTF-8 application/json.
                    map.put("options", FragmentNavigator.getProductOptions());
                    map.put("version", "3.12.236");
                    map.put("licenseNo", SFMethods.getAuthLicenseNo(App.getAppContext()));
                    MediaType parse = MediaType.parse("application/json; charset=utf-8");
                    RequestBody body = RequestBody.create(parse, new Gson().toJson(map));
                    Log.e("map", new Gson().toJson(map));
                    api.putProductsConfig("Bearer " + token, body)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(new Observer<BaseBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseBean response) {
                                    Log.e("TAG", "response == " + new Gson().toJson(response));
                                    if (response.getCode() == 0) {
                                        ToastUtil.showLongToast("软件配置信息上传成功");
                                    } else {
                                        ToastUtil.showLongToast("" + response.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error)+e);
                                    Log.e("TAG", "e == " + new Gson().toJson(e));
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


    public final void uploadFeatureImageProducts(JSONObject downSettingJSONObject) {
        Collection<MarketProductBean> values = ProductCache.ProductMap.values();
        Log.e("values", values.size() + "");
        // Filtering and building run on the calling thread. Only products with a registered PLU
        // and a feature image size reach the request task, and that task runs on a new thread.
        List<FeaturesImageProductsBean> featuresImageProductsBeanList = values.stream().filter(x -> isPluRegistered(x))

                .map(x -> buildFeatureImageProduct(downSettingJSONObject, x))
                .filter(x -> hasFeatureImageSize(x)).collect(Collectors.toList());
        Log.e("featuresImageProductsBeanList", new Gson().toJson(featuresImageProductsBeanList));
        new Thread(new FeaturesImageRequestTask(this, featuresImageProductsBeanList)).start();

    }
}
