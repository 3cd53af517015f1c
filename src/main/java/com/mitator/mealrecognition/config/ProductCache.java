/*
 * Holds process-wide state as public static fields read and written across the app. This includes
 * concurrent lookup tables for products, add-on info, trace codes, pinyin and features, plus
 * flags, prices, status texts, the current activities, thread pools and cloud clients. Many fields
 * are extra names for one shared object rather than copies, so a change made through one name is
 * seen through all the others. The tables are final ConcurrentHashMaps that several threads can
 * use at once. The flags, numbers, strings and activity fields are plain non-final statics that
 * any code can reassign. setSaasClient points every client field at one client in a single call.
 */
package com.mitator.mealrecognition.config;

import android.app.Activity;

import com.mitator.mealrecognition.mvp.activity.ChuangXiangRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.CustomRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.ProductPinYin;
import com.mitator.mealrecognition.mvp.businessbean.TraceCodeBean;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.saas.fresh.sdk.FreshSaasClient;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 运行时的全局缓存：商品、附加信息、追溯码、拼音索引，提示文字，线程池和云端客户端
 */
public class ProductCache {

    // region 商品缓存
    /**
     * PLU(字符串) -> 商品。productMap 与 ProductMap 是同一个表
     */
    public static final ConcurrentHashMap<String, MarketProductBean> productMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, MarketProductBean> ProductMap = productMap;
    /**
     * 按商品编码的索引，传秤清空商品时一起清空
     */
    public static final ConcurrentHashMap<String, MarketProductBean> secondaryProductMap = new ConcurrentHashMap<>();
    /**
     * productPluMap and ProductIndex are the same table as secondaryProductMap. All three names
     * share one table, so a put or clear through any of them affects all three.
     */
    public static final ConcurrentHashMap<String, MarketProductBean> productPluMap = secondaryProductMap;
    public static final ConcurrentHashMap<String, MarketProductBean> ProductIndex = secondaryProductMap;
    /**
     * 附加信息号 -> 附加信息。accMap 与 accCache 是同一个表
     */
    public static final ConcurrentHashMap<Integer, AccBean> accMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Integer, AccBean> accCache = accMap;
    /**
     * 追溯号 -> 追溯码
     */
    public static final ConcurrentHashMap<Integer, TraceCodeBean> traceCodeMap = new ConcurrentHashMap<>();
    /**
     * 商品拼音 -> PLU
     */
    public static final ConcurrentHashMap<ProductPinYin, String> pinYinMap = new ConcurrentHashMap<>();
    /**
     * 商品名 -> 示例品名
     */
    public static final ConcurrentHashMap<String, String> sampleNameMap = new ConcurrentHashMap<>();
    /**
     * sampleCache is another name for sampleNameMap, not a separate cache.
     */
    public static final ConcurrentHashMap<String, String> sampleCache = sampleNameMap;
    /**
     * 商品编码 -> 特征
     */
    public static final ConcurrentHashMap<String, List<ProductFeature>> featureCache = new ConcurrentHashMap<>();
    // endregion

    // region 状态
    public static String deviceNo = "";
    /**
     * The strings start as "" rather than null, so callers can compare or append to them before
     * anything is assigned.
     */
    public static String appFlavor = "";
    public static boolean testDbEnabled = false;
    public static boolean testDbExists = false;
    /**
     * 传秤时先清空本地商品
     */
    public static boolean firstScaleSend = false;
    /**
     * 局域网自动同步中
     */
    public static boolean AutoSyncSettings = false;
    /**
     * This is a separate flag, not an alias: setting AutoSyncSettings does not change
     * isAutoSyncSettings, and the reverse is also true.
     */
    public static boolean isAutoSyncSettings = false;
    public static boolean modelUpdating = false;
    public static boolean roundDownToJiao = false;
    public static boolean priceMoveCheck = false;
    public static boolean cached = false;

    /**
     * These doubles start at 0.0 until some code assigns them.
     */
    public static double unitPriceOriginal;
    public static double unitPriceModified;
    public static double currentPriceYuan;
    public static double originalPriceYuan;
    public static double lastUnitPrice;
    public static double lastTotalPrice;

    public static String serviceStatus = "";
    public static String defaultTips = "";
    public static String defaultGlobalTips = "";
    public static String appTips = "";
    public static String tipsMessage = "";
    public static String tipText = "";
    public static String modelTips = "";
    public static String upgradeStatus = "";
    public static String statusText = "";
    public static String statusMessage = "";
    // endregion

    /**
     * 自动同步的开关
     */
    public static class AutoSyncSettings {
        /**
         * This is per-instance state, unrelated to the static boolean AutoSyncSettings above. The
         * two can share a name because Java keeps field names and type names apart.
         */
        public boolean enabled;
    }

    // region 当前界面
    public static Activity currentActivity;
    /**
     * This field and currentActivity are independent, so each must be assigned on its own. Both
     * stay null until set.
     */
    public static Activity activity;
    public static ExquisiteRecognizeActivity recognizeActivity;
    public static CustomRecognizeActivity customRecognizeActivity;
    // endregion

    // region 线程池
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * The eight names from threadPool to initExecutor all refer to the same four-thread pool as
     * executor. Work submitted under any of these names competes for those four threads, so a long
     * task sent to ioExecutor can hold up a task sent to initExecutor.
     */
    public static final ExecutorService threadPool = executor;
    public static final ExecutorService THREAD_POOL = executor;
    public static final ExecutorService generalExecutor = executor;
    public static final ExecutorService backgroundExecutor = executor;
    public static final ExecutorService workExecutor = executor;
    public static final ExecutorService taskExecutor = executor;
    public static final ExecutorService ioExecutor = executor;
    public static final ExecutorService initExecutor = executor;
    /**
     * This is a separate pool of three threads, so downloads do not take threads from executor.
     */
    public static final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
    /**
     * 单线程，保证顺序
     */
    public static final ExecutorService scaleExecutor = Executors.newSingleThreadExecutor();
    /**
     * dbExecutor, printExecutor, feedbackExecutor and productSyncExecutor are each their own
     * single-thread executor. Tasks run in the order they were submitted within one executor, but
     * run alongside tasks on the other executors.
     */
    public static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService printExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService feedbackExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService productSyncExecutor = Executors.newSingleThreadExecutor();
    // endregion

    // region 云端客户端：同一个客户端，在 setSaasClient 里一起赋值；freshEdgeClient 和 edgeProductApi 由 App.setCloudIp 换成边缘服务器的客户端
    public static FreshSaasClient freshSaasClient;
    /**
     * All client fields are null until setSaasClient is called.
     */
    public static FreshSaasClient saasClient;
    public static FreshSaasClient freshClient;
    public static FreshSaasClient freshEdgeClient;
    public static FreshSaasClient tokenService;
    public static FreshSaasClient tokenApi;
    public static FreshSaasClient productApi;
    public static FreshSaasClient imageService;
    public static FreshSaasClient productImageService;
    public static FreshSaasClient fileUploader;
    public static FreshSaasClient fileUploadService;
    public static FreshSaasClient appUpdateService;
    public static FreshSaasClient edgeProductApi;
    public static FreshSaasClient featureSyncManager;
    public static FreshSaasClient deviceService;

    /**
     * Assigns the same reference to all fifteen client fields. Calling it again also resets
     * freshEdgeClient and edgeProductApi to this client, so it must run before any code that
     * points those two at another client.
     */
    public static void setSaasClient(FreshSaasClient client) {
        freshSaasClient = client;
        saasClient = client;
        freshClient = client;
        freshEdgeClient = client;
        tokenService = client;
        tokenApi = client;
        productApi = client;
        imageService = client;
        productImageService = client;
        fileUploader = client;
        fileUploadService = client;
        appUpdateService = client;
        edgeProductApi = client;
        featureSyncManager = client;
        deviceService = client;
    }
    // endregion
}
