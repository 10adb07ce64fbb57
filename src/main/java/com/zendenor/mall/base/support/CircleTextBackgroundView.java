/*
 * Measures to a 40dp default, then draws a filled circle in the padded content area. When a title
 * is set, it draws the title in white, centred in the circle both ways, with a text size derived
 * from the radius and the title's length.
 */
package com.zendenor.mall.base.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zendenor.mall.R;

/**
 * Round avatar made of a filled circle in the primary colour with a short title, usually an
 * index letter such as "B", drawn white in its centre.
 */
public class CircleTextBackgroundView extends View {

    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mTitleText;

    public CircleTextBackgroundView(Context context) {
        this(context, null);
    }

    public CircleTextBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(ContextCompat.getColor(context, R.color.primary));
        mTextPaint.setColor(Color.WHITE);
        // With CENTER alignment, the x passed to drawText is the text's horizontal middle, so
        // centerX can be used directly.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
        // Only a redraw is requested, because the measured size never depends on the title.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the given size for an exact spec, the 40dp default capped by the
        // limit for an at-most spec, and the plain default when the spec is unspecified.
        int defaultSize = dp2px(DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        // Padding that uses up the whole width or height leaves nothing to draw, not even the
        // circle.
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);

        if (TextUtils.isEmpty(mTitleText)) {
            return;
        }
        // One character fills about the circle's radius; longer titles get a smaller size.
        mTextPaint.setTextSize(mTitleText.length() > 1 ? radius * 2 / (mTitleText.length() + 1) : radius);
        // For radius 20, one character gets size 20, "AB" gets 40/3 (about 13.3) and "ABC" gets
        // 10.
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean centres the glyph box
        // on centerY; ascent -18 and descent 5 give a baseline of centerY + 6.5.
        float baseline = centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        canvas.drawText(mTitleText, centerX, baseline, mTextPaint);
    }

    /**
     * The result is truncated, so 40dp gives 60 px at density 1.5 and 105 px at density 2.625.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }
}
