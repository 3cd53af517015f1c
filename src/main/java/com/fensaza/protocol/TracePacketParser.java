package com.fensaza.protocol;

import com.fensaza.aclas.plu.DataTransLog;
import com.fensaza.util3.Logger;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Reads the trace packets of the DingJian UDP protocol (265 bytes, first byte 0xD2). Like
 * PluPacketParser it keeps its listener in a static field.
 */
public class TracePacketParser {
    public static PluEvents.PluListener pluListener;

    /**
     * The trace text is the GB18030 text from offset up to the two trailing bytes, cut at the first
     * zero byte.
     *
     * @return the trace text, or "" when the packet is too short
     */
    public static String parseTrace(byte[] data, int offset) {
        if (data == null || data.length - 2 <= offset) {
            return "";
        }
        byte[] body = Arrays.copyOfRange(data, offset, data.length - 2);
        int end = 0;
        while (end < body.length && body[end] != 0) {
            end++;
        }
        String trace = new String(body, 0, end, Charset.forName("gb18030")).trim();
        Logger.debug("dj trace packet:" + trace);
        DataTransLog.writeLog("dj trace packet:" + trace);
        return trace;
    }
}
