/*
 * Drives a hardware reader over a serial port. Native calls switch its power and scanning, and a
 * background thread polls the port and gathers incoming bytes in a shared 4 KB buffer. open()
 * powers the device on, opens the port at 9600 baud and starts the poller; close() stops the
 * poller, closes the streams and port, then powers off and stops scanning. After each chunk is
 * read, the poller sends message 1 to the handler given at construction, and callers then drain
 * bytes with get(). Checked exceptions leave open() and close() unchecked.
 */
package com.zenridex.tps550.api.hardreader;

import android.os.Handler;
import android.util.Log;

import com.zenridex.tps550.api.DeviceAlreadyOpenException;
import com.zenridex.tps550.api.ZenridexException;
import com.zenridex.tps550.api.serial.Serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class HardReader {

	static {
        System.loadLibrary("hardreader");
    }

    private Serial mSerial;
    private ReadThread readThread;
    private final static String Tag = "HardReader";

    private final Handler handler;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Shared by the poller and get(), and kept in write mode between calls, so its position is the
     * count of unread bytes. Both sides touch it only while holding its monitor.
     */
    private ByteBuffer rcvBuffer = ByteBuffer.allocate(1024*4);
    public class ReadThread extends Thread {
        private ReadThread() {}

        @Override
        public synchronized void run() {
            byte[] buffer = new byte[1024];
            Log.d(Tag, "Read thread start!");
            super.run();
            while (!isInterrupted()) {
                try {
                    // Sleeping rather than blocking in read lets interrupt() from close() end the
                    // loop: sleep then throws InterruptedException, which the catch below handles
                    // by breaking out.
                    Thread.sleep(200);
                    if (inputStream.available() > 0) {
                        int readLen = inputStream.read(buffer);
                        if (readLen > 0) {
                            synchronized (rcvBuffer) {
                                if (rcvBuffer.hasRemaining()) {
                                    Log.d(Tag, "Read thread hasRemaining!");
                                    // Only the free space is stored and the rest is lost. For
                                    // example, with 4090 bytes held and 10 read, 6 are stored and
                                    // 4 are dropped.
                                    if (rcvBuffer.remaining() < readLen) {
                                        readLen = rcvBuffer.remaining();
                                    }
                                    rcvBuffer.put(buffer, 0, readLen);
                                }
                            }
                            // Sent for every chunk read, even when a full buffer stored none of
                            // it.
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupt during sleep, ends the thread for
                    // good; a new one is started only by a later open() after close().
                    Log.d(Tag, "Read thread end for IOException!");
                    e.printStackTrace();
                    break;
                }
            }
            Log.d(Tag, "Read thread end!");
        }
    }

    public HardReader(Handler h) {
        this.handler = h;
    }

    public void open() {
        try {
            // A power failure stops open() before the port is touched.
            if (!powerOn()) {
                Log.d(Tag, "powerOn fail!");
                throw new ZenridexException();
            }

            // When the port is already open this block is skipped, though the device is still
            // powered on again.
            if (mSerial == null) {
                try {
                    // keeps the catch below valid when Serial does not declare this exception
                    if (false) {
                        throw (DeviceAlreadyOpenException) null;
                    }
                    mSerial = new Serial("dev/ttyHS1", 9600, 0);
                } catch (DeviceAlreadyOpenException e) {
                    // On this exception mSerial stays null, so isOpen() returns false and no
                    // poller is started.
                    e.printStackTrace();
                }
                if (mSerial != null) {
                    if (readThread == null) {
                        readThread = new ReadThread();
                        readThread.start();
                    }
                    inputStream = mSerial.getInputStream();
                    outputStream = mSerial.getOutputStream();
                    Log.d(Tag, "Open serial port OK!");
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void close() {
        try {
            // The interrupt takes effect at the poller's next sleep, so it may still finish one
            // read after this returns.
            if (readThread != null) {
                readThread.interrupt();
                readThread = null;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.d(Tag, "inputStream close failed!");
                    e.printStackTrace();
                }
                inputStream = null;
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.d(Tag, "outputStream close failed!");
                    e.printStackTrace();
                }
                outputStream = null;
            }
            if (mSerial != null) {
                mSerial.close();
                mSerial = null;
            }
            Log.d(Tag, "close serial port OK!");

            // A powerOff failure throws here, and stopScan is then never called.
            if (!powerOff()) {
                Log.d(Tag, "powerOff fail!");
                throw new ZenridexException();
            }

            if (!stopScan()) {
                Log.d(Tag, "stopScan fail!");
                throw new ZenridexException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Copies at most revbuf.length unread bytes and returns the count, 0 when empty. With 100
     * bytes held and a 64-byte array, 64 are copied and compact moves the other 36 to the front.
     */
    public int get(byte[] revbuf) {
        int len = 0;

        synchronized (rcvBuffer) {
            rcvBuffer.flip();

            if (rcvBuffer.hasRemaining()) {
                if (rcvBuffer.remaining() < revbuf.length) {
                    len = rcvBuffer.remaining();
                } else {
                    len = revbuf.length;
                }
                rcvBuffer.get(revbuf, 0, len);
            }
            // Returns the buffer to write mode; without it the poller would write only up to the
            // old limit.
            rcvBuffer.compact();
        }

        return len;
    }
    public boolean isOpen() {
        return mSerial != null;
    }

    /**
     * The native call returns 0 on success; any other value gives false.
     */
    public boolean startScan() {
        if (hardreader_scan(1) == 0) {
            return true;
        }
        return false;
    }

    public boolean stopScan() {
        if (hardreader_scan(0) == 0) {
            return true;
        }
        return false;
    }

    public boolean powerOn() {
        if (hardreader_power(1) == 0) {
            return true;
        }
        return false;
    }

    public boolean powerOff() {
        if (hardreader_power(0) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Argument 1 switches on and 0 switches off, as the wrapper methods above pass it.
     */
    private static native int hardreader_power(int state);

    private static native int hardreader_scan(int state);

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
