/*
 * Static input checks; every boolean check returns false for null or empty text before any pattern
 * runs. Mobile, name and plate checks trim first, while the letter, user-name and password checks
 * match the text as given. Patterns are compiled once into shared static fields, and the date
 * check builds its own formatter on each call.
 */
package com.zendenor.mall.base.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 描述: 输入校验（手机号、姓名、车牌、日期、账号密码）
 */
public class ValidationUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 中文姓名：2-20 个汉字，少数民族姓名可用间隔号分隔
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");

    /**
     * 英文姓名：字母，单词之间可用空格、点、撇号或连字符
     */
    private static final Pattern ENGLISH_NAME = Pattern.compile("^[A-Za-z]+([ .'-][A-Za-z]+)*$");

    /**
     * Spliced into the character class of both plate patterns, so each character here is one
     * allowed first character of a plate.
     */
    private static final String PLATE_PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";

    /**
     * 普通车牌：省份简称 + 发牌机关字母 + 5 位字母数字（最后一位可为挂、学、警、港、澳）
     */
    private static final Pattern CAR_NUM = Pattern.compile(
            "^[" + PLATE_PROVINCES + "][A-Z][A-Z0-9]{4}[A-Z0-9挂学警港澳]$");

    /**
     * 新能源车牌：省份简称 + 发牌机关字母 + 6 位（D/F 开头或结尾）
     */
    private static final Pattern CAR_NUM_NEW_ENERGY = Pattern.compile(
            "^[" + PLATE_PROVINCES + "][A-Z](([DF][A-Z0-9][0-9]{4})|([0-9]{5}[DF]))$");

    private static final Pattern LETTER = Pattern.compile("^[A-Za-z]+$");

    /**
     * 摄像头账号用户名：4-20 位字母、数字或下划线
     */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9_]{4,20}$");

    /**
     * 密码：6-20 位，不含空白字符
     */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");

    private static final int CHINESE_NAME_MAX_LENGTH = 20;

    private static final int ENGLISH_NAME_MAX_LENGTH = 40;

    private ValidationUtils() {
    }

    /**
     * 校验手机号
     */
    public static boolean validateMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 手机号中间四位隐藏，如 138****8000；不是 11 位时原样返回
     */
    public static String validateMobileReplace(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        String phone = mobile.trim();
        // Only the length is checked, not the digits, so any 11-character string is masked.
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 校验姓名：中文姓名 2-20 字，或英文姓名 2-40 个字符
     */
    public static boolean isLegalName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String value = name.trim();
        // Length counts separators such as dots, spaces, apostrophes and hyphens, not just
        // letters.
        int length = value.length();
        if (CHINESE_NAME.matcher(value).matches()) {
            return length >= 2 && length <= CHINESE_NAME_MAX_LENGTH;
        }
        // Text mixing Chinese characters and Latin letters fails both patterns.
        return ENGLISH_NAME.matcher(value).matches() && length >= 2 && length <= ENGLISH_NAME_MAX_LENGTH;
    }

    /**
     * 是否全部是英文字母
     */
    public static boolean isLetter(String str) {
        return !TextUtils.isEmpty(str) && LETTER.matcher(str).matches();
    }

    /**
     * 是否是有效的日期（yyyy-MM-dd）
     */
    public static boolean isValidDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        // SimpleDateFormat is not thread-safe, so a fresh instance per call keeps this method
        // usable from any thread.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Strict mode rejects month 13 or day 32 instead of rolling them into the next month or
        // year.
        sdf.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date result = sdf.parse(date, position);
        // Parsing stops where the pattern ends, so the index check rejects input with characters
        // left after the day.
        return result != null && position.getIndex() == date.length();
    }

    /**
     * 校验车牌号（普通车牌与新能源车牌，字母不区分大小写）
     */
    public static boolean validateCarNum(String carNum) {
        if (TextUtils.isEmpty(carNum)) {
            return false;
        }
        // Locale.ROOT keeps upper-casing independent of the device language.
        String value = carNum.trim().toUpperCase(Locale.ROOT);
        // Ordinary plates have seven characters and new-energy plates eight; "京AD12345" matches
        // the first new-energy branch and "京A12345D" the second.
        return CAR_NUM.matcher(value).matches() || CAR_NUM_NEW_ENERGY.matcher(value).matches();
    }

    /**
     * 校验用户名：4-20 位字母、数字或下划线
     */
    public static boolean validateUserName(String userName) {
        return !TextUtils.isEmpty(userName) && USER_NAME.matcher(userName).matches();
    }

    /**
     * 校验密码：6-20 位，不含空白字符
     */
    public static boolean validatePwd(String pwd) {
        // No trim here: a leading or trailing space fails \S, so such a password is rejected.
        return !TextUtils.isEmpty(pwd) && PASSWORD.matcher(pwd).matches();
    }
}
