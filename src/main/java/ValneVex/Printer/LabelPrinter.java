/*
 * Drives a label printer through one device file, with a single shared instance per process. Open
 * opens the file for both writing and reading. GetStatus and PrintLabelBitmap then go through the
 * private write, which refuses work while the output stream is null, so calls need Open first and
 * give -1 or false after Close. The stream-touching methods are synchronized on the instance, so a
 * status query and a print never interleave their bytes.
 */
package ValneVex.Printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The label printer of the scale, on its device file (devicePath). Labels go out as ESC/POS raster
 * images followed by FF; GetStatus asks the paper sensor (DLE EOT 4): 0 ready, 1 paper out,
 * 2 label not taken away, -1 not open or no reply.
 */
public class LabelPrinter {
    public static final String VERSION = "1.0";
    /**
     * The printer's device file; a setting may point it elsewhere before Open.
     */
    public static String devicePath = "/dev/usb/lp0";
    /**
     * Created lazily by getInstance; later calls return it whatever Context they pass.
     */
    private static LabelPrinter instance;
    private final Context context;
    private FileOutputStream out;
    private FileInputStream in;

    private LabelPrinter(Context context) {
        // The application context outlives any activity passed in, so the static singleton does
        // not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized LabelPrinter getInstance(Context context) {
        if (instance == null) instance = new LabelPrinter(context);
        return instance;
    }

    public String getVersion() {
        return VERSION;
    }

    public synchronized boolean Open() {
        // Open does nothing more while already open, so a new devicePath takes effect only after
        // Close.
        if (out != null) return true;
        try {
            out = new FileOutputStream(devicePath);
            in = new FileInputStream(devicePath);
            return true;
        } catch (IOException e) {
            // If the input side fails after the output opened, Close releases the output too and
            // resets both fields, so out stays null on failure.
            Close();
            return false;
        }
    }

    public synchronized void Close() {
        try {
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
        try {
            if (in != null) in.close();
        } catch (IOException ignored) {
        }
        out = null;
        in = null;
    }

    public synchronized int GetStatus() {
        // A failed request write also yields -1; the printer answers with a single status byte.
        if (out == null || !write(new byte[]{0x10, 0x04, 0x04})) return -1;
        // Polls for up to 500 ms, checking available every 10 ms, so read is only called once a
        // byte is waiting.
        long end = System.currentTimeMillis() + 500;
        try {
            while (System.currentTimeMillis() < end) {
                if (in.available() > 0) {
                    int b = in.read();
                    // The paper-out bits take precedence: a reply of 0x64 returns 1, not 2.
                    if ((b & 0x60) != 0) return 1;
                    if ((b & 0x04) != 0) return 2;
                    return 0;
                }
                Thread.sleep(10);
            }
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            // Restores the interrupt flag, then falls through to -1.
            Thread.currentThread().interrupt();
        }
        return -1;
    }

    public synchronized boolean PrintLabelBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows are padded to whole bytes: a width of 203 dots gives (203+7)/8 = 26 bytes, so the
        // command is 8 + 26*height + 1 bytes.
        int bytesPerRow = (width + 7) / 8;
        byte[] cmd = new byte[8 + bytesPerRow * height + 1];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = 0x00;
        // The row byte count and the height are little-endian: a height of 300 becomes 0x2C, 0x01.
        cmd[4] = (byte) (bytesPerRow & 0xFF);
        cmd[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        cmd[6] = (byte) (height & 0xFF);
        cmd[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                // Integer luma with 299/587/114 weights: pure red (255,0,0) gives 76, below 128,
                // so it prints, while any pixel with alpha 127 or less stays blank.
                int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                // Pixel x = 10 sets bit 0x80 >> 2 = 0x20 in its row's second byte; the array
                // starts zeroed, so only dark pixels need a write.
                if (Color.alpha(c) > 127 && gray < 128) cmd[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        // The FF is the last byte, after all image rows.
        cmd[cmd.length - 1] = 0x0C;
        // Returns false when the printer was never opened or the write throws.
        return write(cmd);
    }

    private boolean write(byte[] data) {
        if (out == null) return false;
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
