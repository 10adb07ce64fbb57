/*
 * Changes AppBarLayout fling handling so a fling from a scrolling child is reported to the
 * superclass as consumed, unless its vertical velocity is zero or negative and the child's scroll
 * offset is 0.
 */
package com.zendenor.mall.base.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述: CoordinatorLayout 的 Behavior
 *
 */
public class BaseFlingBehavior extends AppBarLayout.Behavior {

    public BaseFlingBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout attribute.
     */
    public BaseFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {

        if (target instanceof ScrollingView) {
            ScrollingView scrollingView = (ScrollingView) target;
            // For example, velocityY -2000 at offset 0 gives false, while -2000 at offset 150, or
            // any positive velocity, gives true. Targets that are not a ScrollingView keep the
            // incoming flag.
            consumed = velocityY > 0 || scrollingView.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
