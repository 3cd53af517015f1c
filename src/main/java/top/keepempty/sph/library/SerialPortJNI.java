/*
 * Static bridge to a native serial-port library that is loaded once when the class initializes;
 * every port operation is a native call on a single port with no handle.
 */
package top.keepempty.sph.library;

/**
 * 本地串口类
 */
public class SerialPortJNI {
    static {
        System.loadLibrary("sfserialport");
    }

    public static native int openPort(String serialPortName, int baudrate, int dataBits, int stopBits, char parity);

    public static native void closePort();

    public static native void writePort(byte[] dataSend);

    public static native byte[] readPort(int length);

    public static native int setMode(int mode);

}
