package com.fensaza.onvif;

import android.content.Context;

import com.fensaza.onvif.model.Device;
import com.fensaza.onvif.model.MediaProfile;
import com.fensaza.onvif.osd.OnvifTemplates;
import com.fensaza.logging.FileLogger;
import com.fensaza.util4.OnvifResponseParser;
import com.fensaza.util4.XmlParser;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class OnvifDiscovery {
    /**
     * Probe payload cached after the first successful load and shared by all instances.
     */
    public static byte[] probeBytes;
    /**
     * WS-Discovery multicast group. discoverWithCredentials may replace it with a single address.
     */
    public String multicastAddress = "239.255.255.250";

    /**
     * Check if the device has a stream URI
     *
     * @param device The ONVIF device
     * @return true if the device has a stream URI, false otherwise
     */
    public static boolean hasStreamUri(Device device) {
        // Only the first profile is checked, so a device whose first profile has no RTSP URL is
        // rejected.
        return device.profiles != null && !device.profiles.isEmpty()
                && device.profiles.get(0).rtspUrl != null;
    }

    /**
     * Get capabilities from an ONVIF device
     * 
     * @param device The ONVIF device to send the request to
     * @return true if successful
     */
    public static boolean getCapabilities(Device device) throws Exception {
        // Sent to the device service URL, and the response is parsed into the same device. Returns
        // true on success; failure shows only as an exception.
        String xml = OnvifTemplates.renderTemplate("onvif/GetCapabilities.xml",
                device, false);
        OnvifResponseParser.parseCapabilities(XmlParser.sendRequest(device.serviceUrl, xml), device);
        return true;
    }

    /**
     * Find all profiles and their stream URIs for a device
     *
     * @param device The ONVIF device to send the request to
     * @return true if successful
     */
    public static boolean fetchProfilesAndStreams(Device device)
            throws Exception {
        // Get profiles
        String xml = OnvifTemplates.renderTemplate("onvif/GetProfiles.xml",
                device, true);
        // Profiles are stored first because the loop below iterates device.getProfiles().
        device.setProfiles(OnvifResponseParser.parseProfiles(
                XmlParser.sendRequest(device.getMediaUrl(), xml)));

        // Fetch stream URIs for each profile
        for (MediaProfile profile : device.getProfiles()) {
            // One GetStreamUri request per profile, keyed by its token. A failure on any profile
            // aborts the remaining ones.
            xml = OnvifTemplates.renderTemplate("onvif/GetStreamUri.xml", device,
                    true, profile.getToken());
            profile.setRtspUrl(OnvifResponseParser.parseStreamUri(
                    XmlParser.sendRequest(device.getMediaUrl(), xml)));
        }

        return true;
    }

    /**
     * Get device information from an ONVIF device
     *
     * @param device The ONVIF device to send the request to
     * @return true if successful
     */
    public static boolean getDeviceInfo(Device device) throws Exception {
        String xml = OnvifTemplates.renderTemplate(
                "onvif/GetDeviceInformation.xml", device, true);
        // Device information is requested from the device service URL.
        OnvifResponseParser.parseDeviceInformation(
                XmlParser.sendRequest(device.serviceUrl, xml), device);
        return true;
    }

    /**
     * Get network interfaces from an ONVIF device
     *
     * @param device The ONVIF device to send the request to
     * @return true if successful
     */
    public static boolean getNetworkInterfaces(Device device) throws Exception {
        String xml = OnvifTemplates.renderTemplate(
                "onvif/GetNetworkInterfaces.xml", device, true);
        OnvifResponseParser.parseNetworkInterfaces(
                XmlParser.sendRequest(device.serviceUrl, xml), device);
        return true;
    }

    public static synchronized byte[] loadProbe() throws IOException {
        if (probeBytes == null) {
            // synchronized so concurrent callers read the asset only once.
            probeBytes = readAsset("onvif/Probe.xml");
            if (probeBytes == null) {
                throw new IOException("Failed to read Probe.xml");
            }
        }
        return probeBytes;
    }

    public static boolean isValidDevice(Device device) {
        // Rejects null devices and blank addresses such as "  ".
        return device != null && device.ipAddress != null
                && !device.ipAddress.trim().isEmpty();
    }

    public static byte[] readAsset(String assetPath) throws IOException {
        Context appContext = OnvifSdk.appContext;
        // Assets need the context stored by OnvifSdk.init.
        if (appContext == null) {
            throw new IllegalStateException("Must call init() first");
        }

        try (InputStream inputStream = appContext.getAssets().open(assetPath)) {
            // available() is taken as the whole asset size, and a short read is treated as an
            // error.
            byte[] buffer = new byte[inputStream.available()];
            // read data from InputStream and store it in the buffer.
            if (inputStream.read(buffer) != buffer.length)
                throw new IOException("Incomplete read of asset: " + assetPath);
            return buffer;
        }
    }

    /**
     * 发现局域网内的 ONVIF 设备。
     *
     * @return 发现的 ONVIF 设备列表，如果发生错误则返回 null
     */
    public List<Device> discover(SFNetCameraOperCallBack callBack) {
        // Reset here because discoverWithCredentials on the same instance may have overwritten it.
        multicastAddress = "239.255.255.250";

        try (DatagramSocket socket = createSocket()) {
            Thread.sleep(500);
            sendProbe(socket);
            // Returns null on any failure, while an empty list means nothing answered.
            return receiveResponses(socket);
        } catch (SocketException e) {
            FileLogger.log("Socket creation failed: " + e.getMessage());
            return null;
        } catch (InterruptedException e) {
            FileLogger.log("Discovery interrupted");
            return null;
        } catch (Exception e) {
            FileLogger.log("Discovery error: " + e.getMessage());
            return null;
        }
    }

    /**
     * 创建并配置一个用于发现 ONVIF 设备的 DatagramSocket。
     *
     * @return 配置好的 DatagramSocket
     * @throws SocketException 如果 socket 创建失败
     */
    public final DatagramSocket createSocket() throws SocketException {
        // Binds local port 3702, so creation fails with a SocketException if another socket
        // already holds it.
        DatagramSocket socket = new DatagramSocket(3702);
        // Each receive blocks for at most 1 s, letting the receive loop recheck its deadline.
        socket.setSoTimeout(1000);
        socket.setBroadcast(true);
        return socket;
    }

    /**
     * 发现局域网内的 ONVIF 设备，并使用提供的凭证验证和详细信息查找。
     *
     * @param ipAddress 特定 IP 地址，用于覆盖默认的多播地址。
     *                  如果不需要特定地址，则传 null 或空字符串。
     * @param username  设备的用户名
     * @param password  设备的密码
     * @return 发现并验证的 ONVIF 设备列表
     */
    public List<Device> discoverWithCredentials(String ipAddress, String username,
                                                String password, SFNetCameraOperCallBack callBack) {
        // 重写IP地址
        if (ipAddress != null && !ipAddress.isEmpty()) {
            // The override stays on this instance until a later discover() resets it.
            multicastAddress = ipAddress;
        }

        List<Device> validDevices = new ArrayList<>();

        try (DatagramSocket socket = createSocket()) {
            // 发送信息
            Thread.sleep(500);
            sendProbe(socket);
            List<Device> devices = receiveResponses(socket);

            // Never null here, because receiveResponses always returns a list.
            for (Device device : devices) {
                device.userName = username;
                device.psw = password;
                FileLogger.log("Discovered device: " + device.ipAddress);

                // A failing step skips only this device instead of ending the whole discovery.
                try {
                    getCapabilities(device);
                    getDeviceInfo(device);
                    getNetworkInterfaces(device);
                    fetchProfilesAndStreams(device);
                } catch (Exception e) {
                    FileLogger.log("Error processing device " + device.ipAddress + ": " + e.getMessage());
                    continue;
                }

                if (hasStreamUri(device)) {
                    validDevices.add(device);
                    FileLogger.log("Added device: " + device.ipAddress);
                }
            }
        } catch (SocketException e) {
            FileLogger.log("Socket creation failed: " + e.getMessage());
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
            FileLogger.log("Discovery interrupted");
        } catch (Exception e) {
            FileLogger.log("Discovery error: " + e.getMessage());
        }

        // Never null: errors yield an empty or partial list.
        return validDevices;
    }

    public final List<Device> receiveResponses(DatagramSocket socket) {
        List<Device> devices = new ArrayList<>();

        long startTime = System.currentTimeMillis();
        // Listens for a fixed 10 s window regardless of how many devices answer.
        long endTime = startTime + (10 * 1000);

        // One 4096-byte buffer is reused, and a longer datagram is truncated to it.
        byte[] receiveData = new byte[4096];
        while (System.currentTimeMillis() < endTime) {
            try {
                DatagramPacket receivePacket = new DatagramPacket(receiveData,
                        receiveData.length);
                socket.receive(receivePacket);

                // Only the received length is decoded, so leftover bytes from an earlier, longer
                // packet are ignored.
                String response = new String(receivePacket.getData(), 0,
                        receivePacket.getLength());

                Device device = OnvifResponseParser.parseProbeMatch(response);

                // keep only responses that are ONVIF devices
                if (isValidDevice(device)) {
                    devices.add(device);
                    FileLogger.log("Discovered device: " + device.ipAddress);
                }
            } catch (SocketTimeoutException e) {
                // Socket timeout without receiving data - continue loop
            } catch (IOException e) {
                FileLogger.log("Receive error: " + e.getMessage());
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the window early and returns the devices found so far.
                Thread.currentThread().interrupt();
                break;
            }
        }

        return devices;
    }

    public final void sendProbe(DatagramSocket socket)
            throws UnknownHostException, IOException {
        // Read probe message from assets
        byte[] buffer = loadProbe();

        // Resolves either the multicast group or the overridden address.
        InetAddress group = InetAddress.getByName(multicastAddress);
        // Port 3702 is the WS-Discovery port.
        DatagramPacket sendPacket = new DatagramPacket(buffer, buffer.length,
                group, 3702);

        socket.send(sendPacket);
        FileLogger.log("Probe request sent");
    }
}
