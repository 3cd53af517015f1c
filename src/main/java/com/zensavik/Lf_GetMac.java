/*
 * Returns the first non-empty hardware address among the network interfaces, in the order the
 * system lists them. The bytes are printed as lowercase two-digit hex joined by colons. The result
 * is an empty string when no interface has an address or the lookup throws.
 */
package com.zensavik;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * MAC address of the device's first network interface that has one, as "aa:bb:cc:dd:ee:ff".
 */
public class Lf_GetMac {
    public static String Lf_GetMacInfo(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // b & 0xff turns a negative byte such as -1 into 255, which prints as ff.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
