/*
 * Provides shared date formatters for several fixed patterns, all built once with the default
 * locale and handed out through getters, plus helpers built on them. checkDay parses two strings
 * and tests whether their gap is under a number of days. formatTime rewrites a timestamp into the
 * dash pattern. getTimeBySecond renders a second count as a day/hour/minute/second string. The two
 * getTimeSecond methods turn a date, or its dash-pattern text, into seconds since the start of
 * that day.
 */
package com.zendenor.mall.model.bdonline.mina.fhtutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	 private static SimpleDateFormat sdf_FHT_DMYHMS= new SimpleDateFormat("ddMMyyHHmmss",Locale.getDefault());
	 private static SimpleDateFormat sdf_FHT_YMDHMS= new SimpleDateFormat("yyMMddHHmmss",Locale.getDefault());
	 private static SimpleDateFormat sdf_File_YMDHMS= new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());

    private static SimpleDateFormat sdf_HM= new SimpleDateFormat("HH:mm",Locale.getDefault());

    private static SimpleDateFormat sdf_HMS= new SimpleDateFormat("HH:mm:ss",Locale.getDefault());

    private static SimpleDateFormat sdf_YMD= new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

    private static SimpleDateFormat sdf_YMDHM= new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());

    private static SimpleDateFormat sdf_YMDHMS= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());

    private static SimpleDateFormat sdf_YMDHMS_= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",Locale.getDefault());

    /**
     * 比较两个日期是否相差在天数之内
     *
     * @param SimpleDateFormat simpleDateFormat	格式
     * @param String     sDate			第一个日期 注意：第一个日期得比第二个日期小
     * @param String     eDate			第二个日期 注意：第二个日期得比第一个日期大
     * @param int              days		天数
     *
     * @return boolean          如果第一个日期到第二个日期小于这个天数为 true 否则为false
     */
    public static boolean checkDay(SimpleDateFormat simpleDateFormat, String sDate, String eDate, int days) {
        // Parses both strings and compares their millisecond gap with days times 86400000,
        // strictly. For example, strings exactly two days apart give 172800000, so days 2 returns
        // false and days 3 returns true. A negative gap, when sDate is later, is always below a
        // non-negative limit and returns true. Any parse failure returns false.
        try {
            Date date1 = simpleDateFormat.parse(sDate);
            Date date2 = simpleDateFormat.parse(eDate);
            System.out.println(date1);
            System.out.println(date2);
            Long l1 = date1.getTime();
            Long l2 = date2.getTime();
            System.out.println(l1 + "--->" + l2);

            Long l3 = l2 - l1;
            Long l4 = days * 24 * 60 * 60 * 1000L;
            System.out.println(l3 + "--->" + l4);
            if (l3 < l4)
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 比较两个日期是否相差在天数之内
     *
     * @param String     sDate			第一个日期 注意：第一个日期得比第二个日期小
     * @param String     eDate			第二个日期 注意：第二个日期得比第一个日期大
     * @param int              days		天数
     *
     * @return boolean          如果第一个日期到第二个日期小于这个天数为 true 否则为false
     */
    public static boolean checkDay(String sDate, String eDate, int days) {
        // Uses the yyyy-MM-dd formatter, so the compared instants fall at the start of each day.
        return checkDay(sdf_YMD, sDate, eDate, days);
    }

    /**
     * Tries the slash pattern first, then the dash pattern, and returns the text in the dash
     * pattern; if neither parses, the input is returned unchanged.
     */
    public static String formatTime(String value){
        SimpleDateFormat format = getSDF_YMDHMS_();
        SimpleDateFormat format1 = getSDF_YMDHMS();
        String result;
        try {
            result = format1.format(format.parse(value));
        } catch (ParseException e) {
            try {
                // Parsing and then reformatting dash input pads every field to its full width.
                // DateFormat.parse only needs a matching prefix, so trailing text is dropped.
                result = format1.format(format1.parse(value));
            } catch (ParseException ee) {
                result = value;
            }
        }
        return result;
    }

    /**
     * Each getter returns the shared static instance itself, so changing its pattern or time zone
     * affects every other user of it.
     */
    public static SimpleDateFormat getSDF_Fht_DMYHMS() {
        return sdf_FHT_DMYHMS;
    }

    public static SimpleDateFormat getSdf_FHT_YMDHMS() {
        return sdf_FHT_YMDHMS;
    }

    public static SimpleDateFormat getSDF_File_YMDHMS() {
        return sdf_File_YMDHMS;
    }

    public static SimpleDateFormat getSDF_HM() {
        return sdf_HM;
    }

    public static SimpleDateFormat getSDF_HMS() {
        return sdf_HMS;
    }

    public static SimpleDateFormat getSDF_YMD() {
        return sdf_YMD;
    }

    public static SimpleDateFormat getSDF_YMDHM() {
        return sdf_YMDHM;
    }

    public static SimpleDateFormat getSDF_YMDHMS() {
        return sdf_YMDHMS;
    }

    public static SimpleDateFormat getSDF_YMDHMS_() {
        return sdf_YMDHMS_;
    }

    /**
     * 计算多少秒的日期 用于通知界面显示使用
     */
    public static String getTimeBySecond(int seconds)
    {
        // Zero is handled first because the loop would append nothing for it.
        if (seconds == 0)
        {
            return "0秒";
        }
        StringBuilder builder = new StringBuilder();
        int[] unitSeconds = {86400 , 3600 , 60 , 1 };
        String[] unitNames = { "天" , "时" , "分" , "秒" };
        // Takes units greedily from largest to smallest and skips any whose count is zero. For
        // example, 3725 gives 1时, leaving 125; then 2分, leaving 5; then 5秒, so the result is
        // "1时2分5秒". For 86460 the result is "1天1分".
        for (int i = 0; i < unitSeconds.length; ++i)
        {
            // 秒数除以某个被除数
            int count = seconds / unitSeconds[i];
            // 秒数除以某个被除数取模
            int countMod = seconds % unitSeconds[i];
            if (count > 0)
            {
                // 在秒数除以某个被除数的整数结果上拼上单位
                builder.append(seconds / unitSeconds[i] + unitNames[i]);
                // 将秒数除以某个被除数的余数作为秒数
                if (countMod == 0)
                    break;
                seconds = seconds % unitSeconds[i];
            }
        }
        return builder.toString();
    }

    /**
     * 根据日期 计算这一天的Time秒
     */
    public static Long getTimeSecondByDate(Date date)
    {
        // Goes through the yyyy-MM-dd HH:mm:ss text, so the seconds are counted in that
        // formatter's time zone.
        return getTimeSecondByDateString(sdf_YMDHMS.format(date));
    }

    /**
     * 根据日期 计算这一天的Time秒
     * @param str yyyy-MM-dd HH:mm:ss
     */
    public static Long getTimeSecondByDateString(String str)
    {
        Long timeSecond = 0L;
        // Needs a space-separated time part, otherwise the result is 0. Only the second
        // space-separated piece is read.
        String s[] = str.split(" ");
        if (s.length < 2){
            return 0L;
        }
        String time = s[1];
        String ts[] = time.split(":");
        // For example, "08:30:15" gives 8*3600 + 30*60 + 15 = 30615. Fields past the third are
        // ignored. A non-numeric field makes Long.valueOf throw NumberFormatException.
        if (ts.length >= 3){
            //时分秒
            timeSecond = timeSecond + Long.valueOf(ts[0]) * 60 * 60 + Long.valueOf(ts[1]) * 60 + Long.valueOf(ts[2]);
        } else {
            // With only hours and minutes, or only hours, the missing fields count as zero.
            if (ts.length >= 2){
                //时分
                timeSecond = timeSecond + Long.valueOf(ts[0]) * 60 * 60 + Long.valueOf(ts[1]) * 60;
            } else if (ts.length >= 1) {
                //时
                timeSecond = timeSecond + Long.valueOf(ts[0]) * 60 * 60;
            }
        }
        return timeSecond;
    }

}
