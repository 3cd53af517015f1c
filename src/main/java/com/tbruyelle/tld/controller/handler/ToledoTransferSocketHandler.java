package com.tbruyelle.tld.controller.handler;

import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.events.DataListener;
import com.fensaza.events.StatusListener;
import com.fensaza.protocol2.ProtocolDecoder;
import com.fensaza.protocol2.ResponseData;
import com.fensaza.socketserver.ResponseMessages;
import com.fensaza.socketserver.TransferDataParser;
import com.fensaza.toledo.BPlusDataListener;
import com.fensaza.toledo.RlDataListener;
import com.fensaza.util3.Logger;
import com.tbruyelle.tld.enumbean.TDDataType;
import com.zalmelor.library.SFTransferProtocolType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Serves one Toledo connection. A connection whose first byte is '<' carries B-plus XML messages:
 * they go to TransferDataParser, which hands each complete message to the B-plus listener, and each
 * is answered with the common response message. Any other connection carries binary (RL) packets,
 * one per read: each is decoded, handed to the RL listener and answered with its encoded response.
 */
public class ToledoTransferSocketHandler implements Runnable {
    public final Socket socket;
    public final DataListener callback;
    public final StatusListener listener;
    public final SFTransferProtocolType protocolType;

    public ToledoTransferSocketHandler(Socket socket, DataListener callback, StatusListener listener, SFTransferProtocolType protocolType) {
        this.socket = socket;
        this.callback = callback;
        this.listener = listener;
        this.protocolType = protocolType;
    }

    @Override
    public void run() {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = socket.getInputStream();
            out = socket.getOutputStream();
            byte[] buf = new byte[1024 * 64];
            Boolean xml = null;
            boolean started = false;
            int len;
            while ((len = in.read(buf)) != -1) {
                if (len == 0) {
                    continue;
                }
                byte[] bytes = new byte[len];
                System.arraycopy(buf, 0, bytes, 0, len);
                if (xml == null) {
                    xml = isXml(bytes);
                }
                if (!started) {
                    started = true;
                    if (xml && listener instanceof BPlusDataListener) {
                        ((BPlusDataListener) listener).onStart();
                    } else if (!xml && callback instanceof RlDataListener) {
                        ((RlDataListener) callback).onStart();
                    }
                }
                if (xml) {
                    TDDataType type = TransferDataParser.getInstance().receiveData(bytes, listener);
                    // NONE means the message is not complete yet; it is answered once it is.
                    if (type != TDDataType.NONE) {
                        out.write(ResponseMessages.responseBytes);
                        out.flush();
                    }
                } else {
                    ResponseData data;
                    try {
                        data = ProtocolDecoder.getInstance().decode(bytes, len);
                    } catch (RuntimeException e) {
                        Logger.error("toledo socket decode exception:", e);
                        data = new ResponseData(false);
                    }
                    if (data.result && callback instanceof RlDataListener) {
                        ((RlDataListener) callback).onData(data);
                    }
                    ProtocolDecoder.getInstance().encodeResponse(data);
                    out.write(data.output);
                    out.flush();
                }
            }
        } catch (IOException e) {
            Logger.error("toledo socket io exception:", e);
        } catch (Throwable e) {
            Logger.error("toledo socket exception:", e);
        } finally {
            AclasPluConverter.closeQuietly(in, out, socket);
        }
    }

    /**
     * True when the first byte that is not white space (or a UTF-8 byte order mark) is '<'.
     */
    public static boolean isXml(byte[] bytes) {
        for (byte b : bytes) {
            if (b == ' ' || b == '\r' || b == '\n' || b == '\t' || b == (byte) 0xEF || b == (byte) 0xBB || b == (byte) 0xBF) {
                continue;
            }
            return b == '<';
        }
        return false;
    }
}
