/*
 * Copies the platform's short animation duration into a BaseFloatingActionButton. Every
 * constructor ends in the Context version, which reads android.R.integer.config_shortAnimTime from
 * resources.
 */
package com.zendenor.mall.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * 描述: 为悬浮按钮设置动画时长。
 *
 */
public class BaseFloatingActionButton_ViewBinding implements Unbinder {

    @UiThread
    public BaseFloatingActionButton_ViewBinding(BaseFloatingActionButton target) {
        this(target, target.getContext());
    }

    @Deprecated
    @UiThread
    public BaseFloatingActionButton_ViewBinding(BaseFloatingActionButton target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseFloatingActionButton_ViewBinding(BaseFloatingActionButton target, Context context) {
        Resources res = context.getResources();
        // A direct field write, so mAnimationDuration cannot be private.
        target.mAnimationDuration = res.getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Nothing to release, since no view references are kept.
     */
    @CallSuper
    @Override
    public void unbind() {
    }
}
