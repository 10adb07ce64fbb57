/*
 * Formats, parses and shifts dates in the default time zone and locale. Each format overload turns
 * its input into a Date and ends in formatDateTime(Date, String). Parsing goes through parseDate,
 * which logs and returns null on failure instead of throwing. Day shifts use Calendar, so month
 * and year boundaries roll over, and a new SimpleDateFormat is built on each call rather than kept
 * in a field.
 */
package com.zendenor.mall.base.utils;

import com.apkfuns.logutils.LogUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述: 日期工具类（格式化、解析、日期加减与比较）
 */
public class DateUtils {

    /**
     * 默认的日期时间格式
     */
    public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Assumes 24-hour days, which is why getDaysFromTwoDate rounds its result.
     */
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    /**
     * 当前时间
     */
    public static Date getNow() {
        return new Date();
    }

    /**
     * 一周前的今天
     */
    public static Date getWeekFromNow() {
        // Keeps the clock time, e.g. a call on a Wednesday at 15:00 gives the previous Wednesday
        // at 15:00.
        return getDateBefore(getNow(), 7).getTime();
    }

    /**
     * 当前时间按 format 格式化
     */
    public static String gainCurrentDate(String format) {
        return formatDateTime(getNow(), format);
    }

    /**
     * 今天的开始时间: yyyy-MM-dd 00:00:00
     */
    public static String getCurrentDayBegainTime() {
        // Only the date is formatted; the midnight time is appended as text, giving the
        // DEFAULT_DATE_TIME_FORMAT layout.
        return formatDateTime(getNow(), DATE_FORMAT) + " 00:00:00";
    }

    /**
     * 今天的结束时间: yyyy-MM-dd 23:59:59
     */
    public static String getCurrentDayEndTime() {
        return formatDateTime(getNow(), DATE_FORMAT) + " 23:59:59";
    }

    /**
     * 按默认格式（yyyy-MM-dd HH:mm:ss）格式化毫秒时间；0 或负数（没有时间）返回空串
     */
    public static String formatDateTime(long millis) {
        // Keeps an unset time from showing as the epoch.
        if (millis <= 0) {
            return "";
        }
        return formatDateTime(millis, DEFAULT_DATE_TIME_FORMAT);
    }

    /**
     * There is no zero check here, unlike the one-argument overload; a negative value formats as a
     * date before the epoch.
     */
    public static String formatDateTime(long millis, String format) {
        return formatDateTime(new Date(millis), format);
    }

    public static String formatDateTime(Calendar calendar, String format) {
        return calendar == null ? "" : formatDateTime(calendar.getTime(), format);
    }

    /**
     * 按 format 格式化日期，date 为 null 时返回空串
     */
    public static String formatDateTime(Date date, String format) {
        if (date == null) {
            return "";
        }
        // An invalid pattern throws IllegalArgumentException here, and it is not caught.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 毫秒时间按 format 格式化，null 返回空串
     */
    public static String longToString(Long millis, String format) {
        return millis == null ? "" : formatDateTime(millis.longValue(), format);
    }

    /**
     * 按 format 解析日期，无法解析时返回 null
     */
    public static Date parseDate(String date, String format) {
        if (date == null || format == null) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // Non-lenient parsing rejects values like month 13 or day 32 instead of rolling them
            // into the next month or year.
            sdf.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            // The ParsePosition overload returns null on failure instead of throwing
            // ParseException.
            Date result = sdf.parse(date.trim(), position);
            if (result == null) {
                LogUtils.e("日期解析失败: " + date + " [" + format + "]");
            }
            return result;
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
    }

    /**
     * 当前时间之前 days 天
     */
    public static Calendar getDateBefore(int days) {
        return getDateBefore(getNow(), days);
    }

    /**
     * date 之前 days 天
     */
    public static Calendar getDateBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A negative days value moves forward in time.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar;
    }

    /**
     * date 之后 days 天
     */
    public static Date getDateAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 开始日期不晚于结束日期时返回 true（同一天也返回 true）
     */
    public static boolean compareDate(Date beginDate, Date endDate) {
        if (beginDate == null || endDate == null) {
            return false;
        }
        // Compares instants to the millisecond; equal Dates give true.
        return !beginDate.after(endDate);
    }

    /**
     * 两个日期（yyyy-MM-dd）相差的天数，结束日期早于开始日期时为负数；无法解析时返回 0
     */
    public static int getDaysFromTwoDate(String beginDate, String endDate) {
        // A begin one day before the end gives 1. Across a spring daylight-saving change that gap
        // is 23 hours, about 0.958 days, which still rounds to 1.
        Date begin = parseDate(beginDate, DATE_FORMAT);
        Date end = parseDate(endDate, DATE_FORMAT);
        if (begin == null || end == null) {
            // Unparseable input gives 0, the same as two equal dates.
            return 0;
        }
        // Both are local midnights; rounding absorbs a daylight-saving hour in between.
        return (int) Math.round((end.getTime() - begin.getTime()) / (double) ONE_DAY_MILLIS);
    }

    /**
     * date 是否是今天
     */
    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Year plus day of year identifies the calendar day in the default time zone.
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }
}
