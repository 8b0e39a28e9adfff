package com.melladex.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the server's times, which come as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM = "yyyy-MM";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getCurrentDate() {
        return format(new Date(), YYYY_MM_DD);
    }

    public static String getCurrentTime() {
        return format(new Date(), YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * The time plus the given minutes, in the same form; null when the time can't be read.
     */
    public static String addDateMinute(String time, int minutes) {
        Date date = parse(time, YYYY_MM_DD_HH_MM_SS);
        return date == null ? null : format(new Date(date.getTime() + minutes * 60000L), YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * -1 when the first date is after the second, 1 when before, 0 when the same (or unreadable).
     */
    public static int compareOneDaTwoStr(String one, String two, String pattern) {
        Date a = parse(one, pattern);
        Date b = parse(two, pattern);
        if (a == null || b == null || a.getTime() == b.getTime()) {
            return 0;
        }
        return a.after(b) ? -1 : 1;
    }

    public static Calendar dataToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * How long ago, for comments and purchases: 刚刚, N分钟前, N小时前, 昨天, else the date; prefix goes first.
     */
    public static String showTime(String prefix, String time) {
        Date date = parse(time, YYYY_MM_DD_HH_MM_SS);
        if (date == null) {
            return prefix + (time == null ? "" : time);
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return prefix + "刚刚";
        } else if (minutes < 60) {
            return prefix + minutes + "分钟前";
        } else if (minutes < 24 * 60 && format(date, YYYY_MM_DD).equals(getCurrentDate())) {
            return prefix + minutes / 60 + "小时前";
        }
        return prefix + showTime2("", time);
    }

    /**
     * The day, for grouping: 今天, 昨天, else yyyy-MM-dd; prefix goes first.
     */
    public static String showTime2(String prefix, String time) {
        Date date = parse(time, YYYY_MM_DD);
        if (date == null) {
            return prefix + (time == null ? "" : time);
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = format(date, YYYY_MM_DD);
        if (day.equals(getCurrentDate())) {
            return prefix + "今天";
        } else if (day.equals(format(yesterday.getTime(), YYYY_MM_DD))) {
            return prefix + "昨天";
        }
        return prefix + day;
    }
}
