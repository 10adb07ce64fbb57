/*
 * Tells whether the running app is debuggable by testing FLAG_DEBUGGABLE in the application info
 * of the app-wide context.
 */
package com.zendenor.mall.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zendenor.mall.FhtMallApplication;

/**
 * 描述: 应用信息工具类
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 是否是可调试（debug）构建，取自应用的 android:debuggable 标记；应用未启动时返回 false
     */
    public static boolean isDebug() {
        Context context = FhtMallApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        // A bitwise test is needed because flags packs many ApplicationInfo bits into one int.
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
