package com.rt.printerlibrary.connect;

import com.rt.printerlibrary.enumerate.ConnectStateEnum;

/**
 * One link to a device (USB, serial ...). The config object is the link's bean (UsbConfigBean,
 * SerialPortConfigBean); connect opens the link and tells the observers when it is up.
 */
public interface PosInterface {
    void setConfigObject(Object configObject);

    Object getConfigObject();

    void connect(Object configObject) throws Exception;

    void disConnect();

    void writeMsg(byte[] msg);

    /**
     * The bytes the device has sent, waiting as the link waits.
     */
    byte[] readMsg();

    /**
     * The bytes the device sends within timeout ms, as a buffer of at least 64 bytes that stays
     * zero-filled when nothing came.
     */
    byte[] readMsg(int timeout);

    ConnectStateEnum getConnectState();
}
