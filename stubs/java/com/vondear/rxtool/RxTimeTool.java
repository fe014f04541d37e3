// Stand-in for RxTool (com.vondear:RxKit) RxTimeTool: date/string/millisecond conversions.
package com.vondear.rxtool;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    private static SimpleDateFormat defaultFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static Date getCurTimeDate() {
        return new Date();
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String getCurrentDateTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /** Yesterday at this time in the given pattern. */
    public static String getYestoryDate(String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /** Number of days of a month; month counts from 1. */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public static String date2String(Date time) {
        return date2String(time, defaultFormat());
    }

    public static String date2String(Date time, SimpleDateFormat format) {
        return format.format(time);
    }

    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, defaultFormat());
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /** -1 when the text does not match "yyyy-MM-dd HH:mm:ss". */
    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, defaultFormat());
    }

    /** -1 when the text does not match the format. */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Parsed with "yyyy-MM-dd HH:mm:ss"; Date(-1) when it does not match. */
    public static Date string2Date(String time) {
        return new Date(string2Milliseconds(time));
    }

    /** Parsed with the given pattern (pattern first); null when the text does not match. */
    public static Date string2Date(String format, String time) {
        return new SimpleDateFormat(format, Locale.getDefault()).parse(time, new ParsePosition(0));
    }
}
