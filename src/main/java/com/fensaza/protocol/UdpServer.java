package com.fensaza.protocol;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * A UDP server: one socket, one shared receive packet of 2048 bytes, and a PacketReceiver thread
 * that handles one datagram per pass until stopped.
 */
public class UdpServer {
    public final int port;
    public volatile boolean running;
    public DatagramSocket socket;
    public DatagramPacket packet;
    public ServerHandler handler;
    public Thread thread;

    public UdpServer(int port, ServerHandler handler) {
        this.port = port;
        this.handler = handler;
    }

    public static void setRunning(UdpServer server, boolean running) {
        server.running = running;
    }

    public synchronized void start() throws SocketException {
        if (running) {
            return;
        }
        socket = new DatagramSocket(port);
        packet = new DatagramPacket(new byte[2048], 2048);
        running = true;
        thread = new Thread(new PacketReceiver(this), "dj-udp-" + port);
        thread.start();
    }

    /**
     * Closing the socket ends a receive that is waiting.
     */
    public synchronized void stop() {
        running = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
