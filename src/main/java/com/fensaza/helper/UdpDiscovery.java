package com.fensaza.helper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds devices on the LAN: sends one discovery datagram to the broadcast address and collects the
 * answers that arrive within the timeout, each as "reply text - sender ip".
 */
public class UdpDiscovery {

    public static final String DISCOVERY_MESSAGE = "DISCOVER_DEVICE";

    /** Where discovery asks; a test points it at this machine. */
    public static String defaultBroadcastAddress = "255.255.255.255";

    public String broadcastAddress = defaultBroadcastAddress;
    public int port = UdpSender.defaultPort;
    public int timeoutMillis = 3000;

    public List<String> discoverDevices() throws IOException {
        List<String> devices = new ArrayList<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.setSoTimeout(timeoutMillis);
            byte[] request = DISCOVERY_MESSAGE.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(broadcastAddress), port));
            long end = System.currentTimeMillis() + timeoutMillis;
            byte[] buffer = new byte[1024];
            while (System.currentTimeMillis() < end) {
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String text = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8).trim();
                String device = text + " - " + reply.getAddress().getHostAddress();
                if (!devices.contains(device)) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }
}
