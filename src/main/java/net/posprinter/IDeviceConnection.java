package net.posprinter;

import net.posprinter.posprinterface.IDataCallback;
import net.posprinter.posprinterface.IStatusCallback;

import java.util.List;

/**
 * One connection to a printer (USB, network or serial; see getConnectType). The identifier is the
 * USB device name, the IP address or "path,baud rate".
 */
public interface IDeviceConnection {
    /**
     * 1 USB, 3 network, 4 serial port.
     */
    int getConnectType();

    boolean isConnect();

    void isConnect(byte[] data, IStatusCallback callback);

    void close();

    void closeSync();

    void connect(String identifier, IPOSListener listener);

    void connect(String identifier, IConnectListener listener);

    boolean connectSync(String identifier, IConnectListener listener);

    boolean connectSync(String identifier, IPOSListener listener);

    String getConnectInfo();

    void setConnectInfo(String connectInfo);

    void setSendCallback(IStatusCallback callback);

    void readData(int timeout, IDataCallback callback);

    void readData(IDataCallback callback);

    byte[] readSync(int timeout);

    int sendSync(byte[] data);

    void sendData(byte[] data);

    void sendData(List<byte[]> dataList);

    void startReadLoop(IDataCallback callback);
}
