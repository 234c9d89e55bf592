/*
 * Converts epoch-millisecond timestamps and durations into formatted strings and calendar
 * comparisons, using the JVM's default time zone and locale through Calendar and SimpleDateFormat.
 * The isSame*, isYesterday and isTimeAfter predicates split two instants into Calendar fields.
 * formatSmart, formatRelative and formatRecent chain those predicates from the most specific check
 * to the least. Duration labels come two ways: toUnit and diffIn divide by fixed unit lengths,
 * while the countdown and time-ago formatters divide the gap to the current clock inline, some
 * with a 372-day year and a 31-day month. Most pattern formatting goes through formatDate via
 * formatWith, or through the two shared instances via format2.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * One instance shared by formatDateTime and any other caller of format2. Its locale is read
     * once, when the class is loaded.
     */
    public static final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Minute-precision, slash-separated counterpart used by formatShort; it is shared the same
     * way.
     */
    public static final SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    /**
     * Converts a millisecond span to whole units by integer division, which truncates toward zero:
     * 90,061,000 ms as HOUR gives 25, and -90,061,000 gives -25. YEAR is a flat 365 days, with
     * leap days ignored. A constant not listed in the switch returns -1 without dividing. A null
     * unit throws NullPointerException from the switch.
     */
    public static long toUnit(long millis, DurationUnit unit) {
        long result;
        switch (unit) {
            case MSEC:
                result = 1L;
                break;
            case SEC:
                result = 1000L;
                break;
            case MIN:
                result = 60000L;
                break;
            case HOUR:
                result = 3600000L;
                break;
            case DAY:
                result = 86400000L;
                break;
            case YEAR:
                // 86400000L makes the product long; 31,536,000,000 would not fit in an int.
                result = 365 * 86400000L;
                break;
            default:
                return -1;
        }
        return millis / result;

    }

    /**
     * A null or empty pattern falls back to a full timestamp with milliseconds. A new formatter
     * with the default locale is built on every call. An invalid pattern throws
     * IllegalArgumentException from the SimpleDateFormat constructor.
     */
    public static String formatDate(String format, Date date) {
        if (FormatUtil.isEmptyOrNull(format)) {
            format = "yyyy-MM-dd HH:mm:ss SSS";
        }
        return new SimpleDateFormat(format).format(date);
    }

    public static String formatShort(long time) {
        return format2(time, shortFormat);
    }

    /**
     * Treats the argument as a count of days. 365 or more is shown in years to one decimal, e.g.
     * 400 → 400/365 ≈ 1.096 → "1.1年". Zero or negative gives the under-one-day label. 1 to 364
     * prints the count with the day suffix.
     */
    public static String formatDuration(long duration) {
        float year = 365.0f;
        if (duration >= year) {
            float t = (float)duration / year;
            if (t > 0) {
                return String.format("%.1f年", t);
            }
            return String.format("%.0f年", t);
        }
        if (duration <= 0) {
            return "不足1天";
        }
        return String.format("%d天", duration);
    }

    /**
     * Same thresholds as formatDuration, but years are rounded to a whole number: 400 → 1.096 →
     * "1年", and 550 → 1.507 → "2年".
     */
    public static String formatDurationRounded(long duration) {
        float year = 365.0f;
        if (duration >= year) {
            return String.format("%.0f年", (float)duration / year);
        }
        if (duration <= 0) {
            return "不足1天";
        }
        return String.format("%d天", duration);
    }

    /**
     * Calendar.set(year, month) replaces only the year and month and keeps today's day, time and
     * milliseconds, so those fields compare equal. month is zero-based as in Calendar.MONTH, so 0
     * means January. Because Calendar is lenient by default, today's 31st set into a 30-day month
     * rolls forward into the following month.
     */
    public static boolean isAtOrAfter(int year, int month) {
        Calendar today = Calendar.getInstance();
        Calendar instance = (Calendar) today.clone();
        instance.set(year, month);
        return today.compareTo(instance) >= 0;
    }

    /**
     * Strict counterpart of isAtOrAfter, built the same way. It is true only when now lies before
     * the same day and time in the given year and zero-based month.
     */
    public static boolean isBefore(int year, int month) {
        Calendar today = Calendar.getInstance();
        Calendar instance = (Calendar) today.clone();
        instance.set(year, month);
        return today.before(instance);
    }

    /**
     * Formats the argument as a duration, not a clock time: with the zone pinned to GMT+0,
     * millisecond n renders as its minutes and seconds, e.g. 125,000 → "02:05". Hours are dropped,
     * so 3,725,000 (1 h 2 min 5 s) also renders "02:05".
     */
    public static String formatMinSec(long timeInMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return dateFormat.format(timeInMillis);
    }


    /**
     * Compares only the time of day of the two instants in the default zone, ignoring their dates,
     * field by field from hour down to millisecond. A start at 22:00 and an end at 08:00 two days
     * later give true, because 22 > 8. Equal times of day return false.
     */
    public static boolean isTimeAfter(long startTimeInMillis, long endTimeInMillis) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(startTimeInMillis));
        int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = startCalendar.get(Calendar.MINUTE);
        int startSecond = startCalendar.get(Calendar.SECOND);
        int startMilli = startCalendar.get(Calendar.MILLISECOND);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date(endTimeInMillis));
        int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        int endMinute = endCalendar.get(Calendar.MINUTE);
        int endSecond = endCalendar.get(Calendar.SECOND);
        int endMilli = endCalendar.get(Calendar.MILLISECOND);

        if (startHour == endHour) {
            if (startMinute == endMinute) {
                if (startSecond == endSecond) {
                    return startMilli > endMilli;
                } else {
                    return startSecond > endSecond;
                }
            } else {
                return startMinute > endMinute;
            }
        } else {
            return startHour > endHour;
        }
    }

    /**
     * True when both instants fall in the same month of the same year in the default time zone.
     * The catch leaves the result false if Calendar throws.
     */
    public static boolean isSameMonth(long startTimeInMillis, long endTimeInMillis) {
        boolean same = false;
        try {
            Date start = new Date(startTimeInMillis);
            Date end = new Date(endTimeInMillis);
            Calendar nowDate = Calendar.getInstance();
            Calendar oldDate = Calendar.getInstance();
            nowDate.setTime(start);
            oldDate.setTime(end);
            int nowMonth = nowDate.get(Calendar.MONTH);
            int oldMonth = oldDate.get(Calendar.MONTH);
            int nowYear = nowDate.get(Calendar.YEAR);
            int oldYear = oldDate.get(Calendar.YEAR);
            if (nowMonth == oldMonth && nowYear == oldYear) {
                same = true;
            }
        } catch (Exception ignore) { }
        return same;
    }

    /**
     * Uses WEEK_OF_MONTH together with month and year, so weeks are numbered within each month.
     * The last days of one month and the first days of the next compare false even when they share
     * a seven-day row. Where a week starts depends on the default locale's first day of week.
     */
    public static boolean isSameWeek(long startTimeInMillis, long endTimeInMillis) {
        boolean same = false;
        try {
            Date start = new Date(startTimeInMillis);
            Date end = new Date(endTimeInMillis);
            Calendar nowDate = Calendar.getInstance();
            Calendar oldDate = Calendar.getInstance();

            nowDate.setTime(start);
            oldDate.setTime(end);

            int nowWeek = nowDate.get(Calendar.WEEK_OF_MONTH);
            int oldWeek = oldDate.get(Calendar.WEEK_OF_MONTH);
            int nowMonth = nowDate.get(Calendar.MONTH);
            int oldMonth = oldDate.get(Calendar.MONTH);
            int nowYear = nowDate.get(Calendar.YEAR);
            int oldYear = oldDate.get(Calendar.YEAR);
            if (nowWeek == oldWeek && nowMonth == oldMonth && nowYear == oldYear) {
                same = true;
            }
        } catch (Exception ignore) { }
        return same;
    }

    /**
     * True when both instants share the calendar year in the default zone.
     */
    public static boolean isSameYear(long startTimeInMillis, long endTimeInMillis) {
        boolean same = false;
        try {
            Date start = new Date(startTimeInMillis);
            Date end = new Date(endTimeInMillis);
            Calendar nowDate = Calendar.getInstance();
            Calendar oldDate = Calendar.getInstance();

            nowDate.setTime(start);
            oldDate.setTime(end);

            int nowYear = nowDate.get(Calendar.YEAR);
            int oldYear = oldDate.get(Calendar.YEAR);

            if (nowYear == oldYear) {
                same = true;
            }
        } catch (Exception ignore) { }

        return same;
    }

    /**
     * Day, month and year must all match; DATE alone would equate the 5th of different months.
     */
    public static boolean isSameDay(long startTimeInMillis, long endTimeInMillis) {
        boolean sameDay = false;
        try {
            Date start = new Date(startTimeInMillis);
            Date end = new Date(endTimeInMillis);
            Calendar nowDate = Calendar.getInstance();
            Calendar oldDate = Calendar.getInstance();
            nowDate.setTime(start);
            oldDate.setTime(end);
            int nowDay = nowDate.get(Calendar.DATE);
            int oldDay = oldDate.get(Calendar.DATE);
            int nowMonth = nowDate.get(Calendar.MONTH);
            int oldMonth = oldDate.get(Calendar.MONTH);
            int nowYear = nowDate.get(Calendar.YEAR);
            int oldYear = oldDate.get(Calendar.YEAR);
            if (nowDay == oldDay && nowMonth == oldMonth && nowYear == oldYear) {
                sameDay = true;
            }
        } catch (Exception ignore) { }
        return sameDay;
    }

    /**
     * Steps start back one day with Calendar.add, which rolls the month and year as needed, then
     * compares it with end. With start on the 1st of a month, an end on the last day of the
     * previous month matches. start is the later instant, as formatRecent passes (now,
     * createTime).
     */
    public static boolean isYesterday(long startTimeInMillis, long endTimeInMillis) {
        boolean yesterday = false;
        try {
            Date start = new Date(startTimeInMillis);
            Date end = new Date(endTimeInMillis);
            Calendar nowDate = Calendar.getInstance();
            Calendar oldDate = Calendar.getInstance();
            nowDate.setTime(start);
            oldDate.setTime(end);
            nowDate.add(Calendar.DATE, -1);
            int nowDay = nowDate.get(Calendar.DATE);
            int oldDay = oldDate.get(Calendar.DATE);
            int nowMonth = nowDate.get(Calendar.MONTH);
            int oldMonth = oldDate.get(Calendar.MONTH);
            int nowYear = nowDate.get(Calendar.YEAR);
            int oldYear = oldDate.get(Calendar.YEAR);
            if (nowDay == oldDay && nowMonth == oldMonth && nowYear == oldYear) {
                yesterday = true;
            }
        } catch (Exception ignore) { }
        return yesterday;
    }

    public static Date toDate(long t) {
        return new Date(t);
    }

    /**
     * Formats with the caller's instance directly, so the shared fields above are used as they
     * are.
     */
    public static String format2(long t, SimpleDateFormat pattern) {
        return pattern.format(toDate(t));
    }

    public static String formatDateTime(long t) {
        return format2(t, fullFormat);
    }

    /**
     * Picks coarser formats as the instant moves away from now. It shows time only on the same
     * day, weekday name plus time within the same WEEK_OF_MONTH week, and otherwise the date.
     * Weekday names follow the default locale, since formatDate passes none.
     */
    public static String formatSmart(long millis) {
        long now = new Date().getTime();
        if (isSameDay(now, millis)) {
            return formatWith(millis, "HH:mm");
        }
        if (isSameWeek(now, millis)) {
            return formatWith(millis, "EEEE HH:mm");
        }
        return formatWith(millis, "yyyy-MM-dd");
    }

    public static String formatWith(long t, String pattern) {
        return formatDate(pattern, toDate(t));
    }

    /**
     * Any instant less than 3 minutes before now gives 刚刚, and so does any future instant, because
     * diff is then negative. The same calendar day shows HH:mm. Within the same month, the
     * whole-day count gets one added when the instant's time of day is later than now's, which
     * turns elapsed time into a calendar-day difference. Example: created 22:00 on the 3rd, now
     * 08:00 on the 5th, diff 34 h → 1, and 22:00 after 08:00 adds 1 → "2天前". Older instants all
     * get the fixed one-month label.
     */
    public static String formatRelative(long timeInMillis) {
        long now = new Date().getTime();
        long diff = now - toDate(timeInMillis).getTime();
        if (diff < 3 * 60 * 1000L) {
            return "刚刚";
        }
        if (isSameDay(now, timeInMillis)) {
            return formatWith(timeInMillis, "HH:mm");
        }
        if (isSameMonth(now, timeInMillis)) {
            return ((int) (diff / (24 * 60 * 60 * 1000) + (isTimeAfter(timeInMillis, now) ? 1 : 0))) + "天前";
        }
        return "1个月前";
    }

    /**
     * Absolute size of start minus end in the unit. Argument order does not matter, because toUnit
     * truncates toward zero the same way for both signs. Both Longs are unboxed, so a null throws
     * NullPointerException.
     */
    public static long diffIn(Long start, Long end, DurationUnit unit) {
        return Math.abs(toUnit(start - end, unit));
    }

    /**
     * Picks the largest of day, hour and minute whose truncated count is at least 1. A 90-minute
     * gap gives 0 days, then 1 hour → "1小时". Gaps under a second give "0秒".
     */
    public static String formatDiffShort(Long start, Long end){
        long days = diffIn(start, end, DurationUnit.DAY);
        if (days >= 1) {
            return days + "天";
        }
        long hours = diffIn(start, end, DurationUnit.HOUR);
        if (hours >= 1) {
            return hours + "小时";
        }
        long min = diffIn(start, end, DurationUnit.MIN);
        if (min >= 1) {
            return min + "分钟";
        }
        long sec = diffIn(start, end, DurationUnit.SEC);
        return sec + "秒";
    }

    /**
     * Same cascade as formatDiffShort, with a 365-day year step first: 400 days → "1年", and 364
     * days → "364天".
     */
    public static String formatDiffLong(Long start, Long end){
        long year = diffIn(start, end, DurationUnit.YEAR);
        if ( year >= 1 ) {
            return year + "年";
        }
        // days
        long days = diffIn(start, end, DurationUnit.DAY);
        if ( days >= 1 ) {
            return days + "天";
        }
        // hours
        long hours = diffIn(start, end, DurationUnit.HOUR);
        if ( hours >= 1 ) {
            return hours +  "小时";
        }
        // minutes
        long min = diffIn(start, end, DurationUnit.MIN);
        if ( min >= 1 ) {
            return min + "分钟";
        }
        // seconds
        long seconds = diffIn(start, end, DurationUnit.SEC);
        return seconds + "秒";
    }

    /**
     * Time left until a future instant, measured against the current clock. Over a day it shows
     * whole days, plus one when the leftover exceeds 23 hours: 47.5 h → 1 day with 23.5 h over →
     * "2天". Between one hour and one day it shows truncated hours. An hour or less, including past
     * instants, returns "0 " with a trailing space.
     */
    public static String formatCountdown(long others) {
        Date othersDate = toDate(others);
        if (othersDate == null) {
            return null;
        }

        long diff = othersDate.getTime() - new Date().getTime();
        // The products are int arithmetic; 86,400,000 is below Integer.MAX_VALUE, so they widen to
        // long without overflow.
        long divDay = (24 * 60 * 60 * 1000), divHour = 60 * 60 * 1000;
        if (diff > divDay) {
            long days = diff / divDay;
            long hours = diff % divDay;
            String dStr = "";
            if (hours > 23 * divHour) {
                days += 1;
            }
            dStr = days + "天";
            return dStr;
        }

        if (diff > divHour) {
            return (diff / divHour) + "小时";
        }

        return "0 ";
    }

    /**
     * Label for a creation time, checked from most recent. Under 3 minutes ago, or in the future,
     * gives 刚刚. The same calendar day shows HH:mm. The calendar day before today gives the
     * yesterday label, the current year gives MM-dd, and anything older gives the full date. The
     * elapsed check comes first, so 23:59 yesterday seen at 00:01 today still shows 刚刚.
     */
    public static String formatRecent(long createTime) {
        Date createDate = toDate(createTime);
        if (createDate == null) {
            return null;
        }
        long now = new Date().getTime();
        long diff = now - createDate.getTime();
        if (diff < 3 * 60 * 1000L) {
            return "刚刚";
        }
        if (isSameDay(now, createTime)) {
            return formatWith(createTime, "HH:mm");
        }
        if (isYesterday(now, createTime)) {
            return "昨日";
        }

        if (isSameYear(now, createTime)) {
            return formatWith(createTime, "MM-dd");
        }
        return formatWith(createTime, "yyyy-MM-dd");
    }

    /**
     * Uses elapsed time only, not calendar boundaries. Under an hour gives 刚刚, and under 24 h
     * gives truncated hours (90 min → 1). Under 372 days gives month and day, and beyond that only
     * the year.
     */
    public static String formatRecentShort(long createTime) {
        Date createDate = toDate(createTime);
        if (createDate == null) {
            return null;
        }

        long now = new Date().getTime();
        long diff = now - createDate.getTime();
        if (diff < 60 * 60 * 1000L) {
            // 1小时内
            return "刚刚";
        }

        long oneDay = 1000L * 60 * 60 * 24;
        if (diff < oneDay) {
            // 1天内
            return (diff / (60 * 60 * 1000)) + "小时前";
        }

        // 372 days, not 365, so a 370-day gap still shows MM-dd.
        long oneYear = 372L * 24 * 60 * 60 * 1000;

        if (diff < oneYear) {
            // 1年内
            return formatWith(createTime, "MM-dd");
        }

        return formatWith(createTime, "yyyy");
    }

    /**
     * Elapsed-time label with fixed unit lengths, largest first: years of 372 days, months of 31
     * days, then days, hours and minutes. Each test is strict, so exactly 31 days falls to "31天前",
     * while 40 days gives 40/31 → "1个月前". Up to one minute, and any future time, gives 刚刚.
     */
    public static String formatTimeAgo(long createTime) {
        Date createDate = toDate(createTime);
        if (createDate == null) {
            return null;
        }

        long now = new Date().getTime();
        long diff = now - createDate.getTime();

        long oneYear = 372L * 24 * 60 * 60 * 1000;

        if (diff > oneYear) {
            return (diff / oneYear) + "年前";
        }

        long oneMonth = 31L * 24 * 60 * 60 * 1000;

        if (diff > oneMonth) {
            return (diff / oneMonth) + "个月前";
        }

        long oneDay = 1000L * 60 * 60 * 24;



        if (diff > oneDay) {
            return (diff / oneDay) + "天前";
        }

        if (diff > 60 * 60 * 1000L) {
            return (diff / (60 * 60 * 1000)) + "个小时前";
        }

        if (diff > 60 * 1000L) {
            return (diff / (60 * 1000)) + "分钟前";
        }

        return "刚刚";
    }

    /**
     * Countdown like formatCountdown, but it continues below an hour. Above 24 h it shows days,
     * rounded up past a 23 h leftover, and above an hour it shows hours. Above a minute it shows
     * minutes (90 s → "1分钟"). A minute or less, or a time already past, gives 小于1分钟.
     */
    public static String formatRemaining(long remTime) {
        Date remDate = toDate(remTime);
        if (remDate == null) {
            return null;
        }

        long now = new Date().getTime();
        long diff = remDate.getTime() - now;

        long divDay = (24 * 60 * 60 * 1000), divHour = 60 * 60 * 1000;
        if (diff > divDay) {
            long days = diff / divDay;
            long hours = diff % divDay;
            String dStr = "";
            if (hours > 23 * divHour) {
                days += 1;
            }
            dStr = days + "天";
            return dStr;
        }

        if (diff > 60 * 60 * 1000L) {
            long hours = diff / divHour;
            long mins = diff % divHour;
            String hStr = "";
            if (mins > 23 * 60 * 1000L) {
                // more than 23 minutes past the full hour is shown as one day
                return "1天";
            }
            hStr = hours + "小时";
            return hStr;
        }

        if (diff > 60 * 1000L) {
            return (diff / (60 * 1000)) + "分钟";
        }

        return "小于1分钟";
    }

    /**
     * formatRemaining with one extra first step: gaps over 372 days show whole 372-day years, e.g.
     * 800 days → "2年". A gap of exactly 365 days stays in the day branch as "365天".
     */
    public static String formatRemainingYears(long remTime) {
        Date remDate = toDate(remTime);
        if (remDate == null) {
            return null;
        }

        long now = new Date().getTime();
        long diff = remDate.getTime() - now;

        long divYear = (372L * 24 * 60 * 60 * 1000);

        if (diff > divYear) {
            // years
            return (diff / divYear) + "年";
        }

        long divDay = (24 * 60 * 60 * 1000), divHour = 60 * 60 * 1000;
        if (diff > divDay) {
            long days = diff / divDay;
            long hours = diff % divDay;
            String dStr = "";
            if (hours > 23 * divHour) {
                days += 1;
            }
            dStr = days + "天";
            return dStr;
        }

        if (diff > 60 * 60 * 1000L) {
            long hours = diff / divHour;
            long mins = diff % divHour;
            String hStr = "";
            if (mins > 23 * 60 * 1000L) {
                // more than 23 minutes past the full hour is shown as one day
                return "1天";
            }
            hStr = hours + "小时";
            return hStr;
        }

        if (diff > 60 * 1000L) {
            return (diff / (60 * 1000)) + "分钟";
        }

        return "小于1分钟";
    }

}
