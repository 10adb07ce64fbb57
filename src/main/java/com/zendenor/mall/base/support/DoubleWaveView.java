/*
 * Draws two filled sine bands over the lower part of the view, a quarter-opaque back wave and a
 * half-opaque front wave, built in turn with one shared Path. A self-reposting Runnable advances a
 * single phase every 16 ms while mAnimating is set. The back wave uses the phase as is and the
 * front uses its negation plus a quarter turn, so they drift in opposite directions. Detaching
 * removes the pending frame, and attaching posts it again while the flag is still set.
 */
package com.zendenor.mall.base.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Two translucent white sine waves filling the bottom of the view; while animating they drift in
 * opposite directions. setAnim(true) starts the drift, setAnim(false) stops it and keeps the
 * current frame.
 */
public class DoubleWaveView extends View {

    /**
     * Height used when the parent does not fix it; the width comes from getDefaultSize instead.
     */
    private static final int DEFAULT_HEIGHT_DP = 40;
    /**
     * About 60 frames per second. At 0.08 radians a frame, 2π takes about 78.5 frames.
     */
    private static final long FRAME_DELAY_MS = 16;
    /**
     * Phase step per frame in radians; one full wave length passes in about 1.3 s.
     */
    private static final float PHASE_STEP = 0.08f;

    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Radians, kept in about [0, 2π] by the wrap in the frame runnable.
     */
    private float mPhase;
    /**
     * Gates the frame loop. A frame that runs after it turns false returns without reposting,
     * which ends the chain.
     */
    private boolean mAnimating;

    private final Runnable mFrameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mAnimating) {
                return;
            }
            mPhase += PHASE_STEP;
            // Sine has period 2π, so subtracting it changes nothing on screen. It also keeps the
            // float small, so precision does not drift over long runs.
            if (mPhase > 2 * Math.PI) {
                mPhase -= 2 * Math.PI;
            }
            invalidate();
            // Each frame schedules the next; this is the only thing that keeps the animation
            // going.
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public DoubleWaveView(Context context) {
        this(context, null);
    }

    public DoubleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFrontPaint.setStyle(Paint.Style.FILL);
        // Alpha 0x80 is half-opaque white; the back paint's 0x40 is quarter-opaque.
        mFrontPaint.setColor(0x80FFFFFF);
        mBackPaint.setStyle(Paint.Style.FILL);
        mBackPaint.setColor(0x40FFFFFF);
    }

    public void setAnim(boolean anim) {
        // Repeating the current value returns early, so a second frame chain cannot start.
        if (mAnimating == anim) {
            return;
        }
        mAnimating = anim;
        // Clearing any pending frame before posting leaves at most one frame queued.
        removeCallbacks(mFrameRunnable);
        if (anim) {
            post(mFrameRunnable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT_DP,
                getResources().getDisplayMetrics());
        // getDefaultSize takes the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // width only when the width is unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        drawWave(canvas, width, height, mPhase, mBackPaint);
        // The negated phase moves the front wave the other way. The quarter-turn offset keeps its
        // crests from lining up with the back wave's at phase 0.
        drawWave(canvas, width, height, -mPhase + (float) Math.PI / 2, mFrontPaint);
    }

    /**
     * Wave centred at 60% of the height with an amplitude of a quarter of the height; one wave
     * length spans the view width.
     */
    private void drawWave(Canvas canvas, int width, int height, float phase, Paint paint) {
        float amplitude = height / 4f;
        float centerY = height * 0.6f;
        // One period spans the width: at width 1080, x = 1080 gives an angle of exactly 2π.
        double omega = 2 * Math.PI / width;
        mPath.reset();
        // Starting at the bottom-left corner lets the closed path fill the area under the curve.
        mPath.moveTo(0, height);
        // Samples every 4 px; a width of 1080 gives 271 points.
        for (int x = 0; x <= width; x += 4) {
            mPath.lineTo(x, (float) (centerY + amplitude * Math.sin(omega * x + phase)));
        }
        // The 4 px step may miss the right edge (width 1082 stops at x = 1080), so the last point
        // is added explicitly.
        mPath.lineTo(width, (float) (centerY + amplitude * Math.sin(omega * width + phase)));
        mPath.lineTo(width, height);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the frame chain after reattachment, clearing first so only one chain runs.
        if (mAnimating) {
            removeCallbacks(mFrameRunnable);
            post(mFrameRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued frame so no animation work is scheduled while detached.
        removeCallbacks(mFrameRunnable);
        super.onDetachedFromWindow();
    }
}
