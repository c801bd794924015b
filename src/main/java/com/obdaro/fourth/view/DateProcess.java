/*
 * Converts between timestamp strings and Date values to show and schedule timed events. It shifts
 * a start time by a duration, hours or minutes, and renders the result as a time range, weekday,
 * relative label or day-month. The methods that use the dateFormat field (getPlayTime,
 * formatTheTime, getWeek, formatTheTodayOrTonight) depend on the pattern chosen at construction.
 * The other methods build their own formatter on each call with a fixed pattern. getTimeRang
 * chains getPlayTime into formatTheTime, and getBPLMathStatus and addHours go through
 * addHoursByDate. Most methods catch parse errors and return null, 0 or a default value;
 * dateFormatToString throws instead.
 */
package com.obdaro.fourth.view;

import android.annotation.SuppressLint;
import android.view.WindowManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期处理类
 */
@SuppressLint("SimpleDateFormat")
public class DateProcess {

    /**
     * Built by init from datestyle. getPlayTime, formatTheTime, getWeek and formatTheTodayOrTonight
     * parse with it, so their input must match datestyle. SimpleDateFormat
     * keeps mutable state, so keep each DateProcess to one thread.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Default pattern; the one-argument constructor replaces it before init reads it.
     */
    String datestyle = "yyyy-MM-dd HH:mm:ss.SSS";
    protected WindowManager mWindowManager;
    /**
     * Holds the most recent result of isRemindMe and is returned from there.
     */
    long numberDate;

    /**
     * Uses the default millisecond pattern for the instance parsers.
     */
    public DateProcess() {
        init();
    }

    /**
     * The pattern must be assigned before init, because init builds dateFormat from whatever
     * datestyle holds at that moment.
     */
    public DateProcess(String datestyle) {
        this.datestyle = datestyle;
        init();
    }

    // 获取当前的日期 精确到天
    public static String getCurrentDateOnly() {
        // Uses the device's default locale and time zone, unlike the instance parser.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }

    private void init() {
        // The en-SG locale fixes the text fields (month names, weekday names, AM/PM markers); the
        // time zone stays the device default.
        dateFormat = new SimpleDateFormat(datestyle, new Locale("en", "SG"));
    }

    /**
     * 计算开始时间距当前时间的毫秒数
     */
    public long isRemindMe(String startTime) {
        // Always uses the fixed millisecond pattern, whatever datestyle this instance was built
        // with.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");// 转换后的日期格式
        if (startTime != null && !"".equals(startTime)) {
            try {
                Date startTimeDate = dateFormat.parse(startTime);
                Calendar calStartDate = Calendar.getInstance();
                calStartDate.setTime(startTimeDate);
                Calendar calNowDate = Calendar.getInstance();
                Date nowDate = new Date();
                calNowDate.setTime(nowDate);
                // A positive value means the start is still ahead; for example, a start of
                // 10:30:00.000 checked at 10:00:00.000 gives 1,800,000. When the input is null,
                // empty or unparsable, the field keeps its earlier value, which is 0 on a new
                // instance.
                numberDate = calStartDate.getTimeInMillis() - calNowDate.getTimeInMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return numberDate;
    }

    // 获取当前的时间 精确到毫秒
    public String getCurrentTime() {
        // Produces the same pattern that isRemindMe, getRemindTime and getRemindPeriod parse, so
        // its output can be passed straight to them.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * The 12-hour pattern with an AM/PM marker is the one that addHoursForRecord,
     * timeCompareForRecord and dateFormatToString expect as input.
     */
    public static String getCurrentTimeForRecord() {
        // 获取当前的时间 精确到秒
        SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa",
                new Locale("en", "SG"));
        Date date = new Date();
        return sf.format(date);
    }

    //获取时间范围 如 00：00 - 00：00
    public String getTimeRang(String startTime, long duration) {
        // For example, a start at 19:30:00.000 with a duration of 5400 seconds ends at 21:00,
        // giving "07:30 PM - 09:00 PM". If either end fails to parse, that side shows the text
        // "null".
        String endTime = getPlayTime(startTime, duration);
        return formatTheTime(startTime) + " - "
                + formatTheTime(endTime);
    }

    //获取结束时间
    public String getEndTime(String startTime, long duration) {
        return getPlayTime(startTime, duration);
    }

    /**
     * The duration is in seconds and is cast to int before it is added. Any exception leaves s
     * null, and the output is in the datestyle pattern.
     */
    private String getPlayTime(String startTime, long duration) {
        Date date;
        Calendar cal = Calendar.getInstance();
        String s = null;
        try {
            date = dateFormat.parse(startTime);
            cal.setTime(date);
            cal.add(Calendar.SECOND, (int) duration);
            s = dateFormat.format(cal.getTime());
        } catch (Exception e) {
        }
        return s;
    }

    //获得提醒时间 startTime开始时间 divide提前提醒的分钟
    static String getRemindTime(String startTime, int divide) {
        // Subtracts divide minutes from the start and drops the milliseconds. For example, a start
        // of 20:00:00.500 with divide 15 gives 19:45:00.000, and a negative divide moves the time
        // later. A parse failure returns null.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS");
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS");
        Date datetest1 = null;
        String datetest = null;
        try {
            datetest1 = format.parse(startTime);
            datetest = format.format(datetest1);
            Date datetest2 = format.parse(datetest);
            // Converts to whole seconds first, so the sub-second part is lost before the
            // subtraction.
            long Time1 = (datetest2.getTime() / 1000) - divide * 60;
            datetest2.setTime(Time1 * 1000);
            datetest = formatter.format(datetest2);
            System.out.println("datetest is: " + datetest);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datetest;
    }

    //获得提醒时间与开始时间之间的间隔时间
    public long getRemindPeriod(String remindTime, String startTime) {
        // Returns whole minutes from remindTime to startTime, truncated toward zero. For example,
        // 19:45:30 to 20:00:00 is 870 seconds, which gives 14. A parse failure returns 0.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS");
        long time1 = 00;
        try {
            Date datetest1 = format.parse(remindTime);
            Date datetest2 = format.parse(startTime);
            time1 = ((datetest2.getTime() / 1000) - (datetest1.getTime() / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return time1 / 60;
    }

    //截取时间 hh:mm aa
    public String formatTheTime(String time) {
        // This gives a 12-hour clock with an AM/PM marker, so 13:05 becomes 01:05 PM. It returns
        // null when the input is null or does not match datestyle.
        Date date;
        String s = null;
        try {
            date = dateFormat.parse(time);
            SimpleDateFormat df = new SimpleDateFormat("hh:mm aa", new Locale("en", "SG"));
            s = df.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            s = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            s = null;
        }
        return s;
    }

    //获得本周几
    public String getWeek(String time) {
        // The "EE" pattern in en-SG gives a short weekday name such as "Mon". A ParseException
        // leaves the value "unknown".
        String week = "unknown";
        Date date;
        try {
            date = dateFormat.parse(time);
            SimpleDateFormat df = new SimpleDateFormat("EE", new Locale("en", "SG"));
            week = df.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    //截取时间 Today、Tonight、Tomorrow  其他：dd MMM
    @SuppressLint("SimpleDateFormat")
    public String formatTheTodayOrTonight(String startTime) {
        // Decides by comparing calendar fields of the start with now and with now plus one day
        // (tempNowDate). It returns "Tomorrow", "Tonight" or "Today"; otherwise it returns a
        // two-digit day and a short month name.
        Date startDate = null;
        try {
            startDate = dateFormat.parse(startTime); //开始时间
            Date nowDate = new Date(); //当前时间

            Calendar calStartDate = Calendar.getInstance();
            calStartDate.setTime(startDate);

            Calendar calNowDate = Calendar.getInstance();
            calNowDate.setTime(nowDate);

            calNowDate.add(Calendar.DAY_OF_MONTH, 1);
            final Date tempNowDate = calNowDate.getTime(); // 明天
            // These deprecated Date getters read fields in the default time zone, and getYear is
            // an offset from 1900, so only differences between them are used.
            if (startDate.getYear() - nowDate.getYear() == 1) {  //判断是否是明天
                if (tempNowDate.getYear() == startDate.getYear()
                        && tempNowDate.getMonth() == startDate.getMonth()
                        && tempNowDate.getDate() == startDate.getDate()) {
                    return "Tomorrow";
                } else {
                    DateFormat df = new SimpleDateFormat("dd MMM", new Locale("en", "SG"));
                    return df.format(startDate);
                }
            } else if (startDate.getYear() != nowDate.getYear()) {
                DateFormat df = new SimpleDateFormat("dd MMM", new Locale("en", "SG"));
                return df.format(startDate);
            } else if (startDate.getMonth() - nowDate.getMonth() == 1) {
                if (tempNowDate.getMonth() == startDate.getMonth()
                        && tempNowDate.getDate() == startDate.getDate()) {
                    return "Tomorrow";
                } else {
                    DateFormat df = new SimpleDateFormat("dd MMM", new Locale("en", "SG"));
                    return df.format(startDate);
                }
            } else if (startDate.getMonth() != nowDate.getMonth()) {
                DateFormat df = new SimpleDateFormat("dd MMM", new Locale("en", "SG"));
                return df.format(startDate);
            } else {
                // Here the start falls in the current year and month, so only the day of the month
                // decides between "Tomorrow", today and other days.
                if (startDate.getDate() - nowDate.getDate() == 1) {
                    return "Tomorrow";
                } else if (startDate.getDate() == nowDate.getDate()) {
                    long startNumber = startDate.getHours() * 3600 + startDate.getMinutes()
                            * 60 + startDate.getSeconds();
                    // 64800 seconds is 18:00:00, so a same-day start from 18:00 to the end of the
                    // day is "Tonight". For example, 19:30 gives 70200 and returns "Tonight",
                    // while 09:00 gives 32400 and returns "Today".
                    if (64800 <= startNumber && startNumber < 86400) {
                        return "Tonight";
                    } else {
                        return "Today";
                    }
                } else {
                    DateFormat df = new SimpleDateFormat("dd MMM", new Locale("en", "SG"));
                    return df.format(startDate);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw, so startDate is still null and the method returns null.
        DateFormat df = new SimpleDateFormat("dd MMM", new Locale("en", "SG"));
        return startDate == null ? null : df.format(startDate);
    }

    public String getEDate(String str) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", new Locale("en", "SG"));
        ParsePosition pos = new ParsePosition(0);
        // With a ParsePosition, a failed parse returns null instead of throwing.
        Date strtodate = formatter1.parse(str, pos);
        // Date.toString yields weekday, month, day, time, zone and year separated by spaces, so
        // k[2] is the day, k[1] is the month abbreviation and k[5] is the year. The result is the
        // day, a space, the month, a comma and the year, with no space after the comma.
        String[] k = strtodate.toString().split(" ");
        return k[2] + " "
                + k[1].substring(0, 1).toUpperCase() + k[1].substring(1) + ","
                + k[5];
    }

    //获取BPL的赛事状态
    public String getBPLMathStatus(String startTime, long duration) {
        Date startDate;
        Calendar cal = Calendar.getInstance();
        try {
            // The start is moved forward 8 hours. For a non-negative duration the condition
            // reduces to now being later than start plus duration. Every other case, including a
            // parse failure, returns null.
            startDate = addHoursByDate(startTime, 8);
            cal.setTime(startDate);
            // The duration is taken in seconds, and the cast to int keeps only its low 32 bits.
            cal.add(Calendar.SECOND, (int) duration);
            Date endDate = cal.getTime();
            Date nowDate = new Date(); //当前时间
            //1:如果开始日期大于结束日期，返回值是1
            if (nowDate.compareTo(startDate) >= 0
                    && (nowDate.compareTo(startDate) < 0 || nowDate.compareTo(endDate) > 0)) {
                return "Match Ended";
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    //添加h（小时）
    public static String addHours(String date, int hours) {
        // The output has no milliseconds, whatever the input carried. A null or unparsable input
        // returns null.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // addHoursByDate parses only "yyyy-MM-dd HH:mm:ss", so any trailing ".SSS" in the input is
        // ignored.
        Date d = addHoursByDate(date, hours);
        return d == null ? null : sf.format(d);
    }

    /**
     * Input and output both use the record pattern from getCurrentTimeForRecord. An unparsable
     * input returns null.
     */
    public static String addHoursForRecord(String date, int hours) {
        SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", new Locale("en", "SG"));
        Date d = null;
        try {
            d = sf.parse(date);
            // The multiplication is done in int, so the offset stays exact only for hours between
            // -596 and 596.
            long time = d.getTime() + hours * 60 * 60 * 1000;
            d = new Date(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d == null ? null : sf.format(d);
    }

    /**
     * Returns -1, 0 or 1 as Date.compareTo does. A parse failure also returns 0, which looks the
     * same as two equal times.
     */
    public static int timeCompareForRecord(String time1, String time2) {
        SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", new Locale("en", "SG"));
        int compareTo = 0;
        try {
            Date date1 = sf.parse(time1);
            Date date2 = sf.parse(time2);
            //1:如果开始日期大于结束日期，返回值是1
            compareTo = date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compareTo;
    }

    //添加h（小时） date: 格式 yyyy-MM-dd HH:mm:ss
    public static Date addHoursByDate(String date, int hours) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sf.parse(date);
            // The int product limits hours to the range -596 to 596. A null or unparsable date
            // returns null, and getBPLMathStatus relies on that null.
            long time = d.getTime() + hours * 60 * 60 * 1000;
            d = new Date(time);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String getTodayDateString() {
        // Eight digits with no separators, in the default time zone.
        SimpleDateFormat dateDF = new SimpleDateFormat("yyyyMMdd");
        return dateDF.format(new Date());
    }

    public List<String> getRemindMeList(long numberDate) {
        List<String> list = new ArrayList<String>();
        // Converts milliseconds to whole minutes, truncated toward zero. The thresholds add up in
        // ascending order: for example, 40 minutes (2,400,000 ms) gives the 15 and 30 entries, and
        // anything below 15 minutes, including negative values, gives an empty list.
        int number = (int) (numberDate / (60 * 1000)); //分钟
        if (number >= 15) {
            list.add("Before 15 Mins");
        }
        if (number >= 30) {
            list.add("Before 30 Mins");
        }
        if (number >= 45) {
            list.add("Before 45 Mins");
        }
        if (number >= 60) {
            list.add("Before 60 Mins");
        }
        return list;
    }

    /**
     * Returns true when the start is at or after the current moment; a parse failure returns
     * false.
     */
    public boolean isRecordShow(String startTime) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 转换后的日期格式

        try {
            Date starDate = dateFormat.parse(startTime);
            Date nowDate = new Date();
            //0:如果开始日期等于结束日期，返回值是0
            //1:如果开始日期大于结束日期，返回值是1
            if (starDate.compareTo(nowDate) >= 0) { //未结束
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts the 12-hour record pattern to 24-hour "yyyy-MM-dd HH:mm:ss", so 08:15:00 PM becomes
     * 20:15:00. Unlike its neighbours, it lets ParseException reach the caller.
     */
    public String dateFormatToString(String date) throws ParseException {
        SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", new Locale("en", "SG"));
        Date formatDt = sf.parse(date);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format1.format(formatDt);
    }

    public String getDefaultCurrentTime() {
        Calendar cal = Calendar.getInstance();
        // Seconds are set to 1 and milliseconds are left alone, but the output only shows minutes,
        // so the result is the current minute.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 1);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmm");
        return format1.format(cal.getTime());
    }

    public String getDefaultTodayFromTime() {
        Calendar cal = Calendar.getInstance();
        // Start of today at minute precision, ending in 0000. The matching upper bound comes from
        // getDefaultTodayToTime and ends in 2359.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 1);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmm");
        return format1.format(cal.getTime());
    }

    public String getDefaultTodayToTime() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmm");
        return format1.format(cal.getTime());
    }

    public String getDefaultPreFromTime() {
        Calendar cal = Calendar.getInstance();
        // The day is subtracted before the fields are read back, so Calendar has already rolled
        // the month and year over; on the first of a month this gives the last day of the previous
        // month.
        cal.add(Calendar.DAY_OF_MONTH, -1);//取当前日期的前一天.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 1);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmm");
        return format1.format(cal.getTime());
    }

    public String getDefaultPreToTime() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);//取当前日期的前一天.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmm");
        return format1.format(cal.getTime());
    }

    public String getDefaultPre2FromTime() {
        Calendar cal = Calendar.getInstance();
        // Same as the previous-day bounds, but two days back, with the same month and year
        // rollover.
        cal.add(Calendar.DAY_OF_MONTH, -2);//取当前日期的前两天.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 1);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmm");
        return format1.format(cal.getTime());
    }

    public String getDefaultPre2ToTime() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -2);//取当前日期的前两天.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmm");
        return format1.format(cal.getTime());
    }
}
