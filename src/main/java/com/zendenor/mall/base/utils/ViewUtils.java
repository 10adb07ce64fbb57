/*
 * Null-tolerant helper: a null view is ignored, and hidden views use GONE so they give up their
 * layout space.
 */
package com.zendenor.mall.base.utils;

import android.view.View;

/**
 * 描述: 控件工具类
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * visible 为 true 时显示控件，否则隐藏（GONE）
     */
    public static void setVisibleOrGone(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
