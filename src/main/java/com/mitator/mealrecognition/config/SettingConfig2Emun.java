/*
 * Translates scale and printer type constants into localized labels and back, and defines small
 * enums that pair a stored setting code with a display label. Scale and printer lookups scan two
 * pairs of parallel arrays, where entry j of the type array belongs with entry j of the label
 * array, and return the first match or an unknown label. Each enum carries a code and a name and
 * offers one or two static lookups by name or by code; most of them fall back to a fixed default
 * constant instead of failing. Most labels are read through App.getInstance() resources when the
 * class or an enum is first initialized, so they keep the language active at that moment.
 */
package com.mitator.mealrecognition.config;

import android.util.Log;

import com.zalmelor.library.SFTransferProtocolType;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;
import com.mitator.scale.weight_printer.library.devices.SFUnionType;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;

/**
 * Holds only static tables and nested enums, with no per-instance state. The public static arrays
 * are shared and mutable, and any caller can reassign them.
 */
public class SettingConfig2Emun {
    //秤名称和类型对应关系
    public static SFScaleType[] scaleTypes = {
            SFScaleType.SCALE_ACLASV1,
            SFScaleType.SCALE_ACLASV1B,
            SFScaleType.SCALE_ACLASV2,
            SFScaleType.SCALE_GILONG,
            SFScaleType.SCALE_ACLASV1B_SONGDA,
            SFScaleType.SCALE_SANYU,
            SFScaleType.UNION_ZKYT,
            SFScaleType.SCALE_ZENTETOR,
            SFScaleType.UNION_RONGDA,
            SFScaleType.SCALE_RONGDA,
            SFScaleType.SCALE_LIANGYUE,
            SFScaleType.SCALE_SUNMI,
            SFScaleType.SCALE_EHENG,
            SFScaleType.SCALE_TOLEDO,
            SFScaleType.SCALE_YIJIAYI,
            SFScaleType.SCALE_ZHONGQI,
            SFScaleType.SCALE_ACLASV2,
            SFScaleType.SCALE_HUIHONG,
            SFScaleType.SCALE_VANDIN,
            SFScaleType.SCALE_TIANBO_C20,
            SFScaleType.SCALE_LONGFEI,
            SFScaleType.UNION_MEI_TUAN,
            SFScaleType.SCALE_BPLUS,//B+
            SFScaleType.SCALE_BLSHAOTIAN,//搏林韶天
            SFScaleType.SCALE_TOLEDOARIVAUSB,//Toledo ARIVA USB
            SFScaleType.SCALE_TOLEDOARIVASERIAL,//Toledo ARIVA Serial
            SFScaleType.SCALE_HENGDING,//恒鼎
            SFScaleType.SCALE_CHUANGXIANG,//创祥
            SFScaleType.SCALE_SHITIAN,
            SFScaleType.SCALE_CHUWEI, //锄薇
            SFScaleType.SCALE_ANHENG,//安衡
            SFScaleType.SCALE_LANTEN//蓝腾

    };

    /**
     * Parallel to scaleTypes: the label at index j names the type at index j. Both arrays must be
     * edited together, at the same position, or every later lookup returns a neighbour's label.
     * Loops search front to back, so when a type appears at more than one index, getScaleName
     * takes the earliest index. getScaleTypeByName returns whatever type sits at the label's own
     * index.
     */
    public static String[] scaleNames = {
            App.getInstance().getResources().getString(R.string.SCALE_ACLASV1),
            App.getInstance().getResources().getString(R.string.SCALE_ACLASV1B),
            App.getInstance().getResources().getString(R.string.SCALE_ACLASV2),
            App.getInstance().getResources().getString(R.string.SCALE_GILONG),
            App.getInstance().getResources().getString(R.string.SCALE_ACLASV1B_SONGDA),
            App.getInstance().getResources().getString(R.string.SCALE_SANYU),
            App.getInstance().getResources().getString(R.string.UNION_ZKYT),
            App.getInstance().getResources().getString(R.string.SCALE_ZENTETOR),
            App.getInstance().getResources().getString(R.string.UNION_RONGDA),
            App.getInstance().getResources().getString(R.string.SCALE_RONGDA),
            App.getInstance().getResources().getString(R.string.SCALE_LIANGYUE),
            App.getInstance().getResources().getString(R.string.SCALE_SUNMI),
            App.getInstance().getResources().getString(R.string.SCALE_EHENG),
            App.getInstance().getResources().getString(R.string.SCALE_TOLEDO),
            App.getInstance().getResources().getString(R.string.SCALE_YIJIAYI),
            App.getInstance().getResources().getString(R.string.SCALE_ZHONGQI),
            App.getInstance().getResources().getString(R.string.SCALE_JINGYIHENG),
            App.getInstance().getResources().getString(R.string.SCALE_HUIHONG),
            App.getInstance().getResources().getString(R.string.SCALE_VANDIN),
            App.getInstance().getResources().getString(R.string.SCALE_TIANBO_C20),
            App.getInstance().getResources().getString(R.string.SCALE_LONGFEI),
            App.getInstance().getResources().getString(R.string.UNION_MEI_TUAN),
            App.getInstance().getResources().getString(R.string.SCALE_BPLUS),
            App.getInstance().getResources().getString(R.string.SCALE_BLSHAOTIAN),
            App.getInstance().getResources().getString(R.string.SCALE_TOLEDOARIVAUSB),
            App.getInstance().getResources().getString(R.string.SCALE_TOLEDOARIVASERIAL),
            App.getInstance().getResources().getString(R.string.SCALE_HENGDING),
            App.getInstance().getResources().getString(R.string.SCALE_CHUANGXIANG),
            App.getInstance().getResources().getString(R.string.SCALE_SHITIAN),
            App.getInstance().getResources().getString(R.string.SCALE_CHUWEI),
            App.getInstance().getResources().getString(R.string.SCALE_ANHENG),
            App.getInstance().getResources().getString(R.string.SCALE_LANTEN)
    };

    /**
     * Linear scan of scaleTypes using equals; the first matching index picks the label from
     * scaleNames.
     */
    public static String getScaleName(SFScaleType scaleType) {
        for (int j = 0; j < scaleTypes.length; j++) {
            // By the equals contract a stored constant never equals null. A null scaleType
            // therefore matches nothing and ends in the unknown label rather than an exception.
            if(scaleTypes[j].equals(scaleType))
                return scaleNames[j];
        }
        // Reached for null or for any type absent from scaleTypes; it uses the lowercase unknown
        // resource.
        return App.getInstance().getResources().getString(R.string.unknown);
    }

    /**
     * Resolves a device's scale label in two stages. It first searches by the device's scaleType
     * field, then, if that finds nothing, by its unionType field.
     */
    public static String getDeviceScaleName(SFDeviceType sfDeviceType) {
        if(sfDeviceType == null)
            return App.getInstance().getResources().getString(R.string.unknown);
        for (int j = 0; j < scaleTypes.length; j++) {
            // Uses == rather than equals, so the match depends on the exact constant stored in
            // scaleTypes. A null scaleType field matches nothing and falls through to the union
            // checks.
            if(scaleTypes[j] == sfDeviceType.scaleType)
                return scaleNames[j];
        }

        // Fallback by union type. For SCALE_UNION_ZKYT the label comes from the PRINTER_ZKYT
        // resource, and for SCALE_UNION_RD_Y3L from UNION_RONGDA.
        if(sfDeviceType.unionType == SFUnionType.SCALE_UNION_ZKYT)
            return App.getInstance().getResources().getString(R.string.PRINTER_ZKYT);
        else if(sfDeviceType.unionType == SFUnionType.SCALE_UNION_HUIHONG)
            return App.getInstance().getResources().getString(R.string.SCALE_HUIHONG);
        else if(sfDeviceType.unionType == SFUnionType.SCALE_UNION_MT)
            return App.getInstance().getResources().getString(R.string.UNION_MEI_TUAN);
        else if(sfDeviceType.unionType == SFUnionType.SCALE_UNION_RD_Y3L)
            return App.getInstance().getResources().getString(R.string.UNION_RONGDA);
        // Returned when neither the scale type nor one of the four union types matched.
        return App.getInstance().getResources().getString(R.string.unknown);
    }

    /**
     * Reverse of getScaleName: compares the given label with scaleNames and returns the type at
     * the same index. The labels were captured at class initialization, so a label rendered in
     * another language after a locale change will not match and yields UNKNOW.
     */
    public static SFScaleType getScaleTypeByName(String name) {
        for (int j = 0; j < scaleNames.length; j++) {
            if(scaleNames[j].equals(name))
                return scaleTypes[j];
        }
        // Also the result for a null name, since scaleNames[j].equals(null) is false.
        return SFScaleType.UNKNOW;
    }




    //打印机名称和类型对应关系
    public static SFPrinterType[] printerTypes = {
            SFPrinterType.UNKNOW,
            SFPrinterType.PRINTER_NINGZHI,
            SFPrinterType.PRINTER_NINGZHI_NEW,
            SFPrinterType.PRINTER_GILONGTSC,
            SFPrinterType.PRINTER_ICOD,
            SFPrinterType.PRINTER_ZKYT,
            SFPrinterType.PRINTER_SANYU,
            SFPrinterType.PRINTER_RONGDAY3L,
            SFPrinterType.PRINTER_CAYSN,
            SFPrinterType.PRINTER_SUNMI,
            SFPrinterType.PRINTER_TOLEDO,
            SFPrinterType.PRINTER_PAIDA,
            SFPrinterType.PRINTER_ZHONGQI,
            SFPrinterType.PRINTER_TSC,
            SFPrinterType.PRINTER_HUIHONG,
            SFPrinterType.PRINTER_SUNMI_YOUAN,
            SFPrinterType.PRINTER_YIJIAYI,
            SFPrinterType.PRINTER_MEISONG,
            SFPrinterType.PRINTER_TIANBO_C20,
            SFPrinterType.PRINTER_BPLUS,//B+
            SFPrinterType.PRINTER_XinYe,
            SFPrinterType.PRINTER_AiBao,//iBao
            SFPrinterType.PRINTER_SHITIAN,
            SFPrinterType.PRINTER_YIMIN,//逸敏
            SFPrinterType.PRINTER_LANTEN, //蓝腾
    };
    /**
     * Parallel to printerTypes, index by index. Index 0 pairs UNKNOW with the UNKNOW label, so
     * looking up SFPrinterType.UNKNOW finds a real entry rather than falling through.
     */
    public static String[] printerNames = {
            App.getInstance().getResources().getString(R.string.UNKNOW),
            App.getInstance().getResources().getString(R.string.PRINTER_NINGZHI),
            App.getInstance().getResources().getString(R.string.PRINTER_NINGZHI_NEW),
            App.getInstance().getResources().getString(R.string.PRINTER_GILONGTSC),
            App.getInstance().getResources().getString(R.string.PRINTER_ICOD),
            App.getInstance().getResources().getString(R.string.PRINTER_ZKYT),
            App.getInstance().getResources().getString(R.string.PRINTER_SANYU),
            App.getInstance().getResources().getString(R.string.PRINTER_RONGDAY3L),
            App.getInstance().getResources().getString(R.string.PRINTER_CAYSN),
            App.getInstance().getResources().getString(R.string.PRINTER_SUNMI),
            App.getInstance().getResources().getString(R.string.PRINTER_TOLEDO),
            App.getInstance().getResources().getString(R.string.PRINTER_PAIDA),
            App.getInstance().getResources().getString(R.string.PRINTER_ZHONGQI),
            App.getInstance().getResources().getString(R.string.PRINTER_TSC),
            App.getInstance().getResources().getString(R.string.PRINTER_HUIHONG),
            App.getInstance().getResources().getString(R.string.PRINTER_SUNMI_YOUAN),
            App.getInstance().getResources().getString(R.string.PRINTER_YIJIAYI),
            App.getInstance().getResources().getString(R.string.PRINTER_MEISONG),
            App.getInstance().getResources().getString(R.string.PRINTER_TIANBO_C20),
            App.getInstance().getResources().getString(R.string.PRINTER_BPLUS),
            App.getInstance().getResources().getString(R.string.PRINTER_XinYe),
            App.getInstance().getResources().getString(R.string.PRINTER_AiBao),
            App.getInstance().getResources().getString(R.string.PRINTER_SHITIAN),
            App.getInstance().getResources().getString(R.string.PRINTER_YIMIN),
            App.getInstance().getResources().getString(R.string.PRINTER_LANTEN)
    };


    /**
     * Thirteen ascending float values from 0.01 to 0.45, in steps of 0.01 up to 0.05 and of 0.05
     * after that. As binary floats most are not exact decimals; 0.10f is only the nearest float to
     * one tenth.
     */
    public static float[] decimalSteps = {
            0.01f,
            0.02f,
            0.03f,
            0.04f,
            0.05f,
            0.10f,
            0.15f,
            0.20f,
            0.25f,
            0.30f,
            0.35f,
            0.40f,
            0.45f
    };


    /**
     * Same two-stage search as getDeviceScaleName, applied to the printer side of the device.
     */
    public static String getDevicePrinterName(SFDeviceType sfDeviceType) {
        if(sfDeviceType == null)
            return App.getInstance().getResources().getString(R.string.unknown);
        // The printer table is skipped for UNKNOW because printerTypes[0] is UNKNOW. Without this
        // guard the scan would return the UNKNOW label at index 0 and never reach the union checks
        // below.
        if(sfDeviceType.printerType != SFPrinterType.UNKNOW)
            for (int j = 0; j < printerTypes.length; j++) {
                if(printerTypes[j] == sfDeviceType.printerType)
                    return printerNames[j];
            }

        // For SCALE_UNION_ZKYT, SCALE_UNION_HUIHONG and SCALE_UNION_MT the labels match
        // getDeviceScaleName. SCALE_UNION_RD_Y3L differs: it gives PRINTER_RONGDAY3L here and
        // UNION_RONGDA there.
        if(sfDeviceType.unionType == SFUnionType.SCALE_UNION_ZKYT)
            return App.getInstance().getResources().getString(R.string.PRINTER_ZKYT);
        else if(sfDeviceType.unionType == SFUnionType.SCALE_UNION_HUIHONG)
            return App.getInstance().getResources().getString(R.string.SCALE_HUIHONG);
        else if(sfDeviceType.unionType == SFUnionType.SCALE_UNION_MT)
            return App.getInstance().getResources().getString(R.string.UNION_MEI_TUAN);
        else if(sfDeviceType.unionType == SFUnionType.SCALE_UNION_RD_Y3L)
            return App.getInstance().getResources().getString(R.string.PRINTER_RONGDAY3L);
        // The fall-through returns the uppercase UNKNOW resource, while the null case at the top
        // returns the lowercase unknown resource.
        return App.getInstance().getResources().getString(R.string.UNKNOW);
    }

    /**
     * 打印机类型的品牌名，与设置里保存的打印机品牌相同
     */
    public static String getBrandName(SFPrinterType printerType) {
        // Identity scan over printerTypes. Unlike in getDevicePrinterName, UNKNOW is looked up
        // like any other type and yields printerNames[0].
        for (int j = 0; j < printerTypes.length; j++) {
            if (printerTypes[j] == printerType)
                return printerNames[j];
        }
        // Reached for null or for a printer type missing from the table.
        return App.getInstance().getResources().getString(R.string.UNKNOW);
    }


    /**
     * Gives the same result as getBrandName for non-null input. The comparison calls equals on the
     * stored entry, so null again yields the UNKNOW label.
     */
    public static String getPrinterName(SFPrinterType sfPrinterType) {
        for (int j = 0; j < printerTypes.length; j++) {
            if(printerTypes[j].equals(sfPrinterType))
                return printerNames[j];
        }
        return App.getInstance().getResources().getString(R.string.UNKNOW);
    }

    /**
     * Reverse lookup from label to printer type by exact string equality. The UNKNOW label itself
     * maps to SFPrinterType.UNKNOW at index 0.
     */
    public static SFPrinterType getPrinterTypeByName(String name) {
        for (int j = 0; j < printerNames.length; j++) {
            if(printerNames[j].equals(name))
                return printerTypes[j];
        }
        // Shared result for null, for a label from another language and for the UNKNOW label, so
        // the return value alone cannot tell these cases apart.
        return SFPrinterType.UNKNOW;
    }


    /**
     * Print speed codes paired with fixed Chinese labels that are not read from resources; COMMON
     * is the fallback in both directions.
     */
    public enum printSpeed {
        //打印速度
        COMMON(2000, "普通"),
        EXTREME(1000, "极速");

        private int code;
        private String name;

        printSpeed(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Example: "极速" gives 1000; any other text, null included, gives COMMON's 2000.
         */
        public static int getPrintSpeedCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(COMMON)
                    .getCode();
        }

        /**
         * Example: 1000 gives "极速"; any code other than 1000 or 2000 gives "普通".
         */
        public static String getPrintSpeedName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(COMMON)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Unbind operation types whose code strings equal their constant names; RECOVERED is the
     * fallback for unmatched input.
     */
    public enum unBindOperatorType {
        //解绑操作类型
        RECOVERED("RECOVERED", "回收"),
        UNBUNDLING("UNBUNDLING", "解绑"),
        INEFFECTIVE("INEFFECTIVE", "过期失效");

        private String code;
        private String name;

        unBindOperatorType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Label to code, e.g. "解绑" gives "UNBUNDLING"; an unmatched or null label gives
         * "RECOVERED".
         */
        public static String getUnBindOperatorTypeCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(RECOVERED)
                    .getCode();
        }

        /**
         * Code to label by string equality. equals is called on each stored code, not on the
         * argument, so a null code does not throw and yields "回收".
         */
        public static String getUnBindOperatorTypeName(String code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode().equals(code))
                    .findFirst()
                    .orElse(RECOVERED)
                    .getName();
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Platforms that performed an unbind, each with a lowercase code and a fixed Chinese label;
     * SF_CLOUD is the fallback.
     */
    public enum unBindOperatorPlatform {
        //解绑操作平台
        SF_CLOUD("sf_cloud", "云后台"),
        AI_SCALE_OPS("ai_scale_ops", "渠道小程序"),
        /**
         * Carries the same label as AI_SCALE_OPS, so a label lookup can never return this
         * constant's code.
         */
        CHANNEL_APPLET("channel_applet", "渠道小程序");

        private String code;
        private String name;

        unBindOperatorPlatform(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * findFirst follows declaration order, so "渠道小程序" gives "ai_scale_ops"; unmatched labels
         * give "sf_cloud".
         */
        public static String getUnBindOperatorPlatformCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(SF_CLOUD)
                    .getCode();
        }

        /**
         * By code each constant is distinct: "channel_applet" and "ai_scale_ops" both yield
         * "渠道小程序", and unmatched codes yield "云后台".
         */
        public static String getUnBindOperatorPlatformName(String code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode().equals(code))
                    .findFirst()
                    .orElse(SF_CLOUD)
                    .getName();
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * App display styles whose codes do not follow declaration order: Exquisite is 1, Traditional
     * 0 and NonAIMode 2. The stored value therefore has to be getCode(), not ordinal(). Exquisite
     * is the fallback.
     */
    public enum appStyle {
        Exquisite(1, App.getInstance().getResources().getString(R.string.Exquisite_Style)),
        Traditional(0, App.getInstance().getResources().getString(R.string.Traditional_Style)),
        NonAIMode(2, App.getInstance().getResources().getString(R.string.NonAIMode_style));

        private int code;
        private String name;

        appStyle(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * An unmatched label gives 1, the code of Exquisite, not 0.
         */
        public static int getAppStyleCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(Exquisite)
                    .getCode();
        }

        /**
         * Example: 0 gives the Traditional label; 5 or -1 gives the Exquisite label.
         */
        public static String getAppStyleName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(Exquisite)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Two data acquisition kinds with codes 1 and 0; ApplicationSetting is the fallback for both
     * lookups.
     */
    public enum dataAcquisitionType {
        ApplicationSetting(1, App.getInstance().getResources().getString(R.string.Application_Setting)),
        UserBehavior(0, App.getInstance().getResources().getString(R.string.User_Behavior));

        private int code;
        private String name;

        dataAcquisitionType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Maps a label to its code despite the method name; an unmatched label returns 1.
         */
        public static int getAppStyleCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(ApplicationSetting)
                    .getCode();
        }

        /**
         * Maps a code to its label; any code other than 0 returns the ApplicationSetting label.
         */
        public static String getAppStyleName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(ApplicationSetting)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Image matching modes, FuzzyMatching with code 1 and AccurateMatching with code 0. The
     * fallback here is AccurateMatching, the constant with code 0.
     */
    public enum imageAutoMechanismType {
        FuzzyMatching(1, App.getInstance().getResources().getString(R.string.Fuzzy_matching)),
        AccurateMatching(0, App.getInstance().getResources().getString(R.string.Accurate_matching));

        private int code;
        private String name;

        imageAutoMechanismType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * An unmatched or null label gives 0.
         */
        public static int getAppStyleCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(AccurateMatching)
                    .getCode();
        }

        /**
         * Any code other than 1 gives the AccurateMatching label.
         */
        public static String getAppStyleName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(AccurateMatching)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Feature image sync modes with fixed Chinese labels; None, code 0, is the fallback in both
     * directions.
     */
    public enum winsSyncFeatureImageType {
        None(0, "不同步"),
        Now(1, "立即同步一次"),
        Custom(2, "每天X点同步一次");

        private int code;
        private String name;

        winsSyncFeatureImageType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Label to code; an unmatched label gives 0, the code of None.
         */
        public static int getAppStyleCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(None)
                    .getCode();
        }

        /**
         * Code to label; codes outside 0 to 2 give "不同步".
         */
        public static String getWinsSyncFeatureImageName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(None)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * KG is the fallback in both directions, so an unrecognized stored code is shown as the
     * kilogram label.
     */
    public enum weightUnit {//净含量单位 0 kg 1 斤 2 500g 3 g
        KG(0, App.getInstance().getResources().getString(R.string.kg2)),
        JIN(1, App.getInstance().getResources().getString(R.string.jin)),
        G_500(2, App.getInstance().getResources().getString(R.string.g_500)),
        G(3, App.getInstance().getResources().getString(R.string.g));

        private int code;
        private String name;

        weightUnit(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Label to code; e.g. the G label gives 3, and an unmatched label gives 0.
         */
        public static int getWeightUnitCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(KG)
                    .getCode();
        }

        /**
         * Code to label; 4 or -1 gives the KG label.
         */
        public static String getWeightUnitName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(KG)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Product pricing units with string codes "kg", "500g" and "100g"; only a code-to-label lookup
     * is defined.
     */
    public enum productUnit {
        //净含量单位
        UNIT_KG("kg", App.getInstance().getResources().getString(R.string.UNIT_KG)),
        UNIT_500G("500g", App.getInstance().getResources().getString(R.string.UNIT_500G)),
       UNIT_100G("100g", App.getInstance().getResources().getString(R.string.UNIT_100G));

        private String code;
        private String name;

        productUnit(String code, String name) {
            this.code = code;
            this.name = name;
        }
        /**
         * Exact, case-sensitive match on the code: "500g" gives the UNIT_500G label, while "KG" or
         * "250g" gives the UNIT_KG label.
         */
        public static String getProductUnitName(String Code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode().equals(Code))
                    .findFirst()
                    .orElse(UNIT_KG)
                    .getName();
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Smallest pricing units with codes 1 to 3. The fallback is FEN, code 3, rather than the first
     * constant.
     */
    public enum minPricingUnit {
        //最小定价单位
        YUAN(1, App.getInstance().getResources().getString(R.string.YUAN)),
        JIAO(2, App.getInstance().getResources().getString(R.string.JIAO)),
        FEN(3, App.getInstance().getResources().getString(R.string.FEN));

        private int code;
        private String name;

        minPricingUnit(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * An unmatched label gives 3.
         */
        public static int getMinPricingUnitCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(FEN)
                    .getCode();
        }

        /**
         * Code 0 or 4 gives the FEN label.
         */
        public static String getMinPricingUnitName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(FEN)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Rounding modes with codes 4, 0 and 1, in that declaration order; ROUNDING is the fallback.
     * The three hint enums below reuse exactly these codes, so one stored value selects the
     * matching entry in each of them.
     */
    public enum tradeOff {
        //四舍五入
        ROUNDING(4, App.getInstance().getResources().getString(R.string.ROUND_HALF_UP)),
        //向上舍入
        FORCEDENTRY(0, App.getInstance().getResources().getString(R.string.ROUND_UP)),
        //向下舍入
        FORCEDABANDON(1, App.getInstance().getResources().getString(R.string.ROUND_DOWN));

        private int code;
        private String name;

        tradeOff(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Example: the ROUND_DOWN label gives 1; an unmatched label gives 4.
         */
        public static int getTradeOffCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(ROUNDING)
                    .getCode();
        }

        /**
         * Example: 0 gives the ROUND_UP label; 2 or 3 gives the ROUND_HALF_UP label.
         */
        public static String getTradeOffName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(ROUNDING)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Hint text for each rounding mode when pricing in yuan, with labels taken from
     * AppMethods.getStringRes at enum initialization; codes and fallback mirror tradeOff.
     */
    public enum tradeOffYuanHint {
        //四舍五入
        ROUNDING(4,  AppMethods.getStringRes(R.string.YUAN_ROUND_HALF_UP)),
        //向上舍入
        FORCEDENTRY(0, AppMethods.getStringRes(R.string.YUAN_ROUND_UP)),
        //向下舍入
        FORCEDABANDON(1, AppMethods.getStringRes(R.string.YUAN_ROUND_DOWN));

        private int code;
        private String name;

        tradeOffYuanHint(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Label to code; an unmatched label gives 4.
         */
        public static int getTradeOffYuanHintCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(ROUNDING)
                    .getCode();
        }

        /**
         * Code to hint; e.g. 1 gives the YUAN_ROUND_DOWN text, and an unknown code gives the
         * YUAN_ROUND_HALF_UP text.
         */
        public static String getTradeOffYuanHintName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(ROUNDING)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same structure as tradeOffYuanHint, using the jiao hint strings.
     */
    public enum tradeOffJiaoHint {
        //四舍五入
        ROUNDING(4, AppMethods.getStringRes(R.string.JIAO_ROUND_HALF_UP)),
        //向上舍入
        FORCEDENTRY(0, AppMethods.getStringRes(R.string.JIAO_ROUND_UP)),
        //向下舍入
        FORCEDABANDON(1, AppMethods.getStringRes(R.string.JIAO_ROUND_DOWN));

        private int code;
        private String name;

        tradeOffJiaoHint(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public static int getTradeOffJiaoHintCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(ROUNDING)
                    .getCode();
        }

        /**
         * Example: 0 gives the JIAO_ROUND_UP text; unknown codes give JIAO_ROUND_HALF_UP.
         */
        public static String getTradeOffJiaoHintName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(ROUNDING)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same structure again, using the fen hint strings.
     */
    public enum tradeOffFenHint {
        //四舍五入
        ROUNDING(4, AppMethods.getStringRes(R.string.FEN_ROUND_HALF_UP)),
        //向上舍入
        FORCEDENTRY(0, AppMethods.getStringRes(R.string.FEN_ROUND_UP)),
        //向下舍入
        FORCEDABANDON(1, AppMethods.getStringRes(R.string.FEN_ROUND_DOWN));

        private int code;
        private String name;

        tradeOffFenHint(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public static int getTradeOffFenHintCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(ROUNDING)
                    .getCode();
        }

        /**
         * Example: 4 gives FEN_ROUND_HALF_UP, which is also the result for any code other than 4,
         * 0 or 1.
         */
        public static String getTradeOffFenHintName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(ROUNDING)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Cloud sync intervals whose code is the number of minutes, with 0 meaning no sync; NOSYNC is
     * the fallback.
     */
    public enum cloudServiceInterva {
        //云后台同步间隔 0：不同步 5分钟 30分钟 60分钟
        NOSYNC(0,App.getInstance().getResources().getString(R.string.NOSYNC)),
        FIVEMINUTE(5, App.getInstance().getResources().getString(R.string.FIVEMINUTE)),
        THIRTYMINUTE(30, App.getInstance().getResources().getString(R.string.THIRTYMINUTE)),
        ONEHOUR(60, App.getInstance().getResources().getString(R.string.ONEHOUR));

        private int code;
        private String name;

        cloudServiceInterva(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * An unmatched label gives 0, which turns sync off rather than picking an interval.
         */
        public static int getCloudSyncServiceIntervaCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(NOSYNC)
                    .getCode();
        }

        /**
         * Only the exact values 0, 5, 30 and 60 match; 15 gives the NOSYNC label, not the nearest
         * interval.
         */
        public static String getCloudSyncServiceIntervaName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(NOSYNC)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * LAN sync intervals: the cloud set without the five-minute option, with NOSYNC as the
     * fallback.
     */
    public enum lanSyncServiceInterva {
        //局域网同步间隔 0：不同步 30分钟 60分钟
        NOSYNC(0, App.getInstance().getResources().getString(R.string.NOSYNC)),
        THIRTYMINUTE(30, App.getInstance().getResources().getString(R.string.THIRTYMINUTE)),
        ONEHOUR(60, App.getInstance().getResources().getString(R.string.ONEHOUR));

        private int code;
        private String name;

        lanSyncServiceInterva(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * The FIVEMINUTE label exists in the other interval enums but not in this one, so passing
         * it here returns 0.
         */
        public static int getLanSyncServiceIntervaCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(NOSYNC)
                    .getCode();
        }

        /**
         * Code 5 gives the NOSYNC label here, while the other interval enums map it to five
         * minutes.
         */
        public static String getLanSyncServiceIntervaName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(NOSYNC)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Wider set of LAN sync intervals, adding 1, 2 and 5 minutes. Labels come from the same
     * resources, so equal labels map to equal codes across the interval enums.
     */
    public enum lanSyncServiceInterva2 {
        //局域网同步间隔 0：不同步 1分钟 2分钟 5分钟，30分钟 60分钟
        NOSYNC(0, App.getInstance().getResources().getString(R.string.NOSYNC)),
        ONEMINUTE(1, App.getInstance().getResources().getString(R.string.ONEMINUTE)),
        TWOMINUTE(2, App.getInstance().getResources().getString(R.string.TWOMINUTE)),
        FIVEMINUTE(5, App.getInstance().getResources().getString(R.string.FIVEMINUTE)),
        THIRTYMINUTE(30, App.getInstance().getResources().getString(R.string.THIRTYMINUTE)),
        ONEHOUR(60, App.getInstance().getResources().getString(R.string.ONEHOUR));
        private int code;
        private String name;

        lanSyncServiceInterva2(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Example: the TWOMINUTE label gives 2; an unmatched label gives 0.
         */
        public static int getLanSyncServiceInterva2Code(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(NOSYNC)
                    .getCode();
        }

        /**
         * Example: 1 gives the ONEMINUTE label; 10 gives the NOSYNC label.
         */
        public static String getLanSyncServiceInterva2Name(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(NOSYNC)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * JDBC sync intervals with the same codes and labels as cloudServiceInterva; NOSYNC is the
     * fallback.
     */
    public enum jdbcSyncServiceInterva {//jdbc数据库同步间隔 0，不同步，5,30, 60分钟
        NOSYNC(0,App.getInstance().getResources().getString(R.string.NOSYNC)),
        FIVEMINUTE(5, App.getInstance().getResources().getString(R.string.FIVEMINUTE)),
        THIRTYMINUTE(30, App.getInstance().getResources().getString(R.string.THIRTYMINUTE)),
        ONEHOUR(60, App.getInstance().getResources().getString(R.string.ONEHOUR));

        private int code;
        private String name;

        jdbcSyncServiceInterva(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Label to minutes; an unmatched label gives 0.
         */
        public static int getJdbcSyncServiceIntervaCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(NOSYNC)
                    .getCode();
        }

        /**
         * Code to label; codes outside 0, 5, 30 and 60 give the NOSYNC label.
         */
        public static String getJdbcSyncServiceIntervaName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(NOSYNC)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Transfer protocols whose code strings equal the constant names and are passed to
     * SFTransferProtocolType.valueOf; the NONE entry uses the UNKNOW label.
     */
    public enum transferProtocolType {
        //传秤协议类型
        AUTO("AUTO", App.getInstance().getResources().getString(R.string.AUTO)),
        TOLEDO("TOLEDO", App.getInstance().getResources().getString(R.string.TOLEDO)),
        DINGJIAN("DINGJIAN", App.getInstance().getResources().getString(R.string.DINGJIAN)),
        RONGDA("RONGDA", App.getInstance().getResources().getString(R.string.RONGDA)),
        DAHUA("DAHUA", App.getInstance().getResources().getString(R.string.DAHUA)),
        SHITIAN("SHITIAN",App.getInstance().getResources().getString(R.string.SHITIAN)),
        NONE("NONE",App.getInstance().getResources().getString(R.string.UNKNOW));

        private String code;
        private String name;

        transferProtocolType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Unlike most lookups here, this one has no fallback. The display label must equal one of
         * the labels above, otherwise Optional.get throws NoSuchElementException.
         */
        public static SFTransferProtocolType getTransferProtocolType(String displayName) {
            // Logs the incoming label at error level on every call.
            Log.e("当前传秤协议",displayName);
            // Matches on the localized label, so a label saved in another language finds nothing.
            Optional<transferProtocolType> one = Arrays.stream(values())
                    .filter(item -> item.getName().equals(displayName))
                    .findFirst();
            // Logs the Optional itself, e.g. Optional.empty just before the get below throws.
            Log.e("n的值",one.toString());
            // The code, not the label, is handed to valueOf; e.g. the TOLEDO label leads to
            // valueOf("TOLEDO").
            return SFTransferProtocolType.valueOf(one
                    .get()
                    .getCode());
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Data forwarding services whose codes equal their constant names; NONE carries the UNKNOW
     * label.
     */
    public enum productServiceType {
        //数据转发
        NONE("NONE",App.getInstance().getResources().getString(R.string.UNKNOW)),
        DANNISI("DANNISI", App.getInstance().getResources().getString(R.string.DANNISI)),
        YINLIAN("YINLIAN", App.getInstance().getResources().getString(R.string.YINLIAN)),
        WALMFTP("WALMFTP", App.getInstance().getResources().getString(R.string.WALMFTP)),
        DUODIAN("DUODIAN", App.getInstance().getResources().getString(R.string.DUODIAN)),
        SIXUN("SIXUN",App.getInstance().getResources().getString(R.string.SIXUN));


        private String code;
        private String name;

        productServiceType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Despite the parameter name, the argument is compared with each label. The matched
         * constant's code is its own name, so valueOf returns that same constant. No match makes
         * Optional.get throw NoSuchElementException.
         */
        public static productServiceType getProductServiceType(String Code) {
            return productServiceType.valueOf(Arrays.stream(values())
                    .filter(item -> item.getName().equals(Code))
                    .findFirst()
                    .get()
                    .getCode());
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Device models whose codes start with a colon and whose names are fixed display strings.
     */
    public enum lianHuaDeviceType {
        SM110(":sm110", "SM80/SM100/SM110"),
        SM120(":sm120", "SM120");


        private String code;
        private String name;

        lianHuaDeviceType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Code to name, e.g. ":sm120" gives "SM120". The code must match exactly, leading colon
         * included, or Optional.get throws NoSuchElementException. String.valueOf returns the
         * String name unchanged.
         */
        public static String getLianHuaDeviceType(String Code) {
            return String.valueOf(Arrays.stream(values())
                    .filter(item -> item.getCode().equals(Code))
                    .findFirst()
                    .get()
                    .getName());
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * POS entries pairing a code with a fixed name string, declared in the order POS0, POS1, POS5,
     * POS2, POS3, POS4.
     */
    public enum posType {
        POS0("POS0", "x0"),
        POS1("POS1", "xd"),
        POS5("POS5", "/n-2"),
        POS2("POS2", "/n"),
        POS3("POS3", "/0d"),
        /**
         * This constant's code is "KeyCode", not "POS4", so a lookup with "POS4" falls back to
         * POS0.
         */
        POS4("KeyCode", "KeyCode");


        private String code;
        private String name;

        posType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Code to name by exact equality; unmatched or null codes give POS0's name "x0".
         */
        public static String getPosTypeName(String Code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode().equals(Code))
                    .findFirst()
                    .orElse(POS0)
                    .getName();
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Label print states with non-sequential codes, including negatives. The fallback is
     * FORBIDDEN, code -100, rather than DEFAULT.
     */
    public enum printLableStatus {
        DEFAULT(0,  App.getInstance().getResources().getString(R.string.DEFAULT)),
        FORBIDDEN(-100,   App.getInstance().getResources().getString(R.string.FORBIDDEN)),
        PCS(-102, App.getInstance().getResources().getString(R.string.PCS)),
        WEIGHT( -101, App.getInstance().getResources().getString(R.string.WEIGHT)),
        MULTY( -103, App.getInstance().getResources().getString(R.string.MULTY)),
        CUSTOM(102, App.getInstance().getResources().getString(R.string.CUSTOM));


        private int code;
        private String name;

        printLableStatus(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * An unmatched label gives -100.
         */
        public static int getPrintLableStatusCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(FORBIDDEN)
                    .getCode();
        }

        /**
         * Example: -101 gives the WEIGHT label; 1 or 101 gives the FORBIDDEN label.
         */
        public static String getPrintLableStatusName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(FORBIDDEN)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Candidate counts from 1 to 10, where each name is the decimal text of its code.
     */
    public enum maxNumberCandidates {
        //最大候选项
        ONE(1, "1"),
        TWO(2, "2"),
        THREE(3, "3"),
        FOUR(4, "4"),
        FIVE(5, "5"),
        //默认5
        SIX(6, "6"),
        SEREVN(7, "7"),
        EIGHT(8, "8"),
        NINE(9, "9"),
        TEN(10, "10");


        private int code;
        private String name;

        maxNumberCandidates(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Text to count: "7" gives 7, while "0", "11" or " 7" give 5 because matching is exact.
         */
        public static int getPrintLableStatusCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(FIVE)
                    .getCode();
        }

        /**
         * Count to text; 12 gives "5".
         */
        public static String getPrintLableStatusName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(FIVE)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Background choices with codes 0 to 3, with BLUE as the fallback. CUSTOM shares its label
     * resource with printLableStatus.CUSTOM.
     */
    public enum weightBackgroundImage {
        BLUE(0, App.getInstance().getResources().getString(R.string.BLUE)),
       BLACK(1, App.getInstance().getResources().getString(R.string.BLACK)),
       EYE_PROTECTION(2, App.getInstance().getResources().getString(R.string.EYE_PROTECTION)),
        CUSTOM(3, App.getInstance().getResources().getString(R.string.CUSTOM));//自定义

        private int code;
        private String name;

        weightBackgroundImage(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * An unmatched label gives 0.
         */
        public static int getWeightBackgroundImageCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(BLUE)
                    .getCode();
        }

        /**
         * Code 4 gives the BLUE label.
         */
        public static String getWeightBackgroundImageName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(BLUE)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * Label verification sides; NORMAL shows the UNKNOW label, and the fallback is LEFT rather
     * than NORMAL.
     */
    public enum labelVerification {
        //标签验证 0 无 1左 2右
        NORMAL(0, App.getInstance().getResources().getString(R.string.UNKNOW)),
       LEFT(1, App.getInstance().getResources().getString(R.string.LEFT)),
       RIGHT(2,App.getInstance().getResources().getString(R.string.RIGHT));

        private int code;
        private String name;

        labelVerification(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * An unmatched label gives 1, the LEFT code, not 0.
         */
        public static int getLabelVerificationCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(LEFT)
                    .getCode();
        }

        /**
         * 0 gives NORMAL's label, but any unmatched code such as 3 gives the LEFT label.
         */
        public static String getLabelVerificationName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(LEFT)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * Destinations for sending data, with codes 0 to 2. NORMAL, shown with the UNKNOW label, is
     * the fallback.
     */
    public enum sendPos {
        NORMAL(0, App.getInstance().getResources().getString(R.string.UNKNOW)),
        POS(1, App.getInstance().getResources().getString(R.string.setting_quick_setup_pos)),
        WIFI(2, App.getInstance().getResources().getString(R.string.network));

        private int code;
        private String name;

        sendPos(int code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * An unmatched label gives 0.
         */
        public static int getSendPosCode(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(NORMAL)
                    .getCode();
        }

        /**
         * Code 3 gives the UNKNOW label of NORMAL.
         */
        public static String getSendPosName(int code) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode() == code)
                    .findFirst()
                    .orElse(NORMAL)
                    .getName();
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Print strategies whose codes equal their constant names; only a code-to-label lookup is
     * defined.
     */
    public enum PrintStrategy {
        //打印策略 清零 稳定
        ZERO("ZERO", App.getInstance().getResources().getString(R.string.PrintStrategyZero)),
       STABLE("STABLE",App.getInstance().getResources().getString(R.string.PrintStrategyStable));

        private String code;
        private String name;
        PrintStrategy(String code,  String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Despite the parameter name, the argument is compared with the codes. "ZERO" gives the
         * zero strategy label; anything else, including "zero" or null, gives the STABLE label.
         */
        public static  String getPrintStrategy(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode().equals(name))
                    .findFirst()
                    .orElse(STABLE)
                    .getName();
        }


        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 多语言
     */
    public enum translateLanguage{

        /**
         * Uses Locale constants as codes, with labels from AppMethods.getStringRes at
         * initialization; SIMPLIFIED_CHINESE is the fallback in both directions.
         */
        SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE,AppMethods.getStringRes(R.string.Chinese)),
        ENGLISH(Locale.ENGLISH,AppMethods.getStringRes(R.string.English));

        private Locale code;
        private String name;
        translateLanguage(Locale code,  String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Label to Locale; an unmatched label gives Locale.SIMPLIFIED_CHINESE.
         */
        public static  Locale getTranslateLanguage(String name) {
            return Arrays.stream(values())
                    .filter(item -> item.getName().equals(name))
                    .findFirst()
                    .orElse(SIMPLIFIED_CHINESE)
                    .getCode();
        }
        /**
         * Uses Locale.equals, which compares language, country, variant and other fields.
         * Locale.CHINA therefore matches SIMPLIFIED_CHINESE. Locale.US does not equal ENGLISH,
         * which has no country, so it gets the Chinese label.
         */
        public static  String getTranslateLanguageName(Locale name) {
            return Arrays.stream(values())
                    .filter(item -> item.getCode().equals(name))
                    .findFirst()
                    .orElse(SIMPLIFIED_CHINESE)
                    .getName();
        }
        public Locale getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }


}
