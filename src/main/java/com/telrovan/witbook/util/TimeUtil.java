package com.telrovan.witbook.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {

    /**
     * Never used; formatDate makes its own formatter on each call.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat();

    /**
     * 格式化时间
     *
     * @param date          时间
     * @param formatPattern 例如 yyyy-MM-dd HH:mm
     */
    public static String formatDate(Date date, String formatPattern) {
        // A new formatter on each call, which keeps this thread-safe.
        return new SimpleDateFormat(formatPattern).format(date);
    }
    /**
     * 用当前时间构建文件名
     * 格式 yyyyMMdd_HHmmssSSS
     *
     * @return String
     */
    public static String getCurrentTimestamp() {
        // Millisecond precision, so two calls in the same millisecond give the same name.
        return formatDate(new Date(), "yyyyMMdd_HHmmssSSS");
    }

}
