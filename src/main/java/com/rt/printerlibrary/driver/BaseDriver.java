package com.rt.printerlibrary.driver;

import com.rt.printerlibrary.enumerate.ConnectStateEnum;

import java.io.IOException;
import java.io.InputStream;

/**
 * A device link that opens on its own thread (start) and then reads and writes.
 */
public abstract class BaseDriver extends Thread {
    public abstract ConnectStateEnum getConnectState();

    /**
     * The bytes the stream holds now, without waiting for more; empty when there are none.
     */
    public byte[] input2byte(InputStream inputStream) throws IOException {
        int count = inputStream.available();
        byte[] data = new byte[count];
        int read = 0;
        while (read < count) {
            int n = inputStream.read(data, read, count - read);
            if (n < 0) break;
            read += n;
        }
        if (read < count) {
            byte[] shorter = new byte[read];
            System.arraycopy(data, 0, shorter, 0, read);
            return shorter;
        }
        return data;
    }
}
