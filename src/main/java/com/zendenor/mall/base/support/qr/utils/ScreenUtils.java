/*
 * Static helpers that return the screen width and height in pixels from the application context's
 * display metrics; the private constructor throws, so no instance is made.
 */
package com.zendenor.mall.base.support.qr.utils;

import com.zendenor.mall.FhtMallApplication;

public class ScreenUtils {
    private ScreenUtils() {/* cannot be instantiated */
        throw new AssertionError();
    }

    public static int getScreenWidth() {
        return FhtMallApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return FhtMallApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }


}
