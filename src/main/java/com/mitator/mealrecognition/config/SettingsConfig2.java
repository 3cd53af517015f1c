/*
 * Keeps the app's settings in one Android SharedPreferences file and splits them into twelve
 * nested sections, each of which copies its group of keys into fields. getInstance builds one
 * shared SettingsConfig2 on first use and calls loadAll, which creates every section and has it
 * read its keys, falling back to defaults where a key is missing. Callers take a section through a
 * getter or one of the alias getters, then use its setters. A section's own setters assign the
 * field and then call that section's save, which writes all of the section's keys again, so
 * defaults become stored values the first time any setter of that section runs. Some sections
 * forward reads and writes to another section through the singleton, and AppDataSetting and
 * RecognizeSetting both store the same four rectangle keys.
 */
package com.mitator.mealrecognition.config;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.fensaza.config2.DiscountTags;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.product.ProductFlags;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.recognition.config.SFMethods;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The section fields are public and loadAll assigns them; a SettingsConfig2 made with new has only
 * null sections until loadAll runs on it, which is why callers go through getInstance.
 */
public class SettingsConfig2 {
    public StoreInfo storeInfo;
    public ProductsSetting productsSetting;
    public RecognizeSetting recognizeSetting;
    public HelperSetting helperSetting;
    public DisplaySetting displaySetting;
    public DataManagerSetting dataManagerSetting;
    public WeightPrintSetting weightPrintSetting;
    public AppDataSetting appDataSetting;
    public PrinterCenterSetting printerCenterSetting;
    public DMallSetting dMallSetting;
    public DatabaseConnectionSetting databaseConnectionSetting;
    public ProductLossConfigSetting productLossConfigSetting;

    /**
     * Static initialiser that runs when the class is first loaded, so App.getAppContext() must
     * already return a context by then. Mode 0 is Context.MODE_PRIVATE. All twelve sections read
     * and write this one file, so a key name used by two sections is shared between them; startX,
     * startY, endX and endY are shared this way by AppDataSetting and RecognizeSetting.
     */
    public static SharedPreferences preferences = App.getAppContext().getSharedPreferences("sp_settings_config", 0);
    /**
     * Written only inside the synchronized getInstance; it stays null until the first call and
     * then holds the same object for the rest of the process.
     */
    public static SettingsConfig2 instance;

    /**
     * Every section's load and save reach the file through this accessor, so they all work against
     * the same SharedPreferences object and see each other's writes at once.
     */
    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Lazy singleton guarded by the class lock, so two threads calling at the same moment cannot
     * both see null and build two objects. instance is assigned before loadAll runs, so a
     * getInstance call made while sections are still loading returns this same object, in which
     * sections later in loadAll's order are still null.
     */
    public synchronized static SettingsConfig2 getInstance() {
        if (instance == null) {
            instance = new SettingsConfig2();
            // If any section's load throws here, instance has already been assigned and keeps the
            // sections loaded so far; later calls find instance non-null and do not run loadAll
            // again.
            instance.loadAll();
        }
        return instance;
    }

    /**
     * These getters hand out the live section objects. Changes made through a section's setters
     * are saved right away, so callers do not need to call saveAll after a single change.
     */
    public ProductsSetting getProductsSetting() {
        return productsSetting;
    }

    public AppDataSetting getAppDataSetting() {
        return appDataSetting;
    }

    public DataManagerSetting getDataManagerSetting() {
        return dataManagerSetting;
    }

    public DisplaySetting getDisplaySetting() {
        return displaySetting;
    }

    public HelperSetting getHelperSetting() {
        return helperSetting;
    }

    public PrinterCenterSetting getPrinterCenterSetting() {
        return printerCenterSetting;
    }

    public ProductLossConfigSetting getProductLossConfigSetting() {
        return productLossConfigSetting;
    }

    public RecognizeSetting getRecognizeSetting() {
        return recognizeSetting;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public WeightPrintSetting getWeightPrintSetting() {
        return weightPrintSetting;
    }

    /**
     * Builds a new object for every section and loads it from preferences, replacing any section
     * held before. Calling it again throws away values set directly on fields without a save, and
     * references callers kept to the old section objects no longer match what these getters
     * return, although their setters still write the same keys.
     */
    public void loadAll() {
        storeInfo = new StoreInfo();
        storeInfo.load();

        productsSetting = new ProductsSetting();
        productsSetting.load();

        // RecognizeSetting loads before AppDataSetting, and both read startX, startY, endX and
        // endY from the same keys, so the two in-memory rectangle copies begin with equal values.
        recognizeSetting = new RecognizeSetting();
        // RecognizeSetting.load asks SFDeviceType for the current device to get the default
        // minimum weight, and FragmentNavigator decides which threshold key it reads, so both must
        // be ready when the singleton is first built.
        recognizeSetting.load();

        helperSetting = new HelperSetting();
        helperSetting.load();

        displaySetting = new DisplaySetting();
        displaySetting.load();

        dataManagerSetting = new DataManagerSetting();
        dataManagerSetting.load();

        // WeightPrintSetting.load also depends on SFDeviceType.getCurrentDevice and
        // FragmentNavigator.isNewVersion to pick its defaults and the key for the scale serial
        // port.
        weightPrintSetting = new WeightPrintSetting();
        weightPrintSetting.load();

        // AppDataSetting.load resolves several defaults from string resources through AppMethods,
        // so the defaults it stores depend on the locale active at first save.
        appDataSetting = new AppDataSetting();
        appDataSetting.load();

        printerCenterSetting = new PrinterCenterSetting();
        printerCenterSetting.load();

        dMallSetting = new DMallSetting();
        dMallSetting.load();

        databaseConnectionSetting = new DatabaseConnectionSetting();
        databaseConnectionSetting.load();

        productLossConfigSetting = new ProductLossConfigSetting();
        productLossConfigSetting.load();
    }

    public DMallSetting getDMallSetting() {
        return dMallSetting;
    }

    // Other names under which callers read the same sections.

    public WeightPrintSetting getDeviceConfig() {
        // getDeviceConfig, getDeviceSettings and getScaleConfig below are three names for the
        // weight-print section, the same object getWeightPrintSetting returns.
        return weightPrintSetting;
    }

    public WeightPrintSetting getDeviceSettings() {
        return weightPrintSetting;
    }

    public WeightPrintSetting getScaleConfig() {
        return weightPrintSetting;
    }

    /**
     * The display alias returns the same DisplaySetting object as getDisplaySetting.
     */
    public DisplaySetting getDisplayConfig() {
        return displaySetting;
    }

    /**
     * getFunctionConfig, getFunctionSettings, getTransferConfig and getBarcodeConfig all return
     * the helper section; barcodeBy500g is one of the values kept there.
     */
    public HelperSetting getFunctionConfig() {
        return helperSetting;
    }

    public HelperSetting getFunctionSettings() {
        return helperSetting;
    }

    public HelperSetting getTransferConfig() {
        return helperSetting;
    }

    /**
     * getLabelConfig and getLabelSettings return the printer-centre section, while getLabelSetting
     * in singular, further down, returns the weight-print section; the two names lead to different
     * objects.
     */
    public PrinterCenterSetting getLabelConfig() {
        return printerCenterSetting;
    }

    public PrinterCenterSetting getLabelSettings() {
        return printerCenterSetting;
    }

    /**
     * getPriceConfig, getPriceSettings, getProductConfig, getSettings and getSideDeviceSetting all
     * return the products section, which also holds sideIpAddress.
     */
    public ProductsSetting getPriceConfig() {
        return productsSetting;
    }

    public ProductsSetting getPriceSettings() {
        return productsSetting;
    }

    public ProductsSetting getProductConfig() {
        return productsSetting;
    }

    /**
     * Despite its general name, this returns only the products section, not the whole
     * configuration object.
     */
    public ProductsSetting getSettings() {
        return productsSetting;
    }

    /**
     * The selection alias returns the recognition section, where isAutomaticSelection is kept.
     */
    public RecognizeSetting getSelectionConfig() {
        return recognizeSetting;
    }

    public HelperSetting getBarcodeConfig() {
        return helperSetting;
    }

    /**
     * Returns the app-data section, which holds the stored account, address and key strings for
     * the electronic price label integrations.
     */
    public AppDataSetting getElectronicPriceSettings() {
        return appDataSetting;
    }

    /**
     * Returns the weight-print section, unlike getLabelConfig and getLabelSettings, which return
     * the printer-centre section.
     */
    public WeightPrintSetting getLabelSetting() {
        return weightPrintSetting;
    }

    public WeightPrintSetting getScaleSettings() {
        return weightPrintSetting;
    }

    public ProductsSetting getSideDeviceSetting() {
        return productsSetting;
    }

    /**
     * The sync alias returns the data-manager section, where LAN and cloud sync intervals and
     * states are kept.
     */
    public DataManagerSetting getSyncSetting() {
        return dataManagerSetting;
    }

    public StoreInfo getStoreConfig() {
        return storeInfo;
    }

    /**
     * Returns the app-data section, the same object as getAppDataSetting and
     * getElectronicPriceSettings.
     */
    public AppDataSetting getSystemSettings() {
        return appDataSetting;
    }

    /**
     * Returns the dMallSetting section, the same object as getDMallSetting.
     */
    public DMallSetting getXbSetting() {
        return dMallSetting;
    }

    /**
     * Calls save on every section; each save queues its keys with apply, so memory is updated at
     * once and the disk write happens in the background. Throws NullPointerException if run before
     * loadAll, because the sections are then null. The rectangle keys are written twice, by
     * RecognizeSetting and then AppDataSetting, so if the two copies ever differ the app-data
     * values are the ones left stored.
     */
    public void saveAll() {
        storeInfo.save();
        productsSetting.save();
        recognizeSetting.save();
        helperSetting.save();
        displaySetting.save();
        dataManagerSetting.save();
        weightPrintSetting.save();
        appDataSetting.save();
        printerCenterSetting.save();
        dMallSetting.save();
        databaseConnectionSetting.save();
        productLossConfigSetting.save();
    }

    /**
     * Holds the product-loss task switches, the number of days to keep transaction task data, and
     * a free-form config string under four keys. Every setter here writes all four keys again
     * through save.
     */
    public static class ProductLossConfigSetting implements Serializable {
        private String productLossConfig;
        private boolean transactionTaskEnabled;
        private boolean exceptionTaskEnabled;
        private int transactionTaskKeepDays;

        public String getProductLossConfig() {
            return productLossConfig;
        }

        /**
         * Storing null here lets save call putString with null, which removes the key; the next
         * load then reads the empty default. For example, setProductLossConfig(null) followed by
         * loadAll gives getProductLossConfig() == "".
         */
        public void setProductLossConfig(String productLossConfig) {
            this.productLossConfig = productLossConfig;
            save();
        }

        public boolean isTransactionTaskEnabled() {
            return transactionTaskEnabled;
        }

        public void setTransactionTaskEnabled(boolean transactionTaskEnabled) {
            this.transactionTaskEnabled = transactionTaskEnabled;
            save();
        }

        public boolean isExceptionTaskEnabled() {
            return exceptionTaskEnabled;
        }

        public void setExceptionTaskEnabled(boolean exceptionTaskEnabled) {
            this.exceptionTaskEnabled = exceptionTaskEnabled;
            save();
        }

        public int getTransactionTaskKeepDays() {
            return transactionTaskKeepDays;
        }

        /**
         * No range check: zero or negative day counts are stored and read back as given. The
         * default of 1 applies only while the key is absent.
         */
        public void setTransactionTaskKeepDays(int transactionTaskKeepDays) {
            this.transactionTaskKeepDays = transactionTaskKeepDays;
            save();
        }

        /**
         * Defaults when nothing is stored: empty config text, both tasks off, one day to keep.
         */
        public void load() {
            productLossConfig = getPreferences().getString("productLossConfig", "");
            exceptionTaskEnabled = getPreferences().getBoolean("exceptionTaskEnabled", false);
            transactionTaskEnabled = getPreferences().getBoolean("transactionTaskEnabled", false);
            transactionTaskKeepDays = getPreferences().getInt("transactionTaskKeepDays", 1);
        }

        /**
         * Four separate edit and apply pairs rather than one editor; each apply changes the
         * in-memory map at once, so a reader right after this sees the new values even before the
         * disk write finishes.
         */
        public void save() {
            getPreferences().edit().putString("productLossConfig", productLossConfig).apply();
            getPreferences().edit().putBoolean("exceptionTaskEnabled", exceptionTaskEnabled).apply();
            getPreferences().edit().putBoolean("transactionTaskEnabled", transactionTaskEnabled).apply();
            getPreferences().edit().putInt("transactionTaskKeepDays", transactionTaskKeepDays).apply();
        }
    }

    /**
     * 印刷机设置配置
     */
    public static class PrinterCenterSetting implements Serializable {
        // The label format flag is kept with the weight print settings.
        public void setLableFormat(Boolean lableFormat) {
            // Goes through getInstance, so it changes and saves the singleton's weight-print
            // section even when called on a PrinterCenterSetting that does not belong to the
            // singleton. This section has no matching getter; the value is read with
            // WeightPrintSetting.getLableFormat.
            SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(lableFormat);
        }

        private boolean hideOriginalPrice; //是否隐藏原价
        private boolean modifyAmountSupprimerLine;//是否抹掉改价下的横线
        /**
         * Kept as text and defaults to an empty string; this section does not parse it, so its
         * format is set by whoever reads it.
         */
        private String lableOffset;//标签的偏移量

        public boolean isHideOriginalPrice() {
            return hideOriginalPrice;
        }

        /**
         * Like every setter in this section, assigns and then saves all three keys, so storing one
         * flag also writes the current values of the other two.
         */
        public void setHideOriginalPrice(boolean hideOriginalPrice) {
            this.hideOriginalPrice = hideOriginalPrice;
            save();
        }

        public boolean isModifyAmountSupprimerLine() {
            return modifyAmountSupprimerLine;
        }

        public void setModifyAmountSupprimerLine(boolean modifyAmountSupprimerLine) {
            this.modifyAmountSupprimerLine = modifyAmountSupprimerLine;
            save();
        }

        public String getLableOffset() {
            return lableOffset;
        }

        public void setLableOffset(String lableOffset) {
            this.lableOffset = lableOffset;
            save();
        }

        /**
         * Defaults when nothing is stored: original price shown, the line under a changed amount
         * kept, and an empty label offset.
         */
        public void load() {
            hideOriginalPrice = getPreferences().getBoolean("hideOriginalPrice", false);
            modifyAmountSupprimerLine = getPreferences().getBoolean("modifyAmountSupprimerLine", false);
            lableOffset = getPreferences().getString("lableOffset", "");
        }

        /**
         * A null lableOffset removes its key through putString, so the next load falls back to the
         * empty default.
         */
        public void save() {
            getPreferences().edit().putBoolean("hideOriginalPrice", hideOriginalPrice).apply();
            getPreferences().edit().putBoolean("modifyAmountSupprimerLine", modifyAmountSupprimerLine).apply();
            getPreferences().edit().putString("lableOffset", lableOffset).apply();
        }
    }

    /**
     * The largest section: account, password, secret, store id and address strings for several
     * price label and product-loss integrations, update JSON, app language, scale legal text, a
     * token and a screen rectangle. Its rectangle setters also copy the value into
     * RecognizeSetting, which stores the same keys.
     */
    public static class AppDataSetting implements Serializable {
        private String xuLongElectPriceStoreId;       //电子价签店铺ID
        private String xuLongElectPriceAddress;       //电子价签地址
        private String updateLabelsTime;
        private String electronicUnit;                //电子价签的单位
        private String electronicYiJieTongAppId;
        private String electronicYiJieTongSecret;
        private String updateVersionBeanJson;            //后台获取的存储信息 json
        private String productVersionJson;            //后台获取的存储信息 json
        /**
         * A Boolean object, but save unboxes it for putBoolean, so setNextStartAppInstall must be
         * given a non-null value; load always fills it with a real value, false by default.
         */
        private Boolean nextStartAppInstall;
        private String appUseLanguage;

        /**
         * Defaults to true when no value is stored, unlike most other flags in this file.
         */
        private boolean contraction;
        /**
         * Rectangle coordinates stored under startX, startY, endX and endY, the same keys
         * RecognizeSetting uses for its copy; each defaults to 0, so an unset rectangle is empty
         * at the origin.
         */
        private int startX;
        private int startY;
        private int endX;
        private int endY;
        /**
         * Plain string with an empty default; this section only stores it and never checks or
         * refreshes it.
         */
        private String token;
        private String division;
        /**
         * minimumCapacity, maximumCapacity and division are free text that WeightPrintSetting
         * hands out through its forwarding getters.
         */
        private String minimumCapacity;
        private String maximumCapacity;
        private String electPriceLabelBrand;                        //电子价签品牌
        private String electPriceLabelParamSYId;    //双益电子价签ID参数
        private String electPriceLabelParamSYKey;   //双益电子价签加密Key参数
        private String electPriceLabelParamHSCustomCode;//HS电子价签客户编码参数
        private String electPriceLabelParamHSStoreCode;//HS电子价签门店编码参数
        private String electPriceLabelParamHSAuth;  //HS电子价签授权码参数
        private String electronicPriceLabelParamHSIp;
        private String productLossLabelBrand;
        private String productLossBrandMaoLinkParamIP;
        private String productLossBrandMaoLinkParamType;
        private String productLossBrandMaoLinkParamLicense;
        private String productLossLabelOnvifBrandUserName;
        private String productLossLabelOnvifBrandUserPassword;
        /**
         * Defaults to false; the setter saves the whole section, so the flag survives restarts
         * until set back.
         */
        private boolean isResetScalePrinterListener = false;
        private String productLossMitaTorCameraInfo;
        /**
         * Integer mode read with a default of 0; values are stored as given with no range check.
         */
        private int productLossUSBCameraOpenType;
        private String productLossUSBCameraId;
        private String electPriceZhiKongStoreId;//电子价签智控店铺id
        private String electPriceZhiKongUser;
        private String electPriceZhiKongAccount;//电子价签智控账号
        private String electPriceZhiKongPassword;//电子价签智控密码
        private String electronicERetailAddress;//电子价签e零售地址
        private String electronicERetailStoreId;//电子价签e零售店铺id
        private String electronicERetailAccount;//电子价签e零售账号
        private String electronicERetailPassword;//电子价签e零售密码
        /**
         * A Boolean object that save unboxes for putBoolean, so callers must pass non-null values
         * to setSendDataToSecondScreen.
         */
        private Boolean isSendDataToSecondScreen;
        private String electronicXiaoFeiAddress;//电子价签xiaofei地址
        private String electronicXiaoFeiAccount;//电子价签xiaofei账号
        private String electronicXiaoFeiPassword;//电子价签xiaofei密码
        private String electronicXiaoFeiBranchNo;
        private String electronicXiaoFeiSid;
        private String electronicXiaoFeiVersion;
        private String electronicYingTaiStoreCode;
        private String electronicYingTaiSecret;

        /**
         * Returns the stored language name; when nothing is stored, load supplies the name of
         * SettingConfig2Emun.translateLanguage.SIMPLIFIED_CHINESE. The setter is further down, at
         * setAppUseLanguage.
         */
        public String getAppUseLanguage() {
            return appUseLanguage;
        }

        public String getElectronicYingTaiStoreCode() {
            return electronicYingTaiStoreCode;
        }

        public void setElectronicYingTaiStoreCode(String electronicYingTaiStoreCode) {
            this.electronicYingTaiStoreCode = electronicYingTaiStoreCode;
            save();
        }

        public String getElectronicYingTaiSecret() {
            return electronicYingTaiSecret;
        }

        public void setElectronicYingTaiSecret(String electronicYingTaiSecret) {
            this.electronicYingTaiSecret = electronicYingTaiSecret;
            save();
        }

        public String getElectronicXiaoFeiSid() {
            return electronicXiaoFeiSid;
        }

        public void setElectronicXiaoFeiSid(String electronicXiaoFeiSid) {
            this.electronicXiaoFeiSid = electronicXiaoFeiSid;
            save();
        }

        public String getElectronicXiaoFeiVersion() {
            return electronicXiaoFeiVersion;
        }

        public void setElectronicXiaoFeiVersion(String electronicXiaoFeiVersion) {
            this.electronicXiaoFeiVersion = electronicXiaoFeiVersion;
            save();
        }

        public String getDivision() {
            return division;
        }

        public void setDivision(String division) {
            this.division = division;
            save();
        }

        public Boolean getNextStartAppInstall() {
            return nextStartAppInstall;
        }

        public void setNextStartAppInstall(Boolean nextStartAppInstall) {
            this.nextStartAppInstall = nextStartAppInstall;
            save();
        }

        /**
         * Holds JSON text as stored; this getter does not parse it, and an empty string means
         * nothing has been stored yet.
         */
        public String getUpdateVersionBeanJson() {
            return updateVersionBeanJson;
        }

        public String getMinimumCapacity() {
            return minimumCapacity;
        }

        public void setMinimumCapacity(String minimumCapacity) {
            this.minimumCapacity = minimumCapacity;
            save();
        }

        public String getMaximumCapacity() {
            return maximumCapacity;
        }

        public void setMaximumCapacity(String maximumCapacity) {
            this.maximumCapacity = maximumCapacity;
            save();
        }

        public void setUpdateVersionBeanJson(String updateVersionBeanJson) {
            this.updateVersionBeanJson = updateVersionBeanJson;
            save();
        }

        /**
         * JSON text kept as is, with an empty default like updateVersionBeanJson; parsing is left
         * to callers.
         */
        public String getProductVersionJson() {
            return productVersionJson;
        }

        public void setProductVersionJson(String productVersionJson) {
            this.productVersionJson = productVersionJson;
            save();
        }

        public String getUpdateLabelsTime() {
            return updateLabelsTime;
        }

        public void setUpdateLabelsTime(String updateLabelsTime) {
            this.updateLabelsTime = updateLabelsTime;
            save();
        }

        public String getElectronicYiJieTongAppId() {
            return electronicYiJieTongAppId;
        }

        public void setElectronicYiJieTongAppId(String electronicYiJieTongAppId) {
            this.electronicYiJieTongAppId = electronicYiJieTongAppId;
            save();
        }

        public String getElectronicYiJieTongSecret() {
            return electronicYiJieTongSecret;
        }

        public void setElectronicYiJieTongSecret(String electronicYiJieTongSecret) {
            this.electronicYiJieTongSecret = electronicYiJieTongSecret;
            save();
        }

        public String getXuLongElectPriceStoreId() {
            return xuLongElectPriceStoreId;
        }

        public void setXuLongElectPriceStoreId(String xuLongElectPriceStoreId) {
            this.xuLongElectPriceStoreId = xuLongElectPriceStoreId;
            save();
        }

        public String getXuLongElectPriceAddress() {
            return xuLongElectPriceAddress;
        }

        public void setXuLongElectPriceAddress(String xuLongElectPriceAddress) {
            this.xuLongElectPriceAddress = xuLongElectPriceAddress;
            save();
        }

        public String getElectronicUnit() {
            return electronicUnit;
        }

        public void setElectronicUnit(String electronicUnit) {
            this.electronicUnit = electronicUnit;
            save();
        }

        /**
         * Reads the in-memory flag, which load sets to true when no value is stored.
         */
        public boolean isContraction() {
            return contraction;
        }

        public void setContraction(boolean contraction) {
            this.contraction = contraction;
            save();
        }

        public int getStartX() {
            return startX;
        }

        /**
         * Each rectangle setter here keeps both in-memory copies in step and saves once.
         */
        public void setStartX(int startX) {
            this.startX = startX;
            // Assigns RecognizeSetting's private field directly, which Java allows between classes
            // nested in the same outer class, instead of calling its setter, so only this
            // section's save runs. Because both sections store the rectangle under the key startX,
            // that single save also updates what RecognizeSetting will load. Example:
            // setStartX(120) leaves both getters returning 120 and the key holding 120.
            SettingsConfig2.getInstance().getRecognizeSetting().startX = startX;
            save();
        }

        public int getEndX() {
            return endX;
        }

        public void setEndX(int endX) {
            this.endX = endX;
            // Same mirroring as setStartX for the right edge: the value goes into both objects and
            // is stored once under endX.
            SettingsConfig2.getInstance().getRecognizeSetting().endX = endX;
            save();
        }

        public int getStartY() {
            return startY;
        }

        public void setStartY(int startY) {
            this.startY = startY;
            // Mirrors the top edge into RecognizeSetting; with startY 40 and endY 300, both
            // sections afterwards report a height of 260.
            SettingsConfig2.getInstance().getRecognizeSetting().startY = startY;
            save();
        }

        public int getEndY() {
            return endY;
        }

        public void setEndY(int endY) {
            this.endY = endY;
            // Completes the rectangle mirroring for the bottom edge; the call goes through
            // getInstance, so the singleton's recognition section is updated even if this
            // AppDataSetting is a different object.
            SettingsConfig2.getInstance().getRecognizeSetting().endY = endY;
            save();
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
            save();
        }

        public String getElectPriceLabelBrand() {
            return electPriceLabelBrand;
        }

        public void setElectPriceLabelBrand(String electPriceLabelBrand) {
            this.electPriceLabelBrand = electPriceLabelBrand;
            save();
        }

        public String getElectPriceLabelParamSYId() {
            return electPriceLabelParamSYId;
        }

        public void setElectPriceLabelParamSYId(String electPriceLabelParamSYId) {
            this.electPriceLabelParamSYId = electPriceLabelParamSYId;
            save();
        }

        public String getElectPriceLabelParamSYKey() {
            return electPriceLabelParamSYKey;
        }

        public void setElectPriceLabelParamSYKey(String electPriceLabelParamSYKey) {
            this.electPriceLabelParamSYKey = electPriceLabelParamSYKey;
            save();
        }

        public String getElectPriceLabelParamHSCustomCode() {
            return electPriceLabelParamHSCustomCode;
        }

        public void setElectPriceLabelParamHSCustomCode(String electPriceLabelParamHSCustomCode) {
            this.electPriceLabelParamHSCustomCode = electPriceLabelParamHSCustomCode;
            save();
        }

        public String getElectPriceLabelParamHSStoreCode() {
            return electPriceLabelParamHSStoreCode;
        }

        public void setElectPriceLabelParamHSStoreCode(String electPriceLabelParamHSStoreCode) {
            this.electPriceLabelParamHSStoreCode = electPriceLabelParamHSStoreCode;
            save();
        }

        public String getElectPriceLabelParamHSAuth() {
            return electPriceLabelParamHSAuth;
        }

        public void setElectPriceLabelParamHSAuth(String electPriceLabelParamHSAuth) {
            this.electPriceLabelParamHSAuth = electPriceLabelParamHSAuth;
            save();
        }

        public String getElectronicPriceLabelParamHSIp() {
            return electronicPriceLabelParamHSIp;
        }

        public void setElectronicPriceLabelParamHSIp(String electronicPriceLabelParamHSIp) {
            this.electronicPriceLabelParamHSIp = electronicPriceLabelParamHSIp;
            save();
        }

        public String getProductLossLabelBrand() {
            return productLossLabelBrand;
        }

        public void setProductLossLabelBrand(String productLossLabelBrand) {
            this.productLossLabelBrand = productLossLabelBrand;
            save();
        }

        public String getProductLossBrandMaoLinkParamIP() {
            return productLossBrandMaoLinkParamIP;
        }

        public void setProductLossBrandMaoLinkParamIP(String productLossBrandMaoLinkParamIP) {
            this.productLossBrandMaoLinkParamIP = productLossBrandMaoLinkParamIP;
            save();
        }

        public String getProductLossBrandMaoLinkParamType() {
            return productLossBrandMaoLinkParamType;
        }

        public void setProductLossBrandMaoLinkParamType(String productLossBrandMaoLinkParamType) {
            this.productLossBrandMaoLinkParamType = productLossBrandMaoLinkParamType;
            save();
        }

        public String getProductLossBrandMaoLinkParamLicense() {
            return productLossBrandMaoLinkParamLicense;
        }

        public void setProductLossBrandMaoLinkParamLicense(String productLossBrandMaoLinkParamLicense) {
            this.productLossBrandMaoLinkParamLicense = productLossBrandMaoLinkParamLicense;
            save();
        }

        public String getProductLossLabelOnvifBrandUserName() {
            return productLossLabelOnvifBrandUserName;
        }

        public void setProductLossLabelOnvifBrandUserName(String productLossLabelOnvifBrandUserName) {
            this.productLossLabelOnvifBrandUserName = productLossLabelOnvifBrandUserName;
            save();
        }

        public String getProductLossLabelOnvifBrandUserPassword() {
            return productLossLabelOnvifBrandUserPassword;
        }

        public void setProductLossLabelOnvifBrandUserPassword(String productLossLabelOnvifBrandUserPassword) {
            this.productLossLabelOnvifBrandUserPassword = productLossLabelOnvifBrandUserPassword;
            save();
        }

        public boolean isResetScalePrinterListener() {
            return isResetScalePrinterListener;
        }

        /**
         * The field name starts with "is" while the setter drops it; the stored key keeps the full
         * field name isResetScalePrinterListener.
         */
        public void setResetScalePrinterListener(boolean resetScalePrinterListener) {
            isResetScalePrinterListener = resetScalePrinterListener;
            save();
        }

        public String getProductLossMitaTorCameraInfo() {
            return productLossMitaTorCameraInfo;
        }

        public void setProductLossMitaTorCameraInfo(String productLossMitaTorCameraInfo) {
            this.productLossMitaTorCameraInfo = productLossMitaTorCameraInfo;
            save();
        }

        public int getProductLossUSBCameraOpenType() {
            return productLossUSBCameraOpenType;
        }

        public void setProductLossUSBCameraOpenType(int productLossUSBCameraOpenType) {
            this.productLossUSBCameraOpenType = productLossUSBCameraOpenType;
            save();
        }

        public String getProductLossUSBCameraId() {
            return productLossUSBCameraId;
        }

        public void setProductLossUSBCameraId(String productLossUSBCameraId) {
            this.productLossUSBCameraId = productLossUSBCameraId;
            save();
        }

        public String getElectPriceZhiKongStoreId() {
            return electPriceZhiKongStoreId;
        }

        public void setElectPriceZhiKongStoreId(String electPriceZhiKongStoreId) {
            this.electPriceZhiKongStoreId = electPriceZhiKongStoreId;
            save();
        }

        public String getElectPriceZhiKongUser() {
            return electPriceZhiKongUser;
        }

        public void setElectPriceZhiKongUser(String electPriceZhiKongUser) {
            this.electPriceZhiKongUser = electPriceZhiKongUser;
            save();
        }

        public String getElectPriceZhiKongAccount() {
            return electPriceZhiKongAccount;
        }

        public void setElectPriceZhiKongAccount(String electPriceZhiKongAccount) {
            this.electPriceZhiKongAccount = electPriceZhiKongAccount;
            save();
        }

        public String getElectPriceZhiKongPassword() {
            return electPriceZhiKongPassword;
        }

        public void setElectPriceZhiKongPassword(String electPriceZhiKongPassword) {
            this.electPriceZhiKongPassword = electPriceZhiKongPassword;
            save();
        }

        public String getElectronicERetailAddress() {
            return electronicERetailAddress;
        }

        public void setElectronicERetailAddress(String electronicERetailAddress) {
            this.electronicERetailAddress = electronicERetailAddress;
            save();
        }

        public String getElectronicERetailStoreId() {
            return electronicERetailStoreId;
        }

        public void setElectronicERetailStoreId(String electronicERetailStoreId) {
            this.electronicERetailStoreId = electronicERetailStoreId;
            save();
        }

        public String getElectronicERetailAccount() {
            return electronicERetailAccount;
        }

        public void setElectronicERetailAccount(String electronicERetailAccount) {
            this.electronicERetailAccount = electronicERetailAccount;
            save();
        }

        public String getElectronicERetailPassword() {
            return electronicERetailPassword;
        }

        public void setElectronicERetailPassword(String electronicERetailPassword) {
            this.electronicERetailPassword = electronicERetailPassword;
            save();
        }

        public Boolean getSendDataToSecondScreen() {
            return isSendDataToSecondScreen;
        }

        /**
         * The stored key is isSendDataToSecondScreen; the Boolean is unboxed in save, so null is
         * not an allowed argument here.
         */
        public void setSendDataToSecondScreen(Boolean sendDataToSecondScreen) {
            isSendDataToSecondScreen = sendDataToSecondScreen;
            save();
        }

        public String getElectronicXiaoFeiAddress() {
            return electronicXiaoFeiAddress;
        }

        public void setElectronicXiaoFeiAddress(String electronicXiaoFeiAddress) {
            this.electronicXiaoFeiAddress = electronicXiaoFeiAddress;
            save();
        }

        public String getElectronicXiaoFeiAccount() {
            return electronicXiaoFeiAccount;
        }

        public void setElectronicXiaoFeiAccount(String electronicXiaoFeiAccount) {
            this.electronicXiaoFeiAccount = electronicXiaoFeiAccount;
            save();
        }

        public String getElectronicXiaoFeiPassword() {
            return electronicXiaoFeiPassword;
        }

        public void setElectronicXiaoFeiPassword(String electronicXiaoFeiPassword) {
            this.electronicXiaoFeiPassword = electronicXiaoFeiPassword;
            save();
        }

        public String getElectronicXiaoFeiBranchNo() {
            return electronicXiaoFeiBranchNo;
        }

        public void setElectronicXiaoFeiBranchNo(String electronicXiaoFeiBranchNo) {
            this.electronicXiaoFeiBranchNo = electronicXiaoFeiBranchNo;
            save();
        }

        /**
         * Not a stored setting: it asks SFMethods for the licensed store name with the app context
         * on every call, so it has no setter, no key, and no value from load.
         */
        public String getLicenseStoreName() {
            return SFMethods.getAuthStoreName(App.getAppContext());
        }

        /**
         * Stored under appUseLanguage; this section only records the name and does not itself
         * switch the app's locale.
         */
        public void setAppUseLanguage(String appUseLanguage) {
            this.appUseLanguage = appUseLanguage;
            save();
        }

        /**
         * Reads each key with a default, and the default stays in effect only until the first save
         * of this section, after which every key holds a real stored value.
         */
        public void load() {
            xuLongElectPriceStoreId = getPreferences().getString("xuLongElectPriceStoreId", "");
            // Defaults to a fixed host-and-port string, used only while no address has been
            // stored.
            xuLongElectPriceAddress = getPreferences().getString("xuLongElectPriceAddress", "192.168.10.10:10800");
            updateLabelsTime = getPreferences().getString("updateLabelsTime", "");
            // The unit defaults to "kg" when nothing is stored.
            electronicUnit = getPreferences().getString("electronicUnit", "kg");
            nextStartAppInstall = getPreferences().getBoolean("nextStartAppInstall", false);
            // The default is the name string of an enum entry, not a resource, so it does not
            // depend on the active locale.
            appUseLanguage = getPreferences().getString("appUseLanguage", SettingConfig2Emun.translateLanguage.SIMPLIFIED_CHINESE.getName());
            updateVersionBeanJson = getPreferences().getString("updateVersionBeanJson", "");
            productVersionJson = getPreferences().getString("productVersionJson", "");
            electronicYiJieTongAppId = getPreferences().getString("electronicYiJieTongAppId", "");
            electronicYiJieTongSecret = getPreferences().getString("electronicYiJieTongSecret", "");
            isResetScalePrinterListener = getPreferences().getBoolean("isResetScalePrinterListener", false);
            // Defaults to true, unlike the rest of the flags loaded here.
            contraction = getPreferences().getBoolean("contraction", true);
            // These four keys are read the same way by RecognizeSetting.load, so both sections
            // start from the same stored rectangle.
            startX = getPreferences().getInt("startX", 0);
            endX = getPreferences().getInt("endX", 0);
            startY = getPreferences().getInt("startY", 0);
            endY = getPreferences().getInt("endY", 0);
            token = getPreferences().getString("token", "");

            // The three scale texts default to fixed literals, which are stored on first save and
            // can then be changed through the setters.
            division = getPreferences().getString("division", "e=d=2/5g");
            minimumCapacity = getPreferences().getString("minimumCapacity", "Min 40g");
            maximumCapacity = getPreferences().getString("maximumCapacity", "Max 6/15kg");
            // The default is the localized "none" brand resource, so the text stored on first save
            // depends on the locale active then, and a later compare against the same resource
            // under another locale would see different text.
            electPriceLabelBrand = getPreferences().getString("electPriceLabelBrand", AppMethods.getStringRes(R.string.electronic_price_label_brand_none));
            electPriceLabelParamSYId = getPreferences().getString("electPriceLabelParamSYId", "");
            electPriceLabelParamSYKey = getPreferences().getString("electPriceLabelParamSYKey", "");
            electPriceLabelParamHSCustomCode = getPreferences().getString("electPriceLabelParamHSCustomCode", "");
            electPriceLabelParamHSStoreCode = getPreferences().getString("electPriceLabelParamHSStoreCode", "");
            electPriceLabelParamHSAuth = getPreferences().getString("electPriceLabelParamHSAuth", "");
            // Defaults to a fixed endpoint string, used only while the key is absent.
            electronicPriceLabelParamHSIp = getPreferences().getString("electronicPriceLabelParamHSIp", "https://allstar-integration.hanshow.com/prismart/integration");
            // Like the price label brand, the default is a localized resource string, so the
            // stored text depends on the locale at first save.
            productLossLabelBrand = getPreferences().getString("productLossLabelBrand", AppMethods.getStringRes(R.string.product_loss_label_brand_none));
            productLossBrandMaoLinkParamIP = getPreferences().getString("productLossBrandMaoLinkParamIP", "192.168.7.254");
            // Another localized default, read through AppMethods.getStringRes, and stored as plain
            // text on first save.
            productLossBrandMaoLinkParamType = getPreferences().getString("productLossBrandMaoLinkParamType", AppMethods.getStringRes(R.string.product_loss_maolink_type_71));
            productLossBrandMaoLinkParamLicense = getPreferences().getString("productLossBrandMaoLinkParamLicense", "ABC123456789");
            productLossLabelOnvifBrandUserName = getPreferences().getString("productLossLabelOnvifBrandUserName", "");
            productLossLabelOnvifBrandUserPassword = getPreferences().getString("productLossLabelOnvifBrandUserPassword", "");
            productLossUSBCameraId = getPreferences().getString("productLossUSBCameraId", "");
            productLossMitaTorCameraInfo = getPreferences().getString("productLossMitaTorCameraInfo", "");
            // Integer default 0; values are stored as given with no range check.
            productLossUSBCameraOpenType = getPreferences().getInt("productLossUSBCameraOpenType", 0);
            electPriceZhiKongUser = getPreferences().getString("electPriceZhiKongUser","");
            electPriceZhiKongStoreId = getPreferences().getString("electPriceZhiKongStoreId","");
            // Fixed default address, used until a value is saved.
            electronicERetailAddress = getPreferences().getString("electronicERetailAddress","http://203.0.113.10:5014/");
            electPriceZhiKongAccount = getPreferences().getString("electPriceZhiKongAccount","");
            electPriceZhiKongPassword= getPreferences().getString("electPriceZhiKongPassword","");
            electronicERetailStoreId = getPreferences().getString("electronicERetailStoreId","");
            electronicERetailAccount = getPreferences().getString("electronicERetailAccount","");
            electronicERetailPassword = getPreferences().getString("electronicERetailPassword","");
            isSendDataToSecondScreen = getPreferences().getBoolean("isSendDataToSecondScreen",false);
            // Fixed default address, used until a value is saved.
            electronicXiaoFeiAddress = getPreferences().getString("electronicXiaoFeiAddress","203.0.113.11:80");
            electronicXiaoFeiAccount = getPreferences().getString("electronicXiaoFeiAccount","");
            electronicXiaoFeiPassword= getPreferences().getString("electronicXiaoFeiPassword","");
            electronicXiaoFeiBranchNo = getPreferences().getString("electronicXiaoFeiBranchNo","");
            // Sid and version default to fixed numeric strings and are kept as text, not parsed
            // here.
            electronicXiaoFeiSid = getPreferences().getString("electronicXiaoFeiSid","34");
            electronicXiaoFeiVersion = getPreferences().getString("electronicXiaoFeiVersion","26");
            electronicYingTaiStoreCode = getPreferences().getString("electronicYingTaiStoreCode","");
            electronicYingTaiSecret = getPreferences().getString("electronicYingTaiSecret","");
        }

        /**
         * Writes every key of the section, in an order that differs from load, which does not
         * matter because each key is its own edit. Null strings remove their keys, so the next
         * load brings back the defaults; the two Boolean objects are unboxed and must be non-null.
         */
        public void save() {
            getPreferences().edit().putString("xuLongElectPriceAddress", xuLongElectPriceAddress).apply();
            getPreferences().edit().putString("xuLongElectPriceStoreId", xuLongElectPriceStoreId).apply();
            getPreferences().edit().putString("electronicYingTaiStoreCode", electronicYingTaiStoreCode).apply();
            getPreferences().edit().putString("electronicYingTaiSecret", electronicYingTaiSecret).apply();
            getPreferences().edit().putString("electronicUnit", electronicUnit).apply();
            getPreferences().edit().putString("electronicYiJieTongAppId", electronicYiJieTongAppId).apply();
            getPreferences().edit().putString("electronicYiJieTongSecret", electronicYiJieTongSecret).apply();
            getPreferences().edit().putString("updateVersionBeanJson", updateVersionBeanJson).apply();
            getPreferences().edit().putString("productVersionJson", productVersionJson).apply();
            getPreferences().edit().putString("updateLabelsTime", updateLabelsTime).apply();
            getPreferences().edit().putBoolean("isResetScalePrinterListener", isResetScalePrinterListener).apply();
            getPreferences().edit().putBoolean("nextStartAppInstall", nextStartAppInstall).apply();
            getPreferences().edit().putString("appUseLanguage", appUseLanguage).apply();
            getPreferences().edit().putBoolean("contraction", contraction).apply();
            getPreferences().edit().putInt("startX", startX).apply();
            getPreferences().edit().putInt("endX", endX).apply();
            getPreferences().edit().putInt("startY", startY).apply();
            getPreferences().edit().putInt("endY", endY).apply();
            getPreferences().edit().putString("token", token).apply();
            getPreferences().edit().putString("electPriceZhiKongStoreId",electPriceZhiKongStoreId).apply();
            getPreferences().edit().putString("electronicERetailAddress",electronicERetailAddress).apply();
            getPreferences().edit().putString("electPriceZhiKongAccount",electPriceZhiKongAccount).apply();
            getPreferences().edit().putString("electPriceZhiKongPassword",electPriceZhiKongPassword).apply();
            getPreferences().edit().putString("electronicERetailStoreId",electronicERetailStoreId).apply();
            getPreferences().edit().putBoolean("isSendDataToSecondScreen",isSendDataToSecondScreen).apply();
            getPreferences().edit().putString("electronicERetailAccount",electronicERetailAccount).apply();
            getPreferences().edit().putString("electronicERetailPassword",electronicERetailPassword).apply();
            getPreferences().edit().putString("electPriceZhiKongUser",electPriceZhiKongUser).apply();
            getPreferences().edit().putString("division", division).apply();
            getPreferences().edit().putString("minimumCapacity", minimumCapacity).apply();
            getPreferences().edit().putString("maximumCapacity", maximumCapacity).apply();
            getPreferences().edit().putString("electPriceLabelBrand", electPriceLabelBrand).apply();
            getPreferences().edit().putString("electPriceLabelParamSYId", electPriceLabelParamSYId).apply();
            getPreferences().edit().putString("electPriceLabelParamSYKey", electPriceLabelParamSYKey).apply();
            getPreferences().edit().putString("electPriceLabelParamHSCustomCode", electPriceLabelParamHSCustomCode).apply();
            getPreferences().edit().putString("electPriceLabelParamHSStoreCode", electPriceLabelParamHSStoreCode).apply();
            getPreferences().edit().putString("electPriceLabelParamHSAuth", electPriceLabelParamHSAuth).apply();
            getPreferences().edit().putString("electronicPriceLabelParamHSIp", electronicPriceLabelParamHSIp).apply();
            getPreferences().edit().putString("productLossLabelBrand", productLossLabelBrand).apply();
            getPreferences().edit().putString("productLossBrandMaoLinkParamIP", productLossBrandMaoLinkParamIP).apply();
            getPreferences().edit().putString("productLossBrandMaoLinkParamType", productLossBrandMaoLinkParamType).apply();
            getPreferences().edit().putString("productLossBrandMaoLinkParamLicense", productLossBrandMaoLinkParamLicense).apply();
            getPreferences().edit().putString("productLossLabelOnvifBrandUserName", productLossLabelOnvifBrandUserName).apply();
            getPreferences().edit().putString("productLossLabelOnvifBrandUserPassword", productLossLabelOnvifBrandUserPassword).apply();
            getPreferences().edit().putString("productLossUSBCameraId", productLossUSBCameraId).apply();
            getPreferences().edit().putString("productLossMitaTorCameraInfo", productLossMitaTorCameraInfo).apply();
            getPreferences().edit().putInt("productLossUSBCameraOpenType", productLossUSBCameraOpenType).apply();
            getPreferences().edit().putString("electronicXiaoFeiAddress",electronicXiaoFeiAddress).apply();
            getPreferences().edit().putString("electronicXiaoFeiAccount",electronicXiaoFeiAccount).apply();
            getPreferences().edit().putString("electronicXiaoFeiPassword",electronicXiaoFeiPassword).apply();
            getPreferences().edit().putString("electronicXiaoFeiBranchNo",electronicXiaoFeiBranchNo).apply();
            getPreferences().edit().putString("electronicXiaoFeiSid",electronicXiaoFeiSid).apply();
            getPreferences().edit().putString("electronicXiaoFeiVersion",electronicXiaoFeiVersion).apply();
        }
    }

    /**
     * 辅助功能配置
     */
    public static class HelperSetting implements Serializable {
        /**
         * Every Boolean flag here is unboxed by putBoolean in save and every Float limit by
         * putFloat, so after load all of them are non-null, and setters in this section must not
         * be given null.
         */
        private String lockScreenPassword; //禁止操作退出时操作的窗口口输入的密码
        private boolean isLockScreen;
        /**
         * cashRegisterModeType defaults to true, while cashRegisterMode defaults to false.
         */
        private Boolean cashRegisterModeType;
        private Boolean cashRegisterMode;
        private Boolean shelfLifeMethod;
        private Boolean isQuickLearning;
        private Boolean reserveProductScaleStatus;
        private Boolean toledoChangePriceFlag;
        private Boolean toledoBPlusFlag;
        private Boolean productTareAction;
        private Boolean prepackageAction;
        private Boolean overWeightProductAction;
        private Boolean multiProductByOneQcodeAction;
        private Boolean permanentlyChangePriceAction;
        private Boolean tempChangePriceAction;
        private Boolean isCollection;
        private Boolean isOpenTempProduct;
        /**
         * Stored as plain text with an empty default; this section does no checking or hashing of
         * it.
         */
        private String userPassword;
        private Boolean autoOpenPlugin;
        private Boolean isProductHorizontalLayout;
        private Boolean tempStopRecognize;
        private Boolean permissionManagement; //权限管理
        private Boolean recognizePageShowProductEnableWhenRightClick;

        /**
         * Plain int defaulting to 1, stored as given with no range check.
         */
        private int permissionType;
        private Boolean copyTheWeightMeasurementProductLabel;
        private Boolean voiceBrodcastProductName;
        private Boolean voiceBrodcastProductWeight;
        private Boolean voiceBrodcastProductAmount;
        private Boolean voiceBrodcastClickAddProduct;
        private Boolean voiceBackground;
        /**
         * The user and admin permission strings default to the JSON produced by a new ProductFlags
         * when no value is stored.
         */
        private String permissionManagementUser;
        private String permissionManagementAdmin;
        private String staticIP;
        private Boolean allowChangePrices;//商品可修改价格
        private Boolean useDaHuaPlu;
        private Boolean setZeroAndClearTare;//归零并去皮
        private Boolean communicateWithMicroProgram;
        private Boolean isShowCustomUnit;//是否显示商品自定义单位
        private Boolean quickSwitchingWeightAndPcs;
        private Boolean modifyAmountAction;//改价
        private Boolean searchingOptimize;//优化搜索的准确性
        private Boolean isMultiProductByOneQcodeNormallyOpen;
        /**
         * Float limits loaded with defaults: minPriceDiscount 5, lowPricePrompt 0, lowWeightPrompt
         * 0 and maxAmountLimit 1000.
         */
        private Float minPriceDiscount; //最低价折扣
        private Float lowPricePrompt; //低价格提示
        private Float lowWeightPrompt; //低重量提示
        private Float maxAmountLimit; //商品金额限制
        private Boolean priceDiscountAction; //打折
        private Boolean barcodeBy500g;

        public Boolean getAllowChangePrices() {
            return allowChangePrices;
        }

        public void setAllowChangePrices(Boolean allowChangePrices) {
            this.allowChangePrices = allowChangePrices;
            save();
        }

        public Boolean getUseDaHuaPlu() {
            return useDaHuaPlu;
        }

        public void setUseDaHuaPlu(Boolean useDaHuaPlu) {
            this.useDaHuaPlu = useDaHuaPlu;
            save();
        }

        public Boolean getSetZeroAndClearTare() {
            return setZeroAndClearTare;
        }

        public void setSetZeroAndClearTare(Boolean setZeroAndClearTare) {
            this.setZeroAndClearTare = setZeroAndClearTare;
            save();
        }

        public Boolean getCommunicateWithMicroProgram() {
            return communicateWithMicroProgram;
        }

        public void setCommunicateWithMicroProgram(Boolean communicateWithMicroProgram) {
            this.communicateWithMicroProgram = communicateWithMicroProgram;
            save();
        }

        public Boolean getIsShowCustomUnit() {
            return isShowCustomUnit;
        }

        public void setIsShowCustomUnit(Boolean isShowCustomUnit) {
            this.isShowCustomUnit = isShowCustomUnit;
            save();
        }

        public Boolean getQuickSwitchingWeightAndPcs() {
            return quickSwitchingWeightAndPcs;
        }

        public void setQuickSwitchingWeightAndPcs(Boolean quickSwitchingWeightAndPcs) {
            this.quickSwitchingWeightAndPcs = quickSwitchingWeightAndPcs;
            save();
        }

        /**
         * Defaults to true in load, so recognition starts out paused until this is set to false
         * and saved.
         */
        public void setTempStopRecognize(Boolean tempStopRecognize) {
            this.tempStopRecognize = tempStopRecognize;
            save();
        }

        /**
         * Defaults to true in load; the setter stores the new value with the rest of the section.
         */
        public void setAutoOpenPlugin(Boolean autoOpenPlugin) {
            this.autoOpenPlugin = autoOpenPlugin;
            save();
        }

        public Boolean getAutoOpenPlugin() {
            return autoOpenPlugin;
        }

        public Boolean getTempChangePriceAction() {
            return tempChangePriceAction;
        }

        public String getLockScreenPassword() {
            return lockScreenPassword;
        }

        /**
         * Stored as plain text under lockScreenPassword with an empty default; it is saved with
         * the section like any other key.
         */
        public void setLockScreenPassword(String lockScreenPassword) {
            this.lockScreenPassword = lockScreenPassword;
            save();
        }

        public boolean isLockScreen() {
            return isLockScreen;
        }

        public void setLockScreen(boolean lockScreen) {
            isLockScreen = lockScreen;
            save();
        }

        public Boolean getModifyAmountAction() {
            return modifyAmountAction;
        }

        public void setModifyAmountAction(Boolean modifyAmountAction) {
            this.modifyAmountAction = modifyAmountAction;
            save();
        }

        public Boolean getPriceDiscountAction() {
            return priceDiscountAction;
        }

        public void setPriceDiscountAction(Boolean priceDiscountAction) {
            this.priceDiscountAction = priceDiscountAction;
            save();
        }

        public void setTempChangePriceAction(Boolean tempChangePriceAction) {
            this.tempChangePriceAction = tempChangePriceAction;
            save();
        }

        public Boolean getMultiProductByOneQcodeAction() {
            return multiProductByOneQcodeAction;
        }

        public void setMultiProductByOneQcodeAction(Boolean multiProductByOneQcodeAction) {
            this.multiProductByOneQcodeAction = multiProductByOneQcodeAction;
            save();
        }

        public Boolean getPermanentlyChangePriceAction() {
            return permanentlyChangePriceAction;
        }

        public void setPermanentlyChangePriceAction(Boolean permanentlyChangePriceAction) {
            this.permanentlyChangePriceAction = permanentlyChangePriceAction;
            save();
        }

        public Boolean getToledoBPlusFlag() {
            return toledoBPlusFlag;
        }

        public void setToledoBPlusFlag(Boolean toledoBPlusFlag) {
            this.toledoBPlusFlag = toledoBPlusFlag;
            save();
        }

        public Boolean getToledoChangePriceFlag() {
            return toledoChangePriceFlag;
        }

        public void setToledoChangePriceFlag(Boolean toledoChangePriceFlag) {
            this.toledoChangePriceFlag = toledoChangePriceFlag;
            save();
        }

        public Boolean getCashRegisterMode() {
            return cashRegisterMode;
        }

        public void setCashRegisterMode(Boolean cashRegisterMode) {
            this.cashRegisterMode = cashRegisterMode;
            save();
        }

        public Boolean getMultiProductByOneQcodeNormallyOpen() {
            return isMultiProductByOneQcodeNormallyOpen;
        }

        public void setMultiProductByOneQcodeNormallyOpen(Boolean multiProductByOneQcodeNormallyOpen) {
            isMultiProductByOneQcodeNormallyOpen = multiProductByOneQcodeNormallyOpen;
            save();
        }

        public Boolean getShelfLifeMethod() {
            return shelfLifeMethod;
        }

        public void setShelfLifeMethod(Boolean shelfLifeMethod) {
            this.shelfLifeMethod = shelfLifeMethod;
            save();
        }

        public String getStaticIP() {
            return staticIP;
        }

        public void setStaticIP(String staticIP) {
            this.staticIP = staticIP;
            save();
        }

        public String getPermissionManagementUser() {
            return permissionManagementUser;
        }

        public void setPermissionManagementUser(String permissionManagementUser) {
            this.permissionManagementUser = permissionManagementUser;
            save();
        }

        public String getPermissionManagementAdmin() {
            return permissionManagementAdmin;
        }

        public void setPermissionManagementAdmin(String permissionManagementAdmin) {
            this.permissionManagementAdmin = permissionManagementAdmin;
            save();
        }

        public Boolean getRecognizePageShowProductEnableWhenRightClick() {
            return recognizePageShowProductEnableWhenRightClick;
        }

        public void setRecognizePageShowProductEnableWhenRightClick(Boolean recognizePageShowProductEnableWhenRightClick) {
            this.recognizePageShowProductEnableWhenRightClick = recognizePageShowProductEnableWhenRightClick;
            save();
        }

        public int getPermissionType() {
            return permissionType;
        }

        public void setPermissionType(int permissionType) {
            this.permissionType = permissionType;
            save();
        }

        public Boolean getPermissionManagement() {
            return permissionManagement;
        }

        public void setPermissionManagement(Boolean permissionManagement) {
            this.permissionManagement = permissionManagement;
            save();
        }

        public Boolean getVoiceBackground() {
            return voiceBackground;
        }

        public void setVoiceBackground(Boolean voiceBackground) {
            this.voiceBackground = voiceBackground;
            save();
        }

        public Boolean getVoiceBrodcastClickAddProduct() {
            return voiceBrodcastClickAddProduct;
        }

        public void setVoiceBrodcastClickAddProduct(Boolean voiceBrodcastClickAddProduct) {
            this.voiceBrodcastClickAddProduct = voiceBrodcastClickAddProduct;
            save();
        }

        public Boolean getVoiceBrodcastProductAmount() {
            return voiceBrodcastProductAmount;
        }

        public void setVoiceBrodcastProductAmount(Boolean voiceBrodcastProductAmount) {
            this.voiceBrodcastProductAmount = voiceBrodcastProductAmount;
            save();
        }

        public Boolean getVoiceBrodcastProductWeight() {
            return voiceBrodcastProductWeight;
        }

        public void setVoiceBrodcastProductWeight(Boolean voiceBrodcastProductWeight) {
            this.voiceBrodcastProductWeight = voiceBrodcastProductWeight;
            save();
        }

        public Boolean getVoiceBrodcastProductName() {
            return voiceBrodcastProductName;
        }

        public void setVoiceBrodcastProductName(Boolean voiceBrodcastProductName) {
            this.voiceBrodcastProductName = voiceBrodcastProductName;
            save();
        }

        public Boolean getCopyTheWeightMeasurementProductLabel() {
            return copyTheWeightMeasurementProductLabel;
        }

        /**
         * The parameter name differs from the field, but the value goes into
         * copyTheWeightMeasurementProductLabel and its key of the same name.
         */
        public void setCopyTheWeightMeasurementProductLabel(Boolean copyTheWeightMaintainingProductLabel) {
            this.copyTheWeightMeasurementProductLabel = copyTheWeightMaintainingProductLabel;
            save();
        }

        public Boolean getOpenTempProduct() {
            return isOpenTempProduct;
        }

        public void setOpenTempProduct(Boolean openTempProduct) {
            isOpenTempProduct = openTempProduct;
            save();
        }

        public Boolean getCollection() {
            return isCollection;
        }

        public void setCollection(Boolean collection) {
            isCollection = collection;
            save();
        }

        public String getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
            save();
        }

        public Boolean getProductHorizontalLayout() {
            return isProductHorizontalLayout;
        }

        public void setProductHorizontalLayout(Boolean productHorizontalLayout) {
            isProductHorizontalLayout = productHorizontalLayout;
            save();
        }

        public Boolean getTempStopRecognize() {
            return tempStopRecognize;
        }

        public Boolean getQuickLearning() {
            return isQuickLearning;
        }

        public void setQuickLearning(Boolean quickLearning) {
            isQuickLearning = quickLearning;
            save();
        }

        public Boolean getReserveProductScaleStatus() {
            return reserveProductScaleStatus;
        }

        public void setReserveProductScaleStatus(Boolean reserveProductScaleStatus) {
            this.reserveProductScaleStatus = reserveProductScaleStatus;
            save();
        }

        public Boolean getCashRegisterModeType() {
            return cashRegisterModeType;
        }

        public void setCashRegisterModeType(Boolean cashRegisterModeType) {
            this.cashRegisterModeType = cashRegisterModeType;
            save();
        }

        public Boolean getProductTareAction() {
            return productTareAction;
        }

        public void setProductTareAction(Boolean productTareAction) {
            this.productTareAction = productTareAction;
            save();
        }

        public Boolean getPrepackageAction() {
            return prepackageAction;
        }

        public void setPrepackageAction(Boolean prepackageAction) {
            this.prepackageAction = prepackageAction;
            save();
        }

        public Boolean getOverWeightProductAction() {
            return overWeightProductAction;
        }

        public void setOverWeightProductAction(Boolean overWeightProductAction) {
            this.overWeightProductAction = overWeightProductAction;
            save();
        }

        public Boolean getSearchingOptimize() {
            return searchingOptimize;
        }

        public void setSearchingOptimize(Boolean searchingOptimize) {
            this.searchingOptimize = searchingOptimize;
            save();
        }

        public Float getMinPriceDiscount() {
            return minPriceDiscount;
        }

        /**
         * No range check: any Float, including negatives, is stored; null cannot be stored because
         * save unboxes it for putFloat.
         */
        public void setMinPriceDiscount(Float minPriceDiscount) {
            this.minPriceDiscount = minPriceDiscount;
            save();
        }

        public Float getLowPricePrompt() {
            return lowPricePrompt;
        }

        public void setLowPricePrompt(Float lowPricePrompt) {
            this.lowPricePrompt = lowPricePrompt;
            save();
        }

        public Float getLowWeightPrompt() {
            return lowWeightPrompt;
        }

        public void setLowWeightPrompt(Float lowWeightPrompt) {
            this.lowWeightPrompt = lowWeightPrompt;
            save();
        }

        public Float getMaxAmountLimit() {
            return maxAmountLimit;
        }

        /**
         * Stored as given; the default of 1000 applies only while the key is missing.
         */
        public void setMaxAmountLimit(Float maxAmountLimit) {
            this.maxAmountLimit = maxAmountLimit;
            save();
        }

        public Boolean getBarcodeBy500g() {
            return barcodeBy500g;
        }

        public void setBarcodeBy500g(Boolean barcodeBy500g) {
            this.barcodeBy500g = barcodeBy500g;
            save();
        }

        /**
         * Each key is read with a default; after the first save of this section those defaults are
         * no longer used, because every key then holds a stored value.
         */
        public void load() {
            lockScreenPassword = getPreferences().getString("lockScreenPassword", "");
            isLockScreen = getPreferences().getBoolean("isLockScreen", false);
            // Defaults to true, while cashRegisterMode below defaults to false.
            cashRegisterModeType = getPreferences().getBoolean("cashRegisterModeType", true);
            cashRegisterMode = getPreferences().getBoolean("cashRegisterMode", false);
            shelfLifeMethod = getPreferences().getBoolean("shelfLifeMethod", false);
            // Defaults to true when no value is stored.
            reserveProductScaleStatus = getPreferences().getBoolean("reserveProductScaleStatus", true);
            isQuickLearning = getPreferences().getBoolean("isQuickLearning", false);
            isCollection = getPreferences().getBoolean("isCollection", false);
            isOpenTempProduct = getPreferences().getBoolean("isOpenTempProduct", false);
            // autoOpenPlugin and tempStopRecognize default to true when nothing is stored.
            autoOpenPlugin = getPreferences().getBoolean("autoOpenPlugin", true);
            isProductHorizontalLayout = getPreferences().getBoolean("isProductHorizontalLayout", false);
            tempStopRecognize = getPreferences().getBoolean("tempStopRecognize", true);
            voiceBrodcastProductName = getPreferences().getBoolean("voiceBrodcastProductName", true);//语音播报商品名称
            voiceBrodcastProductWeight = getPreferences().getBoolean("voiceBrodcastProductWeight", false);//语音播报商品重量
            voiceBrodcastProductAmount = getPreferences().getBoolean("voiceBrodcastProductAmount", false);//语音播报商品金额
            voiceBrodcastClickAddProduct = getPreferences().getBoolean("voiceBrodcastClickAddProduct", false);//语音播报点击添加商品
            voiceBackground = getPreferences().getBoolean("voiceBackground", false);//语音播报背景音
            copyTheWeightMeasurementProductLabel = getPreferences().getBoolean("copyTheWeightMeasurementProductLabel", false);//维称商品复制标签
            allowChangePrices = getPreferences().getBoolean("allowChangePrices", false);//商品可修改价格
            useDaHuaPlu = getPreferences().getBoolean("useDaHuaPlu", false);
            setZeroAndClearTare = getPreferences().getBoolean("setZeroAndClearTare", false);
            isShowCustomUnit = getPreferences().getBoolean("isShowCustomUnit", false);
            communicateWithMicroProgram = getPreferences().getBoolean("communicateWithMicroProgram", false);
            toledoChangePriceFlag = getPreferences().getBoolean("toledoChangePriceFlag", false);
            toledoBPlusFlag = getPreferences().getBoolean("toledoBPlusFlag", false);
            searchingOptimize = getPreferences().getBoolean("searchingOptimize", false);
            barcodeBy500g = getPreferences().getBoolean("barcodeBy500g", false);
            // Float defaults: a minimum discount of 5, no low-price or low-weight prompt (0), and
            // an amount limit of 1000.
            minPriceDiscount = getPreferences().getFloat("minPriceDiscount", 5f);
            // Int default 1 for the permission type.
            permissionType = getPreferences().getInt("permissionType", 1);
            lowPricePrompt  = getPreferences().getFloat("lowPricePrompt", 0f);
            lowWeightPrompt = getPreferences().getFloat("lowWeightPrompt", 0f);
            maxAmountLimit = getPreferences().getFloat("maxAmountLimit", 1000f);

            // The default is built by calling toJsonString on a new ProductFlags at each load, so
            // it follows whatever ProductFlags produces then, until a value is saved.
            permissionManagementAdmin = getPreferences().getString("permissionManagementAdmin", new ProductFlags().toJsonString());
            permissionManagementUser = getPreferences().getString("permissionManagementUser", new ProductFlags().toJsonString());
            userPassword = getPreferences().getString("userPassword", "");
            staticIP = getPreferences().getString("staticIP", "");
            // Defaults to true, as do the seven action flags loaded after it.
            productTareAction = getPreferences().getBoolean("productTareAction", true);
            prepackageAction = getPreferences().getBoolean("prepackageAction", true);
            overWeightProductAction = getPreferences().getBoolean("overWeightProductAction", true);
            multiProductByOneQcodeAction = getPreferences().getBoolean("multiProductByOneQcodeAction", true);
            permanentlyChangePriceAction = getPreferences().getBoolean("permanentlyChangePriceAction", true);
            tempChangePriceAction = getPreferences().getBoolean("tempChangePriceAction", true);
            modifyAmountAction = getPreferences().getBoolean("modifyAmountAction", true);
            priceDiscountAction = getPreferences().getBoolean("priceDiscountAction", true);
            // Defaults to false, unlike the action flags just above.
            quickSwitchingWeightAndPcs = getPreferences().getBoolean("quickSwitchingWeightAndPcs", false);

            permissionManagement = getPreferences().getBoolean("permissionManagement", false);
            isMultiProductByOneQcodeNormallyOpen = getPreferences().getBoolean("isMultiProductByOneQcodeNormallyOpen", false);
            // Defaults to true when no value is stored.
            recognizePageShowProductEnableWhenRightClick = getPreferences().getBoolean("recognizePageShowProductEnableWhenRightClick",true);
        }

        /**
         * Rewrites all keys of the section on every setter call; a null String removes its key,
         * while a null Boolean or Float here would throw when unboxed.
         */
        public void save() {
            getPreferences().edit().putString("lockScreenPassword", lockScreenPassword).apply();
            getPreferences().edit().putBoolean("isLockScreen", isLockScreen).apply();
            getPreferences().edit().putBoolean("cashRegisterModeType", cashRegisterModeType).apply();
            getPreferences().edit().putBoolean("cashRegisterMode", cashRegisterMode).apply();
            getPreferences().edit().putBoolean("shelfLifeMethod", shelfLifeMethod).apply();
            getPreferences().edit().putBoolean("isQuickLearning", isQuickLearning).apply();
            getPreferences().edit().putBoolean("reserveProductScaleStatus", reserveProductScaleStatus).apply();
            getPreferences().edit().putBoolean("isCollection", isCollection).apply();
            getPreferences().edit().putBoolean("isOpenTempProduct", isOpenTempProduct).apply();
            getPreferences().edit().putString("userPassword", userPassword).apply();
            getPreferences().edit().putBoolean("autoOpenPlugin", autoOpenPlugin).apply();
            getPreferences().edit().putBoolean("isProductHorizontalLayout", isProductHorizontalLayout).apply();
            getPreferences().edit().putBoolean("tempStopRecognize", tempStopRecognize).apply();
            getPreferences().edit().putBoolean("permissionManagement", permissionManagement).apply();
            getPreferences().edit().putInt("permissionType", permissionType).apply();
            getPreferences().edit().putBoolean("copyTheWeightMeasurementProductLabel", copyTheWeightMeasurementProductLabel).apply();
            getPreferences().edit().putBoolean("voiceBrodcastProductName", voiceBrodcastProductName).apply();
            getPreferences().edit().putBoolean("voiceBrodcastProductWeight", voiceBrodcastProductWeight).apply();
            getPreferences().edit().putBoolean("voiceBrodcastProductAmount", voiceBrodcastProductAmount).apply();
            getPreferences().edit().putBoolean("voiceBrodcastClickAddProduct", voiceBrodcastClickAddProduct).apply();
            getPreferences().edit().putBoolean("voiceBackground", voiceBackground).apply();
            getPreferences().edit().putString("staticIP", staticIP).apply();
            getPreferences().edit().putString("permissionManagementUser", permissionManagementUser).apply();
            getPreferences().edit().putString("permissionManagementAdmin", permissionManagementAdmin).apply();
            getPreferences().edit().putBoolean("allowChangePrices", allowChangePrices).apply();
            getPreferences().edit().putBoolean("useDaHuaPlu", useDaHuaPlu).apply();
            getPreferences().edit().putBoolean("setZeroAndClearTare", setZeroAndClearTare).apply();
            getPreferences().edit().putBoolean("isShowCustomUnit", isShowCustomUnit).apply();
            getPreferences().edit().putBoolean("communicateWithMicroProgram", communicateWithMicroProgram).apply();
            getPreferences().edit().putBoolean("toledoChangePriceFlag", toledoChangePriceFlag).apply();
            getPreferences().edit().putBoolean("toledoBPlusFlag", toledoBPlusFlag).apply();
            getPreferences().edit().putBoolean("searchingOptimize", searchingOptimize).apply();
            getPreferences().edit().putBoolean("isMultiProductByOneQcodeNormallyOpen", isMultiProductByOneQcodeNormallyOpen).apply();
            getPreferences().edit().putFloat("minPriceDiscount", minPriceDiscount).apply();
            getPreferences().edit().putFloat("lowPricePrompt", lowPricePrompt).apply();
            getPreferences().edit().putFloat("lowWeightPrompt", lowWeightPrompt).apply();
            getPreferences().edit().putFloat("maxAmountLimit", maxAmountLimit).apply();
            getPreferences().edit().putBoolean("productTareAction", productTareAction).apply();
            getPreferences().edit().putBoolean("prepackageAction", prepackageAction).apply();
            getPreferences().edit().putBoolean("overWeightProductAction", overWeightProductAction).apply();
            getPreferences().edit().putBoolean("multiProductByOneQcodeAction", multiProductByOneQcodeAction).apply();
            getPreferences().edit().putBoolean("permanentlyChangePriceAction", permanentlyChangePriceAction).apply();
            getPreferences().edit().putBoolean("tempChangePriceAction", tempChangePriceAction).apply();
            getPreferences().edit().putBoolean("modifyAmountAction", modifyAmountAction).apply();
            getPreferences().edit().putBoolean("priceDiscountAction", priceDiscountAction).apply();
            getPreferences().edit().putBoolean("quickSwitchingWeightAndPcs", quickSwitchingWeightAndPcs).apply();
            getPreferences().edit().putBoolean("barcodeBy500g",barcodeBy500g).apply();
            getPreferences().edit().putBoolean("recognizePageShowProductEnableWhenRightClick", recognizePageShowProductEnableWhenRightClick).apply();
        }
    }

    /**
     * 商品配置
     */
    public static class ProductsSetting implements Serializable {
        /**
         * Mix of product sync and pricing settings. productServiceStoreId and lianhuaStoreId
         * default to the text "0" rather than an empty string, so callers that test for "no store"
         * must check for that text.
         */
        private int lastPosition;   //最后位置
        private int productCount;    //商品个数
        private String productTransferProtocol;     //商品传输协议
        private String erpPriceUnit;           //Erp传过来商品的计价单位
        private String appPriceUnit;           //App识别页显示的计价单位
        private String appPriceShowUnit;
        private Boolean additionalInfoEqualPlu;       //附加码等于商品码
        private String productService;      //商品服务
        private String productServiceStoreId;//商品服务店铺id
        private String productServiceIp;      //商品服务ip
        private int productServiceSyncInterval;// 商品服务同步时间间隔
        /**
         * The field starts with a capital letter and the key uses the same capitalized text, so a
         * rename has to keep the key CashierDatabaseReadingType to find saved values.
         */
        private String CashierDatabaseReadingType;    //数据库读取类型
        private String lianhuaDeviceIp;
        private String lianhuaProductIp;
        private String lianhuaDeviceType;
        private String lianhuaStoreId;
        private Boolean shangQi10;
        private String sideIpAddress;
        private String autoSyncKey;
        private Boolean traceCodeEqualPLU;

        /**
         * Boolean object unboxed in save; load defaults it to false.
         */
        public Boolean getTraceCodeEqualPLU() {
            return traceCodeEqualPLU;
        }

        public void setTraceCodeEqualPLU(Boolean traceCodeEqualPLU) {
            this.traceCodeEqualPLU = traceCodeEqualPLU;
            save();
        }

        public Boolean getShangQi10() {
            return shangQi10;
        }

        public void setShangQi10(Boolean shangQi10) {
            this.shangQi10 = shangQi10;
            save();
        }

        public String getAutoSyncKey() {
            return autoSyncKey;
        }

        public void setAutoSyncKey(String autoSyncKey) {
            this.autoSyncKey = autoSyncKey;
            save();
        }

        public String getSideIpAddress() {
            return sideIpAddress;
        }

        public void setSideIpAddress(String sideIpAddress) {
            this.sideIpAddress = sideIpAddress;
            save();
        }

        public String getLianhuaStoreId() {
            return lianhuaStoreId;
        }

        public void setLianhuaStoreId(String lianhuaStoreId) {
            this.lianhuaStoreId = lianhuaStoreId;
            save();
        }

        public String getLianhuaDeviceType() {
            return lianhuaDeviceType;
        }

        public void setLianhuaDeviceType(String lianhuaDeviceType) {
            this.lianhuaDeviceType = lianhuaDeviceType;
            save();
        }

        public String getLianhuaProductIp() {
            return lianhuaProductIp;
        }

        public void setLianhuaProductIp(String lianhuaProductIp) {
            this.lianhuaProductIp = lianhuaProductIp;
            save();
        }

        public String getLianhuaDeviceIp() {
            return lianhuaDeviceIp;
        }

        public void setLianhuaDeviceIp(String lianhuaDeviceIp) {
            this.lianhuaDeviceIp = lianhuaDeviceIp;
            save();
        }

        /**
         * Assigns the capitalized field directly; there is no local of the same name to shadow it,
         * so no this. prefix is needed.
         */
        public void setCashierDatabaseReadingType(String cashierDatabaseReadingType) {
            CashierDatabaseReadingType = cashierDatabaseReadingType;
            save();
        }

        public String getCashierDatabaseReadingType() {
            return CashierDatabaseReadingType;
        }

        public String getAppPriceUnit() {
            return appPriceUnit;
        }

        public void setAppPriceUnit(String appPriceUnit) {
            this.appPriceUnit = appPriceUnit;
            save();
        }

        public int getLastPosition() {
            return lastPosition;
        }

        /**
         * Stored as given, with no check against productCount.
         */
        public void setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
            save();
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
            save();
        }

        public String getProductTransferProtocol() {
            return productTransferProtocol;
        }

        public void setProductTransferProtocol(String productTransferProtocol) {
            this.productTransferProtocol = productTransferProtocol;
            save();
        }

        public String getErpPriceUnit() {
            return erpPriceUnit;
        }

        public void setErpPriceUnit(String erpPriceUnit) {
            this.erpPriceUnit = erpPriceUnit;
            save();
        }

        public String getAppPriceShowUnit() {
            return appPriceShowUnit;
        }

        public void setAppPriceShowUnit(String appPriceShowUnit) {
            this.appPriceShowUnit = appPriceShowUnit;
            save();
        }

        public Boolean getAdditionalInfoEqualPlu() {
            return additionalInfoEqualPlu;
        }

        public void setAdditionalInfoEqualPlu(Boolean additionalInfoEqualPlu) {
            this.additionalInfoEqualPlu = additionalInfoEqualPlu;
            save();
        }

        public String getProductService() {
            // Replaces either of the two literal values checked with the name of
            // SettingConfig2Emun.productServiceType.DUODIAN and returns that; the change stays in
            // memory until this section is next saved. productService must be non-null here, which
            // load ensures with the NONE name as default.
            if (productService.equals("多点") || productService.equals("dmall")) {
                productService = SettingConfig2Emun.productServiceType.DUODIAN.getName();
            }
            return productService;
        }

        public void setProductService(String productService) {
            this.productService = productService;
            save();
        }

        public String getProductServiceStoreId() {
            return productServiceStoreId;
        }

        public void setProductServiceStoreId(String productServiceStoreId) {
            this.productServiceStoreId = productServiceStoreId;
            save();
        }

        public String getProductServiceIp() {
            return productServiceIp;
        }

        public void setProductServiceIp(String productServiceIp) {
            this.productServiceIp = productServiceIp;
            save();
        }

        public int getProductServiceSyncInterval() {
            return productServiceSyncInterval;
        }

        /**
         * The interval is an int code; the default comes from
         * SettingConfig2Emun.lanSyncServiceInterva2.THIRTYMINUTE.getCode().
         */
        public void setProductServiceSyncInterval(int productServiceSyncInterval) {
            this.productServiceSyncInterval = productServiceSyncInterval;
            save();
        }


        /**
         * Reads each key with a default, taken from SettingConfig2Emun codes or names, a resource
         * string, or a fixed literal.
         */
        public void load() {
            shangQi10 = getPreferences().getBoolean("shangQi10", false);
            lastPosition = getPreferences().getInt("lastPosition", 0);
            productCount = getPreferences().getInt("productCount", 0);
            // Protocol defaults to the name of transferProtocolType.AUTO, stored as text.
            productTransferProtocol = getPreferences().getString("productTransferProtocol", SettingConfig2Emun.transferProtocolType.AUTO.getName());
            // Both price unit fields default to the code of productUnit.UNIT_KG.
            erpPriceUnit = getPreferences().getString("erpPriceUnit", SettingConfig2Emun.productUnit.UNIT_KG.getCode());
            appPriceUnit = getPreferences().getString("appPriceUnit", SettingConfig2Emun.productUnit.UNIT_KG.getCode());
            // The price display unit defaults to the localized YUAN resource string, so the text
            // stored on first save depends on the locale active then.
            appPriceShowUnit = getPreferences().getString("appPriceShowUnit", App.getAppContext().getResources().getString(R.string.YUAN));
            additionalInfoEqualPlu = getPreferences().getBoolean("additionalInfoEqualPlu", false);
            productService = getPreferences().getString("productService", SettingConfig2Emun.productServiceType.NONE.getName());
            productServiceStoreId = getPreferences().getString("productServiceStoreId", "0");
            productServiceIp = getPreferences().getString("productServiceIp", "");
            // Int interval code defaulting to THIRTYMINUTE from lanSyncServiceInterva2.
            productServiceSyncInterval = getPreferences().getInt("productServiceSyncInterval", SettingConfig2Emun.lanSyncServiceInterva2.THIRTYMINUTE.getCode());
            CashierDatabaseReadingType = getPreferences().getString("CashierDatabaseReadingType", "");
            lianhuaDeviceIp = getPreferences().getString("lianhuaDeviceIp", "");
            lianhuaProductIp = getPreferences().getString("lianhuaProductIp", "");
            // Device type defaults to the code of lianHuaDeviceType.SM110.
            lianhuaDeviceType = getPreferences().getString("lianhuaDeviceType", SettingConfig2Emun.lianHuaDeviceType.SM110.getCode());
            lianhuaStoreId = getPreferences().getString("lianhuaStoreId", "0");
            sideIpAddress = getPreferences().getString("sideIpAddress", "");
            autoSyncKey = getPreferences().getString("autoSyncKey", "");
            traceCodeEqualPLU = getPreferences().getBoolean("traceCodeEqualPLU", false);
        }

        /**
         * Boolean objects are unboxed for putBoolean, so they must be non-null; null Strings
         * remove their keys.
         */
        public void save() {
            getPreferences().edit().putBoolean("traceCodeEqualPLU", traceCodeEqualPLU).apply();
            getPreferences().edit().putBoolean("shangQi10", shangQi10).apply();
            getPreferences().edit().putInt("lastPosition", lastPosition).apply();
            getPreferences().edit().putInt("productCount", productCount).apply();
            getPreferences().edit().putString("productTransferProtocol", productTransferProtocol).apply();
            getPreferences().edit().putString("erpPriceUnit", erpPriceUnit).apply();
            getPreferences().edit().putString("appPriceUnit", appPriceUnit).apply();
            getPreferences().edit().putString("appPriceShowUnit", appPriceShowUnit).apply();
            getPreferences().edit().putBoolean("additionalInfoEqualPlu", additionalInfoEqualPlu).apply();
            getPreferences().edit().putString("productService", productService).apply();
            getPreferences().edit().putString("productServiceStoreId", productServiceStoreId).apply();
            getPreferences().edit().putString("productServiceIp", productServiceIp).apply();
            getPreferences().edit().putInt("productServiceSyncInterval", productServiceSyncInterval).apply();
            getPreferences().edit().putString("CashierDatabaseReadingType", CashierDatabaseReadingType).apply();
            getPreferences().edit().putString("lianhuaStoreId", lianhuaStoreId).apply();
            getPreferences().edit().putString("lianhuaDeviceType", lianhuaDeviceType).apply();
            getPreferences().edit().putString("lianhuaProductIp", lianhuaProductIp).apply();
            getPreferences().edit().putString("lianhuaDeviceIp", lianhuaDeviceIp).apply();
            getPreferences().edit().putString("sideIpAddress", sideIpAddress).apply();
            getPreferences().edit().putString("autoSyncKey", autoSyncKey).apply();
        }
    }

    /**
     * 识别配置
     */
    public static class RecognizeSetting implements Serializable {
        // The scale number and store name are kept with the store info.
        public String getPosNum() {
            // Reads through the singleton on each call, so it reflects setPosNum and setStoreName
            // made through StoreInfo; this section has no setters for them.
            return SettingsConfig2.getInstance().getStoreInfo().getPosNum();
        }

        public String getStoreName() {
            return SettingsConfig2.getInstance().getStoreInfo().getStoreName();
        }

        /**
         * Rectangle copy shared with AppDataSetting under the same four keys; the setters below
         * push each change into the other copy.
         */
        private int startX, startY, endX, endY;
        private boolean recognizeByHand;    //启用手动识别
        private boolean recognizeByWeightStable;   //启用自动识别
        private boolean isUsedPlasticBag;//启用塑料袋识别
        /**
         * Minimum weight as an int; load takes its default from the current device's parameters.
         */
        private int minWeight;              //最小识别重量
        private float recognizeThreshold;   //识别精度
        private float handThreshold;        //手势识别精度
        private float emptyScalePanThreshold;//识别空秤精度
        private String feedbackSpeed;       //识别返回速度
        private int maxNumberCandidates;    //最大候选个数
        /**
         * Stored as JSON under filterWords, with the text "clear" standing for an empty list; see
         * getFilterWords and save.
         */
        private List<String> filterWords;   //屏蔽词组
        private boolean autoOptimization;
        private boolean isFirstClearFeature;
        private int sendCodeDelay;//码跳开始发送时间
        private int betweenSymbolInterval;//符号之间的间隔
        private int enterAndSymbolInterval;//回车与符号之间的间隔
        private int sendCodeMethod;//第三方输出码方式

        /**
         * Int code decoded by getForwardTypeDesc; load defaults it to -1.
         */
        private int forwardType;

        private boolean usedBasicLibrary;                   //基础字库
        private String recognizeSpeed;                      //识别速度
        private String recognitionMode;                     //识别模式
        private float plasticBagThreshold;                  //塑料袋识别精度
        private boolean weighingShowThreshold;              //识别显示阈值参数

        private boolean isUsedHideTheCashier;
        private boolean isAutomaticSelection;//自动识别并选择商品

        public boolean isAutoOptimization() {
            return autoOptimization;
        }

        public void setAutoOptimization(boolean autoOptimization) {
            this.autoOptimization = autoOptimization;
            save();
        }

        public boolean isUsedHideTheCashier() {
            return isUsedHideTheCashier;
        }

        public void setUsedHideTheCashier(boolean usedHideTheCashier) {
            isUsedHideTheCashier = usedHideTheCashier;
            save();
        }

        public boolean isUsedBasicLibrary() {
            return usedBasicLibrary;
        }

        /**
         * Defaults to true in load; the setter saves the whole section.
         */
        public void setUsedBasicLibrary(boolean usedBasicLibrary) {
            this.usedBasicLibrary = usedBasicLibrary;
            save();
        }


        public boolean isAutomaticSelection() {
            return isAutomaticSelection;
        }

        public void setAutomaticSelection(boolean automaticSelection) {
            isAutomaticSelection = automaticSelection;
            save();
        }

        public boolean isFirstClearFeature() {
            return isFirstClearFeature;
        }

        /**
         * Defaults to true in load; the setter saves the whole section.
         */
        public void setFirstClearFeature(boolean firstClearFeature) {
            isFirstClearFeature = firstClearFeature;
            save();
        }

        public int getStartX() {
            return startX;
        }

        public void setStartX(int startX) {
            this.startX = startX;
            // Mirrors into AppDataSetting's private field through the singleton, then saves only
            // this section, which writes the shared startX key. Example: setStartX(50) makes both
            // getStartX methods return 50.
            SettingsConfig2.getInstance().getAppDataSetting().startX = startX;
            save();
        }

        public int getStartY() {
            return startY;
        }

        public void setStartY(int startY) {
            this.startY = startY;
            // Same mirroring for startY: one in-memory copy in each section, one stored key.
            SettingsConfig2.getInstance().getAppDataSetting().startY = startY;
            save();
        }

        public int getEndX() {
            return endX;
        }

        public void setEndX(int endX) {
            this.endX = endX;
            // Mirrors endX into the app-data copy so both sections report the same right edge.
            SettingsConfig2.getInstance().getAppDataSetting().endX = endX;
            save();
        }

        public int getEndY() {
            return endY;
        }

        public void setEndY(int endY) {
            this.endY = endY;
            // Mirrors endY; as with the others, the call goes through getInstance, so the
            // singleton's app-data copy is the one updated.
            SettingsConfig2.getInstance().getAppDataSetting().endY = endY;
            save();
        }

        public int getSendCodeDelay() {
            return sendCodeDelay;
        }

        public void setSendCodeDelay(int sendCodeDelay) {
            this.sendCodeDelay = sendCodeDelay;
            save();
        }

        public int getBetweenSymbolInterval() {
            return betweenSymbolInterval;
        }

        public void setBetweenSymbolInterval(int betweenSymbolInterval) {
            this.betweenSymbolInterval = betweenSymbolInterval;
            save();
        }

        public int getEnterAndSymbolInterval() {
            return enterAndSymbolInterval;
        }

        public void setEnterAndSymbolInterval(int enterAndSymbolInterval) {
            this.enterAndSymbolInterval = enterAndSymbolInterval;
            save();
        }

        public int getSendCodeMethod() {
            return sendCodeMethod;
        }

        public void setSendCodeMethod(int sendCodeMethod) {
            this.sendCodeMethod = sendCodeMethod;
            save();
        }

        public boolean isRecognizeByHand() {
            return recognizeByHand;
        }

        public void setRecognizeByHand(boolean recognizeByHand) {
            this.recognizeByHand = recognizeByHand;
            save();
        }

        public boolean isRecognizeByWeightStable() {
            return recognizeByWeightStable;
        }

        public void setRecognizeByWeightStable(boolean recognizeByWeightStable) {
            this.recognizeByWeightStable = recognizeByWeightStable;
            save();
        }

        public boolean isUsedPlasticBag() {
            return isUsedPlasticBag;
        }

        public void setUsedPlasticBag(boolean usedPlasticBag) {
            isUsedPlasticBag = usedPlasticBag;
            save();
        }

        public int getMinWeight() {
            return minWeight;
        }

        public void setMinWeight(int minWeight) {
            this.minWeight = minWeight;
            save();
        }

        public float getRecognizeThreshold() {
            return recognizeThreshold;
        }

        public void setRecognizeThreshold(float recognizeThreshold) {
            this.recognizeThreshold = recognizeThreshold;
            save();
        }

        public float getHandThreshold() {
            return handThreshold;
        }

        public void setHandThreshold(float handThreshold) {
            this.handThreshold = handThreshold;
            save();
        }

        public float getEmptyScalePanThreshold() {
            return emptyScalePanThreshold;
        }

        public void setEmptyScalePanThreshold(float emptyScalePanThreshold) {
            this.emptyScalePanThreshold = emptyScalePanThreshold;
            save();
        }

        public float getPlasticBagThreshold() {
            return plasticBagThreshold;
        }

        public void setPlasticBagThreshold(float plasticBagThreshold) {
            this.plasticBagThreshold = plasticBagThreshold;
            save();
        }

        public String getFeedbackSpeed() {
            return feedbackSpeed;
        }

        public void setFeedbackSpeed(String feedbackSpeed) {
            // Stored as text; load defaults it to a localized resource string.
            this.feedbackSpeed = feedbackSpeed;
            save();
        }

        public int getMaxNumberCandidates() {
            return maxNumberCandidates;
        }

        /**
         * Stored as given; load defaults it to the code of
         * SettingConfig2Emun.maxNumberCandidates.FIVE.
         */
        public void setMaxNumberCandidates(int maxNumberCandidates) {
            this.maxNumberCandidates = maxNumberCandidates;
            save();
        }

        /**
         * Reads the stored text on every call instead of returning the field, then replaces the
         * field with the parsed result. An empty string or "clear" gives a new empty list;
         * anything else is parsed as JSON. Example: stored ["apple","pear"] gives a two-item list,
         * while an empty list saved earlier was written as "clear" and comes back empty.
         */
        public List<String> getFilterWords() {
            String filterWord = getPreferences().getString("filterWords", "");
            if (TextUtils.isEmpty(filterWord)) {
                filterWords = new ArrayList<>();
            } else if ("clear".equals(filterWord)) {
                filterWords = new ArrayList<>();
            } else {
                try {
                    // Parses with the raw ArrayList class, so JSON string items come back as Java
                    // strings in a list with no declared element type.
                    filterWords = GsonUtils.fromJson(filterWord, new ArrayList<String>().getClass());
                } catch (Exception e) {
                    filterWords = new ArrayList<>();
                    // On malformed text it logs and returns an empty list but leaves the stored
                    // text as it is, so the same failure happens on every call until a new list is
                    // saved.
                    AppMethods.logException("settings config getFilterWord exception:", e);
                }
            }
            return filterWords;
        }

        /**
         * Keeps the caller's list in the field and saves it; getFilterWords later builds a new
         * list from storage, so changes made to the caller's list after this call are lost unless
         * it is set again.
         */
        public void setFilterWords(List<String> filterWords) {
            this.filterWords = filterWords;
            save();
        }

        public int getForwardType() {
            return forwardType;
        }

        /**
         * Stored as given; getForwardTypeDesc maps any code outside 0 to 13 to the same text as 7.
         */
        public void setForwardType(int forwardType) {
            this.forwardType = forwardType;
            save();
        }

        public boolean isWeighingShowThreshold() {
            return weighingShowThreshold;
        }

        public void setWeighingShowThreshold(boolean weighingShowThreshold) {
            this.weighingShowThreshold = weighingShowThreshold;
            save();
        }

        /**
         * Reads each key with a default; the rectangle keys are the same ones AppDataSetting
         * reads.
         */
        public void load() {
            startX = getPreferences().getInt("startX", 0);
            startY = getPreferences().getInt("startY", 0);
            endX = getPreferences().getInt("endX", 0);
            endY = getPreferences().getInt("endY", 0);
            sendCodeDelay = getPreferences().getInt("sendCodeDelay", 0);
            // Timing defaults: no send delay, 5 between symbols, 30 between enter and a symbol.
            betweenSymbolInterval = getPreferences().getInt("betweenSymbolInterval", 5);
            enterAndSymbolInterval = getPreferences().getInt("enterAndSymbolInterval", 30);
            sendCodeMethod = getPreferences().getInt("sendCodeMethod", 0);
            recognizeByHand = getPreferences().getBoolean("recognizeByHand", false);
            recognizeByWeightStable = getPreferences().getBoolean("recognizeByWeightStable", false);
            isUsedPlasticBag = getPreferences().getBoolean("isUsedPlasticBag", false);
            // Defaults to true when nothing is stored.
            isFirstClearFeature = getPreferences().getBoolean("isFirstClearFeature", true);
            isUsedHideTheCashier = getPreferences().getBoolean("isUsedHideTheCashier", false);
            isAutomaticSelection = getPreferences().getBoolean("isAutomaticSelection", false);//自动识别并选择商品
            // Default comes from the current device's minimum recognition weight, so two device
            // types can start with different values.
            minWeight = getPreferences().getInt("minWeight", SFDeviceType.getCurrentDevice().deviceParam.getMinRecognizeWeight());
            // -1 lies outside the codes getForwardTypeDesc names, so by default the description is
            // "VULKAN".
            forwardType = getPreferences().getInt("forwardType", -1);
            // Hand, empty-pan and plastic-bag thresholds each default to 0.6.
            handThreshold = getPreferences().getFloat("handThreshold", 0.6f);
            emptyScalePanThreshold = getPreferences().getFloat("emptyScalePanThreshold", 0.6f);
            plasticBagThreshold = getPreferences().getFloat("plasticBagThreshold", 0.6f);
            // The key depends on FragmentNavigator.isNewVersion, and save uses the same test, so
            // each mode keeps its own stored threshold. Example: saving 0.08 in new-version mode
            // writes recognizeThreshold, while old-version mode still reads recognizeThreshold_v12
            // and gets its own value, or 0.05 if none.
            if (FragmentNavigator.isNewVersion()) {
                recognizeThreshold = getPreferences().getFloat("recognizeThreshold", 0.05f);
            } else {
                recognizeThreshold = getPreferences().getFloat("recognizeThreshold_v12", 0.05f);
            }
            // Speed, mode and feedback speed default to localized resource strings, so the stored
            // text depends on the locale at first save.
            recognizeSpeed = getPreferences().getString("recognizeSpeed", AppMethods.getStringRes(R.string.extremely_fast));
            recognitionMode = getPreferences().getString("recognitionMode", AppMethods.getStringRes(R.string.recognition_mode_normal));
            feedbackSpeed = getPreferences().getString("feedbackSpeed", AppMethods.getStringRes(R.string.centre));
            maxNumberCandidates = getPreferences().getInt("maxNumberCandidates", SettingConfig2Emun.maxNumberCandidates.FIVE.getCode());

            // Goes through getFilterWords so that the "clear" marker and the parse fallback apply
            // here too.
            filterWords = getFilterWords();
            Gson gson = new Gson();
            // Logs, at error level on every load, the JSON of DiscountTags.localizedTags and of
            // the filter words.
            Log.e("filterWords", gson.toJson(DiscountTags.localizedTags));
            Log.e("filterWords", gson.toJson(filterWords));
            // The key autoOptimization_v1 differs from the field name; save uses the same key, and
            // changing it in one place only would drop saved values back to the false default.
            autoOptimization = getPreferences().getBoolean("autoOptimization_v1", false);
            usedBasicLibrary = getPreferences().getBoolean("usedBasicLibrary", true);
            weighingShowThreshold = getPreferences().getBoolean("weighingShowThreshold", false);
        }

        /**
         * Writes every key of the section on each setter call; the threshold key follows the same
         * version test as load.
         */
        public void save() {
            getPreferences().edit().putInt("startX", startX).apply();
            getPreferences().edit().putInt("startY", startY).apply();
            getPreferences().edit().putInt("endX", endX).apply();
            getPreferences().edit().putInt("endY", endY).apply();
            getPreferences().edit().putBoolean("isFirstClearFeature", isFirstClearFeature).apply();
            getPreferences().edit().putBoolean("isAutomaticSelection", isAutomaticSelection).apply();
            getPreferences().edit().putBoolean("recognizeByHand", recognizeByHand).apply();
            getPreferences().edit().putBoolean("isUsedPlasticBag", isUsedPlasticBag).apply();
            getPreferences().edit().putInt("sendCodeDelay", sendCodeDelay).apply();
            getPreferences().edit().putInt("betweenSymbolInterval", betweenSymbolInterval).apply();
            getPreferences().edit().putInt("enterAndSymbolInterval", enterAndSymbolInterval).apply();
            getPreferences().edit().putInt("sendCodeMethod", sendCodeMethod).apply();
            getPreferences().edit().putBoolean("isUsedHideTheCashier", isUsedHideTheCashier).apply();
            getPreferences().edit().putBoolean("recognizeByWeightStable", recognizeByWeightStable).apply();
            getPreferences().edit().putInt("minWeight", minWeight).apply();
            getPreferences().edit().putInt("forwardType", forwardType).apply();
            getPreferences().edit().putString("recognizeSpeed", recognizeSpeed).apply();
            getPreferences().edit().putString("recognitionMode", recognitionMode).apply();
            getPreferences().edit().putString("feedbackSpeed", feedbackSpeed).apply();
            // Must use the same test as load, or a threshold saved in one mode would be read back
            // from the other mode's key.
            if (FragmentNavigator.isNewVersion()) {
                getPreferences().edit().putFloat("recognizeThreshold", recognizeThreshold).apply();
            } else {
                getPreferences().edit().putFloat("recognizeThreshold_v12", recognizeThreshold).apply();
            }
            getPreferences().edit().putFloat("handThreshold", handThreshold).apply();
            getPreferences().edit().putFloat("emptyScalePanThreshold", emptyScalePanThreshold).apply();
            getPreferences().edit().putFloat("plasticBagThreshold", plasticBagThreshold).apply();
            getPreferences().edit().putInt("maxNumberCandidates", maxNumberCandidates).apply();
            // A null or empty list is stored as the text "clear", which getFilterWords maps back
            // to a new empty list; a non-empty list is stored as JSON.
            if (filterWords == null || filterWords.size() < 1)
                getPreferences().edit().putString("filterWords", "clear").apply();
            else
                getPreferences().edit().putString("filterWords", GsonUtils.toJson(filterWords)).apply();
            getPreferences().edit().putBoolean("autoOptimization_v1", autoOptimization).apply();
            getPreferences().edit().putBoolean("usedBasicLibrary", usedBasicLibrary).apply();
            getPreferences().edit().putBoolean("weighingShowThreshold", weighingShowThreshold).apply();

        }

        /**
         * Built from the in-memory fields, not from storage; filterWords prints with the List's
         * own toString.
         */
        @Override
        public String toString() {
            return "RecognizeSetting{" +
                    "recognizeByHand=" + recognizeByHand +
                    "recognizeByWeightStable=" + recognizeByWeightStable +
                    ", minWeight=" + minWeight +
                    ", recognizeThreshold=" + recognizeThreshold +
                    ", handThreshold=" + handThreshold +
                    ", emptyScalePanThreshold=" + emptyScalePanThreshold +
                    ", plasticBagThreshold=" + plasticBagThreshold +
                    ",isUsedPlasticBag=" + isUsedPlasticBag +
                    ",isFirstClearFeature=" + isFirstClearFeature +
                    ", recognizeSpeed='" + recognizeSpeed + '\'' +
                    ", feedbackSpeed='" + feedbackSpeed + '\'' +
                    ", isUsedHideTheCashier='" + isUsedHideTheCashier + '\'' +
                    ", isAutomaticSelection='" + isAutomaticSelection + '\'' +
                    ", maxNumberCandidates=" + maxNumberCandidates +
                    ", filterWords=" + filterWords +
                    ", autoOptimization=" + autoOptimization +
                    ", usedBasicLibrary=" + usedBasicLibrary +
                    ",sendCodeDelay=" + sendCodeDelay +
                    ",sendCodeMethod=" + sendCodeMethod +
                    ",startX=" + startX +
                    ",startY=" + startY +
                    ",endX=" + endX +
                    ",endY=" + endY +
                    '}';
        }

        public String getRecognitionMode() {
            return recognitionMode;
        }

        public void setRecognitionMode(String recognitionMode) {
            this.recognitionMode = recognitionMode;
            save();
        }

        public String getRecognizeSpeed() {
            return recognizeSpeed;
        }

        public void setRecognizeSpeed(String recognizeSpeed) {
            this.recognizeSpeed = recognizeSpeed;
            save();
        }

        /**
         * Static lookup of a forward-type code: 0 to 13 each map to a fixed name, and any other
         * value, including load's default of -1, gives "VULKAN", the same text as code 7.
         */
        public static String getForwardTypeDesc(int type) {
            String desc = "";
            if (type == 0) {
                desc = "CPU";
            } else if (type == 1) {
                desc = "METAL";
            } else if (type == 2) {
                desc = "CUDA";
            } else if (type == 3) {
                desc = "OPENCL";
            } else if (type == 4) {
                desc = "AUTO";
            } else if (type == 5) {
                desc = "NN";
            } else if (type == 6) {
                desc = "OPENGL";
            } else if (type == 7) {
                desc = "VULKAN";
            } else if (type == 8) {
                desc = "USER_0";
            } else if (type == 9) {
                desc = "USER_1";
            } else if (type == 10) {
                desc = "USER_2";
            } else if (type == 11) {
                desc = "USER_3";
            } else if (type == 12) {
                desc = "ALL";
            } else if (type == 13) {
                desc = "CPU_EXTENSION";
            } else {
                desc = "VULKAN";
            }
            return desc;
        }
    }

    /**
     * 显示配置
     */
    public static class DisplaySetting implements Serializable {
        /**
         * The Boolean flags here are unboxed by putBoolean in save, so setters must be given
         * non-null values; load fills each with a real value.
         */
        private Boolean isShowTransUnitSetting;
        private Boolean isShowWeightSetting;
        private String appThemeStyle;       //配色
        private String cashiperScreenStyle; //收银投屏幕样式
        private String customerScreenStyle; //顾客投屏幕样式
        private Boolean showProductImage;       //显示商品图片
        private Boolean chooseProductShowLable; //选择商品显示标签
        private Boolean pinKeyboard;   //PIN键盘
        /**
         * Int codes: weightUnit defaults to the code of weightUnit.KG and backgroundStyleId to the
         * code of weightBackgroundImage.BLUE.
         */
        private int weightUnit;
        private int backgroundStyleId;
        /**
         * Int with a default of 0, stored as given with no range check.
         */
        private int minSpecifiedWeight;

        public Boolean getShowTransUnitSetting() {
            return isShowTransUnitSetting;
        }

        public void setShowTransUnitSetting(Boolean showTransUnitSetting) {
            isShowTransUnitSetting = showTransUnitSetting;
            save();
        }

        public Boolean getShowWeightSetting() {
            return isShowWeightSetting;
        }

        public void setShowWeightSetting(Boolean showWeightSetting) {
            isShowWeightSetting = showWeightSetting;
            save();
        }

        public String getAppThemeStyle() {
            return appThemeStyle;
        }

        public void setAppThemeStyle(String appThemeStyle) {
            this.appThemeStyle = appThemeStyle;
            save();
        }

        public String getCashiperScreenStyle() {
            return cashiperScreenStyle;
        }

        public void setCashiperScreenStyle(String cashiperScreenStyle) {
            this.cashiperScreenStyle = cashiperScreenStyle;
            save();
        }

        public String getCustomerScreenStyle() {
            return customerScreenStyle;
        }

        public void setCustomerScreenStyle(String customerScreenStyle) {
            this.customerScreenStyle = customerScreenStyle;
            save();
        }

        public Boolean getShowProductImage() {
            return showProductImage;
        }

        public void setShowProductImage(Boolean showProductImage) {
            this.showProductImage = showProductImage;
            save();
        }

        public Boolean getChooseProductShowLable() {
            return chooseProductShowLable;
        }

        public void setChooseProductShowLable(Boolean chooseProductShowLable) {
            this.chooseProductShowLable = chooseProductShowLable;
            save();
        }

        public Boolean getPinKeyboard() {
            return pinKeyboard;
        }

        public void setPinKeyboard(Boolean pinKeyboard) {
            this.pinKeyboard = pinKeyboard;
            save();
        }

        public int getBackgroundStyleId() {
            return backgroundStyleId;
        }

        public void setBackgroundStyleId(int backgroundStyleId) {
            this.backgroundStyleId = backgroundStyleId;
            save();
        }

        public int getWeightUnit() {
            return weightUnit;
        }

        public void setWeightUnit(int weightUnit) {
            this.weightUnit = weightUnit;
            save();
        }

        public int getMinSpecifiedWeight() {
            return minSpecifiedWeight;
        }

        public void setMinSpecifiedWeight(int minSpecifiedWeight) {
            this.minSpecifiedWeight = minSpecifiedWeight;
            save();
        }

        /**
         * Both screen styles default to the localized STYLE_ONE resource text; the app theme
         * defaults to the name of appStyle.Exquisite.
         */
        public void load() {
            // Both setting-visibility flags default to true.
            isShowTransUnitSetting = getPreferences().getBoolean("isShowTransUnitSetting", true);
            isShowWeightSetting = getPreferences().getBoolean("isShowWeightSetting", true);
            appThemeStyle = getPreferences().getString("appThemeStyle", SettingConfig2Emun.appStyle.Exquisite.getName());
            cashiperScreenStyle = getPreferences().getString("cashiperScreenStyle", App.getAppContext().getResources().getString(R.string.STYLE_ONE));
            customerScreenStyle = getPreferences().getString("customerScreenStyle", App.getAppContext().getResources().getString(R.string.STYLE_ONE));
            showProductImage = getPreferences().getBoolean("showProductImage", true);
            chooseProductShowLable = getPreferences().getBoolean("chooseProductShowLable", false);
            pinKeyboard = getPreferences().getBoolean("pinKeyboard", false);
            backgroundStyleId = getPreferences().getInt("backgroundStyleId", SettingConfig2Emun.weightBackgroundImage.BLUE.getCode());
            weightUnit = getPreferences().getInt("weightUnit", SettingConfig2Emun.weightUnit.KG.getCode());
            minSpecifiedWeight = getPreferences().getInt("minSpecifiedWeight", 0);
        }

        /**
         * Writes all eleven keys on every setter call; null Strings remove their keys.
         */
        public void save() {
            getPreferences().edit().putBoolean("isShowTransUnitSetting", isShowTransUnitSetting).apply();
            getPreferences().edit().putBoolean("isShowWeightSetting", isShowWeightSetting).apply();
            getPreferences().edit().putString("appThemeStyle", appThemeStyle).apply();
            getPreferences().edit().putString("cashiperScreenStyle", cashiperScreenStyle).apply();
            getPreferences().edit().putString("customerScreenStyle", customerScreenStyle).apply();
            getPreferences().edit().putBoolean("showProductImage", showProductImage).apply();
            getPreferences().edit().putBoolean("chooseProductShowLable", chooseProductShowLable).apply();
            getPreferences().edit().putBoolean("pinKeyboard", pinKeyboard).apply();
            getPreferences().edit().putInt("backgroundStyleId", backgroundStyleId).apply();
            getPreferences().edit().putInt("minSpecifiedWeight", minSpecifiedWeight).apply();
            getPreferences().edit().putInt("weightUnit", weightUnit).apply();
        }
    }

    /**
     * 数据管理配置
     */
    public static class DataManagerSetting implements Serializable {
        /**
         * Held as a list in memory but stored as JSON text under syncLanDevices; getSyncLanDevices
         * parses it again on every call.
         */
        private List<DeviceBean> syncLanDevices;        //定时同步局域网地址
        /**
         * Interval fields hold int codes from SettingConfig2Emun, defaulting to the NOSYNC code.
         */
        private int lanSyncServiceInterva;              //局域网同步间隔
        /**
         * State and date fields are text; some default to localized resource strings such as
         * "automatic" or "close".
         */
        private String lanSyncServiceState;             //局域网同步状态，默认自动
        private String lanSyncImageDate;                //局域网同步图片时间
        private String lanSyncFeedbackDate;             //局域网同步反馈信息时间
        private String lastLableBackupTime;             //上次标签备份时间
        private String lastAppDataBackupTime;           //上次数据备份时间
        private int imageAutoMechanism;                 //图片自动识别机制
        private String lanSyncProductsState;            //局域网商品同步状态
        private String lanActiveSyncLableDate;          //局域网主动同步标签时间
        private int winsSyncFeatureImageTime;           //window服务同步时间
        private int winsSyncFeatureImageCustomTime;     //window服务自定义同步时间
        private String winsSyncFeatureImageIp;          //window服务同步IP
        private boolean syncModifyPricePerm;            //商品同步权限
        private String cloudServicesAddress;            //云服务地址
        private int cloudServiceInterva;            //云服务同步间隔

        public int getCloudServiceInterva() {
            return cloudServiceInterva;
        }

        public void setCloudServiceInterva(int cloudServiceInterva) {
            this.cloudServiceInterva = cloudServiceInterva;
            save();
        }

        public String getCloudServicesAddress() {
            return cloudServicesAddress;
        }

        public void setCloudServicesAddress(String cloudServicesAddress) {
            this.cloudServicesAddress = cloudServicesAddress;
            save();
        }
        public boolean isSyncModifyPricePerm() {
            return syncModifyPricePerm;
        }

        public void setSyncModifyPricePerm(boolean syncModifyPricePerm) {
            this.syncModifyPricePerm = syncModifyPricePerm;
            save();
        }

        public int getWinsSyncFeatureImageCustomTime() {
            return winsSyncFeatureImageCustomTime;
        }

        public void setWinsSyncFeatureImageCustomTime(int winsSyncFeatureImageCustomTime) {
            this.winsSyncFeatureImageCustomTime = winsSyncFeatureImageCustomTime;
            save();
        }

        public String getWinsSyncFeatureImageIp() {
            return winsSyncFeatureImageIp;
        }

        public void setWinsSyncFeatureImageIp(String winsSyncFeatureImageIp) {
            this.winsSyncFeatureImageIp = winsSyncFeatureImageIp;
            save();
        }

        public int getWinsSyncFeatureImageTime() {
            return winsSyncFeatureImageTime;
        }

        public void setWinsSyncFeatureImageTime(int winsSyncFeatureImageTime) {
            this.winsSyncFeatureImageTime = winsSyncFeatureImageTime;
            save();
        }

        public String getLanActiveSyncLableDate() {
            return lanActiveSyncLableDate;
        }

        public void setLanActiveSyncLableDate(String lanActiveSyncLableDate) {
            this.lanActiveSyncLableDate = lanActiveSyncLableDate;
            save();
        }

        public String getLanSyncProductsState() {
            return lanSyncProductsState;
        }

        public void setLanSyncProductsState(String lanSyncProductsState) {
            this.lanSyncProductsState = lanSyncProductsState;
            save();
        }

        public int getImageAutoMechanism() {
            return imageAutoMechanism;
        }

        public void setImageAutoMechanism(int imageAutoMechanism) {
            this.imageAutoMechanism = imageAutoMechanism;
            save();
        }

        public String getLastLableBackupTime() {
            return lastLableBackupTime;
        }

        public void setLastLableBackupTime(String lastLableBackupTime) {
            this.lastLableBackupTime = lastLableBackupTime;
            save();
        }

        public String getLastAppDataBackupTime() {
            return lastAppDataBackupTime;
        }

        public void setLastAppDataBackupTime(String lastAppDataBackupTime) {
            this.lastAppDataBackupTime = lastAppDataBackupTime;
            save();
        }

        /**
         * Reads the stored text on every call: empty text gives a new empty list, otherwise
         * fastjson parses it into DeviceBean objects. The field is replaced each time, so the list
         * returned is new and not the one last passed to the setter.
         */
        public List<DeviceBean> getSyncLanDevices() {
            String syncLanDevice = getPreferences().getString("syncLanDevices", "");
            if (TextUtils.isEmpty(syncLanDevice)) {
                syncLanDevices = new ArrayList<>();
            } else {
                try {
                    // Any parse exception is swallowed and gives an empty list, with nothing
                    // logged and the stored text left in place.
                    syncLanDevices = JSON.parseArray(syncLanDevice, DeviceBean.class);
                } catch (Exception e) {
                    syncLanDevices = new ArrayList<>();
                }
            }
            return syncLanDevices;
        }

        /**
         * Keeps the caller's list and saves it as JSON; later changes to that list are not stored
         * unless this is called again.
         */
        public void setSyncLanDevices(List<DeviceBean> syncLanDevices) {
            this.syncLanDevices = syncLanDevices;
            save();
        }

        public String getLanSyncFeedbackDate() {
            return lanSyncFeedbackDate;
        }

        public void setLanSyncFeedbackDate(String lanSyncFeedbackDate) {
            this.lanSyncFeedbackDate = lanSyncFeedbackDate;
            save();
        }

        public String getLanSyncImageDate() {
            return lanSyncImageDate;
        }

        public void setLanSyncImageDate(String lanSyncImageDate) {
            this.lanSyncImageDate = lanSyncImageDate;
            save();
        }

        public int getLanSyncServiceInterva() {
            return lanSyncServiceInterva;
        }

        public void setLanSyncServiceInterva(int lanSyncServiceInterva) {
            this.lanSyncServiceInterva = lanSyncServiceInterva;
            save();
        }

        public String getLanSyncServiceState() {
            return lanSyncServiceState;
        }

        public void setLanSyncServiceState(String lanSyncServiceState) {
            this.lanSyncServiceState = lanSyncServiceState;
            save();
        }

        /**
         * Reads each key with a default taken from SettingConfig2Emun codes or names, or from
         * localized resources.
         */
        public void load() {
            winsSyncFeatureImageCustomTime = getPreferences().getInt("winsSyncFeatureImageCustomTime", 0);
            winsSyncFeatureImageIp = getPreferences().getString("winsSyncFeatureImageIp", "");
            // Both Windows sync values are int codes: the sync time defaults to
            // winsSyncFeatureImageType.None and the image mechanism to
            // imageAutoMechanismType.AccurateMatching.
            winsSyncFeatureImageTime = getPreferences().getInt("winsSyncFeatureImageTime", SettingConfig2Emun.winsSyncFeatureImageType.None.getCode());
            imageAutoMechanism = getPreferences().getInt("imageAutoMechanism", SettingConfig2Emun.imageAutoMechanismType.AccurateMatching.getCode());
            lastAppDataBackupTime = getPreferences().getString("lastAppDataBackupTime", "");
            lastLableBackupTime = getPreferences().getString("lastLableBackupTime", "");
            cloudServicesAddress = getPreferences().getString("cloudServicesAddress", "");
            // Cloud and LAN intervals default to the NOSYNC code of lanSyncServiceInterva.
            cloudServiceInterva = getPreferences().getInt("cloudServiceInterva", SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getCode());
            // Localized default, so the stored text depends on the locale active at first save.
            lanSyncServiceState = getPreferences().getString("lanSyncServiceState", App.getAppContext().getResources().getString(R.string.automatic));
            syncModifyPricePerm = getPreferences().getBoolean("syncModifyPricePerm", false);
            lanSyncServiceInterva = getPreferences().getInt("lanSyncServiceInterva", SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getCode());
            lanSyncFeedbackDate = getPreferences().getString("lanSyncFeedbackDate", App.getAppContext().getResources().getString(R.string.automatic));
            // Uses the name of NOSYNC, not its code, because this value is kept as text while the
            // interval keys hold int codes.
            lanSyncProductsState = getPreferences().getString("lanSyncProductsState", SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getName());
            lanSyncImageDate = getPreferences().getString("lanSyncImageDate", App.getAppContext().getResources().getString(R.string.close));
            // Fills the field from the same key the getter parses; code that reads through
            // getSyncLanDevices gets a fresh fastjson parse instead of this value.
            syncLanDevices = GsonUtils.fromJson(getPreferences().getString("syncLanDevices", ""), new ArrayList<DeviceBean>().getClass());
            lanActiveSyncLableDate = getPreferences().getString("lanActiveSyncLableDate", App.getAppContext().getResources().getString(R.string.close));
        }

        /**
         * Writes every key of the section on each setter call; null Strings remove their keys.
         */
        public void save() {
            getPreferences().edit().putInt("winsSyncFeatureImageCustomTime", winsSyncFeatureImageCustomTime).apply();
            getPreferences().edit().putInt("winsSyncFeatureImageTime", winsSyncFeatureImageTime).apply();
            getPreferences().edit().putString("winsSyncFeatureImageIp", winsSyncFeatureImageIp).apply();
            getPreferences().edit().putString("lanSyncFeedbackDate", lanSyncFeedbackDate).apply();
            getPreferences().edit().putInt("imageAutoMechanism", imageAutoMechanism).apply();
            getPreferences().edit().putString("lanActiveSyncLableDate", lanActiveSyncLableDate).apply();
            getPreferences().edit().putString("lastAppDataBackupTime", lastAppDataBackupTime).apply();
            getPreferences().edit().putString("lastLableBackupTime", lastLableBackupTime).apply();
            getPreferences().edit().putString("cloudServicesAddress", cloudServicesAddress).apply();
            getPreferences().edit().putInt("cloudServiceInterva", cloudServiceInterva).apply();
            getPreferences().edit().putString("lanSyncServiceState", lanSyncServiceState).apply();
            getPreferences().edit().putBoolean("syncModifyPricePerm", syncModifyPricePerm).apply();
            getPreferences().edit().putInt("lanSyncServiceInterva", lanSyncServiceInterva).apply();
            getPreferences().edit().putString("lanSyncFeedbackDate", lanSyncFeedbackDate).apply();
            getPreferences().edit().putString("lanSyncImageDate", lanSyncImageDate).apply();
            getPreferences().edit().putString("lanSyncProductsState", lanSyncProductsState).apply();
            // A null or empty list is stored as an empty string, which getSyncLanDevices reads
            // back as a new empty list. Other lists are written with Gson but read with fastjson,
            // so the JSON Gson produces for DeviceBean must be something fastjson can map back.
            if (syncLanDevices == null || syncLanDevices.size() < 1)
                getPreferences().edit().putString("syncLanDevices", "").apply();
            else
                getPreferences().edit().putString("syncLanDevices", GsonUtils.toJson(syncLanDevices)).apply();
        }
    }

    /**
     * Only storeName and posNum are stored under this section's keys; the printer, scale, pricing
     * and code-format members forward through the singleton to WeightPrintSetting, which stores
     * and saves them.
     */
    public static class StoreInfo implements Serializable {
        public void setPrinterBrand(String printerBrand) {
            // Forwards through getInstance, so the singleton's weight-print section is changed and
            // saved even when this StoreInfo is not the singleton's.
            SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterBrand(printerBrand);
        }

        public void setScaleBrand(String scaleBrand) {
            SettingsConfig2.getInstance().getWeightPrintSetting().setScaleBrand(scaleBrand);
        }

        public void setScaleSerialPort(String scaleSerialPort) {
            SettingsConfig2.getInstance().getWeightPrintSetting().setScaleSerialPort(scaleSerialPort);
        }

        public void setMinPricingUnit(int minPricingUnit) {
            // Forwards to the weight-print setter, which stores the int as given.
            SettingsConfig2.getInstance().getWeightPrintSetting().setMinPricingUnit(minPricingUnit);
        }

        public void setMinPrintWeight(int minPrintWeight) {
            SettingsConfig2.getInstance().getWeightPrintSetting().setMinPrintWeight(minPrintWeight);
        }

        public void setTradeOffSetting(int tradeOffSetting) {
            // The weight-print setter replaces any value above 7 with 4 before storing it, so that
            // rule applies here too.
            SettingsConfig2.getInstance().getWeightPrintSetting().setTradeOffSetting(tradeOffSetting);
        }

        // The device and trade-off settings are kept with the weight print settings.
        public String getPrinterBrand() {
            // Each of these getters asks the singleton on every call, so they always show the
            // weight-print section's current values.
            return SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterBrand();
        }

        public String getScaleBrand() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand();
        }

        public String getScaleSerialPort() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getScaleSerialPort();
        }

        public int getMinPricingUnit() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit();
        }

        public int getMinPrintWeight() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getMinPrintWeight();
        }

        public String getProductCodeFormat() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat();
        }

        /**
         * Forwards to WeightPrintSetting, whose save writes productCodeFormat along with all its
         * other keys.
         */
        public void setProductCodeFormat(String productCodeFormat) {
            SettingsConfig2.getInstance().getWeightPrintSetting().setProductCodeFormat(productCodeFormat);
        }

        public int getTradeOffSetting() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting();
        }

        /**
         * The only two values this section stores; both default to an empty string.
         */
        private String storeName;
        private String posNum;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
            save();
        }

        public String getPosNum() {
            return posNum;
        }

        /**
         * Assigns and saves both keys; RecognizeSetting.getPosNum reads this value through the
         * singleton.
         */
        public void setPosNum(String posNum) {
            this.posNum = posNum;
            save();
        }

        public void load() {
            storeName = getPreferences().getString("storeName", "");
            posNum = getPreferences().getString("posNum", "");
        }

        /**
         * A null storeName or posNum removes its key, so the next load reads the empty default.
         */
        public void save() {
            getPreferences().edit().putString("storeName", storeName).apply();
            getPreferences().edit().putString("posNum", posNum).apply();
        }
    }

    /**
     * Stores six values under short key names such as storeId, isAuto and ipAddress in the shared
     * file, so another section using the same names would share their stored values.
     */
    public static class DMallSetting implements Serializable {
        private boolean isUseStudyMode; //是否启用训练模式
        private boolean isAuto;     //自动同步
        private String storeId;      //店铺id
        /**
         * Both intervals are int codes from SettingConfig2Emun.lanSyncServiceInterva, defaulting
         * to NOSYNC.
         */
        private int autoSyncInterval;//自动同步间隔
        private int crossSyncInterval;//跨店同步间隔
        private String ipAddress;    //ip地址

        public boolean isUseStudyMode() {
            return isUseStudyMode;
        }

        public void setUseStudyMode(boolean isUseStudyMode) {
            this.isUseStudyMode = isUseStudyMode;
            save();
        }

        public boolean isAuto() {
            return isAuto;
        }

        public void setAuto(boolean auto) {
            isAuto = auto;
            save();
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
            save();
        }

        public int getAutoSyncInterval() {
            return autoSyncInterval;
        }

        public void setAutoSyncInterval(int autoSyncInterval) {
            this.autoSyncInterval = autoSyncInterval;
            save();
        }

        public int getCrossSyncInterval() {
            return crossSyncInterval;
        }

        public void setCrossSyncInterval(int crossSyncInterval) {
            this.crossSyncInterval = crossSyncInterval;
            save();
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
            save();
        }

        /**
         * storeId defaults to the text "0", the flags to false, and the address to a fixed URL
         * string.
         */
        public void load() {
            isUseStudyMode = getPreferences().getBoolean("isUseStudyMode", false);
            isAuto = getPreferences().getBoolean("isAuto", false);
            storeId = getPreferences().getString("storeId", "0");
            autoSyncInterval = getPreferences().getInt("autoSyncInterval", SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getCode());
            crossSyncInterval = getPreferences().getInt("crossSyncInterval", SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getCode());
            ipAddress = getPreferences().getString("ipAddress", "https://store-sync.example");
        }

        /**
         * Writes all six keys on every setter call; a null storeId or ipAddress removes its key,
         * so the next load brings back the defaults.
         */
        public void save() {
            getPreferences().edit().putBoolean("isUseStudyMode", isUseStudyMode).apply();
            getPreferences().edit().putBoolean("isAuto", isAuto).apply();
            getPreferences().edit().putString("storeId", storeId).apply();
            getPreferences().edit().putInt("autoSyncInterval", autoSyncInterval).apply();
            getPreferences().edit().putInt("crossSyncInterval", crossSyncInterval).apply();
            getPreferences().edit().putString("ipAddress", ipAddress).apply();
        }
    }


    /**
     * 称重打印配置
     */
    public static class WeightPrintSetting implements Serializable {
        // The scale's legal-metrology texts are kept with the app data settings.
        public String getDivision() {
            // Reads the app-data section through the singleton on each call; this section has no
            // setters for these three, so they are changed through AppDataSetting.
            return SettingsConfig2.getInstance().getAppDataSetting().getDivision();
        }

        public String getMinimumCapacity() {
            return SettingsConfig2.getInstance().getAppDataSetting().getMinimumCapacity();
        }

        public String getMaximumCapacity() {
            return SettingsConfig2.getInstance().getAppDataSetting().getMaximumCapacity();
        }

        /**
         * Int print and weight values are stored as given, apart from tradeOffSetting, whose
         * accessors replace values above 7.
         */
        private int paperSpeed;                     //出纸速度
        private int maxPaperCount;
        private String scaleBrand;                  //秤品牌
        /**
         * Stored under scaleSerialPort_rd on DEVICE_RONGDA_Y3L and under scaleSerialPort on any
         * other device, so each device type keeps its own port.
         */
        private String scaleSerialPort;             //秤串口
        private String posWebAddress;               //Pos server地址
        private String posSerialAddress;            //Pos 串口
        private String printerBrand;
        private String printerSerialPort;
        private String printerStrategy;
        private int sendPosType;
        private String productCodeFormat;
        private String posType;
        /**
         * A Boolean object unboxed by putBoolean in save; load defaults it to false, and
         * PrinterCenterSetting.setLableFormat writes it too.
         */
        private Boolean isLableFormat;
        private int totalAmountMove;                    //金额行的对总金额的偏移量
        private int pcsMove;
        private int lableCodeVerification;

        /**
         * The speed and heat values default to -1 in load.
         */
        private int rdPrinterSpeed;

        private int rdPrinterDensity;   //加热度
        private int tradeOffSetting;      //取舍方式

        private int tare;                       //皮重
        private int minPricingUnit;             //最小单位
        private int minPrintWeight;             //最小出重重量
        private int printChangeWeight;          //印刷修改量
        private int printZeroErrorWeight;       //印刷0重量误差
        /**
         * Public instance field holding JSON text; load uses it as the productCodeFormat default
         * in old-version mode. Its codeFieldMap has three entries keyed "0" to "2".
         */
        public String Default_CODE_FORMAT = "{\"barCodeType\":\"TYPE_13_AMOUNT\",\"codeCheckPattern\":\"CHECK_RIGHT\",\"codeFieldMap\":{\"0\":{\"codeFieldType\":\"TYPE_P\",\"length\":5,\"offset\":0},\"1\":{\"codeFieldType\":\"TYPE_B\",\"length\":5,\"offset\":0},\"2\":{\"codeFieldType\":\"TYPE_NULL\",\"length\":0,\"offset\":0}},\"pre_count\":22,\"pre_weight\":21}";
        /**
         * Used instead as the productCodeFormat default when FragmentNavigator.isNewVersion is
         * true; same JSON layout, with different field types and lengths.
         */
        public String Default_CODE_FORMAT_DMALL = "{\"barCodeType\":\"TYPE_CUSTOM\",\"codeCheckPattern\":\"CHECK_RIGHT\",\"codeFieldMap\":{\"0\":{\"codeFieldType\":\"TYPE_P\",\"length\":6,\"offset\":0},\"1\":{\"codeFieldType\":\"TYPE_Q\",\"length\":5,\"offset\":3},\"2\":{\"codeFieldType\":\"TYPE_B\",\"length\":5,\"offset\":0}},\"pre_count\":2,\"pre_weight\":2}";

        public int getPaperSpeed() {
            return paperSpeed;
        }

        public void setPaperSpeed(int paperSpeed) {
            this.paperSpeed = paperSpeed;
            save();
        }

        public int getMaxPaperCount() {
            return maxPaperCount;
        }

        public void setMaxPaperCount(int maxPaperCount) {
            this.maxPaperCount = maxPaperCount;
            save();
        }

        public String getScaleBrand() {
            return scaleBrand;
        }

        /**
         * StoreInfo.setScaleBrand forwards here, so both routes store the same field and key.
         */
        public void setScaleBrand(String scaleBrand) {
            this.scaleBrand = scaleBrand;
            save();
        }

        public String getScaleSerialPort() {
            return scaleSerialPort;
        }

        public void setScaleSerialPort(String scaleSerialPort) {
            this.scaleSerialPort = scaleSerialPort;
            save();
        }

        public String getPosWebAddress() {
            return posWebAddress;
        }

        public void setPosWebAddress(String posWebAddress) {
            this.posWebAddress = posWebAddress;
            save();
        }

        public String getPosSerialAddress() {
            return posSerialAddress;
        }

        public void setPosSerialAddress(String posSerialAddress) {
            this.posSerialAddress = posSerialAddress;
            save();
        }

        public String getPrinterBrand() {
            return printerBrand;
        }

        public void setPrinterBrand(String printerBrand) {
            this.printerBrand = printerBrand;
            save();
        }

        public String getPrinterSerialPort() {
            return printerSerialPort;
        }

        public void setPrinterSerialPort(String printerSerialPort) {
            this.printerSerialPort = printerSerialPort;
            save();
        }

        public String getPrinterStrategy() {
            return printerStrategy;
        }

        public void setPrinterStrategy(String printerStrategy) {
            this.printerStrategy = printerStrategy;
            save();
        }

        public int getSendPosType() {
            return sendPosType;
        }

        public void setSendPosType(int sendPosType) {
            this.sendPosType = sendPosType;
            save();
        }

        public String getProductCodeFormat() {
            return productCodeFormat;
        }

        public void setProductCodeFormat(String productCodeFormat) {
            this.productCodeFormat = productCodeFormat;
            save();
        }

        public String getPosType() {
            return posType;
        }

        public void setPosType(String posType) {
            this.posType = posType;
            save();
        }

        public Boolean getLableFormat() {
            return isLableFormat;
        }

        /**
         * Also reached through PrinterCenterSetting.setLableFormat; null cannot be stored because
         * save unboxes it for putBoolean.
         */
        public void setLableFormat(Boolean lableFormat) {
            isLableFormat = lableFormat;
            save();
        }

        public int getTare() {
            return tare;
        }

        public void setTare(int tare) {
            this.tare = tare;
            save();
        }

        public int getMinPricingUnit() {
            return minPricingUnit;
        }

        public void setMinPricingUnit(int minPricingUnit) {
            this.minPricingUnit = minPricingUnit;
            save();
        }

        public int getMinPrintWeight() {
            return minPrintWeight;
        }

        public void setMinPrintWeight(int minPrintWeight) {
            this.minPrintWeight = minPrintWeight;
            save();
        }

        public int getTotalAmountMove() {
            return totalAmountMove;
        }

        public void setTotalAmountMove(int totalAmountMove) {
            this.totalAmountMove = totalAmountMove;
            save();
        }

        public int getPcsMove() {
            return pcsMove;
        }

        public void setPcsMove(int pcsMove) {
            this.pcsMove = pcsMove;
            save();
        }

        public int getLableCodeVerification() {
            return lableCodeVerification;
        }

        public void setLableCodeVerification(int lableCodeVerification) {
            this.lableCodeVerification = lableCodeVerification;
            save();
        }

        public int getPrintZeroErrorWeight() {
            return printZeroErrorWeight;
        }

        public void setPrintZeroErrorWeight(int printZeroErrorWeight) {
            this.printZeroErrorWeight = printZeroErrorWeight;
            save();
        }

        public int getPrintChangeWeight() {
            return printChangeWeight;
        }

        public void setPrintChangeWeight(int printChangeWeight) {
            this.printChangeWeight = printChangeWeight;
            save();
        }

        public int getRdPrinterSpeed() {
            return rdPrinterSpeed;
        }

        public void setRdPrinterSpeed(int rdPrinterSpeed) {
            this.rdPrinterSpeed = rdPrinterSpeed;
            save();
        }

        public int getRdPrinterDensity() {
            return rdPrinterDensity;
        }

        public void setRdPrinterDensity(int rdPrinterDensity) {
            this.rdPrinterDensity = rdPrinterDensity;
            save();
        }

        /**
         * Replaces any stored value above 7 with 4 and logs it; values at or below 7, negatives
         * included, are returned unchanged. Example: a stored 9 returns 4.
         */
        public int getTradeOffSetting() {
            if (tradeOffSetting > 7) {
                AppMethods.logInfo("WeightPrintSetting getTradeOffSetting !!!!!!!! invalid get value:" + tradeOffSetting);
                // The replacement happens only in memory; the stored key keeps the old value until
                // some setter in this section saves.
                tradeOffSetting = 4;
            }
            return tradeOffSetting;
        }

        /**
         * Applies the same limit before storing: setTradeOffSetting(12) logs and stores 4, while
         * setTradeOffSetting(7) stores 7.
         */
        public void setTradeOffSetting(int tradeOffSetting) {
            if (tradeOffSetting > 7) {
                AppMethods.logInfo("WeightPrintSetting getTradeOffSetting !!!!!!!! invalid set value:" + tradeOffSetting);
                tradeOffSetting = 4;
            }
            this.tradeOffSetting = tradeOffSetting;
            save();
        }

        /**
         * Defaults come from SettingConfig2Emun codes, the current device, or literals; the scale
         * brand, scale port and code format defaults also depend on the version mode.
         */
        public void load() {
            paperSpeed = getPreferences().getInt("paperSpeed", SettingConfig2Emun.printSpeed.COMMON.getCode());
            // Defaults to 15 when no value is stored.
            maxPaperCount = getPreferences().getInt("maxPaperCount", 15);
            // Default printer name comes from the current device type through
            // SettingConfig2Emun.getDevicePrinterName.
            printerBrand = getPreferences().getString("printerBrand", SettingConfig2Emun.getDevicePrinterName(SFDeviceType.getCurrentDevice()));
            printerSerialPort = getPreferences().getString("printerSerialPort", "/dev/ttyS4");
            printerStrategy = getPreferences().getString("printerStrategy", SettingConfig2Emun.PrintStrategy.STABLE.getCode());
            sendPosType = getPreferences().getInt("sendPosType", SettingConfig2Emun.sendPos.NORMAL.getCode());
            posWebAddress = getPreferences().getString("posWebAddress", "");
            posSerialAddress = getPreferences().getString("posSerialAddress", "/dev/ttyS3");
            posType = getPreferences().getString("posType", SettingConfig2Emun.posType.POS0.getCode());
            // Chooses scale brand, scale port and code format defaults by version mode; these
            // defaults matter only while the keys are absent.
            if (FragmentNavigator.isNewVersion()) {
                // The default scale brand is the name of entry 2 of SettingConfig2Emun.scaleTypes.
                scaleBrand = getPreferences().getString("scaleBrand", SettingConfig2Emun.getScaleName(SettingConfig2Emun.scaleTypes[2]));
                // Picks the port key by device type as save does; in new-version mode the default
                // port is the same fixed device path on every device.
                scaleSerialPort = getPreferences().getString(SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_RONGDA_Y3L ? "scaleSerialPort_rd" : "scaleSerialPort", "/dev/ttyS4");
                productCodeFormat = getPreferences().getString("productCodeFormat", Default_CODE_FORMAT_DMALL);
            } else {
                // In old-version mode the default scale brand and port come from the current
                // device's parameters.
                scaleBrand = getPreferences().getString("scaleBrand", SettingConfig2Emun.getDeviceScaleName(SFDeviceType.getCurrentDevice()));
                if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_RONGDA_Y3L) {
                    scaleSerialPort = getPreferences().getString("scaleSerialPort_rd", SFDeviceType.getCurrentDevice().deviceParam.getScaleSerial());
                } else {
                    scaleSerialPort = getPreferences().getString("scaleSerialPort", SFDeviceType.getCurrentDevice().deviceParam.getScaleSerial());
                }
                productCodeFormat = getPreferences().getString("productCodeFormat", Default_CODE_FORMAT);
            }
            tare = getPreferences().getInt("tare", 0);
            minPricingUnit = getPreferences().getInt("minPricingUnit", SettingConfig2Emun.minPricingUnit.FEN.getCode());
            // minPrintWeight defaults to 40 and printChangeWeight to 4; both are ints stored as
            // given.
            minPrintWeight = getPreferences().getInt("minPrintWeight", 40);
            printZeroErrorWeight = getPreferences().getInt("printZeroErrorWeight", 0);
            printChangeWeight = getPreferences().getInt("printChangeWeight", 4);
            // -1 defaults for the speed and heat values, stored as given.
            rdPrinterSpeed = getPreferences().getInt("rdPrinterSpeed", -1);
            rdPrinterDensity = getPreferences().getInt("rdPrinterDensity", -1);
            // Default is the code of tradeOff.ROUNDING; load does not apply the above-7 limit,
            // which the getter applies on read.
            tradeOffSetting = getPreferences().getInt("tradeOffSetting", SettingConfig2Emun.tradeOff.ROUNDING.getCode());
            isLableFormat = getPreferences().getBoolean("isLableFormat", false);
            totalAmountMove = getPreferences().getInt("totalAmountMove", 0);
            pcsMove = getPreferences().getInt("pcsMove", 0);
            // Default is the code of labelVerification.NORMAL.
            lableCodeVerification = getPreferences().getInt("lableCodeVerification", SettingConfig2Emun.labelVerification.NORMAL.getCode());
        }

        /**
         * Writes every key of the section on each setter call; isLableFormat is unboxed and must
         * be non-null.
         */
        public void save() {
            getPreferences().edit().putInt("paperSpeed", paperSpeed).apply();
            getPreferences().edit().putInt("maxPaperCount", maxPaperCount).apply();
            getPreferences().edit().putString("scaleBrand", scaleBrand).apply();
            // Must use the same device test as load, so the port saved here is the one load reads
            // back.
            if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_RONGDA_Y3L) {
                getPreferences().edit().putString("scaleSerialPort_rd", scaleSerialPort).apply();
            } else {
                getPreferences().edit().putString("scaleSerialPort", scaleSerialPort).apply();
            }
            getPreferences().edit().putString("printerBrand", printerBrand).apply();
            getPreferences().edit().putString("printerSerialPort", printerSerialPort).apply();
            getPreferences().edit().putString("printerStrategy", printerStrategy).apply();
            getPreferences().edit().putInt("sendPosType", sendPosType).apply();
            getPreferences().edit().putString("posWebAddress", posWebAddress).apply();
            getPreferences().edit().putString("posSerialAddress", posSerialAddress).apply();
            getPreferences().edit().putString("posType", posType).apply();
            // Written whatever the version mode, so once saved, switching modes no longer changes
            // the code format; the two defaults only apply while the key is absent.
            getPreferences().edit().putString("productCodeFormat", productCodeFormat).apply();
            getPreferences().edit().putInt("tare", tare).apply();
            getPreferences().edit().putInt("minPricingUnit", minPricingUnit).apply();
            getPreferences().edit().putInt("minPrintWeight", minPrintWeight).apply();
            getPreferences().edit().putInt("printZeroErrorWeight", printZeroErrorWeight).apply();
            getPreferences().edit().putInt("printChangeWeight", printChangeWeight).apply();
            getPreferences().edit().putInt("rdPrinterSpeed", rdPrinterSpeed).apply();
            getPreferences().edit().putInt("rdPrinterDensity", rdPrinterDensity).apply();
            getPreferences().edit().putInt("tradeOffSetting", tradeOffSetting).apply();
            getPreferences().edit().putBoolean("isLableFormat", isLableFormat).apply();
            getPreferences().edit().putInt("totalAmountMove", totalAmountMove).apply();
            getPreferences().edit().putInt("pcsMove", pcsMove).apply();
            getPreferences().edit().putInt("lableCodeVerification", lableCodeVerification).apply();
        }
    }

    /**
     * 数据库连接配置
     */
    public static class DatabaseConnectionSetting implements Serializable {
        /**
         * All connection values are strings with empty defaults, the port included; nothing here
         * checks or parses them.
         */
        private String dbIp;
        private String dbPort;
        private String dbAccount;
        private String dbPassword;
        private String databaseName;
        private int databaseSyncInterval;
        /**
         * JSON text kept as is; load supplies a long template only while the key is absent.
         */
        private String databaseConfig;

        public String getDbIp() {
            return dbIp;
        }

        public void setDbIp(String dbIp) {
            this.dbIp = dbIp;
            save();
        }

        public String getDbPort() {
            return dbPort;
        }

        public void setDbPort(String dbPort) {
            this.dbPort = dbPort;
            save();
        }

        public String getDbAccount() {
            return dbAccount;
        }

        public void setDbAccount(String dbAccount) {
            this.dbAccount = dbAccount;
            save();
        }

        public String getDbPassword() {
            return dbPassword;
        }

        public void setDbPassword(String dbPassword) {
            this.dbPassword = dbPassword;
            save();
        }

        public String getDatabaseName() {
            return databaseName;
        }

        public void setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            save();
        }

        public int getDatabaseSyncInterval() {
            return databaseSyncInterval;
        }

        public void setDatabaseSyncInterval(int databaseSyncInterval) {
            this.databaseSyncInterval = databaseSyncInterval;
            save();
        }

        public String getDatabaseConfig() {
            return databaseConfig;
        }

        public void setDatabaseConfig(String databaseConfig) {
            this.databaseConfig = databaseConfig;
            save();
        }

        /**
         * Reads seven keys; the sync interval default is the code of
         * jdbcSyncServiceInterva.NOSYNC.
         */
        public void load() {
            dbIp = getPreferences().getString("dbIp", "");
            dbPort = getPreferences().getString("dbPort", "");
            dbAccount = getPreferences().getString("dbAccount", "");
            dbPassword = getPreferences().getString("dbPassword", "");
            databaseName = getPreferences().getString("databaseName", "");
            databaseSyncInterval = getPreferences().getInt("databaseSyncInterval", SettingConfig2Emun.jdbcSyncServiceInterva.NOSYNC.getCode());
            // The default is a fixed JSON template string, stored as text on first save and not
            // parsed by this section.
            databaseConfig = getPreferences().getString("databaseConfig",
                    "{\"BarCode\":\"\u5546\u54c1\u7f16\u7801\",\"BarCodeLength\":3,\"BarCodeRuleType\":0,\"DBDriver\":\"oracle\",\"DBName\":\"cmpsvrnew\",\"DBPassWord\":\"DB_PASSWORD\",\"DBPort\":\"1521\",\"DBUrl\":\"192.168.254.241\",\"DBUser\":\"db_user\",\"Name\":\"\u5546\u54c1\u540d\u79f0\",\"POSSoftWareName\":\"\",\"Plu\":\"\u5546\u54c1\u7f16\u7801\",\"PluLength\":3,\"PluRuleType\":0,\"Pricing\":\"\u552e\u4ef7\",\"PricingType\":\"\u8ba1\u4ef7\u7c7b\u578b\",\"PricingTypeByCount\":\"1\",\"PricingTypeByWeight\":\"{\\\"vBy1kg\\\":\\\"0\\\"}\",\"PricingUnit\":\"\u5143\",\"PricingUnitExpress\":\"\",\"StoreNo\":\"\",\"TableName\":\"vskuforesl\",\"Where\":\"\"}");
        }

        /**
         * Writes all seven keys on every setter call; a null String removes its key, so the next
         * load restores that key's default.
         */
        public void save() {
            getPreferences().edit().putString("dbIp", dbIp).apply();
            getPreferences().edit().putString("dbPort", dbPort).apply();
            getPreferences().edit().putString("dbAccount", dbAccount).apply();
            getPreferences().edit().putString("dbPassword", dbPassword).apply();
            getPreferences().edit().putString("databaseName", databaseName).apply();
            getPreferences().edit().putInt("databaseSyncInterval", databaseSyncInterval).apply();
            getPreferences().edit().putString("databaseConfig", databaseConfig).apply();
        }
    }

}
