package com.mitator.mealrecognition.base;

import android.util.Log;
import androidx.lifecycle.MutableLiveData;
import com.blankj.utilcode.util.PosManager;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.label.LabelManager;
import com.fensaza.product.PrintDisplaySettings;
import com.fensaza.product.ProductLabel;
import com.fensaza.product.ProductResultBean;
import com.fensaza.product.WeightPrinterBean;
import com.fensaza.syncproduct.ProductSyncApi;
import com.fensaza.manager.TransferManager;
import com.google.gson.Gson;
import com.mitator.check.jni.ImageProc;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.controller.PrintOperationContext;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeCheckPattern;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.mvvm.bus.event.SingleLiveEvent;
import com.mitator.scale.sync.product.SFMqUpdateManager;
import com.mitator.scale.sync.product.listener.SFMqUpdateCategoriesListener;
import com.mitator.scale.sync.product.listener.SFMqUpdateLabelsListener;
import com.mitator.scale.sync.product.listener.SFMqUploadFileListener;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract  class BaseCustomViewModel extends BaseViewModel {

    /**
     * Atomic so the continuous-printing state can be read and switched from different threads.
     */
    public final AtomicBoolean continuousPrinting = new AtomicBoolean(false);
    public final List<WeightPrinterBean> multiProductList = new ArrayList<>();

    public LabelManager labelManager;
    public MutableLiveData<PrintDisplaySettings> productInfoUpdateMultiEvent;
    public MutableLiveData<WeightPrinterBean> productPrintMultiEvent;
    public MutableLiveData<Boolean> resetRecognizeStatusMultiEvent;
    public MutableLiveData<ProductResultBean> productResultUpdateMultiEvent;
    public SingleLiveEvent<Boolean> quickFunctionMultiProductSwitchSingleEvent;
    public SingleLiveEvent<Boolean> quickFunctionResetTareViewSingleEvent;
    public SingleLiveEvent<Boolean> resetModifyPriceViewStatusSingleEvent;
    public SingleLiveEvent<Void> quickFunctionMultiProductListChangedSingleEvent;
    public double tempTareWeightKg = 0.0;


    public MarketProductBean mMarketProductBean;
    public SFScaleWeightInfo mWeightInfo;

    public double mInputUnitPrice;
    public double mInputTotalPrice;
    public boolean mPrePackageFlag=false;
    public boolean mPrePackagePrintFlag=false;
    public boolean mHeavyProductFlag=false;
    public boolean mMultiProductFlag =false;

    public boolean mModifyPriceDiscountFlag =false;
    //是否应用折扣(只用于全局折扣设置)
    public boolean mModifyPriceAllDiscountFlag =false;
    //是否应用临时改价
    public boolean mModifyPriceTempFlag =false;
    //是否应用永久改价
    public boolean mModifyPricePermFlag =false;
    //是否应用输入总价
    public boolean mModifyPriceTotalFlag =false;
    //全局折扣
    public float mModifyPriceAllDiscount=0f;
    //应用折扣(全局折扣或单品折扣)
    public float mModifyPriceDiscount=0f;
    /**
     * Only a positive input total replaces the bean's total; 0 or less leaves it unchanged.
     */
    public void checkInputTotalPrice(WeightPrinterBean bean){
        if(bean==null){
            return;
        }
        if(mInputTotalPrice > 0){
            bean.setTotalPrice(mInputTotalPrice);
        }

    }
    /**
     * Returns a copy, so the caller's bean is never modified. ProductCache's original and current
     * prices are both reset to the product price. Only a positive input unit price overrides the
     * current price, so 0 means no override.
     */
    public MarketProductBean checkInputUnitPrice(MarketProductBean marketProductBean){
        if(marketProductBean==null){
            return null;
        }
        MarketProductBean pb=new MarketProductBean(marketProductBean);
        ProductCache.currentPriceYuan=ProductCache.originalPriceYuan=marketProductBean.getPriceYuan();
        if(mInputUnitPrice > 0){
            pb.setModifyPriceYuan(mInputUnitPrice);
            ProductCache.currentPriceYuan=mInputUnitPrice;
        }

        return pb;
    }

    // 授权剩余天数少于7天时提示
    public void checkLicenseExpiredDate() {
        if (FragmentNavigator.isEmpty(AppMethods.getLicenseNo())) {
            // -1 stays if the native call or the date parse fails, so any failure shows no dialog.
            int remainingDays = -1;
            try {
                // The +1 turns the truncated day count into remaining days. Expiry 33 hours away
                // gives 2, and expiry passed less than a day ago still gives 1.
                remainingDays = daysBetween(String.valueOf(ImageProc.getExpirationDay(App.getAppContext())), new Date()) + 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The dialog shows for 0 to 6 remaining days.
            if (remainingDays >= 0 && remainingDays < 7) {
                AppMethods.logInfo("recog view model initFinish days bew:" + remainingDays + ", current:" + AppMethods.getCurrentDateTime());
                showLicenseExpiredDialog(remainingDays);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers share and mutate this view model's state.
     */
    public List<WeightPrinterBean> getMultiProductList() {
        return multiProductList;
    }


    public final SFMqUploadFileListener mqUploadFileListener = new SFMqUploadFileListener() {
        @Override
        public void onRequestUpload() {
            AppMethods.logInfo("BaseCustomViewModel onRequestUpload :" );
            onlineFeedback();

        }
    };

    public final SFMqUpdateCategoriesListener mUpdateCategoriesListener = new SFMqUpdateCategoriesListener() {
        @Override
        public void onUpdateCategoriesLicense(String s) {
            BaseCustomViewModel.applyCategoriesUpdate(BaseCustomViewModel.this);
        }
    };

    public final SFMqUpdateLabelsListener mUpdateLabelsListener = new SFMqUpdateLabelsListener() {
        @Override
        public void onUpdateLabels(String s) {
            AppMethods.logInfo("BaseCustomViewModel onUpdateLabels :" + s);
            BaseCustomViewModel.applyLabels(BaseCustomViewModel.this, s);
        }
    };

    public SFScalePrinterManager scalePrinterManager;
    public TransferManager transferManager;
    public PosManager posManager;
    public SFMqUpdateManager productSyncManager;
    public MutableLiveData<PrintDisplaySettings> getProductInfoUpdateMultiEvent() {
        return productInfoUpdateMultiEvent =createMutableLiveData(productInfoUpdateMultiEvent);
    }

    public MutableLiveData<WeightPrinterBean> getProductPrintMultiEvent() {
        return productPrintMultiEvent =createMutableLiveData(productPrintMultiEvent);
    }

    public MutableLiveData<ProductResultBean> getProductResultUpdateMultiEvent() {
        return productResultUpdateMultiEvent =createMutableLiveData(productResultUpdateMultiEvent);
    }
    public SingleLiveEvent<Boolean> getQuickFunctionMultiProductSwitchSingleEvent() {
        return quickFunctionMultiProductSwitchSingleEvent =createSingleLiveEvent(quickFunctionMultiProductSwitchSingleEvent);
    }

    public SingleLiveEvent<Boolean> getQuickFunctionResetTareViewSingleEvent() {
        return quickFunctionResetTareViewSingleEvent =createSingleLiveEvent(quickFunctionResetTareViewSingleEvent);
    }
    public SingleLiveEvent<Boolean> getResetModifyPriceViewStatusSingleEvent() {
        return resetModifyPriceViewStatusSingleEvent =createSingleLiveEvent(resetModifyPriceViewStatusSingleEvent);
    }
    public  SingleLiveEvent<Void> getQuickFunctionMultiProductListChangedSingleEvent() {
        return quickFunctionMultiProductListChangedSingleEvent =createSingleLiveEvent(quickFunctionMultiProductListChangedSingleEvent);
    }

    public MutableLiveData<Boolean> getResetRecognizeStatusMultiEvent() {
        return resetRecognizeStatusMultiEvent =createMutableLiveData(resetRecognizeStatusMultiEvent);
    }

    /**
     * Managers that are still null are skipped, so call this again once they are assigned.
     */
    public void attachListener(){
        if(transferManager!=null){
            transferManager.setListener(transferListener);
        }
        if(posManager!=null){
            posManager.setPosListener(posListener);
        }
        if(productSyncManager!=null){
            productSyncManager.setMqProductSyncListener(mqProductSyncListener);
            productSyncManager.setMqServiceListener(mqServiceListener);
            productSyncManager.setProductPreventConfigListener(mqProductPreventConfigListener);
            productSyncManager.setMqUploadFileListener(mqUploadFileListener);
            productSyncManager.setResetPasswordListener(mResetPasswordListener);
            productSyncManager.setUpdateVersionListener(mUpdateVersionListener);
            productSyncManager.setUpdateFeaturesListener(mUpdateFeaturesListener);
            productSyncManager.setUpdateLabelsListener(mUpdateLabelsListener);
            productSyncManager.setUpdatePropertiesListener(mUpdatePropertiesListener);
            productSyncManager.setUpdateImageFeaturesListener(mUpdateImageFeaturesListener);
            productSyncManager.setUpdateLicenseListener(mUpdateLicenseListener);
            productSyncManager.setUpdateCategoriesListener(mUpdateCategoriesListener);

        }
    }

    // 从各类标签的条码项中取出条码格式与前缀
    public void doMatchBarcode(){
        if (SettingsConfig2.getInstance().getLabelSetting().getLableFormat()) {
            SFLabelList labelList = FragmentNavigator.parseLabelList(labelManager.getLabelList());
            List<ProductLabel> list_1 = new ArrayList<>();
            List<ProductLabel> list_2 = new ArrayList<>();
            List<ProductLabel> list_3 = new ArrayList<>();
            for (int i = 0; i < labelList.labels.size(); i++) {
                for (int j = 0; j < labelList.labels.get(i).content.size(); j++) {
                    if(labelList.labels.get(i).content.get(j).type == 3){
                        try {
                            if(Integer.parseInt(labelList.labels.get(i).labelNo)==SettingConfig2Emun.printLableStatus.DEFAULT.getCode()){
                                SFLabelList.LabelItemBarcode barcodeObj = (SFLabelList.LabelItemBarcode) labelList.labels.get(i).content.get(j);
                                ProductLabel productLabel = new ProductLabel();
                                productLabel.setLabel(barcodeObj.format);
                                productLabel.setLevel(Integer.parseInt(labelList.labels.get(i).labelNo));
                                list_1.add(productLabel);
                            }
                            if(Integer.parseInt(labelList.labels.get(i).labelNo)
                                    ==SettingConfig2Emun.printLableStatus.PCS.getCode()){
                                SFLabelList.LabelItemBarcode barcodeObj = (SFLabelList.LabelItemBarcode) labelList.labels.get(i).content.get(j);
                                ProductLabel productLabel = new ProductLabel();
                                productLabel.setLabel(barcodeObj.format);
                                productLabel.setLevel(Integer.parseInt(labelList.labels.get(i).labelNo));
                                list_2.add(productLabel);
                            }
                            if(Integer.parseInt(labelList.labels.get(i).labelNo)
                                    ==SettingConfig2Emun.printLableStatus.WEIGHT.getCode()){
                                SFLabelList.LabelItemBarcode barcodeObj = (SFLabelList.LabelItemBarcode) labelList.labels.get(i).content.get(j);
                                ProductLabel productLabel = new ProductLabel();
                                productLabel.setLabel(barcodeObj.format);
                                productLabel.setLevel(Integer.parseInt(labelList.labels.get(i).labelNo));
                                list_3.add(productLabel);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Leave the label after its first barcode item, whether or not it matched
                        // a level.
                        break;
                    }
                }
            }
            String msg="";
            String priceIndex_1 = "";
            String priceIndex_2 = "";
            CodeCheckPattern codeCheckPattern= CodeCheckPattern.CHECK_NORMAL;

            // Any verification code other than LEFT or RIGHT keeps CHECK_NORMAL.
            if (SettingsConfig2.getInstance().getLabelSetting().getLableCodeVerification()
                    == SettingConfig2Emun.labelVerification.LEFT.getCode()) {
                codeCheckPattern= CodeCheckPattern.CHECK_LEFT;
            }else if (SettingsConfig2.getInstance().getLabelSetting().getLableCodeVerification()
                    == SettingConfig2Emun.labelVerification.RIGHT.getCode()) {
                codeCheckPattern= CodeCheckPattern.CHECK_RIGHT;
            }
            int pcsMove = SettingsConfig2.getInstance().getLabelSetting().getPcsMove();
            int moneyMove = SettingsConfig2.getInstance().getLabelSetting().getTotalAmountMove();
            if(!FragmentNavigator.isEmpty(list_1 + "")){
                try{
                    msg = list_1.get(0).getLabel();
                    // Strip every non-digit from the format and parse what is left, so "AB012C"
                    // gives "12" (the leading zero is dropped). Both indices get the same value
                    // here. With no digits, parseInt("") throws and both indices become "".
                    Matcher matcher = Pattern.compile("[^0-9]").matcher(msg);
                    priceIndex_1 = Integer.parseInt(matcher.replaceAll("").trim())+"";
                    priceIndex_2 = Integer.parseInt(matcher.replaceAll("").trim())+"";
                }catch (Exception e){
                    priceIndex_2 = "";
                    priceIndex_1 = "";
                }
            }else {
                // These are the fallback indices when no default-level label has a barcode.
                priceIndex_1 = "21";
                priceIndex_2 = "22";
            }

            if(!FragmentNavigator.isEmpty(list_2 + "")){
                // A PCS-level format overrides only index 2. The index is cleared first, so a
                // format without digits leaves it "" rather than keeping the default value.
                priceIndex_2 = "";
                try{
                    msg = list_2.get(0).getLabel();
                    priceIndex_2 = Integer.parseInt(Pattern.compile("[^0-9]").matcher(msg).replaceAll("").trim())+"";
                }catch (Exception e){
                }
            }
            if(!FragmentNavigator.isEmpty(list_3 + "")){
                // A weight-level format overrides only index 1, the same way. It runs last, so its
                // format also becomes msg.
                priceIndex_1 = "";
                try{
                    msg = list_3.get(0).getLabel();
                    priceIndex_1 = Integer.parseInt(Pattern.compile("[^0-9]").matcher(msg).replaceAll("").trim())+"";
                }catch (Exception e){
                }
            }


            // msg is the format from the last non-empty list, checked in the order default, PCS,
            // weight.
            BarCodeManager.getInstance().setCurrentBarCode(msg, priceIndex_1, priceIndex_2,
                    pcsMove, moneyMove, codeCheckPattern);
        }
    }
    /**
     * Syncs only to LAN devices marked as used. If none are, it logs and returns without syncing.
     */
    public void doSyncMarketProductPrice(List<MarketProductBean> members){

        List<DeviceBean> devices=new ArrayList<>();

        List<DeviceBean> beans = SettingsConfig2.getInstance().getSyncSetting().getSyncLanDevices();
        for(int i=0;i<beans.size();i++){
            if(beans.get(i).isUsed()){
                devices.add(beans.get(i));
            }
        }

        if (devices.isEmpty()) {
            AppMethods.logInfo("BaseCustomViewModel onMessageEvent modify market product device is empty");
            return;
        }

        ProductSyncApi tcpIo = ProductSyncApi.getInstance(App.getAppContext());
        tcpIo.startSyncToDevices(members,devices);
    }
    /**
     * Posts the sticky client-info event only when reporting is enabled and a license number is
     * set. Any exception is logged and dropped.
     */
    public void getLicenseNo() {

        try {
            if (FragmentNavigator.isReportEnabled()) {
                String license_code = AppMethods.getLicenseNo();
                if (!FragmentNavigator.isEmpty(license_code)) {
                    EventBusManager.postStickyEvent(new DataAcquisitionEvent("client_info", "3.12.236", SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));
                }
            }

        }catch (Exception e){
            AppMethods.logInfo("BaseCustomViewModel getLicenseNo exception:"+e.getMessage());
        }
    }

    /**
     * True only when a current barcode set of a type other than TYPE_NONE has a TYPE_B field with
     * offset -1. Any exception yields false.
     */
    public boolean checkPriceMoveIs_1() {
        try{
            BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
            if(barCodeSetInfo!=null && barCodeSetInfo.getBarCodeType() != BarCodeType.TYPE_NONE){
                for (CodeField codeField : barCodeSetInfo.getCodeFieldMap().values()) {
                    if(codeField.getCodeFieldType() == CodeFieldType.TYPE_B){
                        if(codeField.getOffset() == -1){
                            return true;
                        }
                    }
                }
            }
        }catch (Exception e){
            AppMethods.logInfo("BaseCustomViewModel checkPriceMoveIs_1 exception:"+e.getMessage());
        }
        return false;
    }

    /**
     * Zero, then clear tare, then reset the local and displayed tare, then refresh, so the
     * refreshed weight reflects both. scalePrinterManager must be non-null.
     */
    public void forceZero(){

        scalePrinterManager.setZero();
        scalePrinterManager.clearTare();
        tempTareWeightKg=0.0;

        setTareWeight(0.0);
        scalePrinterManager.refreshWeight();
    }

    public AtomicBoolean getIsContinuousPrinting(){
        return continuousPrinting;
    }

    /**
     * Weights are read from each product's weightInfo field map as strings. A null or non-numeric
     * "weight" throws from parseDouble. The unit comes from the last product, so an empty list
     * gives zero totals and an empty unit.
     */
    public String[] getMultiProductListTotal(List<WeightPrinterBean> products) {
        Double totalPrice = 0.0;
        Double totalWeight = 0.0;
        String unit = "";
        String[] res = {"","","",""};
        final String temp =  "合计: "+products.size()+"件商品    总重量:";
        for (WeightPrinterBean product:products) {
            String weight = (String) FragmentNavigator.toFieldMap(product.weightInfo).get("weight");
            totalWeight = totalWeight+Double.parseDouble(weight);
            totalPrice = totalPrice+product.getTotalPrice();
            unit = (String) FragmentNavigator.toFieldMap(product.weightInfo).get("weightUnit");
        }
        // Zero decimals when the display unit is G, or when it is KG and a positive minimum weight
        // exceeds the total in grams. For example, a minimum of 500 and a total of 0.35 kg (350 g)
        // gives zero decimals. Otherwise three decimals are used.
        if (SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit()==SettingConfig2Emun.weightUnit.G.getCode()||
                (SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit() ==SettingConfig2Emun.weightUnit.KG.getCode() &&
                        (SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight()>0 )&&(SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight() > totalWeight*1000))){
            // res[0] is the combined line; res[1] to res[3] are its count, weight and price parts.
            res[0]=temp+ AppMethods.formatZeroDecimals(totalWeight)+"("+unit+")"+"    总价:"+ AppMethods.formatPrice(totalPrice)+"元";
            res[1]="合计: "+products.size()+"件商品";
            res[2]="总重量:"+ AppMethods.formatZeroDecimals(totalWeight)+"("+unit+")";
            res[3]="总价:"+ AppMethods.formatPrice(totalPrice)+"元";
        }else{
            res[0]=temp+ AppMethods.format3Decimals(totalWeight)+"("+unit+")"+"    总价:"+ AppMethods.formatPrice(totalPrice)+"元";
            res[1]="合计: "+products.size()+"件商品";
            res[2]="总重量:"+ AppMethods.format3Decimals(totalWeight)+"("+unit+")";
            res[3]="总价:"+ AppMethods.formatPrice(totalPrice)+"元";
        }
        Log.e("aaraaraar", new Gson().toJson(res));
        return  res;
    }

    /**
     * Lazily creates an empty bean, so this never returns null.
     */
    public MarketProductBean getCurrentMarketProductData() {
        if (mMarketProductBean==null){
            mMarketProductBean=new MarketProductBean();
        }
        return mMarketProductBean;
    }

    /**
     * Lazily creates an empty weight info, so this never returns null.
     */
    public SFScaleWeightInfo getCurrentWeightData(){
        if (mWeightInfo==null){
            mWeightInfo=new SFScaleWeightInfo();
        }
        return mWeightInfo;
    }

    /**
     * Parses a yyyyMMdd string as midnight in the default time zone and returns whole days until
     * then. Long division truncates toward zero: 33 hours ahead gives 1, and 9 hours past gives 0,
     * not -1. Throws ParseException on a malformed string.
     */
    public int daysBetween(String expirationDayString,Date currentDate) throws ParseException {
        String expirationDayAdjusted=expirationDayString;

        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyyMMdd");

        Calendar calendar = Calendar.getInstance();
        //设置为到期日期
        calendar.setTime(simpleFormat.parse(expirationDayAdjusted));
        // 取出到期日期的毫秒数
        long expirationTime = calendar.getTimeInMillis();
        // 复用同一个日历
        Calendar currCalendar = calendar;
        // 设置当前日历为现在时间
        currCalendar.setTime(currentDate);
        // 获取现在时间的及毫秒数
        long nowMillis = currCalendar.getTimeInMillis();
        // 86,400,000 ms per day, so a day with a daylight-saving shift can round down by one.
        long interval = (expirationTime - nowMillis)/(24 * 60 * 60 * 1000);

        String s = String.valueOf(interval);
        return Integer.parseInt(s);
    }

    /**
     * Each call starts a new thread for the feature sync, and concurrent calls are not prevented.
     * On failure the toast shows the exception message, or "null" if it has none.
     */
    public void doDistributeImmediateOnce(){
       new Thread(new Runnable() {
           @Override
           public void run() {
               try{
                   ProductCache.featureSyncManager.syncFeatures(AppMethods.getLicenseNo());
                   ToastUtil.showLongToast("Operation success");
               }catch (Exception e){
                   ToastUtil.showLongToast(e.getMessage()+"");
                   AppMethods.logInfo("BaseCustomViewModel do distri imm once:"+e.getMessage());
               }
           }
       }).start();

    }
    /**
     * Copies the current flags, prices and discounts into a new context. These are primitives, so
     * later changes here do not affect a context already created.
     */
    public PrintOperationContext createCurOperatorContext(){
        PrintOperationContext context=new PrintOperationContext();
        context.mPrePackageFlag=mPrePackageFlag;
        context.mPrePackagePrintFlag=mPrePackagePrintFlag;
        context.mHeavyProductFlag=mHeavyProductFlag;
        context.mMultiProductFlag=mMultiProductFlag;
        context.mModifyPriceDiscountFlag=mModifyPriceDiscountFlag;
        context.mModifyPriceDiscount=mModifyPriceDiscount;
        context.mModifyPriceAllDiscountFlag=mModifyPriceAllDiscountFlag;
        context.mModifyPriceAllDiscount=mModifyPriceAllDiscount;
        context.mModifyPriceTempFlag=mModifyPriceTempFlag;
        context.mModifyPricePermFlag=mModifyPricePermFlag;
        context.mInputUnitPrice=mInputUnitPrice;
        context.mModifyPriceTotalFlag=mModifyPriceTotalFlag;
        context.mInputTotalPrice=mInputTotalPrice;
        return context;
    }
}
