/*
 * Writes each message to Logcat under the tag "label_engine" and appends it with a timestamp to a
 * log file named by day of month under the outer root's logs directory. writeLog is synchronized,
 * so entries never interleave. logAsync queues the same call on a shared executor. Because the
 * file name holds only the day number, entries from the same day number in different months share
 * a file until it passes 1 MiB. It is then moved to le-over.log, replacing the previous overflow
 * file.
 */
package com.fensaza.crypto;

import android.util.Log;

import com.fensaza.utils.AppGlobals;
import com.mitator.label_engine.library.config.SFLabelConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LabelLogger {

    /**
     * SimpleDateFormat is not thread-safe; in this class both formats are used only inside the
     * synchronized writeLog.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    public static synchronized void writeLog(String content) {
        try {
            Log.i("label_engine", content);
            String timeStr = dayFormat.format(new Date());
            File file = new File(SFLabelConstants.DIR_OUTER_ROOT + "logs/label_engine/", "le-" + timeStr + ".log");
            if (!file.exists()) {
                // Only the directories are made here; FileWriter creates the file itself when
                // appendLine opens it.
                file.getParentFile().mkdirs();
            } else if (file.length() > 1024 * 1024) {
                File over = new File(file.getParentFile(), "le-over.log");
                if (over.exists()) {
                    over.delete();
                }
                // After the rename nothing exists at file's path, so the next append starts a
                // fresh file under the same name.
                file.renameTo(over);
            }
            appendLine(file, timeFormat.format(new Date()) + "  " + content, true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns false for a null line or for an IOException while opening or writing; append false
     * would truncate the file instead.
     */
    public static boolean appendLine(File file, String line, boolean append) {
        if (line == null) {
            return false;
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file, append));
            // The line separator is written before the text, so each entry starts on a new line
            // and a new file begins with an empty line.
            bw.newLine();
            bw.write(line);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void logAsync(String content) {
        AppGlobals.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Entries queued this way run in whatever order AppGlobals.executor runs its
                // tasks.
                writeLog(content);
            }
        });
    }
}
