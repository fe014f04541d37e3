/*
 * Converts between date strings, Date objects and millisecond or second timestamps, and turns
 * timestamps into Chinese relative-time labels, greetings and period names based on the current
 * local hour. All members are static, and formatters and calendars are created inside each call
 * rather than shared. The relative-time methods use the raw gap for the seconds, minutes and hours
 * labels. For day labels they fall back to calendarDaysBefore, which compares local midnights. The
 * stringToDate overloads return null on a bad string, and getLongFromStr and getStrTime(String)
 * then fail when they call getTime() on that null.
 */
package com.pelterio.pay.util;

import com.vondear.rxtool.RxTimeTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Default pattern for the one-argument stringToDate; the two-argument overload's parameter of
     * the same name shadows it.
     */
    private static String Format = "yyyy-MM-dd HH:mm:ss";


    /**
     * 字符串按 yyyy-MM-dd HH:mm:ss 转为 Date，解析失败返回 null
     */
    public static Date stringToDate(String Old) {
        // Because a new SimpleDateFormat is built per call, no formatter instance is shared
        // between threads; it parses leniently by default, so out-of-range fields roll over
        // instead of failing.
        SimpleDateFormat toNew = new SimpleDateFormat(Format);

        Date time = null;
        try {
            // Any exception, including a null input or a string not matching the pattern, is
            // caught, leaving time as null for the caller.
            time = toNew.parse(Old);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static Date stringToDate(String Old, String Format) {
        SimpleDateFormat toNew = new SimpleDateFormat(Format);

        Date time = null;
        try {
            time = toNew.parse(Old);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 字符串转毫秒时间戳
     */
    public static long getLongFromStr(String Old) {
        // If stringToDate returned null for an unparseable string, getTime() here throws
        // NullPointerException.
        return stringToDate(Old).getTime();
    }

    public static long getLongFromStr(String Old, String Format) {
        return stringToDate(Old, Format).getTime();
    }

    /**
     * 24小时各时间解释
     */
    public static String[] get24HourTime() {
        String[] result = new String[2];
        result[0] = "日出";
        result[1] = "时不我待，只争朝夕。";
        // Every HOUR_OF_DAY value 0–23 has a case below, so the initial 日出 pair is always
        // replaced.
        Date c = Calendar.getInstance().getTime();
        Calendar ca = Calendar.getInstance();
        ca.setTime(c);
        // Hours are taken in pairs, for example 9 or 10 both map to 隅中, with 23 and 0 sharing 夜半
        // across midnight.
        switch (ca.get(Calendar.HOUR_OF_DAY)) {
            case 0:
            case 23:
                result[0] = "夜半";
                result[1] = "大概这个时间不睡觉的人，都有个孤独的灵魂。";
                break;
            case 1:
            case 2:
                result[0] = "鸡鸣";
                result[1] = "守夜不失时，信也。";
                break;
            case 3:
            case 4:
                result[0] = "平旦";
                result[1] = "熬过了最黑暗，终于要迎来晨光。";
                break;
            case 5:
            case 6:
                result[0] = "日出";
                result[1] = "时不我待，只争朝夕。";
                break;
            case 7:
            case 8:
                result[0] = "食时";
                result[1] = "美食，从来都是叫醒自己的一剂良药。";
                break;
            case 9:
            case 10:
                result[0] = "隅中";
                result[1] = "如日方升，美好的事情在等着你。";
                break;
            case 11:
            case 12:
                result[0] = "日中";
                result[1] = " 炊烟四起，饭后午休爽心魂。";
                break;
            case 13:
            case 14:
                result[0] = "日昳";
                result[1] = "困沌中醒来，调整好状态。";
                break;
            case 15:
            case 16:
                result[0] = "晡时";
                result[1] = "务愁日光西斜，要享受这大好时光。";
                break;
            case 17:
            case 18:
                result[0] = "日入";
                result[1] = "忙碌了一天，记得犒劳自己。";
                break;
            case 19:
            case 20:
                result[0] = "黄昏";
                result[1] = "日暮朦胧，早归家。";
                break;
            case 21:
            case 22:
                result[0] = "人定";
                result[1] = "今日事已毕，安歇入眠。";
                break;
        }
        return result;
    }

    /**
     * 根据当前小时返回问候语
     */
    public static String getHelloFromTime() {
        // The ranges below cover 0–23 without gaps, so the 上午好 default only ever comes from the
        // 9–11 branch.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String result = "上午好";
        if (hour >= 0 && hour < 5) {
            result = "凌晨早";
        } else if (hour >= 5 && hour <= 8) {
            result = "早上好";
        } else if (hour >= 9 && hour <= 11) {
            result = "上午好";
        } else if (hour >= 12 && hour <= 13) {
            result = "中午好";
        } else if (hour >= 14 && hour <= 17) {

            result = "下午好";
        } else if (hour >= 18 && hour <= 23) {
            result = "晚上好";
        }
        return result;
    }


    /**
     * 毫秒时间戳转相对时间描述（刚刚、N分钟前、N小时前、昨天、N天前）
     */
    public static String getStrTime(long timeStamp) {
        String timeString = null;
        long now = new Date().getTime();   // 获取当前时间

        // Both values are truncated to whole seconds before subtracting. A stamp 90 seconds old
        // gives div 90 and "1分钟前". A stamp in the future gives a negative div and "刚刚".
        long div = now / 1000 - timeStamp / 1000;// 时间差

        if (div < 60) {
            timeString = "刚刚";
        } else if (div < 3600) {
            // 一小时以内
            long min = div / 60;
            timeString = min + "分钟前";
        } else if (div < 3600 * 24) {
            // 24小时以内
            long h = div / 60 / 60;
            timeString = h + "小时前";
        } else {
            boolean shouldReturn = false;

            // dayC counts calendar days between the stamp's date and today, across months and years.
            int dayC = calendarDaysBefore(timeStamp);
            // This branch is reached only when the gap is at least 24 hours, yet dayC can still be
            // 1. A stamp at 10:00 yesterday read at 11:00 today shows 昨天, while 23:00 two days ago
            // read at 00:30 gives 2天前.
            if (dayC == 1) {
                timeString = "昨天";
                shouldReturn = true;
            }
            if (!shouldReturn) {
                timeString = dayC + "天前";
            }
        }
        return timeString;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 字符串转相对时间描述（刚刚、N分钟前、当天N小时前、昨天、N天前）
     */
    public static String getStrTime(String timeStamp) {
        String timeString = null;
        long l = TimeUtil.getLongFromStr(timeStamp);
        long now = new Date().getTime();   // 获取当前时间


        // The gap is in milliseconds here, unlike the long overload, which works in seconds.
        long div = now - l;// 时间差

        if (div < 60 * 1000) {
            timeString = "刚刚";
        } else if (div < 3600 * 1000) {
            // 一小时以内
            long min = div / (60 * 1000);
            timeString = min + "分钟前";
        } else {
            boolean shouldReturn = false;

            // Day gap is the number of calendar days between the stamp's date and today.
            int dayC = calendarDaysBefore(l);


            // This overload has no 24-hour branch: any gap of an hour or more on the same calendar
            // day is shown in hours. A gap of 30 hours that crosses one midnight shows 昨天.
            if (dayC == 0) {
                timeString = div / (3600 * 1000) + "小时前";
                shouldReturn = true;
            }
            if (dayC == 1) {
                timeString = "昨天";
                shouldReturn = true;
            }

            if (!shouldReturn) {
                timeString = dayC + "天前";
            }
        }
        return timeString;
    }

    /**
     * Returns how many local calendar days lie between the stamp's date and today, positive when
     * the stamp is in the past.
     */
    private static int calendarDaysBefore(long timeStamp) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp);
        // Zeroing the time fields on both calendars makes the difference depend only on the dates.
        // A stamp at 23:50 read at 00:10 the next day counts as 1, not 0.
        then.set(Calendar.HOUR_OF_DAY, 0);
        then.set(Calendar.MINUTE, 0);
        then.set(Calendar.SECOND, 0);
        then.set(Calendar.MILLISECOND, 0);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Rounding instead of truncating absorbs days of 23 or 25 hours at daylight-saving
        // changes. A 23-hour span gives 0.958, which rounds to 1.
        return (int) Math.round((today.getTimeInMillis() - then.getTimeInMillis()) / 86400000.0);
    }

    // 获取日期 d 前 n 天的日期
    public static Date getDateBefore(Date d, int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        // Calendar is lenient by default, so a day value of zero or below rolls back into the
        // previous month. One day before the first of a month lands on that previous month's last
        // day.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - n);
        return now.getTime();
    }

    // 获取日期 d 后 n 天的日期
    public static Date getDateAfter(Date d, int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        // Overflowing day values roll forward into later months and years the same way.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + n);
        return now.getTime();
    }

    // 字符串转时间
    public static Date StringToDate(String str) {
        // Date-only pattern, unlike the yyyy-MM-dd HH:mm:ss pattern of stringToDate. Only
        // ParseException is caught here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date sDate = null;

        try {
            sDate = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }

    // 时间转字符串
    public static String DateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String staDate = sdf.format(date);
        return staDate;
    }

    //判断是否在某个时间段
    public static boolean isInTimeSpace(String startTime, String endTime){
        try{
            // Times are expected as "HH:mm". A missing colon or a non-numeric part throws, and the
            // catch below turns that into true.
            String[] sTimeParts = startTime.split(":");
            String[] eTimeParts = endTime.split(":");
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int sHour = Integer.parseInt(sTimeParts[0]);
            int sMinute = Integer.parseInt(sTimeParts[1]);
            int eHour = Integer.parseInt(eTimeParts[0]);
            int eMinute = Integer.parseInt(eTimeParts[1]);

            // When start and end share an hour, both minutes are checked. A start hour after the
            // end hour is a range that runs past midnight.
            if(hour == sHour){
                // Within the start hour, the minute must reach sMinute. When the end shares that
                // hour, it must also not pass eMinute.
                if(minute >= sMinute && (hour != eHour || minute <= eMinute)){
                    return true;
                }
            }else if(sHour > eHour ? (hour > sHour || hour < eHour) : (hour > sHour && hour < eHour)){
                // When sHour > eHour, the range wraps past midnight. For 22:30–06:00, 23:15
                // matches because hour 23 > 22, while 06:20 fails at the end-hour check since 20 >
                // 0.
                return true;
            }else if(hour == eHour){
                // Both boundary minutes are inclusive, so 06:00 still counts for an end of 06:00.
                if(minute <= eMinute){
                    return true;
                }
            }
        }catch (Exception e){
            // Malformed start or end strings make the method report that the current time is
            // inside the range.
            return true;
        }
        return false;
    }

    /**
     * 毫秒时间戳或时间字符串转 MM-dd HH:mm
     */
    public static String getJydtTimeStr(String timeStr){
        SimpleDateFormat timeformat = new SimpleDateFormat("MM-dd HH:mm");
        // Only an empty string returns ""; a null timeStr throws at isEmpty().
        if(!timeStr.isEmpty()){
            // A leading "1" is taken to mean a millisecond timestamp, which Long.parseLong must
            // accept in full. Anything else goes to RxTimeTool.string2Milliseconds.
            if(timeStr.startsWith("1")){
                long l = Long.parseLong(timeStr);
                return  RxTimeTool.milliseconds2String(l, timeformat);
            }else {
                long l = RxTimeTool.string2Milliseconds(timeStr);
                return  RxTimeTool.milliseconds2String(l, timeformat);
            }
        }else {
            return "";
        }
    }

    /**
     * 转为相对时间描述，一周及以上显示 MM-dd HH:mm
     */
    public static String getJydtHallTimeStr(String timeStampStr){
        SimpleDateFormat timeformat = new SimpleDateFormat("MM-dd HH:mm");
        String timeString = null;
        long l;
        if(!timeStampStr.isEmpty()){
            if(timeStampStr.startsWith("1")){
                l = Long.parseLong(timeStampStr);
            }else {
                l = RxTimeTool.string2Milliseconds(timeStampStr);
            }
        }else {
            // An empty string becomes stamp 0, so the gap exceeds a week and the epoch instant is
            // formatted as MM-dd HH:mm.
            l = 0;
        }
        long now = new Date().getTime();   // 获取当前时间

        long div = now - l;// 时间差

        // The thresholds run in order: 1 minute, 1 hour, 24 hours, then 7 days (604,800,000 ms,
        // which still fits in int arithmetic). Each branch assumes the earlier ones failed.
        if (div < 60 * 1000) {
            timeString = "刚刚";
        } else if (div < 3600 * 1000) {
            // 一小时以内
            long min = div / (60 * 1000);
            timeString = min + "分钟前";
        } else if(div < 24 * 3600 * 1000){ // 24小时内
            long h = div / (3600 * 1000);
            timeString = h + "小时前";
        }else if (div < 7 * 24 * 3600 * 1000) {
            // 一周以内
            boolean shouldReturn = false;

            // Day gap is the number of calendar days between the stamp's date and today.
            int dayC = calendarDaysBefore(l);


            if (dayC == 1) {
                timeString = "昨天";
                shouldReturn = true;
            }

            if (!shouldReturn) {
                timeString = dayC + "天前";
            }
        } else {
            // Gaps of a week or more, or a stamp of 0, are formatted without a year.
            timeString = RxTimeTool.milliseconds2String(l, timeformat);
        }
        return timeString;
    }

    /**
     * 秒数转为 dd天HH:mm:ss 格式
     */
    public static String timeConversion(long time){
        // rs is the remainder after whole days, and ys the remainder after whole hours. Because
        // 86400 is a multiple of 3600, ys is also the remainder of rs after whole hours.
        long rs = time % 86400;
        long ys = time % 3600;

        long d = 0;
        long h = 0;
        long m = 0;
        long s = 0;

        // For one day or more, days are removed first and the leftover seconds are split as in the
        // shorter cases. For example, 90061 gives d 1, leftover 3661, h 1, m 1, s 1, and
        // "01天01:01:01".
        if(time >= 86400){
            d = time/86400;
            if(rs != 0){
                time = time - 24*d*60*60;
                if(time >= 3600 && time < 86400){
                    h = time/3600;
                    if(ys != 0){
                        if(ys >= 60){
                            m = ys/60;
                            s = ys % 60;
                            if(s == 0){
                                s = 0;
                            }
                        }else if(ys < 60){
                            m = 0;
                            s = ys;
                        }else {
                            m = 0;
                            s = 0;
                        }
                    }else{
                        m = 0;
                        s = 0;
                    }
                }else if(time < 3600){
                    // A leftover under an hour leaves h at 0 and splits only into minutes and
                    // seconds. For example, 86461 gives "01天00:01:01".
                    m = time/60;
                    s = time % 60;
                    if(s == 0){
                        s = 0;
                    }else {
                        h = 0;
                    }
                }else {
                    m = 0;
                    s = 0;
                    h = 0;
                }
            }else {
                m = 0;
                s = 0;
                h = 0;
            }
        }else if(time >= 3600 && time < 86400){
            h = time/3600;
            if(ys != 0){
                if(ys >= 60){
                    m = ys/60;
                    s = ys % 60;
                    if(s == 0){
                        s = 0;
                    }
                }else if(ys < 60){
                    m = 0;
                    s = ys;
                }else {
                    m = 0;
                    s = 0;
                }
            }else{
                m = 0;
                s = 0;
            }
        }else if(time < 3600){
            m = time/60;
            s = time % 60;
            if(s == 0){
                s = 0;
            }else {
                h = 0;
            }
        }else {
            m = 0;
            s = 0;
            h = 0;
        }
        String tc;
        // Each field is zero-padded to two digits only when below 10. Days of 100 or more print in
        // full.
        tc = (d < 10? "0" + d: d) + "天" + (h <10? "0" + h: h) + ":" + (m < 10? "0" + m: m) + ":" +(s < 10? "0" + s : s);
        return tc;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 字符串转秒级时间戳，解析失败返回 null
     */
    public static Long getStringTimestamp(String Date) {
        Long aLong = null;
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsed milliseconds are divided by 1000, dropping any fraction, to give whole
            // seconds. A ParseException leaves the result null.
            aLong = sdf.parse(Date).getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return aLong;
    }

}
