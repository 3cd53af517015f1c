/*
 * Drives a RongDa scale board. openScale opens the serial port through RTManage and sends each
 * received chunk to onSerialData, which joins chunks in frameBuffer, cuts out whole frames and
 * passes each byte[] frame to notifyWeightChange. convertWeightInfo parses such a frame with
 * Y1Utils into weight, tare, load and stability flags, and keeps lastWeight for the next call.
 * setZero sends the zero command through RTManage's factory, and closeScale closes RTManage after
 * the base class.
 */
package com.mitator.scale.weight_printer.library.devices.scale;

import android.content.Context;

import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.mitator.scale.weight_printer.library.devices.scale.rtv1.RTManage;
import com.rt.printerlibrary.cmd.ScaleCmd;
import com.rt.y1sdk.bean.ScalesBean;
import com.rt.y1sdk.utils.Y1Utils;

import java.io.ByteArrayOutputStream;

/**
 * RongDa (RT) scale board, opened through RTManage and read with Y1Utils. Frames start with 0x02
 * and end with 0x0D: 12 bytes, or 19 when a tare part ("T" ... 0x0D) follows.
 */
public class SFScaleCalviRen extends SFBaseScale {
    public static SFScaleCalviRen instance;
    public static final Object lock = new Object();
    /**
     * Holds bytes that are not yet part of a complete frame, carried from one onSerialData call to
     * the next.
     */
    public final ByteArrayOutputStream frameBuffer = new ByteArrayOutputStream();
    /** A weight part that ended the last chunk; its tare part may open the next chunk. */
    private byte[] lastWeightPart;

    public SFScaleCalviRen(Context context) {
    }

    public static SFScaleCalviRen getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFScaleCalviRen(context);
            }
            return instance;
        }
    }

    @Override
    public void openScale(SFScaleParam param) {
        this.scaleParam = param;
        String path = getSerialPath(param);
        // A missing param, or a baud rate of 0 or below, falls back to 9600.
        int baudRate = (param != null && param.baudRate > 0) ? param.baudRate : 9600;
        // Drops bytes left from an earlier session, so they are not joined to the first new chunk.
        frameBuffer.reset();
        try {
            RTManage.getInstance().open(path, baudRate, new RTManage.DataListener() {
                @Override
                public void onData(byte[] data, int length) {
                    onSerialData(data, length);
                }

                @Override
                public void onDisconnect() {
                    reportError(SFScaleErrorInfo.ErrorScaleDisconnect.setExtraInfo(""));
                }
            });
            scaleOpened = true;
            SFWPMethods.printLogI("scale rt open:" + path);
            if (scaleListener != null) scaleListener.onOpenSuccess();
        } catch (Throwable e) {
            SFWPMethods.printLogE("scale rt open exception:", e);
            reportError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo(path + " " + e.getMessage()));
        }
    }

    /**
     * Collects bytes and hands each complete frame to notifyWeightChange.
     */
    @Override
    public synchronized void onSerialData(byte[] data, int length) {
        // Example: a 12-byte weight frame ended the last chunk, and this chunk starts with the
        // 7-byte tare part 'T'...0x0D. The weight part is put back first, so the loop below sees
        // 19 bytes and cuts one 19-byte frame.
        if (lastWeightPart != null && frameBuffer.size() == 0 && length > 0 && data[0] == 'T') {
            frameBuffer.write(lastWeightPart, 0, lastWeightPart.length);
        }
        lastWeightPart = null;
        frameBuffer.write(data, 0, length);
        byte[] buf = frameBuffer.toByteArray();
        int pos = 0;
        while (true) {
            int start = indexOf(buf, pos, (byte) 0x02);
            // With no start byte anywhere, the whole buffer is dropped.
            if (start < 0) {
                pos = buf.length;
                break;
            }
            int end = indexOf(buf, start, (byte) 0x0d);
            if (end < 0) {
                // A frame whose end byte has not come yet is kept from its start, and any bytes
                // before it are dropped.
                pos = start;
                break;
            }
            // A 'T' right after the end byte means a tare part belongs to this frame. The frame is
            // cut only once the tare part's own end byte is there; until then everything from the
            // start waits.
            if (end + 1 < buf.length && buf[end + 1] == 'T') {
                int tareEnd = indexOf(buf, end + 1, (byte) 0x0d);
                if (tareEnd < 0) {
                    pos = start;
                    break;
                }
                end = tareEnd;
            }
            byte[] frame = new byte[end - start + 1];
            System.arraycopy(buf, start, frame, 0, frame.length);
            notifyWeightChange(frame);
            pos = end + 1;
            // A 12-byte frame that exactly ended the buffer is kept, so a tare part that opens the
            // next chunk can be joined to it.
            if (pos == buf.length && frame.length == 12) lastWeightPart = frame;
        }
        frameBuffer.reset();
        frameBuffer.write(buf, pos, buf.length - pos);
    }

    private static int indexOf(byte[] buf, int from, byte value) {
        for (int i = from; i < buf.length; i++) {
            if (buf[i] == value) return i;
        }
        return -1;
    }

    /**
     * Formats bytes as spaced upper-case hex for error text; for example, {0x02, 0x0D} gives "02
     * 0D".
     */
    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X ", b & 0xff));
        return sb.toString().trim();
    }

    @Override
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        byte[] frame = (byte[]) obj;
        // Only frames of 12 bytes, or of 19 bytes or more, are parsed. A 15-byte frame, for
        // example, is reported as a data error with its hex, and the method returns null.
        if (frame.length != 12 && frame.length < 19) {
            reportError(SFScaleErrorInfo.ErrorScaleDataError.setExtraInfo(toHex(frame)));
            return null;
        }
        ScalesBean bean = Y1Utils.getInstance().parseRevBytesWeight(frame);
        // Example: a raw weight of 12345 with 3 decimals and a minus sign gives -12.345.
        double div = Math.pow(10, bean.getDotNumbers());
        double weight = SFWPMethods.convertWeightFormat((bean.isPlus() ? 1 : -1) * bean.getWeight() / div);
        // A negative tare from the parser leaves the stored tareWeight unchanged.
        if (bean.getTareWeight() >= 0) {
            setTareWeight(SFWPMethods.convertWeightFormat(bean.getTareWeight() / div));
        }
        SFScaleWeightInfo info = new SFScaleWeightInfo();
        info.setWeightOriginalData(bean);
        info.setScaleWeight(weight);
        info.setTareWeight(tareWeight);
        info.setOverload(bean.getOverLoad() == 1);
        info.setUnderLoad(bean.getUnderLoad() == 1);
        info.setAbnormal(bean.getOverLoad() == 1 || bean.getUnderLoad() == 1 || bean.isWeightIsError());
        if (bean.getOverLoad() == 1) info.setWeightStr("—.—");
        // Stable needs both the stable sign and the same weight as the previous frame, so the
        // first frame after a change is never stable.
        info.setStable(bean.getStableSign() == 1 && SFWPMethods.isDoubleEqual(weight, lastWeight));
        lastWeight = weight;
        return info;
    }

    @Override
    public void setZero() {
        RTManage.RTFactory factory = RTManage.getInstance().getFactory();
        // A missing factory and a failed send both report a zero error.
        if (factory == null || !factory.sendDataToSecondScreen(new ScaleCmd().getZeroCmd())) {
            reportError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(""));
        }
    }

    @Override
    public void closeScale() {
        super.closeScale();
        RTManage.getInstance().close();
    }
}
