package com.mitator.mealrecognition.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;
import com.blankj.utilcode.util.ServiceUtils;
import com.fensaza.cache.MarketProductGroupDetailStore;
import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.crypto.LabelBitmapUtil;
import com.fensaza.helper.BitmapBase64Utils;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.label.LabelManager;
import com.fensaza.network.RetrofitClient;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.schedulers.MainScheduler;
import com.fensaza.product.WeightPrinterBean;
import com.google.gson.Gson;
import com.mitator.fresh.model.sync.client.model.UpdatedFeatureDistributionReq;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppTest;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.CategoriesDetailBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupDetailBean;
import com.mitator.mealrecognition.mvp.http.API;
import com.mitator.mealrecognition.mvp.http.bean.BaseBean;
import com.mitator.mealrecognition.mvp.http.bean.FeaturesImageProductsBean;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.service.DnsProductService;
import com.mitator.mealrecognition.service.DuoDianCommonProductService;
import com.mitator.mealrecognition.service.SiXunCommonProductService;
import com.mitator.mealrecognition.service.UnionPayProductService;
import com.mitator.mealrecognition.service.WalmarFTPProductService;
import com.mitator.mealrecognition.service.XbFeatureSyncService;
import com.mitator.mealrecognition.utils.ClickThrottle;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.config.SFMethods;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.saas.fresh.domain.commodity.CommodityReq;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.scale.sync.product.SFMqUpdateManager;
import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base view model that holds the label manager, printer and scale listeners and the product sync
 * manager, and runs uploads and sync requests on their own threads.
 */
public abstract class BaseCustomViewModel extends BaseViewModel {


    public LabelManager labelManager;

    public SFPrinterListener printerListener;
    public SFScaleListener scaleListener;

    public SFMqUpdateManager productSyncManager;

    public List<FeaturesImageProductsBean> featureProducts = new ArrayList<>();
    public MarketProductGroupDetailStore marketProductGroupDetailDBController;

    /**
     * Renders a sample bitmap for every local label and posts the names, images, sizes and usages,
     * along with the raw label content, to syncLabels. All work runs on a new thread, and any
     * exception thrown before the request is subscribed is shown as a toast.
     */
    public final void uploadLabels(String remark) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SFLabelList.Label> localLabels = labelManager.getLabelList().labels;
                    String token = ProductCache.freshSaasClient.getToken("d0hZUWTlQNG6VDpwHUzEsP7KXDFyfMhQMLOPLScNRWS2wDh3u7GJP6W4RBT1UaXTUdHCVhxERCaaD7MrTFDTLVV=").getAccess_token();
                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);

                    Map<String, Object> jsonParams = new HashMap<String, Object>();
                    jsonParams.put("licenseNo", AppMethods.getLicenseNo());
                    // String concatenation sends a null remark as the text "null" rather than
                    // leaving the field out.
                    jsonParams.put("remark ", remark + "");

                    String uploadLabels = labelManager.readLabelContent();
                    jsonParams.put("labels", uploadLabels);

                    List<Map> maps = new ArrayList<>();
                    for (int i = 0; i < localLabels.size(); i++) {
                        Map<String, String> imageItem = new HashMap<>();
                        // A labelNo that is not numeric parses to -100, so it falls through to the
                        // single-label branch.
                        int labelType = AppMethods.parseIntOrDefault(localLabels.get(i).labelNo, -100);

                        Bitmap bitmap;
                        // Each label is drawn from generated sample weight data, not from a real
                        // product.
                        WeightPrinterBean bean = AppTest.createWeightBean();
                        SFLabelBitmapParam param = AppTest.createLabelParam(bean);
                        param.isBarcodeBy500g = SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
                        param.packedDate = bean.productBean.getPackedDate();
                        // -103 marks a multi-product label, rendered with seven sample entries
                        if (labelType == -103) {
                            List<SFLabelBitmapParam> multiParams = new ArrayList<>();
                            List<String> barcodeContents = new ArrayList<>();
                            // All seven entries are the same param instance, so fields set after
                            // the add still appear in every entry. Only the barcode strings differ
                            // per slot, and each is built from the param's state at that point.
                            for (int j = 0; j < 7; j++) {
                                multiParams.add(param);
                                param.labelItemMultiProductTotal = "合计: 10件商品    总重量:20(kg)    总价:100元";
                                param.labelMultiProductArray = new String[]{
                                        "合计: 10件商品", "总重量:20(kg)", "总价:100元"
                                };
                                barcodeContents.add(LabelBarcodes.buildBarcodeContent(param));
                            }
                            bitmap = LabelBitmapUtil.createMultiLabelBitmap(barcodeContents, multiParams, localLabels.get(i));
                        } else {
                            bitmap = LabelBitmapUtil.createLabelBitmap(param, localLabels.get(i));
                        }
                        imageItem.put("name", localLabels.get(i).name);
                        imageItem.put("image", BitmapBase64Utils.bitmapToBase64(bitmap));
                        imageItem.put("dimension", localLabels.get(i).getDescription());
                        imageItem.put("type", localLabels.get(i).getUsageDescription());
                        maps.add(imageItem);

                    }
                    // The images list is serialised to a JSON string first, so "images" goes out
                    // as a string field inside the outer JSON, not as an array.
                    jsonParams.put("images", new Gson().toJson(maps));

                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(jsonParams));

                    FreshSaasClient client = ProductCache.freshSaasClient;
                    // Results are observed on the main thread so the callbacks can show toasts.
                    api.syncLabels("Bearer " + token, body).throttleFirst(1, TimeUnit.SECONDS)
                            .subscribeOn(RxSchedulers.getIoScheduler())
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(new Observer<BaseBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseBean response) {
                                    Log.e("TAG", "response == " + (new Gson()).toJson(response));
                                    // Any non-zero code counts as a failure, and the server
                                    // message is shown. A null message is shown as "null".
                                    if (response.getCode() != 0) {
                                        ToastUtil.showLongToast(response.getMessage() + "");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e);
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

    public void addPrinterListener(SFPrinterListener printerListener) {
        this.printerListener = printerListener;
    }

    public void addScaleListener(SFScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    /**
     * Pushes one product to the micro program, but only when both the helper setting and
     * FragmentNavigator.isMicroProgramEnabled() are true; otherwise it does nothing. The price is
     * sent in hundredths of a yuan.
     */
    public final void syncProductToMicroProgram(MarketProductBean currentProduct) {
        if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()
                && FragmentNavigator.isMicroProgramEnabled()) {
            List<CommodityReq> commodityReqList = new ArrayList<>();
            CommodityReq commodityReq = new CommodityReq();
            // Converts yuan to hundredths, e.g. 2.5 yuan becomes 250.
            double drawPrice = currentProduct.getPriceYuan() * 100;
            // Price unit A of 0 is priced by weight and normalised to per kg. A per-100g price is
            // multiplied by 10 and a per-500g price by 2, e.g. 2.5 yuan per 500g gives 250 × 2 =
            // 500 per kg. Any other description keeps coefficient 1.
            if (currentProduct.getPriceUnitA() == 0) {
                double coefficient = 1;
                // The 100G check runs first. Upper-casing makes "100g" and "500g" match as well.
                if (currentProduct.getPriceUnitDesA().toUpperCase().contains("100G")) {
                    coefficient = 10;
                } else if (currentProduct.getPriceUnitDesA().toUpperCase().contains("500G")) {
                    coefficient = 2;
                }
                drawPrice = drawPrice * coefficient;
                commodityReq.setPriceUnit("kg");
            } else {
                // Products not priced by weight are sent as "pcs", unless custom units are shown
                // and the item unit is set and not "KGM", in which case that unit is sent.
                if (SettingsConfig2.getInstance().getHelperSetting().getIsShowCustomUnit()) {
                    if (currentProduct.getItemKilo()!=null&&!currentProduct.getItemKilo().equals("KGM")) {
                        commodityReq.setPriceUnit(currentProduct.getItemKilo());
                    } else {
                        commodityReq.setPriceUnit("pcs");
                    }
                } else {
                    commodityReq.setPriceUnit("pcs");
                }
            }
            commodityReq.setPrice(new BigDecimal(drawPrice));
            commodityReq.setCode(currentProduct.getCode());
            commodityReq.setName(currentProduct.getNameTextA());
            commodityReq.setPlu(currentProduct.getPluNo() + "");
            commodityReq.setSaleFlag(currentProduct.getIsSale());
            commodityReq.setStoreNo(SFMethods.getAuthStoreNo(App.getContext()));
            commodityReq.setLicenseNo(SFMethods.getAuthLicenseNo(App.getContext()));
            commodityReq.setEndCreatedBy(SFMethods.getAuthLicenseNo(App.getContext()));
            commodityReq.setEndLastModifiedBy(SFMethods.getAuthLicenseNo(App.getContext()));
            commodityReq.setEndCreatedDate(System.currentTimeMillis());
            // intValue() drops any fraction of the original price, e.g. 12.9 becomes 12.
            commodityReq.setOriginalPrice(new BigDecimal(currentProduct.getTransUnitPrice().intValue()));
            commodityReq.setEndLastModifiedDate(System.currentTimeMillis());
            commodityReqList.add(commodityReq);
            productSyncManager.uploadProduct(commodityReqList);
        }
    }

    /**
     * Stops each product service only if it is running. An exception from any step is logged, and
     * the services after it in this list are left running.
     */
    public final void stopProductServices() {
        try {
            if (ServiceUtils.isServiceRunning(DuoDianCommonProductService.class)) {
                App.getContext().stopService(new Intent(App.getContext(), DuoDianCommonProductService.class));
            }
            if (ServiceUtils.isServiceRunning(DnsProductService.class)) {
                App.getContext().stopService(new Intent(App.getContext(), DnsProductService.class));
            }
            if (ServiceUtils.isServiceRunning(UnionPayProductService.class)) {
                App.getContext().stopService(new Intent(App.getContext(), UnionPayProductService.class));
            }
            if (ServiceUtils.isServiceRunning(WalmarFTPProductService.class)) {
                App.getContext().stopService(new Intent(App.getContext(), WalmarFTPProductService.class));
            }
            if (ServiceUtils.isServiceRunning(SiXunCommonProductService.class)) {
                App.getContext().stopService(new Intent(App.getContext(), SiXunCommonProductService.class));
            }
        } catch (Exception e) {

            AppMethods.logException("recog view model onDestroy 3:", e);

        }
    }

    /**
     * For every cached product with a non-zero PLU, downloads enough feature images to bring its
     * stored features up to 8. For example, 3 existing features request 5 more. A null list counts
     * as 0, and products with 8 or more are skipped. PLU 0 is never looked up.
     */
    public final void fillProductFeatures() {
        SFAiFreshManager aiFreshManager = SFAiFreshManager.getInstance(App.getContext());
        // The cast throws ClassCastException if the manager instance is not an SFAiUpdateManager.
        SFAiUpdateManager aiUpdateManager = (SFAiUpdateManager) aiFreshManager;
        Collection<MarketProductBean> marketProductBeans = ProductCache.ProductMap.values();
        Iterator<MarketProductBean> entryIterator = marketProductBeans.iterator();
        Log.e("entryIterator", new Gson().toJson(entryIterator) + "");
        while (entryIterator.hasNext()) {
            MarketProductBean marketProductBean = entryIterator.next();
            Log.e("marketProductBean", new Gson().toJson(marketProductBean) + "");
            if (marketProductBean.getPluNo() != 0) {
                List<ProductFeature> featureList = aiUpdateManager.findProductFeature(marketProductBean.getPluNo() + "");
                if (featureList == null || featureList.isEmpty() || featureList.size() < 8) {
                    int existing = featureList == null ? 0 : featureList.size();
                    downloadFeatureImages(marketProductBean, 8 - existing, aiUpdateManager);
                }
            }
        }

    }

    /**
     * Fetches the category detail for the group and saves one group-detail row per PLU. Both
     * subscribe and observe use the IO scheduler, so the database saves run off the main thread.
     */
    public final void loadCategoryGroupProducts(String groupName) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = ProductCache.freshSaasClient.getToken("d0hZUWTlQNG6VDpwHUzEsP7KXDFyfMhQMLOPLScNRWS2wDh3u7GJP6W4RBT1UaXTUdHCVhxERCaaD7MrTFDTLVV=").getAccess_token();

                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    FreshSaasClient client = ProductCache.freshSaasClient;
                    api.categoriesDetail("Bearer " + token, AppMethods.getStoreNo(), groupName).throttleFirst(1, TimeUnit.SECONDS)
                            .subscribeOn(RxSchedulers.getIoScheduler())
                            .observeOn(RxSchedulers.getIoScheduler())
                            .subscribe(new Observer<CategoriesDetailBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CategoriesDetailBean response) {
                                    Log.e("TAG", "response == " + (new Gson()).toJson(response));
                                    try {
                                        // Rows are saved only when hasContent returns false for
                                        // the data's string form. Only the first data entry is
                                        // read, split on commas into PLUs.
                                        if (!FragmentNavigator.hasContent(response.getData() + "")) {
                                            String[] plu = response.getData().get(0).split(",");
                                            for (int i = 0; i < plu.length; i++) {
                                                MarketProductGroupDetailBean bean = new MarketProductGroupDetailBean();
                                                bean.setPlu(plu[i]);
                                                bean.setGroupName(groupName);
                                                marketProductGroupDetailDBController.save(bean);
                                                Log.e("iiiiiii===", i + "");
                                            }
                                        }

                                    } catch (Exception e) {
                                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e.getMessage());

                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("TAG", "e == " + e.getMessage());
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e.getMessage());
                                    AppMethods.logInfo(AppMethods.getStringRes(R.string.Request_error) + e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (Exception e) {
                    Log.e("TAG", "Exception== " + e.getMessage());
                    ToastUtil.showLongToast("Exception:" + e.getMessage());
                    AppMethods.logInfo("Exception:" + e.getMessage());
                }
            }
        }).start();

    }

    /**
     * Reports a feature distribution as applied, sending the license, device number, serial number
     * and distribution id. The call runs on a new thread, and any exception is shown as a toast
     * and logged.
     */
    public final void updateFeatureDistribution(Long featureDistributionId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    UpdatedFeatureDistributionReq distributionReq = new UpdatedFeatureDistributionReq();
                    distributionReq.setLicenseNo(AppMethods.getLicenseNo());
                    distributionReq.setDeviceNo(ProductCache.deviceNo);
                    distributionReq.setFeatureDistributionId(featureDistributionId);
                    distributionReq.setSerialNumber(ClickThrottle.getSerialNumber());
                    ProductCache.productApi.updatedFeatureDistribution(distributionReq);

                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e);
                    AppMethods.logInfo("base view model, update fea distri exception:" + AppMethods.getStringRes(R.string.Request_error) + e);
                }
            }
        }).start();

    }

    /**
     * Reports a properties distribution by id. The response is only logged, so a non-zero code is
     * not shown to the user; only request errors are.
     */
    public final void updatePropertiesDistribution(Long distributionId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = ProductCache.freshSaasClient.getToken("d0hZUWTlQNG6VDpwHUzEsP7KXDFyfMhQMLOPLScNRWS2wDh3u7GJP6W4RBT1UaXTUdHCVhxERCaaD7MrTFDTLVV=").getAccess_token();

                    Map<String, Object> jsonParams = new HashMap<String, Object>();
                    jsonParams.put("licenseNo", AppMethods.getLicenseNo());
                    jsonParams.put("distributionId", distributionId);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(jsonParams));
                    Log.e("updatedPropertiesDistribution", (new Gson()).toJson(jsonParams));
                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    FreshSaasClient client = ProductCache.freshSaasClient;
                    api.updatedPropertiesDistribution("Bearer " + token, body).throttleFirst(1, TimeUnit.SECONDS)
                            .subscribeOn(RxSchedulers.getIoScheduler())
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(new Observer<BaseBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseBean response) {
                                    Log.e("TAG", "response == " + (new Gson()).toJson(response));

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("TAG", "e == " + e.getMessage());
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e);
                                    AppMethods.logInfo(AppMethods.getStringRes(R.string.Request_error) + e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (Exception e) {
                    Log.e("TAG", "Exception== " + e.getMessage());
                    ToastUtil.showLongToast("Exception:" + e.getMessage());
                    AppMethods.logInfo("Exception:" + e.getMessage());
                }
            }
        }).start();

    }

    /**
     * Uploads each feature product's images as one multipart request per product, with licenseNo,
     * deviceNo, name and plu as form fields. An exception stops the loop, so products after it are
     * not sent.
     */
    public final void uploadFeatureImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < featureProducts.size(); i++) {
                        // Both the PLU and the image count from the bean decide which files are
                        // collected.
                        List<File> files = FragmentNavigator.getFeatureImageFiles(featureProducts.get(i).getPlu() + "", featureProducts.get(i).getImageSize());

                        List<MultipartBody.Part> builder = new ArrayList<>();
                        Map<String, String> jsonParams = new HashMap<String, String>();
                        jsonParams.put("licenseNo", AppMethods.getLicenseNo());
                        jsonParams.put("deviceNo", ProductCache.deviceNo);
                        jsonParams.put("name", featureProducts.get(i).getName());
                        jsonParams.put("plu", featureProducts.get(i).getPlu() + "");
                        for (Map.Entry<String, String> entry : jsonParams.entrySet()) {
                            builder.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
                        }

                        for (File file : files) {
                            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                            // Only the uploaded file name is changed from .sfjpg to .jpg. The file
                            // on disk keeps its name.
                            MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName().replace(".sfjpg", ".jpg"), body);
                            builder.add(part);
                        }
                        ProductCache.productApi.uploadFeatureImages(builder);
                    }

                } catch (Exception e) {
                    Log.e("TAG", "Exception== " + e.getMessage());
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e);
                }
            }
        }).start();


    }

    /**
     * Print status for heavy products: printing opens the modify-product view in heavy-product
     * mode and does not print directly.
     */
    public class HeavyProductPrintStatus implements ProductPrintStatus {

        @Override
        public void printProduct() {

            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeHeavyProduct);
        }
    }

    /**
     * Service connection for feature cloud sync. It stores the binder on connect and clears it on
     * disconnect. syncOperation must be set before binding, because it is read only once, at
     * connect time.
     */
    public class FeatureCloudSyncConnection implements ServiceConnection {

        public FeatureCloudSyncOperation syncOperation = FeatureCloudSyncOperation.NONE;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on connect:" + syncOperation);
            featureCloudSyncServiceBinder = (XbFeatureSyncService.SyncBinder) service;
            // A one-off sync starts only when SYNC_ONCE was requested. Any other operation just
            // keeps the binder.
            if (syncOperation == FeatureCloudSyncOperation.SYNC_ONCE) {
                featureCloudSyncServiceBinder.doSyncOnce();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on disconnect");
            featureCloudSyncServiceBinder = null;
        }
    }
}
