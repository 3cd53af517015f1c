package com.mitator.mealrecognition.base;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.beanmap.BeanMapConverter;
import com.fensaza.database.GreenDaoManager;
import com.fensaza.dialog2.PrintImageDialog;
import com.fensaza.product.PrintDisplaySettings;
import com.fensaza.product.ReusableMessage;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.SFProductLossPreventManger;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.mvp.popup.PopupCopyWeightProduct;
import com.mitator.mealrecognition.mvp.popup.PopupPrePackagePcsProduct;
import com.mitator.mealrecognition.mvp.popup.SFPopupInput;
import com.mitator.mealrecognition.service.DnsProductService;
import com.mitator.mealrecognition.service.DuoDianCommonProductService;
import com.mitator.mealrecognition.service.SiXunCommonProductService;
import com.mitator.mealrecognition.service.UnionPayProductService;
import com.mitator.mealrecognition.service.WalmarFTPProductService;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFUnionType;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared state and actions for the weighing and printing screens: the current product and weight,
 * print gating, tare, price-change modes, and the pop-ups that edit them.
 */
public abstract class BaseCustomViewModel extends BaseViewModel {

    public MarketProductBean mMarketProductBean;// 商品信息
    public SFScaleWeightInfo mWeightInfo;// 重量信息
    //电子称打印
    public SFScalePrinterManager scalePrinterManager;//电子秤管理
    /**
     * Weight in kg. reloadSettings overwrites it from a gram setting, so 25 g becomes 0.025.
     */
    public double minRecognizeWeight = 0.025;
    public boolean isPlayName;
    public boolean isPlayPrice;//是否预埋音频音频播报价格
    public boolean isPlayWeight;//是否预埋音频音频播报重量
    public boolean isPrintAfterZero;//true：打印前是否归零
    /**
     * minPrintWeight, printZeroErrorWeight and printWeightChangeThreshold are in grams and are
     * loaded by reloadSettings.
     */
    public int minPrintWeight; //打印最小值 g
    public int printZeroErrorWeight; //打印前的初始重量值
    public int printWeightChangeThreshold; //打印的重量差值，重量变化大于这个值重新打印 g
    public static final PrintDisplaySettings productInfo = new PrintDisplaySettings();
    //查询单价
    public double mInputTotalPrice;
    public double mInputUnitPrice;
    public SFProductLossPreventManger productLossPreventManger; // 商品防盗管理器
    //捞虾，别名手工称重
    public PopupCopyWeightProduct popupCopyWeightProduct;//手动录入重量，
    public PopupPrePackagePcsProduct popupPrePackagePcsProduct;//手动录入重量，
    public SFPopupInput sfPopupInput;
    public float pricePrompt;
    public float weightPrompt;


    /**
     * Synchronized so overlapping clicks cannot run the tare, discount and print steps at the same
     * time. A missing product or weight, or a product with no name, only updates the tip and never
     * prints.
     */
    public synchronized void processProductClick() {
        if (mMarketProductBean == null || mWeightInfo == null) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.the_product_data_is_empty_please_try_again)));
            return;
        }
        if (AppMethods.isNameEmpty(mMarketProductBean) ) {//没有识别商品
            AppMethods.logInfo("BaseCustomViewModel processProductClick mMarketProductBean:" + mMarketProductBean);
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_select_product)));
            return;
        }
        //皮重处理，如果是单品皮重大于0则使用这个皮重，否则使用返回的皮重
        if (mMarketProductBean.getTareNoA() > 0) {
            setTareWeight(mMarketProductBean.getTareNoA() / 1000.0);
        } else {
            setTareWeight(tempTareWeightKg);
        }
        // The all-products discount only applies when its mode flag is on. Otherwise the label is
        // printed normally.
        if (mModifyPriceAllDiscountFlag) {//全部商品折扣
            if (mModifyPriceAllDiscount > 0) {
                if(!isNotAllowPriceModify()){
                    // The discount is written as tenths, as in 8.5 meaning 85%. A price of 20.00
                    // at 8.5 gives 20.00 × 0.85 = 17.00.
                    setInputUnitPrice(getCurrentMarketProductData().getPriceYuan() * (0.1 * mModifyPriceAllDiscount));
                    updateTipsText(ReusableMessage.obtain(String.format(AppMethods.getStringRes(R.string.use_all_product_discounts), mModifyPriceAllDiscount, mInputUnitPrice), true, 1));
                    printLabel();
                }
            } else {
                updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.the_discount_limit_for_all_products_is_incorrect_Please_reset_it)));
            }
        } else { //直接打印
            printProduct();
        }
    }

    public void reloadSettings() {
        // scalePrinterManager and productLossPreventManger must be set before this runs. Both are
        // used without null checks.
        MAX_PAPER_COUNT = SettingsConfig2.getInstance().getWeightPrintSetting().getMaxPaperCount();//最大打印纸张数目
        PAPER_SPEED = SettingsConfig2.getInstance().getWeightPrintSetting().getPaperSpeed();//打印速度,当前可以差异很小，或者两张一起出来
        pricePrompt = AppConfig.PosSettings.getLowPricePrompt2();
        weightPrompt = AppConfig.PosSettings.getLowWeightPrompt2();
        isPlayName = AppConfig.PermissionChecks.isVoiceBroadcastProductName();
        isPlayPrice = AppConfig.PermissionChecks.isVoiceBroadcastProductAmount();
        isPlayWeight = AppConfig.PermissionChecks.isVoiceBroadcastProductWeight();
        // The setting is in grams, so 25 gives 0.025 kg.
        minRecognizeWeight = (AppConfig.RecognizeSettings.getMinWeight2() / 1000.0);//新品重量最小值过滤
        String printerStrategy = SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterStrategy();
        // Any strategy other than ZERO falls back to printing by weight change.
        if (SettingConfig2Emun.PrintStrategy.ZERO.getCode().equals(printerStrategy)) {//归零后打印
            isPrintAfterZero = true;
        } else {
            isPrintAfterZero = false;//重量差值打印
        }
        minPrintWeight = SettingsConfig2.getInstance().getWeightPrintSetting().getMinPrintWeight();
        printZeroErrorWeight = SettingsConfig2.getInstance().getWeightPrintSetting().getPrintZeroErrorWeight();
        printWeightChangeThreshold = SettingsConfig2.getInstance().getWeightPrintSetting().getPrintChangeWeight();
        int tare = SettingsConfig2.getInstance().getWeightPrintSetting().getTare();
        // A tare setting of 0 or less leaves both tempTareWeightKg and the scale tare as they
        // were.
        if (tare > 0) {
            tempTareWeightKg = tare / 1000.0;
            scalePrinterManager.setTareWeight(tempTareWeightKg);
        }
        // The refresh comes after the tare is set, so the new reading already includes it.
        scalePrinterManager.refreshWeight();
        productLossPreventManger.reloadConfig();
        productLossPreventManger.openLossPreventCamera();
        loadElectronicPrice();//加载所有电子价签信息
        ProductCache.testDbExists = GreenDaoManager.isTestDbExists();
        ProductCache.priceMoveCheck = checkPriceMoveIs_1();
        printImportantSettings();
    }

    public boolean mPrePackageFlag = false;//预制品点击事件标记，离开后默认false重置
    public boolean mPrePackagePrintFlag = false;//预制品打印标记，默认false，打印后true，如果打印后切换到其他界面，则重置为false，允许重现打印
    public boolean mHeavyProductFlag = false;//捞虾商品的点击事件标记，离开后默认false重置
    public boolean mMultiProductFlag = false;//合单功能的模式标记,离开后默认false重置
    public final List<WeightPrinterBean> multiProductList = new ArrayList<>();
    public int MAX_PAPER_COUNT = 15;//最大打印纸张数目
    public int PAPER_SPEED = 2000; //打印速度，当前可以差异很小，或者两张一起出来
    public double tempTareWeightKg = 0;//手动设置皮重后的皮重，归零按钮无效时恢复至皮重
    public boolean isWeightToZeroBeforePrint = true; //是否放置稳定后才可以打印  true：重量归零后才可以打印
    public boolean isWeightOverChangeBeforePrint = true;//是否是重量没有变化不允许打印
    public boolean tempModifyPriceFlag;
    public boolean mModifyPriceDiscountFlag = false;//单件折扣，点击后默认false重置
    public boolean mModifyPriceAllDiscountFlag = false;//全部折扣，点击后默认false重置
    public boolean mModifyPriceTempFlag = false;//临时改价，点击后默认false重置
    public boolean mModifyPricePermFlag = false;//永久改价，点击后默认false重置
    public boolean mModifyPriceTotalFlag = false;//总额改价，点击后默认false重置
    public float mModifyPriceAllDiscount = 0;//记录全部改价折扣，例如：8.5

    /**
     * 重置改价状态并通知界面刷新
     */
    public void resetModifyPriceStatus(boolean isCheckeModify) {
        // If isCheckeModify is true, the mode flags stay on and only the entered prices are
        // cleared. The all-products discount flag is never cleared here.
        tempModifyPriceFlag = false;
        mInputUnitPrice = 0;
        mInputTotalPrice = 0;
        if (!isCheckeModify) {
            mModifyPricePermFlag = false;
            mModifyPriceTempFlag = false;
            mModifyPriceDiscountFlag = false;
            mModifyPriceTotalFlag = false;
        }
        // The UI is notified even when no flag changed, so the views always redraw.
        getResetModifyPriceViewStatusSingleEvent().postValue(isCheckeModify);
    }

    /**
     * 多功能切换
     */
    public void resetModifyPriceStatus2() {
        // This clears every mode and the entered prices, unlike resetModifyPriceStatus.
        tempModifyPriceFlag = false;
        mInputUnitPrice = 0;
        mInputTotalPrice = 0;
        mPrePackageFlag = false;
        mPrePackagePrintFlag = false;
        mHeavyProductFlag = false;
        mMultiProductFlag = false;
        mModifyPriceDiscountFlag = false;//单件折扣，点击后默认false重置
        mModifyPriceAllDiscountFlag = false;//全部折扣，点击后默认false重置
        mModifyPriceTempFlag = false;//临时改价，点击后默认false重置
        mModifyPricePermFlag = false;//永久改价，点击后默认false重置
        mModifyPriceTotalFlag = false;//总额改价，点击后默认false重置

        getResetModifyPriceViewStatusSingleEvent().postValue(true);
    }

    public void resetProductInfo() {
        productInfo.resetDefaults();
        mMarketProductBean = new MarketProductBean();
        setMarketProductData(mMarketProductBean);
        resetWeightData();
    }

    /**
     * 识别完成重置状态外部结果回调，拿走商品,称重处理
     */
    public void resetRecognizeStatus(boolean isReset1, boolean isReset2) {
        // This is always cleared, so the same pre-packaged product can be printed again.
        mPrePackagePrintFlag = false;//预制品打印标记，默认false，打印后true，如果打印后切换到其他界面，则重置为false，允许重现打印
        if (isReset1) {
            mInputUnitPrice = 0;
            mInputTotalPrice = 0;
            // The piece count goes back to 1, not 0, so pcs pricing still has a valid quantity.
            getCurrentWeightData().setPcsCount(1);
            ProductCache.lastTotalPrice = 0;
            ProductCache.lastUnitPrice = 0;
        }
        if (isReset2) {
            // Both print gates are armed again. This lets showInvalidPrintStatus allow the next
            // print whichever strategy is active.
            isWeightOverChangeBeforePrint = true;
            isWeightToZeroBeforePrint = true;
            Log.e("tempTareWeightKg", tempTareWeightKg + "");
            // This brings back the hand-entered tare, which may have been replaced by a product
            // tare in processProductClick.
            setTareWeight(tempTareWeightKg);//恢复皮重
            if (!mPrePackageFlag) {//预制商品除外，清空商品数据
                setMarketProductData(null);
            }
            if (dialogPrintImage != null) {
                dialogPrintImage.dismissDialog();
            }
            updateTipsText(null);
        }
        getResetRecognizeStatusMultiEvent().postValue(isReset2);
    }

    public void resetWeightData() {
        // The first call creates the object. Later calls reset it in place, so holders of the
        // reference see the cleared values.
        if (mWeightInfo == null) {
            mWeightInfo = new SFScaleWeightInfo();
        } else {
            mWeightInfo.reset();
        }
        setWeightData(mWeightInfo);
    }

    /**
     * 皮重设置
     *
     * @param tare kg
     */
    public void setTareWeight(double tare) {
        // For the two RONGDA brands the tare is not pushed to the scale. The tare is still read
        // back from the manager, so mWeightInfo shows what the scale reports rather than the
        // requested value.
        if (!SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_RONGDA))
                && !SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.UNION_RONGDA))) {
            scalePrinterManager.setTareWeight(tare);
        }
        double tareWeight = scalePrinterManager.getTareWeight();
        mWeightInfo.setTareWeight(tareWeight);
        mWeightInfo.updateWeight();
        setWeightData(mWeightInfo);
    }

    public void setZero() {
        scalePrinterManager.setZero();
        // When clear-tare-on-zero is enabled, the stored manual tare is also dropped. Otherwise
        // resetRecognizeStatus would restore it.
        if (SettingsConfig2.getInstance().getHelperSetting().getSetZeroAndClearTare()) {//皮重清零
            scalePrinterManager.clearTare();
            tempTareWeightKg = 0;//清空输入的皮重，并且不在保存
            setTareWeight(0);
        }
        scalePrinterManager.refreshWeight();
    }

    /**
     * 是否满足打印条件
     */
    public boolean showInvalidPrintStatus() {
        // Products priced per piece (pcs) skip both weight gates. Only the trial limit applies to
        // them.
        if (mMarketProductBean != null && !"pcs".equals(mMarketProductBean.getPriceUnitDesA())) {
            if (isPrintAfterZero) {
                if (!isWeightToZeroBeforePrint) {//判断下秤是否是零位了
                    updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.The_weight_was_not_reset_to_zero_before_printing)));
                    return true;
                }
            } else {
                if (!isWeightOverChangeBeforePrint) { //重量差值判断逻辑，判断是否重量有较大变化
                    updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.The_change_in_weight_is_too_small)));
                    return true;
                }
            }
        }
        // Trial mode stops printing once 10 labels have been counted. The same 10 is shown in the
        // tip.
        if (isTrialMode) {//试用版本，限制打印次数
            if (currentPrintCount >= 10) {
                updateTipsText(ReusableMessage.obtain(String.format(AppMethods.getStringRes(R.string.Exceeded_the_maximum_printing_quantity_in_trial_mode), 10), true));
                return true;
            }
        }
        return false;
    }

    /**
     * 更新商品数据
     */
    public void setMarketProductData(MarketProductBean marketProductBean) {
        mMarketProductBean = marketProductBean;
        // After this call mMarketProductBean is never null. Callers pass null to mean "no
        // product".
        if (marketProductBean == null) {//为空时使用空商品
            mMarketProductBean = new MarketProductBean();
        }
        updateProductInfoMarketProductBean(mMarketProductBean, mWeightInfo);
    }

    public void setInputPcsCount(double pcsCount) {
        SFScaleWeightInfo weightData = getCurrentWeightData();
        weightData.setPcsCount(pcsCount);
        setWeightData(weightData);
    }

    public void setInputUnitPrice(double priceYuan) {
        // The stored unit price is rounded to cents.
        mInputUnitPrice = AppMethods.roundToCents(priceYuan);
        updateProductInfoUnitPrice(priceYuan);
        // In pre-packaged mode the entered price is also set on the product and announced in the
        // tip.
        if (mPrePackageFlag) {
            mMarketProductBean = new MarketProductBean(mMarketProductBean);
            mMarketProductBean.setModifyPriceYuan(mInputUnitPrice);
            setMarketProductData(mMarketProductBean);
            updateTipsText(ReusableMessage.obtain(String.format(AppMethods.getStringRes(R.string.set_up_pre_packaged_products), mMarketProductBean.getNameTextA(), (AppMethods.formatPrice(priceYuan))), true));
        }
    }

    public void setInputTotalPrice(double priceYuan) {
        mInputTotalPrice = priceYuan;
        updateProductTotalPrice(priceYuan);
    }

    /**
     * 临时改标签
     */
    public void setModifyPriceTempFlag(boolean modify) {
        mModifyPriceTempFlag = modify;
    }

    /**
     * 参与单品折扣的点击事件类型
     */
    public void setModifyPriceDiscountFlag(boolean modify) {
        mModifyPriceDiscountFlag = modify;
    }

    /**
     * 设置是否全商品折扣
     *
     * @param modify
     * @param modifyPriceAllDiscount
     */
    public void setModifyPriceAllDiscountFlag(boolean modify, float modifyPriceAllDiscount) {
        mModifyPriceAllDiscountFlag = modify;
        mModifyPriceAllDiscount = modifyPriceAllDiscount;
    }

    /**
     * 永久改标签
     */
    public void setModifyPricePermFlag(boolean modify) {
        mModifyPricePermFlag = modify;
    }

    public void setModifyPriceTotalFlag(boolean modify) {
        mModifyPriceTotalFlag = modify;
    }

    public void setHeavyProductFlag(boolean heavyProductFlag) {
        mHeavyProductFlag = heavyProductFlag;
    }

    public void setPrePackageFlag(boolean prePackageFlag) {
        mPrePackageFlag = prePackageFlag;
        // Turning pre-packaged mode on allows a fresh print. Either way the current product is
        // cleared.
        if (mPrePackageFlag) {
            mPrePackagePrintFlag = false;
        }
        setMarketProductData(null);
    }

    /**
     * 多功能切换
     *
     * @param heavyProductFlag
     */
    public void setMultiProductFlag(boolean heavyProductFlag) {
        mMultiProductFlag = heavyProductFlag;
        // The merged list is emptied both when entering and when leaving the mode.
        multiProductList.clear();
        getQuickFunctionMultiProductSwitchSingleEvent().postValue(mMultiProductFlag);
    }

    public void startProductService() {
        String productService = SettingsConfig2.getInstance().getProductsSetting().getProductService();
        // NONE starts nothing. A name that matches no branch also starts nothing.
        if (productService.equals(SettingConfig2Emun.productServiceType.NONE.getName())){
            return;
        }
        AppMethods.logInfo("recognize model startProductService productService:" + productService);
        if (productService.equals(SettingConfig2Emun.productServiceType.YINLIAN.getName())) {
            App.getApp().startService(new Intent(App.getApp(), UnionPayProductService.class));
        } else if (productService.equals(SettingConfig2Emun.productServiceType.DANNISI.getName())) {
            App.getApp().startService(new Intent(App.getApp(), DnsProductService.class));
        } else if (productService.equals(SettingConfig2Emun.productServiceType.DUODIAN.getName())) {
            App.getApp().startService(new Intent(App.getApp(), DuoDianCommonProductService.class));
        } else if (productService.equals(SettingConfig2Emun.productServiceType.WALMFTP.getName())) {
            App.getApp().startService(new Intent(App.getApp(), WalmarFTPProductService.class));
        }else if (productService.equals(SettingConfig2Emun.productServiceType.SIXUN.getName())) {
            App.getApp().startService(new Intent(App.getApp(), SiXunCommonProductService.class));
        }
    }

    public PrintImageDialog dialogPrintImage;
    public boolean isTrialMode = false;//当前是否是试用超时模式
    public int currentPrintCount = 0;

    public void setWifiNeverSleep() {
        // Writing Settings.System requires the WRITE_SETTINGS permission. The value is read before
        // and after only for logging.
        int sleepPolicy = Settings.System.getInt(context.getContentResolver(), "wifi_sleep_policy", 0);
        System.out.println("---> 修改前的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + sleepPolicy);
        Settings.System.putInt(context.getContentResolver(), "wifi_sleep_policy", Settings.System.WIFI_SLEEP_POLICY_NEVER);
        sleepPolicy = Settings.System.getInt(context.getContentResolver(), "wifi_sleep_policy", 0);
        System.out.println("---> 修改后的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + sleepPolicy);
    }

    public void showCopyWeightProductDialog() {
        // Only ZKYT union devices show the base-paper option.
        boolean isBasePaperDefine = SFUnionType.SCALE_UNION_ZKYT.equals(SFDeviceType.getCurrentDevice().unionType);
        // The pop-up is created once and reused. Its checkbox visibility is fixed by the device
        // type at the first call.
        if (popupCopyWeightProduct == null) {//支持手动输入重量
            popupCopyWeightProduct = new PopupCopyWeightProduct(context);
            popupCopyWeightProduct.setPopupGravity(Gravity.CENTER);
            popupCopyWeightProduct.initViews();
            popupCopyWeightProduct.setCheckBoxVisible(isBasePaperDefine);
        }
        // The weight and unit are read as strings from the map form of mWeightInfo. They are
        // passed to the listener along with the unit.
        String pcsId = (String) BeanMapConverter.toMap(mWeightInfo).get("weight");
        String unit = (String) BeanMapConverter.toMap(mWeightInfo).get("weightUnit");
        popupCopyWeightProduct
                .setPcsAndUnit(pcsId, unit)
                .showWithListener(new CopyWeightInputListener(this, isBasePaperDefine, unit));

    }

    public void showLicenseExpiredDialog(int leftDays) {
        hideProgress();
        String message = String.format(AppMethods.getStringRes(R.string.authorization_days_remaining), leftDays);
        MessageDialogUtils.showDialog(context, AppMethods.getStringRes(R.string.weight_label_tips), message, AppMethods.getStringRes(R.string.confirm),
                null, false, null, null);
    }

    public void showPrePackagePcsProductDialog() {
        boolean isBasePaperDefine = SFUnionType.SCALE_UNION_ZKYT.equals(SFDeviceType.getCurrentDevice().unionType);
        // The pop-up is created once and reused, as with the copy-weight pop-up.
        if (popupPrePackagePcsProduct == null) {//支持手动输入重量
            popupPrePackagePcsProduct = new PopupPrePackagePcsProduct(context);
            popupPrePackagePcsProduct.setPopupGravity(Gravity.CENTER);
            popupPrePackagePcsProduct.initViews();
            popupPrePackagePcsProduct.setBasePaperVisible(isBasePaperDefine);
        }
        popupPrePackagePcsProduct.showInput(new PrePackageInputListener(BaseCustomViewModel.this, isBasePaperDefine));
    }

    public void showModifyProductView(final ModifyProductPopupInput.ModifyMode modifyMode) {
        // The body runs on the UI thread because every branch opens a pop-up.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (modifyMode == ModifyProductPopupInput.ModifyMode.ModeHeavyProduct) {
                    modifyHeavyProductWeight();
                } else if (modifyMode == ModifyProductPopupInput.ModifyMode.ModeUnitPriceTemp) {
                    // Pcs-priced products first ask for a piece count and then carry the same mode
                    // forward.
                    if ("pcs".equals(getCurrentMarketProductData().getPriceUnitDesA())) { //如果不存在单价，改价则无效
                        showPreInputPcsCountDialog(ModifyProductPopupInput.ModifyMode.ModeUnitPriceTemp);
                    } else {
                        modifyUnitPriceTemp();
                    }
                } else if (modifyMode == ModifyProductPopupInput.ModifyMode.ModeUnitPricePerm) {
                    if ("pcs".equals(getCurrentMarketProductData().getPriceUnitDesA())) { //如果不存在单价，改价则无效
                        showPreInputPcsCountDialog(ModifyProductPopupInput.ModifyMode.ModeUnitPricePerm);
                    } else {
                        modifyUnitPricePerm();
                    }
                } else if (modifyMode == ModifyProductPopupInput.ModifyMode.ModeTotalPrice) {
                    modifyTotalPrice();
                } else if (modifyMode == ModifyProductPopupInput.ModifyMode.ModeUnitPriceDiscount) {
                    modifyDiscountPrice();
                } else {
                    // Any other mode only acts on pcs-priced products. For weighed products it
                    // does nothing.
                    if ("pcs".equals(getCurrentMarketProductData().getPriceUnitDesA())) {
                        modifyPcsCount();
                    }
                }
            }
        });
    }

    public void showPreInputPcsCountDialog(ModifyProductPopupInput.ModifyMode modifyMode) {
        // The product and weight are taken when the dialog opens and handed to the listener with
        // the mode.
        final MarketProductBean marketProductBean = getCurrentMarketProductData();
        final SFScaleWeightInfo weightInfo = getCurrentWeightData();
        sfPopupInput.showDecimalInput(new PcsCountInputListener(this, marketProductBean, weightInfo, modifyMode));
    }
}
