package com.fensaza.util;

import java.text.SimpleDateFormat;

public class DateUtils {
    /** Log timestamps, to the millisecond. */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
}
