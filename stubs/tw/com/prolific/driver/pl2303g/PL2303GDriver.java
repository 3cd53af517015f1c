// Stand-in for the Prolific PL2303G USB serial driver (no registry serves it). It looks for a
// Prolific device (vendor 0x067B) among the USB devices; none is driven here, so with no such device
// it reports not connected and reads and writes fail with -1.
package tw.com.prolific.driver.pl2303g;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.io.IOException;

public class PL2303GDriver {
    public static final int PROLIFIC_VENDOR_ID = 0x067B;

    public enum BaudRate {B2400, B4800, B9600, B19200, B38400, B57600, B115200, B230400, B460800, B614400, B921600, B1228800, B2457600, B3000000, B6000000, B12000000}

    public enum DataBits {D8}

    public enum StopBits {S1}

    public enum Parity {NONE}

    public enum FlowControl {OFF, RTSCTS, RFRCTS, DTRDSR, RTSCTSDTRDSR, XONXOFF}

    private final UsbManager usbManager;
    private final Context context;
    private UsbDevice device;

    public PL2303GDriver(UsbManager usbManager, Context context, String permissionAction) {
        this.usbManager = usbManager;
        this.context = context;
    }

    public boolean PL2303USBFeatureSupported() {
        return usbManager != null;
    }

    /**
     * Finds the first Prolific device.
     */
    public boolean enumerate() {
        device = null;
        if (usbManager == null) return false;
        for (UsbDevice d : usbManager.getDeviceList().values()) {
            if (d.getVendorId() == PROLIFIC_VENDOR_ID) {
                device = d;
                break;
            }
        }
        return device != null;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean InitByBaudRate(BaudRate baudRate, int timeout) {
        return false;
    }

    public boolean PL2303Device_IsHasPermission() {
        return device != null && usbManager.hasPermission(device);
    }

    public boolean PL2303Device_IsSupportChip() {
        return device != null;
    }

    public void PL2303Device_SetCommTimeouts(int timeout) {
    }

    public int setup(BaudRate baudRate, DataBits dataBits, StopBits stopBits, Parity parity, FlowControl flowControl) throws IOException {
        return -1;
    }

    public int read(byte[] buffer) {
        return -1;
    }

    public int write(byte[] buffer, int length) {
        return -1;
    }

    public void end() {
        device = null;
    }
}
