/*
 * Appends timestamped messages to a log file under the camera library's outer root directory when
 * enabled is true. The static initializer picks the file name once, at class load, from the
 * two-digit day of the month. A process that runs past midnight therefore keeps writing to the
 * loading day's file, and the same name comes back each month. log prepares the directory or drops
 * an oversized file, formats the time under a lock, then hands the line to appendLine.
 */
package com.fensaza.cameralog;

import android.util.Log;

import com.fensaza.util.FileNameBuilder;
import com.mitator.cameralibrary.config.SFCameraConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraLog {
  public static final File logFile;

  public static boolean enabled = true;

  /**
   * SimpleDateFormat keeps mutable state, so log formats with this shared instance only inside a
   * block synchronized on it.
   */
  public static final SimpleDateFormat timestampFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

  public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

  private static final String TAG = "camera_lib";

  public static void log(String message) {
    if (!enabled) return;
    try {
      // 同时在控制台打印，便于用 logcat 观察
      Log.i(TAG, message);
      File file = logFile;
      // 确保目录存在，文件过大时删除
      if (!file.exists()) {
        file.getParentFile().mkdirs();
      } else if (file.length() > 2 * 1024 * 1024) {
        file.delete();
      }
      String timestamp;
      synchronized (timestampFormat) {
        timestamp = timestampFormat.format(new Date());
      }
      String line = timestamp + "  " + message;
      appendLine(file, line, true);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns false for a null file or content, or when writing fails. isShowTime is passed as
   * FileWriter's append flag: false truncates the file. A line separator is written before the
   * content, so each entry starts on its own line.
   */
  public static boolean appendLine(File file, String content, boolean isShowTime) {
    if (file == null || content == null) {
      return false;
    }

    BufferedWriter writer = null;
    try {
      writer = new BufferedWriter(new FileWriter(file, isShowTime));
      writer.newLine();
      writer.write(content);
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  static {
    String day = dayFormat.format(new Date());
    String path = SFCameraConstants.DIR_OUTER_ROOT + "logs/camera_lib/";
    String fileName = FileNameBuilder.create("cl-").append(day).append(".log").toString();
    logFile = new File(path, fileName);
  }
}
