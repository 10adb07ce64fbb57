package com.zendenor.mall.base.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

/**
 * TextView that counts its text from one whole number to another, e.g. 0 to 120 over the set
 * duration. Usage: {@code tv.setAnimationDuration(700).countAnimation(0, 120);}
 */
public class AnimTextView extends TextView {

    private static final long DEFAULT_DURATION = 1000;

    private long mAnimationDuration = DEFAULT_DURATION;
    private ValueAnimator mCountAnimator;

    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Duration in milliseconds of the next countAnimation; returns this view so the call can be
     * chained.
     */
    public AnimTextView setAnimationDuration(long duration) {
        this.mAnimationDuration = duration < 0 ? 0 : duration;
        return this;
    }

    /**
     * Shows fromValue first and ends on toValue. A count still running from an earlier call is
     * cancelled, so only the latest target is shown.
     */
    public void countAnimation(int fromValue, int toValue) {
        if (mCountAnimator != null) {
            mCountAnimator.cancel();
        }
        setText(String.valueOf(fromValue));
        mCountAnimator = ValueAnimator.ofInt(fromValue, toValue);
        mCountAnimator.setDuration(mAnimationDuration);
        mCountAnimator.setInterpolator(new DecelerateInterpolator());
        mCountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        mCountAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached view (e.g. a recycled list row) jumps to the final value instead of animating
        // on in the background.
        if (mCountAnimator != null && mCountAnimator.isRunning()) {
            mCountAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
