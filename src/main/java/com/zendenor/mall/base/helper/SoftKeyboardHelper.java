/*
 * Shrinks an activity's content view to the visible area while the soft keyboard is open and
 * restores full height afterwards. assistActivity attaches a global layout listener to the first
 * child of android.R.id.content. On every layout pass it measures the visible window height, and
 * when that height has changed it recomputes the child's height.
 */
package com.zendenor.mall.base.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决键盘弹起遮挡半个屏幕的问题
 */
public class SoftKeyboardHelper {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    //android软键盘弹出时遮盖半个屏幕
    public static void assistActivity(Activity activity) {
        new SoftKeyboardHelper(activity);
    }

    /**
     * Needs the content view to have a first child whose layout params are
     * FrameLayout.LayoutParams. The listener holds this instance, so it lives as long as that view
     * tree.
     */
    private SoftKeyboardHelper(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always applies a height.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root hidden counts as an open keyboard. With root 1920
            // and visible 1100, the difference is 820, which is above 480, so the height becomes
            // 1100. With visible 1800, the difference is 120, so the height returns to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
