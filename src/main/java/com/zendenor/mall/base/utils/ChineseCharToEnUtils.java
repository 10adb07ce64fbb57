/*
 * Builds an initials string for search by walking the text one char at a time. ASCII digits and
 * letters are kept, with letters lowercased. CJK ideographs are encoded to GB2312 and matched
 * against a table of zone-position code ranges, and other characters are dropped. A single shared
 * instance holds only constant tables and the charset.
 */
package com.zendenor.mall.base.utils;

import java.nio.charset.Charset;

/**
 * 描述: 汉字转拼音首字母（用于列表的首字母搜索）。
 * <p>
 * GB2312 一级汉字（16-55 区）按拼音排序，按区位码所在区间即可得到首字母；
 * 二级汉字等无法判断的字符原样保留，英文字母转为小写，数字保留，其余字符忽略。
 */
public class ChineseCharToEnUtils {

    private static final ChineseCharToEnUtils INSTANCE = new ChineseCharToEnUtils();

    /**
     * 各首字母在 GB2312 一级汉字中的起始区位码（区号 * 100 + 位号），最后一个为一级汉字的结束位置
     */
    private static final int[] SECTION_STARTS = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558,
            4684, 4925, 5249, 5590};

    /**
     * 与 SECTION_STARTS 的区间一一对应（没有以 i、u、v 开头的拼音）
     */
    private static final char[] SECTION_LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w',
            'x', 'y', 'z'};

    private final Charset gb2312 = Charset.forName("GB2312");

    private ChineseCharToEnUtils() {
    }

    public static ChineseCharToEnUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 取字符串中每个汉字的拼音首字母，如 "北京" 返回 "bj"
     */
    public String getAllFirstLetter(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                sb.append(Character.toLowerCase(c));
            } else if (c >= '\u4e00' && c <= '\u9fa5') {
                char letter = getFirstLetter(c);
                // A letter of 0 keeps the ideograph itself, so the output can mix letters and
                // ideographs.
                sb.append(letter == 0 ? c : letter);
            }
        }
        return sb.toString();
    }

    /**
     * 单个汉字的拼音首字母，无法判断时返回 0
     */
    private char getFirstLetter(char c) {
        // A character GB2312 cannot encode becomes a one-byte replacement and fails the length
        // check.
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return 0;
        }
        // Each byte is offset by 0xA0: bytes 0xB0 0xA1 give area 16 and position 1, so code 1601,
        // the first start, which maps to 'a'.
        int area = (bytes[0] & 0xff) - 0xa0;
        int position = (bytes[1] & 0xff) - 0xa0;
        int code = area * 100 + position;
        if (code < SECTION_STARTS[0] || code >= SECTION_STARTS[SECTION_STARTS.length - 1]) {
            return 0;
        }
        for (int i = 0; i < SECTION_LETTERS.length; i++) {
            // The ranges are half-open: code 1637 belongs to 'b', not 'a'.
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return SECTION_LETTERS[i];
            }
        }
        return 0;
    }
}
