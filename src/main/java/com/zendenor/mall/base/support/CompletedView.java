/*
 * Draws a ring-shaped progress gauge, 100 dp square unless the parent sets the size. The
 * constructor sets up three paints once. setProgress stores a non-negative value in a volatile
 * field and asks for a redraw. onDraw reads that field once per frame and draws the grey track,
 * the arc and the number from the same copy.
 */
package com.zendenor.mall.base.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zendenor.mall.R;

/**
 * Ring gauge: a grey track, an arc from 12 o'clock covering progress / MAX_PROGRESS of the ring,
 * and the progress value in the centre. MAX_PROGRESS is 200, so a blood pressure of 120 fills 60%.
 * setProgress may be called from any thread.
 */
public class CompletedView extends View {

    private static final int MAX_PROGRESS = 200;
    /**
     * Preferred side in dp. resolveSize keeps it when the parent leaves the size open, caps it at
     * an AT_MOST limit, and yields to an EXACTLY size.
     */
    private static final int DEFAULT_SIZE_DP = 100;
    /**
     * Shared by the track and the progress paint, so the arc lies exactly on the track.
     */
    private static final int STROKE_WIDTH_DP = 8;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every frame, so onDraw allocates no rectangle.
     */
    private final RectF mArcRect = new RectF();
    /**
     * Written by setProgress on any thread and read by onDraw on the UI thread; volatile makes the
     * latest write visible there.
     */
    private volatile int mProgress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dp2px truncates to whole pixels: 8 dp at density 2.625 gives 21 px.
        float strokeWidth = dp2px(STROKE_WIDTH_DP);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(strokeWidth);
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        // A round cap extends each end of the arc by half the stroke width beyond the sweep.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.primary));
        mTextPaint.setColor(Color.WHITE);
        // Centre alignment makes the x passed to drawText the horizontal middle of the number.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values above MAX_PROGRESS draw a full ring but still show their own number.
     */
    public void setProgress(int progress) {
        // Only negatives are clamped, so 250 is stored and shown as 250.
        this.mProgress = progress < 0 ? 0 : progress;
        // The watch screen raises the value from worker threads, hence postInvalidate.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 100 dp at density 3 is 300 px. An AT_MOST limit of 250 gives 250, and an
        // EXACTLY size of 400 gives 400.
        int defaultSize = dp2px(DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float halfStroke = mTrackPaint.getStrokeWidth() / 2f;
        // Half the stroke is taken off so the outer edge of the stroke touches the content box.
        // Example: 300x300 with no padding and a 24 px stroke gives 150 - 12 = 138.
        float radius = Math.min(contentWidth, contentHeight) / 2f - halfStroke;
        // A tiny view or large padding gives a non-positive radius; drawing stops before the
        // rectangle would be inverted and the text size would be zero or negative.
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        mArcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // A single read, so the arc and the label agree even if setProgress runs mid-frame.
        int progress = mProgress;
        canvas.drawCircle(centerX, centerY, radius, mTrackPaint);
        // Example: progress 50 gives 90 degrees; 250 is capped to 200 and gives a full 360.
        float sweepAngle = 360f * Math.min(progress, MAX_PROGRESS) / MAX_PROGRESS;
        // -90 starts the arc at 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(mArcRect, -90, sweepAngle, false, mProgressPaint);

        // The text size follows the radius, so the number scales with the view.
        mTextPaint.setTextSize(radius / 2f);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs on
        // centerY. Example: ascent -28 and descent 8 give a baseline at centerY + 10.
        float baseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        canvas.drawText(String.valueOf(progress), centerX, baseline, mTextPaint);
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }
}
