/*
 * Animates circles that grow and fade from the centre. While running, a self-reposting Runnable
 * records a creation time every quarter of the duration. onDraw works out each circle's radius and
 * alpha from its age, drops circles whose age reaches the duration, and schedules another redraw
 * in 16 ms while any remain. Creation and redrawing are separate loops, so stop() ends creation
 * and the redraw loop finishes the circles already on screen. Attaching resumes creation after the
 * rest of the current interval.
 */
package com.zendenor.mall.base.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple of circles spreading from the centre. While started, a new circle appears every quarter
 * of the duration; each one grows from nothing to 90% of the half view size during the duration
 * while fading out. stop() lets the circles already on screen finish.
 */
public class WaveView extends View {

    private static final long DEFAULT_DURATION = 2000;
    private static final long FRAME_DELAY_MS = 16;
    /**
     * Full circle radius as a share of half the smaller side.
     */
    private static final float MAX_RADIUS_RATE = 0.9f;
    /**
     * The interval is the duration divided by this; the default 2000 ms gives a new circle every
     * 500 ms, so about four are on screen at once.
     */
    private static final int CIRCLES_PER_DURATION = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times (uptime millis) of the circles still growing.
     */
    private final List<Long> mCircleStartTimes = new ArrayList<>();
    /**
     * Kept positive by setDuration, since onDraw divides by it.
     */
    private long mDuration = DEFAULT_DURATION;
    private Interpolator mInterpolator = new LinearInterpolator();
    private boolean mRunning;
    /**
     * Lets onAttachedToWindow keep the spacing between circles across a detach.
     */
    private long mLastCreateTime;

    private final Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // Uptime is the clock postDelayed uses, and it does not jump when the wall clock is
            // changed.
            long now = SystemClock.uptimeMillis();
            mCircleStartTimes.add(now);
            mLastCreateTime = now;
            // Starts the redraw loop in onDraw, which keeps itself going while circles remain.
            invalidate();
            postDelayed(this, getCreateInterval());
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    /**
     * Time in milliseconds one circle takes to reach its full size.
     */
    public void setDuration(long duration) {
        // Zero or negative falls back to 2000 ms, so the division in onDraw never divides by zero.
        this.mDuration = duration > 0 ? duration : DEFAULT_DURATION;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Null falls back to linear, since onDraw calls the interpolator on every circle.
        this.mInterpolator = interpolator != null ? interpolator : new LinearInterpolator();
    }

    public void start() {
        // Already running returns early, so no second creation chain starts.
        if (mRunning) {
            return;
        }
        mRunning = true;
        removeCallbacks(mCreateCircle);
        // The first circle comes on the next turn of the message queue, not after a full interval.
        post(mCreateCircle);
    }

    public void stop() {
        // Circles already listed stay, and onDraw keeps animating them until they expire.
        mRunning = false;
        removeCallbacks(mCreateCircle);
    }

    private long getCreateInterval() {
        // Floored at one frame: a 40 ms duration gives 10, which becomes 16.
        return Math.max(mDuration / CIRCLES_PER_DURATION, FRAME_DELAY_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 400x300 view gives 150 * 0.9 = 135 px.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f * MAX_RADIUS_RATE;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int baseAlpha = Color.alpha(mPaint.getColor());
        long now = SystemClock.uptimeMillis();
        Iterator<Long> iterator = mCircleStartTimes.iterator();
        while (iterator.hasNext()) {
            long startTime = iterator.next();
            // Example: age 500 of 2000 gives 0.25. With the linear interpolator that is a radius
            // of 33.75 and an alpha of 255 * 0.75 = 191.
            float fraction = (now - startTime) / (float) mDuration;
            if (fraction >= 1f) {
                // A circle that has reached its duration is removed through the iterator, which is
                // allowed during iteration.
                iterator.remove();
                continue;
            }
            float radius = maxRadius * mInterpolator.getInterpolation(fraction);
            // Alpha falls from the colour's own alpha to 0 as the circle grows.
            int alpha = (int) (baseAlpha * (1f - mInterpolator.getInterpolation(fraction)));
            // setAlpha changes the paint colour itself. Saving and restoring it keeps baseAlpha
            // for the next circle and for later frames.
            int color = mPaint.getColor();
            mPaint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, radius, mPaint);
            mPaint.setColor(color);
        }
        if (!mCircleStartTimes.isEmpty()) {
            // Once the list is empty the redraw loop stops; a new circle's invalidate starts it
            // again.
            postInvalidateDelayed(FRAME_DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops creation while detached; mRunning stays set so attaching can resume.
        removeCallbacks(mCreateCircle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mCreateCircle);
            // Waits the rest of the interval since the last circle. Example: interval 500 and last
            // circle 200 ms ago gives 300; after more than 500 ms it gives 0.
            long wait = Math.max(0, getCreateInterval() - (SystemClock.uptimeMillis() - mLastCreateTime));
            postDelayed(mCreateCircle, wait);
        }
    }
}
