/*
 * Pull-to-refresh layout that sets its progress colours to the app's primary and accent colours in
 * both constructors, so code-built and XML-inflated instances match.
 */
package com.zendenor.mall.base.ui.recyclerview.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.zendenor.mall.R;

/**
 * 描述: 下拉刷新控件，使用应用的主题色作为刷新进度颜色。
 */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
        init();
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // These are resource ids; the spinner cycles through them in this order.
        setColorSchemeResources(R.color.primary, R.color.accent);
    }
}
