/*
 * Collects device identity and storage figures as text for the activation report. Every public
 * method returns a string and turns a missing value or any failure into "" instead of throwing.
 * getMacAddress tries the network interfaces first and falls back to WifiManager. The four storage
 * getters share totalSize and availableSize: they read the external storage root or the data
 * directory through StatFs and format the byte count for display.
 */
package com.mitator.auth.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息，用于激活时上报
 */
public class DeviceUtils {

    public static String getModel() {
        // MODEL is trimmed because it may carry surrounding spaces; MANUFACTURER below is not
        // trimmed.
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /**
     * 通过反射读取蓝牙地址，取不到时返回空串
     */
    public static String getBtAddressByReflection() {
        // The whole reflective path sits inside one catch of Throwable, so a missing field or
        // method, or a refused access, yields "" rather than an exception.
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return "";
            }
            // getDeclaredField throws when the adapter class has no field of that name on this
            // platform build; the catch below turns that into "".
            Field field = BluetoothAdapter.class.getDeclaredField("mService");
            field.setAccessible(true);
            Object service = field.get(adapter);
            if (service == null) {
                return "";
            }
            // getMethod looks up a public no-argument method on the service's runtime class, not
            // on BluetoothAdapter.
            Method method = service.getClass().getMethod("getAddress");
            Object address = method.invoke(service);
            return address == null ? "" : address.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 优先读wlan0网卡的地址，再读WifiInfo
     */
    public static String getMacAddress(Context context) {
        try {
            // Any exception while listing interfaces is logged below, and the WifiManager fallback
            // is then tried.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only interfaces named wlan0 or eth0 (ignoring case) are considered. The first
                // one in enumeration order with a non-empty hardware address wins, so eth0 can win
                // over wlan0.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) && !"eth0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte is written as two uppercase hex digits plus a colon. For example,
                    // bytes 0x0A and (byte) 0xFF give "0A:FF:".
                    sb.append(String.format("%02X:", b));
                }
                // mac is non-empty here, so there is always a trailing colon to drop; the example
                // above becomes "0A:FF".
                sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Throwable e) {
            LogUtils.print("device utils get mac exception:" + e.getMessage());
        }
        // Reached when neither interface gave an address or the enumeration threw.
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                // The value is returned exactly as WifiInfo reports it, with no reformatting.
                if (info != null && info.getMacAddress() != null) {
                    return info.getMacAddress();
                }
            }
        } catch (Throwable e) {
            LogUtils.print("device utils get wifi mac exception:" + e.getMessage());
        }
        // Both sources failed or gave nothing.
        return "";
    }

    public static String getSDTotalSize(Context context) {
        // Formatter.formatFileSize turns the byte count into human-readable text for the context's
        // locale.
        return totalSize(context, Environment.getExternalStorageDirectory());
    }

    public static String getSdAvaliableSize(Context context) {
        return availableSize(context, Environment.getExternalStorageDirectory());
    }

    public static String getRomTotalSize(Context context) {
        return totalSize(context, Environment.getDataDirectory());
    }

    public static String getRomAvailableSize(Context context) {
        return availableSize(context, Environment.getDataDirectory());
    }

    /**
     * Total bytes are block count times block size, computed in long. For example, 1,000,000
     * blocks of 4096 bytes is 4,096,000,000 bytes. Any StatFs failure, such as an unusable path,
     * yields "".
     */
    private static String totalSize(Context context, File path) {
        try {
            StatFs stat = new StatFs(path.getPath());
            return Formatter.formatFileSize(context, stat.getBlockCountLong() * stat.getBlockSizeLong());
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Uses getAvailableBlocksLong, the blocks available to the app, rather than all free blocks.
     */
    private static String availableSize(Context context, File path) {
        try {
            StatFs stat = new StatFs(path.getPath());
            return Formatter.formatFileSize(context, stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
        } catch (Throwable e) {
            return "";
        }
    }
}
