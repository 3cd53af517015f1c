/*
 * Wraps an android_serialport_api SerialPort, opened on a device file with the stored line
 * settings, and offers reads that check for waiting bytes before reading, plus plain writes. open
 * must run first: write and read refuse to act while the streams are null. close drops the streams
 * and the port.
 */
package com.evrofen.mtarivaprotocol;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SerialConnection
 * Description:
 * <p>
 * 底层串口实现
 */
public class SerialConnection {

    // 底层成员变量定义

    private SerialPort serialPort = null;
    private OutputStream output = null;
    private InputStream input = null;

    // 构造配置参数
    private String portPath = "";
    private int baudRate = 9600;
    private int dataBits = 8;
    private int stopBits = 1;
    private int parity = 0;

    public SerialConnection(String portPath, int baudRate, int dataBits, int stopBits, int parity) {
        this.portPath = portPath;
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity = parity;
    }

    // 串口延迟

    private void pause(int delay) {
        // An interrupt is printed and swallowed, so callers never see it.
        try {
            Thread.sleep(delay);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    // 关闭串口

    public void close() {
        if (serialPort != null) {
            try {
                // If a close throws, any fields not yet reached stay set.
                if (output != null) {
                    output.close();
                    output = null;
                }
                if (input != null) {
                    input.close();
                    input = null;
                }
                serialPort.close();
                serialPort = null;
            } catch (Exception e) {
                // Process internal Exception.
                e.printStackTrace();
            }
        }
    }

    // 写入缓存

    public boolean write(byte[] buffer, int length) {
        // Returns false without writing when not open or when asked to write nothing; an
        // IOException also gives false.
        if (output == null || buffer == null || length <= 0) return false;
        try {
            output.write(buffer, 0, length);
        } catch (IOException e) {
            // Process internal IOException.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 读取缓存

    public boolean read(byte[] buffer, int size, int[] out_length) {
        // Every failure path sleeps 100 ms, so a caller looping on read does not spin.
        if (input == null || buffer == null || size <= 0 || out_length == null) {
            pause(100);
            return false;
        }
        boolean result = false;
        out_length[0] = 0;
        int temp_length = 0;
        int length_before = 0;
        try {
            // Checking available first avoids a read when nothing has arrived. The read then takes
            // up to buffer.length bytes; size is only checked to be positive.
            length_before = available();
            if (length_before <= 0) {
                pause(100);
                temp_length = 0;
            } else {
                temp_length = input.read(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
            pause(100);
            return false;
        }
        if (temp_length > 0) {
            out_length[0] = temp_length;
            result = true;
        }
        return result;
    }

    // 接收数量

    public int available() {
        int length = 0;
        try {
            length = input.available();
        } catch (IOException e) {
            e.printStackTrace();
            length = 0;
        }
        return length;
    }

    // 开启串口

    public boolean open() {
        try {
            // A port left from an earlier open is closed before a new one is made.
            if (serialPort != null) {
                serialPort.close();
                serialPort = null;
            }
            File device = new File(portPath);
            // Any failure, including one from the native port layer, is printed and gives false.
            serialPort = new SerialPort(device, baudRate, dataBits, stopBits, parity);
            output = serialPort.getOutputStream();
            input = serialPort.getInputStream();
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

}
