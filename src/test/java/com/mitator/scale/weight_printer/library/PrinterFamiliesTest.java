/*
 * Checks that each printer driver chosen through SFScalePrinterManager turns a 64 x 40 test label
 * into the expected bytes on a fake USB connection, and that USB permission failures reach the
 * listener. setUp saves the shared DEVICE_CUSTOM types, fixes the scale type and registers the
 * listeners. Each test attaches a device to Robolectric's UsbManager, opens a printer type, waits
 * for "open", attaches a UsbPeer to the driver's connection and compares what it received with
 * bytes built from label, escRaster and join. tearDown closes the manager and the peer, restores
 * the types and clears two driver singletons.
 */
package com.mitator.scale.weight_printer.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.fensaza.port.UsbPort;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.SFScaleType;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterLanTen;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterXinYe;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterZhongQi;
import com.mitator.scale.weight_printer.library.devices.printer.shitian.UsbInOutUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The USB printer families, each opened through SFScalePrinterManager with the SFPrinterType that
 * picks its driver: the POS printer SDK (PRINTER_XinYe: TSC over net.posprinter's USB
 * connection), the Cydalin SDK (PRINTER_ZHONGQI: a JSON job drawn and sent as ESC/POS raster) and
 * the ESC ticket printer (PRINTER_LANTEN: initialise, raster image, cut). The printer is a USB
 * device on Robolectric's UsbManager; its UsbDeviceConnection hands what the driver's bulk
 * transfers send to {@link UsbPeer}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterFamiliesTest {
    private static final long WAIT = 5000;
    /**
     * A shared constant whose scaleType and printerType fields are assigned here, so setUp saves
     * them and tearDown puts them back.
     */
    private final SFDeviceType device = SFDeviceType.DEVICE_CUSTOM;
    private final Events events = new Events();
    private SFScaleType savedScale;
    private SFPrinterType savedPrinter;
    private SFScalePrinterManager manager;
    private UsbManager usbManager;
    private UsbPeer peer;

    @Before
    public void setUp() {
        savedScale = device.scaleType;
        savedPrinter = device.printerType;
        device.scaleType = SFScaleType.UNKNOW;
        usbManager = RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
        manager = SFScalePrinterManager.getInstance(RuntimeEnvironment.getApplication());
        // A throwaway Events takes the first listener slot; only the field events, in the second
        // slot, is awaited by the tests.
        manager.setScalePrinterListener(new Events(), events);
    }

    @After
    public void tearDown() {
        manager.closeDevice();
        if (peer != null) peer.close();
        device.scaleType = savedScale;
        device.printerType = savedPrinter;
        // These drivers are reached through static instance fields, which would otherwise carry
        // over into the next test.
        SFPrinterXinYe.instance = null;
        SFPrinterZhongQi.instance = null;
    }

    private void open(SFPrinterType type) {
        device.printerType = type;
        // The driver is picked from device.printerType, so it must be set before this call.
        manager.initDevice(device, new SFScaleParam(), new SFPrinterParam());
    }

    /**
     * Attaches a USB printer (interface class printer, subclass boot, bulk in and out).
     */
    private void attachPrinter(int vendorId, int productId, String product, boolean permission) {
        // Endpoint 0x01 is bulk out and 0x81 bulk in (bit 7 set means device to host), each with
        // 64-byte packets.
        attachPrinter(vendorId, productId, product, permission,
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0));
    }

    private void attachPrinter(int vendorId, int productId, String product, boolean permission,
                               UsbEndpoint... endpoints) {
        // Arguments are id 0, alternate setting 0, name, class printer, subclass boot and protocol
        // 2.
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER,
                UsbConstants.USB_INTERFACE_SUBCLASS_BOOT, 2);
        printer.setEndpoints(endpoints);
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{printer});
        UsbDevice usbDevice = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0,
                "maker", product, "1.0", new UsbConfiguration[]{configuration}, "1",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // The permission flag decides whether the app is granted access;
        // usbPrinterErrorsReachTheListener passes false.
        shadowOf(usbManager).addOrUpdateUsbDevice(usbDevice, permission);
    }

    /**
     * A 64 x 40 dot label, white but for the first 8 dots of its first row.
     */
    private static Bitmap label() {
        // 64 dots wide at one bit per dot gives 8 bytes per row, which escRaster and the TSC and
        // BMP checks rely on.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x++) bitmap.setPixel(x, 0, Color.BLACK);
        return bitmap;
    }

    /**
     * The label as ESC/POS raster (GS v 0): 8 bytes a row, 40 rows, a set bit prints.
     */
    private static byte[] escRaster() {
        byte[] raster = new byte[8 + 8 * 40];
        // GS v 0 with mode 0, then width in bytes (xL 8, xH 0) and height in rows (yL 40, yH 0),
        // each little-endian.
        byte[] head = {0x1D, 0x76, 0x30, 0, 8, 0, 40, 0};
        System.arraycopy(head, 0, raster, 0, head.length);
        // Only row 0's first byte has black dots, all 8, so it is 0xFF; every other data byte
        // stays 0 for white.
        raster[8] = (byte) 0xFF;
        return raster;
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ByteArrayOutputStream's write(byte[], int, int) declares no IOException, so no try is
        // needed.
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void posPrinterSendsTheLabelAsTscWithTheOffsetSet() throws Exception {
        attachPrinter(0x0483, 0x5720, "Label Printer", true);
        open(SFPrinterType.PRINTER_XinYe);
        events.await("open", WAIT);
        UsbPort port = (UsbPort) SFPrinterXinYe.getInstance(RuntimeEnvironment.getApplication()).connection;
        // The peer is built from port.connection, so wait until the port reports itself connected.
        waitFor(port::isConnect);
        peer = new UsbPeer(port.connection);
        // the selling screens set the label offset setting (mm) before each print
        SFPrinterXinYe.getInstance(RuntimeEnvironment.getApplication()).setReference(2, 3);

        assertTrue(manager.printBitmap(new SFPrinterParam(), label()));
        events.await("printStart", WAIT);
        byte[] sent = peer.awaitReceived("PRINT 1,1\r\n".getBytes(StandardCharsets.US_ASCII));
        // REFERENCE 16,24 is setReference(2, 3) at 8 dots per mm; BITMAP places the image at 0,0,
        // 8 bytes wide, 40 rows, mode 0.
        String head = "SIZE 64 dot,40 dot\r\nCLS\r\nREFERENCE 16,24\r\nBITMAP 0,0,8,40,0,";
        assertEquals(head, new String(sent, 0, head.length(), StandardCharsets.US_ASCII));
        // TSC bitmaps print the cleared bits
        assertEquals(0x00, sent[head.length()]);
        // Row 0's second byte is white, so in this inverted form all its bits are set.
        assertEquals((byte) 0xFF, sent[head.length() + 1]);
        // Header, then 8 * 40 = 320 bitmap bytes, then CRLF and the PRINT line, with nothing after
        // it.
        assertEquals(head.length() + 8 * 40 + "\r\nPRINT 1,1\r\n".length(), sent.length);
    }

    @Test
    public void posPrinterConnectedAgainWhileOpenReportsTheNewConnection() throws Exception {
        attachPrinter(0x0483, 0x5720, "Label Printer", true);
        open(SFPrinterType.PRINTER_XinYe);
        events.await("open", WAIT);
        UsbPort port = (UsbPort) SFPrinterXinYe.getInstance(RuntimeEnvironment.getApplication()).connection;
        waitFor(port::isConnect);

        LinkedBlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
        // Connecting an already connected port again; the callback must report code 1 within WAIT.
        port.connect(port.getConnectInfo(), (code, message) -> statuses.add(code));
        assertEquals(Integer.valueOf(1), statuses.poll(WAIT, TimeUnit.MILLISECONDS));
        // past the close delay of the old connection, the new one still prints
        Thread.sleep(500);
        // Built after the reconnect, on whatever connection the port holds now.
        peer = new UsbPeer(port.connection);
        assertTrue(manager.printBitmap(new SFPrinterParam(), label()));
        byte[] tail = "PRINT 1,1\r\n".getBytes(StandardCharsets.US_ASCII);
        byte[] sent = peer.awaitReceived(tail);
        assertTrue(new String(sent, StandardCharsets.US_ASCII).endsWith("PRINT 1,1\r\n"));
    }

    @Test
    public void cydalinSdkDrawsTheJobAndSendsItAsRasterToTheMark() throws Exception {
        attachPrinter(0x28e9, 0x0289, "Label Printer", true);
        open(SFPrinterType.PRINTER_ZHONGQI);
        events.await("open", WAIT);

        // the driver connects again for each label, so the peer joins the connection it prints on
        assertTrue(manager.printBitmap(new SFPrinterParam(), label()));
        events.await("printed", WAIT);
        Object port = SFPrinterZhongQi.getInstance(RuntimeEnvironment.getApplication()).sdk.port;
        // The SDK port's connection field is read by reflection.
        peer = new UsbPeer(ReflectionHelpers.getField(port, "connection"));
        // The raster followed by GS FF, which feeds the label to the mark.
        byte[] expected = join(escRaster(), new byte[]{0x1D, 0x0C});
        assertArrayEquals(expected, peer.awaitReceived(expected));
    }

    @Test
    public void escTicketIsInitialisedPrintedAndCut() throws Exception {
        attachPrinter(10473, 1569, "Thermal", true);
        open(SFPrinterType.PRINTER_LANTEN);
        events.await("open", WAIT);
        SFPrinterLanTen printer = (SFPrinterLanTen) SFPrinterLanTen.getInstance(RuntimeEnvironment.getApplication());
        peer = new UsbPeer(printer.sdk.connection);

        assertTrue(manager.printBitmap(new SFPrinterParam(), label()));
        // ESC @ initialises and is followed by CRLF; after the raster come two CRLFs and ESC i,
        // which cuts.
        byte[] expected = join(new byte[]{0x1B, 0x40, 0x0D, 0x0A}, escRaster(),
                new byte[]{0x0D, 0x0A, 0x0D, 0x0A, 0x1B, 0x69});
        assertArrayEquals(expected, peer.awaitReceived(expected));
    }

    @Test
    public void rawUsbLabelIsSentAsA1BitBmpWithEveryRow() throws Exception {
        // bulk out only, so the driver starts no reader on the connection
        attachPrinter(0x0fe6, 0x811e, "Label Printer", true,
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0));
        open(SFPrinterType.PRINTER_SHITIAN);
        events.await("open", WAIT);
        // This driver writes through the UsbInOutUtil singleton's connection.
        peer = new UsbPeer(UsbInOutUtil.getInstance(RuntimeEnvironment.getApplication()).usbDeviceConnection);

        assertTrue(manager.printBitmap(new SFPrinterParam(), label()));
        // file and info headers, colour table (0 white, 1 black) and then the rows from the bottom
        // up, 8 bytes each: the label's black first byte is the last row
        byte[] bmp = new byte[62 + 8 * 40];
        ByteBuffer head = ByteBuffer.wrap(bmp).order(ByteOrder.LITTLE_ENDIAN);
        // File header: "BM", total size 62 + 320 = 382, reserved 0, pixel data at 62 (14-byte file
        // header, 40-byte info header, 8-byte colour table). Info header: size 40, width 64,
        // height 40 (positive, so rows run bottom up), 1 plane, 1 bit per pixel, no compression,
        // image size 320 and the same resolution both ways.
        head.put((byte) 'B').put((byte) 'M').putInt(bmp.length).putInt(0).putInt(62)
                .putInt(40).putInt(64).putInt(40).putShort((short) 1).putShort((short) 1)
                .putInt(0).putInt(8 * 40).putInt(0x0EC3).putInt(0x0EC3);
        // The colour table starts at 54; entry 0 is white (blue, green, red all 0xFF), while entry
        // 1 stays all zero, which is black.
        head.position(54);
        head.put((byte) 0xFF).put((byte) 0xFF).put((byte) 0xFF);
        // Row 0 of the label is stored last, at 62 + 8 * 39 = 374.
        bmp[62 + 8 * 39] = (byte) 0xFF;
        assertArrayEquals(bmp, peer.awaitReceived(bmp));
    }

    @Test
    public void usbPrinterErrorsReachTheListener() throws Exception {
        attachPrinter(0x28e9, 0x0289, "Label Printer", false);
        open(SFPrinterType.PRINTER_ZHONGQI);
        // The permission error is reported on open with code -4.
        assertTrue(events.await("error", WAIT).startsWith("error:ErrorPrinterNoUsbPermission:-4:"));
        // the label's own connect fails too, and the SDK's failed reply is passed on
        assertFalse(manager.printBitmap(new SFPrinterParam(), label()));
        // The print attempt first reports the permission error again, then the print failure.
        events.await("error:ErrorPrinterNoUsbPermission", WAIT);
        // The print failure's extra text carries the SDK's JSON reply with "Code":-1.
        assertTrue(events.await("error:ErrorPrinterPrintFailed", WAIT).contains("\"Code\":-1"));

        // The same device, still without permission, opened with the ESC ticket driver.
        open(SFPrinterType.PRINTER_LANTEN);
        // The open error ends with the driver's message for open failed, and the failed print then
        // ends with the one for printer not open.
        assertTrue(events.await("error", WAIT).endsWith("打开失败"));
        assertFalse(manager.printBitmap(new SFPrinterParam(), label()));
        assertTrue(events.await("error:ErrorPrinterPrintFailed", WAIT).endsWith("打印机未打开"));
    }

    /**
     * Reads, on its own thread, what the driver writes to a UsbDeviceConnection.
     */
    static final class UsbPeer {
        /**
         * Both the buffer and the monitor that awaitReceived waits on.
         */
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private final InputStream in;

        UsbPeer(UsbDeviceConnection connection) {
            in = shadowOf(connection).getOutgoingDataStream();
            Thread reader = new Thread(() -> {
                byte[] buf = new byte[1024];
                try {
                    int n;
                    // Stops on end of stream or, via the catch, on an IOException.
                    while ((n = in.read(buf)) > 0) {
                        synchronized (received) {
                            received.write(buf, 0, n);
                            // Wakes awaitReceived so it checks the new bytes without waiting out
                            // its 50 ms.
                            received.notifyAll();
                        }
                    }
                } catch (IOException ignored) {
                }
            });
            // A daemon, so a read still blocked after the test does not keep the JVM running.
            reader.setDaemon(true);
            reader.start();
        }

        /**
         * Waits until the bytes received end with {@code tail} and gives them all.
         */
        byte[] awaitReceived(byte[] tail) throws InterruptedException {
            long end = System.currentTimeMillis() + WAIT;
            synchronized (received) {
                while (System.currentTimeMillis() < end) {
                    byte[] all = received.toByteArray();
                    if (all.length >= tail.length
                            && Arrays.equals(Arrays.copyOfRange(all, all.length - tail.length, all.length), tail)) {
                        return all;
                    }
                    // Releases the lock so the reader thread can append.
                    received.wait(50);
                }
                // On timeout the bytes received so far are returned, so the caller's assertion
                // shows the mismatch.
                return received.toByteArray();
            }
        }

        void close() {
            try {
                // Called from tearDown after the manager has closed the device.
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
