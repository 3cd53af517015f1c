// Stand-in for the MAC lookup helper (net.device.lookup) that the loss-prevention camera SDK
// ships and no registry serves: it finds the MAC address of an IP address in the kernel's ARP
// table (/proc/net/arp) and reports it ("" when the address is not there).
package net.device.lookup;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class UrlRequester {

    public static String arpTablePath = "/proc/net/arp";

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Starts the lookup of the address; the result goes to the callback on a worker thread.
     */
    public void setUrl(final String ipAddress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mac = lookUp(ipAddress);
                if (callback != null) {
                    callback.onResult(mac);
                }
            }
        }, "UrlRequester").start();
    }

    public static String lookUp(String ipAddress) {
        if (ipAddress == null) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(arpTablePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 4 && parts[0].equals(ipAddress) && !"00:00:00:00:00:00".equals(parts[3])) {
                    return parts[3];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public interface Callback {
        void onResult(String macAddress);
    }
}
