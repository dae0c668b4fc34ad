/*
 * Day and week boundaries, zone offsets and text formatting for times held as millisecond
 * timestamps, Calendars or XCTime values. Plain boundaries and formats use the device's default
 * zone, while methods taking an offset build a fixed-offset zone, so the text shows the time as
 * recorded there. Formatters are made per call with Locale.US, so digits do not follow the user's
 * locale.
 */
package hik.business.os.HikcentralMobile.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.common.os.xcfoundation.XCTime;

/**
 * 时间的计算、格式化和与XCTime（毫秒时间戳 + 时区偏移毫秒）的转换。
 */
public class TimeUtil {

    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_DISPLAY = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_DATE = "yyyy-MM-dd";

    private TimeUtil() {
    }

    // ---------------------------------------------------------------- day boundaries

    public static Calendar getDayStart(long time) {
        // Uses the default zone, so the result is the start of the local day containing time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar getDayEnd(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Last millisecond of the same local day, so a range from getDayStart to this is inclusive
        // at both ends.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    public static Calendar getTodayStart() {
        return getDayStart(System.currentTimeMillis());
    }

    public static Calendar getTodayEnd() {
        return getDayEnd(System.currentTimeMillis());
    }

    public static Calendar getStartOfToday() {
        return getTodayStart();
    }

    public static Calendar getEndOfToday() {
        return getTodayEnd();
    }

    /**
     * 所在周第一天（按当前地区的一周起始日）的开始
     */
    public static Calendar getWeekStart(long time) {
        Calendar calendar = getDayStart(time);
        // Setting DAY_OF_WEEK can move the date forward, and if the result is after time, one week
        // is taken off so the returned start is never later than time.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        if (calendar.getTimeInMillis() > time) {
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
        }
        return calendar;
    }

    public static Calendar addDays(Calendar calendar, int days) {
        // Works on a clone, so the caller's Calendar stays unchanged.
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }

    public static Calendar minusDays(Calendar calendar, int days) {
        return addDays(calendar, -days);
    }

    public static Calendar toCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule, so 1900 is not leap because it is divisible by 100 but not 400, while
        // 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * XCTime的时间戳已是毫秒
     */
    public static long toMillis(long timeStamp) {
        return timeStamp;
    }

    // ---------------------------------------------------------------- time zones and XCTime

    /**
     * 本地时区在该时刻的偏移（含夏令时），毫秒
     */
    public static long getGmtOffset(long time) {
        // getOffset includes daylight saving at that instant, so two timestamps in one zone can
        // give different offsets.
        return TimeZone.getDefault().getOffset(time);
    }

    public static long getOffsetAt(long time) {
        return getGmtOffset(time);
    }

    public static XCTime toLocalTime(XCTime time) {
        // Keeps the instant and swaps in the device's offset at that instant, so formatting shows
        // local time.
        return new XCTime(time.timeStamp, getGmtOffset(time.timeStamp));
    }

    public static XCTime toXCTime(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        // The offset comes from the calendar's own zone at its instant, not necessarily the
        // device's zone.
        return new XCTime(time, calendar.getTimeZone().getOffset(time));
    }

    public static XCTime fromCalendar(Calendar calendar) {
        return toXCTime(calendar);
    }

    /**
     * 按给定偏移解析 yyyy-MM-dd HH:mm:ss
     */
    public static XCTime parseTime(String text, long offset) {
        SimpleDateFormat format = formatAt(PATTERN_DATE_TIME, offset);
        try {
            // The text is read as wall time at that offset, and a parse failure yields timestamp 0
            // with the given offset rather than an exception.
            return new XCTime(format.parse(text).getTime(), offset);
        } catch (ParseException e) {
            return new XCTime(0, offset);
        }
    }

    /**
     * 从 yyyy-MM-dd HH:mm:ss 取出一项：1 年，2 月（1-12），6 日，10 时（0-23），12 分，13 秒
     */
    public static int getTimeField(String text, int field) {
        // Indexed by field, so the month, field 2, is characters 5 to 6. Fields of length 0, such
        // as 3, make parseInt throw NumberFormatException, and fields above 13 are out of range.
        int[] start = {0, 0, 5, 0, 0, 0, 8, 0, 0, 0, 11, 0, 14, 17};
        int[] length = {0, 4, 2, 0, 0, 0, 2, 0, 0, 0, 2, 0, 2, 2};
        return Integer.parseInt(text.substring(start[field], start[field] + length[field]));
    }

    /**
     * 时区偏移的文字，如 (UTC+08:00)
     */
    public static String formatOffset(long offset) {
        // For example, 19800000 ms is 330 minutes, giving (UTC+05:30), -18000000 gives (UTC-05:00)
        // and 0 gives (UTC+00:00), with seconds dropped.
        long minutes = Math.abs(offset) / 60000;
        return String.format(Locale.US, "(UTC%s%02d:%02d)", offset < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    public static String dateTimeToMillis(String dateTime) {
        try {
            // Parsed in the default zone, and the result is the millisecond count as text, or "0"
            // when the text does not match.
            return String.valueOf(new SimpleDateFormat(PATTERN_DATE_TIME, Locale.US).parse(dateTime).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }

    // ---------------------------------------------------------------- formatting

    private static SimpleDateFormat formatAt(String pattern, long offset) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // A fixed raw offset has no daylight saving, so the offset applies exactly as given.
        format.setTimeZone(new SimpleTimeZone((int) offset, ""));
        return format;
    }

    private static String format(String pattern, long time) {
        // A new formatter each call, since SimpleDateFormat is not safe to share between threads.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static String formatTime(long time) {
        return format(PATTERN_DATE_TIME, time);
    }

    public static String formatTime(Calendar calendar) {
        return formatTime(calendar.getTimeInMillis());
    }

    public static String formatDateTime(long time) {
        return format(PATTERN_DATE_TIME, time);
    }

    public static String formatDisplayTime(long time) {
        return format(PATTERN_DISPLAY, time);
    }

    public static String formatPickerTime(long time) {
        return format(PATTERN_DATE, time);
    }

    public static String formatDate(Calendar calendar) {
        return format(PATTERN_DATE, calendar.getTimeInMillis());
    }

    public static String format(long time) {
        return formatTime(time);
    }

    /**
     * 时间戳在给定时区偏移下的时间
     */
    public static String formatTime(long timeStamp, long offset) {
        // Shows the wall time at that offset, so an offset of 3600000 shows one hour ahead of UTC.
        return formatAt(PATTERN_DATE_TIME, offset).format(new Date(timeStamp));
    }

    public static String formatWithOffset(long timeStamp, long offset) {
        return formatTime(timeStamp, offset) + formatOffset(offset);
    }

    /**
     * 按时间显示方式：设备时间用记录的时区偏移（设置打开时带上偏移），客户端时间用本地时区
     */
    public static String formatTime(long timeStamp, long offset, int displayMode) {
        // DEVICE mode shows the time at the recorded offset and adds the label only when
        // AppSettings has it enabled, while any other mode ignores offset and uses the device
        // zone.
        if (displayMode == REQUEST_TIME_TYPE.DEVICE.getValue()) {
            return AppSettings.getInstance().isTimeOffsetEnabled()
                    ? formatWithOffset(timeStamp, offset) : formatTime(timeStamp, offset);
        }
        return formatTime(timeStamp);
    }

    public static String format(long timeStamp, long offset, int displayMode) {
        return formatTime(timeStamp, offset, displayMode);
    }

    public static String formatTimeRange(long start, long end) {
        return formatTime(start) + " - " + formatTime(end);
    }

}
