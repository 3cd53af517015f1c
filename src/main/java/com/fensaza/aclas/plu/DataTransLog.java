/*
 * Appends timestamped lines to log files under logs/data_trans/ in SFDTConstants.DIR_OUTER_ROOT
 * and also sends each line to the Android log under the tag "data_trans". writeLog picks a file
 * with createLogFile, creates its folder when the file is new, passes an existing file to
 * rotateLogFile, and then appends through appendLine. Any Throwable is printed and never reaches
 * the caller.
 */
package com.fensaza.aclas.plu;

import android.util.Log;

import com.zalmelor.library.config.SFDTConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTransLog {
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    /**
     * Holds only the day of the month, so file names repeat every month and a later month appends
     * to an earlier file of the same day.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    // the names the PLU classes read the timestamp format under
    public static final SimpleDateFormat DATA_TRANS_LOG_FORMAT = timestampFormat;
    public static final SimpleDateFormat DATE_FORMAT = timestampFormat;

    /**
     * Tries dt-DD.log, then dt-DD-1.log, dt-DD-2.log and so on, and returns the first file that
     * does not exist or is at most 2 MB.
     */
    public static File createLogFile() {
        String day = dayFormat.format(new Date());
        File dir = new File(SFDTConstants.DIR_OUTER_ROOT + "logs/data_trans/");
        int i = 0;
        File logFile;
        do {
            logFile = new File(dir, "dt-" + day + (i == 0 ? "" : "-" + i) + ".log"); // format: "dt-dd(-suffix).log"
            i++;
        } while (logFile.exists() && logFile.length() > 1024 * 1024 * 2); // 2 MB per file
        return logFile;
    }

    /**
     * Renames a file larger than 2 MB to the first free name, so dt-07.log becomes dt-07-over.log
     * and then dt-07-over1.log.
     */
    public static void rotateLogFile(File logFile) {
        if (logFile.length() <= 1024 * 1024 * 2) {
            return;
        }
        String name = logFile.getName().replace(".log", "");
        String parent = logFile.getParent();
        int i = 0;
        File overFile;
        do {
            overFile = new File(parent, name + "-over" + (i == 0 ? "" : Integer.valueOf(i)) + ".log"); // format: "name-over(suffix).log"
            i++;
        } while (overFile.exists());
        logFile.renameTo(overFile);
    }

    public static void writeLog(String log) {
        try {
            Log.i("data_trans", log);
            File logFile = createLogFile();
            if (!logFile.exists()) {
                logFile.getParentFile().mkdirs();
            } else {
                rotateLogFile(logFile);
            }
            appendLine(logFile, timestampFormat.format(new Date()) + "  " + log, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a line break before the text, so an appended file begins with an empty line. Returns
     * false for a null line or an IOException.
     */
    public static boolean appendLine(File file, String line, boolean append) {
        if (line == null) {
            return false;
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.newLine();
            bw.write(line);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
