package com.example.scaler;

import android.util.Log;

import com.example.io.ComDevice;

import java.nio.charset.StandardCharsets;

/**
 * Aclas scale on a serial port. ReceiveThread cuts frames out of the incoming bytes with
 * receiveFrame and hands weight frames to parseWeight; SendThread writes the queued commands.
 * <p>
 * Frames the scale sends:
 * <ul>
 * <li>weight, 16 bytes: SOH STX status('S' stable, 'U' unstable, 'O' overload) sign(' ' or '-')
 * weight(6 characters, kg, e.g. "01.235") unit("kg") mode('N' net after a tare, 'Z' at zero, 'G'
 * gross) BCC ETX EOT, BCC being the XOR of status to mode;</li>
 * <li>ACK 0x06 or NAK 0x15, one byte;</li>
 * <li>reply, 11 bytes: STX command sub index(3 bytes) value(4 bytes) checksum, the checksum being
 * the low byte of the sum of bytes 1 to 9.</li>
 * </ul>
 * Commands sent: the same 11-byte frame, and control frames ESC code.
 */
public class AclasScaler {
    public static final byte SOH = 0x01, STX = 0x02, ETX = 0x03, EOT = 0x04, ACK = 0x06, NAK = 0x15, ESC = 0x1B;
    public static final int WEIGHT_FRAME_LENGTH = 16;
    public static final int REPLY_FRAME_LENGTH = 11;

    // 控制命令
    public static final int CONTROL_START = 0;
    public static final int CONTROL_PLU_MODE = 1;
    public static final int CONTROL_END = 2;
    public static final int CONTROL_READ_TARE = 3;
    public static final int CONTROL_ZERO = 4;

    // 连接状态
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CLOSED = 3;

    public interface AclasScalerListener {
        void onConnected();

        void onDisConnected();

        void onError(int code, String msg);

        void onRcvData(WeightInfoNew info);
    }

    public interface AclasSearchListener {
        void onSearchBluetooth(String device);

        void onSearchFinish();
    }

    /**
     * One weight frame as read.
     */
    public static class WeightInfo {
        public double weight;// kg
        public boolean isStable;
        public boolean isOverload;
        public boolean isTare;
        public boolean isZero;
    }

    /**
     * A reading as the listener gets it; also holds the last state of the scale.
     */
    public class WeightInfoNew {
        public double weight;
        public boolean isStable;
        public boolean isOverload;
        public boolean isTare;
        public boolean isZeroMode;

        public WeightInfoNew() {
        }

        public WeightInfoNew(WeightInfo info) {
            weight = info.weight;
            isStable = info.isStable;
            isOverload = info.isOverload;
            isTare = info.isTare;
            isZeroMode = info.isZero;
        }

        public void setData(WeightInfoNew info) {
            weight = info.weight;
            isStable = info.isStable;
            isOverload = info.isOverload;
            isTare = info.isTare;
            isZeroMode = info.isZeroMode;
        }
    }

    private final String path;
    private final int baudRate;
    private final AclasScalerListener listener;
    private AclasSearchListener searchListener;
    private final ComDevice port;
    private ReceiveThread receiveThread;
    private SendThread sendThread;
    private final WeightInfoNew weightState = new WeightInfoNew();
    private volatile int state = STATE_NONE;
    private int errorCount;
    private boolean timeoutReported;
    private boolean tare;
    private boolean zeroPending;
    private boolean resyncNeeded;

    public AclasScaler(String path, int baudRate, AclasScalerListener listener) {
        this.path = path;
        this.baudRate = baudRate;
        this.listener = listener;
        this.port = new ComDevice(new ScalerDeviceListener(this));
    }

    /**
     * Opens the port; the listener hears onConnected or onError(-2, ...).
     */
    public void open() {
        state = STATE_CONNECTING;
        port.open(path, baudRate);
        state = port.isOpen() ? STATE_CONNECTED : STATE_CLOSED;
    }

    public void close() {
        state = STATE_CLOSED;
        if (receiveThread != null) {
            receiveThread.shutdown();
            receiveThread = null;
        }
        if (sendThread != null) {
            sendThread.shutdown();
            sendThread = null;
        }
        port.close();
    }

    public void zero() {
        sendControlAsync(CONTROL_ZERO);
    }

    // region used by the threads

    public AclasScalerListener getListener() {
        return listener;
    }

    public AclasSearchListener getSearchListener() {
        return searchListener;
    }

    public ComDevice getPort() {
        return port;
    }

    public ReceiveThread getReceiveThread() {
        return receiveThread;
    }

    public void setReceiveThread(ReceiveThread receiveThread) {
        this.receiveThread = receiveThread;
    }

    public SendThread getSendThread() {
        return sendThread;
    }

    public void setSendThread(SendThread sendThread) {
        this.sendThread = sendThread;
    }

    public int getState() {
        return state;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public boolean isTimeoutReported() {
        return timeoutReported;
    }

    public void setTimeoutReported(boolean timeoutReported) {
        this.timeoutReported = timeoutReported;
    }

    public boolean isResyncNeeded() {
        boolean result = resyncNeeded;
        resyncNeeded = false;
        return result;
    }

    public void setTare(boolean tare) {
        this.tare = tare;
    }

    public boolean isZeroPending() {
        return zeroPending;
    }

    public void setZeroPending(boolean zeroPending) {
        this.zeroPending = zeroPending;
    }

    public WeightInfoNew getWeightState() {
        return weightState;
    }

    public void log(String msg) {
        Log.v("AclasScaler", msg);
    }

    public String toHex(byte[] data, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length && i < data.length; i++) {
            sb.append(String.format("%02X ", data[i] & 0xff));
        }
        return sb.toString().trim();
    }

    public int toUnsigned(byte b) {
        return b & 0xff;
    }

    /**
     * Finds the first frame in buffer[0..length). The frame comes back with two more bytes: the
     * position it was taken from (0: bytes before a frame are dropped with it) and the number of
     * bytes it used. Null when no whole frame is there yet.
     */
    public byte[] receiveFrame(byte[] buffer, int length, Integer start, Integer len) {
        for (int i = 0; i < length; i++) {
            int frameLength = 0;
            byte b = buffer[i];
            if (b == ACK || b == NAK) {
                frameLength = 1;
            } else if (b == SOH && i + WEIGHT_FRAME_LENGTH > length) {
                // 重量帧还没收全
                return null;
            } else if (b == SOH && i + WEIGHT_FRAME_LENGTH <= length && buffer[i + 1] == STX
                    && buffer[i + 14] == ETX && buffer[i + 15] == EOT) {
                frameLength = WEIGHT_FRAME_LENGTH;
            } else if (b == STX && i + REPLY_FRAME_LENGTH > length) {
                // 应答帧还没收全
                return null;
            } else if (b == STX && i + REPLY_FRAME_LENGTH <= length
                    && buffer[i + 10] == (byte) checksum(buffer, i + 1, 9)) {
                frameLength = REPLY_FRAME_LENGTH;
            }
            if (frameLength > 0) {
                int used = i + frameLength;
                if (used > 255) return null;
                byte[] raw = new byte[frameLength + 2];
                System.arraycopy(buffer, i, raw, 0, frameLength);
                raw[frameLength] = 0;
                raw[frameLength + 1] = (byte) used;
                return raw;
            }
        }
        return null;
    }

    /**
     * Reads a weight frame (as receiveFrame gives it); null for any other frame or a bad BCC.
     */
    public WeightInfo parseWeight(byte[] raw) {
        if (raw.length != WEIGHT_FRAME_LENGTH + 2 || raw[0] != SOH) return null;
        byte bcc = 0;
        for (int i = 2; i <= 12; i++) bcc ^= raw[i];
        if (bcc != raw[13]) return null;
        WeightInfo info = new WeightInfo();
        char status = (char) raw[2];
        info.isStable = status == 'S';
        info.isOverload = status == 'O';
        try {
            double weight = Double.parseDouble(new String(raw, 4, 6, StandardCharsets.US_ASCII).trim());
            info.weight = raw[3] == '-' ? -weight : weight;
        } catch (NumberFormatException e) {
            if (!info.isOverload) return null;
        }
        info.isTare = raw[12] == 'N';
        info.isZero = raw[12] == 'Z';
        return info;
    }

    /**
     * Low byte of the sum of count bytes from offset, as a signed byte value.
     */
    public int checksum(byte[] data, int offset, int count) {
        int sum = 0;
        for (int i = offset; i < offset + count; i++) sum += data[i] & 0xff;
        return (byte) sum;
    }

    /**
     * Big-endian unsigned value of count bytes from offset.
     */
    public int readInt(byte[] data, int offset, int count) {
        int value = 0;
        for (int i = offset; i < offset + count; i++) value = (value << 8) | (data[i] & 0xff);
        return value;
    }

    /**
     * Builds an 11-byte command frame for a PLU.
     */
    public byte[] sendPluCommand(byte command, byte sub, int index, int value) {
        if (index < 0 || index > 0xFFFFFF) return null;
        byte[] frame = new byte[REPLY_FRAME_LENGTH];
        frame[0] = STX;
        frame[1] = command;
        frame[2] = sub;
        frame[3] = (byte) (index >> 16);
        frame[4] = (byte) (index >> 8);
        frame[5] = (byte) index;
        frame[6] = (byte) (value >> 24);
        frame[7] = (byte) (value >> 16);
        frame[8] = (byte) (value >> 8);
        frame[9] = (byte) value;
        frame[10] = (byte) checksum(frame, 1, 9);
        return frame;
    }

    /**
     * Sends a frame and waits up to timeoutSeconds for the reply.
     */
    public byte[] sendFrame(int timeoutSeconds, byte[] frame) {
        if (sendThread == null || receiveThread == null) return null;
        sendThread.enqueue(frame);
        return receiveThread.waitResponse(timeoutSeconds * 1000);
    }

    /**
     * Sends control frame ESC code (and data) and waits for the ACK.
     */
    public boolean sendControl(int code, byte[] data) {
        byte[] frame = controlFrame(code, data);
        byte[] resp = sendFrame(1, frame);
        return resp != null && resp.length > 0 && resp[0] == ACK;
    }

    private void sendControlAsync(int code) {
        if (sendThread != null) sendThread.enqueueFirst(controlFrame(code, null));
    }

    private byte[] controlFrame(int code, byte[] data) {
        int extra = data == null ? 0 : data.length;
        byte[] frame = new byte[2 + extra];
        frame[0] = ESC;
        frame[1] = (byte) code;
        if (extra > 0) System.arraycopy(data, 0, frame, 2, extra);
        return frame;
    }

    /**
     * Asks the scale for its tare; the answer comes as a reply frame.
     */
    public void AclasReadTareValue() {
        sendControlAsync(CONTROL_READ_TARE);
    }

    // endregion
}
