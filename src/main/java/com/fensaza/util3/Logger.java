/*
 * Wraps android.util.Log with a global on/off switch and a minimum level. Each message is tagged
 * with the calling class, method and line, found by walking the current thread's stack. Every log
 * method checks enabled and level before building the tag, so suppressed calls skip the stack
 * walk. It also carries small string helpers for integer parsing and truncation.
 */
package com.fensaza.util3;

import android.util.Log;

/**
 * ZXingLite 的日志输出, 使用系统 Log
 */
public class Logger {

    // 1 低于所有 Log 级别, 默认全部输出
    public static int level = 1;
    /**
     * When false, every logging method here does nothing, whatever the level.
     */
    public static boolean enabled = true;

    public static String formatLocation(StackTraceElement stack) {
        String fullClassName = stack.getClassName();
        // With no dot, lastIndexOf gives -1 and the +1 keeps the whole name; a nested class keeps
        // its suffix, e.g. a.b.Outer$Inner becomes Outer$Inner.
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = stack.getMethodName();
        int lineNumber = stack.getLineNumber();
        // Produces tags such as ZXingLite|BarcodeDecoder.decodeLuminance(L:n), where n is the
        // caller's source line.
        return String.format("%s|%s.%s(L:%d)", "ZXingLite", className, methodName, lineNumber);
    }

    public static String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static StackTraceElement getStackElement(int depth) {
        // A depth past the end of the stack array throws ArrayIndexOutOfBoundsException.
        return Thread.currentThread().getStackTrace()[depth];
    }

    public static String callerTag(){
        // Depth 5 matches the fixed number of frames between the stack walk and the code that
        // called a public log method. Calling callerTag from another depth, or adding a wrapper
        // layer, tags the wrong frame.
        return formatLocation(getStackElement(5));
    }

    static public void logDebug(String info) {
        if (enabled && Logger.level <= Log.DEBUG) {
            Log.d(callerTag(), String.valueOf(info));
        }
    }

    static public void logWarning(String info) {
        if (enabled && Logger.level <= Log.WARN) {
            Log.w(callerTag(), String.valueOf(info));
        }
    }

    static public void logWarningException(Throwable throwable) {
        if (enabled && Logger.level <= Log.WARN) {
            Log.w(callerTag(), stackTraceOf(throwable));
        }
    }

    static public void logError(Throwable throwable) {
        if (enabled && Logger.level <= Log.ERROR) {
            Log.e(callerTag(), stackTraceOf(throwable));
        }
    }

    static public void logError(String info, Throwable throwable) {
        if (enabled && Logger.level <= Log.ERROR) {
            Log.e(callerTag(), String.valueOf(info), throwable);
        }
    }

    static public void log(String info) {
        if (enabled && Logger.level <= Log.DEBUG) {
            Log.d(callerTag(), String.valueOf(info));
        }
    }

    static public void debug(String info) {
        if (enabled && Logger.level <= Log.DEBUG) {
            Log.d(callerTag(), String.valueOf(info));
        }
    }

    static public void info(String info) {
        if (enabled && Logger.level <= Log.INFO) {
            Log.i(callerTag(), String.valueOf(info));
        }
    }

    static public void warn(String info) {
        if (enabled && Logger.level <= Log.WARN) {
            Log.w(callerTag(), String.valueOf(info));
        }
    }

    static public void error(String info) {
        if (enabled && Logger.level <= Log.ERROR) {
            Log.e(callerTag(), String.valueOf(info));
        }
    }

    static public void error(String info, Throwable throwable) {
        if (enabled && Logger.level <= Log.ERROR) {
            Log.e(callerTag(), String.valueOf(info), throwable);
        }
    }

    /**
     * The number in text, or defaultValue when text is empty or no integer.
     */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are allowed: " 42 " gives 42. Values like "4.2" or "9999999999",
            // which overflows int, throw and fall back to defaultValue.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same result as parseInt for the same arguments.
     */
    public static int toInt(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    /**
     * text cut to at most maxLength characters; null stays null.
     */
    public static String truncate(String text, int maxLength) {
        // maxLength must not be negative; a negative value reaches substring and throws
        // StringIndexOutOfBoundsException.
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
