package com.mitator.mealrecognition.base;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.CallSuper;
import androidx.lifecycle.MutableLiveData;
import com.blankj.utilcode.util.PosManager;
import com.blankj.utilcode.util.SPUtils;
import com.fensaza.manager.TransferManager;
import com.fensaza.label.LabelManager;
import com.fensaza.cache.MarketProductGroupStore;
import com.fensaza.cache.DataAcquisitionStore;
import com.fensaza.product.FlagTriple;
import com.fensaza.product.ReusableMessage;
import com.fensaza.product.WeightPrinterBean;
import com.fensaza.dialog2.PrintImageDialog;
import com.fensaza.common.ToastUtil;
import com.fensaza.cache.AccStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.cache.MarketProductGroupDetailStore;
import com.fensaza.cache.TraceCodeStore;
import com.rt.printerlibrary.cmd.ScaleCmd;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.devices.tts.TTSManager;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.SFProductLossPreventManger;
import com.mitator.mealrecognition.mvp.http.bean.xiaofei.XiaoFeiElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.zhikong.ZhiKongElectronicPriceManager;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.mvp.popup.SFPopupInput;
import com.mitator.mealrecognition.sync.server.server.ServerManager;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.mvvm.bus.event.SingleLiveEvent;
import com.mitator.recognition.config.SFMethods;
import com.mitator.scale.sync.product.SFMqErrorCode;
import com.mitator.scale.sync.product.SFMqServiceConfig;
import com.mitator.scale.sync.product.SFMqServiceManager;
import com.mitator.scale.sync.product.SFMqUpdateManager;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.scale.rtv1.RTManage;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionRongDaY3L;

/**
 * 说明：用于公共变量的设置 用于公共方法的设置
 */
public abstract class BaseCustomViewModel extends BaseViewModel {

    //--------------用于数据连接

    public SPUtils spUtils;
    public TransferManager transferManager;
    public ServerManager serverManager;
    public PosManager posManager;
    public LabelManager labelManager;
    public SFScalePrinterManager scalePrinterManager;
    public SFProductLossPreventManger productLossPreventManger;
    public SFMqUpdateManager productSyncManager;

    //----------------业务数据存储

    //用于本地数据库操作

    public MarketProductGroupDetailStore marketProductGroupDetailDBController;   //本地售价菜品 子菜单
    public MarketProductGroupStore marketProductGroupDBController;               //本地售价菜品 菜单组
    public MarketProductStore marketProductDBController;                         //本地售价菜品
    public TraceCodeStore traceCodeDBController;
    public DataAcquisitionStore dataAcquisitionDBController;

    public AccStore accDBController;

    /**
     * Synchronized so that two callers never build a bean from half-updated state. The unit-price
     * check runs on the product before the bean is built. The total-price check runs on the
     * finished bean, so it works on what the constructor derived.
     */
    public synchronized WeightPrinterBean getWeightPrinterBean(){
        SFScaleWeightInfo scaleWeightInfo = new SFScaleWeightInfo(mWeightInfo);
        MarketProductBean marketProductBean = checkInputUnitPrice( mMarketProductBean);
        WeightPrinterBean weightPrinterBean = new WeightPrinterBean(scaleWeightInfo,marketProductBean);
        checkInputTotalPrice(weightPrinterBean);
        return weightPrinterBean;
    }

    //region =================用于通知页面更新==========================

    public MutableLiveData<SFScaleWeightInfo> updateWeightInfoMultiEvent;
    public MutableLiveData<SFScaleWeightInfo> getUpdateWeightInfoMultiEvent() {
        // The result is assigned back to the field, so posting through the field and observing
        // through this getter use the same object.
        return updateWeightInfoMultiEvent = createLiveData(updateWeightInfoMultiEvent);
    }

    public MutableLiveData<ReusableMessage> updateAppTipsMultiEvent;
    public MutableLiveData<ReusableMessage> getUpdateAppTipsMultiEvent() {
        return updateAppTipsMultiEvent = createLiveData(updateAppTipsMultiEvent);
    }

    public MutableLiveData<FlagTriple> updateScaleStatusMultiEvent;
    public MutableLiveData<FlagTriple> getUpdateScaleStatusMultiEvent() {
        return updateScaleStatusMultiEvent = createLiveData(updateScaleStatusMultiEvent);
    }


    public SingleLiveEvent<Void> updateTransferInfoEvent;
    public SingleLiveEvent<Void> getUpdateTransferInfoEvent() {
        return updateTransferInfoEvent = createSingleLiveEvent(updateTransferInfoEvent);
    }

    public SingleLiveEvent<Boolean> weightZeroSingleEvent;
    public SingleLiveEvent<Boolean> getWeightZeroSingleEvent() {
        return weightZeroSingleEvent = createSingleLiveEvent(weightZeroSingleEvent);
    }

    //endregion

    public ModifyProductPopupInput modifyProductPopupInput;

    public SFPopupInput sfPopupInput;

    public ProductPrintStatusController productPrintStatusController;  //商品打印状态控制器

    public TTSManager ttsManager;

    //region ============ 基础数据===================//
    public MarketProductBean mMarketProductBean;
    public SFScaleWeightInfo mWeightInfo;

    public String scaleTransferTime;  //用于电子秤转文件时间统计

    //region =============== 功能配置数据 ================//
    public double minRecognizeWeight = 0.025;
    public PrintImageDialog dialogPrintImage;

    //去皮
    public double tempTareWeightKg = 0.0;//记录去皮重量（Kg 单位）

    public boolean mPrePackageFlag = false;  //预先打印包装标签
    public boolean mPrePackagePrintFlag = false; //用于预先打印商品
    public boolean mHeavyProductFlag = false; //用于大宗商品打印
    public boolean mMultiProductFlag = false; //用于一单多品
    public boolean mModifyPriceDiscountFlag = false;//修改折扣
    public boolean mModifyPriceAllDiscountFlag = false; //修改全店折扣
    public boolean mModifyPriceTempFlag = false; //修改临时售价
    public boolean mModifyPricePermFlag = false; //修改永久售价
    public boolean mModifyPriceTotalFlag = false; //修改总售价
    /**
     * The discount is kept between calls and reused when an entry comes back null.
     */
    public float mModifyPriceDiscount = 0; //记录修改折扣
    //endregion =============== END ================//

    //region 初始化 ==================

    @Override
    public void initBundleData() {
        productPrintStatusController = new ProductPrintStatusController();
        posManager = PosManager.getInstance(App.getAppContext());
        posManager.setPosListener(posListener);
        labelManager = LabelManager.getInstance(App.getAppContext());
        ttsManager = TTSManager.getInstance(App.getAppContext());
        spUtils = SPUtils.getInstance("rec_model");
        // When no transfer time has been stored, the localized "unknown" text is used.
        scaleTransferTime = spUtils.getString("trans_time", AppMethods.getStringRes(R.string.unknown));
        transferManager = TransferManager.getInstance(App.getAppContext());
        serverManager = ServerManager.getInstance(App.getAppContext());
        scalePrinterManager = SFScalePrinterManager.getInstance(App.getAppContext());
        productLossPreventManger = SFProductLossPreventManger.getInstance(App.getAppContext());
        // The cast requires SFMqServiceManager.getInstance to return an SFMqUpdateManager;
        // otherwise startup fails here with ClassCastException.
        productSyncManager = (SFMqUpdateManager) SFMqServiceManager.getInstance(App.getAppContext());

        marketProductGroupDetailDBController = MarketProductGroupDetailStore.getInstance();
        marketProductGroupDBController = MarketProductGroupStore.getInstance();
        marketProductDBController = MarketProductStore.getInstance();
        traceCodeDBController = TraceCodeStore.getInstance();
        accDBController = AccStore.getInstance();
        dataAcquisitionDBController = DataAcquisitionStore.getInstance();


        dialogPrintImage = new PrintImageDialog();
        // The dialog and the popups below are built with context, so this method needs context to
        // be set first.
        dialogPrintImage.createDialog(context);

        modifyProductPopupInput = new ModifyProductPopupInput(context);
        modifyProductPopupInput.setPopupGravity(Gravity.CENTER);
        modifyProductPopupInput.bindViews();

        sfPopupInput = new SFPopupInput(context);
        sfPopupInput.setPopupGravity(Gravity.CENTER);
        sfPopupInput.initViews();

    }

    /**
     * Subclasses that override this must call super, or the services, POS connection and
     * mini-program sync are never started.
     */
    @CallSuper
    public void initDataInThread() {

        AppMethods.logInfo("BaseCustomViewModel initDataInThread 1");

        showProgress(AppMethods.getStringRes(R.string.LOADING));

        ttsManager.init(2);

        checkLicenseExpiredDate();

        AppMethods.logInfo("BaseCustomViewModel initDataInThread 2");

        //region ============= 启动服务=====================

        startScaleService();

        AppMethods.logInfo("BaseCustomViewModel initDataInThread 3");

        startTransferService();


        //endregion ====== 服务启动 END ============//


        AppMethods.logInfo("BaseCustomViewModel initDataInThread 6");

        Log.e("启动秤TIME", "" + System.currentTimeMillis());
        // This is reached only after both the scale service and the transfer service have been
        // started.
        App.onScaleServiceStarted();

        AppMethods.logInfo("BaseCustomViewModel initDataInThread 7");

        // The POS connection runs on its own thread so a slow initPos does not hold up the rest of
        // startup. A failure shows a dialog, and the finally block always hides the progress.
        if(AppConfig.PosSettings.isNotNormalSendType()){
            //在单独线程中启动pos 服务连接
            new Thread(){
                @Override
                public void run() {
                    try{
                        posManager.initPos();
                    }catch (Exception e){
                        AppMethods.logException("recog view model start pos connect exception:",e);
                        MessageDialogUtils.showMessageDialog(getActivityA(BaseCustomViewModel.this),
                                AppMethods.getStringRes(R.string.weight_label_tips),
                                AppMethods.getStringRes(R.string.POS_connection_failed),
                                AppMethods.getStringRes(R.string.confirm),null,
                                false,
                                null,null);
                    }finally {
                        hideProgress();
                    }
                }
            }.start();
        }


        // Throwable is caught so that a failed mini-program setup never stops the rest of startup.
        // Only failures raised before initProductMQService starts its thread reach here. Failures
        // of the init call itself are reported as tips instead.
        try{
            initProductMQService();
        }catch (Throwable e){
            AppMethods.logInfo("recognize view model initDataInThread exception:" + Log.getStackTraceString(e));
            MessageDialogUtils.showMessageDialog(context,
                    AppMethods.getStringRes(R.string.weight_label_tips),
                    AppMethods.getStringRes(R.string.abnormal_startup_of_store_mini_program_service),
                    AppMethods.getStringRes(R.string.confirm),null,
                    false,
                    null,null);
        }

        // This hides the progress without waiting for the POS thread started above. That thread
        // hides it again when initPos returns or fails.
        hideProgress();

        AppMethods.logInfo("BaseCustomViewModel initDataInThread end");
    }



    /**
     * 启动小程序商品同步服务
     */
    public void initProductMQService() {
        // 网络校验码
        SFMqServiceConfig config = new SFMqServiceConfig();
        config.appAuth = "YOUR_APP_AUTH";
        config.storeNo = SFMethods.getAuthStoreNo(App.getAppContext());
        config.licenseNo = SFMethods.getAuthLicenseNo(App.getAppContext());

        if (SettingsConfig2.getInstance().getFunctionSettings().getCommunicateWithMicroProgram()){
            config.productSyncConfig.open = true;
            config.productSyncConfig.updateProductOnConnect = true;

        }else {
            config.productSyncConfig.open = false;
        }

        // The init runs on its own thread. The failure tip is shown only while communication with
        // the mini program is enabled. applyCategoriesUpdate runs after init whether or not it
        // succeeded.
        new Thread() {
            public void run() {
                SFMqErrorCode errorCode = productSyncManager.init(config, mqServiceListener);
                if (errorCode != SFMqErrorCode.SUCCESS) {
                    //错误的时候
                    AppMethods.logInfo("BaseCustomViewModel run productSyncManager.init failed:" + errorCode);
                    if (SettingsConfig2.getInstance().getFunctionSettings().getCommunicateWithMicroProgram()){
                        updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.store_mini_program_service_startup_failed) + errorCode));
                    }
                }
                applyCategoriesUpdate(BaseCustomViewModel.this);
            }
        }.start();
    }



    //endregion====================初始化 END=======================================



    //region ========= 常用方法 =================================
    public void modifyInputTare(boolean isInputTareAUTO) {
        //去皮逻辑
        if (isInputTareAUTO) {
            //自动去皮
            modifyInputTareAuto();
        } else {
            // Manual tare is used only when the scale reads under minRecognizeWeight, which is 25
            // g since weights are in kg. With anything heavier on the pan, the current weight is
            // tared automatically even when manual entry was requested.
            if (getCurrentWeightData().getScaleWeight() < minRecognizeWeight) {
                //手动去皮
                modifyInputTareManu();
            } else {
                modifyInputTareAuto();
            }
        }
    }


    public void modifyInputTareManu() {

        // Rongda scales get a zero command first and then the scale's own tare command. The Y3L
        // POS channel is preferred, with the RT second screen as fallback. If neither exists,
        // nothing is sent and the local tare is left as it was.
        if (SettingsConfig2.getInstance().getScaleSettings().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_RONGDA))
                || SettingsConfig2.getInstance().getScaleSettings().getScaleBrand().equals(AppMethods.getStringRes(R.string.UNION_RONGDA))) {
            forceZero(); //先清零，再发送去皮命令
            if (SFUnionRongDaY3L.getInstance(context).getPosManager() != null) {
                SFUnionRongDaY3L.getInstance(context).getPosManager().sendMsgToScale(new ScaleCmd().getTareCmd());
            } else {
                if (RTManage.getInstance().getFactory() != null) {
                    RTManage.getInstance().getFactory().sendDataToSecondScreen(new ScaleCmd().getTareCmd());
                }
            }
        } else {
            //显示数值输入框，来设置去皮
            modifyProductPopupInput.promptTareWeight(new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
                @Override
                public void onInputFinish(Double value) {
                    // A null result from the prompt clears the tare to 0 rather than keeping the
                    // old value.
                    if (value == null) {
                        tempTareWeightKg=0;
                        setTareWeight(0);
                    } else {
                        tempTareWeightKg=value;
                        BaseCustomViewModel.this.setTareWeight(value);
                    }
                }
            });
        }

    }


    /**
     * 按当前重量自动去皮
     */
    public void modifyInputTareAuto() {
        // abs makes a negative reading tare by its magnitude, so -0.300 gives a 0.300 kg tare.
        // Readings above 10 kg are refused with a toast and nothing changes.
        double autoTareWeightKg = Math.abs(getCurrentWeightData().getScaleWeight());
        //超过最大去皮限制
        if (autoTareWeightKg > 10) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.exceeding_maximum_peeling_limit) + "(10kg)");
        } else {
            //进行自动去皮逻辑

            if (SettingsConfig2.getInstance().getScaleSettings().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_RONGDA)) || SettingsConfig2.getInstance().getScaleSettings().getScaleBrand().equals(AppMethods.getStringRes(R.string.UNION_RONGDA))) {
                // On Rongda scales a new tare is sent only once the existing tare is zero;
                // otherwise this returns before any local state changes.
                if (scalePrinterManager.getTareWeight() != 0) {
                    ToastUtil.showLongToast("容大秤去皮前，请先将皮重清零");
                    return;
                }
                if (SFUnionRongDaY3L.getInstance(context).getPosManager() != null) {
                    SFUnionRongDaY3L.getInstance(context).getPosManager().sendMsgToScale(new ScaleCmd().getTareCmd());
                } else {
                    if (RTManage.getInstance().getFactory() != null) {
                        RTManage.getInstance().getFactory().sendDataToSecondScreen(new ScaleCmd().getTareCmd());
                    } else {
                        ToastUtil.showLongToast("未获取到容大设备");
                    }
                }
            }


            //设置
            if (AppMethods.isEqualDouble(autoTareWeightKg,0.00d)) {
                tempTareWeightKg=0;
                setTareWeight(0);
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_set_tare_failed_for0));
            } else {
                tempTareWeightKg=autoTareWeightKg;
                setTareWeight(autoTareWeightKg);
                // The gram figure is truncated, not rounded: 0.1234 kg shows as 123 g.
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.weight_tips_set_tare) + ":" + (int)(autoTareWeightKg*1000) + "g");
            }


        }

    }
    /*
     * 重量标签打印数量修改
     */
    public void modifyPcsCount() {

       final MarketProductBean currentProductBean = getCurrentMarketProductData();
       final SFScaleWeightInfo currentWeightInfo = getCurrentWeightData();

        int count= 1;
        // The default count is the whole number of fixed-weight units on the scale, and never less
        // than 1. For example, 1.25 weighed with a fixed weight of 0.5 gives 2. If either value is
        // not positive, the count stays 1.
        if (currentProductBean.getFixWeight() > 0 && currentWeightInfo.getWeight() > 0) {
            count = (int) (currentWeightInfo.getWeight() / currentProductBean.getFixWeight());
            if (count < 1) {
                count = 1;
            }
        }

        // Printing uses the product and weight captured when the prompt opened. Changes on the
        // scale while the prompt is open are not picked up.
        modifyProductPopupInput.promptQuantity(pcsCountKg ->
                printWeightedProduct(currentProductBean, currentWeightInfo, pcsCountKg), String.valueOf(count));

    }




    //修改重量
    public void modifyHeavyProductWeight() {

        modifyProductPopupInput.promptWeight(new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
            @Override
            public void onInputFinish(Double value) {

                // A null entry becomes a weight of 0. The entered value replaces the scale reading
                // and is marked stable. It is published through setWeightData before printing, so
                // the label uses it.
                double pcsCountKg = value != null ? value : 0;

                //直接修改 对应的重量
                SFScaleWeightInfo weightInfo = getCurrentWeightData();

                weightInfo.setStable(true);
                weightInfo.setScaleWeight(pcsCountKg);
                weightInfo.updateWeight();
                setWeightData(weightInfo);

                //直接打印标签
                printLabel();

            }


        });
    }





    //endregion =============== 常用方法 END =====================================

    //region ========= 改价 =================================

    public boolean isNotAllowPriceModify() {
        //判断是否能够进行改价操作
        //判断商品是否已经选择
        if (AppMethods.isNameEmpty(getCurrentMarketProductData())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_select_product));
            return true;
        }

        boolean priceChangeFlag =AppConfig.PriceSettings.isAllowChangePrices();

        //是否启用托利多改价标志
        Boolean isTOLEDOWorking = SettingsConfig2.getInstance().getFunctionSettings().getToledoChangePriceFlag();
        MarketProductBean productBean = getCurrentMarketProductData();
        // With the Toledo change-price flag on, a price change is allowed if either the product's
        // own flag or the global setting allows it. With the flag off, only the global setting
        // counts.
        if (isTOLEDOWorking) {
            if (productBean.getPriceChangeFlagA() || priceChangeFlag) {
                return false;
            } else {
                ToastUtil.showLongToast("'" + productBean.getNameTextA() + "' " + AppMethods.getStringRes(R.string.weight_tips_price_change_not_support));
                return true;
            }
        } else {
            if (priceChangeFlag) {
                return false;
            } else {
                ToastUtil.showLongToast("'" + productBean.getNameTextA() + "' " + AppMethods.getStringRes(R.string.weight_tips_price_change_not_support));
                return true;
            }
        }
    }

    /**
     * 修改总价并打印标签
     */
    public void modifyTotalPrice() {
        //判断是否能够改价
        if (isNotAllowPriceModify()) {
            return;
        }

        modifyProductPopupInput.promptTotalPrice(mMarketProductBean,
                new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
                    @Override
                    public void onInputFinish(Double value) {
                        AppMethods.logInfo("recognize view model modifyTotalPrice input:"+value);
                        // The price-modify view is reset before the new total is applied. A null
                        // entry becomes a total of 0.
                        getResetModifyPriceViewStatusSingleEvent().postValue(true);
                        double inputTotalPrice = (value != null) ? value : 0;

                        setInputTotalPrice(inputTotalPrice);

                        printLabel();

                        //复位
                        setModifyPriceTotalFlag(false);
                    }
                });

    }

    /**
     * 按模式修改单价（永久或临时）
     */
    public void modifyUnitPrice(ModifyProductPopupInput.ModifyMode flag) {
        if (flag == ModifyProductPopupInput.ModifyMode.ModeUnitPricePerm) {
            modifyUnitPricePerm();
        } else {
            modifyUnitPriceTemp();
        }
    }

    /**
     * 按输入的折扣修改单价并打印标签
     */
    public void modifyDiscountPrice() {
        //判断是否能够改价
        if (isNotAllowPriceModify()) {
            return;
        }

        modifyProductPopupInput.promptDiscount(new ModifyProductPopupInput.PopupInputFinishListener<Float>() {
            @Override
            public void onInputFinish(Float value) {
                AppMethods.logInfo("recognize view model modifyDiscountPrice input:"+value+","+" ori_price:"+getCurrentMarketProductData().getPriceYuan());
                getResetModifyPriceViewStatusSingleEvent().postValue(true);
                if (value != null) {
                    mModifyPriceDiscount = value;
                }
                //计算实际的 单价

                double totalPrice = (mModifyPriceDiscount * 0.1) * getCurrentMarketProductData().getPriceYuan();
                setInputUnitPrice(totalPrice);

                printLabel();

                //复位
                setModifyPriceDiscountFlag(false);

            }
        });

    }

    //endregion


    public void loadElectronicPrice() {

        try {

            String brand = SettingsConfig2.getInstance().getElectronicPriceSettings().getElectPriceLabelBrand();

            // "None" stops here. XiaoFei logs in, and ZhiKong loads its public key. Any exception
            // is only logged, so a failed electronic-label setup never reaches the caller.
            if (AppMethods.getStringRes(R.string.electronic_price_label_brand_none).equals(brand)) {
                return;
            } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_XiaoFei).equals(brand)) {
                XiaoFeiElectronicPriceManager xiaofeiManager = XiaoFeiElectronicPriceManager.getInstance();
                xiaofeiManager.login();
            }

            if (AppMethods.getStringRes(R.string.electronic_price_label_brand_zhikong).equals(brand)) {
                ZhiKongElectronicPriceManager.getInstance();
                ZhiKongElectronicPriceManager.getZhiKongErpPublicKey();
            }

        } catch (Exception ex) {
            AppMethods.logInfo("BaseCustomViewModel loadElectronicPrice exception:" + Log.getStackTraceString(ex));
        }

    }


    public void loadLabel() {
        SFLabelFileParam labelFileParam = new SFLabelFileParam();
        //不手动指定标签文件目录
        labelFileParam.labelPath = null;

        // The listener is set before the reload, so the results of this reload reach it.
        labelManager.setListener(sfLabelListener);

        labelManager.setFileParam(labelFileParam);
        //重新加载标签
        labelManager.reloadLabels();
    }



    public boolean isPrePackage() {
        return mPrePackageFlag;
    }


    public boolean isHeavyProduct() {
        return mHeavyProductFlag;
    }

    public boolean isModifyPriceDiscount() {
        return mModifyPriceDiscountFlag;
    }

    public boolean isModifyPriceAllDiscount() {
        return mModifyPriceAllDiscountFlag;
    }


    public boolean isModifyPriceTemp() {
        return mModifyPriceTempFlag;
    }

    public boolean isModifyPricePerm() {
        return mModifyPricePermFlag;
    }

    public boolean isModifyPriceTotal() {
        return mModifyPriceTotalFlag;
    }

    public boolean isMultiProductFlag() {
        return mMultiProductFlag;
    }

    /**
     * This is true while any mode flag is set, including mPrePackagePrintFlag, which has no getter
     * of its own.
     */
    public Boolean isFunction() {
        if (mPrePackageFlag || this.mPrePackagePrintFlag || this.mHeavyProductFlag
                || this.mMultiProductFlag || this.mModifyPriceDiscountFlag
                || this.mModifyPriceAllDiscountFlag || this.mModifyPriceTempFlag || this.mModifyPricePermFlag
                || this.mModifyPriceTotalFlag) {
            return true;
        }

        return false;

    }


}
