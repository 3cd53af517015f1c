/*
 * Builds the identifiers sent at activation. getSerial reads the serial in the way the API level
 * requires and maps missing values to "". getActiveDeviceJson puts the store and licence numbers,
 * serial, Android ID, Build fields, and DeviceUtils' model, manufacturer and MAC into one JSON
 * string. It wraps that string in AuthActiveDeviceResponse with code 0, or with code -1 and the
 * exception message when collection fails.
 */
package com.mitator.auth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.mitator.auth.bean.AuthActiveDeviceResponse;

/**
 * 设备标识与激活用的设备信息
 */
public class MobileUtils {

    /**
     * 设备序列号，取不到时返回空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial(Context context) {
        String serial = "";
        try {
            // From API 26, Build.getSerial() must be used, and it throws SecurityException without
            // the phone-state permission; the catch leaves serial as "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
        } catch (Throwable e) {
            LogUtils.print("mobile utils get serial exception:" + e.getMessage());
        }
        // Build.UNKNOWN is the platform's marker for an unavailable value, so it is treated like
        // null.
        if (serial == null || Build.UNKNOWN.equals(serial)) {
            serial = "";
        }
        return serial;
    }

    /**
     * 收集激活时上报的设备信息，data为json文本
     *
     * @param storeNo   门店号，可为空
     * @param licenseNo 授权码，可为空
     */
    @SuppressLint("HardwareIds")
    public static AuthActiveDeviceResponse getActiveDeviceJson(Context context, String storeNo, String licenseNo) {
        try {
            JsonObject json = new JsonObject();
            // Gson stores a null String value as JSON null, so a missing storeNo or licenseNo
            // appears as null in the JSON.
            json.addProperty("storeNo", storeNo);
            json.addProperty("licenseNo", licenseNo);
            json.addProperty("serial", getSerial(context));
            json.addProperty("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.addProperty("brand", Build.BRAND);
            json.addProperty("model", DeviceUtils.getModel());
            json.addProperty("manufacturer", DeviceUtils.getManufacturer());
            json.addProperty("board", Build.BOARD);
            json.addProperty("hardware", Build.HARDWARE);
            // sdk is added as a JSON number, not a string.
            json.addProperty("sdk", Build.VERSION.SDK_INT);
            json.addProperty("mac", DeviceUtils.getMacAddress(context));
            return new AuthActiveDeviceResponse(0, "", json.toString());
        } catch (Throwable e) {
            LogUtils.print("mobile utils get device json exception:" + e.getMessage());
            // e.getMessage() can be null, so the message field may be null on failure.
            return new AuthActiveDeviceResponse(-1, e.getMessage(), "");
        }
    }
}
