/*
 * Two stream helpers for the label engine: one reads a whole file into a UTF-8 string, and one
 * copies an app asset out to a file path, making its folder first.
 */
package com.mitator.label_engine.library.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class SFLabelUtils {

    /**
     * Reads a whole text file as UTF-8.
     */
    public static String readFileContent(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of stream, and each pass writes just the len bytes read,
            // because the rest of the buffer may still hold bytes from the previous pass.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding is done once on the full byte array, so a multi-byte UTF-8 character split
            // across two 8192-byte reads still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Copies an asset of the app to a file, creating its folder.
     */
    public static void copyAssetFile(Context context, String assetName, String destPath) throws IOException {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // If the folder cannot be created, opening the FileOutputStream below fails with an
        // IOException that reaches the caller.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams close when the block exits, even on failure, and a file already at destPath
        // is overwritten.
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
    }
}
