/*
 * Date and duration helpers: checks on the gap between two times, conversion between epoch
 * milliseconds and formatted strings, start-of-day and same-day tests, countdown text and a
 * star-sign lookup. Most formatting and parsing uses getLocale() and the default time zone. Each
 * such call creates a new SimpleDateFormat and assigns it to the shared sFormat field. Parse
 * failures are printed and turned into 0, so a result of 0 also means "could not parse".
 */
package os.imlive.main.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import os.imlive.main.FloatingApplication;

import app.util.FormatUtil;

public class DateUtil {

    /**
     * True when the two times are more than 2 minutes (120000 ms) apart in either direction. A gap
     * of exactly 120000 counts as within the limit.
     */
    public static boolean checkSendTime(long curTime, long destTime){
        long tmpTime = 2 * 60 * 1000;
        if(Math.abs(curTime - destTime) > tmpTime){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Same check with a 5-minute (300000 ms) limit.
     */
    public static boolean checkChatTime(long curTime, long destTime){
        long tmpTime = 5 * 60 * 1000;
        if(Math.abs(curTime - destTime) > tmpTime){
            return true;
        }else{
            return false;
        }
    }

    /**
     * second * 1000L is computed in long, so large second counts don't overflow int before the
     * comparison with the current time.
     */
    public static boolean checkTimeSecond(long time, int second){
        long curTime = System.currentTimeMillis();
        long tmpTime = second * 1000L;
        if(Math.abs(curTime - time) > tmpTime){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Parses with the day pattern in the default time zone, so the result is local midnight of
     * that date. A ParseException leaves the result at 0.
     */
    public static long dateStringtoLong(String dateString) {
        long milliseconds = 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", getLocale());
        try {
            Date d = f.parse(dateString);
            milliseconds = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * Local midnight of the current day, taken from the current Calendar with its time-of-day
     * fields set to zero.
     */
    public static long getWeeOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    public static SimpleDateFormat sFormat;
    
    /**
     * Takes seconds, not milliseconds; the value is multiplied by 1000 before formatting.
     */
    public static String getFormatDate(long second) {
        return getFormatDate(second * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDefaultFormatDate(long milli) {
        return getFormatDate(milli, "yyyy-MM-dd HH:mm:ss");
    }

    
    /**
     * Same seconds input, formatted as 14 digits with no separators.
     */
    public static String get2FormatDate(long second) {
        return getFormatDate(second * 1000, "yyyyMMddHHmmss");
    }

    /**
     * Formats in the default time zone using getLocale().
     */
    public static String getFormatDate(long milli, String formatStr) {
        sFormat = new SimpleDateFormat(formatStr, getLocale());
        sFormat.setTimeZone(TimeZone.getDefault());
        return sFormat.format(new Date(milli));
    }

    
    public static String getCurrentDate() {
        // Unlike the other formatters, uses the default locale instead of getLocale().
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    
    public static Locale getLocale() {
        return FloatingApplication.getInstance().getResources().getConfiguration().locale;
    }

    /**
     * Returns 0 when date does not match formatStr.
     */
    public static long getTimeStamp(String date, String formatStr) {
        long milli = 0;
        sFormat = new SimpleDateFormat(formatStr, getLocale());
        sFormat.setTimeZone(TimeZone.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = sFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parsedDate != null) milli = parsedDate.getTime();
        return milli;
    }

    
    public static long getDefaultTimeStamp(String date) {
        long milli = 0;
        sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale());
        sFormat.setTimeZone(TimeZone.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = sFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parsedDate != null) milli = parsedDate.getTime();
        return milli;
    }

    
    /**
     * Uses the window [local midnight, midnight + 86400000 ms); the end is excluded.
     */
    public static boolean isToday(long time) {
        long start = getWeeOfToday();
        return time >= start && time < start + (24 * 60 * 60 * 1000);
    }
    
    /**
     * Despite the name, this checks whether two timestamps fall on the same calendar day, not
     * whether either is today. An empty toSs returns false, and any failure to parse either string
     * is caught and also returns false.
     */
    public static boolean isToday(String ss, String toSs) {
        if (TextUtils.isEmpty( toSs )) return false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isTwoDay = false;
        try {
            Date toDay = simpleDateFormat.parse(toSs);
            Date yesDay = simpleDateFormat.parse(ss);

            Calendar today = Calendar.getInstance();
            Calendar yeday = Calendar.getInstance();

            today.setTime(toDay);
            yeday.setTime(yesDay);
            isTwoDay =  today.get(Calendar.DAY_OF_MONTH) == yeday.get(Calendar.DAY_OF_MONTH) && today.get(Calendar.MONTH) == yeday.get(Calendar.MONTH) && today.get(Calendar.YEAR) == yeday.get(Calendar.YEAR) ;
        } catch (Exception e) {
        }
        return isTwoDay;
    }

    /**
     * 毫秒转换为 HH:mm:ss 格式
     */
    public static String getDuration(long milli) {
        // For example, 3725000 ms is 3725 s: 1 hour, 2 minutes and 5 seconds, giving "01:02:05".
        // Hours above 99 are printed in full.
        long seconds = milli / 1000;
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 3600 % 60;

        StringBuffer sb = new StringBuffer();
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour);
        sb.append(":");
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }

    public static String get2Duration(long milli) {
        long seconds = milli / 1000;
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        // (milli % 3600000) % 60000 / 1000 gives the same value as seconds % 60. Hours appear only
        // when at least 1: 65000 ms gives "01:05", and 3725000 ms gives "1:02:05".
        long second = (milli % 3600000) % 60000 / 1000;

        StringBuffer sb = new StringBuffer();

        if (0 < hour) {
            sb.append(hour);
            sb.append(":");
        }

        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }

    /**
     * hour is the total hours, not hours mod 24, so with day 0 it runs from 0 to 23. Under 23
     * hours the count is rounded up: 5400000 ms is 1 h 30 min and shows 2 hours, and 30000 ms
     * shows 1 hour. Only a value under 1 second shows as expired.
     */
    public static String getTime(long milli) {
        long seconds = milli / 1000;
        long day = seconds / (24 * 3600);
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 3600 % 60;
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append("剩余");
            sb.append(day);
            sb.append("天");
        } else if (hour == 0 && minute == 0 && second == 0) {
            sb.append("已过期");
        } else if (hour < 23) {
            sb.append("剩余");
            sb.append(hour + 1);
            sb.append("小时");
        } else {
            sb.append("剩余");
            sb.append(hour);
            sb.append("小时");
        }
        return sb.toString();
    }

    public static long getTimeDate(){
        // Reads the current time of day as the digits of HHmmssSSS, so 13:05:09.250 becomes
        // 130509250. Before 10 a.m. the leading zero is lost in the number.
        SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSSS");

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        String str = formatter.format(curDate);

        if(!TextUtils.isEmpty(str)){
            return Long.parseLong(str);
        }

        return 1;
    }

    /**
     * 根据用户生日计算星座
     */
    public static String getAstro(long time) {
        // Here time is in milliseconds, unlike getFormatDate(long), and is formatted in the
        // default time zone. Month and day are read as 1-based numbers from the formatted string.
        String strDate[] = getFormatDate(time, "yyyy-MM-dd").split("-");
        int month = Integer.parseInt(strDate[1]);
        int day = Integer.parseInt(strDate[2]);
        return FormatUtil.getConstellation(month, day);
    }

}
