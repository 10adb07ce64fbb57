/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.utils.StringUtils.
 */
package com.lib.funsdk.support.utils;

public class StringUtils {

    /** True for null, empty or blank text. */
    public static boolean isStringNULL(String text) {
        return text == null || text.trim().length() == 0;
    }
}
