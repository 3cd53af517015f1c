/*
 * Connects to a label printer over USB or Bluetooth LE, keeps the open link in port, and prints
 * JSON jobs on it. Prn_Connect drops any earlier link before opening a new one, and Prn_Print and
 * Prn_MarkFeed refuse to work while port is null. Prn_Print renders the Code 5 elements onto one
 * white page bitmap, packs it once into a GS v 0 raster, and writes that raster plus GS FF for
 * each copy. It reports the outcome through reply.
 */
package com.cydalin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;

import com.cydalin.port.BleDevicePort;
import com.cydalin.port.PrinterPort;
import com.cydalin.port.UsbDevicePort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Label printer SDK. Prn_Connect opens "USB<n>" (the n-th USB printer) or a Bluetooth LE address;
 * Prn_Print takes a print job as JSON (PageWidth, PageHeight, Copy, Data: elements with Code 5 =
 * a bitmap from convertBmpToString at StartX, StartY), draws the page and sends it as an ESC/POS
 * raster image followed by a feed to the next label mark (GS FF). Replies are JSON: {"Code", "Message"},
 * Code 0 meaning success.
 */
public class AB196PrinterSDK {
    /**
     * Prn_Print draws only elements with this Code and skips all others.
     */
    public static final int CODE_BITMAP = 5;
    public PrinterPort port;

    /**
     * 0 connected; -1 port error, -4 no USB permission, -5 invalid interface name.
     */
    public int Prn_Connect(String interfaceName, Context context) {
        if (interfaceName == null || interfaceName.isEmpty() || context == null) return -5;
        Prn_Disconnect();
        if (interfaceName.startsWith("USB")) {
            int index;
            try {
                // "USB" alone means index 0 and "USB2" means index 2; a suffix such as "USBx"
                // fails to parse and gives -5.
                index = interfaceName.length() == 3 ? 0 : Integer.parseInt(interfaceName.substring(3));
            } catch (NumberFormatException e) {
                return -5;
            }
            port = new UsbDevicePort(context, index);
        } else {
            // Any name not starting with "USB" is passed on as a Bluetooth LE address.
            port = new BleDevicePort(context, interfaceName);
        }
        int ret = port.connect();
        if (ret != 0) {
            port = null;
            // Negative port codes pass through, so -4 from the USB port reaches the caller; a
            // positive code is reported as -1.
            return ret < 0 ? ret : -1;
        }
        return 0;
    }

    public void Prn_Disconnect() {
        if (port != null) port.disconnect();
        port = null;
    }

    /**
     * Feeds to the next label mark (GS FF); 0 on success.
     */
    public int Prn_MarkFeed() {
        if (port == null) return -1;
        // A write failure gives -2, no connection gives -1.
        return port.writeAll(new byte[]{0x1D, 0x0C}) < 0 ? -2 : 0;
    }

    public String Prn_Print(String job) {
        if (port == null) return reply(-1, "printer not connected");
        try {
            JSONObject json = new JSONObject(job);
            // A missing or non-integer PageWidth or PageHeight throws JSONException, which the
            // catch below turns into Code -5.
            int width = json.getInt("PageWidth");
            int height = json.getInt("PageHeight");
            // Copy defaults to 1; zero or a negative value sends nothing yet still replies Code 0.
            int copies = json.optInt("Copy", 1);
            if (width <= 0 || height <= 0) return reply(-5, "invalid page size");
            Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Areas left unpainted stay white, which the raster treats as blank.
            page.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(page);
            JSONArray data = json.optJSONArray("Data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                if (item.optInt("Code") != CODE_BITMAP) continue;
                byte[] png;
                try {
                    // A Code 5 element without Bitmap throws JSONException (-5 invalid job);
                    // malformed Base64 gives -5 naming the element's index.
                    png = Base64.decode(item.getString("Bitmap"), Base64.NO_WRAP);
                } catch (IllegalArgumentException e) {
                    return reply(-5, "invalid bitmap at " + i);
                }
                Bitmap bmp = BitmapFactory.decodeByteArray(png, 0, png.length);
                if (bmp == null) return reply(-5, "invalid bitmap at " + i);
                // A missing StartX or StartY defaults to 0; later elements draw over earlier ones,
                // and parts outside the page are clipped.
                canvas.drawBitmap(bmp, item.optInt("StartX"), item.optInt("StartY"), null);
            }
            // Built once and reused for every copy.
            byte[] raster = raster(page);
            for (int c = 0; c < copies; c++) {
                // GS FF after each copy moves to the next label mark; the first failed write stops
                // the remaining copies.
                if (port.writeAll(raster) < 0 || port.writeAll(new byte[]{0x1D, 0x0C}) < 0) {
                    return reply(-2, "write failed");
                }
            }
            return reply(0, "OK");
        } catch (JSONException e) {
            return reply(-5, "invalid job: " + e.getMessage());
        }
    }

    /**
     * The bitmap as a Base64 PNG, the form a job's Code 5 element carries.
     */
    public static String convertBmpToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps alpha, so transparent areas show the white page underneath when Prn_Print
        // draws the decoded bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static byte[] raster(Bitmap page) {
        int width = page.getWidth();
        int height = page.getHeight();
        // A page 384 dots wide and 240 high gives 48 bytes per row and 8 + 48*240 = 11528 bytes.
        // No FF is appended here; Prn_Print sends GS FF separately.
        int bytesPerRow = (width + 7) / 8;
        byte[] cmd = new byte[8 + bytesPerRow * height];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = 0x00;
        cmd[4] = (byte) (bytesPerRow & 0xFF);
        cmd[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        cmd[6] = (byte) (height & 0xFF);
        cmd[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = page.getPixel(x, y);
                int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                // Opaque pixels with luma below 128 set their bit, the most significant bit being
                // the leftmost dot of each byte.
                if (Color.alpha(c) > 127 && gray < 128) cmd[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return cmd;
    }

    private static String reply(int code, String message) {
        try {
            return new JSONObject().put("Code", code).put("Message", message).toString();
        } catch (JSONException e) {
            // Built by hand so the Code still reaches the caller if building the object throws.
            return "{\"Code\":" + code + "}";
        }
    }
}
