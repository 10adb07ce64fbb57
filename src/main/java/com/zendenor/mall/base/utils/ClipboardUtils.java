/*
 * Helpers for a web page menu: copy a link to the clipboard with a toast, open it in an external
 * browser, or clear an AgentWeb cache with a toast. Each returns without acting when its required
 * input is null or empty.
 */
package com.zendenor.mall.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.just.agentweb.AgentWeb;
import com.zendenor.mall.R;

/**
 * 描述: 网页菜单操作（复制链接、用浏览器打开、清除网页缓存）
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * 复制链接到剪贴板，label 为网页标题
     */
    public static void copyUrl(CharSequence label, String url, Activity activity) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, nothing is copied and no toast shows.
        if (manager == null) {
            return;
        }
        manager.setPrimaryClip(ClipData.newPlainText(label, url));
        Toast.makeText(activity, activity.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void openBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only activities declaring the BROWSABLE category match this intent.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("没有可以打开链接的浏览器: " + url);
        }
    }

    /**
     * 清除网页缓存
     */
    public static void toCleanWebCache(AgentWeb agentWeb, Activity activity) {
        if (agentWeb == null) {
            return;
        }
        agentWeb.clearWebCache();
        // The cache is cleared even without an activity; only the toast needs one.
        if (activity != null) {
            Toast.makeText(activity, activity.getString(R.string.camera_my_clear_cache_success), Toast.LENGTH_SHORT).show();
        }
    }
}
