/*
 * Opens a URI in the app's own WebViewActivity, passing it as the intent data.
 */
package com.zendenor.mall.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.webview.WebViewActivity;

/**
 * 描述: 链接工具类
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * 用应用内的 WebViewActivity 打开链接（链接放在 Intent 的 data 中）
     */
    public static void openWithWebViewActivity(Uri uri, Context context) {
        if (uri == null || context == null) {
            // Missing input is only logged, and no screen opens.
            LogUtils.e("打开网页失败: 链接或 Context 为空");
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setData(uri);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
