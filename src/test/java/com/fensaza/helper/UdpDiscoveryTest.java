package com.fensaza.helper;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * UdpService's discovery and send, with the device played by a peer on 127.0.0.1. The service
 * itself asks the fixed broadcast address 255.255.255.255 and has no setting for it, so it is not
 * started here: discovery and sender are pointed at the peer.
 */
public class UdpDiscoveryTest {
    private final DatagramSocket device = open();

    @After
    public void close() {
        device.close();
    }

    @Test
    public void deviceAnsweringTheDiscoveryIsListedAndGetsTheMessage() throws Exception {
        Thread answer = new Thread(() -> {
            try {
                DatagramPacket request = receive();
                if (UdpDiscovery.DISCOVERY_MESSAGE.equals(text(request))) {
                    byte[] reply = "SCALE-7".getBytes(StandardCharsets.UTF_8);
                    device.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                }
            } catch (Exception ignored) {
            }
        });
        answer.start();

        UdpDiscovery discovery = new UdpDiscovery();
        discovery.broadcastAddress = "127.0.0.1";
        discovery.port = device.getLocalPort();
        discovery.timeoutMillis = 500;
        List<String> devices = discovery.discoverDevices();
        answer.join(2000);
        assertEquals(Collections.singletonList("SCALE-7 - 127.0.0.1"), devices);

        // As UdpService: the first device's address is the part after " - ".
        UdpSender sender = new UdpSender();
        sender.port = device.getLocalPort();
        sender.sendUdpMessage(devices.get(0).split(" - ")[1], "Hello from Android!");
        assertEquals("Hello from Android!", text(receive()));
    }

    private DatagramPacket receive() throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[256], 256);
        device.receive(packet);
        return packet;
    }

    private static String text(DatagramPacket packet) {
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
    }

    private static DatagramSocket open() {
        try {
            DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
            socket.setSoTimeout(3000);
            return socket;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
