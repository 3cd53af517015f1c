// Stand-in for the PosManager of the app's build of utilcode (com.blankj.utilcode.util), which no
// utilcodex version served here holds: the "barcode gun" link that sends each label's barcode text
// to the shop's POS. The POS is not rebuilt: the text, ended by CR LF as a barcode gun ends it, is
// written to the connection named by the system property "pos.device" (a file or pty path, or
// tcp://127.0.0.1:port; default tcp://127.0.0.1:9101), see standin.printer.StandInPort.
package com.blankj.utilcode.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import standin.printer.StandInPort;

public class PosManager {

    public static final String PROPERTY_DEVICE = "pos.device";
    public static final String DEFAULT_DEVICE = "tcp://127.0.0.1:9101";

    private static volatile PosManager instance;

    private PosListener posListener;
    private StandInPort port;

    private PosManager() {
    }

    public static PosManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PosManager.class) {
                if (instance == null) {
                    instance = new PosManager();
                }
            }
        }
        return instance;
    }

    public void setPosListener(PosListener posListener) {
        this.posListener = posListener;
    }

    /**
     * Opens the connection to the POS; throws when it can't be opened.
     */
    public synchronized void initPos() {
        if (port != null) {
            return;
        }
        port = StandInPort.open(PROPERTY_DEVICE, DEFAULT_DEVICE);
        if (port == null) {
            throw new IllegalStateException("POS connection failed: " + System.getProperty(PROPERTY_DEVICE, DEFAULT_DEVICE));
        }
    }

    public synchronized void releasePos() {
        if (port != null) {
            port.close();
            port = null;
        }
    }

    /**
     * Sends one barcode text to the POS (connecting first when needed).
     */
    public synchronized void sendPos(String content) {
        PosListener listener = posListener;
        try {
            initPos();
        } catch (IllegalStateException e) {
            if (listener != null) {
                listener.onPosError(new PosErrorInfo(PosErrorInfo.CODE_NOT_CONNECTED, e.getMessage()));
            }
            return;
        }
        if (content == null || content.isEmpty()) {
            if (listener != null) {
                listener.onSendPosTips("empty content");
            }
            return;
        }
        if (port.write((content + "\r\n").getBytes(StandardCharsets.UTF_8))) {
            if (listener != null) {
                listener.onSendPosCompleted();
            }
        } else {
            releasePos();
            if (listener != null) {
                listener.onPosError(new PosErrorInfo(PosErrorInfo.CODE_SEND_FAILED, "send to POS failed"));
            }
        }
    }

    public interface PosListener {
        void onPosError(PosErrorInfo posErrorInfo);

        void onSendPosCompleted();

        void onSendPosTips(String tips);
    }

    public static class PosErrorInfo {
        public static final int CODE_NOT_CONNECTED = 1;
        public static final int CODE_SEND_FAILED = 2;

        public final int code;
        public final String message;

        public PosErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "POS error " + code + ": " + message;
        }
    }
}
