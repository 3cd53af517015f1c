// Shared by the stand-ins for the printer makers' SDKs (see the README): the connection that
// takes the place of the device. A target of the form "tcp://127.0.0.1:9100" is a socket, any other
// a file or pty path opened for reading and writing. Each stand-in names the system property that
// sets its target.
package standin.printer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class StandInPort {
    private static final String TAG = "StandInPort";
    private final String target;
    private OutputStream out;
    private InputStream in;
    private Socket socket;

    private StandInPort(String target) {
        this.target = target;
    }

    /**
     * Opens the target named by the system property (or the default); null when it can't be opened.
     */
    public static StandInPort open(String property, String defaultTarget) {
        StandInPort port = new StandInPort(System.getProperty(property, defaultTarget));
        return port.connect() ? port : null;
    }

    public String getTarget() {
        return target;
    }

    private boolean connect() {
        try {
            if (target.startsWith("tcp://")) {
                String hostPort = target.substring("tcp://".length());
                int colon = hostPort.lastIndexOf(':');
                socket = new Socket();
                socket.connect(new InetSocketAddress(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1))), 3000);
                out = socket.getOutputStream();
                in = socket.getInputStream();
            } else {
                out = new FileOutputStream(target);
                in = new FileInputStream(target);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open " + target + " failed: " + e.getMessage());
            close();
            return false;
        }
    }

    public synchronized boolean write(byte[] data) {
        if (out == null) return false;
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write " + target + " failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * One byte of reply, or -1 when none comes within the timeout.
     */
    public synchronized int read(int timeoutMs) {
        if (in == null) return -1;
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (System.currentTimeMillis() < end) {
                if (in.available() > 0) return in.read();
                Thread.sleep(10);
            }
        } catch (IOException e) {
            Log.e(TAG, "read " + target + " failed: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return -1;
    }

    public synchronized void close() {
        try {
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
        try {
            if (in != null) in.close();
        } catch (IOException ignored) {
        }
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        out = null;
        in = null;
        socket = null;
    }

    /**
     * The bitmap as one ESC/POS raster image (GS v 0), shifted right by left dots. Opaque pixels
     * darker than mid grey print.
     */
    public static byte[] escRaster(Bitmap bitmap, int left) {
        left = Math.max(left, 0);
        int width = bitmap.getWidth() + left;
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream cmd = new ByteArrayOutputStream();
        cmd.write(0x1D);
        cmd.write(0x76);
        cmd.write(0x30);
        cmd.write(0x00);
        cmd.write(bytesPerRow & 0xFF);
        cmd.write((bytesPerRow >> 8) & 0xFF);
        cmd.write(height & 0xFF);
        cmd.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            byte[] row = new byte[bytesPerRow];
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (isDark(bitmap.getPixel(x, y))) {
                    int px = x + left;
                    row[px / 8] |= (byte) (0x80 >> (px % 8));
                }
            }
            cmd.write(row, 0, row.length);
        }
        return cmd.toByteArray();
    }

    public static boolean isDark(int color) {
        int gray = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return Color.alpha(color) > 127 && gray < 128;
    }
}
