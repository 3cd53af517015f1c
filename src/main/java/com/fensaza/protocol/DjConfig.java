package com.fensaza.protocol;

import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.util3.Logger;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Answers the packets of the DingJian UDP protocol: replies go back to the sender's address and
 * port, and packets the receiver does not know go to AclasPluConverter.
 */
public class DjConfig {
    /**
     * Told of the products of each packet; set by DjService.
     */
    public static PluEvents.PluListener pluListener;

    /**
     * The acknowledgement most packets get.
     */
    public static final byte[] DEFAULT_RESPONSE = new byte[]{0x06};

    public byte[] getDefaultResponse() {
        return DEFAULT_RESPONSE.clone();
    }

    /**
     * Sends data to where packet came from. A send failure is only logged.
     */
    public void sendDataString(byte[] data, DatagramPacket packet, DatagramSocket socket) {
        if (data == null || socket == null || packet == null) {
            return;
        }
        try {
            DatagramPacket reply = new DatagramPacket(data, data.length, packet.getAddress(), packet.getPort());
            socket.send(reply);
        } catch (Exception e) {
            Logger.error("dj config send exception:", e);
        }
    }

    /**
     * Writes the answer to an Aclas-framed packet to out.
     */
    public void handle(byte[] data, ByteArrayOutputStream out, String addr) {
        AclasPluConverter.writePacket(data, out, addr);
    }
}
