package com.fensaza.logging;

import android.util.Log;

import com.fensaza.config2.PathConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log lines that are also kept on disk, one file a day under the app directory's logs/.
 */
public class FileLogger {

    public static final String TAG = "FileLogger";

    public static final String LOG_DIR = PathConstants.appDir + "logs/";

    public static synchronized void log(String message) {
        Log.i(TAG, String.valueOf(message));
        Date now = new Date();
        File file = new File(LOG_DIR, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + "  " + message;
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
            writer.write(line);
            writer.newLine();
        } catch (IOException e) {
            Log.e(TAG, "write log failed: " + e.getMessage());
        }
    }
}
