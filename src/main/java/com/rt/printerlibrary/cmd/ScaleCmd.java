package com.rt.printerlibrary.cmd;

/**
 * Commands of the scale board, framed 02 cmd 03 0D like the frames it sends back (ScaleUtils).
 */
public class ScaleCmd {
    /**
     * Tare ('T').
     */
    public byte[] getTareCmd() {
        return new byte[]{0x02, 'T', 0x03, 0x0D};
    }

    /**
     * Zero ('Z').
     */
    public byte[] getZeroCmd() {
        return new byte[]{0x02, 'Z', 0x03, 0x0D};
    }
}
