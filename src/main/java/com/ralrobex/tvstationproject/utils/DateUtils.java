package com.ralrobex.tvstationproject.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting. Server times are "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String format(Date date) {
        return format(date, DEFAULT_PATTERN);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses text with pattern; null when it does not parse.
     */
    public static Date formatDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Calendar days from date1 to date2 (positive when date2 is later), times of day ignored.
     */
    public static int differentDays(Date date1, Date date2) {
        return (int) Math.round((noonOf(date2) - noonOf(date1)) / (24.0 * 60 * 60 * 1000));
    }

    private static long noonOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Reformats a server time ("yyyy-MM-dd HH:mm:ss") with outPattern; text that does not parse
     * is returned unchanged.
     */
    public static String stringFormatTo(String text, String outPattern) {
        Date date = formatDate(text, DEFAULT_PATTERN);
        if (date == null) {
            return text;
        }
        return format(date, outPattern);
    }
}
