/*
 * Centralizes the app's settings lookups as static nested groups over two sources. Most getters
 * read live values from SettingsConfig2 on every call, so they reflect whatever that singleton
 * holds at that moment. The Edge, Dns, CloudSync and Led groups instead copy values from the
 * private "sp_settings" SharedPreferences into public static fields. Those fields keep Java
 * defaults (false, null, 0) until their loader runs, and applySettings runs the loaders at
 * startup, some of them only behind flags or device type. Setters update the static field first
 * and then queue a preference write, so later reads in the same process see the new value before
 * it reaches disk.
 */
package com.mitator.mealrecognition.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.fensaza.json.JsonCodec;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.product.ProductFlags;
import com.zalmelor.library.SFTransferProtocolType;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;

import java.util.List;

public class AppConfig {
    /**
     * Every member of these nested classes is static, so calls made through these instance handles
     * behave the same as calls on the class itself; the instances carry no state of their own.
     */
    public static final PermissionChecks permissionChecks = PermissionChecks.instance;
    public static final PriceSettings priceSettings = new PriceSettings();
    public static final DnsSettings dnsSettings = new DnsSettings();
    public static final XbSettings xbSettings = new XbSettings();
    public static final EdgeSettings edgeSettings = new EdgeSettings();

    /**
     * Evaluated during AppConfig class initialization, so App.getInstance() must already return
     * the application object the first time any AppConfig member is touched. The field is public
     * and non-final, so reassigning it redirects every caller of getPrefs and getPreferences.
     */
    public static SharedPreferences prefs = App.getInstance().getSharedPreferences("sp_settings", Context.MODE_PRIVATE);

    /**
     * Both this accessor and getPreferences return the same shared preferences object; either can
     * be used.
     */
    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * Loads the cached preference groups in a fixed order: EdgeSettings always, CloudSyncSettings
     * and DnsSettings only when their PermissionChecks flags are true, and LedSettings only for
     * one device type. A group that is not loaded keeps its static defaults, so its getters return
     * false, null or 0 rather than the preference defaults. Run this before reading any cached
     * field.
     */
    public static void applySettings() {
        EdgeSettings.loadAll();
        boolean dnsSyncEnabled = PermissionChecks.isDnsSyncEnabled();
        boolean cloudSyncEnabled = PermissionChecks.isCloudSyncEnabled();
        if (cloudSyncEnabled) {
            CloudSyncSettings.loadAll();
        }
        if (dnsSyncEnabled) {
            DnsSettings.loadAll();
        }
        // Because the LED group is loaded only for this one device constant, on other hardware
        // LedSettings.isEnabled stays false even though its preference default is true.
        SFDeviceType currentDevice = SFDeviceType.getCurrentDevice();
        if (currentDevice == SFDeviceType.DEVICE_SANYU) {
            LedSettings.loadAll();
        }
    }

    /**
     * Price-related getters that read SettingsConfig2 live on every call, except two that return a
     * constant false.
     */
    public static class PriceSettings {
        /**
         * 计件数量是否允许小数；设置里没有这一项，始终为 false
         */
        public static boolean isDecimalCountAllowed() {
            return false;
        }

        public static float getMinPriceDiscount2() {
            return SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount();
        }

        public static String getAppPriceUnit2() {
            return SettingsConfig2.getInstance().getProductsSetting().getAppPriceUnit();
        }

        public static String getErpPriceUnit2() {
            return SettingsConfig2.getInstance().getProductsSetting().getErpPriceUnit();
        }

        public static boolean isAllowChangePrices() {
            return SettingsConfig2.getInstance().getHelperSetting().getAllowChangePrices();
        }

        /**
         * Returns the shared trade-off setting only when the minimum pricing unit equals JIAO's
         * code, and -1 otherwise. Example: with the unit set to JIAO's code and a trade-off of 2,
         * this returns 2, while getFenTradeOff and getYuanTradeOff return -1 for the same
         * configuration, provided the three codes differ.
         */
        public static int getJiaoTradeOff() {
            int unit = SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit();
            return unit == SettingConfig2Emun.minPricingUnit.JIAO.getCode() ? SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting() : -1;
        }

        /**
         * Same gate as getJiaoTradeOff but keyed on FEN's code; -1 means the configured unit is
         * not FEN.
         */
        public static int getFenTradeOff() {
            int unit = SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit();
            return unit == SettingConfig2Emun.minPricingUnit.FEN.getCode() ? SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting() : -1;
        }

        /**
         * Same gate keyed on YUAN's code. The trade-off value itself is one shared setting; only
         * the unit decides which of the three getters exposes it.
         */
        public static int getYuanTradeOff() {
            int minPricingUnit = SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit();
            return minPricingUnit == SettingConfig2Emun.minPricingUnit.YUAN.getCode()
                    ? SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting() : -1;
        }

        /**
         * Converts the stored protocol value into an SFTransferProtocolType through the
         * SettingConfig2Emun lookup, and that lookup decides what an unrecognized stored value
         * maps to.
         */
        public static SFTransferProtocolType getProductTransferProtocol2() {
            return SettingConfig2Emun.transferProtocolType.getTransferProtocolType(
                    SettingsConfig2.getInstance().getProductsSetting().getProductTransferProtocol());
        }

        public static boolean isPriceFlagEnabled() {
            return false;
        }
    }

    /**
     * The permission getters share one resolution pattern. With permission management off, each
     * reads its own per-action flag from the helper setting. With it on, permission type 0 selects
     * the admin JSON profile and any other type selects the user profile. The chosen profile is
     * decoded into ProductFlags and the matching flag is returned.
     */
    public static class PermissionChecks {
        /**
         * Holds no state; it exists only so AppConfig.permissionChecks has an object to point to.
         */
        public static final PermissionChecks instance = new PermissionChecks();

        // Falls back to the default password when none is configured
        public static String getEffectiveUserPassword() {
            // Emptiness is decided by FragmentNavigator.isEmpty, so whatever that helper treats as
            // empty selects the built-in fallback instead of the stored value.
            return FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getHelperSetting().getUserPassword()) ? "666666"
                    : SettingsConfig2.getInstance().getHelperSetting().getUserPassword();
        }

        /**
         * Example: with management on and permission type 1, this decodes the user profile JSON
         * and returns its isOverWeightProductAllowed; with management off, it returns
         * getOverWeightProductAction directly. The JSON is decoded again on every call with no
         * caching, so a profile saved to SettingsConfig2 takes effect on the next check.
         */
        public static boolean isOverWeightAllowed() {
            boolean permissionMgmt = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
            if (permissionMgmt) {
                int permType = SettingsConfig2.getInstance().getHelperSetting().getPermissionType();
                if (permType == 0) {
                    // Type 0 is the only value that selects the admin profile. Every other
                    // integer, including unexpected ones, falls through to the user profile.
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(),
                            ProductFlags.class).isOverWeightProductAllowed();
                } else {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),
                            ProductFlags.class).isOverWeightProductAllowed();
                }
            } else {
                return SettingsConfig2.getInstance().getHelperSetting().getOverWeightProductAction();
            }
        }

        /**
         * Same admin/user/per-action resolution as isOverWeightAllowed, reading the price-discount
         * flag from whichever source applies.
         */
        public static boolean isPriceDiscountAllowed() {
            boolean permissionMgmt = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
            if (permissionMgmt) {
                int permType = SettingsConfig2.getInstance().getHelperSetting().getPermissionType();
                if (permType == 0) {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(),
                            ProductFlags.class).isPriceDiscountAllowed();
                } else {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),
                            ProductFlags.class).isPriceDiscountAllowed();
                }
            } else {
                return SettingsConfig2.getInstance().getHelperSetting().getPriceDiscountAction();
            }
        }

        /**
         * Same resolution pattern, reading the temporary price-change flag.
         */
        public static boolean isTempChangePriceAllowed() {
            boolean permissionMgmt = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
            if (permissionMgmt) {
                int permType = SettingsConfig2.getInstance().getHelperSetting().getPermissionType();
                if (permType == 0) {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(),
                            ProductFlags.class).isTempChangePriceAllowed();
                } else {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),
                            ProductFlags.class).isTempChangePriceAllowed();
                }
            } else {
                return SettingsConfig2.getInstance().getHelperSetting().getTempChangePriceAction();
            }
        }

        /**
         * Same resolution pattern, reading the permanent price-change flag; it is independent of
         * the temporary one, so one can be allowed while the other is not.
         */
        public static boolean isPermanentlyChangePriceAllowed() {
            boolean permissionMgmt = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
            if (permissionMgmt) {
                int permType = SettingsConfig2.getInstance().getHelperSetting().getPermissionType();
                if (permType == 0) {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(),
                            ProductFlags.class).isPermanentlyChangePriceAllowed();
                } else {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),
                            ProductFlags.class).isPermanentlyChangePriceAllowed();
                }
            } else {
                return SettingsConfig2.getInstance().getHelperSetting().getPermanentlyChangePriceAction();
            }
        }

        /**
         * Same resolution pattern, reading the amount-modification flag.
         */
        public static boolean isModifyAmountAllowed() {
            boolean permissionMgmt = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
            if (permissionMgmt) {
                int permType = SettingsConfig2.getInstance().getHelperSetting().getPermissionType();
                if (permType == 0) {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(),
                            ProductFlags.class).isModifyAmountAllowed();
                } else {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),
                            ProductFlags.class).isModifyAmountAllowed();
                }
            } else {
                return SettingsConfig2.getInstance().getHelperSetting().getModifyAmountAction();
            }
        }

        /**
         * Same resolution pattern, reading the flag for mapping several products to one code.
         */
        public static boolean isMultiProductByOneQcodeAllowed() {
            boolean permissionMgmt = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
            if (permissionMgmt) {
                int permType = SettingsConfig2.getInstance().getHelperSetting().getPermissionType();
                if (permType == 0) {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(),
                            ProductFlags.class).isMultiProductByOneQcodeAllowed();
                } else {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),
                            ProductFlags.class).isMultiProductByOneQcodeAllowed();
                }
            } else {
                return SettingsConfig2.getInstance().getHelperSetting().getMultiProductByOneQcodeAction();
            }
        }

        /**
         * Alias for isPrepackageAllowed; both spellings give the same result.
         */
        public static boolean isPrePackageAllowed() {
            return isPrepackageAllowed();
        }

        /**
         * Same resolution pattern, reading the prepackage flag.
         */
        public static boolean isPrepackageAllowed() {
            boolean permissionMgmt = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
            if (permissionMgmt) {
                int permType = SettingsConfig2.getInstance().getHelperSetting().getPermissionType();
                if (permType == 0) {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(),
                            ProductFlags.class).isPrepackageAllowed();
                } else {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),
                            ProductFlags.class).isPrepackageAllowed();
                }
            } else {
                return SettingsConfig2.getInstance().getHelperSetting().getPrepackageAction();
            }
        }

        /**
         * Returns a constant false. applySettings uses this flag to decide whether DnsSettings is
         * loaded.
         */
        public static boolean isDnsSyncEnabled() {
            return false;
        }

        /**
         * Returns a constant false. applySettings uses this flag to decide whether
         * CloudSyncSettings is loaded.
         */
        public static boolean isCloudSyncEnabled() {
            return false;
        }

        /**
         * The voice-broadcast toggles are read directly and do not pass through permission
         * management or the profile type.
         */
        public static boolean isVoiceBroadcastProductName() {
            return SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductName();
        }

        public static boolean isVoiceBroadcastProductAmount() {
            return SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductAmount();
        }

        public static boolean isVoiceBroadcastProductWeight() {
            return SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductWeight();
        }

        /**
         * Same resolution pattern, reading the product-tare flag.
         */
        public static boolean isProductTareAllowed() {
            boolean permissionMgmt = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
            if (permissionMgmt) {
                int permType = SettingsConfig2.getInstance().getHelperSetting().getPermissionType();
                if (permType == 0) {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(),
                            ProductFlags.class).isProductTareAllowed();
                } else {
                    return new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),
                            ProductFlags.class).isProductTareAllowed();
                }
            } else {
                return SettingsConfig2.getInstance().getHelperSetting().getProductTareAction();
            }
        }

        /**
         * Inverts the display setting, so true means product images should not be shown.
         */
        public static boolean isProductImageHidden() {
            return !SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage();
        }
    }

    /**
     * Recognition tuning, read live from the recognize section of SettingsConfig2.
     */
    public static class RecognizeSettings {
        /**
         * 是否显示识别分数；设置里没有这一项，始终为 false
         */
        public static boolean isShowScore() {
            return false;
        }

        // Maps the configured speed label to a delay in milliseconds
        public static int getRecognizeSpeedMs() {
            // The stored speed is a display label and is compared against the current resources'
            // strings, so only an exact match counts. Example: a label equal to R.string.centre
            // yields 100 ms. A null or unmatched label fails every check and returns 0.
            String speed = SettingsConfig2.getInstance().getRecognizeSetting().getRecognizeSpeed();
            if (App.getInstance().getResources().getString(R.string.fast).equals(speed)) {
                return 50;
            }
            if (App.getInstance().getResources().getString(R.string.centre).equals(speed)) {
                return 100;
            }
            if (App.getInstance().getResources().getString(R.string.slow).equals(speed)) {
                return 200;
            }
            if (App.getInstance().getResources().getString(R.string.slightly_slow).equals(speed)) {
                return 300;
            }
            return App.getInstance().getResources().getString(R.string.extremely_slow).equals(speed) ? 500 : 0;
        }

        /**
         * Returns a weighting factor of 0.2 when the basic library is in use and 1.0 otherwise.
         * How the factor is applied is left to callers.
         */
        public static float getBasicLibraryScale() {
            boolean basicLibrary = SettingsConfig2.getInstance().getRecognizeSetting().isUsedBasicLibrary();
            return basicLibrary ? 0.2f : 1.0f;
        }

        public static boolean isRecognizeFlagEnabled() {
            return false;
        }

        public static List<String> getFilterWords2() {
            return SettingsConfig2.getInstance().getRecognizeSetting().getFilterWords();
        }

        // Enforces a minimum weight of 2 and persists the corrected value
        public static int getMinWeight2() {
            // Example: a stored value of 0 is replaced by 2 through setMinWeight, and 2 is
            // returned; a stored 5 is returned unchanged. Because of this, calling the getter can
            // change settings state.
            int weight = SettingsConfig2.getInstance().getRecognizeSetting().getMinWeight();
            if (weight < 2) {
                SettingsConfig2.getInstance().getRecognizeSetting().setMinWeight(2);
                weight = 2;
            }
            return weight;
        }

        public static boolean isRecognizeByWeightStable2() {
            return SettingsConfig2.getInstance().getRecognizeSetting().isRecognizeByWeightStable();
        }

        public static float getRecognizeThreshold2() {
            return SettingsConfig2.getInstance().getRecognizeSetting().getRecognizeThreshold();
        }

        /**
         * Passes the configured candidate count through unchanged; the range is not checked here.
         */
        public static int getMaxCandidates() {
            return SettingsConfig2.getInstance().getRecognizeSetting().getMaxNumberCandidates();
        }
    }

    /**
     * Sync modes are stored as display labels. A mode counts as automatic only when it exactly
     * equals the localized "automatic" string, so null or any other label gives false.
     */
    public static class LanSyncSettings {
        public static boolean isLanSyncFeedbackAutomatic() {
            String value = SettingsConfig2.getInstance().getDataManagerSetting().getLanSyncFeedbackDate();
            return App.getInstance().getResources().getString(R.string.automatic).equals(value);
        }

        public static boolean isLanSyncImageAutomatic() {
            String value = SettingsConfig2.getInstance().getDataManagerSetting().getLanSyncImageDate();
            return App.getInstance().getResources().getString(R.string.automatic).equals(value);
        }

        /**
         * Returns the interval as stored; its units and range are not checked here.
         */
        public static int getLanSyncInterval() {
            return SettingsConfig2.getInstance().getDataManagerSetting().getLanSyncServiceInterva();
        }

        public static List<DeviceBean> getSyncLanDevices2() {
            return SettingsConfig2.getInstance().getDataManagerSetting().getSyncLanDevices();
        }
    }

    /**
     * Combines live SettingsConfig2 reads for address, store id and interval with two static
     * fields that this class does not load from preferences. The field enabled stays false unless
     * it is assigned elsewhere.
     */
    public static class XbSettings {
        public static boolean enabled;
        public static String frequency;

        public static String getIpAddress2() {
            return SettingsConfig2.getInstance().getXbSetting().getIpAddress();
        }

        public static String getStoreId2() {
            return SettingsConfig2.getInstance().getXbSetting().getStoreId();
        }

        public static int getAutoSyncInterval2() {
            return SettingsConfig2.getInstance().getXbSetting().getAutoSyncInterval();
        }

        public static boolean isEnabled() {
            return enabled;
        }

        /**
         * Updates the in-memory field immediately and queues an asynchronous write through
         * apply(), so the value reaches storage only after that write completes.
         */
        public static void setFrequency(String freq) {
            frequency = freq;
            getPrefs().edit().putString("o_xb_frequency", frequency).apply();
        }
    }

    /**
     * Plain static holders with no loader in this class. All values are null or 0 until assigned
     * directly, and only frequency is written back to preferences.
     */
    public static class ReadDbSettings {
        public static boolean enabled;
        public static String dbAddress;
        public static String dbPort;
        public static String dbTable;
        public static String dbUser;
        public static String dbPassword;
        public static String dbName;
        public static int frequency;

        public static String getDbAddress() {
            return dbAddress;
        }

        public static String getDbPort() {
            return dbPort;
        }

        public static String getDbUser() {
            return dbUser;
        }

        public static String getDbPassword() {
            return dbPassword;
        }

        public static String getDbName() {
            return dbName;
        }

        public static String getDbTable() {
            return dbTable;
        }

        public static int getFrequency() {
            return frequency;
        }

        public static boolean isEnabled() {
            return enabled;
        }

        public static void setFrequency(int freq) {
            frequency = freq;
            // The int is stored as a string, so any reader of this key must parse it back instead
            // of using getInt.
            getPrefs().edit().putString("o_readdb_frequency", String.valueOf(frequency)).apply();
        }
    }

    /**
     * Each loader reads one preference, caches it in the matching field and returns it. Numeric
     * settings are stored as strings and parsed through AppMethods.parseIntOrDefault, using the
     * same number as the preference default.
     */
    public static class CloudSyncSettings {
        public static String productIp;
        public static int frequency;
        public static String storeId;
        public static int crossSyncIt;
        public static String cloudIp;
        public static boolean cloudEnabled;
        public static int compress;

        public static boolean loadCloudEnabled() {
            cloudEnabled = getPrefs().getBoolean("o_toledo_cloud", false);
            return cloudEnabled;
        }

        public static String loadCloudIp() {
            cloudIp = getPrefs().getString("o_toledo_cloudip", "http://203.0.113.1:10111");
            return cloudIp;
        }

        public static int loadCompress() {
            String compressStr = getPrefs().getString("o_toledo_compress", "90");
            // Example: a stored "75" gives 75, and a missing key yields the "90" default string
            // and then 90. Non-numeric text is handed to parseIntOrDefault with 90 as its default
            // argument.
            compress = AppMethods.parseIntOrDefault(compressStr, 90);
            return compress;
        }

        public static String loadProductIp() {
            productIp = getPrefs().getString("o_ta_productip", "http://203.0.113.2:8080");
            return productIp;
        }

        public static int loadFrequency() {
            String freqStr = getPrefs().getString("o_ta_frequency", "0");
            // A missing key yields "0", which parses to 0. The frequency is stored as text even
            // though it is used as an int.
            frequency = AppMethods.parseIntOrDefault(freqStr, 0);
            return frequency;
        }

        public static String loadStoreId() {
            storeId = getPrefs().getString("o_ta_storeid", "0");
            return storeId;
        }

        public static int loadCrossSyncIt() {
            String crossStr = getPrefs().getString("o_ta_cross_sync_it", "0");
            crossSyncIt = AppMethods.parseIntOrDefault(crossStr, 0);
            return crossSyncIt;
        }

        /**
         * Loads the seven fields one after another. Each loader already sets its own field, so
         * each assignment here stores the same value a second time.
         */
        public static void loadAll() {
            cloudEnabled = loadCloudEnabled();
            cloudIp = loadCloudIp();
            compress = loadCompress();
            productIp = loadProductIp();
            frequency = loadFrequency();
            storeId = loadStoreId();
            crossSyncIt = loadCrossSyncIt();
        }
    }

    /**
     * The only group that applySettings loads unconditionally, so after startup its fields hold
     * either the stored values or the preference defaults rather than null.
     */
    public static class EdgeSettings {
        public static boolean useCloud;
        public static String cloudIp;
        public static String frequency;

        public static String getCloudIp() {
            return cloudIp;
        }

        public static String getFrequency() {
            return frequency;
        }

        public static boolean loadUseCloud() {
            useCloud = getPrefs().getBoolean("edge_use_cloud", false);
            return useCloud;
        }

        public static String loadCloudIp() {
            cloudIp = getPrefs().getString("edge_cloudip", "http://192.168.0.10:10010");
            return cloudIp;
        }

        public static String loadFrequency() {
            // Frequency stays a string and callers must parse it. setFrequency writes to this same
            // key, so a later reload returns the updated value.
            frequency = getPrefs().getString("edge_pu_frequency", "2");
            return frequency;
        }

        public static void loadAll() {
            useCloud = loadUseCloud();
            cloudIp = loadCloudIp();
            frequency = loadFrequency();
        }

        /**
         * Setting the field before apply() lets getFrequency return the new value immediately,
         * even while the disk write is still pending.
         */
        public static void setFrequency(String freq) {
            frequency = freq;
            getPrefs().edit().putString("edge_pu_frequency", frequency).apply();
        }

        public static boolean isUseCloud() {
            return useCloud;
        }
    }

    /**
     * Cached in the same way as EdgeSettings, but applySettings loads it only when
     * isDnsSyncEnabled is true. Otherwise isEnabled returns false and the string fields remain
     * null.
     */
    public static class DnsSettings {
        public static boolean enabled;
        public static String cloudIp;
        public static String frequency;
        public static String storeId;

        public static boolean isEnabled() {
            return enabled;
        }

        public static boolean loadEnabled() {
            enabled = getPrefs().getBoolean("o_dns_cloud", false);
            return enabled;
        }

        public static String loadCloudIp() {
            cloudIp = getPrefs().getString("o_dns_cloudip", "http://203.0.113.3:6001");
            return cloudIp;
        }

        public static String loadFrequency() {
            frequency = getPrefs().getString("o_dns_frequency", "2");
            return frequency;
        }

        public static String loadStoreId() {
            storeId = getPrefs().getString("o_dns_storeid", "0");
            return storeId;
        }

        public static void loadAll() {
            enabled = loadEnabled();
            cloudIp = loadCloudIp();
            frequency = loadFrequency();
            storeId = loadStoreId();
        }

        /**
         * Returns the cached store id, which is null until loadStoreId or loadAll has run; it does
         * not read preferences itself.
         */
        public static String getStoreId3() {
            return storeId;
        }
    }

    /**
     * Unlike the other groups, this one defaults to enabled when the preference is absent, but
     * only after loadAll runs. Before that, enabled is false and serial and baud are null.
     */
    public static class LedSettings {
        public static boolean enabled;
        public static String serial;
        public static Integer baud;

        public static boolean isEnabled() {
            return enabled;
        }

        public static boolean loadEnabled() {
            enabled = getPrefs().getBoolean("sy_sp_use_led", true);
            return enabled;
        }

        public static String loadSerial() {
            serial = getPrefs().getString("sy_sp_led_serial", "/dev/ttyS3");
            return serial;
        }

        public static Integer loadBaud() {
            // getInt returns a primitive, which is boxed into the Integer field.
            baud = getPrefs().getInt("sy_sp_led_baud", 9600);
            return baud;
        }

        public static void loadAll() {
            enabled = loadEnabled();
            serial = loadSerial();
            baud = loadBaud();
        }

        public static String getSerial() {
            return serial;
        }

        public static Integer getBaud() {
            return baud;
        }

        public static void setSerial(String ser) {
            // The field is updated before the write is queued, so getSerial reflects the change at
            // once.
            serial = ser;
            getPrefs().edit().putString("sy_sp_led_serial", serial).apply();
        }

        /**
         * baud is unboxed for putInt, so passing null throws NullPointerException after the field
         * has already been set to null.
         */
        public static void setBaud(Integer b) {
            baud = b;
            getPrefs().edit().putInt("sy_sp_led_baud", baud).apply();
        }
    }

    /**
     * Read-only accessors over SettingsConfig2. None of them caches, so each call reflects the
     * current configuration.
     */
    public static class PosSettings {
        public static final PosSettings instance = new PosSettings();

        public static String getPosWebAddress2() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getPosWebAddress();
        }

        public static String getPosSerialAddress2() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getPosSerialAddress();
        }

        public static int getPcsMove2() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getPcsMove();
        }

        public static int getTotalAmountMove2() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getTotalAmountMove();
        }

        /**
         * Returns the label-code verification setting as stored, under the setting's own spelling
         * of the name.
         */
        public static int getLabelCodeVerification() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getLableCodeVerification();
        }

        public static String getPosType2() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getPosType();
        }

        public static boolean isChooseProductShowLabel() {
            return SettingsConfig2.getInstance().getDisplaySetting().getChooseProductShowLable();
        }

        /**
         * True for every send code except NORMAL's. Example: a send type equal to POS's or WIFI's
         * code makes this true, as long as those codes differ from NORMAL's.
         */
        public static boolean isNotNormalSendType() {
            int sendPos = SettingsConfig2.getInstance().getWeightPrintSetting().getSendPosType();
            return SettingConfig2Emun.sendPos.NORMAL.getCode() != sendPos;
        }

        /**
         * Exact match on the POS code, unlike isNotNormalSendType, which is true for any code
         * other than NORMAL's.
         */
        public static boolean isPosSendType() {
            int sendPos = SettingsConfig2.getInstance().getWeightPrintSetting().getSendPosType();
            return sendPos == SettingConfig2Emun.sendPos.POS.getCode();
        }

        public static boolean isAdditionalInfoEqualPlu() {
            return SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu();
        }

        public static String getStoreName2() {
            return SettingsConfig2.getInstance().getStoreInfo().getStoreName();
        }

        public static String getPosNum2() {
            return SettingsConfig2.getInstance().getStoreInfo().getPosNum();
        }

        public static String getScaleSerialPort2() {
            return SettingsConfig2.getInstance().getWeightPrintSetting().getScaleSerialPort();
        }

        public static float getLowPricePrompt2() {
            return SettingsConfig2.getInstance().getHelperSetting().getLowPricePrompt();
        }

        public static float getLowWeightPrompt2() {
            return SettingsConfig2.getInstance().getHelperSetting().getLowWeightPrompt();
        }

        /**
         * Exact match on the WIFI code. Together with isPosSendType, this lets callers tell the
         * two non-normal transports apart.
         */
        public static boolean isWifiSendType() {
            int sendPos = SettingsConfig2.getInstance().getWeightPrintSetting().getSendPosType();
            return sendPos == SettingConfig2Emun.sendPos.WIFI.getCode();
        }
    }
}
