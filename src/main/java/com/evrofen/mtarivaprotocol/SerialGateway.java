/*
 * Adapts a SerialConnection to int and boolean results. It builds the connection from the port
 * settings held in DeviceUtil and records in DeviceUtil.portOpened whether it is open; write and
 * read check that flag before touching the port.
 */
package com.evrofen.mtarivaprotocol;

/**
 * SerialGateway
 * Description:
 * 底层串口接口
 */
public class SerialGateway {

    // region 底层成员定义

    private SerialConnection port = null;

    // endregion

    //
    // region 构造方法
    //

    public SerialGateway() {
    }

    // endregion

    //
    // region 公共方法
    //

    public void close() {
        // Acts only while DeviceUtil.portOpened is positive, then clears the flag.
        if (DeviceUtil.portOpened > 0) {
            port.close();
            DeviceUtil.portOpened = 0;
        }
        return;
    }

    public int open() {
        try {
            // Reopening replaces any earlier connection and closes it first.
            if (port != null) {
                port.close();
                port = null;
            }
            port = new SerialConnection(DeviceUtil.portPath, DeviceUtil.baudRate, DeviceUtil.dataBits, DeviceUtil.stopBits, DeviceUtil.parity);
            int result = port.open() ? 1 : 0;
            if (result == 0) {
                return 0;
            }
            DeviceUtil.portOpened = 1;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return 0;
        }
        return 1;
    }

    public boolean write(byte[] send_buffer, int length) {
        if (DeviceUtil.portOpened <= 0) return false;
        if (send_buffer == null || length <= 0) return false;
        try {
            if (!port.write(send_buffer, length)) return false;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public void flush() {
    }

    public boolean read(byte[] buffer, int size, int[] out_length) {
        // Like SerialConnection.read, a closed port or unusable arguments sleep 100 ms and return
        // false.
        if (DeviceUtil.portOpened <= 0 || buffer == null || size <= 0 || out_length == null) {
            DeviceUtil.sleep(100);
            return false;
        }
        boolean result = false;
        out_length[0] = 0;
        final int[] temp_length = new int[1];
        // The whole buffer length is offered, whatever size says. out_length gets the byte count
        // only when some bytes arrived.
        port.read(buffer, buffer.length, temp_length);
        if (temp_length[0] > 0) {
            out_length[0] = temp_length[0];
            result = true;
        }
        return result;
    }

    // endregion

}
