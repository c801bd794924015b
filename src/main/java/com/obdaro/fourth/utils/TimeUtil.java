/*
 * Time helpers: a time-of-day window check and a timestamp formatter.
 */
package com.obdaro.fourth.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 现在是否在 [startH:startM, endH:endM) 之内，endH 可以是 24。
     */
    public static boolean getCurrentTime(int startH, int startM, int endH, int endM) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Compares minutes since midnight: 9:30 is 570, so (9,0,24,0) spans 540 up to 1440 and
        // covers up to 23:59, while a window whose start is after its end is never true.
        return minutes >= startH * 60 + startM && minutes < endH * 60 + endM;
    }

    /**
     * 把毫秒时间戳格式化成 yyyy-MM-dd HH:mm，其他文字原样返回。
     */
    public static String simpleDateFormat(String time) {
        try {
            // Uses the device's default time zone; a null time throws from trim, and that
            // exception is not caught.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time.trim())));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
