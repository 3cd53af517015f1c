/*
 * Finds this device's address in two ways. getIpAddress walks the network interfaces in Java's
 * enumeration order. getWifiIp asks the Wi-Fi service and converts its packed integer into dotted
 * form. Both turn failures into the empty string, and the last two methods simply call getWifiIp.
 */
package com.mitator.mealrecognition.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * 本机 IP 地址
 */
public class NetworkUtils {

    /**
     * 遍历网卡，返回第一个非回环地址；useIPv4 为 true 时只取 IPv4。没有时返回空串
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Down and loopback interfaces are skipped. The first matching address on the
                // first remaining interface wins, so with several interfaces up the result depends
                // on enumeration order.
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    if (useIPv4 && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (!useIPv4 && address instanceof Inet6Address) {
                        String host = address.getHostAddress();
                        // The scope suffix after '%' is cut and the letters uppercased, so
                        // fe80::1a2b%wlan0 becomes FE80::1A2B.
                        int index = host.indexOf('%');
                        return (index < 0 ? host : host.substring(0, index)).toUpperCase(Locale.ROOT);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no address matches or the enumeration threw.
        return "";
    }

    /**
     * WIFI 分到的 IPv4 地址，未连接时返回空串
     */
    public static String getWifiIp(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            // An address of 0 means no IPv4 address is assigned, which is reported as the empty
            // string.
            if (info == null || info.getIpAddress() == 0) {
                return "";
            }
            int ip = info.getIpAddress();
            // The first octet sits in the lowest byte. For 0x6401A8C0 the bytes from low to high
            // are C0=192, A8=168, 01=1 and 64=100, giving 192.168.1.100.
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        } catch (Exception e) {
            // Any exception, such as the NullPointerException from a null context, ends here as
            // the empty string.
            return "";
        }
    }

    public static String getWifiIpAddress(Context context) {
        return getWifiIp(context);
    }

    public static String getIpAddressFromContext(Context context) {
        return getWifiIp(context);
    }
}
