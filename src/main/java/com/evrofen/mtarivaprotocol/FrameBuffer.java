/*
 * Holds the bytes of the frame that ArivaDevice.parseFrame is assembling, with flags for header
 * seen and tail received.
 */
package com.evrofen.mtarivaprotocol;

/**
 * FrameBuffer
 * Description:
 * <p>
 * 帧缓存数据定义
 */
public class FrameBuffer {
    public byte buffer[] = new byte[520];

    public int state = 0;
    public int ready = 0;
    public int pending = 0;
    public int length = 0;

    public FrameBuffer() {
        clear();
    }

    public void clear() {
        state = 0;
        ready = 0;
        pending = 0;
        length = 0;
        return;
    }
}
