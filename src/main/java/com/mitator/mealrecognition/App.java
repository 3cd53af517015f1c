/*
 * Sets up the app in onCreate, in order: global context holders, crash handling, image loading,
 * settings, the database with its in-memory product caches, logging and networking. Its static
 * methods act as the app's shared entry points: they open and close the scale and printer from
 * saved settings, pick the main screen from the saved theme and scale brand, relaunch or exit, and
 * keep ProductCache's product map and pinyin index in step. Product search walks those maps rather
 * than the database, so it sees only what initDatabase and later saveProduct calls put there. The
 * paired begin and end methods switch ToastUtil's shared colours.
 */
package com.mitator.mealrecognition;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fensaza.common.AppContext;
import com.fensaza.common.ToastUtil;
import com.fensaza.config2.PathConstants;
import com.fensaza.cache.AccStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.cache.TraceCodeStore;
import com.fensaza.database.GreenDaoManager;
import com.fensaza.helper.CrashHandler;
import com.fensaza.helper.PinyinUtils;
import com.fensaza.network.RetrofitClient;
import com.fensaza.util3.Logger;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.ChuangXiangRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.CustomRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.CustomRecognizePortActivity;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.NonAIModeActivity;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.ProductPinYin;
import com.mitator.mealrecognition.mvp.businessbean.TraceCodeBean;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.config.FreshSaasClientConfig;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;
import com.mitator.scale.weight_printer.library.devices.SFUnionType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：初始化全局上下文、崩溃处理、数据库、配置、日志和网络；
 * 提供重启、主界面路由、秤和打印机、商品缓存与检索、提示样式等全局方法
 */
public class App extends Application {

    /**
     * Set in onCreate; every context helper below returns this field, so each returns null if
     * called before the Application is created.
     */
    public static App instance;

    /**
     * 授权状态已由启动页加载。未加载时打开的主界面会提示并重新走启动页
     */
    public static boolean authLoaded = false;

    /**
     * 设备已被远程解绑
     */
    public static boolean licenseBlocked = false;

    /**
     * 边缘服务器地址
     */
    public static String cloudIp;

    /**
     * 按当前语言配置生成的上下文，语言变化后重建
     */
    public Context localizedContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ToastUtil 的静态初始化需要它，必须最先执行
        AppContext.init(this);
        Utils.init(this);
        Fresco.initialize(this);
        CrashHandler.getInstance().init(this);
        initAppConfig();
        // Runs on the main thread during startup and reads every stored product, trace code and
        // extra record before onCreate returns.
        initDatabase();
        initLogger();
        initNetwork();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only cleared here; getLocalizedContext rebuilds it lazily on its next call.
        localizedContext = null;
    }

    // region 上下文
    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Application getApp() {
        return instance;
    }

    public Context getLocalizedContext() {
        if (localizedContext == null) {
            // createConfigurationContext returns a new Context whose resources follow the given
            // configuration, and the result is cached until onConfigurationChanged clears it.
            localizedContext = createConfigurationContext(getResources().getConfiguration());
        }
        return localizedContext;
    }
    // endregion

    // region 初始化
    public static void initAppConfig() {
        // 数据库、配置等目录都建在应用目录下，它要先存在
        FileUtils.createOrExistsDir(PathConstants.appDir);
        SettingsConfig2.getInstance();
        AppConfig.applySettings();
    }

    /**
     * 打开数据库，并把库里的商品、追溯码和附加信息读进内存缓存，检索和打标签都从缓存取
     */
    public static void initDatabase() {
        // GreenDAO is opened before the stores below read from it.
        GreenDaoManager.initGreenDao();
        // saveProduct also rewrites each product's pinyin entry, so after this loop the index
        // covers every stored product.
        for (MarketProductBean bean : MarketProductStore.getInstance().getAll()) {
            saveProduct(bean);
        }
        for (TraceCodeBean bean : TraceCodeStore.getInstance().getAll()) {
            // put replaces an earlier bean that has the same trace number.
            ProductCache.traceCodeMap.put(bean.getTraceNo(), bean);
        }
        for (AccBean bean : AccStore.getInstance().getAll()) {
            AppMethods.cacheAccBean(bean);
        }
    }

    public static void initNetwork() {
        // Called for the side effect of building the shared client now instead of on the first
        // request.
        RetrofitClient.getInstance();
    }

    public static void initLogger() {
        Logger.enabled = true;
        // Logs are printed and also written to files in the logs folder under
        // PathConstants.appDir.
        LogUtils.getConfig().setLogSwitch(true).setLog2FileSwitch(true).setDir(PathConstants.appDir + "logs/");
    }

    /**
     * 云端客户端（版本下载等），所有别名一起赋值
     */
    public static void initFreshClient() {
        FreshSaasClientConfig config = new FreshSaasClientConfig();
        // Uses the fixed SFFields.IP_MITATOR address, not cloudIp; setCloudIp builds the separate
        // edge client.
        config.setServerUrl(SFFields.IP_MITATOR);
        config.setConnectTimeOutInSeconds(15);
        ProductCache.setSaasClient(new FreshSaasClient(config));
    }

    /**
     * 边缘服务器地址变化时重建边缘客户端
     */
    public static void setCloudIp(String ip) {
        cloudIp = ip;
        FreshSaasClientConfig config = new FreshSaasClientConfig();
        config.setServerUrl(ip);
        config.setConnectTimeOutInSeconds(15);
        // One new client is assigned to both ProductCache fields, so code using either one talks
        // to the new address.
        ProductCache.freshEdgeClient = ProductCache.edgeProductApi = new FreshSaasClient(config);
    }

    /**
     * 重新读取保存的设置
     */
    public static void reloadSettings() {
        // Clearing the singleton makes the getInstance call in initAppConfig build a new settings
        // object, which applySettings then applies.
        SettingsConfig2.instance = null;
        initAppConfig();
    }
    // endregion

    // region 秤和打印机
    /**
     * 按当前设备型号和设置的秤串口、打印机串口打开秤和打印机
     */
    public static void initScale() {
        SettingsConfig2.WeightPrintSetting setting = SettingsConfig2.getInstance().getWeightPrintSetting();
        String serialPort = setting.getScaleSerialPort();
        SFScaleParam scaleParam = new SFScaleParam();
        // An empty port setting leaves the parameter's default port unchanged.
        if (!TextUtils.isEmpty(serialPort)) {
            scaleParam.serialPort = serialPort;
        }
        String printerPort = setting.getPrinterSerialPort();
        SFPrinterParam printerParam = new SFPrinterParam();
        if (!TextUtils.isEmpty(printerPort)) {
            printerParam.serialPort = printerPort;
        }
        // The brands chosen on the quick setup and print center pages pick the drivers; an unknown
        // brand keeps the device's own.
        SFDeviceType device = SFDeviceType.getCurrentDevice();
        SFScaleType scaleType = SettingConfig2Emun.getScaleTypeByName(setting.getScaleBrand());
        if (scaleType != SFScaleType.UNKNOW) {
            device.scaleType = scaleType;
            // The union type follows the chosen scale: UNION_RONGDA gives SCALE_UNION_RD_Y3L,
            // UNION_MEI_TUAN gives SCALE_UNION_MT, UNION_ZKYT gives SCALE_UNION_ZKYT, and any
            // other known brand sets NONE.
            device.unionType = scaleType == SFScaleType.UNION_RONGDA ? SFUnionType.SCALE_UNION_RD_Y3L
                    : scaleType == SFScaleType.UNION_MEI_TUAN ? SFUnionType.SCALE_UNION_MT
                    : scaleType == SFScaleType.UNION_ZKYT ? SFUnionType.SCALE_UNION_ZKYT : SFUnionType.NONE;
        }
        SFPrinterType printerType = SettingConfig2Emun.getPrinterTypeByName(setting.getPrinterBrand());
        if (printerType != SFPrinterType.UNKNOW) {
            device.printerType = printerType;
        }
        // initScale never closes an open device itself, which is why reloadPrinter calls
        // releaseScale first.
        SFScalePrinterManager.getInstance(getAppContext()).initDevice(device, scaleParam, printerParam);
    }

    public static void releaseScale() {
        SFScalePrinterManager.getInstance(getAppContext()).closeDevice();
    }

    /**
     * 打印机设置变化后重新打开设备
     */
    public static void reloadPrinter() {
        releaseScale();
        initScale();
    }

    /**
     * 秤服务启动后打开设备
     */
    public static void onScaleServiceStarted() {
        // Opens the device without closing it first, unlike reloadPrinter.
        initScale();
    }

    public static void releaseAppResources() {
        // Closes the scale and printer and releases nothing else.
        releaseScale();
    }

    /**
     * 主界面的 ViewModel 清理完毕
     */
    public static void finishViewModelClear() {
        ToastUtil.cancelToast();
    }
    // endregion

    // region 授权状态
    /**
     * 置为未加载时重新走启动页加载授权
     */
    public static void setAuthLoaded(boolean loaded) {
        // Passing false relaunches the app at once through restartApp(false) without ending the
        // process; passing true only records the flag.
        authLoaded = loaded;
        if (!loaded) {
            restartApp(false);
        }
    }

    /**
     * 设备被解绑后，重新走启动页检查授权
     */
    public static void setLicenseBlocked(boolean blocked) {
        licenseBlocked = blocked;
        // Unblocking does not relaunch; only blocking goes on to setAuthLoaded(false) and so to a
        // relaunch.
        if (blocked) {
            setAuthLoaded(false);
        }
    }
    // endregion

    // region 重启和退出
    /**
     * 重新打开启动页；killProcess 为 true 时同时结束进程（崩溃后）
     */
    public static void restartApp(boolean killProcess) {
        AppUtils.relaunchApp(killProcess);
    }

    /**
     * restart, relaunch and reloadModel all pass straight through to restartApp.
     */
    public static void restart(boolean killProcess) {
        restartApp(killProcess);
    }

    public static void relaunch(boolean killProcess) {
        restartApp(killProcess);
    }

    /**
     * 模型升级完成后重启以加载新模型
     */
    public static void reloadModel(boolean killProcess) {
        restartApp(killProcess);
    }

    public static void setModelUpgrading(boolean upgrading) {
        // Passing false clears the flag and relaunches at once; passing true only sets it.
        ProductCache.modelUpdating = upgrading;
        if (!upgrading) {
            reloadModel(false);
        }
    }

    public static void exitApp() {
        AppUtils.exitApp();
    }

    /**
     * 按保存的界面风格打开对应的主界面
     */
    public static void restartMainActivity(boolean clearTask) {
        Intent intent = new Intent(getAppContext(), getMainActivityClass());
        // NEW_TASK is required because the activity is started from the Application context, not
        // from an Activity; clearTask also clears the existing task so the chosen screen ends up
        // alone in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        getAppContext().startActivity(intent);
    }

    /**
     * 传统风格竖屏时用竖屏界面；精致风格配创祥秤时用创祥界面
     */
    public static Class<?> getMainActivityClass() {
        String style = SettingsConfig2.getInstance().getDisplaySetting().getAppThemeStyle();
        int code = SettingConfig2Emun.appStyle.getAppStyleCode(style);
        // The checks run in order: NonAIMode comes first, Traditional is next, and every other
        // style falls through to the scale brand, where any brand other than SCALE_CHUANGXIANG,
        // including an unknown one, opens ExquisiteRecognizeActivity.
        if (code == SettingConfig2Emun.appStyle.NonAIMode.getCode()) {
            return NonAIModeActivity.class;
        }
        if (code == SettingConfig2Emun.appStyle.Traditional.getCode()) {
            if (AppMethods.isPortrait(getAppContext().getResources())) {
                return CustomRecognizePortActivity.class;
            }
            return CustomRecognizeActivity.class;
        }
        String scaleBrand = SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand();
        if (SettingConfig2Emun.getScaleTypeByName(scaleBrand) == SFScaleType.SCALE_CHUANGXIANG) {
            return ChuangXiangRecognizeActivity.class;
        }
        return ExquisiteRecognizeActivity.class;
    }
    // endregion

    // region 商品缓存
    /**
     * 加入商品缓存，同时更新拼音索引
     */
    public static void saveProduct(MarketProductBean bean) {
        if (bean == null) {
            return;
        }
        // Keyed by the PLU as a string, so saving a product whose PLU is already cached replaces
        // the old bean.
        ProductCache.ProductMap.put(String.valueOf(bean.getPluNo()), bean);
        // Removing by PLU before adding keeps a single pinyin entry per product, whatever
        // ProductPinYin's equality is based on.
        removePinYin(bean.getPluNo());
        String name = bean.getNameTextA();
        ProductCache.pinYinMap.put(new ProductPinYin(bean.getPluNo(), name, PinyinUtils.toPinyin(name)), PinyinUtils.toPinyin(name));
    }

    public static void updateProduct(MarketProductBean bean) {
        saveProduct(bean);
    }

    public static void removeProduct(MarketProductBean bean) {
        if (bean == null) {
            return;
        }
        // Clears both the product and its pinyin entry; image files on disk are left untouched.
        ProductCache.ProductMap.remove(String.valueOf(bean.getPluNo()));
        removePinYin(bean.getPluNo());
    }

    /**
     * 删除商品的图片和拼音索引
     */
    public static void deleteProductPic(MarketProductBean bean) {
        if (bean == null) {
            return;
        }
        // The product stays in ProductMap, so searchByNumber still finds it, but with its pinyin
        // entry gone searchByText no longer does. FileUtils.delete removes the image path whether
        // it is a file or a folder.
        removePinYin(bean.getPluNo());
        FileUtils.delete(SFConstant.getImageDir() + bean.getPluNo());
    }

    public static String getSamplePicPath(MarketProductBean bean) {
        return AppMethods.getSamplePicPath(bean);
    }

    public static void setProductPinYinList(List<ProductPinYin> list) {
        ProductCache.pinYinMap.clear();
        for (ProductPinYin pinYin : list) {
            // A null pinyin is stored as an empty string, which searchByText treats as having no
            // pinyin, so such entries match by name only.
            ProductCache.pinYinMap.put(pinYin, pinYin.getPinyin() == null ? "" : pinYin.getPinyin());
        }
    }

    public static void removePinYin(int plu) {
        // Removal goes through the iterator, as needed when deleting during a walk, and every
        // entry with the PLU is removed, not just the first.
        Iterator<Map.Entry<ProductPinYin, String>> iterator = ProductCache.pinYinMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey().getPlu() == plu) {
                iterator.remove();
            }
        }
    }
    // endregion

    // region 商品检索
    /**
     * 检索前确认拼音索引已建立
     */
    public static void prepareSearch() {
        // The index is rebuilt only when it is completely empty; a partly filled index is used as
        // it stands.
        if (!ProductCache.pinYinMap.isEmpty()) {
            return;
        }
        for (MarketProductBean bean : ProductCache.ProductMap.values()) {
            String name = bean.getNameTextA();
            String pinyin = PinyinUtils.toPinyin(name);
            ProductCache.pinYinMap.put(new ProductPinYin(bean.getPluNo(), name, pinyin), pinyin);
        }
    }

    /**
     * beginSearch and resetSearchResult both simply run prepareSearch.
     */
    public static void beginSearch() {
        prepareSearch();
    }

    public static void resetSearchResult() {
        prepareSearch();
    }

    /**
     * 按 PLU 号检索，结果写入 result。fuzzy 为 true 时 PLU 包含输入即可，否则必须相等
     */
    public static void searchByNumber(String number, boolean fuzzy, List<MarketProductBean> result) {
        // result is cleared first, so the caller's list ends up holding only this search's
        // matches, and a product with PLU 0 is never returned.
        result.clear();
        for (MarketProductBean bean : ProductCache.ProductMap.values()) {
            if (bean.getPluNo() == 0) {
                continue;
            }
            String plu = String.valueOf(bean.getPluNo());
            // With fuzzy on, "12" matches PLUs 12, 112 and 1203, and with it off only 12; a fuzzy
            // search for an empty string matches every nonzero PLU, because every string contains
            // "".
            if (fuzzy ? plu.contains(number) : plu.equals(number)) {
                result.add(bean);
            }
        }
    }

    /**
     * An alias of searchByNumber.
     */
    public static void matchProducts(String number, boolean fuzzy, List<MarketProductBean> result) {
        searchByNumber(number, fuzzy, result);
    }

    /**
     * 按商品名或拼音检索，结果写入 result
     */
    public static void searchByText(String text, List<MarketProductBean> result) {
        result.clear();
        // Names are compared case-sensitively with the text as typed, while pinyin is lowercased
        // on both sides, so "PG" and "pg" give the same pinyin matches.
        String lower = text.toLowerCase();
        for (Map.Entry<ProductPinYin, String> entry : ProductCache.pinYinMap.entrySet()) {
            ProductPinYin pinYin = entry.getKey();
            boolean nameMatch = pinYin.getName() != null && pinYin.getName().contains(text);
            boolean pinyinMatch = !TextUtils.isEmpty(entry.getValue()) && entry.getValue().toLowerCase().contains(lower);
            if (!nameMatch && !pinyinMatch) {
                continue;
            }
            MarketProductBean bean = ProductCache.ProductMap.get(String.valueOf(pinYin.getPlu()));
            // Entries whose PLU is no longer in ProductMap are skipped, PLU 0 is left out as in
            // searchByNumber, and contains adds each bean only once; results follow pinYinMap's
            // iteration order.
            if (bean != null && bean.getPluNo() != 0 && !result.contains(bean)) {
                result.add(bean);
            }
        }
    }

    /**
     * searchByName, searchByLetter and searchProducts all run this same name-or-pinyin search.
     */
    public static void searchByName(String text, List<MarketProductBean> result) {
        searchByText(text, result);
    }

    public static void searchByLetter(String text, List<MarketProductBean> result) {
        searchByText(text, result);
    }

    public static void searchProducts(String text, List<MarketProductBean> result) {
        searchByText(text, result);
    }
    // endregion

    // region 提示样式：级别 1 为错误样式，级别 2 为警告样式，提示后恢复默认样式
    public static void applyErrorToastStyle() {
        // These static colours apply to every later toast until one of the reset methods runs, so
        // each begin call needs a matching end call.
        ToastUtil.backgroundColor = 0xFFE53935;
        ToastUtil.textColor = 0xFFFFFFFF;
    }

    public static void applyWarningToastStyle() {
        ToastUtil.backgroundColor = 0xFFFB8C00;
        ToastUtil.textColor = 0xFFFFFFFF;
    }

    public static void resetToastStyle() {
        ToastUtil.backgroundColor = 0x12000000;
        ToastUtil.textColor = 0x12000000;
    }

    /**
     * Each wrapper from here down calls exactly one of the three style methods above and shows
     * nothing itself, so the caller shows the toast between its begin and end calls.
     */
    public static void beginErrorToast() {
        applyErrorToastStyle();
    }

    public static void beginInfoToast() {
        applyWarningToastStyle();
    }

    public static void endToast() {
        resetToastStyle();
    }

    public static void beginTipLevel1() {
        applyErrorToastStyle();
    }

    public static void beginTipLevel2() {
        applyWarningToastStyle();
    }

    public static void endTip() {
        resetToastStyle();
    }

    public static void pauseAppTips() {
        applyErrorToastStyle();
    }

    public static void pauseAppTipsAlt() {
        applyWarningToastStyle();
    }

    public static void resumeAppTips() {
        resetToastStyle();
    }

    public static void playLiteSound() {
        applyErrorToastStyle();
    }

    public static void playOkSound() {
        applyWarningToastStyle();
    }

    public static void stopSound() {
        resetToastStyle();
    }

    public static void startLongAlert() {
        applyErrorToastStyle();
    }

    public static void startShortAlert() {
        applyWarningToastStyle();
    }

    public static void stopAlert() {
        resetToastStyle();
    }
    // endregion
}
