/*
 * Static helpers that round and format doubles half-up through BigDecimal and convert ints with a
 * logged fallback to a default. They also pad strings with zeros, close resources quietly and
 * write log lines through LabelLogger.
 */
package com.fensaza.utils;

import android.util.Log;

import com.fensaza.crypto.LabelLogger;

import java.io.Closeable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CommonUtils
{
    /**
     * 保留两位小数并四舍五入
     */
    public static double roundTwoDecimals(double value) {
        // valueOf goes through Double.toString, so 2.675 stays 2.675 instead of its binary value
        // just below it, and half-up rounding gives 2.68.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        // 使用 setScale 方法保留两位小数，并指定四舍五入的模式
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        // Ties round away from zero, so -1.005 gives -1.01.
        return bigDecimal.doubleValue();
    }

    /**
     * 保留三位小数并四舍五入
     */
    public static double roundThreeDecimals(double value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        // 使用 setScale 方法保留三位小数，并指定四舍五入的模式
        bigDecimal = bigDecimal.setScale(3, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Returns defaultVal and logs for null, non-numeric, space-padded or out-of-int-range text;
     * the text +5 parses to 5.
     */
    public static int s2i(String txt, int defaultVal)
    {
        int val = defaultVal;
        try
        {
            int tmpV = Integer.parseInt(txt);
            val = tmpV;
        }
        catch(Exception e)
        {
            LabelLogger.writeLog("sf label meth parse int exception-S, val:" + txt + ", def:" + defaultVal + ", msg:" + e.getMessage());
        }

        return val;
    }

    public static int i2i(Integer txt, int defaultVal)
    {
        int val = defaultVal;
        try
        {
            // Unboxing null throws NullPointerException, which is caught below, so null returns
            // defaultVal.
            val = txt;
        }
        catch(Exception e)
        {
            LabelLogger.writeLog("sf label meth parse int exception-I, val:" + txt + ", def:" + defaultVal + ", msg:" + e.getMessage());
        }

        return val;
    }

    /**
     * 保留三位小数并四舍五入
     */
    public static String formatThreeDecimals(double value)
    {
        // String.format uses the default locale, so some locales print a comma as the decimal
        // separator.
        return String.format("%.3f", roundThreeDecimals(value));
    }

    /**
     * 保留两位小数并四舍五入
     */
    public static String formatTwoDecimals(double value)
    {
        return String.format("%.2f", roundTwoDecimals(value));
    }

    /**
     * 比较大小
     */
    public static boolean isEqualValue(double val1, double val2)
    {
        // compareTo ignores scale, so trailing zeros do not matter, but the exact decimal forms
        // do: 0.1 + 0.2 gives 0.30000000000000004, which is not equal to 0.3.
        BigDecimal bigDecimal1 = BigDecimal.valueOf(val1);
        BigDecimal bigDecimal2 = BigDecimal.valueOf(val2);

        // -1表示小于，0是等于，1是大于
        if (bigDecimal1.compareTo(bigDecimal2) == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * 统一打印记录日志
     */
    public static void logInfo(String msg)
    {
        LabelLogger.writeLog(msg);
    }

    public static void logDebug(String s)
    {
        LabelLogger.logAsync(s);
    }

    public static class PaddingUtils {

        /**
         * Example: ("42", 5) gives 00042; input that is already as long or longer comes back
         * unchanged and is never cut.
         */
        public static String padLeftZeros(String inputString, int length) {
            if (inputString.length() >= length) {
                return inputString;
            }
            StringBuilder sb = new StringBuilder();
            while (sb.length() < length - inputString.length()) {
                sb.append('0');
            }
            sb.append(inputString);

            return sb.toString();
        }


        /**
         * Example: ("42", 5) gives 42000.
         */
        public static String padRightZeros(String inputString, int length) {
            if (inputString.length() >= length) {
                return inputString;
            }

            StringBuilder sb = new StringBuilder();
            sb.append(inputString);
            while (sb.length() < length) {
                sb.append('0');
            }

            return sb.toString();
        }

        public static void closeQuietly(Closeable... closeable) {
            if (closeable.length != 0) {
                // Null entries are skipped, and a failing close is printed without stopping the
                // others.
                for (Closeable closeable1 : closeable) {
                    if (closeable1 != null) {
                        try {
                            closeable1.close();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                    }
                }
            }
        }

    }

    /**
     * 日志打印记录错误日志
     */
    public static void logException(String msg, Throwable e)
    {
        // Appends the full stack trace, not just the message.
        LabelLogger.writeLog(msg + ", 【Exception】:" + Log.getStackTraceString(e));
    }

    /**
     * 日志打印记录错误日志
     */
    public static void logExceptionMessage(String msg)
    {
        LabelLogger.writeLog("【Exception】:" + msg);
    }
}
