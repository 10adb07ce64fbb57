/*
 * Checks resident ID numbers by length after trimming and uppercasing. 18-character numbers need
 * 17 digits, a listed province code, a real birth date and a matching check character.
 * 15-character numbers need all digits, a province code and a valid birth date with the year read
 * as 19yy. replaceStr separately masks a number's middle for display.
 */
package com.zendenor.mall.base.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述: 居民身份证号码校验（GB 11643）。
 * <li> 18 位：前 17 位数字 + 校验码（0-9 或 X），出生日期 yyyyMMdd，校验码按加权和计算
 * <li> 15 位（旧号码）：全部数字，出生日期 yyMMdd（19yy 年）
 * <li> 前两位为有效的省级行政区划代码
 */
public class IdCardValidator {

    /**
     * 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和除以 11 的余数 0-10 对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 省级行政区划代码
     */
    private static final int[] PROVINCE_CODES = {
            11, 12, 13, 14, 15,
            21, 22, 23,
            31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46,
            50, 51, 52, 53, 54,
            61, 62, 63, 64, 65,
            71, 81, 82};

    private IdCardValidator() {
    }

    /**
     * 校验身份证号码（15 位或 18 位）
     */
    public static boolean isValidatedIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // Uppercasing lets a lowercase x check character match 'X' in CHECK_CODES.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() == 18) {
            return isValid18(id);
        }
        if (id.length() == 15) {
            return isValid15(id);
        }
        return false;
    }

    /**
     * 身份证号码只显示前 6 位和后 4 位，中间用 * 代替；长度不足时原样返回
     */
    public static String replaceStr(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        String id = idCard.trim();
        // Keeping 6 plus 4 characters would leave nothing to mask at 10 characters or fewer.
        if (id.length() <= 10) {
            return id;
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 6));
        // An 18-character number keeps 6, gets 8 asterisks and keeps the last 4.
        for (int i = 6; i < id.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(id.substring(id.length() - 4));
        return sb.toString();
    }

    private static boolean isValid18(String id) {
        // Only the first 17 characters must be digits; the last is compared with CHECK_CODES, so
        // anything but 0-9 or X fails there.
        String body = id.substring(0, 17);
        if (!isDigits(body) || !isProvinceCode(id)) {
            return false;
        }
        // Characters 7 to 14 hold the birth date.
        if (!isBirthday(id.substring(6, 14), "yyyyMMdd")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 189 leaves 189 % 11 = 2, so the check character must be
        // 'X'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isValid15(String id) {
        if (!isDigits(id) || !isProvinceCode(id)) {
            return false;
        }
        return isBirthday("19" + id.substring(6, 12), "yyyyMMdd");
    }

    private static boolean isDigits(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    private static boolean isProvinceCode(String id) {
        // Runs only after the digit check, so the code is in 0..99.
        int code = (id.charAt(0) - '0') * 10 + (id.charAt(1) - '0');
        for (int provinceCode : PROVINCE_CODES) {
            if (provinceCode == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * 出生日期必须是真实存在的日期，且不晚于今天、不早于 1900 年
     */
    private static boolean isBirthday(String birthday, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ROOT);
        sdf.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = sdf.parse(birthday, position);
        // The index check rejects text left over after a parsed date, which this parse overload
        // would otherwise ignore.
        if (date == null || position.getIndex() != birthday.length()) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Today's date parses to its midnight, which is not after now, so a birth date of today
        // passes.
        return calendar.get(Calendar.YEAR) >= 1900 && !date.after(new Date());
    }
}
