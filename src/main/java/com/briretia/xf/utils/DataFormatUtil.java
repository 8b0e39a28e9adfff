package com.briretia.xf.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the server's "yyyy-MM-dd HH:mm:ss" times into milliseconds and splits a remaining time
 * into the parts a countdown shows.
 */
public class DataFormatUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds since the epoch for a "yyyy-MM-dd HH:mm:ss" time; 0 when the time is null or
     * can't be read, so a countdown measured against it never starts.
     */
    public static long getTime(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Days, hours, minutes and seconds left, in that order, each at least two digits: 1,050,000 ms
     * gives {"00", "00", "17", "30"}. A negative time counts as 0.
     */
    public static String[] countDownTime(long millisUntilFinished) {
        long seconds = Math.max(0, millisUntilFinished) / 1000;
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        return new String[]{twoDigits(days), twoDigits(hours), twoDigits(minutes), twoDigits(seconds % 60)};
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
