package com.evrofen.mtarivaprotocol;

import java.util.concurrent.locks.ReentrantLock;

/**
 * DeviceUtil
 * Description:
 * 串口参数、轮询开关与公共工具
 */
public class DeviceUtil {

    // 串口参数
    public static String portPath = "/dev/ttyS4";
    public static int baudRate = 9600;
    public static int dataBits = 8;
    public static int stopBits = 1;
    public static int parity = 0;// 0 无校验, 1 奇校验, 2 偶校验

    /**
     * 1 while SerialGateway holds an open port.
     */
    public static int portOpened = 0;
    /**
     * Model code of the instrument; 0x17 sends the "13" request when polling times out.
     */
    public static int deviceModel = 0x17;
    /**
     * 0 stops the poll thread from reading.
     */
    public static int pollEnabled = 1;

    private static final ReentrantLock LOCK = new ReentrantLock();

    public static void lock() {
        LOCK.lock();
    }

    public static void unlock() {
        if (LOCK.isHeldByCurrentThread()) LOCK.unlock();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * True once more than limit ms have passed from last to now.
     */
    public static boolean isTimeout(long now, long last, long limit) {
        return now - last > limit;
    }

    public static void fill(byte[] buffer, byte value, int length) {
        for (int i = 0; i < length && i < buffer.length; i++) {
            buffer[i] = value;
        }
    }

    public static void copy(byte[] target, byte[] source, int length) {
        System.arraycopy(source, 0, target, 0, Math.min(length, Math.min(target.length, source.length)));
    }
}
