/*
 * Wraps an on-device AI recognition manager for a weighing scale. recognize() runs the manager on
 * a camera bitmap, keeps only matches at or above the threshold whose products are sellable,
 * stores the raw result and merges the matches into a bounded product list that later calls read.
 * feedback() and collectData() pick the stored result that best fits the product the operator
 * chose and send it back to the manager together with weight and amount. reportTransaction() and
 * collectExceptionTask() build loss-prevention reports for a sale; the second one checks
 * configured rules for key products, recognition mismatch, tare, price changes and discounts. The
 * state that ties these together is the shared holder instance, the stored results, the product
 * list and the last requestId, so recognize() must have run before feedback or exception
 * collection can find a result.
 */
package com.mitator.mealrecognition.recognize;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.fensaza.lossprevent.LossPreventManager;
import com.fensaza.product.WeightPrinterBean;
import com.fensaza.syncdata.SyncRequest;
import com.fensaza.helper.FragmentNavigator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitator.auth.utils.MobileUtils;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.check.jni.ImageProc;
import com.mitator.fresh.data.collector.client.sdk.vo.ExceptionTaskDetailVO;
import com.mitator.fresh.image.client.sdk.vo.FreshFuzzyResp;
import com.mitator.fresh.image.client.sdk.vo.FreshImageReq;
import com.mitator.fresh.image.client.sdk.vo.FreshImageVM;
import com.mitator.fresh_v3.R;
import com.mitator.lossprevent.enumation.SFPriceUnitType;
import com.mitator.lossprevent.network.SFExceptionTaskBean;
import com.mitator.lossprevent.network.SFExceptionTaskDetailVO;
import com.mitator.lossprevent.network.SFTransactionBean;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.DownloadProductImage;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.SFErrorCode;
import com.mitator.recognition.bean.CropPoints;
import com.mitator.recognition.bean.CropRect;
import com.mitator.recognition.bean.MatchResult;
import com.mitator.recognition.bean.SFAiFreshSDKParam;
import com.mitator.recognition.bean.SFAppInfo;
import com.mitator.recognition.bean.SFPointF;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.bean.SFRecognizedResult;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.config.SFMethods;
import com.mitator.saas.fresh.response.KeyProductsBean;
import com.mitator.saas.fresh.response.ProductLossConfig;
import com.mitator.saas.fresh.response.WhiteListBean;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FreshRecognize {
    /**
     * Set in the constructor from the manager singleton. Recognition, feedback, data collection,
     * feature clearing and crop settings all go through this object.
     */
    public SFAiUpdateManager aiManager;
    /**
     * Volatile so that a thread polling isRecognizing() sees the value recognize() sets.
     * recognize() sets it at the start and clears it in its finally block.
     */
    public volatile boolean recognizing = false;
    /**
     * Raw results from successful recognitions, newest last. addRecognizedResult keeps it at 11
     * entries at most, and findResultByCode can empty it. The list is synchronized because
     * recognition and feedback may run on different threads.
     */
    public final List<SFRecognizedResult> recognizedResults = Collections.synchronizedList(new ArrayList<>());
    /**
     * Candidate products shown after recognition, capped at maxProductCount by
     * processRecognizeResult. It is a copy-on-write list, so a reader can iterate it while
     * recognition appends to it. reset(true), release() and the stable-mode top-change rule clear
     * it.
     */
    public final List<MarketProductBean> recognizedProducts = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the PLU as a string. refreshProductsByPlu rebuilds it after each successful
     * recognition from the optional extra match list, so it stays empty when that list is not
     * requested.
     */
    public final Map<String, MarketProductBean> productsByPlu = new ConcurrentHashMap<>();

    /* 识别阈值 */
    public float compareThreshold = AppConfig.RecognizeSettings.getRecognizeThreshold2();
    /**
     * Upper bound for recognizedProducts. It is also passed to the manager as the candidate count.
     * refreshConfig re-reads it together with the two fields around it.
     */
    public int maxProductCount = AppConfig.RecognizeSettings.getMaxCandidates();
    /**
     * isSellable treats any name that contains one of these substrings as not sellable.
     */
    public List<String> excludedNameKeywords = AppConfig.RecognizeSettings.getFilterWords2();
    /**
     * Baseline list for stable mode. It is stored only when it is null or empty, so later results
     * are compared against that first list until reset(true) sets it back to null.
     */
    public ArrayList<MatchResult> lastMatchResults;

    /**
     * NORMAL keeps at most three above-threshold matches. STABLE may clear the product list when
     * the top match changes. RE has no branch of its own in processRecognizeResult, so it keeps
     * every match at or above the threshold.
     */
    public enum RecognizeMode {
        RECOGNIZE_MODE_RE,//二次识别
        RECOGNIZE_MODE_NORMAL,//正常识别
        RECOGNIZE_MODE_STABLE,//区分新商品
    }
    /**
     * Request id sent with exception tasks. recognize() sets it when a result is accepted, and
     * collectExceptionTask overwrites it from the stored result it finds.
     */
    public String requestId;

    /**
     * Delegates to the holder. The holder builds its instance when the holder class is first used,
     * so the first call here runs the constructor and its app initialisation.
     */
    public static FreshRecognize getInstance() {
        return FreshRecognizeHolder.getInstance();
    }

    public static class FreshRecognizeHolder {
        public static FreshRecognize instance = new FreshRecognize();

        public static FreshRecognize getInstance() {
            return instance;
        }

        /**
         * Replaces the shared instance. release() passes null, so getInstance() then returns null
         * until another instance is set.
         */
        public static FreshRecognize setInstance(FreshRecognize f) {
            instance = f;
            return instance;
        }
    }

    /**
     * 厂商反馈
     */
    public SFErrorCode feedback(SyncRequest request) {
        // Order of checks: a missing request or device gives PARAM_ERROR, and an empty product
        // name gives INVALID_STATUS. An unsellable product has its feature and images wiped and
        // gives EMPTY. Otherwise the best stored result for this PLU is taken, which clears the
        // stored results, and sent to the manager with the product's price, weight and amount.
        try {
            if (request == null || request.device == null) {
                return SFErrorCode.PARAM_ERROR.setMessage(AppMethods.getStringRes(R.string.Feedback_product_is_empty));
            }
            //干预数据 参数赋值
            MarketProductBean marketProductBean = request.device.productBean;
            if(AppMethods.isNameEmpty(marketProductBean)){
                return SFErrorCode.INVALID_STATUS.setMessage(AppMethods.getStringRes(R.string.Feedback_product_is_empty));
            }
            // The PLU as a string is the key compared with MatchResult.code in the stored results
            // and the name of the product's image subdirectory.
            String code = String.valueOf(marketProductBean.getPluNo());
            if(!isSellable(marketProductBean)){
                // For a product that may not be sold, the manager's stored feature for this code
                // and every file under the code's image directory are removed. No feedback is sent
                // and EMPTY is returned.
                aiManager.clearProductFeature(code);
                FileUtils.deleteAllInDir(SFConstant.getImageDir()+code);
                return SFErrorCode.EMPTY.setMessage(AppMethods.getStringRes(R.string.Unrecognized_products));
            }
            // This returns null only when no results are stored at all. If some results exist but
            // none contains this code, the newest one is still returned and used for feedback.
            SFRecognizedResult recognizedResult = takeRecognizedResult(code);
            if(recognizedResult==null){
                AppMethods.logInfo("FreshRecognize feedback Invalid status - 未识别:");
                return SFErrorCode.SUCCESS;
            }
            // The image download is queued on the executor, so feedback continues without waiting
            // for the network.
            autoDownloadImage(marketProductBean);
            SFProductInfo productInfo = new SFProductInfo();
            productInfo.setCode(code);
            productInfo.setName(marketProductBean.getNameTextA());
            productInfo.setPrice(marketProductBean.getPriceYuan());
            // A price unit of 1 marks goods sold by the piece. Here the weight field carries the
            // piece count, and the amount is the count times the unit price: 3 pieces at 2.50 give
            // 7.50.
            if (marketProductBean.getPriceUnitA() == 1) {//按只的
                productInfo.setAmount(request.device.weightInfo.getPcsCount() * marketProductBean.getPriceYuan());
                productInfo.setWeight(request.device.weightInfo.getPcsCount());
            } else {
                // For weighed goods, the scale's total price is used when it is positive.
                // Otherwise the amount is weight times unit price. The weight sent is the reading
                // times 1000 to match the "g" unit set below, so 0.35 becomes 350.
                if (request.device.getTotalPrice() > 0) {
                    productInfo.setAmount(request.device.getTotalPrice());
                } else {
                    productInfo.setAmount(request.device.weightInfo.getWeight() * marketProductBean.getPriceYuan());
                }
                Log.e("XXXX", "feedback:"+request.device.weightInfo.getWeight());
                productInfo.setWeight(request.device.weightInfo.getWeight() * 1000);
            }
            productInfo.setPriceUnit("g");
            return aiManager.feedback(recognizedResult, productInfo);
        } catch (Exception e) {
            return SFErrorCode.UNKNOWN.setMessage(AppMethods.getStringRes(R.string.Abnormal_feedback) + e.getMessage());
        }
    }

    public final void addRecognizedResult(SFRecognizedResult result) {
        if (recognizedResults.size() > 10) {
            recognizedResults.clear();
        }
        recognizedResults.add(result);
    }


    /**
     * 采集点数, 不进行干预
     */
    public SFErrorCode collectData(SyncRequest request) {
        // Sends the same kind of product data as feedback but looks up the result without
        // clearing, so the stored results stay available for later feedback or exception checks.
        // It adds the original price, uses the product's own unit text instead of "g", and skips
        // the sellability check.
        try {
            if (request == null || request.device == null) {
                return SFErrorCode.PARAM_ERROR.setMessage("商品为空(null)");
            }
            MarketProductBean marketProductBean = request.device.productBean;
            if (AppMethods.isNameEmpty(marketProductBean)) {
                return SFErrorCode.UNKNOWN.setMessage("商品为空(empty)");
            }
            String code = String.valueOf(marketProductBean.getPluNo());
            // This gives null only when no result is stored. Otherwise it returns the result that
            // scores this code highest, or the newest result.
            SFRecognizedResult result = findResultByCode(code, false);
            if (result == null) {
                return SFErrorCode.UNKNOWN.setMessage("无效");
            }
            SFProductInfo productInfo = new SFProductInfo();
            productInfo.setCode(code);
            productInfo.setName(marketProductBean.getNameTextA());
            productInfo.setPrice(marketProductBean.getPriceYuan());
            // The original unit price is kept in cents and converted to yuan here: 1299 becomes
            // 12.99.
            productInfo.setOriginalPrice((double)marketProductBean.getTransUnitPrice() / 100);
            if (marketProductBean.getPriceUnitA() == 1) {//按只的
                productInfo.setAmount(request.device.weightInfo.getPcsCount() * marketProductBean.getPriceYuan());
                productInfo.setWeight(request.device.weightInfo.getPcsCount());
            } else {
                productInfo.setWeight(request.device.weightInfo.getWeight() * 1000);
                if (request.device.getTotalPrice() > 0) {
                    productInfo.setAmount(request.device.getTotalPrice());
                } else {
                    productInfo.setAmount(request.device.weightInfo.getWeight() * marketProductBean.getPriceYuan());
                }
            }
            productInfo.setPriceUnit(marketProductBean.getPriceUnitDesA());
            aiManager.collectData(result, productInfo);
            return SFErrorCode.SUCCESS;
        } catch (Exception e) {
            return SFErrorCode.UNKNOWN.setMessage(AppMethods.getStringRes(R.string.Data_exception) + e.getMessage());
        }
    }


    public void reportTransaction(WeightPrinterBean weightBean, String code, int isDiscountType, double inputValue, String transactionID) {
        // Without a license number the method returns and nothing is reported.
        if (FragmentNavigator.isStringEmpty(AppMethods.getLicenseNo())){
            return;
        }
        SFTransactionBean transactionBean = new SFTransactionBean();
        transactionBean.setTransactionID(transactionID);
        transactionBean.setStoreNo(AppMethods.getStoreNo());
        transactionBean.setLicenseNo(AppMethods.getLicenseNo());
        transactionBean.setDeviceNo(ProductCache.deviceNo);
        transactionBean.setSerialNumber(MobileUtils.getSerial(App.getContext()));

        // The scale number falls back to "0" when the POS number is empty. The store name falls
        // back to the licensed store name from the app data settings.
        if (FragmentNavigator.isStringEmpty(SettingsConfig2.getInstance().getStoreInfo().getPosNum())){
            transactionBean.setScaleNo("0");
        }else {
            transactionBean.setScaleNo(SettingsConfig2.getInstance().getStoreInfo().getPosNum());
        }
        if (FragmentNavigator.isStringEmpty(SettingsConfig2.getInstance().getStoreInfo().getStoreName())){
            transactionBean.setStoreName(SettingsConfig2.getInstance().getAppDataSetting().getLicenseStoreName());
        }else {
            transactionBean.setStoreName(SettingsConfig2.getInstance().getStoreInfo().getStoreName());
        }

        List<SFTransactionBean.SFScaleTransactionReportReq> listReq = new ArrayList<>();
        SFTransactionBean.SFScaleTransactionReportReq scaleTransactionReportReq = new SFTransactionBean.SFScaleTransactionReportReq();
        scaleTransactionReportReq.setName(weightBean.productBean.getNameTextA());
        scaleTransactionReportReq.setPlu(weightBean.productBean.getPluNo()+ "");
        if (weightBean.productBean.getPriceUnitA() == 1) {//按只的
            // The report weight is an integer in thousandths. For per-piece goods 3 pieces become
            // 3000, and for weighed goods 0.352 becomes 352, rounded to the nearest value.
            scaleTransactionReportReq.setWeight((int) Math.round((weightBean.weightInfo.getPcsCount() * 1000)));
        } else {
            scaleTransactionReportReq.setWeight((int) Math.round((weightBean.weightInfo.getWeight() * 1000)));
        }

        Log.e("isDiscountType==", isDiscountType + "");
        Log.e("inputValue==", inputValue + "");
        Log.e("marketProductBean", new Gson().toJson(weightBean.productBean));
        double price;
        double amount;

            // Price and amount are in cents. Types 1 and 2 and any other value use the product's
            // unit price. Type 4 uses inputValue as the new unit price: 8.80 with weight 0.5 and
            // no scale total gives price 880 and amount 440. Type 3 uses inputValue as the whole
            // amount.
            if (isDiscountType == 1) {
                price = weightBean.productBean.getPriceYuan() * 100;
                if (weightBean.productBean.getPriceUnitA() == 1) {//按只的
                    amount = (weightBean.weightInfo.getPcsCount() * price);
                } else {
                    // A positive total from the scale takes priority over weight times price, in
                    // this and the similar branches below.
                    if (weightBean.getTotalPrice() > 0) {
                        amount = weightBean.getTotalPrice() * 100;
                    } else {
                        amount = weightBean.weightInfo.getWeight() * price;
                    }
                }
            } else if (isDiscountType == 4) {
                price = inputValue * 100;
                if (weightBean.productBean.getPriceUnitA() == 1) {//按只的
                    amount = (weightBean.weightInfo.getPcsCount() * price);
                } else {
                    if (weightBean.getTotalPrice() > 0) {
                        amount = weightBean.getTotalPrice() * 100;
                    } else {
                        amount = weightBean.weightInfo.getWeight() * price;
                    }
                }
            } else if (isDiscountType == 3) {
                // Type 3 keeps the listed unit price and reports the entered total: 12.34 gives
                // 1234.
                price = (weightBean.productBean.getPriceYuan() * 100);
                amount = (inputValue * 100);
             } else if (isDiscountType == 2) {
                price = weightBean.productBean.getPriceYuan() * 100;
                if (weightBean.productBean.getPriceUnitA() == 1) {//按只的
                    amount = (weightBean.weightInfo.getPcsCount() * price);
                } else {
                    if (weightBean.getTotalPrice() > 0) {
                        amount = weightBean.getTotalPrice() * 100;
                    } else {
                        amount = weightBean.weightInfo.getWeight() * price;
                    }
                }
            }  else {
                price = weightBean.productBean.getPriceYuan() * 100;
                if (weightBean.productBean.getPriceUnitA() == 1) {//按只的
                    amount = (weightBean.weightInfo.getPcsCount() * price);
                } else {
                    if (weightBean.getTotalPrice() > 0) {
                        amount = weightBean.getTotalPrice() * 100;
                    } else {
                        amount = weightBean.weightInfo.getWeight() * price;
                    }
                }
            }


        // Values are rounded before the int cast, so an amount of 439.9999 is sent as 440 and not
        // truncated to 439.
        scaleTransactionReportReq.setPrice(BigDecimal.valueOf((int) Math.round(price)));
        scaleTransactionReportReq.setAmount(BigDecimal.valueOf((int) Math.round(amount)));
        // The unit comes from the product's unit text in upper case. It is checked for PCS, then
        // 100G, then 500G, then KG, and the first match wins. If none matches, no price unit is
        // set on the request.
        if (weightBean.productBean.getPriceUnitDesA().toUpperCase().contains("PCS"))
            scaleTransactionReportReq.setPriceUnit(SFPriceUnitType.YUAN_PCS);
        else if (weightBean.productBean.getPriceUnitDesA().toUpperCase().contains("100G"))
            scaleTransactionReportReq.setPriceUnit(SFPriceUnitType.YUAN_100G);
        else if (weightBean.productBean.getPriceUnitDesA().toUpperCase().contains("500G"))
            scaleTransactionReportReq.setPriceUnit(SFPriceUnitType.YUAN_500G);
        else if (weightBean.productBean.getPriceUnitDesA().toUpperCase().contains("KG"))
            scaleTransactionReportReq.setPriceUnit(SFPriceUnitType.YUAN_KG);
        scaleTransactionReportReq.setWeighingTime(System.currentTimeMillis());
        // The barcode is the code the caller passes in. It is not derived from the product.
        scaleTransactionReportReq.setBarcode(code);
        listReq.add(scaleTransactionReportReq);
        transactionBean.setData(listReq);
        Log.e("transactionBean:", new Gson().toJson(transactionBean));
        // The finished request, with one line item, is handed to the loss-prevention manager for
        // upload.
        LossPreventManager.getInstance(App.getContext()).reportTransaction(transactionBean);
    }

    public SFErrorCode collectExceptionTask(WeightPrinterBean weightBean, int type, double inputValue,String transactionID) {
        // Collects a list of exception details from the configured rules and uploads them as one
        // task only when at least one rule fires. Being outside the monitoring window, being on
        // the white list and having no hits all return SUCCESS without upload.
        try {
            MarketProductBean marketProductBean = weightBean.productBean;
            if (AppMethods.isNameEmpty(marketProductBean)) {
                Log.e("LDMLDM","商品为空(empty)");
                return SFErrorCode.UNKNOWN.setMessage("商品为空(empty)");
            }
            // The lookup does not clear, so the stored results stay available for the feedback
            // call that follows a sale.
            SFRecognizedResult result = findResultByCode(String.valueOf(marketProductBean.getPluNo()), false);

            // When no stored result exists, requestId keeps the value left by an earlier
            // recognition or call. The method fails with "无效" only when that value is empty too.
            if (result != null) {
                requestId = result.getRequestId();
            }
            if (TextUtils.isEmpty(requestId)) {
                Log.e("LDMLDM","无效");

                return SFErrorCode.UNKNOWN.setMessage("无效");
            }
            // The loss-prevention configuration is stored as a JSON string. An empty value stops
            // the method before any rule is evaluated.
            String productLossConfigSettingStr = SettingsConfig2.getInstance().getProductLossConfigSetting().getProductLossConfig();
            if (FragmentNavigator.isStringEmpty(productLossConfigSettingStr)) {
                Log.e("LDMLDM","未获取到防损配置信息");
                return SFErrorCode.UNKNOWN.setMessage("未获取到防损配置信息");
            }
            Log.e("LDMLDM：防损配置信息",new Gson().toJson(productLossConfigSettingStr));
            Log.e("LDMLDM:商品名称", marketProductBean.getNameTextA() + "原价：" + marketProductBean.getTransUnitPrice()+"分：原价："+ AppMethods.formatPrice((float)marketProductBean.getTransUnitPrice() / 100)+"元");
            ProductLossConfig productLossConfig = GsonUtils.fromJson(productLossConfigSettingStr, ProductLossConfig.class);
            // All rule checks run only inside the configured monitoring window. Outside it the
            // method logs and returns SUCCESS.
            if (FragmentNavigator.isInMonitoringPeriod(productLossConfig.getMonitoring_start_time(), productLossConfig.getMonitoring_end_time())) {
                List<SFExceptionTaskDetailVO> taskDetailVOList = new ArrayList<>();
                List<WhiteListBean> whiteListBean = new ArrayList<>();
                // The white list and key-product values from the configuration are turned back
                // into text with toString() and parsed with Gson as typed lists.
                if (!FragmentNavigator.isStringEmpty(productLossConfig.getWhite_list() + "")) {
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<List<WhiteListBean>>() {}.getType();
                    whiteListBean = gson.fromJson(productLossConfig.getWhite_list().toString(), type1);
                }

                // The license number comes from the native image-processing library. An empty
                // value returns LICENSE_NOT_ACTIVATED before the white list is checked.
                String licenseNo = ImageProc.getLicenseNo(App.getContext());
                if (TextUtils.isEmpty(licenseNo)) {
                    return SFErrorCode.LICENSE_NOT_ACTIVATED;
                }
                boolean isWhite = false;
                // An exact match of the device license against any white-list entry skips every
                // rule.
                for (int i = 0; i < whiteListBean.size(); i++) {
                    if (licenseNo.equals(whiteListBean.get(i).licenseNo)) {
                        isWhite = true;
                        break;
                    }
                }
                if (!isWhite) {
                    List<KeyProductsBean> keyProductsList = new ArrayList<>();
                    if (!FragmentNavigator.isStringEmpty(productLossConfig.getKey_products() + "")) {
                        Gson gson = new Gson();
                        Type type1 = new TypeToken<List<KeyProductsBean>>(){}.getType();
                        keyProductsList = gson.fromJson(productLossConfig.getKey_products().toString(), type1);
                    }
                    // Only the first key-product entry whose PLU equals the sold product adds a
                    // detail, so each sale records at most one key-product hit.
                    for (int i = 0, size = keyProductsList.size(); i < size; i++) {
                        if (keyProductsList.get(i).plu.equals(marketProductBean.getPluNo() + "")) {
                            Log.e("LDMLDM","重点商品，"+" 记录进去");
                            SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                            taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.key_products.name());
                            Map<String, String> contentMap = new HashMap<>();
                            contentMap.put("option_key", "key_products");
                            contentMap.put("name", marketProductBean.getNameTextA() + "");
                            contentMap.put("plu", marketProductBean.getPluNo() + "");
                            taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                            taskDetailVOList.add(taskDetailVO);
                            break;
                        }
                    }
                    // The switches are strings parsed with Boolean.valueOf, so only "true" in any
                    // letter case turns a rule group on.
                    if (Boolean.valueOf(productLossConfig.getException_mark_switch())) {
                        if (getRecognizedProducts()!=null&&getRecognizedProducts().size()>0){
                            double mark_recognition_rate = productLossConfig.getMark_recognition_rate();
                            Log.e("LDMLDM:首位置信度",getRecognizedProducts().get(0).getMatchScore()+"");
                            Log.e("LDMLDM:商品置信度",marketProductBean.getMatchScore()+"");
                            // The rate rule flags a sale when the sold product has a positive
                            // score, differs from the top recognized product, and their scores
                            // differ by more than the configured number of percentage points. For
                            // example, a top score of 0.92 against a chosen 0.40 gives 52, which
                            // exceeds a rate of 30.
                            if (marketProductBean.getMatchScore() > 0 && marketProductBean.getPluNo() != getRecognizedProducts().get(0).getPluNo() && Math.abs(getRecognizedProducts().get(0).getMatchScore() * 100 - marketProductBean.getMatchScore() * 100) > mark_recognition_rate) {
                                SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.mark.name());
                                Map<String, String> contentMap = new HashMap<>();
                                contentMap.put("option_key", "mark_recognition_rate");
                                contentMap.put("recognizeName", getRecognizedProducts().get(0).getNameTextA() + "");
                                contentMap.put("recognizePlu", getRecognizedProducts().get(0).getPluNo() + "");
                                contentMap.put("recognizeRate", AppMethods.formatPrice(getRecognizedProducts().get(0).getMatchScore() * 100)+ "%");
                                taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                taskDetailVOList.add(taskDetailVO);
                            }
                            double mark_recognition_price = productLossConfig.getMark_recognition_price();
                            // 置信度大的和置信度的金额差

                            if (getRecognizedProducts().get(0).getPluNo() != marketProductBean.getPluNo()&&getRecognizedProducts().get(0).getPriceYuan() > marketProductBean.getPriceYuan() && Math.abs(getRecognizedProducts().get(0).getPriceYuan() - marketProductBean.getPriceYuan()) > mark_recognition_price) {
                                SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.mark.name());
                                Map<String, String> contentMap = new HashMap<>();
                                contentMap.put("option_key", "mark_recognition_price");
                                contentMap.put("recognizeName", getRecognizedProducts().get(0).getNameTextA() + "");
                                contentMap.put("recognizePlu", getRecognizedProducts().get(0).getPluNo() + "");
                                contentMap.put("recognizePrice", getRecognizedProducts().get(0).getPriceYuan() + "元/" + getRecognizedProducts().get(0).getPriceUnitDesA());
                                taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                taskDetailVOList.add(taskDetailVO);
                            }
                        }
                    }
                    if (Boolean.valueOf(productLossConfig.getException_peel())) {
                        double peel_weight = productLossConfig.getPeel_weight();
                        // The tare reading times 1000 is compared with peel_weight, and only for
                        // weighed goods. The reported grams are rounded half up: 0.0456 gives 45.6
                        // + 0.5, which is sent as 46g.
                        if (weightBean.weightInfo.getTareWeight() * 1000 > peel_weight && marketProductBean.getPriceUnitA() != 1) {
                            SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                            taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.peel.name());
                            Map<String, String> contentMap = new HashMap<>();
                            contentMap.put("option_key", "peel_weight");
                            contentMap.put("weight", (int) (weightBean.weightInfo.getTareWeight() * 1000 + 0.5) + "g");
                            taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                            taskDetailVOList.add(taskDetailVO);
                            Log.e("LDMLDM:去皮","去皮异常" + (int) (weightBean.weightInfo.getTareWeight() * 1000 + 0.5) + "g"+"\npeel_weight:"+peel_weight);
                        }
                    }
                    /* 改价*/
                    if (Boolean.valueOf(productLossConfig.getException_price_adjustment())) {
                        double price_adjustment_range = productLossConfig.getPrice_adjustment_range();
                        Log.e("LDMLDM:price_adjustment_range",price_adjustment_range+"");
                        double price_adjustment_amount = productLossConfig.getPrice_adjustment_amount();
                        Log.e("LDMLDM:price_adjustment_amount",price_adjustment_amount+"");
                        // Except for type 4, the product's current unit price is checked against
                        // its original price in two ways. With an original of 1000 cents (10.00)
                        // and a current price of 12.00, an amount limit of 1.5 is exceeded by 2. A
                        // range of 10% allows 1.00, which is also exceeded, and rangePercentage is
                        // 20 - 10 = 10%.
                        if (type != 4) {
                            if (!FragmentNavigator.isStringEmpty(marketProductBean.getTransUnitPrice()+"")) {
                                if (Math.abs(marketProductBean.getPriceYuan() - ((float)marketProductBean.getTransUnitPrice() / 100)) > price_adjustment_amount) {
                                    SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                    taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.price_adjustment.name());
                                    Map<String, String> contentMap = new HashMap<>();
                                    contentMap.put("option_key", "price_adjustment");
                                    contentMap.put("name", marketProductBean.getNameTextA());
                                    contentMap.put("plu", marketProductBean.getPluNo() + "");
                                    contentMap.put("originalPrice", AppMethods.formatPrice((float)marketProductBean.getTransUnitPrice()/100)+ "元/" + marketProductBean.getPriceUnitDesA());
                                    contentMap.put("currentPrice", marketProductBean.getPriceYuan() + "元/" + marketProductBean.getPriceUnitDesA());
                                    taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                    taskDetailVOList.add(taskDetailVO);
                                    Log.e("LDMLDM:单价改动金额异常","永久改价");

                                }
                                // A zero original price skips the range check, which also keeps
                                // the percentage calculation below from dividing by zero.
                                if(marketProductBean.getTransUnitPrice()!=0&&((float)marketProductBean.getTransUnitPrice() / 100)*(price_adjustment_range/100)<Math.abs(marketProductBean.getPriceYuan() - ((float)marketProductBean.getTransUnitPrice() / 100))){
                                    SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                    taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.price_adjustment.name());
                                    Map<String, String> contentMap = new HashMap<>();
                                    contentMap.put("option_key", "price_adjustment_range");
                                    contentMap.put("name", marketProductBean.getNameTextA());
                                    contentMap.put("plu", marketProductBean.getPluNo() + "");
                                    contentMap.put("originalPrice", AppMethods.formatPrice(((float)marketProductBean.getTransUnitPrice() / 100)) + "元/" + marketProductBean.getPriceUnitDesA());
                                    contentMap.put("currentPrice", marketProductBean.getPriceYuan() + "元/" + marketProductBean.getPriceUnitDesA());
                                    contentMap.put("range", AppMethods.formatPrice(price_adjustment_range) + "%");
                                    double priceDifference = Math.abs(((float)marketProductBean.getTransUnitPrice() / 100) - marketProductBean.getPriceYuan());
                                    double originalPrice = ((float)marketProductBean.getTransUnitPrice() / 100);
                                    double percentageDifference = (priceDifference / originalPrice) * 100;
                                    double pricePercentageDifference = percentageDifference - price_adjustment_range;
                                    Log.e("LDMLDM:单价改动范围异常1x", Math.abs(((float)marketProductBean.getTransUnitPrice() / 100) - marketProductBean.getPriceYuan())+"");
                                    Log.e("LDMLDM:单价改动范围异常1xxx", Math.abs(((float)marketProductBean.getTransUnitPrice() / 100) - marketProductBean.getPriceYuan())/((float)marketProductBean.getTransUnitPrice() / 100)*100+"" );
                                    contentMap.put("rangePercentage", AppMethods.formatPrice(pricePercentageDifference) + "%");
                                    taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                    taskDetailVOList.add(taskDetailVO);
                                    Log.e("LDMLDM:单价改动范围异常1", "");

                                }
                            }
                        }
                        // For type 4 the entered value is the new unit price and is compared with
                        // the original. Original 10.00, input 8.00 and a range of 15% give a
                        // difference of 2 against an allowance of 1.5, so the sale is flagged with
                        // rangePercentage 20 - 15 = 5%.
                        if (type == 4) {
                            if (marketProductBean.getTransUnitPrice()!=0&&Math.abs((float)marketProductBean.getTransUnitPrice() / 100 - inputValue) > ((float)marketProductBean.getTransUnitPrice() / 100) * price_adjustment_range / 100) {
                                SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.price_adjustment.name());
                                Map<String, String> contentMap = new HashMap<>();
                                contentMap.put("option_key", "price_adjustment_range");
                                contentMap.put("name", marketProductBean.getNameTextA());
                                contentMap.put("plu", marketProductBean.getPluNo() + "");
                                contentMap.put("originalPrice", AppMethods.formatPrice((float)marketProductBean.getTransUnitPrice() / 100) + "元/" + marketProductBean.getPriceUnitDesA());
                                contentMap.put("currentPrice", marketProductBean.getPriceYuan() + "元/" + marketProductBean.getPriceUnitDesA());
                                contentMap.put("range", AppMethods.formatPrice(price_adjustment_range) + "%");
                                Log.e("LDMLDM:getTransUnitPrice", marketProductBean.getTransUnitPrice()+"");
                                Log.e("LDMLDM:discount", inputValue+"");
                                double priceDifference = Math.abs(((float)marketProductBean.getTransUnitPrice() / 100)- inputValue);
                                double originalPrice = ((float)marketProductBean.getTransUnitPrice() / 100);
                                double percentageDifference = (priceDifference / originalPrice) * 100;
                                double pricePercentageDifference = percentageDifference - price_adjustment_range;
                                Log.e("LDMLDM:rangePercentage", pricePercentageDifference+"");
                                contentMap.put("rangePercentage", AppMethods.formatPrice(pricePercentageDifference) + "%");
                                taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                taskDetailVOList.add(taskDetailVO);
                                Log.e("LDMLDM:单价改动范围异常", "");

                            }
                        }
                        // The total-price rules compare the computed transaction total with the
                        // entered total. Both per-piece branches below compute the same values.
                        double total_price_adjustment_range = productLossConfig.getTotal_price_adjustment_range();
                        // Rounds the entered value to two decimals before comparing totals. For
                        // per-piece goods the entered value is likewise taken as the total.
                        DecimalFormat df = new DecimalFormat("#.00");
                        double originalPrice,currentPrice;
                        if (marketProductBean.getPriceUnitA() == 1) {//按只的
                            originalPrice=AppMethods.calcTransactionPrice(weightBean.weightInfo,marketProductBean);
                            currentPrice = Double.parseDouble(df.format(inputValue));
                        } else {
                            originalPrice=AppMethods.calcTransactionPrice(weightBean.weightInfo,marketProductBean);
                            currentPrice = Double.parseDouble(df.format(inputValue));
                        }
                        Log.e("LDMLDM:originalPrice", originalPrice +"");
                        Log.e("LDMLDM:currentPrice", currentPrice +"");

                        // Type 3 only: the entered total is compared with the computed one.
                        // Original 20.00, entered 17.00 and a range of 10% give a difference of 3
                        // against an allowance of 2, so the sale is flagged with rangePercentage
                        // 15 - 10 = 5%.
                        if (type == 3) {
                            if (marketProductBean.getTransUnitPrice()!=0&&Math.abs(originalPrice - currentPrice) > originalPrice * total_price_adjustment_range / 100 ) {
                                SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.price_adjustment.name());
                                Map<String, String> contentMap = new HashMap<>();
                                contentMap.put("option_key", "total_price_adjustment_range");
                                contentMap.put("name", marketProductBean.getNameTextA());
                                contentMap.put("plu", marketProductBean.getPluNo() + "");
                                contentMap.put("range", total_price_adjustment_range + "%");
                                double priceDifference = Math.abs(originalPrice - currentPrice);
                                double percentageDifference = (priceDifference / originalPrice) * 100;
                                double pricePercentageDifference = percentageDifference - total_price_adjustment_range;
                                contentMap.put("rangePercentage", AppMethods.formatPrice(pricePercentageDifference)  + "%");
                                contentMap.put("originalPrice", AppMethods.formatPrice(originalPrice) + "元");
                                contentMap.put("currentPrice", AppMethods.formatPrice(currentPrice) + "元");
                                taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                taskDetailVOList.add(taskDetailVO);
                                Log.e("LDMLDM:总价改动范围异常", "");

                            }
                        }

                        if (type == 4) {
                            // Type 4 also runs the absolute unit-price check, comparing the
                            // product's current price with its original price against
                            // price_adjustment_amount.
                            if (Math.abs((float)marketProductBean.getTransUnitPrice() / 100 - marketProductBean.getPriceYuan()) > price_adjustment_amount) {

                                SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.price_adjustment.name());
                                Map<String, String> contentMap = new HashMap<>();
                                contentMap.put("option_key", "price_adjustment");
                                contentMap.put("name", marketProductBean.getNameTextA());
                                contentMap.put("plu", marketProductBean.getPluNo() + "");
                                contentMap.put("originalPrice", AppMethods.formatPrice((float) marketProductBean.getTransUnitPrice() / 100) + "元/" + marketProductBean.getPriceUnitDesA());
                                contentMap.put("currentPrice", marketProductBean.getPriceYuan() + "元/" + marketProductBean.getPriceUnitDesA());
                                taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                taskDetailVOList.add(taskDetailVO);
                                Log.e("LDMLDM:单价改动金额异常", "");

                            }
                        }
                        double total_price_adjustment_amount = productLossConfig.getTotal_price_adjustment_amount();
                        // 总价改动金额
                        {
                            double price_adjustment_amount_count;
                            // The entered total is rounded by AppMethods.roundPrice before it is
                            // compared with the computed total.
                            double price_adjustment_amount_count_xj = AppMethods.roundPrice(inputValue);
                                if (marketProductBean.getPriceUnitA() == 1) {//按只的
                                    price_adjustment_amount_count = AppMethods.calcTransactionPrice(weightBean.weightInfo,marketProductBean);
                                } else {
                                    price_adjustment_amount_count = AppMethods.calcTransactionPrice(weightBean.weightInfo,marketProductBean);
                                }
                                // Type 3 flags a total change whose absolute size exceeds the
                                // limit. A computed 20.00 against an entered 17.50 with a limit of
                                // 2 gives 2.5, so the sale is flagged.
                                if (type == 3) {
                                    if (Math.abs(price_adjustment_amount_count - price_adjustment_amount_count_xj) > total_price_adjustment_amount) {
                                        SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                        taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.price_adjustment.name());
                                        Map<String, String> contentMap = new HashMap<>();
                                        contentMap.put("option_key", "total_price_adjustment");
                                        contentMap.put("name", marketProductBean.getNameTextA());
                                        contentMap.put("plu", marketProductBean.getPluNo() + "");
                                        contentMap.put("originalPrice", AppMethods.formatPrice(price_adjustment_amount_count) + "元");
                                        contentMap.put("currentPrice", AppMethods.formatPrice(price_adjustment_amount_count_xj) + "元");
                                        taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                        taskDetailVOList.add(taskDetailVO);
                                        Log.e("LDMLDM:总价改动金额异常", "");
                                    }
                                }
                         }
                    } else {
                        Log.e("LDMLDM","没有开启改价异常");
                    }

                    /* 折扣 */
                    if (Boolean.valueOf(productLossConfig.getException_discount())) {
                        // Type 1 checks the entered discount against single_discount and type 2
                        // against global_discount, flagging values below the threshold. The
                        // recorded discount is rounded to one decimal: 8.46 becomes 84.6, rounds
                        // to 85 and is stored as 8.5.
                        if (type == 1) {
                            if (inputValue<productLossConfig.getSingle_discount()){
                                SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.discount.name());
                                Map<String, String> contentMap = new HashMap<>();
                                contentMap.put("option_key", "single_discount");
                                contentMap.put("name", marketProductBean.getNameTextA());
                                contentMap.put("plu", marketProductBean.getPluNo() + "");
                                double discount_value = (double)Math.round(inputValue * 10) / 10;
                                contentMap.put("discount", String.valueOf(discount_value));
                                taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                taskDetailVOList.add(taskDetailVO);
                            }

                        } else if (type == 2) {
                            if (inputValue < productLossConfig.getGlobal_discount()){
                                SFExceptionTaskDetailVO taskDetailVO = new SFExceptionTaskDetailVO();
                                taskDetailVO.setExceptionType(ExceptionTaskDetailVO.ExceptionType.discount.name());
                                Map<String, String> contentMap = new HashMap<>();
                                contentMap.put("option_key", "global_discount");
                                contentMap.put("name", marketProductBean.getNameTextA());
                                contentMap.put("plu", marketProductBean.getPluNo() + "");
                                double discount_value = (double)Math.round(inputValue * 10) / 10;
                                contentMap.put("discount", String.valueOf(discount_value));
                                taskDetailVO.setContent(GsonUtils.toJson(contentMap));
                                taskDetailVOList.add(taskDetailVO);
                            }
                        }
                    }
                    // With no detail collected, nothing is uploaded and SUCCESS is returned.
                    if (taskDetailVOList.isEmpty()) {
                        Log.e("LDMLDM","不用上传");
                        return SFErrorCode.SUCCESS;
                    } else {
                        SFExceptionTaskBean exceptionTaskBean = new SFExceptionTaskBean();
                        exceptionTaskBean.setTransactionID(transactionID);
                        exceptionTaskBean.setRequestId(requestId);
                        // The task amount is in cents: the computed total times 100, rounded by
                        // roundPrice and then Math.round. If that throws, the amount stays 0 and
                        // the upload still goes ahead.
                        double amount_ = AppMethods.calcTransactionPrice(weightBean.weightInfo,marketProductBean) * 100;
                        long amount = 0l;
                        try {
                            amount =Math.round(AppMethods.roundPrice(amount_));
                            Log.e("LDMLDM", "amount:\t"+amount);
                        } catch (Exception e) {
                            Log.e("LDMLDM", "amount:解析强转出错\t" + e.toString());
                        }
                        // The unit string depends only on the per-piece flag. The amount is the
                        // same in both branches.
                        if (marketProductBean.getPriceUnitA() == 1) {
                            exceptionTaskBean.setPriceUnit("元/pcs");
                            exceptionTaskBean.setAmount(amount);
                        } else {
                            exceptionTaskBean.setPriceUnit("元/kg");
                            exceptionTaskBean.setAmount(amount);
                        }
                        exceptionTaskBean.setPosNo(SettingsConfig2.getInstance().getStoreInfo().getPosNum());
                        exceptionTaskBean.setSerialNumber(MobileUtils.getSerial(App.getContext()));
                        exceptionTaskBean.setPlu(marketProductBean.getPluNo() + "");
                        exceptionTaskBean.setName(marketProductBean.getNameTextA());
                        if (marketProductBean.getPriceUnitA() == 1) {//按只的
                            // The weight is in thousandths, rounded: 2 pieces give 2000 and 0.35
                            // kg gives 350.
                            exceptionTaskBean.setWeight(Math.round((weightBean.weightInfo.getPcsCount() * 1000)));
                        } else {
                            exceptionTaskBean.setWeight(Math.round((weightBean.weightInfo.getWeight() * 1000)));
                        }
                        // The reported price is the original unit price in cents, not the current
                        // product price.
                        exceptionTaskBean.setPrice((long)marketProductBean.getTransUnitPrice());
                        exceptionTaskBean.setTransactionID(transactionID);
                        exceptionTaskBean.setOperator("");
                        exceptionTaskBean.setOperatorName("");
                        exceptionTaskBean.setProductNo("32100");
                        exceptionTaskBean.setTaskDetailVOList(taskDetailVOList);
                        exceptionTaskBean.setProductVersion(AppMethods.getProductVersionString());
                        exceptionTaskBean.setStoreNo(SFMethods.getAuthStoreNo(App.getContext()));
                        exceptionTaskBean.setLicenseNo(SFMethods.getAuthLicenseNo(App.getContext()));
                        exceptionTaskBean.setRecordTime(System.currentTimeMillis());
                        exceptionTaskBean.setStoreName(SettingsConfig2.getInstance().getAppDataSetting().getLicenseStoreName());
                        // The notification group and communication type are attached only when
                        // notify_group is "true".
                        if (Boolean.valueOf(productLossConfig.getNotify_group())) {
                            exceptionTaskBean.setGroup(productLossConfig.getGroup());
                            exceptionTaskBean.setCommType(productLossConfig.getComm_type());
                        }
                        exceptionTaskBean.setDeviceNo(ProductCache.deviceNo);
                        Log.e("LDMLDM:exceptionTaskBean",new Gson().toJson(exceptionTaskBean));
                        LossPreventManager.getInstance(App.getContext()).reportException(exceptionTaskBean);
                    }
                } else {
                    Log.e("LDMLDM:","白名单内，不处理");
                }
            }else {
                Log.e("LDMLDM:", "不在监听时间内");
            }
            // This point is also reached when the device is white-listed or the time is outside
            // the monitoring window, so those cases return SUCCESS.
            return SFErrorCode.SUCCESS;
        } catch (Exception e) {
            // Any exception during the checks, for example from parsing the configuration JSON, is
            // logged and turned into UNKNOWN with the exception message added.
            AppMethods.logInfo("FreshRecognize collectExceptionTask exception:"+e.getMessage());
            return SFErrorCode.UNKNOWN.setMessage(AppMethods.getStringRes(R.string.Data_exception) + e.getMessage());
        }

    }


    public final void downloadProductImages(MarketProductBean marketProductBean) {
        // Exact-match download. It returns at once when the product's local picture file exists.
        // Otherwise it asks the image service to match this one product, creating an entry if
        // there is no image, and queues one download per returned item, keyed by that item's PLU.
        // Any throwable is printed and ignored.
        try {
            List<FreshImageVM> freshImageVMList = new ArrayList<>();
            File imageFile = new File(AppMethods.getProductPicPath(marketProductBean));
            if (imageFile.exists()) {
                return;
            }
            FreshImageVM freshImageVM = new FreshImageVM();
            freshImageVM.setCode(marketProductBean.getCode());
            freshImageVM.setPlu(String.valueOf(marketProductBean.getPluNo()));
            freshImageVM.setName(marketProductBean.getNameTextA());
            freshImageVMList.add(freshImageVM);
            FreshImageReq freshImageReq = new FreshImageReq();
            freshImageReq.setProducts(freshImageVMList);
            freshImageReq.setClientIp(AppMethods.getClientIp());
            freshImageReq.setStoreId("0");
            freshImageReq.setDeviceNo(ProductCache.deviceNo);
            freshImageReq.setStoreNo(AppMethods.getStoreNo());
            freshImageReq.setLicenseNo(AppMethods.getLicenseNo());
            freshImageReq.setProductNo("32100");
            freshImageReq.setProductVersion(AppMethods.getProductVersionString());
            freshImageReq.setStoreName(AppConfig.PosSettings.getStoreName2());
            // This network call is synchronous. When reached through autoDownloadImage it runs on
            // the executor thread, not the caller's thread.
            List<FreshImageVM> responseFreshImageVMS = ProductCache.imageService.matchAndCreateIfNoImage(freshImageReq);
            if (responseFreshImageVMS == null || responseFreshImageVMS.isEmpty()) {
                return;
            }
            for (int i = 0; i < responseFreshImageVMS.size(); i++) {
                FreshImageVM responseFresh = responseFreshImageVMS.get(i);
                String imageUrl = responseFresh.getImageUrl();
                // Each download is queued on the executor, so several returned items are fetched
                // independently.
                ProductCache.executor.execute(new DownloadProductImage(imageUrl, responseFresh.getPlu()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void downloadFuzzyImages(MarketProductBean marketProductBean) {
        // Fuzzy-match download. It builds the same request as the exact path but queries fuzzy
        // matches, and downloads only the first image of the first response entry that has any
        // images, then stops.
        try {
            List<FreshImageVM> freshImageVMList = new ArrayList<>();
            File imageFile = new File(AppMethods.getProductPicPath(marketProductBean));
            if (imageFile.exists()) {
                return;
            }
            FreshImageVM freshImageVM = new FreshImageVM();
            freshImageVM.setCode(marketProductBean.getCode());
            freshImageVM.setPlu(String.valueOf(marketProductBean.getPluNo()));
            freshImageVM.setName(marketProductBean.getNameTextA());
            freshImageVMList.add(freshImageVM);
            FreshImageReq freshImageReq = new FreshImageReq();
            freshImageReq.setProducts(freshImageVMList);
            freshImageReq.setClientIp(AppMethods.getClientIp());
            freshImageReq.setStoreId("0");
            freshImageReq.setDeviceNo(ProductCache.deviceNo);
            freshImageReq.setStoreNo(AppMethods.getStoreNo());
            freshImageReq.setLicenseNo(AppMethods.getLicenseNo());
            freshImageReq.setProductNo("32100");
            freshImageReq.setProductVersion(AppMethods.getProductVersionString());
            freshImageReq.setStoreName(AppConfig.PosSettings.getStoreName2());
            Log.e("requestFreshImageReq", new Gson().toJson(freshImageReq));
            List<FreshFuzzyResp> responseFreshImageVMS = ProductCache.imageService.queryFuzzy(freshImageReq);
            Log.e("responseFreshImageVMS", new Gson().toJson(responseFreshImageVMS));
            if (responseFreshImageVMS == null || responseFreshImageVMS.isEmpty()) {
                return;
            }
            for (int i = 0; i < responseFreshImageVMS.size(); i++) {
                FreshFuzzyResp responseFresh = responseFreshImageVMS.get(i);
                // Entries without images are skipped. If no entry has an image, nothing is
                // downloaded.
                if(responseFresh.getImages()!=null&&responseFresh.getImages().size()>0){
                    String imageUrl = responseFresh.getImages().get(0).getImageUrl();
                     ProductCache.executor.execute(new DownloadProductImage(imageUrl, responseFresh.getPlu()));
                     break;
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public final List<SFRecognizedResult> getRecognizedResults() {
        // Returns the field itself, so callers see and change the same list that findResultByCode
        // reads and clears.
        return recognizedResults;
    }

    public Map<String, MarketProductBean> getProductsByPlu() {
        return productsByPlu;
    }

    //识别商品
    public List<MarketProductBean> getRecognizedProducts() {
        // collectExceptionTask reads element 0 of this list as the top recognized candidate.
        return recognizedProducts;
    }


    public int getMaxProductCount() {
        return maxProductCount;
    }

    public SFAiFreshSDKParam buildAiParam() {
        // Sets the thresholds and forward type on the object getParam returns and returns that
        // object. The compare threshold is read fresh from the settings, not from the
        // compareThreshold field.
        SFAiFreshSDKParam params = (SFAiFreshSDKParam) this.aiManager.getParam();
        params.compareThreshold = AppConfig.RecognizeSettings.getRecognizeThreshold2();
        params.baseThreshold = AppConfig.RecognizeSettings.getBasicLibraryScale();
        params.forwardType = SettingsConfig2.getInstance().getRecognizeSetting().getForwardType();
        return params;
    }

    /* 获取当前AI版本 */
    public String getAiVersion() {
        // Returns the text "null" when no manager is set.
        return aiManager == null ? "null" : aiManager.getVersion();
    }

    public boolean isSellable(@NonNull MarketProductBean product) {
        // A product is sellable only when it is flagged for sale and its name contains none of the
        // excluded keywords. With an empty keyword list, only the sale flag counts. For example,
        // the keyword "bag" excludes a product named "Shopping bag".
        if (!product.getIsSale()) {
            return false;
        }
        String name = product.getNameTextA();
        for (String keyword : excludedNameKeywords) {
            if (name.contains(keyword)) {
                return false;
            }
        }
        return true;
    }

    public SFErrorCode initAi() {
        // The app info is set on the manager before init is called with the parameters from
        // buildAiParam, and init's result is returned unchanged.
        SFAppInfo appinfo = new SFAppInfo();
        appinfo.setStoreName(AppConfig.PosSettings.getStoreName2());
        appinfo.setAppVersion(AppMethods.getProductVersionString());
        aiManager.setAppInfo(appinfo);
        SFAiFreshSDKParam param = buildAiParam();
        return aiManager.init(param);
    }

    public boolean isRecognizing() {
        return recognizing;
    }

    public void release() {
        // Clears the candidate lists, releases the manager and sets the holder's instance to null,
        // so getInstance() returns null after this call.
        recognizedResults.clear();
        recognizedProducts.clear();
        aiManager.release();
        FreshRecognize.FreshRecognizeHolder.setInstance(null);
    }

    public final void refreshProductsByPlu(ArrayList<MatchResult> results) {
        // The map is cleared first, so entries from the previous recognition disappear even when
        // results is null. Codes missing from the product cache and unsellable products are
        // skipped, and each kept product gets the match score as its mean similarity.
        productsByPlu.clear();
        if (results == null) return;
        for (MatchResult result : results) {
            MarketProductBean marketProduct = ProductCache.ProductMap.get(result.code);
            if (marketProduct == null) {
                continue;
            }
            if (!isSellable(marketProduct)) {
                continue;
            }
            marketProduct.setMeanSimsResult(result.score);
            productsByPlu.put(marketProduct.getPluNo() + "", marketProduct);
        }
    }

    public void autoDownloadImage(MarketProductBean marketProductBean) {
        // Downloads are skipped entirely when product images are hidden. The matching mechanism is
        // read inside the queued task, so a settings change before the task runs is respected. A
        // setting that is neither exact nor fuzzy downloads nothing.
        if (AppConfig.PermissionChecks.isProductImageHidden()) {
            return;
        }

        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (SettingsConfig2.getInstance().getDataManagerSetting().getImageAutoMechanism() == SettingConfig2Emun.imageAutoMechanismType.AccurateMatching.getCode()) {
                    downloadProductImages(marketProductBean);
                } else if (SettingsConfig2.getInstance().getDataManagerSetting().getImageAutoMechanism() == SettingConfig2Emun.imageAutoMechanismType.FuzzyMatching.getCode()) {
                    downloadFuzzyImages(marketProductBean);
                }
            }
        });
    }

    public final boolean processRecognizeResult(RecognizeMode mode, SFRecognizedResult recognizedResult) {
        // When the product list is already full, the method returns false and neither the list nor
        // the result is changed, so recognize() does not store that result.
        if (recognizedProducts.size() >= maxProductCount) {
            return false;
        }
        ArrayList<MatchResult> results = recognizedResult.getMatchResults();
        ArrayList<MatchResult> recognizedProductList = new ArrayList<>();
        int count = 0;
        for (MatchResult matchResult : results) {
            // Matches below the threshold are dropped. NORMAL mode keeps at most three: with a
            // threshold of 0.6, scores 0.9, 0.8, 0.75 and 0.7 keep the first three. The other
            // modes keep every match at or above the threshold, in the manager's order.
            if (matchResult.score < compareThreshold) {
                continue;
            }
            count++;
            recognizedProductList.add(matchResult);
            if (mode == RecognizeMode.RECOGNIZE_MODE_NORMAL && count >= 3) {
                break;
            }
        }

        //跟上一次结果作对比,首位商品变化且分值更高时清空列表
        if (mode == RecognizeMode.RECOGNIZE_MODE_STABLE &&
                AppConfig.RecognizeSettings.isRecognizeByWeightStable2()) {
            // With no baseline, a top score above 0.7 clears the product list and the filtered
            // list becomes the baseline. Afterwards, a different top code clears the list only
            // when its score beats the baseline's top and exceeds 0.55: with a baseline apple at
            // 0.8, pear at 0.85 clears the list and pear at 0.75 does not.
            if (lastMatchResults == null || lastMatchResults.isEmpty()) {
                if (!recognizedProductList.isEmpty() && recognizedProductList.get(0).score > 0.7) {
                    recognizedProducts.clear();
                }
                lastMatchResults = recognizedProductList;
            } else if (!recognizedProductList.isEmpty()) {
                MatchResult last = lastMatchResults.get(0);
                MatchResult cur = recognizedProductList.get(0);
                if (!cur.code.equals(last.code)) {
                    AppMethods.logInfo("FreshRecognize processRecognizeResult last:" + last + ", cur:" + cur);
                    if (cur.score > last.score && cur.score > 0.55) {
                        recognizedProducts.clear();
                    }
                }
            }
        }

        //更新列表
        for (int i = 0; i < recognizedProductList.size() && recognizedProducts.size() < maxProductCount; i++) {
            MatchResult matchResult = recognizedProductList.get(i);
            MarketProductBean marketProduct = ProductCache.ProductMap.get(matchResult.code);
            if (marketProduct == null) {
                continue;
            }
            if (!isSellable(marketProduct)) {
                continue;
            }
            int index = recognizedProducts.indexOf(marketProduct);
            if (index >= 0) {
                recognizedProducts.get(index).setMatchScore(matchResult.score);
            } else {
                marketProduct.setMatchScore(matchResult.score);
                recognizedProducts.add(marketProduct);
            }
        }
        AppMethods.logError("识别结果：recognizedProductList："+new Gson().toJson(recognizedProductList));
        // The stored result keeps only the filtered matches, so later lookups by code in
        // findResultByCode see only matches at or above the threshold.
        recognizedResult.setMatchResults(recognizedProductList);
        return true;
    }


    public SFErrorCode recognize(RecognizeMode mode, Bitmap bitmap) {
        // A null bitmap returns IMAGE_ERROR before the recognizing flag is set.
        if (bitmap == null) {
            AppMethods.logInfo("FreshRecognize recognize image is null:");
            return SFErrorCode.IMAGE_ERROR.setMessage(AppMethods.getStringRes(R.string.The_camera_is_not_yet_turned_on));
        }
        try {
            setRecognizing(true);

            SFErrorCode rc;
            ArrayList<MatchResult> matchedResults = null;
            SFRecognizedResult recognizedResult = new SFRecognizedResult();
            // The extra match list is created only when searching optimisation is on. Otherwise
            // null is passed, and refreshProductsByPlu then just empties the map.
            if (SettingsConfig2.getInstance().getHelperSetting().getSearchingOptimize()) {
                matchedResults = new ArrayList<>();
            }
            Log.e("Time", "识别开始");
             rc = aiManager.recognize(bitmap, maxProductCount,  recognizedResult, matchedResults);
            Log.e("Time", "识别结束");
            if (rc.isOk()) {
                // requestId and the stored results change only when processing accepts the result.
                // productsByPlu is refreshed on every successful call, even when the product list
                // was full.
                if (processRecognizeResult(mode, recognizedResult)) {
                    requestId = recognizedResult.getRequestId();
                    addRecognizedResult(recognizedResult);
                }
                refreshProductsByPlu(matchedResults);
            } else {
                AppMethods.logInfo("fresh recognize end failed:" + rc);
            }
            return rc;
        } catch (Throwable e) {
            AppMethods.logException("local recognize exception:", e);
            return SFErrorCode.UNKNOWN.setMessage(AppMethods.getStringRes(R.string.Abnormal_recognition) + e.getMessage());
        } finally {
            // The finally block clears the flag after success, after an error code and after a
            // thrown error.
            setRecognizing(false);
        }
    }


    //清空识别结果
    public void reset(boolean useStable, boolean fully) {
        // The recognizing flag is always cleared. A full reset also empties the candidate list,
        // the PLU map and the stable-mode baseline, so the next stable result is treated as the
        // first one. Stored raw results are kept either way.
        setRecognizing(false);
        if (fully) {
            recognizedProducts.clear();
            productsByPlu.clear();
            lastMatchResults = null;
        }
    }

    public void refreshConfig() {
        // The three settings are re-read, and the updated parameters are pushed only when a
        // manager exists.
        compareThreshold = AppConfig.RecognizeSettings.getRecognizeThreshold2();
        maxProductCount = AppConfig.RecognizeSettings.getMaxCandidates();
        excludedNameKeywords = AppConfig.RecognizeSettings.getFilterWords2();
        if (aiManager != null) {
            aiManager.setParam(buildAiParam());
        }
    }

    public final void setRecognizing(boolean recognizing) {
        this.recognizing = recognizing;
    }

    public SFRecognizedResult takeRecognizedResult(String code) {
        // Picks the best stored result for the code and then clears every stored result, so a
        // second call returns null until recognize() stores a new one.
        return findResultByCode(code, true);
    }

    public FreshRecognize() {
        // The manager singleton is cast to the update-capable type and given its auth and product
        // number before the app's config, database, network and logger are initialised. Because
        // the holder creates the instance eagerly, this runs on the first getInstance() call.
        aiManager = (SFAiUpdateManager) SFAiFreshManager.getInstance(App.getContext());
        aiManager.setAppAuth("YOUR_APP_AUTH");
        aiManager.setProductNo("32100");
        App.initAppConfig();
        App.initDatabase();
        App.initNetwork();//网络库初始化
        App.initLogger();
    }
    public SFErrorCode setCropPoints(SFCameraCropPoint points) {
        // needCrop is set on the manager's parameters first, then the four corners are copied into
        // the SDK's point type and passed on. The manager's own result is returned.
        if (aiManager != null) {
            ((SFAiFreshSDKParam) aiManager.getParam()).needCrop = true;
            CropPoints cropPoints = new CropPoints();
            cropPoints.leftTopPoint = new SFPointF(points.leftTopPoint.x, points.leftTopPoint.y);
            cropPoints.leftBottomPoint = new SFPointF(points.leftBottomPoint.x, points.leftBottomPoint.y);
            cropPoints.rightTopPoint = new SFPointF(points.rightTopPoint.x, points.rightTopPoint.y);
            cropPoints.rightBottomPoint = new SFPointF(points.rightBottomPoint.x, points.rightBottomPoint.y);
            return aiManager.setCropPoints(cropPoints);
        }
        return SFErrorCode.UNKNOWN.setMessage(AppMethods.getStringRes(R.string.Algorithm_not_initialized));
    }

    public SFRecognizedResult findResultByCode(String code, boolean isClear) {
        // An empty list gives null. A single stored result is returned whatever its codes are.
        // Otherwise the result in which the code scores highest is chosen, defaulting to the
        // newest when no result contains the code with a positive score. isClear empties the whole
        // list after the choice is made.
        List<SFRecognizedResult> resultList = getRecognizedResults();
        if (resultList.isEmpty()) {
            return null;
        }
        if (resultList.size() == 1) {
            SFRecognizedResult only = resultList.get(0);
            if (isClear) {
                resultList.clear();
            }
            return only;
        }
        // Worked example: if the stored results hold code 101 at 0.6, then 101 at 0.8, then no 101
        // at all, the second one is picked. On an equal score the earlier result wins, because the
        // comparison is strictly greater.
        int index = resultList.size() - 1;
        double score = 0;
        for (int i = 0; i < resultList.size(); i++) {
            SFRecognizedResult result = resultList.get(i);
            ArrayList<MatchResult> results = result.getMatchResults();
            if (results == null || results.isEmpty()) {
                continue;
            }
            // Only the first occurrence of the code within each result is compared, because the
            // loop breaks after it whether or not the score was higher.
            for (MatchResult matchResult : results) {
                if (code.equals(matchResult.code)) {
                    if (matchResult.score > score) {
                        index = i;
                        score = matchResult.score;
                    }
                    break;
                }
            }
        }
        SFRecognizedResult result = resultList.get(index);
        if (isClear) {
            resultList.clear();
        }
        return result;
    }

    public SFErrorCode setCropRect(CropRect cropRect) {
        // Like setCropPoints, this turns on cropping in the parameters before the rectangle is
        // handed to the manager. Without a manager it returns UNKNOWN.
        if (aiManager != null) {
            ((SFAiFreshSDKParam) aiManager.getParam()).needCrop = true;
            return aiManager.setCropRect(cropRect);
        }
        return SFErrorCode.UNKNOWN.setMessage(AppMethods.getStringRes(R.string.Algorithm_not_initialized));
    }
}
