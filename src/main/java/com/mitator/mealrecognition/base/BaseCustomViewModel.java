/*
 * Holds the per-screen state of a weighing and labelling scale: the current product, weight, tare,
 * manual prices and function flags. It publishes display changes through LiveData and the shared
 * static productInfo. initBundleData obtains the singletons; runStartupTasks runs initDataInThread
 * on a worker to start services, the transfer service and message-queue sync; onResume reattaches
 * listeners, reloads settings and labels and resets per-item state. A print goes
 * processProductClick → printProduct, which picks one ProductPrintStatus by flag priority, and
 * most paths end in printLabel, a null-returning hook for subclasses. Listener objects and
 * EventBus subscribers turn remote data into database writes, ProductCache updates, tips and cloud
 * calls.
 */
package com.mitator.mealrecognition.base;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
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
import com.fensaza.helper.ProgressDialogUtils;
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
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.database.GreenDaoManager;
import com.fensaza.dialog2.DownloadUpdateDialog;
import com.google.gson.Gson;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.mvp.businessbean.UpdateVersionBean;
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
import java.util.Objects;
import android.graphics.Bitmap;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.event.FlagEvent;
import com.fensaza.event.UpdateMessageEvent;
import com.fensaza.network.RetrofitClient;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.mainthread.MainScheduler;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.businessbean.CategoriesBean;
import com.mitator.mealrecognition.mvp.businessbean.ConfingurationBean;
import com.mitator.mealrecognition.mvp.businessbean.DownloadFeatureImages;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupBean;
import com.mitator.mealrecognition.mvp.http.API;
import com.mitator.mealrecognition.mvp.http.bean.BaseBean;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.config.SFMethods;
import com.mitator.saas.fresh.domain.commodity.CommodityReq;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.blankj.utilcode.util.ServiceUtils;
import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.crypto.LabelBitmapUtil;
import com.fensaza.helper.BitmapBase64Utils;
import com.mitator.fresh.model.sync.client.model.UpdatedFeatureDistributionReq;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.mealrecognition.config.AppTest;
import com.mitator.mealrecognition.mvp.businessbean.CategoriesDetailBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductGroupDetailBean;
import com.mitator.mealrecognition.service.DnsProductService;
import com.mitator.mealrecognition.service.DuoDianCommonProductService;
import com.mitator.mealrecognition.service.SiXunCommonProductService;
import com.mitator.mealrecognition.service.UnionPayProductService;
import com.mitator.mealrecognition.service.WalmarFTPProductService;
import com.mitator.mealrecognition.utils.ClickThrottle;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import java.util.Iterator;
import okhttp3.MultipartBody;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.product.ProductLabel;
import com.fensaza.syncproduct.ProductSyncApi;
import com.mitator.check.jni.ImageProc;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.mvp.controller.PrintOperationContext;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeCheckPattern;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import java.text.ParseException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.annotation.CallSuper;
import com.rt.printerlibrary.cmd.ScaleCmd;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.mvp.http.bean.xiaofei.XiaoFeiElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.zhikong.ZhiKongElectronicPriceManager;
import com.mitator.scale.sync.product.SFMqErrorCode;
import com.mitator.scale.sync.product.SFMqServiceConfig;
import com.mitator.scale.sync.product.SFMqServiceManager;
import android.os.Looper;
import com.blankj.utilcode.util.NetworkUtils;
import com.fensaza.event.ProductBeanEvent;
import com.fensaza.event.ProductListEvent;
import com.fensaza.helper.SoundPoolManager;
import com.fensaza.observer.RxObserver;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.provider.Settings;
import com.fensaza.beanmap.BeanMapConverter;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFUnionType;
import com.blankj.utilcode.util.CollectionUtils;
import com.fensaza.event.DistributeImmediatelyOnceEvent;
import com.zalmelor.library.SFTransferErrorCode;
import com.zalmelor.library.SFTransferParam;
import com.mitator.cameralibrary.service.SFCameraService;
import com.mitator.mealrecognition.mvp.businessbean.DataAcquisitionBean;
import com.mitator.mealrecognition.service.BackupService;
import com.mitator.mealrecognition.service.EdgeProductService;
import com.mitator.mealrecognition.service.EdgeUpdateService;
import com.mitator.mealrecognition.service.FeatureAutoSyncService;
import com.mitator.mealrecognition.service.ProductPictureSyncService;
import com.mitator.mealrecognition.service.MitaTorDevicesService;
import com.mitator.mealrecognition.service.MitatorFangTransferScaleService;
import com.mitator.mealrecognition.service.UdpService;
import com.mitator.mealrecognition.service.UpdateService;
import com.mitator.mealrecognition.service.UploadAppDataService;
import com.mitator.mealrecognition.service.UploadProductInformationService;
import com.mitator.mealrecognition.service.winsSyncFeatureImagesService;
import android.os.SystemClock;
import com.fensaza.product.DeleteAllProductEvent;
import com.fensaza.event.ProductServiceEvent;
import com.fensaza.event.ProductListUpdateEvent;
import com.fensaza.event.MessageEvent;
import com.fensaza.event.GetLabelsEvent;

/**
 * 项目通用ViewModel，记录及操作和秤相关的业务状态
 */
public abstract class BaseCustomViewModel extends BaseViewModel {
    public List<FeaturesImageProductsBean> featuresImageProducts = new ArrayList<>();

    /**
     * Product currently selected or recognized, and it may be null. Read it through
     * getCurrentMarketProductData(), which substitutes an empty bean. Replace it through
     * setMarketProductData(), which also refreshes the displayed name and prices.
     */
    public MarketProductBean mMarketProductBean;
    /**
     * Minimum printable weight in grams, loaded by reloadSettings().
     * showInvalidPrintStatus(WeightPrinterBean) divides it by 1000, so a value of 20 refuses any
     * weight text of 0.02 or less.
     */
    public int minPrintWeight;  //最小打印重量

    // SP 数据
    public static final String SP_TRANSFER_TIME = "trans_time";

    /**
     * Binder of the bound feature sync service; null means it is not bound, and the feature-update
     * listener then binds first and syncs on connection. Only FeatureCloudSyncConnection sets it;
     * it is cleared on disconnect and in onDestroy().
     */
    public XbFeatureSyncService.SyncBinder featureCloudSyncServiceBinder;

    ///////////////////////////////////工具类/////////////////////////////
    public SPUtils spUtils;

    //UI控制
    public PrintImageDialog dialogPrintImage;
    /**
     * Created on first use by showCopyWeightProductDialog() and reused after that.
     */
    public PopupCopyWeightProduct popupCopyWeightProduct; // 复制PCS重量
    /**
     * Created on first use by showPrePackagePcsProductDialog() and reused after that.
     */
    public PopupPrePackagePcsProduct popupPrePackagePcsProduct; // 预包装单个

    /**
     * Wall-clock milliseconds of the most recent onResume().
     */
    public long enterTime;

    //条码枪
    public PosManager posManager;
    // TTS播报
    public TTSManager ttsManager;

    /**
     * Label manager singleton. loadLabel() gives it sfLabelListener before each reload, so a
     * successful load runs doMatchBarcode().
     */
    public LabelManager labelManager;
    /**
     * Decimal input popup used by showPreInputPcsCountDialog(); built in initBundleData().
     */
    public SFPopupInput sfPopupInput;
    /**
     * Popup behind every weight, tare, quantity and price prompt. It is built and bound in
     * initBundleData(), so any prompt before that call would hit null.
     */
    public ModifyProductPopupInput modifyProductPopupInput;
    /**
     * Loss-prevention controller. reloadSettings() reloads its config and opens its camera;
     * onDestroy() closes it.
     */
    public SFProductLossPreventManger productLossPreventManger; // 防损控制器

    /**
     * Voice flags set by reloadSettings(). playProductVoice() speaks the name, weight and price
     * parts only for the flags that are true, always in that order.
     */
    public boolean isPlayName;
    public boolean isPlayPrice;
    public boolean isPlayWeight;

    // DAO
    public DataAcquisitionStore dataAcquisitionDBController;
    /**
     * The store singletons are assigned in initBundleData(). The transfer and sync callbacks write
     * through them, so those callbacks must not arrive before that call.
     */
    public TraceCodeStore traceCodeDBController;
    public MarketProductStore marketProductDBController;
    public AccStore accDBController;
    public MarketProductGroupStore marketProductGroupDBController;
    public MarketProductGroupDetailStore marketProductGroupDetailDBController;

    /**
     * Registered and started at the end of startScaleService(); stopped and unregistered in
     * onCleared().
     */
    public ServerManager serverManager;
    /**
     * Its listener is set both in startTransferService() and on every resume by attachListener().
     */
    public TransferManager transferManager;
    /**
     * The SFMqServiceManager singleton cast to its update-manager type. initProductMQService()
     * initialises it, and every mini-program upload goes through its uploadProduct().
     */
    public SFMqUpdateManager productSyncManager;

    //打印参数设置
    public boolean isPrintAfterZero;
    /**
     * This value and printZeroErrorWeight are reloaded from the print settings on every resume by
     * reloadSettings().
     */
    public int printWeightChangeThreshold; //重量变化阈值
    public int printZeroErrorWeight; //归零偏差

    // 手动输入的单价和总价
    public double mInputTotalPrice;
    /**
     * Manually entered unit price in yuan, where 0 means none; mInputTotalPrice follows the same
     * rule for the total. checkInputUnitPrice() and checkInputTotalPrice() apply them only when
     * above 0. Both are set back to 0 by resetModifyPriceStatus(), resetModifyPriceStatus2() and
     * resetRecognizeStatus(true, …).
     */
    public double mInputUnitPrice;

    //秤
    public SFScaleWeightInfo mWeightInfo;
    /**
     * Created in initBundleData(). printProduct() selects a status on it and runs it;
     * printWeightedProduct() reruns whichever status it last selected.
     */
    public PrintStatusSelector productPrintStatusController;

    /**
     * Scale and printer singleton used for zero, tare, weight refresh and printing.
     */
    public SFScalePrinterManager scalePrinterManager;
    /**
     * Set by addPrinterListener() and addScaleListener(); each call replaces the previous
     * listener.
     */
    public SFPrinterListener printerListener;
    public SFScaleListener scaleListener;

    ///////////////////////////////////LiveData/////////////////////////////

    public MutableLiveData<Boolean> resetRecognizeStatusMultiEvent;
    /**
     * The LiveData fields start null. Use the matching getters, which create them on first use.
     */
    public SingleLiveEvent<Void> quickFunctionMultiProductListChangedSingleEvent;
    public MutableLiveData<SFScaleWeightInfo> updateWeightInfoMultiEvent; //更新重量信息
    public MutableLiveData<ProductResultBean> productResultUpdateMultiEvent; //更新识别结果
    public MutableLiveData<PrintDisplaySettings> productInfoUpdateMultiEvent; //更新商品信息
    /**
     * Posted by updateTipsText(); a null value is used throughout to clear the tip.
     */
    public MutableLiveData<ReusableMessage> updateAppTipsMultiEvent; //更新文字提示
    /**
     * Posted with the bean about to print. printMultiProductLabel() posts null first.
     */
    public MutableLiveData<WeightPrinterBean> productPrintMultiEvent;

    public MutableLiveData<FlagTriple> updateScaleStatusMultiEvent; //秤状态变化
    public SingleLiveEvent<Boolean> quickFunctionResetTareViewSingleEvent;
    public SingleLiveEvent<Boolean> weightZeroSingleEvent; // 零重控制
    public SingleLiveEvent<Boolean> quickFunctionMultiProductSwitchSingleEvent;
    /**
     * Posted with null whenever a transfer time is recorded or a product-service sync finishes, so
     * the view re-reads scaleTransferTime.
     */
    public SingleLiveEvent<Void> updateTransferInfoEvent;
    /**
     * Posted by the price-reset methods. The value is either the isCheckeModify argument of
     * resetModifyPriceStatus() or true.
     */
    public SingleLiveEvent<Boolean> resetModifyPriceViewStatusSingleEvent;

    ///////////////////////////////////数据/////////////////////////////
    // 待上传给小程序的传秤商品
    public final List<MarketProductBean> needUploadTransList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Trial-mode hint text, initialised from a string resource at construction.
     */
    public final ObservableField<String> TrialModeTips = new ObservableField<>(AppMethods.getStringRes(R.string.learn_up_to_10_products));
    /**
     * When true, showInvalidPrintStatus() refuses printing once currentPrintCount reaches 10.
     */
    public boolean isTrialMode = false; //是否试用模式
    public int currentPrintCount = 0; //当前打印次数
    /**
     * The limit check in showInvalidPrintStatus() uses the literal 10, which is the same value.
     */
    public static final int MAX_PRINT_COUNT_ON_TRIAL = 10;
    /**
     * Weight in kg below which modifyInputTare(false) prompts for a manual tare instead of taking
     * the current weight. The default 0.025 kg is 25 g; reloadSettings() then converts the
     * configured grams, e.g. 40 to 0.04.
     */
    public double minRecognizeWeight = 0.025; //识别最小重量
    /**
     * Last time data arrived from a transfer source, formatted with the time_format resource. It
     * is persisted under "trans_time" (SP_TRANSFER_TIME) in the "rec_model" preferences and
     * reloaded by initBundleData().
     */
    public String scaleTransferTime;
    /**
     * Items queued for one combined multi-product label. WeightPrintStatus appends to it,
     * setMultiProductFlag() clears it and printMultiProductLabel() renders it.
     * getMultiProductList() returns this same list.
     */
    public final List<WeightPrinterBean> multiProductList = new ArrayList<>();

    /**
     * Static, so every instance shares one display object. The update methods mutate its fields
     * and re-post the same object.
     */
    public static final PrintDisplaySettings productInfo = new PrintDisplaySettings();
    /**
     * Static and shared by all instances, like productInfo.
     */
    public static final FlagTriple scaleStatus = new FlagTriple();

    public final ObservableField<String> searchText = new ObservableField<>("");
    /**
     * Replaced by ProductCache.defaultTips on every resume.
     */
    public final ObservableField<String> globalTips = new ObservableField<>(ProductCache.defaultGlobalTips);
    public final ObservableField<String> appTips = new ObservableField<>("");

    /**
     * Overwritten by reloadSettings(). Both stable-weight waits also use it as their poll limit:
     * with 15 they give up after 14 polls of 100 ms.
     */
    public int MAX_PAPER_COUNT = 15;
    public int PAPER_SPEED = 2000;
    /**
     * getIsContinuousPrinting() and getContinuousPrintingFlag() both return this same object.
     */
    public final AtomicBoolean continuousPrinting = new AtomicBoolean(false);
    /**
     * Set in onPause(), cleared in onResume() and exposed through getPrintInterruptFlag().
     */
    public final AtomicBoolean printInterruptRequested = new AtomicBoolean(false);
    public float pricePrompt;
    public float weightPrompt;

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs this view model. onDestroy() removes every callback and message posted to it.
     */
    public Handler mHandler = new Handler();

    // 向容大设备副屏发送显示数据
    public Runnable mRunnable = new Runnable() {
        // Sends one fixed display frame to the secondary screen. It tries the POS manager of the
        // SFUnionRongDaY3L instance first, then the RTManage factory, and shows a toast when
        // neither exists.
        @Override
        public void run() {
            // The hex literal is converted to raw bytes on every run.
            byte[] displayText = FragmentNavigator.hexStringToBytes("aabb0d01524f4e47544120445030310d02302e30300d03302e30300d");
            SFUnionRongDaY3L y3L = SFUnionRongDaY3L.getInstance(activity);
            com.calviren.manager.PosManager manager = y3L.getPosManager();
            if (manager!=null){
                SFUnionRongDaY3L.getInstance(activity).getPosManager().sendMsgToScale(displayText);
            } else {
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
    /**
     * Discounts are entered in tenths: 8.5 means 85 %, applied as price × 0.1 × value.
     * mModifyPriceAllDiscount follows the same rule in processProductClick().
     */
    public float mModifyPriceDiscount = 0f;

    ///////////////////////////////////////云同步服务////////////////////////////////////////////
    public final FeatureCloudSyncConnection featureCloudSyncServiceConnection = new FeatureCloudSyncConnection();

    /**
     * One instance is reused for every bind and unbind of the feature sync service. On connection
     * it stores the binder and, when syncOperation is SYNC_ONCE, starts one sync at once.
     * syncOperation is not reset here, so a later reconnection syncs again.
     */
    public class FeatureCloudSyncConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on connect:" + syncOperation);
            // The binder is stored in the outer field first, so onDestroy() can unbind even when
            // no sync runs.
            final XbFeatureSyncService.SyncBinder binder = featureCloudSyncServiceBinder = (XbFeatureSyncService.SyncBinder) service;
            if (syncOperation == FeatureCloudSyncOperation.SYNC_ONCE) {
                binder.doSyncOnce();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppMethods.logInfo("fragment data mgr feature sync manager cloud on disconnect");
            // Null here makes the next feature update bind again instead of calling a binder that
            // is gone.
            featureCloudSyncServiceBinder = null;
        }

        /**
         * The caller sets this before bindService(); with NONE the connection only records the
         * binder.
         */
        public FeatureCloudSyncOperation syncOperation = FeatureCloudSyncOperation.NONE;
    }

    ///////////////////////////////////条码枪指令////////////////////////////////////
    public final PosManager.PosListener posListener = new PosManager.PosListener() {
        // POS errors are shown as a tip, not a dialog.
        @Override
        public void onPosError(PosManager.PosErrorInfo posErrorInfo) {
            updateTipsText(ReusableMessage.obtain(posErrorInfo.toString(), true));
        }

        @Override
        public void onSendPosCompleted() {
            // After a successful POS send, both pre-print weight gates are closed.
            // showInvalidPrintStatus() then refuses the next weighed print until
            // resetRecognizeStatus(…, true) opens them. Manual prices and the piece count are
            // cleared while the product is kept. resetModifyPriceStatus(true) leaves the
            // modify-price modes on.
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
        // Shows which label file failed to load; nothing else changes.
        @Override
        public void onLoadLabelFailed(String labelName) {
            MessageDialogUtils.showMessageDialog(activity,
                    AppMethods.getStringRes(R.string.weight_label_tips),
                    AppMethods.getStringRes(R.string.label_file_loading_failed) + labelName,
                    AppMethods.getStringRes(R.string.confirm),
                    null,false,
                    null,
                    null);
        }

        @Override
        public void onLoadLabelSuccess() {
            // A successful label load rebuilds the barcode layout from the new label set.
            doMatchBarcode();
        }


    };

    ///////////////////////////////////称重传输服务///////////////////////////////
    public final SFTransferListener transferListener = new SFTransferListener() {
        // transferListener is installed by startTransferService() and by attachListener(). It
        // turns incoming products, trace codes, additional information and labels into database
        // writes and ProductCache updates. This callback only shows a dialog naming the failed
        // protocol.
        @Override
        public void onTransferInitError(SFTransferProtocolType protocolType, String message) {
            String protocolTypeError = String.format(AppMethods.getStringRes(R.string.error_initializing_the_weighing_service), protocolType);
            MessageDialogUtils.showMessageDialog(activity,
                    AppMethods.getStringRes(R.string.weight_label_tips),
                    protocolTypeError,
                    AppMethods.getStringRes(R.string.confirm) + message,
                    null,false,
                    null,
                    null);
        }

        @Override
        public void onTransferStart() {
            // The start time is recorded the same way onTransferEnd() records the end, so the
            // shown transfer time moves at both points.
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.received_weighing_data)));
            scaleTransferTime = new SimpleDateFormat(AppMethods.getStringRes(R.string.time_format)).format(new Date());
            spUtils.put(SP_TRANSFER_TIME, scaleTransferTime);
            getUpdateTransferInfoEvent().postValue(null);
        }

        @Override
        public void onReceiveProductInfo(ArrayList<SFTransferProductInfo> productInfos) {
            // Locks on the listener object itself, the same lock onTransferEnd() takes, so a batch
            // and the end-of-transfer handling never run at the same time.
            synchronized (this) {
                if (productInfos == null) {
                    ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_empty_product_data_for_weighing));
                } else {
                    ArrayList<MarketProductBean>  marketProductBeans = AppMethods.toMarketProductBeansFromTransfer(productInfos);
                    AppMethods.resetAndSendPluDataWithLog(marketProductBeans, null);
                    // Only with mini-program communication on is the batch posted as a sticky
                    // UplaodMinEvent, which onMessageEvent(UplaodMinEvent) uploads on a background
                    // thread. The event carries marketProductBeans, and needUploadTransList is
                    // empty again when this returns.
                    if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()){
                        needUploadTransList.addAll(marketProductBeans);
                        EventBusManager.postStickyEvent(new UplaodMinEvent(true,marketProductBeans));
                        needUploadTransList.clear();
                    }
                }
            }
        }

        @Override
        public void onReceiveTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> traceCodeInfos) {
            // A null list only gets a toast. Otherwise the list is converted and handed to
            // addTraceCodes(), which ignores a null or empty result.
            if (traceCodeInfos == null) {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_blank_tracking_code_data_for_the_transmission_scale));
            } else {
                addTraceCodes(AppMethods.toTraceCodeBeans(traceCodeInfos));
            }
        }
        // Saves the codes on ProductCache.executor and updates ProductCache.traceCodeMap at once
        // on the calling thread, so lookups see new codes before the write ends. A failed write is
        // only logged, and the map keeps the entries.
        public void addTraceCodes(ArrayList<TraceCodeBean> traceCodeBeans){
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
                // Keyed by getTraceNo(); a later code with the same number replaces the earlier
                // one.
                traceCodeBeans.forEach((bean) -> {
                    ProductCache.traceCodeMap.put(bean.getTraceNo(),bean);
                });
            }
        }

        @Override
        public void onReceiveAppendInfo(ArrayList<SFTransferAppendInfo> appendInfos) {
            // A null list only gets a toast; converted beans go to addAppendInfos().
            if (appendInfos == null) {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_additional_information_from_the_scale_the_data_is_empty));
            } else {
                addAppendInfos(AppMethods.toAccBeansFromTransfer(appendInfos));
            }
        }
        // Same pattern as addTraceCodes(): a background save that catches any Throwable, plus an
        // immediate ProductCache.accMap update keyed by getAccNo(). Null or empty input does
        // nothing.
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
                accBeans.forEach((bean) -> {
                    ProductCache.accMap.put(bean.getAccNo(),bean);
                });
            }
        }

        @Override
        public void onReceiveLabelInfo(ArrayList<SFTransferLabelInfo> labels) {
            // Only a non-empty list is stored. The LabelDataReceivedEvent lets other parts react
            // to the new labels.
            if (labels != null && !labels.isEmpty()) {
                addLabels(AppMethods.toWriteLabels(labels));
                EventBusManager.postEvent(new LabelDataReceivedEvent());
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_scale_label_data));
            } else {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.received_empty_transfer_scale_label_data));
            }
        }

        // New labels are appended to the manager's current list, and then the whole list is saved.
        public void addLabels(List<SFLabelList.Label> labels){
            if (labels != null && !labels.isEmpty()) {
                labelManager.getLabelList().addLabelList(labels);
                labelManager.saveLabelList(labelManager.getLabelList());
            }
        }

        @Override
        public void onTransferEnd() {
            synchronized (this) {
                // Stamps the end time and asks the view to refresh it.
                scaleTransferTime = new SimpleDateFormat(AppMethods.getStringRes(R.string.time_format)).format(new Date());
                spUtils.put(SP_TRANSFER_TIME, scaleTransferTime);
                getUpdateTransferInfoEvent().postValue(null);


                // With mini-program communication on, the pending list is posted for upload and
                // then emptied.
                if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()){
                    EventBusManager.postStickyEvent(new UplaodMinEvent(true,needUploadTransList));
                    needUploadTransList.clear();
                }
                // With getUseDaHuaPlu() set, the tip line is cleared 2000 ms after the transfer
                // ends. The task goes through mHandler, so onDestroy() drops it if it is still
                // pending.
                if (SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu()){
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
            // The same text goes to a toast and to the tip line.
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

        // Expects a non-null list, because its size is read before any deletion. Beans are removed
        // from the database first and then from ProductCache.ProductMap by PLU string. Whatever
        // remove returns, which is null for an uncached PLU, is passed to App.deleteProductPic.
        @Override
        public void onDeleteProductInfo(ArrayList<SFTransferProductInfo> deleteProductInfos) {
            AppMethods.logInfo("BaseCustomViewModel onDeleteProductInfo result:");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.products_that_need_to_be_deleted) + deleteProductInfos.size());
            ArrayList<MarketProductBean> list
                    = AppMethods.toMarketProductBeansFromTransfer(deleteProductInfos);
            marketProductDBController.remove(list);
            list.forEach((bean) -> {
                App.deleteProductPic((ProductCache.ProductMap.remove(String.valueOf(bean.getPluNo()))));
            });
        }

        @Override
        public void onDeleteTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> deleteTraceCodeInfos) {
            AppMethods.logInfo("BaseCustomViewModel onDeleteTraceCodeInfo result:");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.traceability_code_needs_to_be_deleted) + deleteTraceCodeInfos.size());
            // Database rows go first, then the cached entries keyed by trace number.
            ArrayList<TraceCodeBean> traceCodeBeans = AppMethods.toTraceCodeBeans(deleteTraceCodeInfos);
            traceCodeDBController.remove(traceCodeBeans);
            traceCodeBeans.forEach((bean) -> {
                ProductCache.traceCodeMap.remove(Integer.valueOf(bean.traceNo));
            });
        }

        @Override
        public void onDeleteAppendInfo(ArrayList<SFTransferAppendInfo> deleteAppendInfos) {
            AppMethods.logInfo("BaseCustomViewModel onDeleteAppendInfo result:");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.additional_information_to_be_deleted) + deleteAppendInfos.size());
            // Same order for additional information: the database first, then ProductCache.accMap
            // by number.
            ArrayList<AccBean> accBeans = AppMethods.toAccBeansFromTransfer(deleteAppendInfos);
            accDBController.remove(accBeans);
            accBeans.forEach((bean) -> {
                ProductCache.accMap.remove(Integer.valueOf(bean.accNo));
            });
        }

        @Override
        public void onDeleteAllProductInfo() {
            AppMethods.logInfo("BaseCustomViewModel onDeleteAllProductInfo :");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.received_instruction_to_delete_all_product_data));
            // Clears the product table and both in-memory product maps; product pictures are not
            // touched here.
            marketProductDBController.clear();
            ProductCache.ProductMap.clear();
            ProductCache.productPluMap.clear();
        }

        @Override
        public void onDeleteAllTraceCodeInfo() {
            AppMethods.logInfo("BaseCustomViewModel onDeleteAllTraceCodeInfo :");

            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.received_instruction_to_delete_all_trace_code_data));
            traceCodeDBController.clear();
            ProductCache.traceCodeMap.clear();
        }

        @Override
        public void onDeleteAllAppendInfo() {
            AppMethods.logInfo("BaseCustomViewModel onDeleteAllAppendInfo :");

            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.received_command_to_delete_all_additional_information_data));

            accDBController.clear();
            ProductCache.accMap.clear();
        }
    };

    /**
     * printProduct() sets this when a named product has a unit price of 0.0001 or less and
     * permanent mode is off. It makes ModifyPricePrintStatus ask for a temporary price; that
     * status clears it, and so do both modify-price reset methods.
     */
    public boolean tempModifyPriceFlag;

    /**
     * Limit for automatic tare; modifyInputTareAuto() tests the literal 10, which is the same
     * value.
     */
    public static final int MAX_TARE_KG = 10;
    /**
     * Operator tare in kg, set from the manual prompt, the automatic tare or the settings.
     * resetRecognizeStatus(…, true) restores it, and processProductClick() uses it when the
     * product has no tare of its own. forceZero() sets it to 0, and so does setZero() when tare
     * clearing is enabled.
     */
    public double tempTareWeightKg = 0;

    /**
     * Selected in heavy-product mode. It opens the weight prompt, and the entered weight is
     * printed directly.
     */
    public class HeavyProductPrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModeHeavyProduct);
        }
    }

    /**
     * Stops onlineFeedback() from starting a second upload while one runs; both completion paths
     * set it false again.
     */
    public boolean isOnlineFeedback = false;
    public BaseCustomViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Tells FeatureCloudSyncConnection whether to sync as soon as it connects.
     */
    public enum FeatureCloudSyncOperation {
        NONE, SYNC_ONCE
    }

    /**
     * Selected for "pcs" products. It opens the quantity prompt, and the result prints through
     * printWeightedProduct().
     */
    public class PcsCountPrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            showModifyProductView(ModifyProductPopupInput.ModifyMode.ModePcsCount);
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
            // Every error is logged, but the dialog appears only while mini-program communication
            // is enabled.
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
            // The converted list goes through resetAndSendPluData even when it is empty. Only a
            // non-empty result stamps the transfer time and shows the received count.
            AppMethods.resetAndSendPluData(productList, null);
            if (!productList.isEmpty()) {
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppMethods.getStringRes(R.string.time_format));
                scaleTransferTime = simpleDateFormat.format(new Date());
                // Same preference key as SP_TRANSFER_TIME.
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
            // Failures appear as a tip only while communication is enabled.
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
            // The received configuration is serialised with Gson and stored in the settings as
            // that string.
            SettingsConfig2.getInstance().getProductLossConfigSetting().setProductLossConfig(new Gson().toJson(productLossConfig));
        }

        @Override
        public void onConfigFailed(String message) {
            Log.e("onConfigFailed","productLossConfig:"+message);
            AppMethods.logInfo("BaseCustomViewModel onConfigFailed msg:" + message);
            // Tip only while communication is enabled; every failure is logged.
            if (!SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
                return;
            }
            updateTipsText(ReusableMessage.obtain("小程序商品配置失败:"+message,true));
        }
    };


    /**
     * A remote upload request runs onlineFeedback(), which ignores it while an upload is already
     * in progress.
     */
    public final SFMqUploadFileListener mqUploadFileListener = new SFMqUploadFileListener() {
        @Override
        public void onRequestUpload() {
            AppMethods.logInfo("BaseCustomViewModel onRequestUpload :" );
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
            // An empty password leaves the stored one unchanged.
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
            // Empty payloads are ignored; the dialog work is posted to the UI thread.
            if (!FragmentNavigator.isEmpty(json)) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The payload must match UpdateVersionBean; the local version string here
                        // is only logged.
                        UpdateVersionBean updateVersionBean = new Gson().fromJson(json, UpdateVersionBean.class);
                        String version = "3.12.236";
                        Log.e("currentVersion", version);
                        Log.e("updateVersionBean", new Gson().toJson(updateVersionBean));
                        ProductVersion productVersion=new ProductVersion();
                        // The text names the new version from the payload. Tapping outside the
                        // dialog does not close it.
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
                });
            }

        }
    };
    /**
     * 分类更新
     */
    public final  SFMqUpdateCategoriesListener mUpdateCategoriesListener = new SFMqUpdateCategoriesListener() {

        @Override
        public void onUpdateCategoriesLicense(String categoriesLicenseNo) {
            // Any category update triggers a full re-sync through syncCategories(), which does
            // nothing unless mini-program communication is on.
            syncCategories();
        }
    };
    /**
     * 解绑
     */
    public final  SFMqUpdateLicenseListener mUpdateLicenseListener = new SFMqUpdateLicenseListener() {
        @Override
        public void onUpdateLicense(String operatorMsg) {
            // Each field is read with get() and concatenated with "", so a missing field becomes
            // the text "null". operatorTime must be epoch milliseconds, because Long.valueOf
            // throws on anything else, including that "null".
            JSONObject jsonObject = JSON.parseObject(operatorMsg);

            String operatorName = jsonObject.get("operatorName") + "";
            String operatorTime = jsonObject.get("operatorTime") + "";
            operatorTime = FragmentNavigator.formatTime(Long.valueOf(operatorTime), "yyyy-MM-dd HH:mm:ss");
            String operatorPlatform = jsonObject.get("operatorPlatform") + "";
            String operatorType = jsonObject.get("operatorType") + "";

            // Platform and type codes are mapped to display names through SettingConfig2Emun.
            operatorPlatform = SettingConfig2Emun.unBindOperatorPlatform.getUnBindOperatorPlatformName(operatorPlatform);
            operatorType = SettingConfig2Emun.unBindOperatorType.getUnBindOperatorTypeName(operatorType);
            String result = "解绑人：" + operatorName + "  解绑终端：" + operatorPlatform + "  解绑时间：" + operatorTime + "  操作类型：" + operatorType;
            new AlertDialogBuilder2(activity).build()
                    .setCancelable(true).setCanceledOnTouchOutside(false).setTitle("提示")
                    .setMsg(result)
                    .setNegButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only pressing confirm blocks the license; cancelling the dialog
                            // leaves it as it is.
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
            // Config is applied only when the payload's version equals the literal local version
            // string. The distribution is then acknowledged and the configuration downloaded, each
            // on its own thread.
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
            // A local change stamps the time and pushes the current configuration up.
            SettingsConfig2.getInstance().getAppDataSetting().setUpdateLabelsTime(FragmentNavigator.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            uploadProductsConfig();
        }
    };

    public final SFMqUpdateLabelsListener mUpdateLabelsListener = new SFMqUpdateLabelsListener() {
        @Override
        public void onUpdateLabels(String message) {
            // The message is passed on as the label set id in a sticky GetLabelsEvent.
            // onMessageEvent(GetLabelsEvent) handles it and parses the id with Long.valueOf.
            AppMethods.logInfo("BaseCustomViewModel onUpdateLabels :" + message);
            EventBusManager.postStickyEvent(new GetLabelsEvent(message));
        }
    };

    /**
     *特征商品更新
     */
    public final SFMqUpdateImageFeaturesListener mUpdateImageFeaturesListener = new SFMqUpdateImageFeaturesListener() {

        @Override
        public void onUpdateFeatureProducts(String data) {
            Log.e("下载学习图片",""+data);
            // The payload must carry featureDistributionId. The acknowledgement and the downloads
            // run in parallel, not one after the other.
            JSONObject json = JSON.parseObject(data);
            Long featureDistributionId = json.getLong("featureDistributionId");

            updateFeatureDistribution(featureDistributionId);
            fillProductFeatures();

        }

        @Override
        public void onUploadFeatureProducts(String data) {
            Log.e("上传学习图片","");
            // Uploads whatever featureProducts holds at this moment.
            uploadFeatureImages();
        }

        @Override
        public void onSynFeatureProducts(String data) {
            Log.e("上传学习数据temp",""+data);
            // The payload maps PLU strings to the number of images the server already holds; see
            // buildFeatureImageProduct().
            uploadFeatureImageProducts(JSON.parseObject(data));
        }
    };
    /**
     * PLUs, names and image counts read by uploadFeatureImages().
     */
    public List<FeaturesImageProductsBean> featureProducts = new ArrayList<>();


    public final  SFMqUpdateFeaturesListener mUpdateFeaturesListener = new SFMqUpdateFeaturesListener() {

        @Override
        public void onUpdateFeatures(String licenseNo) {
            AppMethods.logInfo("BaseCustomViewModel Features :"+licenseNo);
            // An empty license number, or one equal to this device's own, is ignored. Any other
            // starts the sync service and runs one sync. With no binder held it binds first, and
            // FeatureCloudSyncConnection runs the sync on connection.
            if (FragmentNavigator.isEmpty(licenseNo)) {
                return;
            }
            String current = AppMethods.getLicenseNo();
            if(licenseNo.equals(current)) {
                return;
            }
            try {
                Log.e("Features","");
                // Verbose logging is switched on for the sync and switched back off only when
                // starting fails here.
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

    /**
     * Works out how many local images of one product to upload so the server reaches 8. While the
     * server holds fewer than 8, imageSize is min(8 − server, local); otherwise it is 0. Server 3
     * and local 10 give 5, server 3 and local 2 give 2, server 9 gives 0. A PLU missing from json
     * counts as 0 on the server.
     */
    public static FeaturesImageProductsBean buildFeatureImageProduct(JSONObject json, MarketProductBean marketProductBean) {
        Integer serverImageCount = Objects.isNull(json.getInteger(marketProductBean.getPluNo() + "")) ? 0 : json.getInteger(marketProductBean.getPluNo() + "");
        Log.e("nums", "" + serverImageCount + "\t" + "plu=" + marketProductBean.getPluNo() + "");
        int localImageCount = FragmentNavigator.countImagesForPlu(marketProductBean.getPluNo() + "");
        FeaturesImageProductsBean featuresImageProductsBean = new FeaturesImageProductsBean();
        if (serverImageCount < 8) {
            featuresImageProductsBean.setImageSize(Math.min(8, Math.min(8 - serverImageCount, localImageCount)));
        } else {
            featuresImageProductsBean.setImageSize(0);
        }
        featuresImageProductsBean.setPlu(marketProductBean.getPluNo() + "");
        featuresImageProductsBean.setName(marketProductBean.getNameTextA());
        return featuresImageProductsBean;
    }

    /**
     * Used as the final filter, so items with nothing to upload are dropped.
     */
    public static boolean hasFeatureImageSize(FeaturesImageProductsBean item) {
        return item.getImageSize() > 0;
    }
    /**
     * 设置件数并打印；件数为1时保存商品的固定重量
     */
    private void printWeightedProduct(final MarketProductBean product, SFScaleWeightInfo weightInfo, Double pcsCount) {
        // A null count, e.g. from an empty prompt, means one piece.
        if (pcsCount == null) {
            pcsCount = 1d;
        }
        // With a count of one, the current weight becomes the product's fixed per-piece weight and
        // is saved on a new thread; modifyPcsCount() later divides by it to suggest a count. This
        // is skipped while the test database exists.
        if (pcsCount == 1 && !GreenDaoManager.isTestDbExists()) {
            product.setFixWeight(weightInfo.getWeight());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    marketProductDBController.put(product);
                }
            }).start();
        }
        // The count goes on the shared weight info, so the next label uses it.
        setInputPcsCount(pcsCount);
        // In multi-product mode the selector reruns its last-selected status instead of printing
        // at once.
        if (mMultiProductFlag) {
            productPrintStatusController.printProduct();
        } else {
            printLabel();
        }
    }

    public static void addCommodityReq(List<CommodityReq> commodityReqList, Integer pluNo, List<MarketProductBean> marketProductBeans) {
        // Only the last bean of the group is used. PLU 0 and the temporary product name are
        // skipped without adding a request.
        MarketProductBean marketProductBean = marketProductBeans.get(marketProductBeans.size() - 1);
        if (marketProductBean.getPluNo() != 0 && !marketProductBean.getNameTextA().equals("临时商品")) {
            CommodityReq commodityReq = new CommodityReq();
            commodityReq.setCode(marketProductBean.getCode());
            commodityReq.setName(marketProductBean.getNameTextA());
            commodityReq.setPlu(marketProductBean.getPluNo() + "");

            // Price is sent in cents and, for weight-priced items, scaled to per kilogram: a unit
            // containing 100G is multiplied by 10 and 500G by 2. For example, 1.50 yuan per 500 g
            // gives 150 × 2 = 300 cents per kg.
            double price = marketProductBean.getPriceYuan() * 100;
            if (marketProductBean.getPriceUnitA() == 0) {
                if (marketProductBean.getPriceUnitDesA().toUpperCase().contains("100G")) {
                    price = price * 10;
                } else {
                    if (marketProductBean.getPriceUnitDesA().toUpperCase().contains("500G")) {
                        price = price * 2;
                    }

                }
                commodityReq.setPriceUnit("kg");
            } else {
                // For piece-priced items the unit is "pcs". It is the product's itemKilo instead
                // when custom units are shown and itemKilo is neither null nor "KGM".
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
            // The original price is the transfer unit price truncated to its integer part.
            commodityReq.setOriginalPrice(new BigDecimal(marketProductBean.getTransUnitPrice().intValue()));
            // Set after the branch above, so the unit description is the price unit the request
            // finally carries.
            commodityReq.setPriceUnit(marketProductBean.getPriceUnitDesA());


            commodityReq.setSaleFlag(marketProductBean.getIsSale());
            // Store and license numbers come from SFMethods; created and modified times are both
            // the current time.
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
     * PLU 0 is never treated as registered. For any other PLU, it is registered when
     * countImagesForPlu returns a non-zero count.
     */
    public static boolean isPluRegistered(MarketProductBean marketProductBean) {
        if (marketProductBean.getPluNo() == 0)
            return false;
        else
            return FragmentNavigator.countImagesForPlu("" + marketProductBean.getPluNo()) != 0;
    }

    //下载
    public final void downloadFeatureImages(MarketProductBean product, int imageCount, SFAiUpdateManager recManager) {
        // On a new thread, fetches up to imageCount feature images for one product. Each decoded
        // bitmap is stored as a feature under the product's PLU and name.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = "";
                    // The token is requested on this worker before the API call; a failure lands
                    // in the outer catch and shows a toast.
                    token += ProductCache.freshSaasClient.getToken("YOUR_SAAS_CREDENTIALS").getAccess_token();

                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    Map<String, String> map = new HashMap<>();
                    map.put("licenseNo", AppMethods.getLicenseNo());
                    map.put("deviceNo", ProductCache.deviceNo);
                    map.put("imageSize", "" + imageCount);
                    map.put("plu", "" + product.getPluNo());
                    Log.e("map:::json", new Gson().toJson(map));
                    // throttleFirst drops further emissions within one second. Results are handled
                    // on the main thread, so the features are also saved there.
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
                                    // A non-zero code or a missing image list is ignored without a
                                    // message.
                                    if (response.getCode() == 0) {
                                        if (response.getData().getImages() != null) {
                                            for (int i = 0; i < response.getData().getImages().size(); i++) {
                                                // Each image is decoded and saved separately, so one
                                                // bad image is logged and the rest are still saved.
                                                try {
                                                    Bitmap bitmap = FragmentNavigator.decodeBitmap(response.getData().getImages().get(i));
                                                    if (bitmap != null) {
                                                        SFProductInfo sfProductInfo = new SFProductInfo();
                                                        sfProductInfo.setCode(product.getPluNo()+"");
                                                        sfProductInfo.setName(product.getNameTextA());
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
        // Downloads the configuration for this license and the literal version, and offers a
        // restart when FragmentNavigator.isConfigValid() accepts it. The variable named storeNo
        // holds the auth license number.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = "";
                    token = token + ProductCache.freshSaasClient.getToken("YOUR_SAAS_CREDENTIALS").getAccess_token();

                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    String storeNo = SFMethods.getAuthLicenseNo(App.getAppContext());

                    // The request carries the bearer token, the license number and the literal
                    // version.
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
                                        if (FragmentNavigator.isConfigValid(response.getData())) {
                                            AlertDialogBuilder2 alertDialogBuilder2 =
                                                    new AlertDialogBuilder2(
                                                            activity).build();
                                            // The dialog's only button restarts the app through
                                            // App.restart(false).
                                            alertDialogBuilder2.setTitle("提示").setMsg("软件配置同步成功，需要重启生效").setPosButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    App.restart(false);
                                                }
                                            }).show();
                                        }
                                    } else {
                                        // A server-side failure shows the server's own message.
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

    @Override
    public void runStartupTasks() {
        // Startup work runs on ProductCache.executor in a fixed order: the Wi-Fi policy,
        // initDataInThread(), the client-info report, the reset of "sp_cra_res_ct", and on the
        // first run only the settings screen. Any exception skips the remaining steps and hides
        // the progress dialog. setWifiNeverSleep() runs first, so a failure there also skips
        // initDataInThread().
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    setWifiNeverSleep();
                    initDataInThread();
                    getLicenseNo();
                    SPUtils.getInstance().put("sp_cra_res_ct", 0);
                    if (BaseSFRawActivity.isFirst) {
                        BaseSFRawActivity.isFirst = false;
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.can_be_performed_on_the_current_page));
                        activity.startActivity(new Intent(activity, SettingsActivity2.class));
                    }
                    AppMethods.logInfo("BaseCustomViewModel run screen info:"+ AppMethods.getScreenInfo(activity));
                } catch (Exception e) {
                    AppMethods.logException("recognize model run init exception:", e);
                    hideProgress();
                }
            }
        });

        // Copies the APK on a separate thread; failures are only logged.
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

        // A pending install is offered only when the stored APK passes isApkValid(). A sticky
        // UpdateMessageEvent with code 12289 is then posted 500 ms later on the UI thread and the
        // pending flag is cleared. Otherwise the flag stays set for the next start.
        if (SettingsConfig2.getInstance().getAppDataSetting().getNextStartAppInstall()) {
            File apkDir = new File(AppMethods.getApkDir());
            // The file name comes from the stored UpdateVersionBean JSON, and the ProductVersion
            // from its own stored JSON.
            String updateApkFileName = AppMethods.getUpdateApkFileName(new Gson().fromJson(SettingsConfig2.getInstance().getAppDataSetting().getUpdateVersionBeanJson(), UpdateVersionBean.class));

            final File file = new File(apkDir, updateApkFileName);
            final ProductVersion productVersion = new Gson().fromJson(SettingsConfig2.getInstance().getAppDataSetting().getProductVersionJson(), ProductVersion.class);
            if (AppMethods.isApkValid(file)) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateMessageEvent event = new UpdateMessageEvent(12289);
                        event.apkFile = file;
                        event.productVersion = productVersion;
                        EventBusManager.postStickyEvent(event);
                        SettingsConfig2.getInstance().getAppDataSetting().setNextStartAppInstall(false);
                    }
                }, 500);
            }
        }


    }

    //同步商品分类
    public final void syncCategories() {
        // Runs only with mini-program communication on. Both category tables are cleared before
        // the request, so a failed request leaves them empty and posts no FlagEvent.
        if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        marketProductGroupDBController.clear();
                        marketProductGroupDetailDBController.clear();
                        String token = "";
                        token = token + ProductCache.freshSaasClient.getToken("YOUR_SAAS_CREDENTIALS").getAccess_token();
                        API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                        // Categories are requested for AppMethods.getStoreNo(). Results are
                        // observed on the io scheduler, so the database saves and per-category
                        // requests stay off the main thread.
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
                                        // A missing list reads "null", which counts as blank.
                                        if (!FragmentNavigator.isBlank("" + response.getData())) {
                                            for (int i = 0; i < response.getData().size(); i++) {
                                                // Each named category is saved, its products are
                                                // fetched with loadCategoryGroupProducts() and its
                                                // name is shown as a tip. Entries with a blank name
                                                // are skipped.
                                                if (!FragmentNavigator.isBlank(response.getData().get(i).getCategoryName())) {
                                                    MarketProductGroupBean marketProductGroupBean = new MarketProductGroupBean();
                                                    marketProductGroupBean.setName(response.getData().get(i).getCategoryName());
                                                    marketProductGroupDBController.save(marketProductGroupBean);
                                                    loadCategoryGroupProducts(marketProductGroupBean.getName());
                                                    updateTipsText(ReusableMessage.obtain(response.getData().get(i).getCategoryName()));
                                                }
                                                // FlagEvent(true) follows the last index even when
                                                // that entry was blank, or comes straight away when
                                                // the data is blank. Product fetches started above
                                                // may still be running at that point.
                                                if (i == response.getData().size() -1)
                                                {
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
        // On a new thread, uploads the current product options, the literal version and the
        // license number as one JSON body; the outcome is reported by toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = "";
                    token = token + ProductCache.freshSaasClient.getToken("YOUR_SAAS_CREDENTIALS").getAccess_token();
                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    Map<String, Object> map = new HashMap<>();
                    map.put("options", FragmentNavigator.getProductOptions());
                    map.put("version", "3.12.236");
                    map.put("licenseNo", SFMethods.getAuthLicenseNo(App.getAppContext()));
                    MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
                    // The map is serialised with Gson into a UTF-8 JSON body.
                    RequestBody body = RequestBody.create(jsonType, new Gson().toJson(map));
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


    /**
     * Builds the upload list from every cached product. It keeps PLUs that are non-zero and have
     * local images and takes each one's image count from the server counts in
     * downSettingJSONObject. Products needing no images are dropped, and FeaturesImageRequestTask
     * gets the list on a new thread.
     */
    public final void uploadFeatureImageProducts(JSONObject downSettingJSONObject) {
        Collection<MarketProductBean> values = ProductCache.ProductMap.values();
        Log.e("values", values.size() + "");
        List<FeaturesImageProductsBean> featuresImageProductsBeanList = values.stream().filter(x -> isPluRegistered(x))

                .map(x -> buildFeatureImageProduct(downSettingJSONObject, x))
                .filter(x -> hasFeatureImageSize(x)).collect(Collectors.toList());
        Log.e("featuresImageProductsBeanList", new Gson().toJson(featuresImageProductsBeanList));
        new Thread(new FeaturesImageRequestTask(this, featuresImageProductsBeanList)).start();

    }

    /**
     * On a new thread, renders each local label with sample data and uploads the bitmaps together
     * with the raw label content and the remark. Any exception aborts the whole upload with a
     * toast.
     */
    public final void uploadLabels(String remark) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is the manager's live label list.
                    List<SFLabelList.Label> localLabels = labelManager.getLabelList().labels;
                    String token = ProductCache.freshSaasClient.getToken("d0hZPSAeGRG9YZzmGAsQmC7MBJOpuBvVUKLNOLhAJPR6ePm0r4RZW2P1GHS6AmAKFrTPLboCTGeoV5IjDLOMQEH=").getAccess_token();
                    API api = RetrofitClient.getInstance().getRetrofit().create(API.class);

                    Map<String, Object> jsonParams = new HashMap<String, Object>();
                    jsonParams.put("licenseNo", AppMethods.getLicenseNo());
                    jsonParams.put("remark ", remark + "");

                    String uploadLabels = labelManager.readLabelContent();
                    jsonParams.put("labels", uploadLabels);

                    List<Map> maps = new ArrayList<>();
                    for (int i = 0; i < localLabels.size(); i++) {
                        Map<String, String> imageItem = new HashMap<>();
                        // A label number that does not parse becomes -100, which uses the
                        // single-label renderer.
                        int labelType = AppMethods.parseIntOrDefault(localLabels.get(i).labelNo, -100);

                        Bitmap bitmap;
                        WeightPrinterBean bean = AppTest.createWeightBean();
                        SFLabelBitmapParam param = AppTest.createLabelParam(bean);
                        // The barcode content follows the same 500 g barcode setting as real
                        // prints.
                        param.isBarcodeBy500g = SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
                        param.packedDate = bean.productBean.getPackedDate();
                        // -103 marks a multi-product label, rendered with seven sample entries
                        if (labelType == -103) {
                            List<SFLabelBitmapParam> multiParams = new ArrayList<>();
                            List<String> barcodeContents = new ArrayList<>();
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
                        // Each image entry carries the label name, the bitmap as Base64, its size
                        // description and its usage description.
                        imageItem.put("name", localLabels.get(i).name);
                        imageItem.put("image", BitmapBase64Utils.bitmapToBase64(bitmap));
                        imageItem.put("dimension", localLabels.get(i).getDescription());
                        imageItem.put("type", localLabels.get(i).getUsageDescription());
                        maps.add(imageItem);

                    }
                    // The image list is serialised to a JSON string first, so the body holds it as
                    // a single string value inside the outer JSON.
                    jsonParams.put("images", new Gson().toJson(maps));

                    // The whole parameter map becomes a UTF-8 JSON body.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(jsonParams));

                    FreshSaasClient client = ProductCache.freshSaasClient;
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

    /**
     * Keeps one printer listener; a second call replaces the first, and addScaleListener() works
     * the same way.
     */
    public void addPrinterListener(SFPrinterListener printerListener) {
        this.printerListener = printerListener;
    }

    public void addScaleListener(SFScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public final void syncProductToMicroProgram(MarketProductBean currentProduct) {
        // Sends one product to the mini program when communication is on and
        // FragmentNavigator.isMicroProgramEnabled() agrees. Price uses the same cents and
        // per-kilogram scaling as addCommodityReq(), e.g. 2.00 yuan per 100 g gives 200 × 10 =
        // 2000. The unit chosen in the branch is kept, and PLU 0 and the temporary product are not
        // filtered out.
        if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()
                && FragmentNavigator.isMicroProgramEnabled()) {
            List<CommodityReq> commodityReqList = new ArrayList<>();
            CommodityReq commodityReq = new CommodityReq();
            double drawPrice = currentProduct.getPriceYuan() * 100;
            if (currentProduct.getPriceUnitA() == 0) {
                double coefficient = 1;
                if (currentProduct.getPriceUnitDesA().toUpperCase().contains("100G")) {
                    coefficient = 10;
                } else if (currentProduct.getPriceUnitDesA().toUpperCase().contains("500G")) {
                    coefficient = 2;
                }
                drawPrice = drawPrice * coefficient;
                commodityReq.setPriceUnit("kg");
            } else {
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
            commodityReq.setOriginalPrice(new BigDecimal(currentProduct.getTransUnitPrice().intValue()));
            commodityReq.setEndLastModifiedDate(System.currentTimeMillis());
            commodityReqList.add(commodityReq);
            // Reached for every ProductBeanEvent, e.g. after a permanent price change.
            productSyncManager.uploadProduct(commodityReqList);
        }
    }

    public final void stopProductServices() {
        // Stops each of the five product services that is running. Any exception ends the
        // remaining stops and is only logged.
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

    public final void fillProductFeatures() {
        // For each cached product with a non-zero PLU and fewer than 8 stored features, downloads
        // the missing number. Three stored gives a request for 5; none or a null list gives 8.
        // Each download starts its own thread, so many products mean many parallel requests.
        SFAiFreshManager aiFreshManager = SFAiFreshManager.getInstance(App.getContext());
        // The singleton is cast to its update interface, so it must implement it.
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

    public final void loadCategoryGroupProducts(String groupName) {

        // On a new thread, fetches the PLUs of one category and saves one detail row per PLU with
        // the group name; "101,102" gives two rows. Results are observed on io, so the database
        // writes stay off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = ProductCache.freshSaasClient.getToken("d0hZPSAeGRG9YZzmGAsQmC7MBJOpuBvVUKLNOLhAJPR6ePm0r4RZW2P1GHS6AmAKFrTPLboCTGeoV5IjDLOMQEH=").getAccess_token();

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
                                        // Rows are saved only when isEmptyValue returns false for
                                        // the data's string form. Only the first data entry is
                                        // read, split on commas into PLUs.
                                        if (!FragmentNavigator.isEmptyValue(response.getData() + "")) {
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

    public final void updateFeatureDistribution(Long featureDistributionId) {
        // Tells the server on a new thread that this device handled the given feature
        // distribution; errors become a toast and a log line.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    UpdatedFeatureDistributionReq distributionReq = new UpdatedFeatureDistributionReq();
                    distributionReq.setLicenseNo(AppMethods.getLicenseNo());
                    distributionReq.setDeviceNo(ProductCache.deviceNo);
                    distributionReq.setFeatureDistributionId(featureDistributionId);
                    distributionReq.setSerialNumber(ClickThrottle.getSerialNumber());
                    // A blocking call on this worker thread.
                    ProductCache.productApi.updatedFeatureDistribution(distributionReq);

                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Request_error) + e);
                    AppMethods.logInfo("base view model, update fea distri exception:" + AppMethods.getStringRes(R.string.Request_error) + e);
                }
            }
        }).start();

    }

    public final void updatePropertiesDistribution(Long distributionId) {
        // On a new thread, acknowledges a property distribution with the license number and id.
        // The response is only logged, and errors show a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = ProductCache.freshSaasClient.getToken("d0hZPSAeGRG9YZzmGAsQmC7MBJOpuBvVUKLNOLhAJPR6ePm0r4RZW2P1GHS6AmAKFrTPLboCTGeoV5IjDLOMQEH=").getAccess_token();

                    Map<String, Object> jsonParams = new HashMap<String, Object>();
                    jsonParams.put("licenseNo", AppMethods.getLicenseNo());
                    jsonParams.put("distributionId", distributionId);
                    // The JSON body holds only the license number and the distribution id.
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

    public final void uploadFeatureImages() {
        // For each entry of featureProducts, sends one multipart request: four form fields plus
        // the files getFeatureImageFiles returns, each under "images". Requests run one after
        // another on this thread, and the first exception stops the remaining products.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < featureProducts.size(); i++) {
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
                            // Only the part's file name changes .sfjpg to .jpg; the file on disk
                            // keeps its name.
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
     * A manual total above 0 replaces the bean's total price, and 0 keeps the computed one. A null
     * bean is ignored.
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
     * Builds a new bean from the product and sets any manual unit price on it, not on the cached
     * bean. ProductCache.originalPriceYuan records the product's own price and currentPriceYuan
     * the price in use, e.g. 12.0 and 9.5 after a manual price of 9.5.
     */
    public MarketProductBean checkInputUnitPrice(MarketProductBean marketProductBean){
        if(marketProductBean==null){
            return null;
        }
        MarketProductBean productCopy=new MarketProductBean(marketProductBean);
        ProductCache.currentPriceYuan=ProductCache.originalPriceYuan=marketProductBean.getPriceYuan();
        if(mInputUnitPrice > 0){
            productCopy.setModifyPriceYuan(mInputUnitPrice);
            ProductCache.currentPriceYuan=mInputUnitPrice;
        }

        return productCopy;
    }

    // 授权剩余天数少于7天时提示
    public void checkLicenseExpiredDate() {
        // Runs only when AppMethods.getLicenseNo() is empty. The expiry day from ImageProc is read
        // as yyyyMMdd, and a warning appears when 0 to 6 days are left, counting today. Expiry at
        // midnight five days ahead, checked at 10:00, gives 4 whole days + 1 = 5. Any failure
        // leaves -1 and no dialog.
        if (FragmentNavigator.isEmpty(AppMethods.getLicenseNo())) {
            int remainingDays = -1;
            try {
                remainingDays = daysBetween(String.valueOf(ImageProc.getExpirationDay(App.getAppContext())), new Date()) + 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (remainingDays >= 0 && remainingDays < 7) {
                AppMethods.logInfo("recog view model initFinish days bew:" + remainingDays + ", current:" + AppMethods.getCurrentDateTime());
                showLicenseExpiredDialog(remainingDays);
            }
        }
    }

    /**
     * Returns the live list, so changes made by callers affect the next multi-product print.
     */
    public List<WeightPrinterBean> getMultiProductList() {
        return multiProductList;
    }
    /**
     * Each of these getters passes its field to the base factory and stores the result back. Read
     * the LiveData through the getter, because the field starts null.
     */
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
     * Installs every listener again on each resume. Each manager is null-checked because it is
     * assigned only in initBundleData().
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
        // Runs only when label formatting is enabled. For each label, in the order
        // sortLabelsByStatus gives, only the first content item of type 3 is taken and cast to a
        // barcode item. The label number then files it under default, piece or weight. A label
        // whose number does not parse is skipped.
        if (SettingsConfig2.getInstance().getLabelSetting().getLableFormat()) {
            SFLabelList labelList = FragmentNavigator.sortLabelsByStatus(labelManager.getLabelList());
            List<ProductLabel> defaultLabels = new ArrayList<>();
            List<ProductLabel> pcsLabels = new ArrayList<>();
            List<ProductLabel> weightLabels = new ArrayList<>();
            for (int i = 0; i < labelList.labels.size(); i++) {
                for (int j = 0; j < labelList.labels.get(i).content.size(); j++) {
                    if(labelList.labels.get(i).content.get(j).type == 3){
                        try {
                            if(Integer.parseInt(labelList.labels.get(i).labelNo)==SettingConfig2Emun.printLableStatus.DEFAULT.getCode()){
                                SFLabelList.LabelItemBarcode barcodeObj = (SFLabelList.LabelItemBarcode) labelList.labels.get(i).content.get(j);
                                ProductLabel productLabel = new ProductLabel();
                                productLabel.setLabel(barcodeObj.format);
                                productLabel.setLevel(Integer.parseInt(labelList.labels.get(i).labelNo));
                                defaultLabels.add(productLabel);
                            }
                            if(Integer.parseInt(labelList.labels.get(i).labelNo)
                                    ==SettingConfig2Emun.printLableStatus.PCS.getCode()){
                                SFLabelList.LabelItemBarcode barcodeObj = (SFLabelList.LabelItemBarcode) labelList.labels.get(i).content.get(j);
                                ProductLabel productLabel = new ProductLabel();
                                productLabel.setLabel(barcodeObj.format);
                                productLabel.setLevel(Integer.parseInt(labelList.labels.get(i).labelNo));
                                pcsLabels.add(productLabel);
                            }
                            if(Integer.parseInt(labelList.labels.get(i).labelNo)
                                    ==SettingConfig2Emun.printLableStatus.WEIGHT.getCode()){
                                SFLabelList.LabelItemBarcode barcodeObj = (SFLabelList.LabelItemBarcode) labelList.labels.get(i).content.get(j);
                                ProductLabel productLabel = new ProductLabel();
                                productLabel.setLabel(barcodeObj.format);
                                productLabel.setLevel(Integer.parseInt(labelList.labels.get(i).labelNo));
                                weightLabels.add(productLabel);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Stops at the first barcode of each label, so later barcodes in the same
                        // label are ignored.
                        break;
                    }
                }
            }
            String msg="";
            String priceIndex_1 = "";
            String priceIndex_2 = "";
            CodeCheckPattern codeCheckPattern= CodeCheckPattern.CHECK_NORMAL;

            // The check-digit pattern comes from the verification setting: LEFT, RIGHT, or NORMAL
            // for any other value.
            if (SettingsConfig2.getInstance().getLabelSetting().getLableCodeVerification()
                    == SettingConfig2Emun.labelVerification.LEFT.getCode()) {
                codeCheckPattern= CodeCheckPattern.CHECK_LEFT;
            }else if (SettingsConfig2.getInstance().getLabelSetting().getLableCodeVerification()
                    == SettingConfig2Emun.labelVerification.RIGHT.getCode()) {
                codeCheckPattern= CodeCheckPattern.CHECK_RIGHT;
            }
            int pcsMove = SettingsConfig2.getInstance().getLabelSetting().getPcsMove();
            int moneyMove = SettingsConfig2.getInstance().getLabelSetting().getTotalAmountMove();
            // The lists are tested through their string form. Both indexes take the digits of the
            // first default label's format. Any failure, such as a format without digits, leaves
            // both empty.
            if(!FragmentNavigator.isEmpty(defaultLabels + "")){
                try{
                    msg = defaultLabels.get(0).getLabel();
                    // Non-digits are removed and parseInt drops leading zeros, so a format whose
                    // digits are "021" gives "21".
                    Matcher matcher = Pattern.compile("[^0-9]").matcher(msg);
                    priceIndex_1 = Integer.parseInt(matcher.replaceAll("").trim())+"";
                    priceIndex_2 = Integer.parseInt(matcher.replaceAll("").trim())+"";
                }catch (Exception e){
                    priceIndex_2 = "";
                    priceIndex_1 = "";
                }
            }else {
                // Fallback index values used when the default list counts as empty.
                priceIndex_1 = "21";
                priceIndex_2 = "22";
            }

            // A piece label overrides the second index and a weight label the first. Each index is
            // cleared before parsing, so a failed parse leaves it empty. msg is overwritten by
            // every list read, so the weight label's format wins when present.
            if(!FragmentNavigator.isEmpty(pcsLabels + "")){
                priceIndex_2 = "";
                try{
                    msg = pcsLabels.get(0).getLabel();
                    priceIndex_2 = Integer.parseInt(Pattern.compile("[^0-9]").matcher(msg).replaceAll("").trim())+"";
                }catch (Exception e){
                }
            }
            if(!FragmentNavigator.isEmpty(weightLabels + "")){
                priceIndex_1 = "";
                try{
                    msg = weightLabels.get(0).getLabel();
                    priceIndex_1 = Integer.parseInt(Pattern.compile("[^0-9]").matcher(msg).replaceAll("").trim())+"";
                }catch (Exception e){
                }
            }


            // The chosen format, both indexes, the two move settings and the check pattern become
            // the current barcode setting.
            BarCodeManager.getInstance().setCurrentBarCode(msg, priceIndex_1, priceIndex_2,
                    pcsMove, moneyMove, codeCheckPattern);
        }
    }
    public void doSyncMarketProductPrice(List<MarketProductBean> members){

        // Sends the products to every LAN device marked as used in the sync settings. With none,
        // it only logs.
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
    public void getLicenseNo() {

        // Posts a sticky "client_info" data-acquisition record with the literal version when
        // reporting is enabled and a license number exists. Nothing is returned, and errors are
        // only logged.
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

    public boolean checkPriceMoveIs_1() {
        // True when the current barcode setting has a TYPE_B field with offset -1. No setting,
        // TYPE_NONE or any exception gives false. reloadSettings() caches the result in
        // ProductCache.priceMoveCheck.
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

    public void forceZero(){

        // Zeroes the scale and clears both the device tare and the operator tare.
        // setTareWeight(0.0) makes mWeightInfo reflect the cleared tare before the weight refresh.
        scalePrinterManager.setZero();
        scalePrinterManager.clearTare();
        tempTareWeightKg=0.0;

        setTareWeight(0.0);
        scalePrinterManager.refreshWeight();
    }

    /**
     * Same object as getContinuousPrintingFlag().
     */
    public AtomicBoolean getIsContinuousPrinting(){
        return continuousPrinting;
    }

    /**
     * 连续打印进行中
     */
    public AtomicBoolean getContinuousPrintingFlag(){
        return continuousPrinting;
    }

    /**
     * 请求中断连续打印（页面暂停时也会置位）
     */
    public AtomicBoolean getPrintInterruptFlag(){
        return printInterruptRequested;
    }

    /**
     * 当前重量改为 weightInfo，之后的计价和打印都用它
     */
    public void setWeightData(SFScaleWeightInfo weightInfo){
        mWeightInfo = weightInfo;
    }

    /**
     * Delegates to the base-class factory.
     */
    public <T> MutableLiveData<T> createMutableLiveData(MutableLiveData<T> liveData){
        return createLiveData(liveData);
    }

    public void showProgress(String message){
        // Posted to the UI thread because startup calls it from a worker thread.
        activity.runOnUiThread(() -> ProgressDialogUtils.showLoading(activity, message));
    }

    public void hideProgress(){
        // Called directly on the caller's thread, including the startup worker.
        ProgressDialogUtils.dismissLoading();
    }

    public String[] getMultiProductListTotal(List<WeightPrinterBean> products) {
        // Sums each product's weight text and total price into four strings. The unit shown is
        // that of the last product, or empty for an empty list.
        Double totalPrice = 0.0;
        Double totalWeight = 0.0;
        String unit = "";
        String[] totals = {"","","",""};
        final String summaryPrefix =  "合计: "+products.size()+"件商品    总重量:";
        for (WeightPrinterBean product:products) {
            String weight = FragmentNavigator.toFieldMap(product.weightInfo).get("weight");
            // A weight text that is not a number throws NumberFormatException.
            totalWeight = totalWeight+Double.parseDouble(weight);
            totalPrice = totalPrice+product.getTotalPrice();
            unit = FragmentNavigator.toFieldMap(product.weightInfo).get("weightUnit");
        }
        // A whole-number weight format is used when the display unit is G, or when it is KG with a
        // positive minimum specified weight above total × 1000. Otherwise three decimals are used.
        // With KG, minimum 500 and 0.3 kg in total, 300 < 500 selects the whole-number format.
        if (SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit()==SettingConfig2Emun.weightUnit.G.getCode()||
                (SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit() ==SettingConfig2Emun.weightUnit.KG.getCode() &&
                        (SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight()>0 )&&(SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight() > totalWeight*1000))){
            // totals[0] is the combined line; totals[1] to totals[3] are its count, weight and price parts.
            totals[0]=summaryPrefix+ AppMethods.formatZeroDecimals(totalWeight)+"("+unit+")"+"    总价:"+ AppMethods.formatPrice(totalPrice)+"元";
            totals[1]="合计: "+products.size()+"件商品";
            totals[2]="总重量:"+ AppMethods.formatZeroDecimals(totalWeight)+"("+unit+")";
            totals[3]="总价:"+ AppMethods.formatPrice(totalPrice)+"元";
        }else{
            totals[0]=summaryPrefix+ AppMethods.format3Decimals(totalWeight)+"("+unit+")"+"    总价:"+ AppMethods.formatPrice(totalPrice)+"元";
            totals[1]="合计: "+products.size()+"件商品";
            totals[2]="总重量:"+ AppMethods.format3Decimals(totalWeight)+"("+unit+")";
            totals[3]="总价:"+ AppMethods.formatPrice(totalPrice)+"元";
        }
        Log.e("aaraaraar", new Gson().toJson(totals));
        return  totals;
    }

    public MarketProductBean getCurrentMarketProductData() {
        // Never returns null: an empty bean is created and kept without notifying the view.
        if (mMarketProductBean==null){
            mMarketProductBean=new MarketProductBean();
        }
        return mMarketProductBean;
    }

    public SFScaleWeightInfo getCurrentWeightData(){
        // Same for the weight info: an empty one is created and kept.
        if (mWeightInfo==null){
            mWeightInfo=new SFScaleWeightInfo();
        }
        return mWeightInfo;
    }

    public int daysBetween(String expirationDayString,Date currentDate) throws ParseException {
        String expirationDayAdjusted=expirationDayString;

        // Counts days from now to the expiry date given as yyyyMMdd, truncated toward zero, and
        // negative once expired. Parse errors go to the caller. Expiry at midnight 2 days and 6
        // hours away gives 2.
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
        long interval = (expirationTime - nowMillis)/(24 * 60 * 60 * 1000);

        String s = String.valueOf(interval);
        return Integer.parseInt(s);
    }

    public void doDistributeImmediateOnce(){
       // Runs one feature sync for this license on a new thread and shows the result as a toast.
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
    public PrintOperationContext createCurOperatorContext(){
        // Copies the function flags and manual prices by value into a new context; later changes
        // here do not affect it.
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

    public synchronized WeightPrinterBean getWeightPrinterBean(){
        // Synchronized with printLabel() and the other synchronized methods, so the bean is built
        // from one state. It uses a weight object built from mWeightInfo, the product from
        // checkInputUnitPrice() and any manual total.
        SFScaleWeightInfo scaleWeightInfo = new SFScaleWeightInfo(mWeightInfo);
        MarketProductBean marketProductBean = checkInputUnitPrice( mMarketProductBean);
        WeightPrinterBean weightPrinterBean = new WeightPrinterBean(scaleWeightInfo,marketProductBean);
        checkInputTotalPrice(weightPrinterBean);
        return weightPrinterBean;
    }
    public MutableLiveData<SFScaleWeightInfo> getUpdateWeightInfoMultiEvent() {
        return updateWeightInfoMultiEvent = createLiveData(updateWeightInfoMultiEvent);
    }
    public MutableLiveData<ReusableMessage> getUpdateAppTipsMultiEvent() {
        return updateAppTipsMultiEvent = createLiveData(updateAppTipsMultiEvent);
    }
    public MutableLiveData<FlagTriple> getUpdateScaleStatusMultiEvent() {
        return updateScaleStatusMultiEvent = createLiveData(updateScaleStatusMultiEvent);
    }
    public SingleLiveEvent<Void> getUpdateTransferInfoEvent() {
        return updateTransferInfoEvent = createSingleLiveEvent(updateTransferInfoEvent);
    }
    public SingleLiveEvent<Boolean> getWeightZeroSingleEvent() {
        return weightZeroSingleEvent = createSingleLiveEvent(weightZeroSingleEvent);
    } //记录修改折扣
    //endregion =============== END ================//

    //region 初始化 ==================

    @Override
    public void initBundleData() {
        // Obtains the singletons and stores and builds the popups. It must run before onResume()
        // and initDataInThread(), which use these fields. posListener is attached here and again
        // by attachListener().
        productPrintStatusController = new PrintStatusSelector();
        posManager = PosManager.getInstance(App.getAppContext());
        posManager.setPosListener(posListener);
        labelManager = LabelManager.getInstance(App.getAppContext());
        ttsManager = TTSManager.getInstance(App.getAppContext());
        // The "rec_model" preferences hold the last transfer time; an unknown-time string is shown
        // until the first transfer.
        spUtils = SPUtils.getInstance("rec_model");
        scaleTransferTime = spUtils.getString("trans_time", AppMethods.getStringRes(R.string.unknown));
        transferManager = TransferManager.getInstance(App.getAppContext());
        serverManager = ServerManager.getInstance(App.getAppContext());
        scalePrinterManager = SFScalePrinterManager.getInstance(App.getAppContext());
        productLossPreventManger = SFProductLossPreventManger.getInstance(App.getAppContext());
        productSyncManager = (SFMqUpdateManager) SFMqServiceManager.getInstance(App.getAppContext());

        marketProductGroupDetailDBController = MarketProductGroupDetailStore.getInstance();
        marketProductGroupDBController = MarketProductGroupStore.getInstance();
        marketProductDBController = MarketProductStore.getInstance();
        traceCodeDBController = TraceCodeStore.getInstance();
        accDBController = AccStore.getInstance();
        dataAcquisitionDBController = DataAcquisitionStore.getInstance();


        dialogPrintImage = new PrintImageDialog();
        // The dialogs and popups are created with context, so a context must already exist.
        dialogPrintImage.createDialog(context);

        modifyProductPopupInput = new ModifyProductPopupInput(context);
        modifyProductPopupInput.setPopupGravity(Gravity.CENTER);
        modifyProductPopupInput.bindViews();

        sfPopupInput = new SFPopupInput(context);
        sfPopupInput.setPopupGravity(Gravity.CENTER);
        sfPopupInput.initViews();

    }

    /**
     * Subclasses must call this when overriding. It runs on the startup worker and starts TTS, the
     * license warning, the background services, the transfer service, the POS connection and
     * message-queue sync. The progress dialog is hidden at the end even if the POS thread is still
     * connecting; that thread hides it again when done.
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
        App.onScaleServiceStarted();

        AppMethods.logInfo("BaseCustomViewModel initDataInThread 7");

        // POS is connected on its own thread only when the send type is not the normal one; a
        // failure shows a dialog.
        if(AppConfig.PosSettings.isNotNormalSendType()){
            //在单独线程中启动pos 服务连接
            new Thread(){
                @Override
                public void run() {
                    try{
                        posManager.initPos();
                    }catch (Exception e){
                        AppMethods.logException("recog view model start pos connect exception:",e);
                        MessageDialogUtils.showMessageDialog(activity,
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


        // Any Throwable from starting the message-queue service becomes a dialog instead of ending
        // startup.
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

        hideProgress();

        AppMethods.logInfo("BaseCustomViewModel initDataInThread end");
    }



    /**
     * 启动小程序商品同步服务
     */
    public void initProductMQService() {
        // 网络校验码
        SFMqServiceConfig config = new SFMqServiceConfig();
        // Store and license numbers come from SFMethods. Product sync is opened, with an update on
        // connect, only while mini-program communication is enabled.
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
        // the mini program is enabled. syncCategories runs after init whether or not it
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
                syncCategories();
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
            // Automatic mode always tares the current weight. In manual mode, a scale weight below
            // minRecognizeWeight opens the manual prompt, and any larger weight is taken as tare.
            // With 0.025 kg, 0.010 kg prompts and 0.300 kg tares 0.300.
            if (getCurrentWeightData().getScaleWeight() < minRecognizeWeight) {
                //手动去皮
                modifyInputTareManu();
            } else {
                modifyInputTareAuto();
            }
        }
    }


    public void modifyInputTareManu() {

        // For the brands matched by SCALE_RONGDA and UNION_RONGDA, the scale is zeroed and sent
        // its own tare command, with no prompt. The command goes through the SFUnionRongDaY3L POS
        // manager, or else the RTManage factory. Other brands get a weight prompt whose value
        // becomes the tare, with empty input meaning 0.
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
        // Uses the absolute current scale weight as tare; above 10 kg nothing changes and a toast
        // appears. For the two RONGDA brands the device tare must be 0 first, and the device is
        // sent its tare command. The local tare is then set for every brand.
        double autoTareWeightKg = Math.abs(getCurrentWeightData().getScaleWeight());
        //超过最大去皮限制
        if (autoTareWeightKg > 10) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.exceeding_maximum_peeling_limit) + "(10kg)");
        } else {
            //进行自动去皮逻辑

            if (SettingsConfig2.getInstance().getScaleSettings().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_RONGDA)) || SettingsConfig2.getInstance().getScaleSettings().getScaleBrand().equals(AppMethods.getStringRes(R.string.UNION_RONGDA))) {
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
                // A zero weight sets tare 0 and shows a failure toast.
                tempTareWeightKg=0;
                setTareWeight(0);
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_set_tare_failed_for0));
            } else {
                tempTareWeightKg=autoTareWeightKg;
                setTareWeight(autoTareWeightKg);
                // The toast shows grams truncated: 0.3456 kg gives 345 g.
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.weight_tips_set_tare) + ":" + (int)(autoTareWeightKg*1000) + "g");
            }


        }

    }
    /*
     * 重量标签打印数量修改
     */
    public void modifyPcsCount() {

       // Suggests a piece count from the weight and the product's fixed per-piece weight,
       // truncated and at least 1. 2.4 kg at 0.5 kg each gives 4; 0.3 kg gives 0, which becomes 1.
       // Without both values positive the suggestion is 1.
       final MarketProductBean currentProductBean = getCurrentMarketProductData();
       final SFScaleWeightInfo currentWeightInfo = getCurrentWeightData();

        int count= 1;
        if (currentProductBean.getFixWeight() > 0 && currentWeightInfo.getWeight() > 0) {
            count = (int) (currentWeightInfo.getWeight() / currentProductBean.getFixWeight());
            if (count < 1) {
                count = 1;
            }
        }

        modifyProductPopupInput.promptQuantity(pcsCount ->
                printWeightedProduct(currentProductBean, currentWeightInfo, pcsCount), String.valueOf(count));

    }




    //修改重量
    public void modifyHeavyProductWeight() {

        // The entered weight, 0 kg when empty, replaces the scale weight and is marked stable.
        // updateWeight() runs before the object is stored back and printLabel() is called, and the
        // real scale reading is not consulted.
        modifyProductPopupInput.promptWeight(new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
            @Override
            public void onInputFinish(Double value) {

                double weightKg = value != null ? value : 0;

                //直接修改 对应的重量
                SFScaleWeightInfo weightInfo = getCurrentWeightData();

                weightInfo.setStable(true);
                weightInfo.setScaleWeight(weightKg);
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

        // Returns true, after a toast, when a price change must be refused; a missing product
        // always refuses. With getToledoChangePriceFlag() on, either the product's own flag or the
        // global permission allows the change. Otherwise only the global permission does.
        boolean priceChangeFlag =AppConfig.PriceSettings.isAllowChangePrices();

        //是否启用托利多改价标志
        Boolean isTOLEDOWorking = SettingsConfig2.getInstance().getFunctionSettings().getToledoChangePriceFlag();
        MarketProductBean productBean = getCurrentMarketProductData();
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

        // Asks for a new total, posts the view reset, prints and then turns total mode off. Empty
        // input sets 0, which checkInputTotalPrice() ignores, so the computed total is printed.
        modifyProductPopupInput.promptTotalPrice(mMarketProductBean,
                new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
                    @Override
                    public void onInputFinish(Double value) {
                        AppMethods.logInfo("recognize view model modifyTotalPrice input:"+value);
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
        // Only ModeUnitPricePerm takes the permanent path; every other mode is treated as
        // temporary.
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

        // The discount is in tenths: 8.5 on a 20.00 price gives 0.85 × 20.00 = 17.00 as the unit
        // price before printing. Empty input keeps the previous discount.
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

        // Starts the client for the configured electronic price label brand: nothing when none is
        // set, a login for one brand, and creation plus key fetch for the other. Errors are only
        // logged.
        try {

            String brand = SettingsConfig2.getInstance().getElectronicPriceSettings().getElectPriceLabelBrand();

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
        // The listener is set before the reload, so a successful load runs doMatchBarcode() on the
        // new labels.
        SFLabelFileParam labelFileParam = new SFLabelFileParam();
        //不手动指定标签文件目录
        labelFileParam.labelPath = null;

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
     * True when any function-mode flag is set. tempModifyPriceFlag is not part of this check.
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

    // 永久直接修改单价方法
    public void modifyUnitPricePerm() {
        // Refused when price changes are not allowed, or for the temporary product with PLU 0. The
        // prompt value is rounded to cents and set on a new bean built from the product. That bean
        // is saved, put into ProductMap and announced with ProductBeanEvent and ProductListEvent.
        // Subscribers here turn these into a mini-program upload and a LAN or price-label sync, as
        // configured.
        if (isNotAllowPriceModify()) {
            return;
        }
        MarketProductBean currentProduct = getCurrentMarketProductData();
        if (currentProduct.getPluNo() == 0 && "临时商品".equals(currentProduct.getNameTextA())) {
            ToastUtil.showLongToast("临时商品，不支持永久改价");
            return;
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        modifyProductPopupInput.promptPermanentPrice(currentProduct,
                currentProduct.getPriceUnitDesA(),
                new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
            @Override
            public void onInputFinish(Double input) {
                AppMethods.logInfo("recognize view model modifyUnitPricePerm input:" + input + ", product:" +
                        currentProduct.getNameTextA() + ", ori_price:" + currentProduct.getUnitPriceA() );
                // Permanent mode is turned off as soon as the prompt returns. An empty value then
                // stops without changing anything.
                mModifyPricePermFlag = false;
                getResetModifyPriceViewStatusSingleEvent().postValue(true);
                if (input == null) return;
                double priceYuan = AppMethods.roundToCents(input);
                mInputUnitPrice = priceYuan;
                MarketProductBean productBean = new MarketProductBean(currentProduct);
                productBean.setModifyPriceYuan(priceYuan);
                try {
                    // The database write is queued on dbExecutor, so ProductMap and the events are
                    // updated before it finishes.
                    ProductCache.dbExecutor.execute(() -> saveMarketProduct(productBean));
                    ProductCache.ProductMap.put(String.valueOf(productBean.getPluNo()),
                            productBean);
                    EventBusManager.postEvent(new ProductBeanEvent(productBean));
                    List<MarketProductBean> productBeans = new ArrayList<>();
                    productBeans.add(productBean);
                    EventBusManager.postEvent(new ProductListEvent(productBeans));
                    setMarketProductData(productBean);
                    // The new price is shown, and printing runs only when showInvalidPrintStatus()
                    // allows it. If printing is blocked, or printLabel() returns null or not
                    // printOk, the price change stays and a tip follows after 800 ms.
                    getProductPrintMultiEvent().postValue(getWeightPrinterBean());
                    if (!showInvalidPrintStatus()) {
                        WeightPrinterBean bean = printLabel();
                        if (bean != null && bean.printOk) {
                            return;
                        }
                        resetModifyPriceStatus(true);
                        mainHandler.postDelayed(() -> {
                            showPrintFailedTip();
                        }, 800);
                    } else {
                        resetModifyPriceStatus(true);
                        mainHandler.postDelayed(() -> {
                            showPrintConditionTip();
                        }, 800);
                    }
                } catch (Exception e) {
                    ToastUtil.showShortToast("改价失败，请重试");
                    AppMethods.logException("永久改价异常:", e);
                } finally {
                    // This finally block also runs after the early return on a good print, so the
                    // manual prices are cleared in every case.
                    resetModifyPriceStatus(true);
                }
            }

            private void saveMarketProduct(MarketProductBean bean) {
                marketProductDBController.save(bean);
            }

            public static void showPrintFailedTip() {
                ToastUtil.showLongToast("打印失败，已完成改价但未打印标签");
            }

            public static void showPrintConditionTip() {
                ToastUtil.showLongToast("打印条件不满足，已完成改价但未打印标签");
            }
        });
    }

    // 临时改价方法
    public void modifyUnitPriceTemp() {
        // The entered price becomes the manual unit price for the next label only; the database is
        // not changed. Empty input sets 0, which means no override.
        if (isNotAllowPriceModify())
            return;

        modifyProductPopupInput.promptTemporaryPrice(mMarketProductBean, mWeightInfo,
                new ModifyProductPopupInput.PopupInputFinishListener<Double>() {
            @Override
            public void onInputFinish(Double input) {
                AppMethods.logInfo("recognize view model modifyUnitPriceTemp input:" + input + ", product:" +
                        mMarketProductBean.getNameTextA() + ", ori_price:" + mMarketProductBean.getUnitPriceA() );
                mModifyPriceTempFlag = false;
                getResetModifyPriceViewStatusSingleEvent().postValue(true);
                double priceYuan = 0;
                if (input != null) priceYuan = input;
                setInputUnitPrice(priceYuan);
                printLabel();
            }
        });
    }

    @Override
    public void onCleared() {
        // Releases resources in order: services, EventBus, TTS, POS, server manager, sync manager,
        // transfer, app resources, sound pool. One exception skips the rest, but
        // App.finishViewModelClear() runs in every case.
        AppMethods.logInfo("base view model clear 1");
        try {
            stopScaleService();

            EventBusManager.unregister(this);
            if (ttsManager != null) ttsManager.shutdown();
            if (posManager != null) posManager.releasePos();

            if (serverManager != null) {
                Log.e("关闭ServerManager", "");
                serverManager.stop();
                serverManager.unregister();
            }

            if (productSyncManager != null) productSyncManager.release();

            stopTransferService();

            App.releaseAppResources();
            SoundPoolManager.getInstance().release();
            super.onCleared();
        } catch (Exception e) {
            AppMethods.logInfo("base view model clear exception:" + e.getMessage());
        } finally {
            AppMethods.logInfo("base view model clear 2");
            App.finishViewModelClear();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds the feature sync service if it is bound, cancels the shared executors and drops
        // every pending mHandler task, such as a delayed tip clear. It then closes loss
        // prevention; the unbind and the close each have their own catch.
        AppMethods.logInfo("recognize view model destroy 1");
        super.onDestroy();
        try {
            if (featureCloudSyncServiceBinder != null) {
                App.getAppContext().unbindService(featureCloudSyncServiceConnection);
                featureCloudSyncServiceBinder = null;
            }
        } catch (Exception e) {
            AppMethods.logError("FragmentSettingApp onDestroy feature sync manager cloud stop exception:" + e.getMessage());
        }

        ThreadUtils.cancel(ProductCache.productSyncExecutor);
        ThreadUtils.cancel(ProductCache.dbExecutor);
        ThreadUtils.cancel(ProductCache.printExecutor);
        ThreadUtils.cancel(ProductCache.feedbackExecutor);
        ThreadUtils.cancel(ProductCache.scaleExecutor);
        //所有请求的消息和runnable都会被移除
        mHandler.removeCallbacksAndMessages(null);

        try {
            if (productLossPreventManger != null) {
                productLossPreventManger.close();
            }
        } catch (Exception e) {
            AppMethods.logError("BaseCustomViewModel onDestroy productLossManger close exception:" + e.getMessage());
        }

        AppMethods.logInfo("recognize view model destroy 2");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UplaodMinEvent event) {
        // Sticky, on a background thread. Uploads the event's list, or every cached product when
        // the list is null, and only when isUpload is set and communication is on.
        if (event.isUpload && SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
            if (event.productBeanList != null) {
                uploadProductToMicroProgram(event.productBeanList);
            } else {
                List<MarketProductBean> productBeans = new ArrayList<>();
                for (MarketProductBean bean : ProductCache.ProductMap.values()) {
                    productBeans.add(bean);
                }
                if (productBeans.size() > 0) {
                    uploadProductToMicroProgram(productBeans);
                }
            }
        }
    }

    @Override
    public void onPause() {
        AppMethods.logInfo("recognize view model pause");
        // printInterruptRequested is true only while paused; onResume clears it.
        printInterruptRequested.set(true);
        // Weight updates pause while the screen is not shown.
        scalePrinterManager.pauseWeight(true);
    }

    @Override
    public void onResume() {
        AppMethods.logInfo("base custom view model resume");
        // The interrupt flag is cleared first. Listeners, settings and labels are reloaded on
        // every resume, so changes made on other screens take effect here.
        printInterruptRequested.set(false);
        enterTime = System.currentTimeMillis();
        globalTips.set(ProductCache.defaultTips);

        attachListener();
        reloadSettings();
        loadLabel();

        // Both pre-print gates close on resume, so a weighed print waits until
        // resetRecognizeStatus(…, true) opens them. All function modes and manual prices are reset
        // as well.
        isWeightOverChangeBeforePrint = false;
        isWeightToZeroBeforePrint = false;
        resetRecognizeStatus(true, false);
        resetModifyPriceStatus2();

        // The number of label templates is reported as a sticky data-acquisition event when the
        // list exists.
        if ((labelManager.getLabelList() != null && labelManager.getLabelList().labels != null)) {
            int templateCount = labelManager.getLabelList().labels.size();
            EventBusManager.postStickyEvent(new DataAcquisitionEvent("label_template", "" + templateCount,
                    SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers the latest sticky event of each subscribed type at once. For
        // example, an earlier GetLabelsEvent triggers another label fetch on every start.
        EventBusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    public void onlineFeedback() {
        // On the io scheduler, compresses the feedback data into a zip and uploads it; this needs
        // an available, connected network. The guard allows one upload at a time and is released
        // on completion and on error.
        if (isOnlineFeedback) {
            AppMethods.logInfo("BaseCustomViewModel onlineFeedback uploading:");
            return;
        }
        isOnlineFeedback = true;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        if (NetworkUtils.isAvailable() && NetworkUtils.isConnected()) {
                            String zipPath = null;
                            try {
                                zipPath = AppMethods.compressFeedbackZipFile();
                                AppMethods.uploadFeedbackZip(zipPath, AppMethods.getStringRes(R.string.Product_learning_database_backup));
                            } catch (Exception e) {
                                AppMethods.logException("recog model subscribe exception:", e);
                                emitter.onError(e);
                                return;
                            }
                            // A null zip path counts as an error.
                            if (zipPath != null) emitter.onComplete();
                            else emitter.onError(new RuntimeException("online feedback zip file is null"));
                        } else {
                            emitter.onError(new RuntimeException(AppMethods.getStringRes(R.string.The_device_is_not_connected_to_the_etwork)));
                        }
                    }
                }).subscribeOn(RxSchedulers.getIoScheduler())
                .observeOn(RxSchedulers.getIoScheduler())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onComplete() {
                        isOnlineFeedback = false;
                    }
                    @Override
                    public void onError(Throwable e) {
                        isOnlineFeedback = false;
                        AppMethods.logException("recog model onError feedback exception:", e);
                    }
                });
    }

    public void playProductVoice(@NonNull WeightPrinterBean weightBean) {
        // Builds the phrases in the order name, weight, price according to the voice flags and
        // speaks them as one list. An empty list is still passed to speak().
        ArrayList<String> list = new ArrayList<>();
        if (isPlayName) {
            list.add(weightBean.productBean.getNameTextA());
        }
        if (isPlayWeight) {
            String weight;
            // Counted goods announce pieces instead of weight. With isDecimalCountAllowed the count is
            // spoken as is; otherwise it is truncated, e.g. 3.0 is spoken as "3".
            if ("pcs".equals(weightBean.productBean.getPriceUnitDesA())) {
                if (AppConfig.PriceSettings.isDecimalCountAllowed()) {
                    weight = weightBean.weightInfo.getPcsCount() + "  " +
                            AppMethods.getStringRes(R.string.piece);
                } else {
                    weight = (int)weightBean.weightInfo.getPcsCount() + "  " +
                            AppMethods.getStringRes(R.string.piece);
                }
            } else {
                // The weight and its unit description both come from formatWeightMap.
                weight = FragmentNavigator.formatWeightMap(weightBean.weightInfo).get("weight") + " "
                        + FragmentNavigator.formatWeightMap(weightBean.weightInfo).get("weightUnitDes");
            }
            list.add(weight);
        }
        if (isPlayPrice) {
            // The price is formatted and followed by the configured price unit text.
            list.add(AppMethods.formatPrice(weightBean.getTotalPrice())
                    + "  " + SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit());
        }
        ttsManager.speak(list);
    }

    public void printEmptyPage(SFPrinterParam param) {
        // The print speed setting is applied only when a param is given; a null param is passed on
        // unchanged.
        if (param != null) param.speedRongDa = SettingsConfig2.getInstance().getWeightPrintSetting().getRdPrinterSpeed();
        scalePrinterManager.printEmptyPage(param);
    }

    public void printImportantSettings() {
        AppMethods.logInfo("BaseCustomViewModel printImportantSettings :"
                + "minPricingUnit" + SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit()
                + ", tradeOffSetting" + SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting());
    }

    // 默认不打印，返回null
    public synchronized WeightPrinterBean printLabel() {
        // Base behaviour: prints nothing and returns null. Callers such as modifyUnitPricePerm()
        // treat null as not printed.
        return null;
    }

    public synchronized void printMultiProductLabel() {
        // Prints every queued multi-product item as one combined label. It is refused within 2000
        // ms of the previous call, when no printer brand is set, or when the queue is empty.
        if (ClickThrottle.isTooFrequent(2000)) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_printing_interval_short));
            return;
        }
        if(SettingConfig2Emun.getPrinterTypeByName(SettingsConfig2.getInstance().getWeightPrintSetting()
                .getPrinterBrand()).equals(SFPrinterType.UNKNOW)) {
            ToastUtil.showLongToast("未启用打印机");
            return;
        }
        if (multiProductList.isEmpty()) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.multiple_products_label_is_empty));
            return;
        }

        try {
            // Null first clears the single-print display.
            getProductPrintMultiEvent().postValue(null);
            List<String> barcodeList = new ArrayList<>();
            List<SFLabelBitmapParam> paramsList = new ArrayList<>();
            // Totals are computed once, so every item's label parameters carry the same totals.
            String[] total = getMultiProductListTotal(multiProductList);
            for (WeightPrinterBean printerBean : multiProductList) {
                SFLabelBitmapParam param = AppMethods.buildLabelParam(printerBean);
                param.isBarcodeBy500g = SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
                param.labelItemMultiProductTotal = total[0];
                param.labelMultiProductArray = new String[]{total[1], total[2], total[3]};
                param.packedDate = printerBean.productBean.getPackedDate();
                paramsList.add(param);
                barcodeList.add(LabelBarcodes.buildBarcodeContent(param));
                // feedback() is an empty hook here and runs once per item.
                feedback(printerBean);
            }

            Bitmap multiBitmap = labelManager.getMultiLabelBitmap(barcodeList, paramsList);
            // Printing and the on-screen preview are separate settings; with both off, the bitmap
            // is built but not used.
            if (FragmentNavigator.isPrintBitmapEnabled()) {
                SFPrinterParam printParam = new SFPrinterParam();
                printParam.speedRongDa = SettingsConfig2.getInstance().getWeightPrintSetting().getRdPrinterSpeed();
                scalePrinterManager.printBitmap(printParam, multiBitmap);
            }
            if (AppConfig.PosSettings.isChooseProductShowLabel()) {
                dialogPrintImage.showImage(multiBitmap);
            }
            // Afterwards multi-product mode follows the normally-open setting, and either way the
            // queue is cleared. After an exception the queue is kept and the error is shown in a
            // dialog.
            if (!SettingsConfig2.getInstance().getHelperSetting().getMultiProductByOneQcodeNormallyOpen()) {
                setMultiProductFlag(false);
            } else {
                setMultiProductFlag(true);
            }
        } catch (Exception e) {
            AppMethods.logException("print manager print multi product exception:", e);
            MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_text_dialog_error_message), AppMethods.getStringRes(R.string.Printing_failed) + e.getMessage(),
                    AppMethods.getStringRes(R.string.weight_text_dialog_ok), null, false, null,null);
        }
    }

    // 打印接口
    public void printProduct() {
        // A named product priced at 0.0001 or less needs a temporary price, so tempModifyPriceFlag
        // is set unless permanent mode is on. mMarketProductBean must not be null, since its unit
        // may be read below.
        if (!mModifyPricePermFlag && !AppMethods.isNameEmpty(mMarketProductBean)
                && mMarketProductBean.getPriceYuan() <= 0.0001) {
            tempModifyPriceFlag = true;
        }
        // Modes are checked in priority order: any price modification, pre-packaged, "pcs" unit,
        // heavy product, multi-product, and stable weight as the default. The first match is
        // selected on the selector and run.
        if (tempModifyPriceFlag || mModifyPriceTotalFlag || mModifyPricePermFlag || mModifyPriceTempFlag || mModifyPriceDiscountFlag) {
            productPrintStatusController.selectModifyPrice().printProduct();
        } else if (mPrePackageFlag) {
            productPrintStatusController.selectPrePackage().printProduct();
        } else if ("pcs".equals(mMarketProductBean.getPriceUnitDesA())) {
            productPrintStatusController.selectPcsCount().printProduct();
        } else if (mHeavyProductFlag) {
            productPrintStatusController.selectHeavyProduct().printProduct();
        } else if (mMultiProductFlag) {
            productPrintStatusController.selectWeightProduct().printProduct();
        } else {
            productPrintStatusController.selectStableWeight().printProduct();
        }
    }


    public synchronized void processProductClick() {
        // Entry point for a product tap. It needs both a product and a weight, and the product
        // must have a name.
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
            // The product's own tare is in grams, so 50 becomes 0.05 kg; without one, the operator
            // tare is used.
            setTareWeight(mMarketProductBean.getTareNoA() / 1000.0);
        } else {
            setTareWeight(tempTareWeightKg);
        }
        // The all-product discount bypasses printProduct(). With a discount of 9.0, a 10.00 price
        // becomes 9.00 and printLabel() runs directly, unless price changes are not allowed. A
        // discount of 0 or less only shows a tip.
        if (mModifyPriceAllDiscountFlag) {//全部商品折扣
            if (mModifyPriceAllDiscount > 0) {
                if(!isNotAllowPriceModify()){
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
        // Called on every resume. It loads the print limits, prompts, voice flags, recognition
        // minimum and print strategy. The ZERO strategy means printing after a return to zero; any
        // other value means a weight-change check.
        MAX_PAPER_COUNT = SettingsConfig2.getInstance().getWeightPrintSetting().getMaxPaperCount();//最大打印纸张数目
        PAPER_SPEED = SettingsConfig2.getInstance().getWeightPrintSetting().getPaperSpeed();//打印速度,当前可以差异很小，或者两张一起出来
        pricePrompt = AppConfig.PosSettings.getLowPricePrompt2();
        weightPrompt = AppConfig.PosSettings.getLowWeightPrompt2();
        isPlayName = AppConfig.PermissionChecks.isVoiceBroadcastProductName();
        isPlayPrice = AppConfig.PermissionChecks.isVoiceBroadcastProductAmount();
        isPlayWeight = AppConfig.PermissionChecks.isVoiceBroadcastProductWeight();
        // The configured grams become kg, e.g. 40 gives 0.04.
        minRecognizeWeight = (AppConfig.RecognizeSettings.getMinWeight2() / 1000.0);//新品重量最小值过滤
        String printerStrategy = SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterStrategy();
        if (SettingConfig2Emun.PrintStrategy.ZERO.getCode().equals(printerStrategy)) {//归零后打印
            isPrintAfterZero = true;
        } else {
            isPrintAfterZero = false;//重量差值打印
        }
        minPrintWeight = SettingsConfig2.getInstance().getWeightPrintSetting().getMinPrintWeight();
        printZeroErrorWeight = SettingsConfig2.getInstance().getWeightPrintSetting().getPrintZeroErrorWeight();
        printWeightChangeThreshold = SettingsConfig2.getInstance().getWeightPrintSetting().getPrintChangeWeight();
        // A configured tare above 0, in grams, replaces the operator tare and is sent to the
        // scale, e.g. 120 becomes 0.12 kg. A value of 0 leaves the current operator tare as it is.
        int tare = SettingsConfig2.getInstance().getWeightPrintSetting().getTare();
        if (tare > 0) {
            tempTareWeightKg = tare / 1000.0;
            scalePrinterManager.setTareWeight(tempTareWeightKg);
        }
        scalePrinterManager.refreshWeight();
        // Then loss prevention, electronic price labels and the cached test-database and
        // price-move checks are refreshed.
        productLossPreventManger.reloadConfig();
        productLossPreventManger.openLossPreventCamera();
        loadElectronicPrice();//加载所有电子价签信息
        ProductCache.testDbExists = GreenDaoManager.isTestDbExists();
        ProductCache.priceMoveCheck = checkPriceMoveIs_1();
        printImportantSettings();
    }//记录全部改价折扣，例如：8.5

    /**
     * 重置改价状态并通知界面刷新
     */
    public void resetModifyPriceStatus(boolean isCheckeModify) {
        // true keeps the four modification modes on, and false turns them off too. Manual prices
        // and tempModifyPriceFlag are cleared either way, and the argument is posted to the view.
        // The all-product discount flag is not touched.
        tempModifyPriceFlag = false;
        mInputUnitPrice = 0;
        mInputTotalPrice = 0;
        if (!isCheckeModify) {
            mModifyPricePermFlag = false;
            mModifyPriceTempFlag = false;
            mModifyPriceDiscountFlag = false;
            mModifyPriceTotalFlag = false;
        }
        getResetModifyPriceViewStatusSingleEvent().postValue(isCheckeModify);
    }

    /**
     * 多功能切换
     */
    public void resetModifyPriceStatus2() {
        // Turns off every function mode and manual price and posts true. The multi-product queue
        // itself is left as it is.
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
        // Resets the shared display object, swaps in an empty product and resets the weight info.
        productInfo.resetDefaults();
        mMarketProductBean = new MarketProductBean();
        setMarketProductData(mMarketProductBean);
        resetWeightData();
    }

    /**
     * 识别完成重置状态外部结果回调，拿走商品,称重处理
     */
    public void resetRecognizeStatus(boolean resetInputPrices, boolean resetProduct) {
        // resetInputPrices clears manual prices, sets the piece count to 1 and zeroes
        // ProductCache's last prices. resetProduct marks the item as taken off: it reopens both
        // pre-print weight gates, restores the operator tare and clears the tip. It also drops the
        // product unless pre-packaged mode keeps it, and closes the label preview. The view is
        // told whether the product was reset.
        mPrePackagePrintFlag = false;//预制品打印标记，默认false，打印后true，如果打印后切换到其他界面，则重置为false，允许重现打印
        if (resetInputPrices) {
            mInputUnitPrice = 0;
            mInputTotalPrice = 0;
            getCurrentWeightData().setPcsCount(1);
            ProductCache.lastTotalPrice = 0;
            ProductCache.lastUnitPrice = 0;
        }
        if (resetProduct) {
            isWeightOverChangeBeforePrint = true;
            isWeightToZeroBeforePrint = true;
            Log.e("tempTareWeightKg", tempTareWeightKg + "");
            setTareWeight(tempTareWeightKg);//恢复皮重
            if (!mPrePackageFlag) {//预制商品除外，清空商品数据
                setMarketProductData(null);
            }
            if (dialogPrintImage != null) {
                dialogPrintImage.dismissDialog();
            }
            updateTipsText(null);
        }
        getResetRecognizeStatusMultiEvent().postValue(resetProduct);
    }

    public void resetWeightData() {
        // Reuses the existing weight object by resetting it, so references held elsewhere see the
        // reset.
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
        // For brands other than SCALE_RONGDA and UNION_RONGDA, the tare is sent to the manager;
        // for those two, the device tare is left alone. Either way the manager's tare is copied
        // into mWeightInfo, which must not be null, and updateWeight() runs.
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
        // Zeroes the scale. With the zero-and-clear-tare setting on, it also clears the device and
        // operator tare.
        scalePrinterManager.setZero();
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
        // Returns true, after a tip, when printing must not go ahead. For products not priced by
        // "pcs", the ZERO strategy needs isWeightToZeroBeforePrint and the other strategy needs
        // isWeightOverChangeBeforePrint. In trial mode, printing is refused once currentPrintCount
        // reaches 10.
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
        // Null is replaced by an empty product, and the display is refreshed with the current
        // weight.
        mMarketProductBean = marketProductBean;
        if (marketProductBean == null) {//为空时使用空商品
            mMarketProductBean = new MarketProductBean();
        }
        updateProductInfoMarketProductBean(mMarketProductBean, mWeightInfo);
    }

    public void setInputPcsCount(double pcsCount) {
        // The count is set on the current weight info, which is created if missing.
        SFScaleWeightInfo weightData = getCurrentWeightData();
        weightData.setPcsCount(pcsCount);
        setWeightData(weightData);
    }

    public void setInputUnitPrice(double priceYuan) {
        // The stored price is rounded to cents, while the display gets the value as passed. In
        // pre-packaged mode the product is replaced by a new bean carrying the price, so the
        // cached bean keeps its own price.
        mInputUnitPrice = AppMethods.roundToCents(priceYuan);
        updateProductInfoUnitPrice(priceYuan);
        if (mPrePackageFlag) {
            mMarketProductBean = new MarketProductBean(mMarketProductBean);
            mMarketProductBean.setModifyPriceYuan(mInputUnitPrice);
            setMarketProductData(mMarketProductBean);
            updateTipsText(ReusableMessage.obtain(String.format(AppMethods.getStringRes(R.string.set_up_pre_packaged_products), mMarketProductBean.getNameTextA(), (AppMethods.formatPrice(priceYuan))), true));
        }
    }

    public void setInputTotalPrice(double priceYuan) {
        // The total is stored and displayed without rounding.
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
        // The flag and the discount are stored together; processProductClick() reads both.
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
        // Turning the mode on clears mPrePackagePrintFlag. Turning it on or off clears the current
        // product.
        mPrePackageFlag = prePackageFlag;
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
        // Any switch, on or off, clears the queued items and tells the view the new state.
        mMultiProductFlag = heavyProductFlag;
        multiProductList.clear();
        getQuickFunctionMultiProductSwitchSingleEvent().postValue(mMultiProductFlag);
    }

    public void startProductService() {
        // Starts the single product service named in the settings. NONE or an unrecognised name
        // starts nothing.
        String productService = SettingsConfig2.getInstance().getProductsSetting().getProductService();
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

    public void setWifiNeverSleep() {
        // Sets the system Wi-Fi sleep policy to never and logs the value before and after. Writing
        // system settings needs the write-settings permission; without it the call throws into
        // runStartupTasks().
        int sleepPolicy = Settings.System.getInt(context.getContentResolver(), "wifi_sleep_policy", 0);
        System.out.println("---> 修改前的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + sleepPolicy);
        Settings.System.putInt(context.getContentResolver(), "wifi_sleep_policy", Settings.System.WIFI_SLEEP_POLICY_NEVER);
        sleepPolicy = Settings.System.getInt(context.getContentResolver(), "wifi_sleep_policy", 0);
        System.out.println("---> 修改后的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + sleepPolicy);
    }

    public void showCopyWeightProductDialog() {
        // The base-paper checkbox is shown only on the SCALE_UNION_ZKYT device, decided when the
        // popup is first created. The current weight text and unit prefill the popup.
        boolean isBasePaperDefine = SFUnionType.SCALE_UNION_ZKYT.equals(SFDeviceType.getCurrentDevice().unionType);
        if (popupCopyWeightProduct == null) {//支持手动输入重量
            popupCopyWeightProduct = new PopupCopyWeightProduct(context);
            popupCopyWeightProduct.setPopupGravity(Gravity.CENTER);
            popupCopyWeightProduct.initViews();
            popupCopyWeightProduct.setCheckBoxVisible(isBasePaperDefine);
        }
        String weight = BeanMapConverter.toMap(mWeightInfo).get("weight");
        String unit = BeanMapConverter.toMap(mWeightInfo).get("weightUnit");
        popupCopyWeightProduct
                .setPcsAndUnit(weight, unit)
                .showWithListener(new CopyWeightInputListener(this, isBasePaperDefine, unit));

    }

    public void showLicenseExpiredDialog(int leftDays) {
        // The progress dialog is hidden first so it does not cover the warning.
        hideProgress();
        String message = String.format(AppMethods.getStringRes(R.string.authorization_days_remaining), leftDays);
        MessageDialogUtils.showDialog(context, AppMethods.getStringRes(R.string.weight_label_tips), message, AppMethods.getStringRes(R.string.confirm),
                null, false, null, null);
    }

    public void showPrePackagePcsProductDialog() {
        // Created lazily like the copy-weight popup, with base-paper visibility decided once.
        boolean isBasePaperDefine = SFUnionType.SCALE_UNION_ZKYT.equals(SFDeviceType.getCurrentDevice().unionType);
        if (popupPrePackagePcsProduct == null) {//支持手动输入重量
            popupPrePackagePcsProduct = new PopupPrePackagePcsProduct(context);
            popupPrePackagePcsProduct.setPopupGravity(Gravity.CENTER);
            popupPrePackagePcsProduct.initViews();
            popupPrePackagePcsProduct.setBasePaperVisible(isBasePaperDefine);
        }
        popupPrePackagePcsProduct.showInput(new PrePackageInputListener(BaseCustomViewModel.this, isBasePaperDefine));
    }

    public void showModifyProductView(final ModifyProductPopupInput.ModifyMode modifyMode) {
        // Always runs on the UI thread. Temporary and permanent price changes for "pcs" products
        // ask for a count first, and other modes go straight to their prompt. The fallback mode
        // opens the quantity prompt only for "pcs" products.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (modifyMode == ModifyProductPopupInput.ModifyMode.ModeHeavyProduct) {
                    modifyHeavyProductWeight();
                } else if (modifyMode == ModifyProductPopupInput.ModifyMode.ModeUnitPriceTemp) {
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
                    if ("pcs".equals(getCurrentMarketProductData().getPriceUnitDesA())) {
                        modifyPcsCount();
                    }
                }
            }
        });
    }

    public void showPreInputPcsCountDialog(ModifyProductPopupInput.ModifyMode modifyMode) {
        // The product and weight are captured now and passed to the listener, so the dialog acts
        // on the item shown when it opened.
        final MarketProductBean marketProductBean = getCurrentMarketProductData();
        final SFScaleWeightInfo weightInfo = getCurrentWeightData();
        sfPopupInput.showDecimalInput(new PcsCountInputListener(this, marketProductBean, weightInfo, modifyMode));
    }

    public void startScaleService() {
        // Starts seven services regardless of the settings. The rest follow the settings: the
        // product service, feature sync unless NOSYNC, LAN image and feedback sync, the edge
        // services with their cloud address, and the side-device service for a valid IP. The
        // server manager is registered and started last.
        App.getInstance().startService(new Intent(App.getInstance(), BackupService.class));
        App.getInstance().startService(new Intent(App.getInstance(), UpdateService.class));
        App.getInstance().startService(new Intent(App.getInstance(), UploadAppDataService.class));
        App.getInstance().startService(new Intent(App.getInstance(), MitatorFangTransferScaleService.class));
        App.getInstance().startService(new Intent(App.getInstance(), UploadProductInformationService.class));
        App.getInstance().startService(new Intent(App.getInstance(), UdpService.class));

        startProductService();


        if(SettingsConfig2.getInstance().getDataManagerSetting().getCloudServiceInterva() != SettingConfig2Emun.cloudServiceInterva.NOSYNC.getCode())
            App.getInstance().startService(new Intent(App.getInstance(), XbFeatureSyncService.class));


        App.getInstance().startService(new Intent(App.getInstance(), winsSyncFeatureImagesService.class));
        if(AppConfig.LanSyncSettings.isLanSyncImageAutomatic()){
            App.getInstance().startService(new Intent(App.getInstance(), ProductPictureSyncService.class));
        }
        if(AppConfig.LanSyncSettings.isLanSyncFeedbackAutomatic()){
            App.getInstance().startService(new Intent(App.getInstance(), FeatureAutoSyncService.class));
        }

        if(AppConfig.EdgeSettings.isUseCloud()){
            App.setCloudIp(AppConfig.EdgeSettings.getCloudIp());
            App.getInstance().startService(new Intent(App.getInstance(), EdgeProductService.class));
            App.getInstance().startService(new Intent(App.getInstance(), EdgeUpdateService.class));
        }

        String sideIpAddress = SettingsConfig2.getInstance().getSideDeviceSetting().getSideIpAddress();
        if(!FragmentNavigator.isEmpty(sideIpAddress)){
            if(FragmentNavigator.isIp(sideIpAddress)){
                MitaTorDevicesService.startDevicesService(App.getInstance(), sideIpAddress);
            }
        }
        serverManager.register();
        serverManager.start();
    }

    public void startTransferService() {
        // The listener is set first, then one protocol from the settings. On failure, a dialog
        // offers a retry that stops and restarts the transfer, which can show the same dialog
        // again.
        transferManager.setListener(transferListener);
        SFTransferParam sfTransferParam = new SFTransferParam();
        sfTransferParam.useDaHuaPlu = SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu();
        SFTransferProtocolType protocolTypeSetting = AppConfig.PriceSettings.getProductTransferProtocol2();
        sfTransferParam.protocolTypes.add(protocolTypeSetting);
        transferManager.setParam(sfTransferParam);

        SFTransferErrorCode sfTransferErrorCode = transferManager.startTransfer();
        if (sfTransferErrorCode != SFTransferErrorCode.SUCCESS) {
            AppMethods.logInfo("BaseCustomViewModel startTransferService failed " + "sfTransferErrorCode:" + sfTransferErrorCode);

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


    public void stopScaleService() {
        // The first four services are stopped without a check, the rest only when running, and the
        // product services last. Any exception ends the sequence and is logged.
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

    public void stopTransferService() {
        if (transferManager != null) transferManager.stopTransfer();
    }


    public void updatePrintInfo(MarketProductBean selectedBean, SFScaleWeightInfo sfWeightInfo) {
        // Refreshes every display field from one product and one weight: PLU, name, unit, unit
        // price, computed amount, net and scale weight, and tare in grams and in kg. The shared
        // object is then posted to the view.
        productInfo.remark = String.valueOf(selectedBean.getPluNo());
        productInfo.title = selectedBean.getNameTextA();
        productInfo.printerName = selectedBean.getPriceUnitDesA();
        productInfo.totalPriceFormat = AppMethods.formatPrice(selectedBean.getPriceYuan());

        double calcPrice = AppMethods.calcYuanPrice(sfWeightInfo, selectedBean);
        String calcPriceStr = AppMethods.formatPrice(calcPrice);
        productInfo.amountFormat =calcPriceStr;
        productInfo.netWeightFormat = FragmentNavigator.getWeightInfoMap(sfWeightInfo).get("weight");
        productInfo.weightUnit = FragmentNavigator.getWeightInfoMap(sfWeightInfo).get("weightUnit");
        productInfo.weightFormat = AppMethods.format3Decimals(sfWeightInfo.getScaleWeight());

        // tare weight in grams, rounded
        int tareGrams =(int) (sfWeightInfo.getTareWeight()*1000d + 0.5d);
        // For example, a tare of 0.0126 kg gives 12.6 + 0.5, truncated to 13.
        productInfo.quantityFormat = String.valueOf(tareGrams);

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

    public void updateProductInfoMarketProductBean(MarketProductBean selectedBean, SFScaleWeightInfo sfWeightInfo) {
        // Refreshes only the product part and the amount; a null weight shows "0.00".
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

    public void updateProductInfoUnitPrice(double unitPrice) {
        // Only the unit-price field changes before the object is posted again.
        productInfo.totalPriceFormat = AppMethods.formatPrice(unitPrice);
        getProductInfoUpdateMultiEvent().postValue(productInfo);
    }

    public void updateProductTotalPrice(double totalPrice) {
        productInfo.amountFormat = AppMethods.formatPrice(totalPrice);
        getProductInfoUpdateMultiEvent().postValue(productInfo);
    }

    public void updateProductWeightInfo(SFScaleWeightInfo sfWeightInfo, MarketProductBean selectedBean) {

        productInfo.netWeightFormat = FragmentNavigator.getWeightInfoMap(sfWeightInfo).get("weight");
        productInfo.weightUnit = FragmentNavigator.getWeightInfoMap(sfWeightInfo).get("weightUnit");
        productInfo.weightFormat = AppMethods.format3Decimals(sfWeightInfo.getScaleWeight());

        // tare weight in grams, rounded
        int tareGrams =(int) (sfWeightInfo.getTareWeight()*1000d + 0.5d);
        productInfo.quantityFormat = String.valueOf(tareGrams);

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
        // Uses postValue, so it can be called from any thread; null clears the tip.
        getUpdateAppTipsMultiEvent().postValue(msg);
    }

    public void uploadProductToMicroProgram(List<MarketProductBean> marketProductBeanList) {
        // Groups by PLU and sends one request per PLU through addCommodityReq(), which uses the
        // last bean of each group. Two beans for PLU 5 send only the later one. The upload's
        // result code is logged.
        if(CollectionUtils.isEmpty(marketProductBeanList)){
            return;
        }
        Map<Integer, List<MarketProductBean>> map = marketProductBeanList.stream().collect(Collectors.groupingBy(MarketProductBean::getPluNo));
        List commodityList = new ArrayList<>();
        map.forEach((pluNo, group) -> addCommodityReq(commodityList, pluNo, group));
        AppMethods.logInfo("recognize view model uploadProductToMicroProgram sfProductSyncErrorCode:" + productSyncManager.uploadProduct(commodityList));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DistributeImmediatelyOnceEvent event) {
        if (event.isOnceSyncNow) {
            doDistributeImmediateOnce();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DataAcquisitionEvent event) {
        // Builds a record whose value is a JSON object with versions, time, product number and the
        // event's value. On ProductCache.generalExecutor, earlier records with the same action
        // name are deleted before saving, so only the newest value per action is kept.
        if (event.upload) {
            DataAcquisitionBean dataAcquisitionBean = new DataAcquisitionBean();
            dataAcquisitionBean.setActionName(event.actionName);
            Map bodyMap = new HashMap();
            bodyMap.put("appVersion", AppMethods.getProductVersionString());
            bodyMap.put("version", "3.12.236");
            bodyMap.put("createTime", FragmentNavigator.getNowString("yyyy-MM-dd HH:mm:ss"));
            bodyMap.put("productNo", "32100");

            bodyMap.put("value", event.actionValue);
            dataAcquisitionBean.setActionValue(new Gson().toJson(bodyMap));
            dataAcquisitionBean.setActionExectueType(event.actionExecuteType);
            dataAcquisitionBean.setIsUpload(true);
            dataAcquisitionBean.setActionCreateTime(System.currentTimeMillis());
            dataAcquisitionBean.setProductN0("32100");
            dataAcquisitionBean.setLicense(SFMethods.getAuthLicenseNo(App.getInstance()));
            dataAcquisitionBean.setDeviceNo(ProductCache.deviceNo);
            dataAcquisitionBean.setAppVersion(AppMethods.getProductVersionString());
            Log.e("dataAcquisitionBean", new Gson().toJson(dataAcquisitionBean));
            ProductCache.generalExecutor.execute(() -> {
                dataAcquisitionDBController.deleteByActionName(event.actionName);
                dataAcquisitionDBController.save(dataAcquisitionBean);
            });
        }
    }

    public class WeightPrintStatus implements ProductPrintStatus {
        /**
         * Multi-product mode: the current item is validated, spoken and queued instead of printed.
         * The queue is printed by printMultiProductLabel().
         */
        @Override
        public void printProduct() {
            WeightPrinterBean printerBean = getWeightPrinterBean();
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
            // Posting the bean and the list-changed event lets the view show the queued items.
            getProductPrintMultiEvent().postValue(printerBean);
            // 需要刷新多标打印商品列表
            getQuickFunctionMultiProductListChangedSingleEvent().postValue(null);

        }
    }

    public class PrintStatusSelector implements ProductPrintStatus {
        /**
         * Holds one instance of each status and the last one selected. The select methods return
         * the selector so printProduct() can chain them, and stableWeightStatus is the starting
         * status.
         */
        public final ModifyPricePrintStatus modifyPriceStatus = new ModifyPricePrintStatus();
        public final PrePackagePrintStatus prePackageStatus = new PrePackagePrintStatus();
        public final WeightPrintStatus weightStatus = new WeightPrintStatus();
        public final HeavyProductPrintStatus heavyStatus = new HeavyProductPrintStatus();
        public final StableWeightPrintStatus stableWeightStatus = new StableWeightPrintStatus();
        public final PcsCountPrintStatus pcsCountStatus = new PcsCountPrintStatus();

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

        public PrintStatusSelector setStatus(ProductPrintStatus status) {
            // Only stores the status; nothing runs until printProduct().
            this.currentStatus = status;
            return this;
        }

        @Override
        public void printProduct() {
            currentStatus.printProduct();
        }
    }

    /**
     * One print path, chosen by PrintStatusSelector.
     */
    public interface ProductPrintStatus {
        void printProduct();
    }

    public class ModifyPricePrintStatus implements ProductPrintStatus {
        @Override
        public void printProduct() {
            // A pending temporary price comes first and clears tempModifyPriceFlag. Otherwise
            // permanent, then total, then discount is chosen, and with no mode set nothing
            // happens.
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
            // Needs a selected product. Products with priceUnitA 1 ask for a count; the others
            // wait for a stable weight and then print.
            if (AppMethods.isNameEmpty(mMarketProductBean)) {
                updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.please_select_a_pre_packaged_product), true, 1));
                return;
            }

            if (mMarketProductBean.getPriceUnitA() == 1) {
                showPrePackagePcsProductDialog();
            } else {
                updateTipsText(ReusableMessage.obtainWithType(AppMethods.getStringRes(R.string.weight_tips_pre_package_product_selected) + ":" + mMarketProductBean.getNameTextA(), true, 1));
                printAfterStableWeight();
            }
        }

        public void printAfterStableWeight() {
            // Waits 300 ms, then checks stability every 100 ms on the io scheduler, with the
            // keep-stable tip on the first check. With MAX_PAPER_COUNT 15 it gives up after 14
            // checks, about 1.7 s in all. It prints only if the weight is stable at the end, and
            // the limit is read once at the start.
            final int maxPaperCount = MAX_PAPER_COUNT;
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    int index = 0;
                    try {
                        Thread.sleep(300);
                    }catch (Exception e){
                    }
                    // mWeightInfo is read on every check, so a replaced weight object is seen.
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
                    emitter.onComplete();
                }
            }).subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.io())
                    .subscribe(new RxObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            if (mWeightInfo.isStable()) {
                                // printLabel() here runs on an io thread.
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

    public class StableWeightPrintStatus implements ProductPrintStatus {

        @Override
        public void printProduct() {
            // The same wait as printAfterStableWeight() without the initial 300 ms, so at most
            // about 1.4 s with 15. A weight that is already stable prints at once.
            final int maxPaperCount = MAX_PAPER_COUNT;
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    int index = 0;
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

    public boolean showInvalidPrintStatus(WeightPrinterBean printerBean) {
        // Checks in order and stops at the first failure: no product, an unstable weight, a weight
        // at or below minPrintWeight, no price, then a total above the configured maximum. "pcs"
        // products skip both weight checks. With minPrintWeight 20, a weight text of 0.015 is
        // refused because 0.015 ≤ 0.02.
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
        if (!"pcs".equals(printerBean.productBean.getPriceUnitDesA()) && FragmentNavigator.isNumeric(FragmentNavigator.toWeightMap(printerBean.weightInfo).get("weight")) &&
                Double.valueOf(FragmentNavigator.toWeightMap(printerBean.weightInfo).get("weight")) <= minPrintWeight / 1000f) {
            updateTipsText(
                    ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_less_min_print_weight) +
                            ", " + AppMethods.getStringRes(R.string.weight_tips_current_weight) + ":" + FragmentNavigator.toWeightMap(printerBean.weightInfo)
                            .get("weight") + FragmentNavigator.toWeightMap(printerBean.weightInfo).get("weightUnit") +
                            ", " + AppMethods.getStringRes(R.string.weight_tips_min_print_weight) + ":" + minPrintWeight + "g", true));
            return true;
        }
        // 判断是否存在有效单价
        if (printerBean.productBean.getPriceYuan() <= 0 && printerBean.getTotalPrice() <= 0) {
            // Refused only when both the unit price and the total are 0 or less, so a manual total
            // lets a product without a price print.
            updateTipsText(
                    ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_invalid_price) + ", " +
                                                   AppMethods.getStringRes(R.string.weight_tips_current_price) + ":" + printerBean.productBean.getPriceYuan(),
                                           true));
            return true;
        }

        // Going over the maximum amount shows a dialog rather than a tip.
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
     * 打印标签, 由子类实现
     */
    public abstract boolean doPrintLabel(WeightPrinterBean printerBean);

    /**
     * Hook for subclasses; empty here.
     */
    public void updateMarketProductUnit(MarketProductBean bean) {
    }

    /**
     * Called once per item by printMultiProductLabel(); empty here.
     */
    public void feedback(@NonNull WeightPrinterBean printerBean) {}
    public void feedbackException(@NonNull WeightPrinterBean printerBean) {}

    public void reRecognize() {}

    public void collectTransactionTask(@NonNull WeightPrinterBean printerBean,String localPicPath){}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread. Code 4097 shows the message briefly. Codes 65569 to 65571 stamp
        // the transfer time and show the message. Code 4099 logs and shows a scale-transfer error,
        // and other codes are ignored.
        switch (event.code) {
            case 4097:
                ToastUtil.showShortToast(event.message);
                break;
            case 65569:
            case 65570:
            case 65571:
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
        // Runs on a background thread; the empty check is made on the list's string form.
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
            doSyncMarketProductPrice(event.products);
            AppMethods.uploadElectronicPriceLabels(event.products,true);
        }
    }

    /**
     * 更新最新云数据, 可以只用于单价更新
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProductListUpdateEvent event) {
        // Background thread; LAN devices are synced only when the event's flag is set.
        if (FragmentNavigator.isEmptyText(event.products.toString())) {
            AppMethods.logInfo(String.format("BaseCustomViewModel onMessageEvent modify market product is empty:%s", event.products));
            return;
        }

        if (event.flag) {
            doSyncMarketProductPrice(event.products);
        }
    }

    /**
     * 清空待上传交易列表
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DeleteAllProductEvent event) {
        // Sticky; clears the pending mini-program list when tag is set.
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
        // Sticky, so every registration runs the last fetch again. The id must be numeric because
        // Long.valueOf parses it. The fetch uses ProductCache.saasClient, and a code-0 response
        // has its "labels" string parsed and saved as the label list.
        String labelsId = event.labelsId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //云平台登录，获取access_token
                    String access_token =
                            "" + ProductCache.saasClient.getToken("d0hZPSAeGRG9YZzmGAsQmC7MBJOpuBvVUKLNOLhAJPR6ePm0r4RZW2P1GHS6AmAKFrTPLboCTGeoV5IjDLOMQEH=").getAccess_token();
                    //实例化接口类
                    API mShopModel = RetrofitClient.getInstance().getRetrofit().create(API.class);
                    FreshSaasClient client = ProductCache.saasClient;

                    // The request uses the device serial number and the label set id.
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
                                        if (baseBean.getCode()==0){
                                            // The response data is serialised again with Gson and
                                            // reparsed to read "labels".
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
        syncProductToMicroProgram(event.product);
    }

}
