/*
 * Static pass-throughs to FhtLoginHelper's login check and token; getFhtAndroidToken returns null
 * for an empty token.
 */
package com.zendenor.mall.base.helper;

/**
 * 商城帮助类
 */
public class WebLoginHelper {

    public static boolean isFhtUserLogin() {
        return FhtLoginHelper.INSTANCE.isFhtUserLogin();
    }

    public static String getFhtAndroidToken() {
        return FhtLoginHelper.INSTANCE.getToken();
    }
}
