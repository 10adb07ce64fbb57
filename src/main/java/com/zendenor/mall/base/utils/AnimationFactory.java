package com.zendenor.mall.base.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ViewAnimator;

/**
 * 描述: 界面切换动画
 */
public class AnimationFactory {

    /**
     * 翻转方向
     */
    public enum FlipDirection {
        /** 从左向右翻到下一页 */
        LEFT_RIGHT
    }

    private static final long FLIP_DURATION = 300;

    private AnimationFactory() {
    }

    /**
     * 翻转切换到 ViewAnimator 的下一个子控件（最后一个之后回到第一个）。
     * <p>
     * 当前页沿竖直中线收窄到消失，下一页随后从中线展开。
     */
    public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction) {
        if (viewAnimator == null || viewAnimator.getChildCount() < 2) {
            return;
        }
        // LEFT_RIGHT is the only direction: the animator moves on to its next child.
        Animation outAnimation = new ScaleAnimation(1f, 0f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        outAnimation.setDuration(FLIP_DURATION);
        outAnimation.setInterpolator(new AccelerateInterpolator());

        Animation inAnimation = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        inAnimation.setDuration(FLIP_DURATION);
        // The next page starts opening once the current one has folded away.
        inAnimation.setStartOffset(FLIP_DURATION);
        inAnimation.setFillBefore(true);
        inAnimation.setInterpolator(new DecelerateInterpolator());

        viewAnimator.setOutAnimation(outAnimation);
        viewAnimator.setInAnimation(inAnimation);
        viewAnimator.showNext();
    }
}
