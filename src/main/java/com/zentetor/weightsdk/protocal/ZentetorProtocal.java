/*
 * Turns raw bytes from the scale into weight callbacks. Each parse method appends the bytes to a
 * shared buffer, splits off complete frames ended by CR or LF, and takes the first number in each
 * frame along with its optional unit. It converts the number to kg and reports it to the single
 * listener. The buffer and the repeat counter are instance state, so both parse methods are
 * synchronized, and mixing two byte streams on the singleton would join their partial frames. The
 * zero and clear-tare commands are handed out as copies, so callers cannot alter the constants.
 */
package com.zentetor.weightsdk.protocal;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the weight frames of the scale board. Frames are text lines ending in CR or LF.
 * <ul>
 * <li>parseWeight: "ST,GS,+001.235kg" style; ST stable, US unstable, OL overload.</li>
 * <li>parseVerAWeight: the weight alone, e.g. "+001.235"; a value read three times in a row is
 * stable.</li>
 * </ul>
 * Weights are reported in kg.
 */
public class ZentetorProtocal {
    private static ZentetorProtocal instance;

    private static final byte[] KEY_ZERO = {'Z', '\r', '\n'};
    private static final byte[] KEY_CLEAR_TARE = {'T', '\r', '\n'};
    /**
     * Used with find, not matches, so leading text such as "ST,GS," is skipped. A number with no
     * unit is taken as kg.
     */
    private static final Pattern WEIGHT = Pattern.compile("([-+]?)\\s*(\\d+(?:\\.\\d+)?)\\s*(kg|g)?", Pattern.CASE_INSENSITIVE);

    private final StringBuilder buffer = new StringBuilder();
    private ZenteTorWeightListener listener;
    private String lastVerAWeight;
    private int sameCount;

    public interface ZenteTorWeightListener {
        void onWeightChanged(double weightKg, boolean stable, boolean overload);

        void onDataError(String frame);
    }

    public static synchronized ZentetorProtocal getInstance() {
        if (instance == null) {
            instance = new ZentetorProtocal();
        }
        return instance;
    }

    public void setZenteTorWeightListener(ZenteTorWeightListener listener) {
        this.listener = listener;
    }

    public byte[] getKeyZero() {
        return KEY_ZERO.clone();
    }

    public byte[] getKeyClearTare() {
        return KEY_CLEAR_TARE.clone();
    }

    public synchronized void parseWeight(byte[] data, int length) {
        for (String frame : takeFrames(data, length)) {
            Double weight = readWeight(frame);
            if (weight == null) continue;
            // Stability and overload come only from the frame's prefix. "US,GS,+1.0kg" therefore
            // reports unstable and not overloaded.
            boolean overload = frame.startsWith("OL");
            notifyWeight(weight, frame.startsWith("ST"), overload);
        }
    }

    public synchronized void parseVerAWeight(byte[] data, int length) {
        for (String frame : takeFrames(data, length)) {
            Double weight = readWeight(frame);
            if (weight == null) continue;
            // Compares the whole trimmed frame text, so "+001.235" and "+1.235" count as
            // different. The same frame three times in a row gives counts 1, 2 and 3, and only the
            // third is reported stable.
            if (frame.equals(lastVerAWeight)) {
                sameCount++;
            } else {
                sameCount = 1;
                lastVerAWeight = frame;
            }
            notifyWeight(weight, sameCount >= 3, false);
        }
    }

    private java.util.List<String> takeFrames(byte[] data, int length) {
        java.util.List<String> frames = new java.util.ArrayList<>();
        if (data == null || length <= 0) return frames;
        // Bytes are decoded as US-ASCII. A length greater than the array is clipped to the array's
        // size.
        buffer.append(new String(data, 0, Math.min(length, data.length), StandardCharsets.US_ASCII));
        int end;
        while ((end = lineEnd()) >= 0) {
            String frame = buffer.substring(0, end).trim();
            // Deleting through end + 1 drops the terminator. With CRLF the LF then ends an empty
            // frame, which the isEmpty check discards.
            buffer.delete(0, end + 1);
            if (!frame.isEmpty()) frames.add(frame);
        }
        // 防止没有帧尾的数据无限增长
        if (buffer.length() > 256) buffer.setLength(0);
        return frames;
    }

    private int lineEnd() {
        for (int i = 0; i < buffer.length(); i++) {
            char c = buffer.charAt(i);
            if (c == '\r' || c == '\n') return i;
        }
        return -1;
    }

    private Double readWeight(String frame) {
        Matcher m = WEIGHT.matcher(frame);
        if (!m.find()) {
            // A frame with no digits goes to onDataError and produces no weight.
            if (listener != null) listener.onDataError(frame);
            return null;
        }
        double weight = Double.parseDouble(m.group(2));
        if ("-".equals(m.group(1))) weight = -weight;
        // A "g" unit, matched case-insensitively, divides by 1000, so "+1235g" becomes 1.235.
        if ("g".equalsIgnoreCase(m.group(3))) weight = weight / 1000;
        return weight;
    }

    private void notifyWeight(double weight, boolean stable, boolean overload) {
        if (listener != null) listener.onWeightChanged(weight, stable, overload);
    }
}
