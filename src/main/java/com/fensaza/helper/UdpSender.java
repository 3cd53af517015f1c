package com.fensaza.helper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Sends one UTF-8 text datagram to a device found by UdpDiscovery.
 */
public class UdpSender {

    /** The devices' port; a test points it at its own peer. */
    public static int defaultPort = 8888;

    public int port = defaultPort;

    public void sendUdpMessage(String ip, String message) throws IOException {
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
        }
    }
}
