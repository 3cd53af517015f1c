/*
 * Static helpers that throttle taps through one process-wide timestamp and read the device's
 * hardware serial and a network MAC string. isFastClick holds the only throttle logic. The five
 * other throttle methods just forward to it, so all of them read and update the same
 * lastClickTime.
 */
package com.mitator.mealrecognition.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 防止重复点击，以及设备序列号、MAC 地址的读取
 */
public class ClickThrottle {

    /**
     * Milliseconds of the last accepted click. Because it starts at 0, the first call passes
     * whenever the clock exceeds intervalMs.
     */
    private static long lastClickTime = 0;

    /**
     * 与上次点击的间隔小于 intervalMs 时返回 true；否则记下这次点击并返回 false
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = System.currentTimeMillis();
        // Example with intervalMs 500: a click accepted at 1000 makes a call at 1300 return true
        // while the timestamp stays at 1000, so a call at 1500 is accepted again. Rejected taps
        // never extend the window. synchronized keeps the check and the update together across
        // threads.
        if (now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isRapidClick(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isRapidReclick(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isClickTooFast(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isIntervalTooShort(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isTooFrequent(long intervalMs) {
        return isFastClick(intervalMs);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        String serial = null;
        try {
            // From API 26, Build.getSerial requires phone-state permission and can throw. The
            // Throwable catch lets the method fall through to Build.SERIAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
        } catch (Throwable ignored) {
        }
        // Null, empty or Build.UNKNOWN results are replaced by Build.SERIAL, which can itself be
        // Build.UNKNOWN.
        if (serial == null || serial.isEmpty() || Build.UNKNOWN.equals(serial)) {
            serial = Build.SERIAL;
        }
        return serial;
    }

    /**
     * 返回 wlan0（没有时取 eth0）的 MAC 地址，如 00:11:22:AA:BB:CC；读不到时返回空串
     */
    public static String getMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String fallback = "";
            for (NetworkInterface nif : interfaces) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two uppercase hex digits. %X prints a negative byte as its
                    // unsigned value, so the byte 0xAA gives AA.
                    sb.append(String.format("%02X", b));
                }
                // wlan0 wins immediately. Otherwise eth0 overrides the fallback, and any other
                // interface only fills an empty fallback. For p2p0, eth0 and dummy0 seen in that
                // order, the result is the eth0 address.
                if ("wlan0".equalsIgnoreCase(nif.getName())) {
                    return sb.toString();
                }
                if ("eth0".equalsIgnoreCase(nif.getName()) || fallback.isEmpty()) {
                    fallback = sb.toString();
                }
            }
            return fallback;
        } catch (Exception e) {
            // Any exception while enumerating yields the empty string, the same value returned
            // when no interface has a hardware address.
            return "";
        }
    }
}
