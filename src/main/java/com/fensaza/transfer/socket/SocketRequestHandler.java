/*
 * Serves one scale connection. Each read of up to 1024 bytes is treated as one text message, and a
 * product record is cut into fixed-width fields, built into a ProductLabel and passed to
 * onProduct. Callbacks go through the holder cast to TransferService.DaHuaTransferListener. Every
 * message gets a short reply from buildReply. The loop ends when the peer closes the stream or an
 * exception escapes, and then the streams and socket are handed to closeQuietly.
 */
package com.fensaza.transfer.socket;

import com.fensaza.callback.DaHuaTransferCallback;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.util3.Logger;
import com.zalmelor.library.service.TransferService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketRequestHandler implements Runnable {
    public final Socket socket;
    public final DaHuaTransferCallback callbackHolder;

    public SocketRequestHandler(Socket socket, DaHuaTransferCallback callbackHolder) {
        this.socket = socket;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            byte[] temp = new byte[1024];
            // Set to 0 by the first "!0W" message or the first product record, so onStart fires at
            // most once per connection.
            int start = 1;
            while (true) {
                // Each read is handled as one message, and no bytes are carried over to the next
                // read.
                int len = inputStream.read(temp);
                // A return of -1 means the peer closed the stream; onFinish is reported, and the
                // return still runs the finally block.
                if (len == -1 || len == 0) {
                    if (callbackHolder != null) {
                        ((TransferService.DaHuaTransferListener) callbackHolder).onFinish();
                    }
                    return;
                }
                byte[] bytes = new byte[len];
                System.arraycopy(temp, 0, bytes, 0, len);
                String message = new String(bytes);
                boolean replied = false;
                try {
                    int aIndex = message.indexOf("A");
                    int bIndex = message.indexOf("B");
                    // A product record must be at least 81 characters long and contain both 'A'
                    // and 'B'. Other messages are only logged when they start with "!0W", and they
                    // still get a reply.
                    if (message.length() < 81 || aIndex == -1 || bIndex == -1) {
                        if (message.startsWith("!0W")) {
                            if (start != 0) {
                                start = 0;
                                if (callbackHolder != null) {
                                    ((TransferService.DaHuaTransferListener) callbackHolder).onStart();
                                }
                            }
                            Logger.log("dh socket run BZ5-0w:" + message);
                        }
                    } else {
                        if (start != 0) {
                            Logger.log("dh socket receive");
                            start = 0;
                            if (callbackHolder != null) {
                                ((TransferService.DaHuaTransferListener) callbackHolder).onStart();
                            }
                        }
                        int sequence = -1;
                        try {
                            // The sequence number is the text from index 3 up to the first 'A'. If
                            // that text is not a number, sequence stays -1 and parsing goes on.
                            sequence = Integer.parseInt(message.substring(3, aIndex));
                        } catch (Exception e) {
                            Logger.log("dh socket parse exception:" + e.getMessage() + ", data:" + aIndex);
                        }
                        // Fields between 'A' and 'B' sit at fixed offsets: a 7-digit PLU at 0, a
                        // 6-character unit price at 7, a 1-character flag at 13, and so on up to
                        // the 13-character bar code at 27.
                        String segment = message.substring(aIndex + 1, bIndex);
                        // Parsing drops leading zeros, so "0000123" becomes "123". A non-numeric
                        // PLU throws outside the inner try; the outer catch logs it and the reply
                        // is still sent.
                        String pluCode = "" + Integer.parseInt(segment.substring(0, 7));
                        String unitPrice = segment.substring(7, 13);
                        String priceUnitFlag = segment.substring(13, 14);
                        String category = segment.substring(14, 16);
                        String group = segment.substring(16, 18);
                        String level = segment.substring(18, 20);
                        String sellByDate = segment.substring(20, 23);
                        String department = segment.substring(23, 25);
                        String expiredDate = segment.substring(25, 27);
                        String barCode = segment.substring(27, 40);
                        // Offsets 40 to 49 and the name are parsed in their own try. If they fail,
                        // the reply is sent in the catch, and replied is set so the message is not
                        // answered a second time.
                        try {
                            String qualidtySelBy = segment.substring(40, 45);
                            String labelNo = segment.substring(45, 47);
                            String menuNo = segment.substring(47, 49);
                            // The name lies between the first 'B' and the first 'C' of the whole
                            // message.
                            segment = message.substring(message.indexOf("B") + 1, message.indexOf("C"));
                            // Characters past the last full group of 4 are cut off, so a
                            // 10-character name segment decodes only its first 8.
                            int remainder = segment.length() % 4;
                            String nameText = decodeChunks(segment.substring(0, segment.length() - remainder));
                            ProductLabel productLabel = new ProductLabel(sequence, pluCode, unitPrice, priceUnitFlag, sellByDate, qualidtySelBy, labelNo, nameText);
                            ((TransferService.DaHuaTransferListener) callbackHolder).onProduct(productLabel);
                        } catch (Exception e2) {
                            Logger.log("dh socket run exception e:" + e2);
                            outputStream.write(buildReply(message, len));
                            outputStream.flush();
                            replied = true;
                        }
                    }
                } catch (Exception e3) {
                    Logger.log("dh socket run exception e3:" + e3);
                }
                // Every message is acknowledged once, whether or not it parsed.
                if (!replied) {
                    outputStream.write(buildReply(message, len));
                    outputStream.flush();
                }
            }
        } catch (IOException | ArrayIndexOutOfBoundsException e4) {
            Logger.logError("dh scale handler run ex01:", e4);
        } catch (Throwable e3) {
            Logger.logError("dh scale handler run ex02:", e3);
            if (callbackHolder != null) {
                ((TransferService.DaHuaTransferListener) callbackHolder).onError(e3.getMessage());
            }
        } finally {
            AclasPluConverter.closeQuietly(inputStream, outputStream, socket);
        }
    }

    /**
     * Echoes the message's lowercased bytes after the leading '!' and then adds 13, 10, 3. "!0IA"
     * and "!0HA" echo 3 bytes, the other listed prefixes echo 4, and any other message echoes up
     * to 8 bytes in an 11-byte array. For example, "!0O01..." is answered with "0o01" followed by
     * 13, 10, 3. When len - 1 is shorter than the echo width, the unfilled slots stay 0.
     */
    public final byte[] buildReply(String response, int len) {
        byte[] ack;
        if (response.startsWith("!0O01")) {
            byte[] lowerBytes = response.toLowerCase().getBytes();
            ack = new byte[]{0, 0, 0, 0, 13, 10, 3};
            System.arraycopy(lowerBytes, 1, ack, 0, Math.min(len - 1, 4));
            return ack;
        } else if (response.startsWith("!0IA")) {
            byte[] lowerBytes = response.toLowerCase().getBytes();
            ack = new byte[]{0, 0, 0, 13, 10, 3};
            System.arraycopy(lowerBytes, 1, ack, 0, Math.min(len - 1, 3));
            return ack;
        } else if (response.startsWith("!0T00") || response.startsWith("!0R00")) {
            byte[] lowerBytes = response.toLowerCase().getBytes();
            ack = new byte[]{0, 0, 0, 0, 13, 10, 3};
            System.arraycopy(lowerBytes, 1, ack, 0, Math.min(len - 1, 4));
            return ack;
        } else if (response.startsWith("!0L00")) {
            byte[] lowerBytes = response.toLowerCase().getBytes();
            ack = new byte[]{0, 0, 0, 0, 13, 10, 3};
            System.arraycopy(lowerBytes, 1, ack, 0, Math.min(len - 1, 4));
            return ack;
        } else if (response.startsWith("!0HA")) {
            byte[] lowerBytes = response.toLowerCase().getBytes();
            ack = new byte[]{0, 0, 0, 13, 10, 3};
            System.arraycopy(lowerBytes, 1, ack, 0, Math.min(len - 1, 3));
            return ack;
        } else if (response.startsWith("!0Z")) {
            byte[] lowerBytes = response.toLowerCase().getBytes();
            ack = new byte[]{0, 0, 0, 0, 13, 10, 3};
            System.arraycopy(lowerBytes, 1, ack, 0, Math.min(len - 1, 4));
            return ack;
        } else if (response.startsWith("!0X")) {
            byte[] lowerBytes = response.toLowerCase().getBytes();
            ack = new byte[]{0, 0, 0, 0, 13, 10, 3};
            System.arraycopy(lowerBytes, 1, ack, 0, Math.min(len - 1, 4));
            return ack;
        } else {
            byte[] echoAck = new byte[11];
            byte[] lowerBytes = response.toLowerCase().getBytes();
            System.arraycopy(lowerBytes, 1, echoAck, 0, Math.min(len - 1, 8));
            echoAck[8] = 13;
            echoAck[9] = 10;
            echoAck[10] = 3;
            return echoAck;
        }
    }

    /**
     * Turns digit text into gb18030 text four characters at a time. A null input gives "", an
     * empty input gives "", and a length that is not a multiple of 4 is returned unchanged.
     */
    public static String decodeChunks(String chunks) {
        if (chunks == null) {
            return "";
        }
        int r = 0;
        if (chunks.length() % 4 == 0) {
            r = 1;
        }
        if (r == 0) {
            return chunks;
        }
        int fourByte = chunks.length() / 4;
        StringBuilder sb = new StringBuilder();
        r = 0;
        while (r < fourByte) {
            String temp = chunks.substring(r * 4, (r + 1) * 4);
            if (temp != null && temp.length() == 4) {
                try {
                    // A group starting with "03" is one single-byte character: its last two digits
                    // plus 32, so "0333" gives byte 65.
                    if (temp.startsWith("03")) {
                        int ch = Integer.parseInt(temp.substring(2));
                        temp = new String(new byte[]{(byte) ((ch + 32) & 255)}, "gb18030");
                    } else {
                        // Any other group is two decimal pairs, each raised by 160 and masked to a
                        // byte, so "1601" gives bytes 176 and 161, which are decoded together.
                        byte[] strBytes = new byte[2];
                        int num = temp.length() / 2;
                        for (int a = 0; a < num; a++) {
                            strBytes[a] = (byte) ((((Integer.parseInt(temp.substring(a * 2, (a + 1) * 2)) + 128) + 32) & 255));
                        }
                        temp = new String(strBytes, "gb18030");
                    }
                } catch (Exception e) {
                    Logger.log("dh socket convert ch exception e:" + e.getMessage() + ", data:" + temp);
                    temp = "";
                }
            }
            sb.append(temp);
            r++;
        }
        return sb.toString();
    }
}
