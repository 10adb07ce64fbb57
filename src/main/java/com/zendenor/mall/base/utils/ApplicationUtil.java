/*
 * Opens the system settings screen that shows this app's own details.
 */
package com.zendenor.mall.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.apkfuns.logutils.LogUtils;

/**
 * 描述: 系统设置相关跳转
 */
public class ApplicationUtil {

    private ApplicationUtil() {
    }

    /**
     * 打开本应用的系统详情页（用户在这里手动授予权限）
     */
    public static void jumpToApplicationDetail(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings action needs a package: URI; its scheme-specific part is this app's package
        // name.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("无法打开应用详情页: " + e.toString());
        }
    }
}
