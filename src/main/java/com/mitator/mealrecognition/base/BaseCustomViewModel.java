package com.mitator.mealrecognition.base;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import com.blankj.utilcode.util.PosManager;
import com.blankj.utilcode.util.SPUtils;
import com.fensaza.manager.TransferManager;
import com.fensaza.cache.AccStore;
import com.fensaza.cache.DataAcquisitionStore;
import com.fensaza.cache.MarketProductGroupDetailStore;
import com.fensaza.cache.MarketProductGroupStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.cache.TraceCodeStore;
import com.fensaza.dialog2.PrintImageDialog;
import com.fensaza.event.LabelDataReceivedEvent;
import com.fensaza.event.UplaodMinEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.label.LabelManager;
import com.fensaza.product.FlagTriple;
import com.fensaza.product.PrintDisplaySettings;
import com.fensaza.product.ProductResultBean;
import com.fensaza.product.ReusableMessage;
import com.fensaza.product.WeightPrinterBean;
import com.zalmelor.library.SFTransferListener;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.data.SFTransferAppendInfo;
import com.zalmelor.library.data.SFTransferLabelInfo;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.zalmelor.library.data.SFTransferTraceCodeInfo;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelListener;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.devices.tts.TTSManager;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.TraceCodeBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.controller.SFProductLossPreventManger;
import com.mitator.mealrecognition.mvp.http.bean.FeaturesImageProductsBean;
import com.mitator.mealrecognition.mvp.popup.ModifyProductPopupInput;
import com.mitator.mealrecognition.mvp.popup.PopupCopyWeightProduct;
import com.mitator.mealrecognition.mvp.popup.PopupPrePackagePcsProduct;
import com.mitator.mealrecognition.mvp.popup.SFPopupInput;
import com.mitator.mealrecognition.service.XbFeatureSyncService;
import com.mitator.mealrecognition.sync.server.server.ServerManager;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.mvvm.bus.event.SingleLiveEvent;
import com.mitator.scale.sync.product.SFMqUpdateManager;
import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.scale.rtv1.RTManage;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionRongDaY3L;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 项目通用ViewModel，记录及操作和秤相关的业务状态
 */
public abstract class BaseCustomViewModel extends BaseViewModel {
    public List<FeaturesImageProductsBean> featuresImageProducts = new ArrayList<>();

    public MarketProductBean mMarketProductBean;
    public int minPrintWeight;  //最小打印重量

    // SP 数据
    public static final String SP_TRANSFER_TIME = "trans_time";

    public XbFeatureSyncService.SyncBinder featureCloudSyncServiceBinder;

    ///////////////////////////////////工具类/////////////////////////////
    public SPUtils spUtils;

    //UI控制
    public PrintImageDialog dialogPrintImage;
    public PopupCopyWeightProduct popupCopyWeightProduct; // 复制PCS重量
    public PopupPrePackagePcsProduct popupPrePackagePcsProduct; // 预包装单个

    public long enterTime;

    //条码枪
    public PosManager posManager;
    // TTS播报
    public TTSManager ttsManager;

    public LabelManager labelManager;
    public SFPopupInput sfPopupInput;
    public ModifyProductPopupInput modifyProductPopupInput;
    public SFProductLossPreventManger productLossPreventManger; // 防损控制器

    public boolean isPlayName;
    public boolean isPlayPrice;
    public boolean isPlayWeight;

    // DAO
    public DataAcquisitionStore dataAcquisitionDBController;
    public TraceCodeStore traceCodeDBController;
    public MarketProductStore marketProductDBController;
    public AccStore accDBController;
    public MarketProductGroupStore marketProductGroupDBController;
    public MarketProductGroupDetailStore marketProductGroupDetailDBController;

    public ServerManager serverManager;
    public TransferManager transferManager;
    public SFMqUpdateManager productSyncManager;

    //打印参数设置
    public boolean isPrintAfterZero;
    public int printWeightChangeThreshold; //重量变化阈值
    public int printZeroErrorWeight; //归零偏差

    // 手动输入的单价和总价
    public double mInputTotalPrice;
    public double mInputUnitPrice;

    //秤
    public SFScaleWeightInfo mWeightInfo;
    public ProductPrintStatusController productPrintStatusController;

    public SFScalePrinterManager scalePrinterManager;
    public SFPrinterListener printerListener;
    public SFScaleListener scaleListener;

    ///////////////////////////////////LiveData/////////////////////////////

    public MutableLiveData<Boolean> resetRecognizeStatusMultiEvent;
    public SingleLiveEvent<Void> quickFunctionMultiProductListChangedSingleEvent;
    public MutableLiveData<SFScaleWeightInfo> updateWeightInfoMultiEvent; //更新重量信息
    public MutableLiveData<ProductResultBean> productResultUpdateMultiEvent; //更新识别结果
    public MutableLiveData<PrintDisplaySettings> productInfoUpdateMultiEvent; //更新商品信息
    public MutableLiveData<ReusableMessage> updateAppTipsMultiEvent; //更新文字提示
    public MutableLiveData<WeightPrinterBean> productPrintMultiEvent;

    public MutableLiveData<FlagTriple> updateScaleStatusMultiEvent; //秤状态变化
    public SingleLiveEvent<Boolean> quickFunctionResetTareViewSingleEvent;
    public SingleLiveEvent<Boolean> weightZeroSingleEvent; // 零重控制
    public SingleLiveEvent<Boolean> quickFunctionMultiProductSwitchSingleEvent;
    public SingleLiveEvent<Void> updateTransferInfoEvent;
    public SingleLiveEvent<Boolean> resetModifyPriceViewStatusSingleEvent;

    ///////////////////////////////////数据/////////////////////////////
    // 待上传给小程序的传秤商品
    public final List<MarketProductBean> needUploadTransList = Collections.synchronizedList(new ArrayList<>());
    public final ObservableField<String> TrialModeTips = new ObservableField<>(AppMethods.getStringRes(R.string.learn_up_to_10_products));
    public boolean isTrialMode = false; //是否试用模式
    public int currentPrintCount = 0; //当前打印次数
    public static final int MAX_PRINT_COUNT_ON_TRIAL = 10;
    public double minRecognizeWeight = 0.025; //识别最小重量
    public String scaleTransferTime;
    public final List<WeightPrinterBean> multiProductList = new ArrayList<>();

    /**
     * Static, so every subclass instance shares and mutates the same settings and status objects.
     */
    public static final PrintDisplaySettings productInfo = new PrintDisplaySettings();
    public static final FlagTriple scaleStatus = new FlagTriple();

    public final ObservableField<String> searchText = new ObservableField<>("");
    public final ObservableField<String> globalTips = new ObservableField<>(ProductCache.defaultGlobalTips);
    public final ObservableField<String> appTips = new ObservableField<>("");

    public int MAX_PAPER_COUNT = 15;
    public int PAPER_SPEED = 2000;
    public final AtomicBoolean continuousPrinting = new AtomicBoolean(false);
    public final AtomicBoolean featureSyncScheduled = new AtomicBoolean(false);
    public float pricePrompt;
    public float weightPrompt;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this ViewModel, so it
     * must be created on a Looper thread, and delayed tasks such as the tip reset run there.
     */
    public Handler mHandler = new Handler();

    // 向容大设备副屏发送显示数据
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Fixed command bytes for the secondary display, rebuilt on every run.
            byte[] displayText = FragmentNavigator.hexStringToBytes("aabb0d01524f4e47544120445030310d02302e30300d03302e30300d");
            SFUnionRongDaY3L y3L = SFUnionRongDaY3L.getInstance(getRecognizeActivity(BaseCustomViewModel.this));
            PosManager manager = y3L.getPosManager();
            if (manager!=null){
                SFUnionRongDaY3L.getInstance(getTransferActivity(BaseCustomViewModel.this)).getPosManager().sendMsgToScale(displayText);
            } else {
                // Without a PosManager the RT factory is used instead; if neither is available
                // only a toast is shown.
                if (RTManage.getInstance().getFactory()!=null){
                    RTManage.getInstance().getFactory().sendDataToSecondScreen(displayText);
                } else {
                    ToastUtil.showLongToast("未获取到容大设备");
                }
            }
        }
    };

    //////////////////////////////////打印前重量条件////////////////////////////////////
    // 打印前归零设置
    public boolean isWeightToZeroBeforePrint = true;
    // 打印前重量变化设置
    public boolean isWeightOverChangeBeforePrint = true;

    ////////////////////////////////////功能启用标志////////////////////////////////////////////
    // 预包装
    public boolean mPrePackageFlag = false;
    // 预包装打印
    public boolean mPrePackagePrintFlag = false;
    // 大重量
    public boolean mHeavyProductFlag = false;
    // 多商品
    public boolean mMultiProductFlag = false;
    // 折扣改价
    public boolean mModifyPriceDiscountFlag = false;
    // 全局折扣改价
    public boolean mModifyPriceAllDiscountFlag = false;
    // 改价临时
    public boolean mModifyPriceTempFlag = false;
    // 改价永久
    public boolean mModifyPricePermFlag = false;
    // 改价合计
    public boolean mModifyPriceTotalFlag = false;
    // 带底纸打印
    public boolean mIsWithBasePaperPrint = false;
    // 改价折扣
    public float mModifyPriceAllDiscount = 0f;
    public float mModifyPriceDiscount = 0f;

    ///////////////////////////////////////云同步服务////////////////////////////////////////////
    public final FeatureCloudSyncConnection featureCloudSyncServiceConnection = new FeatureCloudSyncConnection();

    public class FeatureCloudSyncConnection implements ServiceConnection {
        /**
         * Set this before binding to choose what happens once the service connects.
         */
        public FeatureCloudSyncOperation syncOperation = FeatureCloudSyncOperation.NONE;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on connect:"+syncOperation);
            // 获取服务binder
            featureCloudSyncServiceBinder = (XbFeatureSyncService.SyncBinder) service;
            // A one-time sync runs only if syncOperation was set to SYNC_ONCE before the bind
            // completed; with NONE the binder is just kept for later calls.
            if (syncOperation == FeatureCloudSyncOperation.SYNC_ONCE) {
                featureCloudSyncServiceBinder.doSyncOnce();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on disconnect");
            // The binder is null from here until a reconnect, so callers must check it before use.
            featureCloudSyncServiceBinder = null;
        }
    }

    ///////////////////////////////////条码枪指令////////////////////////////////////
    public final PosManager.PosListener posListener = new PosManager.PosListener() {
        @Override
        public void onPosError(PosManager.PosErrorInfo posErrorInfo) {
            updateTipsText(ReusableMessage.obtain(posErrorInfo.toString(), true));
        }

        @Override
        public void onSendPosCompleted() {
            // After the barcode gun finishes sending, the next print needs neither a return to
            // zero nor a weight change, and recognition and price editing are reset.
            isWeightOverChangeBeforePrint = false;
            isWeightToZeroBeforePrint = false;
            resetRecognizeStatus(true,false);
            resetModifyPriceStatus(true);
        }

        @Override
        public void onSendPosTips(String tips) {
            ToastUtil.showShortToast(tips);
        }
    };

    ///////////////////////////////////标签引擎/////////////////////////////
    public final SFLabelListener sfLabelListener = new SFLabelListener() {
        @Override
        public void onLoadLabelFailed(String labelName) {
            // On failure the missing label name is shown in a dialog; nothing is retried.
            MessageDialogUtils.showMessageDialog(getLabelTipsActivity(BaseCustomViewModel.this),
                    AppMethods.getStringRes(R.string.weight_label_tips),
                    AppMethods.getStringRes(R.string.label_file_loading_failed) + labelName,
                    AppMethods.getStringRes(R.string.confirm),
                    null,false,
                    null,
                    null);
        }

        @Override
        public void onLoadLabelSuccess() {
            // Barcode matching waits until labels have loaded, since it runs only from this
            // callback.
            doMatchBarcode();
        }


    };

    ///////////////////////////////////称重传输服务///////////////////////////////
    public final SFTransferListener transferListener = new SFTransferListener() {
        @Override
        public void onTransferInitError(SFTransferProtocolType protocolType, String message) {
            String protocolTypeError = String.format(AppMethods.getStringRes(R.string.error_initializing_the_weighing_service), protocolType);
            MessageDialogUtils.showMessageDialog(getTransferTipsActivity(BaseCustomViewModel.this),
                    AppMethods.getStringRes(R.string.weight_label_tips),
                    protocolTypeError,
                    AppMethods.getStringRes(R.string.confirm) + message,
                    null,false,
                    null,
                    null);
        }

        @Override
        public void onTransferStart() {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.received_weighing_data)));
            // Pattern comes from a string resource, so the stored time follows the active locale's
            // format. It is saved under SP_TRANSFER_TIME so it survives a restart, and postValue
            // lets the UI be told from a non-main thread.
            scaleTransferTime = new SimpleDateFormat(AppMethods.getStringRes(R.string.time_format)).format(new Date());
            spUtils.put(SP_TRANSFER_TIME, scaleTransferTime);
            getUpdateTransferInfoEvent().postValue(null);
        }

        @Override
        public void onReceiveProductInfo(ArrayList<SFTransferProductInfo> productInfos) {
            // Both this method and onTransferEnd lock the listener object itself, so a product
            // batch and the end-of-transfer upload of needUploadTransList never interleave.
            synchronized (this) {
                // Only a null list is rejected here; an empty list still goes through conversion
                // and the PLU reset.
                if (productInfos == null) {
                    ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_empty_product_data_for_weighing));
                } else {
                    ArrayList<MarketProductBean>  marketProductBeans = AppMethods.toMarketProductBeansFromTransfer(productInfos);
                    AppMethods.resetAndSendPluDataWithLog(marketProductBeans, null);
                    if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()){
                        needUploadTransList.addAll(marketProductBeans);
                        // The event carries marketProductBeans, not the shared list, so clearing
                        // needUploadTransList on the next line does not empty the payload already
                        // posted.
                        EventBusManager.postStickyEvent(new UplaodMinEvent(true,marketProductBeans));
                        needUploadTransList.clear();
                    }
                }
            }
        }

        @Override
        public void onReceiveTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> traceCodeInfos) {
            // A null list only raises a toast; an empty converted list is ignored by
            // addTraceCodes.
            if (traceCodeInfos == null) {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_blank_tracking_code_data_for_the_transmission_scale));
            } else {
                addTraceCodes(AppMethods.toTraceCodeBeans(traceCodeInfos));
            }
        }
        public void addTraceCodes(ArrayList<TraceCodeBean> traceCodeBeans){
            // Null or empty input does nothing: no database task is queued and the cache is
            // untouched.
            if (traceCodeBeans!=null && traceCodeBeans.size()!=0){
                ProductCache.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            traceCodeDBController.saveAll(traceCodeBeans);
                        } catch (Exception e) {
                            AppMethods.logException("scale service send trace exception:",e);
                        }
                    }
                });
                // The in-memory map is filled right away on the calling thread while the database
                // write runs later on the executor, so lookups see new trace codes before they are
                // stored, and a failed save is only logged while the map keeps them.
                traceCodeBeans.forEach((bean) -> {
                    ProductCache.traceCodeMap.put(bean.getTraceNo(),bean);
                });
            }
        }

        @Override
        public void onReceiveAppendInfo(ArrayList<SFTransferAppendInfo> appendInfos) {
            if (appendInfos == null) {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_additional_information_from_the_scale_the_data_is_empty));
            } else {
                addAppendInfos(AppMethods.toAccBeansFromTransfer(appendInfos));
            }
        }
        public void addAppendInfos(ArrayList<AccBean> accBeans){
            if (accBeans!=null && accBeans.size()!=0){
                ProductCache.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            accDBController.saveAll(accBeans);
                        } catch (Throwable e) {
                            AppMethods.logException("scale service send acc exception:",e);
                        }
                    }
                });
                // As with trace codes, accMap is updated at once and a failed background save
                // leaves the map ahead of the database.
                accBeans.forEach((bean) -> {
                    ProductCache.accMap.put(bean.getAccNo(),bean);
                });
            }
        }

        @Override
        public void onReceiveLabelInfo(ArrayList<SFTransferLabelInfo> labels) {
            // Null and empty label lists are treated alike: a toast only, with no event posted.
            if (labels != null && !labels.isEmpty()) {
                addLabels(AppMethods.toWriteLabels(labels));
                EventBusManager.postEvent(new LabelDataReceivedEvent());
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_scale_label_data));
            } else {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_empty_transfer_scale_label_data));
            }
        }

        public void addLabels(List<SFLabelList.Label> labels){
            if (labels != null && !labels.isEmpty()) {
                // New labels are merged into the in-memory list first, then the whole list is
                // saved.
                labelManager.getLabelList().addLabelList(labels);
                labelManager.saveLabelList(labelManager.getLabelList());
            }
        }

        @Override
        public void onTransferEnd() {
            synchronized (this) {
                // Same timestamp handling as onTransferStart, so the last-transfer time marks the
                // end of the transfer.
                scaleTransferTime = new SimpleDateFormat(AppMethods.getStringRes(R.string.time_format)).format(new Date());
                spUtils.put(SP_TRANSFER_TIME, scaleTransferTime);
                getUpdateTransferInfoEvent().postValue(null);


                if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()){
                    EventBusManager.postStickyEvent(new UplaodMinEvent(true,needUploadTransList));
                    needUploadTransList.clear();
                }
                if (SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu()){
                    // Only with the DaHua PLU setting is the transfer tip cleared, 2000 ms after
                    // the transfer ends.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateTipsText(null);
                        }
                    },2000);
                }

            }
        }

        @Override
        public void onTransferException(SFTransferProtocolType protocolType, String message) {
            String protocolTypeException = String.format(AppMethods.getStringRes(R.string.abnormal_transmission_of_scale), protocolType);
            ToastUtil.showShortToast(protocolTypeException + message);
            updateTipsText(ReusableMessage.obtain(protocolTypeException + message));
        }

        @Override
        public void onServiceStart() {
        }

        @Override
        public void onServiceStop() {
        }

        @Override
        public void onDeleteProductInfo(ArrayList<SFTransferProductInfo> deleteProductInfos) {
            AppMethods.logInfo("BaseCustomViewModel onDeleteProductInfo result:");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.products_that_need_to_be_deleted) + deleteProductInfos.size());
            ArrayList<MarketProductBean> list
                    = AppMethods.toMarketProductBeansFromTransfer(deleteProductInfos);
            marketProductDBController.remove(list);
            list.forEach((bean) -> {
                // The entry removed from ProductMap under the PLU as a string, or null when none
                // was cached, is what gets passed to deleteProductPic.
                App.deleteProductPic((ProductCache.ProductMap.remove(String.valueOf(bean.getPluNo()))));
            });
        }

        @Override
        public void onDeleteTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> deleteTraceCodeInfos) {
            AppMethods.logInfo("BaseCustomViewModel onDeleteTraceCodeInfo result:");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.traceability_code_needs_to_be_deleted) + deleteTraceCodeInfos.size());
            ArrayList<TraceCodeBean> traceCodeBeans = AppMethods.toTraceCodeBeans(deleteTraceCodeInfos);
            traceCodeDBController.remove(traceCodeBeans);
            traceCodeBeans.forEach((bean) -> {
                // Removal only matches if traceCodeMap is keyed by the boxed trace number, the
                // same key used when addTraceCodes puts entries.
                ProductCache.traceCodeMap.remove(Integer.valueOf(bean.traceNo));
            });
        }

        @Override
        public void onDeleteAppendInfo(ArrayList<SFTransferAppendInfo> deleteAppendInfos) {
            AppMethods.logInfo("BaseCustomViewModel onDeleteAppendInfo result:");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.additional_information_to_be_deleted) + deleteAppendInfos.size());
            ArrayList<AccBean> accBeans = AppMethods.toAccBeansFromTransfer(deleteAppendInfos);
            accDBController.remove(accBeans);
            accBeans.forEach((bean) -> {
                // The key must be the boxed acc number, matching what addAppendInfos puts into
                // accMap.
                ProductCache.accMap.remove(Integer.valueOf(bean.accNo));
            });
        }

        @Override
        public void onDeleteAllProductInfo() {
            AppMethods.logInfo("BaseCustomViewModel onDeleteAllProductInfo :");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.received_instruction_to_delete_all_product_data));
            // The database is cleared first, then both product caches, so neither the PLU map nor
            // the product map keeps stale entries.
            marketProductDBController.clear();
            ProductCache.ProductMap.clear();
            ProductCache.productPluMap.clear();
        }

        @Override
        public void onDeleteAllTraceCodeInfo() {
            AppMethods.logInfo("BaseCustomViewModel onDeleteAllTraceCodeInfo :");

            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.received_instruction_to_delete_all_trace_code_data));
            // The database is cleared before the cache, as with products.
            traceCodeDBController.clear();
            ProductCache.traceCodeMap.clear();
        }

        @Override
        public void onDeleteAllAppendInfo() {
            AppMethods.logInfo("BaseCustomViewModel onDeleteAllAppendInfo :");

            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.received_command_to_delete_all_additional_information_data));

            // The database is cleared before the cache, as with products.
            accDBController.clear();
            ProductCache.accMap.clear();
        }
    };

    public boolean tempModifyPriceFlag;

    /**
     * Tare limit in kilograms, the same unit as tempTareWeightKg.
     */
    public static final int MAX_TARE_KG = 10;
    public double tempTareWeightKg = 0;

    /**
     * For heavy products, printing opens the modify popup in heavy-product mode instead of
     * printing at once.
     */
    public class HeavyProductPrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeHeavyProduct);
        }
    }
}
