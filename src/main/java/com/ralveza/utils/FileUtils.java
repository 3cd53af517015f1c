/*
 * Static helpers that make a folder and file, write text as UTF-8, delete a file, and read a file
 * back as UTF-8. Each helper catches IOException itself, prints its stack trace and reports
 * failure through its return value (null, false or "") instead of throwing. write2File returns
 * nothing, so its caller cannot tell whether the write failed.
 */
package com.ralveza.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /**
     * Makes the folder and an empty file in it if they are missing. Returns the file's path, or
     * null when either cannot be made.
     */
    public static String createMkdirsAndFiles(String dirPath, String fileName) {
        File dir = new File(dirPath);
        // mkdirs also makes any missing parent folders; a path that already exists is used as it
        // is.
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, fileName);
        try {
            if (!file.exists() && !file.createNewFile()) return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void write2File(String path, String text, boolean append) {
        // When append is true the text goes after the existing content; when it is false the file
        // is truncated before the write.
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * The file's text, or "" when it cannot be read.
     */
    public static String readFromFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // The buffer is sized to the file's length, taken as an int once the stream is open.
            // The loop reads until the buffer is full or the stream ends, so n is how many bytes
            // actually arrived.
            byte[] data = new byte[(int) new File(path).length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            // Only the n bytes read are decoded, so a short read does not leave zero bytes at the
            // end of the text.
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
