/*
 * Reads and writes app settings in a private SharedPreferences file. It holds a first-start flag,
 * a default login user name, and the login phone number with a password stored after passing
 * through DesUtil.des. Writes use apply(), so they reach disk in the background, but later reads
 * in the same process see them at once.
 */
package com.zendenor.mall.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 描述：SharedPreferences数据存储类<br/>
 */
public class SharedUtils {

    private static final String CONFIG_FILE_NAME = "fht_mall_properties";

    public static boolean getAppIsFirstStartFlag(Context context) {
        // Defaults to false when the flag was never written, so it reads false until
        // putAppIsFirstStartFlag stores a value.
        return context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean("app_is_first_start", false);
    }

    public static void putAppIsFirstStartFlag(Context context, boolean isFirstStart) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("app_is_first_start", isFirstStart);
        editor.apply();
    }

    public static String getDefaultLoginUserName(Context context) {
        return context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                .getString("default_login_user_name", "");
    }

    public static void putDefaultLoginUserName(Context context, String userName) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("default_login_user_name", userName);
        editor.apply();
    }

    public static void putLoginInfo(Context context, String phoneNum, String password) {
        // Returns without writing when either value is empty, leaving any earlier saved login
        // untouched.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(password)) return;
        SharedPreferences sp = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone_num", phoneNum);
        // 1: 加密
        editor.putString("password", DesUtil.des(password, 1));
        editor.apply();
    }

    public static String getLoginPhoneNum(Context context) {
        return context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                .getString("phone_num", "");
    }

    public static String getLoginPassword(Context context) {
        // A stored empty value, whether never set or cleared by resetLoginInfo, returns null
        // rather than "". Any other value goes through DesUtil.des with mode 2.
        String password = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                .getString("password", "");
        // 2: 解密
        return TextUtils.isEmpty(password) ? null : DesUtil.des(password, 2);
    }

    public static void resetLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears only the password, so getLoginPhoneNum still returns the saved number after a
        // reset.
        editor.putString("password", "");
        editor.apply();
    }
}
