/*
 * Reports the local network state. getIPAddress walks interfaces that are up and not loopback, and
 * returns the first address of the requested family. getLocalIpAddress converts WiFi's packed int
 * address to dotted text. isAvailable asks getIPAddress for both families, and isConnected asks
 * ConnectivityManager about the active network. The address lookups return "" on failure.
 */
package com.mitator.auth.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络工具
 */
public class NetworkUtils {

    /**
     * 本机的第一个非回环地址
     *
     * @param useIPv4 true取IPv4地址，否则取IPv6地址
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // The family is decided from the text: IPv6 text always contains a colon and
                    // IPv4 text never does.
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int index = host.indexOf('%');
                        // Drops the scope suffix after '%' and uppercases the rest; for example,
                        // "fe80::1a2b%wlan0" becomes "FE80::1A2B".
                        return index < 0 ? host.toUpperCase() : host.substring(0, index).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.print("network utils get ip exception:" + e.getMessage());
        }
        return "";
    }

    /**
     * WiFi分配的地址
     */
    public static String getLocalIpAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return "";
            }
            // The int packs the first octet in its lowest byte; for example, 0x0101A8C0 gives
            // 192.168.1.1. A value of 0 means no address has been assigned.
            int ip = wifi.getConnectionInfo().getIpAddress();
            if (ip == 0) {
                return "";
            }
            // The shift by 24 sign-extends, but the 0xFF mask keeps each octet in the range 0–255.
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 有可用的网络接口
     */
    public static boolean isAvailable() {
        // True when any up, non-loopback interface has an address of either family; this says
        // nothing about whether a remote host can be reached.
        return getIPAddress(true).length() > 0 || getIPAddress(false).length() > 0;
    }

    public static boolean isConnected(Context context) {
        // Uses the given context directly rather than the application context.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
