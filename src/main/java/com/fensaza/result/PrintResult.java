package com.fensaza.result;

import java.util.Arrays;

/**
 * Outcome of a port's open, write or read: its kind (net.posprinter ResultType codes), a message,
 * the number of bytes moved and, for a read, the bytes.
 */
public class PrintResult {
    public final int type;
    public final String key;
    public final int count;
    public byte[] data;

    public PrintResult(int type, String key) {
        this(type, key, 0);
    }

    public PrintResult(int type, String key, int count) {
        this.type = type;
        this.key = key;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PrintResult{type=" + type + ", key='" + key + "', count=" + count + ", data=" + Arrays.toString(data) + "}";
    }
}
