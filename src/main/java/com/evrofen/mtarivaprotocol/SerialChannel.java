package com.evrofen.mtarivaprotocol;

/**
 * SerialChannel
 * Description:
 * 对 SerialGateway 的读写封装，按字节数返回结果
 */
public class SerialChannel {

    private final SerialGateway gateway = new SerialGateway();

    /**
     * @return 1 成功 0 失败
     */
    public int open() {
        return gateway.open();
    }

    public void close() {
        gateway.close();
    }

    /**
     * @return 写入的字节数，失败时 0
     */
    public int write(byte[] buffer, int length) {
        return gateway.write(buffer, length) ? length : 0;
    }

    /**
     * Reads what is there, at most size bytes, into buffer.
     *
     * @return 读到的字节数，没有数据时 0
     */
    public int read(byte[] buffer, int size) {
        byte[] temp = new byte[size];
        int[] outLength = new int[1];
        if (!gateway.read(temp, size, outLength)) return 0;
        System.arraycopy(temp, 0, buffer, 0, outLength[0]);
        return outLength[0];
    }

    /**
     * 读超时前的等待
     */
    public void delay() {
        DeviceUtil.sleep(500);
    }
}
