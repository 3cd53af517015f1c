/*
 * Identifies which scale hardware the app runs on and holds per-device settings. Each enum
 * constant pairs a model key with a scale type, printer type or combined (union) type, and owns a
 * DeviceParam with a serial port path and a minimum recognised weight. When the enum class loads,
 * the static block runs setCurrentDevice, which matches Build.MODEL, MANUFACTURER and BRAND
 * against ModelConstant substrings and stores one constant, falling back to DEVICE_CUSTOM.
 * getCurrentDevice then hands that choice to the rest of the library, such as
 * SFScaleWeightInfo.updateWeight. The public fields are mutable and shared process-wide, since
 * each constant exists once.
 */
package com.mitator.scale.weight_printer.library.devices;

import android.os.Build;

import com.mitator.scale.weight_printer.library.config.SFWPMethods;

public enum SFDeviceType {
    /**
     * Several constants share one model key, such as ZHONG_KE here and in DEVICE_UNION_ZKYT, or
     * TOLEDO_ARIVA below; the key drives initDeviceParam and the printed name, so such constants
     * get the same port settings.
     */
    DEVICE_ZHONG_KE(ModelConstant.ZHONG_KE, SFScaleType.SCALE_ZKYT, SFPrinterType.PRINTER_ZKYT),

    DEVICE_ZHONG_QI(ModelConstant.ZHONG_QI, SFScaleType.SCALE_ZHONGQI, SFPrinterType.PRINTER_ZHONGQI),

    DEVICE_TOLEDO_FRESH_BASE(ModelConstant.TOLEDO_FRESH_BASE, SFScaleType.SCALE_TOLEDO, SFPrinterType.PRINTER_TOLEDO),
    DEVICE_TOLEDO_ARIVA_SERIAL(ModelConstant.TOLEDO_ARIVA, SFScaleType.SCALE_TOLEDOARIVASERIAL),
    DEVICE_TOLEDO_ARIVA_USB(ModelConstant.TOLEDO_ARIVA, SFScaleType.SCALE_TOLEDOARIVAUSB),

    DEVICE_TIAN_BO_C20(ModelConstant.TIAN_BO_C20, SFScaleType.SCALE_TIANBO_C20, SFPrinterType.PRINTER_TIANBO_C20),
    DEVICE_TIAN_BO_C10P(ModelConstant.TIAN_BO_C10P, SFScaleType.SCALE_ACLASV2, SFPrinterType.PRINTER_ICOD),

    DEVICE_RONSING(ModelConstant.RONSING, SFScaleType.SCALE_ACLASV1B, SFPrinterType.PRINTER_ICOD),
    DEVICE_VTOP(ModelConstant.VTOP, SFScaleType.SCALE_ACLASV2, SFPrinterType.PRINTER_ICOD),

    DEVICE_SUN_MI(ModelConstant.SUN_MI, SFScaleType.SCALE_SUNMI, SFPrinterType.PRINTER_SUNMI),
    DEVICE_YOU_AN(ModelConstant.YOU_AN, SFScaleType.SCALE_SUNMI, SFPrinterType.PRINTER_SUNMI_YOUAN),

    DEVICE_YIJIAYI_L8(ModelConstant.YIJIAYI_L8, SFScaleType.SCALE_YIJIAYI, SFPrinterType.PRINTER_YIJIAYI),
    DEVICE_YIJIAYI_L9(ModelConstant.YIJIAYI_L9, SFScaleType.SCALE_YIJIAYI, SFPrinterType.PRINTER_YIJIAYI),
    DEVICE_YIJIAYI_C_P8A(ModelConstant.YIJIAYI_C_P8A, SFScaleType.SCALE_YIJIAYI, SFPrinterType.PRINTER_YIJIAYI),
    DEVICE_YIJIAYI_BANGCHENG(ModelConstant.YIJIAYI_BANGCHENG, SFScaleType.SCALE_YIJIAYI, SFPrinterType.PRINTER_YIJIAYI),

    DEVICE_GILONG(ModelConstant.GILONG, SFScaleType.SCALE_GILONG, SFPrinterType.PRINTER_GILONGTSC),

    DEVICE_ETLA_A1(ModelConstant.ETLA_A1, SFScaleType.SCALE_EHENG, SFPrinterType.PRINTER_CAYSN),
    DEVICE_FP(ModelConstant.FANG_PAI, SFScaleType.SCALE_ACLASV2, SFPrinterType.PRINTER_MEISONG),
    /**
     * Constants built with two arguments get SFPrinterType.UNKNOW as their printer type but still
     * have needPrinter set to true.
     */
    DEVICE_LONG_FEI(ModelConstant.LONG_FEI, SFScaleType.SCALE_LONGFEI),
    DEVICE_SANYU(ModelConstant.SHANG_YU_2, SFScaleType.SCALE_SANYU, SFPrinterType.PRINTER_SANYU),
    DEVICE_PDW(ModelConstant.PDW_rk3566_r, SFScaleType.SCALE_ACLASV2, SFPrinterType.PRINTER_ICOD),

    DEVICE_ZenteTor(ModelConstant.ZenteTor, SFScaleType.SCALE_ZENTETOR, SFPrinterType.PRINTER_CAYSN),
    DEVICE_HaoTian(ModelConstant.HaoTian, SFScaleType.SCALE_BLSHAOTIAN),
    DEVICE_VIN_DING(ModelConstant.VIN_DING, SFScaleType.SCALE_VANDIN),
    DEVICE_ACLAS_SANGDA(ModelConstant.SANG_DA_S100, SFScaleType.SCALE_ACLASV2),
    DEVICE_ACLAS_SANGDA_S620(ModelConstant.SANG_DA_S620, SFScaleType.SCALE_ACLASV2),
    DEVICE_LISIMA_P1(ModelConstant.LISIMA_P1, SFScaleType.SCALE_ACLASV2, SFPrinterType.PRINTER_NINGZHI),
    DEVICE_SONGDA(ModelConstant.SONGDA, SFScaleType.SCALE_ACLASV1B_SONGDA, SFPrinterType.PRINTER_NINGZHI),
    DEVICE_YIJIETONGGS3566(ModelConstant.YIJIETONG_GS3566, SFScaleType.SCALE_ACLASV1B, SFPrinterType.PRINTER_NINGZHI),

    DEVICE_LANTEN(ModelConstant.LANTEN, SFScaleType.SCALE_LANTEN,SFPrinterType.PRINTER_LANTEN),

    /**
     * Union constants leave scaleType and printerType as UNKNOW and carry the device kind in
     * unionType instead.
     */
    DEVICE_HUI_HONG(ModelConstant.HUI_HONG, SFUnionType.SCALE_UNION_HUIHONG),
    DEVICE_RONGDA_Y3L(ModelConstant.RONG_DA_Y3L, SFUnionType.SCALE_UNION_RD_Y3L),
    DEVICE_UNION_ZKYT(ModelConstant.ZHONG_KE, SFUnionType.SCALE_UNION_ZKYT),

    // 未识别的设备
    DEVICE_CUSTOM(ModelConstant.CUSTOM, SFScaleType.UNKNOW, SFPrinterType.UNKNOW);

    /**
     * Written only by setCurrentDevice during class initialisation; nothing else assigns it, so it
     * stays fixed for the life of the process.
     */
    private static SFDeviceType CurDeviceType;
    public SFScaleType scaleType;
    public SFPrinterType printerType;
    public SFUnionType unionType;// 联合设备
    /**
     * Created by the field initializer before the constructor body runs, so initDeviceParam can
     * write to it; each constant has its own instance.
     */
    public final DeviceParam deviceParam = new DeviceParam();
    public boolean needPrinter;

    private final String name;

    /**
     * Every constructor sets all four type fields and ends with initDeviceParam, so each constant
     * starts from the DeviceParam defaults and then gets any model-specific overrides.
     */
    SFDeviceType(String name, SFScaleType scaleType, SFPrinterType printerType) {
        this.name = name;
        this.scaleType = scaleType;
        this.printerType = printerType;
        unionType = SFUnionType.NONE;
        needPrinter = true;
        initDeviceParam(name);
    }

    SFDeviceType(String name, SFScaleType scaleType){
        this.name = name;
        this.scaleType = scaleType;
        printerType = SFPrinterType.UNKNOW;
        unionType = SFUnionType.NONE;
        needPrinter = true;
        initDeviceParam(name);
    }

    SFDeviceType(String name, SFUnionType unionType) {
        this.name = name;
        scaleType = SFScaleType.UNKNOW;
        printerType = SFPrinterType.UNKNOW;
        this.unionType = unionType;
        needPrinter = true;
        initDeviceParam(name);
    }

    public static SFDeviceType getCurrentDevice() {
        return CurDeviceType;
    }

    static {
        // Java runs this block after all enum constants above are constructed, so setCurrentDevice
        // can assign any of them.
        setCurrentDevice();
    }

    /**
     * Switches on the model key string, not on the constant, so DEVICE_LANTEN, whose key LANTEN
     * has the same value as PDW_rk3566_r, also gets /dev/ttyS5. Keys with no case keep /dev/ttyS3
     * and a minimum of 8.
     */
    private void initDeviceParam(String name) {
        switch (name) {
            case ModelConstant.PDW_rk3566_r:
                deviceParam.setScaleSerial("/dev/ttyS5");
                break;
            case ModelConstant.GILONG:
                deviceParam.setScaleSerial("/dev/ttyS4");
                // Only GILONG raises the minimum recognised weight, from the default 8 to 10.
                deviceParam.setMinRecognizeWeight(10);
                break;
            case ModelConstant.SHANG_YU:
            case ModelConstant.SHANG_YU_2:
                deviceParam.setScaleSerial("/dev/ttyS3");
                break;
            case ModelConstant.SONGDA:
                deviceParam.setScaleSerial("/dev/ttyS4");
                break;
            case ModelConstant.YIJIETONG_GS3566:
                deviceParam.setScaleSerial("/dev/ttyS4");
                break;
            case ModelConstant.RONG_DA_Y3L:
            case ModelConstant.RONG_DA_Y1:
                deviceParam.setScaleSerial("/dev/ttysWK3");
                break;
            case ModelConstant.ZenteTor:
                deviceParam.setScaleSerial("/dev/ttyS7");
                break;
        }
    }

    private static void setCurrentDevice() {
        // Default kept when no branch below matches.
        CurDeviceType = DEVICE_CUSTOM;
        String model = Build.MODEL;
        String manufacturerOld = Build.MANUFACTURER;
        // Model and manufacturer are joined with no separator, so GILONG's key "rk3568_rrockchip"
        // matches a model rk3568_r made by rockchip, and LISIMA_P1 matches a model P1 from
        // rockchip.
        String manufacturer = Build.MODEL + Build.MANUFACTURER;
        // Checks run in order and the first hit wins, so a WINTEC or WTB match picks the union
        // device rather than DEVICE_ZHONG_KE.
        if (manufacturer.contains(ModelConstant.ZHONG_KE) || manufacturer.contains(ModelConstant.ZHONG_KE_1)) {
            CurDeviceType = DEVICE_UNION_ZKYT;
        } else if (manufacturer.contains(ModelConstant.ZHONG_QI)) {
            CurDeviceType = DEVICE_ZHONG_QI;
        } else if (manufacturer.contains(ModelConstant.TOLEDO_FRESH_BASE)) {
            CurDeviceType = DEVICE_TOLEDO_FRESH_BASE;
        } else if (manufacturer.contains(ModelConstant.TIAN_BO_C1B)) {
            // A C1B model is sent to DEVICE_CUSTOM here before the C20 and C10P checks can see it.
            CurDeviceType = DEVICE_CUSTOM;
        } else {
            if (manufacturer.contains(ModelConstant.TIAN_BO_C20)) {
                CurDeviceType = DEVICE_TIAN_BO_C20;
            } else if (manufacturer.contains(ModelConstant.TIAN_BO_C10P)) {
                CurDeviceType = DEVICE_TIAN_BO_C10P;
            } else if (manufacturer.contains(ModelConstant.SUN_MI) || manufacturer.contains(ModelConstant.SUNMI)) {
                CurDeviceType = DEVICE_SUN_MI;
            } else if (manufacturer.contains(ModelConstant.YOU_AN)) {
                CurDeviceType = DEVICE_YOU_AN;
            } else if (manufacturer.toLowerCase().contains(ModelConstant.SHANG_YU) || manufacturer.toLowerCase().contains(ModelConstant.SHANG_YU_2)) {
                CurDeviceType = DEVICE_SANYU;
            } else {
                // From here on Build.BRAND is also consulted, for devices whose brand carries the
                // identifying text.
                String dev = Build.BRAND;
                if (dev.toLowerCase().contains(ModelConstant.SHANG_YU) || dev.toLowerCase().contains(ModelConstant.SHANG_YU_2)) {
                    CurDeviceType = DEVICE_SANYU;
                } else if (manufacturer.contains(ModelConstant.YIJIAYI_L8) || manufacturer.contains(ModelConstant.YIJIAYI_L9) || manufacturer.contains(ModelConstant.YIJIAYI_C_P8A) || manufacturer.contains(ModelConstant.YIJIAYI_L8AI) || dev.contains("oneplusone")) {
                    CurDeviceType = DEVICE_YIJIAYI_L9;
                } else if (manufacturer.toUpperCase().contains(ModelConstant.HUI_HONG.toUpperCase()) || dev.contains(ModelConstant.HUI_HONG.toUpperCase())) {
                    CurDeviceType = DEVICE_HUI_HONG;
                } else if (manufacturer.toUpperCase().contains(ModelConstant.LONG_FEI.toUpperCase()) || dev.contains(ModelConstant.LONG_FEI.toUpperCase())) {
                    CurDeviceType = DEVICE_LONG_FEI;
                } else if (manufacturer.contains(ModelConstant.YIJIAYI_BANGCHENG)) {
                    CurDeviceType = DEVICE_YIJIAYI_BANGCHENG;
                } else if (manufacturer.contains(ModelConstant.FANG_PAI)) {
                    CurDeviceType = DEVICE_FP;
                } else if (manufacturer.contains(ModelConstant.VTOP)) {
                    CurDeviceType = DEVICE_VTOP;
                } else if (manufacturer.contains(ModelConstant.RONSING)) {
                    CurDeviceType = DEVICE_RONSING;
                } else if (manufacturer.contains(ModelConstant.GILONG)) {
                    CurDeviceType = DEVICE_GILONG;
                } else if (manufacturer.contains(ModelConstant.ETLA_A1)) {
                    CurDeviceType = DEVICE_ETLA_A1;
                } else if (manufacturer.contains(ModelConstant.PDW_rk3566_r)) {
                    // 厂商、品牌均为 rockchip 且型号为 rk3566_r 时视为 LANTEN 设备
                    if ("rockchip".equalsIgnoreCase(manufacturerOld) && "rk3566_r".equalsIgnoreCase(model) && "rockchip".equalsIgnoreCase(dev)) {
                        // Reached only when rk3566_r occurs case-sensitively in the joined string;
                        // LANTEN needs manufacturer and brand both rockchip and a model of exactly
                        // rk3566_r, ignoring case, while any other match, such as a model
                        // rk3566_r_v2, becomes DEVICE_PDW.
                        CurDeviceType = DEVICE_LANTEN;
                    } else {
                        CurDeviceType = DEVICE_PDW;
                    }
                } else if (manufacturer.contains(ModelConstant.SANG_DA_S100)) {
                    CurDeviceType = DEVICE_ACLAS_SANGDA;
                } else if (manufacturer.contains(ModelConstant.SANG_DA_S620)) {
                    CurDeviceType = DEVICE_ACLAS_SANGDA_S620;
                } else if (manufacturer.contains(ModelConstant.LISIMA_P1)) {
                    CurDeviceType = DEVICE_LISIMA_P1;
                } else if (manufacturer.contains(ModelConstant.ZenteTor)) {
                    CurDeviceType = DEVICE_ZenteTor;
                } else if (manufacturer.contains(ModelConstant.SONGDA)) {
                    CurDeviceType = DEVICE_SONGDA;
                } else if (manufacturer.contains(ModelConstant.RONG_DA_Y3L) || manufacturer.contains(ModelConstant.RONG_DA_Y1)) {
                    // Y1 models also map to DEVICE_RONGDA_Y3L, which gets /dev/ttysWK3 through the
                    // RONG_DA_Y3L key.
                    CurDeviceType = DEVICE_RONGDA_Y3L;
                } else if (manufacturer.contains(ModelConstant.YIJIETONG_GS3566)) {
                    CurDeviceType = DEVICE_YIJIETONGGS3566;
                }

            }
        }
        // Logs the raw build values next to the chosen constant, so a device that fell through to
        // DEVICE_CUSTOM can be identified from this line.
        SFWPMethods.printLogI("SFDeviceType" + " MODEL:" + model + ", MANUFACTURER1:" + manufacturerOld + ", MANUFACTURER2:" + manufacturer + ", CPU_ABI:" + Build.CPU_ABI + ", ID:" + Build.ID + ", BRAND:" + Build.BRAND + ", VERSION.RELEASE:" + Build.VERSION.RELEASE + ", DEV:" + CurDeviceType);
    }

    /**
     * Unlike toString, leaves out unionType and the enum constant name.
     */
    public String getDescription() {
        String s = "SFDeviceType{";
        s += "name='" + name + '\'';
        s += ", scaleType=" + scaleType;
        s += ", printerType=" + printerType;
        s += ", needPrinter=" + needPrinter;
        s += '}';
        return s;
    }

    @Override
    public String toString() {
        // super.toString() is the enum constant name, so DEVICE_PDW prints as "sf
        // devicename1='rk3566_r', name2:DEVICE_PDW" followed by its types.
        String s =  "sf devicename1='" + name + "', name2:" + super.toString();
        s += ", scale=" + scaleType;
        s += ", printer=" + printerType;
        s += ", union=" + unionType;
        s += ", need=" + needPrinter;
        s += '}';
        return s;
    }

    /**
     * Substrings searched for in Build values by setCurrentDevice and used as constant keys;
     * matching is case-sensitive except where setCurrentDevice changes case.
     */
    public final class ModelConstant {
        public static final String RONG_DA_Y3L = "Y3L";
        public static final String RONG_DA_Y1 = "Y1";
        public static final String ZHONG_KE = "WINTEC";
        public static final String ZHONG_KE_1 = "WTB";//部分设备的型号只以WTB开头
        public static final String ZHONG_QI = "ZhiQ-";
        public static final String ZHONG_QI_PORT = "H328802";
        public static final String TIAN_BO_C20 = "C20";
        public static final String TIAN_BO_C10P = "C10P";
        public static final String TIAN_BO_C1B = "C1B";
        public static final String SUN_MI = "SUN_MI";
        public static final String SHANG_YU = "sangyu";
        public static final String SHANG_YU_2 = "sanyu";
        public static final String YOU_AN = "UAN328";
        public static final String YIJIAYI_L8 = "C-L8";
        public static final String YIJIAYI_L9 = "C-L9";
        public static final String YIJIAYI_L8AI = "C-L8AI";
        public static final String YIJIAYI_C_P8A = "C-P8A";
        public static final String YIJIAYI_BANGCHENG = "C-F1A";
        public static final String SUNMI = "SUNMI";
        public static final String HUI_HONG = "HUIHONG";
        public static final String LONG_FEI = "LONGFLY";
        public static final String ETLA_A1 = "ETLA-A1";
        /**
         * Matches model and manufacturer joined, as built in setCurrentDevice.
         */
        public static final String GILONG = "rk3568_rrockchip";
        public static final String FANG_PAI = "rk3288";
        public static final String VIN_DING = "VIN_DING";
        public static final String HaoTian = "HaoTian";
        public static final String ZenteTor = "QH-";
        public static final String SANG_DA_S100 = "S100";
        public static final String SONGDA = "sonda";
        public static final String ACLAS_ICOD = "aclas_icod";
        public static final String ACLAS_NINGZHI = "aclas_djnz";
        public static final String SANG_DA_S620 = "S620";
        /**
         * LANTEN and PDW_rk3566_r share one value; setCurrentDevice tells them apart by exact
         * manufacturer, model and brand.
         */
        public static final String LANTEN = "rk3566_r";
        public static final String PDW_rk3566_r = "rk3566_r";
        public static final String VTOP = "vtop";
        public static final String RONSING = "RONSING";
        public static final String LISIMA_P1 = "P1rockchip";
        public static final String TOLEDO_FRESH_BASE = "FreshBase Plus";
        public static final String TOLEDO_ARIVA = "ariva";
        public static final String YIJIETONG_GS3566 = "GS-3566-A";
        public static final String CUSTOM = "custom";
        public static final String RK3399_ALL = "rk3399-all";
    }

    /**
     * A non-static inner class, so each instance belongs to the enum constant whose field created
     * it.
     */
    public class DeviceParam {
        public String scaleSerial;
        public int minRecognizeWeight;

        public DeviceParam() {
            reset();
        }

        /**
         * Being final, the call from the constructor cannot be redirected by an override; calling
         * it later restores /dev/ttyS3 and 8.
         */
        public final void reset() {
            scaleSerial = "/dev/ttyS3";
            minRecognizeWeight = 8;
        }

        public int getMinRecognizeWeight() {
            return minRecognizeWeight;
        }

        public String getScaleSerial() {
            return scaleSerial;
        }

        public void setMinRecognizeWeight(int minRecognizeWeight) {
            this.minRecognizeWeight = minRecognizeWeight;
        }

        public void setScaleSerial(String scaleSerial) {
            this.scaleSerial = scaleSerial;
        }

        @Override
        public String toString() {
            return "DevParam{" + "sSerial='" + scaleSerial + '\'' + '}';
        }
    }
}
