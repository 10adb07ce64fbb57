/*
 * Draws a radar display. onDraw always strokes three evenly spaced rings and a cross in the
 * primary colour. While the searching flag is set, it also fills the outer disc with a rotated
 * sweep gradient. setSearching starts or stops a Runnable that advances mDegrees every 16 ms and
 * invalidates, and attach and detach remove and repost it. The gradient is built lazily and cached
 * by its centre.
 */
package com.zendenor.mall.base.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zendenor.mall.R;

/**
 * Radar screen: three rings and a cross always shown; while searching a fading sweep turns
 * clockwise, one turn every two seconds.
 */
public class RadarScanView extends View {

    private static final int DEFAULT_SIZE_DP = 200;
    private static final long FRAME_DELAY_MS = 16;
    /**
     * 360 * 16 / 2000 = 2.88 degrees a frame, so a full turn takes 125 frames.
     */
    private static final float DEGREES_PER_FRAME = 360f * FRAME_DELAY_MS / 2000f;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mSweepMatrix = new Matrix();
    /**
     * Also supplies the RGB of the sweep, whose alpha is replaced when the gradient is built.
     */
    private final int mSweepColor;
    private SweepGradient mSweepGradient;
    /**
     * Centre the cached gradient was built for. -1 cannot match a real centre, and the null check
     * covers the first build as well.
     */
    private float mSweepGradientCenterX = -1;
    private float mSweepGradientCenterY = -1;
    private float mDegrees;
    private boolean mSearching;

    private final Runnable mFrameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mSearching) {
                return;
            }
            // The modulo keeps the angle in [0, 360).
            mDegrees = (mDegrees + DEGREES_PER_FRAME) % 360f;
            invalidate();
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSweepColor = ContextCompat.getColor(context, R.color.primary);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        mCirclePaint.setColor(mSweepColor);
        mSweepPaint.setStyle(Paint.Style.FILL);
    }

    public void setSearching(boolean searching) {
        if (mSearching == searching) {
            return;
        }
        mSearching = searching;
        removeCallbacks(mFrameRunnable);
        if (searching) {
            post(mFrameRunnable);
        }
        // Redraws at once, so the sweep appears or disappears without waiting for a frame.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                getResources().getDisplayMetrics());
        // Example: 200 dp at density 2 gives 400 px unless the parent limits or fixes it.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The full stroke width is subtracted, so the outer ring stays inside the bounds. Example:
        // 400x300 with a 2 px stroke gives 148.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mCirclePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            // Radii are r/3, 2r/3 and r; a radius of 148 gives about 49.3, 98.7 and 148.
            canvas.drawCircle(centerX, centerY, radius * i / 3f, mCirclePaint);
        }
        canvas.drawLine(centerX - radius, centerY, centerX + radius, centerY, mCirclePaint);
        canvas.drawLine(centerX, centerY - radius, centerX, centerY + radius, mCirclePaint);

        if (!mSearching) {
            return;
        }
        // A SweepGradient's centre is fixed when it is constructed, so a new centre after a resize
        // needs a new gradient. Otherwise the cached one is reused each frame.
        if (mSweepGradient == null || mSweepGradientCenterX != centerX || mSweepGradientCenterY != centerY) {
            // Transparent behind the sweep line, half opaque at it.
            mSweepGradient = new SweepGradient(centerX, centerY,
                    new int[]{Color.TRANSPARENT, (mSweepColor & 0x00FFFFFF) | 0x80000000},
                    new float[]{0f, 1f});
            // The mask keeps the RGB of the primary colour and forces alpha to 0x80. With
            // positions 0 to 1, the fade runs clockwise from 3 o'clock and ends at its most opaque
            // just before 3 o'clock.
            mSweepGradientCenterX = centerX;
            mSweepGradientCenterY = centerY;
        }
        // setRotate replaces the previous matrix rather than adding to it, so the angle comes only
        // from mDegrees.
        mSweepMatrix.setRotate(mDegrees, centerX, centerY);
        mSweepGradient.setLocalMatrix(mSweepMatrix);
        mSweepPaint.setShader(mSweepGradient);
        // The shader fills the whole outer disc; only its alpha varies by angle.
        canvas.drawCircle(centerX, centerY, radius, mSweepPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the turning after reattachment, with at most one frame queued.
        if (mSearching) {
            removeCallbacks(mFrameRunnable);
            post(mFrameRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued frame so nothing is scheduled while detached.
        removeCallbacks(mFrameRunnable);
        super.onDetachedFromWindow();
    }
}
