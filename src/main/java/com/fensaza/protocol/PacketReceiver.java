/*
 * Runs the receive loop of a UDP server. Each datagram is read into the server's shared packet,
 * copied out, sorted by length and leading bytes, answered through the handler's DjConfig, and
 * then the packet length is reset for the next read. 265-byte packets starting with -46 are
 * answered here, and so are 261-byte packets that pass a two-byte checksum or start with 11; some
 * of these are first parsed as trace or PLU data and reported to the static DjConfig listener.
 * Every other packet goes to DjConfig.handle, whose output is sent as the reply. The loop ends
 * when server.running turns false or a receive fails.
 */
package com.fensaza.protocol;

import com.zalmelor.library.service.TransferService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PacketReceiver implements Runnable {
    /**
     * The loop reads this server's socket, packet buffer, handler and running flag on every pass.
     */
    public final UdpServer server;

    public PacketReceiver(UdpServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        // The flag is set before the loop starts because the loop condition reads server.running.
        UdpServer.setRunning(server, true);

        while (server.running) {

            if (server.socket != null) {
                try {
                    // Blocks until a datagram arrives, then sets the packet's length to the
                    // received size; this is why the length is reset at the end of each pass.
                    server.socket.receive(server.packet);
                } catch (IOException e) {
                    // A receive failure stops the server and leaves the loop instead of retrying.
                    server.stop();
                    e.printStackTrace();
                    break;
                }
            }

            // A zero-length datagram gets no reply. With no handler, nothing is answered, but the
            // length is still reset.
            if (server.packet != null && server.packet.getLength() != 0) {
                if (server.handler != null) {
                    final DatagramPacket packet = server.packet;
                    final DatagramSocket socket = server.socket;
                    DjConfig djConfig = server.handler.config;
                    // Copies only the received bytes, since the buffer can still hold bytes from a
                    // longer earlier datagram past getLength.
                    byte[] data = Arrays.copyOfRange(packet.getData(), 0, packet.getLength());
                    String addr;
                    try {
                        InetAddress inetAddress = packet.getAddress();
                        // The sender address goes to the listener callbacks and to
                        // DjConfig.handle. An unknown address, or any failure while reading it,
                        // falls back to an empty string.
                        addr = inetAddress != null ? inetAddress.getHostAddress() : "";
                        if (addr == null) {
                            addr = "";
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        addr = "";
                    }

                    // A 265-byte packet with first byte -46 always gets the default response. Only
                    // when its second byte is 2 is it first parsed from offset 7, and then the
                    // listener is told with a reported flag of false.
                    if (data.length == 265 && data[0] == -46) {
                        if (data[1] == 2) {
                            // The parser reads its listener from a static field, so the DjConfig
                            // listener is copied in before parsing and read back afterwards.
                            TracePacketParser.pluListener = DjConfig.pluListener;
                            TracePacketParser.parseTrace(data, 7);
                            PluEvents.PluListener pluListener = TracePacketParser.pluListener;
                            if (pluListener != null) {
                                ((TransferService.PluCallback) pluListener).onPacketReceived(false, addr);
                            }
                        }
                        djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                    } else {
                        // Stays false unless a 261-byte packet passes the checksum or starts with
                        // 11; any packet left unhandled goes to DjConfig.handle below.
                        boolean handled = false;
                        if (data.length == 261) {
                            //Gather checksum of first 259 bytes
                            int checksum = 0;
                            // Sums the first 259 bytes (indices 0 to 258) as unsigned values; the
                            // last two bytes carry the checksum.
                            for (int i = 0; i < data.length - 2; i++) {
                                checksum += data[i] & 0xFF;
                            }
                            int nl = data.length;
                            ByteBuffer bb = ByteBuffer.allocate(4);
                            // ByteBuffer writes big-endian by default, so byteChecksum[3] is the
                            // lowest byte of the sum and byteChecksum[2] is the next one.
                            byte[] byteChecksum = bb.putInt(checksum).array();
                            boolean togle = false;

                            // Both branches make the same comparison, so the result does not
                            // depend on the platform byte order.
                            if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
                                // The checksum is stored low byte first. A sum of 0x1234 passes
                                // only when byte 259 is 0x34 and byte 260 is 0x12; higher bytes of
                                // the sum are not compared.
                                if (byteChecksum[3] == data[nl - 2] && byteChecksum[2] == data[nl - 1]) {
                                    togle = true;
                                }
                            } else {
                                if (byteChecksum[3] == data[nl - 2] && byteChecksum[2] == data[nl - 1]) {
                                    togle = true;
                                }
                            }

                            //Check checksum
                            if (togle || data[0] == 11) {
                                // Reached when the checksum matches or when the first byte is 11,
                                // which is accepted without a match; each branch below sends a
                                // reply.
                                handled = true;

                                //Reply with the protocol version if the request names it
                                if (data[0] == 14 && data[1] == 1 && data[2] == 0) {
                                    // For header 14,1,0, the packet is decoded as gb18030 and
                                    // searched for the version text. A match gets a 259-byte
                                    // reply: the header, then that text, then zero padding.
                                    // Anything else, including a decoding failure, gets the
                                    // default response.
                                    try {
                                        String ack = new String(data, "gb18030");
                                        if (ack.contains("CALVIREN_PV2.0")) {

                                            byte[] ret = new byte[259];
                                            ret[0] = 14; //byte 1
                                            ret[1] = 1; //byte 2
                                            ret[2] = 0; //byte 3

                                            // If encoding fails the array stays empty, so
                                            // arraycopy copies nothing and the reply carries only
                                            // the three header bytes.
                                            byte[] fillMessage = new byte[0];
                                            try {
                                                fillMessage = "CALVIREN_PV2.0".getBytes("gb18030");
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }

                                            System.arraycopy(fillMessage, 0, ret, 3, fillMessage.length);

                                            djConfig.sendDataString(ret, packet, socket);
                                        } else {
                                            djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                        }
                                    } catch (Exception e) {
                                        djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                    }
                                } else if (data[0] == 14 && data[1] == 2 && data[2] == 0) {
                                    djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                } else if (data[0] == 14 && data[1] == 3 && data[2] == 0) {
                                    // For header 14,3,0, bytes 3 to 5 equal to -1,15,0 get the
                                    // default response, 0,0,0 get a two-byte reply echoing 14,3,
                                    // and any other value gets the default response.
                                    if (data[3] == -1 && data[4] == 15 && data[5] == 0) {
                                        djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                    } else {
                                        if (data[3] == 0 && data[4] == 0 && data[5] == 0) {

                                            byte[] ret = new byte[2];

                                            ret[0] = data[0]; //byte 1
                                            ret[1] = data[1]; //byte 2

                                            djConfig.sendDataString(ret, packet, socket);
                                        } else {
                                            djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                        }
                                    }
                                } else if ((data[0] == 1) ||
                                        ((data[0] == 11 && data[1] == 0) && data[2] == 0) ||
                                        data[0] == 11) {

                                    // For first byte 1 or 11, the 256 bytes from offset 3 (indices
                                    // 3 to 258, just before the checksum) are parsed as four PLU
                                    // records. The parser's static pluReported flag is then passed
                                    // to the listener.
                                    PluPacketParser.pluListener = DjConfig.pluListener;
                                    PluPacketParser.processPluData(data, 3);
                                    PluEvents.PluListener pluListener = PluPacketParser.pluListener;
                                    if (pluListener != null) {
                                        boolean pluReported = PluPacketParser.pluReported;
                                        ((TransferService.PluCallback) pluListener).onPacketReceived(pluReported, addr);
                                    }
                                    djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                } else if (data[0] == 14 && data[1] == 4 && data[2] == 0) {
                                    djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                } else if (data[0] == 14 && data[1] == 6 && data[2] == 0) {
                                    djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                } else if ((data[0] == -128 && data[1] == 0) && data[2] == 0) {
                                    djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                } else if ((data[0] == 89 && data[1] == 0) && data[2] == 0) {
                                    djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                } else if ((data[0] == 10 && data[1] == -8) && data[2] == 0) {
                                    // For header 10,-8,0, the body is split into gb18030 text
                                    // fields with CR and LF removed and whitespace trimmed, and
                                    // the default response is sent.
                                    List<String> address_list = new ArrayList<>();

                                    int k = 0;

                                    // Nine 14-byte fields start at offsets 3, 17, and so on up to
                                    // 115, so the last one ends at index 128; a field that fails
                                    // to decode is skipped.
                                    for (int i = 3; i < 129; i += 14) {
                                        byte[] fieldBytes = new byte[14];
                                        System.arraycopy(data, i, fieldBytes, k, 14);
                                        try {
                                            String field = new String(fieldBytes, "gb18030").replace("\r", "").replace("\n", "").trim();
                                            address_list.add(field);
                                        } catch (Exception e) {

                                        }
                                    }

                                    // Sixteen 8-byte fields start at offsets 131, 139, and so on
                                    // up to 251, so the last one ends at index 258; bytes 129 and
                                    // 130 are not read.
                                    for (int i = 131; i < 259; i += 8) {
                                        byte[] tailFieldBytes = new byte[8];
                                        System.arraycopy(data, i, tailFieldBytes, 0, 8);
                                        try {
                                            String field = new String(tailFieldBytes, "gb18030").replace("\r", "").replace("\n", "").trim();
                                            address_list.add(field);
                                        } catch (Exception e) {

                                        }
                                    }

                                    djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                } else {
                                    djConfig.sendDataString(djConfig.getDefaultResponse(), packet, socket);
                                }
                            }
                        }

                        // DjConfig.handle writes the reply into the stream, which is then sent
                        // back with the same packet and socket.
                        if (!handled) {
                            try {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                djConfig.handle(data, outputStream, addr);

                                // A send failure is caught on its own so the stream is still
                                // closed.
                                try {
                                    djConfig.sendDataString(outputStream.toByteArray(), packet, socket);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                outputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Restores the length to 2048 so the next receive is not capped at this datagram's
                // size.
                if (server.packet != null) {
                    server.packet.setLength(2048);
                }
            }
        }
    }
}
