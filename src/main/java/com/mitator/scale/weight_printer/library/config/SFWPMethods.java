/*
 * Static helpers for the scale library: three-decimal weight rounding and formatting, number
 * parsing that falls back to a default, file and USB device descriptions, and logging through
 * LogHelper.
 */
package com.mitator.scale.weight_printer.library.config;

import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.fensaza.logging.LogHelper;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SFWPMethods {
    public static double convertWeightFormat(double weight) {
        // BigDecimal.valueOf works from the double's shortest decimal text, so 2.0005 rounds half
        // up to 2.001 and 2.0004 to 2.0.
        return BigDecimal.valueOf(weight).setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns 0 and logs the stack trace when the text is null or not a number.
     */
    public static double convertWeightFormat(String weightStr) {
        double w = 0;
        try{
            w = convertWeightFormat(Double.parseDouble(weightStr));
        }catch (Exception e){
            printLogE("SFWPMethods convertWeightFormat excep:",e);
        }
        return w;
    }

    /**
     * String.format uses the default locale, so the decimal separator may be a comma on some
     * devices; 1.5 gives "1.500" where a point is used.
     */
    public static String convertWeightFormatString(double weight) {
        return String.format("%.3f",convertWeightFormat(weight));
    }

    public static String getFileNameWithoutSuffix(File f) {
        if (f == null) return "";
        String fileName = f.getName();
        // lastIndexOf keeps earlier dots: "a.tar.gz" gives "a.tar", and ".hidden" gives an empty
        // string.
        int dotIndex = fileName.lastIndexOf(".");
        // 没有后缀时返回完整文件名
        if (dotIndex < 0) return fileName;
        return fileName.substring(0, dotIndex);
    }

    public static String getUsbDeviceDesc(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return "null";
        }
        // IDs print as four upper-case hex digits, so vendor ID 1155 shows as 0x0483.
        String s =  "dev:" + String.format("VID:0x%04X,PID:0x%04X", usbDevice.getVendorId(), usbDevice.getProductId());
        s += ", devname:" + usbDevice.getDeviceName();
        s += ", manuname:" + usbDevice.getManufacturerName();
        s += ", proname:" + usbDevice.getProductName();
        s += ", version:" + usbDevice.getVersion();
        return s;
    }

    /**
     * compareTo ignores scale, so values such as 1.0 and 1.00 compare equal.
     */
    public static boolean isDoubleEqual(final double a, final double b) {
        BigDecimal t1 = BigDecimal.valueOf(a);
        BigDecimal t2 = BigDecimal.valueOf(b);
        return (t1.compareTo(t2) == 0);
    }

    public static double parseDouble(final String str, double defaultValue) {
        try{
            return Double.parseDouble(str);
        } catch(Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float parseFloat(final String str, float defaultValue) {
        try{
            return Float.parseFloat(str);
        } catch(Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int parseInt(final String s, int defaultValue) {
        try{
            return Integer.parseInt(s);
        } catch(Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int parseInt(final Integer s, int defaultValue) {
        try{
            // Unboxing a null Integer throws NullPointerException, which is caught, so null
            // returns defaultValue.
            return s;
        } catch(Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void printLogI(String msg){
         LogHelper.log(msg);
    }

    public static void printLogE(String msg){
        LogHelper.log("[Info]:" +  msg);
    }

    public static void printLogE(String msg, Throwable throwable) {
        LogHelper.log(msg + ", 【Exception】:" + Log.getStackTraceString(throwable));
    }

    //根据精度要求对数据格式化
    public static String roundByScale(double v, int scale) {
        String formatString = "0.";
        // Scale 0 uses the pattern "0", giving whole numbers.
        if (scale==0) {
            return new DecimalFormat("0").format(v);
        }
        for (int i = 0; i < scale; i++) {
            formatString += "0";
        }
        // For scale 3 the pattern is "0.000"; DecimalFormat rounds HALF_EVEN by default, so with
        // scale 2 the value 0.125 gives "0.12".
        return new DecimalFormat(formatString).format(v);
    }
}
