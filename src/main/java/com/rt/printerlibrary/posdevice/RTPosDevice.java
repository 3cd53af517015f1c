/*
 * Forwards connect, write, read and state calls to the PosInterface given to setPosInterface. With
 * no interface set, writes and disconnects do nothing and readMsg() gives null. The timed read
 * then gives a zero-filled 64-byte buffer and the state is NoConnect.
 */
package com.rt.printerlibrary.posdevice;

import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;

/**
 * A printer or scale reached through one PosInterface. cmdType tells the command language it
 * takes: 101 receipt (ESC/POS), 102 label (TSC).
 */
public class RTPosDevice {
    /**
     * Fixed at construction: 101 from ThermalPrinterFactory, 102 from LabelPrinterFactory.
     */
    public final int cmdType;
    public PosInterface posInterface;

    public RTPosDevice(int cmdType) {
        this.cmdType = cmdType;
    }

    public void setPosInterface(PosInterface posInterface) {
        this.posInterface = posInterface;
    }

    public PosInterface getPosInterface() {
        return posInterface;
    }

    /**
     * Unlike the other calls this one has no null check, so setPosInterface must come first or it
     * throws NullPointerException.
     */
    public void connect(Object configObject) throws Exception {
        posInterface.connect(configObject);
    }

    public void disConnect() {
        if (posInterface != null) posInterface.disConnect();
    }

    public void writeMsg(byte[] msg) {
        if (posInterface != null) posInterface.writeMsg(msg);
    }

    public byte[] readMsg() {
        return posInterface == null ? null : posInterface.readMsg();
    }

    public byte[] readMsg(int timeout) {
        return posInterface == null ? new byte[64] : posInterface.readMsg(timeout);
    }

    public ConnectStateEnum getConnectState() {
        return posInterface == null ? ConnectStateEnum.NoConnect : posInterface.getConnectState();
    }

    @Override
    public String toString() {
        return "RTPosDevice{" + "cmdType=" + cmdType + ", state=" + getConnectState() + '}';
    }
}
