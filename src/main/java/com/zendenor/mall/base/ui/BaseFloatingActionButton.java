package com.zendenor.mall.base.ui;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

import butterknife.ButterKnife;

/**
 * 描述: 悬浮按钮基类。
 * <p>
 * 构造时通过 ButterKnife 读取系统的短动画时长（{@code config_shortAnimTime}）到
 * {@link #mAnimationDuration}，供子类的显示/隐藏动画使用。
 */
public class BaseFloatingActionButton extends FloatingActionButton {

    /**
     * 动画时长（毫秒），由 BaseFloatingActionButton_ViewBinding 赋值
     */
    protected int mAnimationDuration;

    public BaseFloatingActionButton(Context context) {
        super(context);
        init();
    }

    public BaseFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Subclasses have no binding of their own, so ButterKnife falls back to this class's.
        ButterKnife.bind(this);
    }
}
