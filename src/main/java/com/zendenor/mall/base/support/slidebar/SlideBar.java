/*
 * Draws a horizontal position picker and maps touches back onto it, working out its layout again
 * on every draw and touch from the adapter, the view width and the first item's drawable.
 * getAnchorX is the one place that turns a position into an x coordinate. onDraw places the line,
 * drawables and labels with it, and setCurrentFromTouch runs it the other way to find the position
 * closest to a touch. mCurrentPosition is the selection state that drawing and touch handling
 * share, and each change to it is followed by invalidate so the selected drawable state is
 * redrawn.
 */
package com.zendenor.mall.base.support.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with the adapter's positions spread evenly from the left to the right edge. Each
 * position shows its drawable on the bar line, in the selected state for the current position,
 * with its label below. Touching or dragging moves the selection to the nearest position; on
 * release the listener is told that position. setPosition changes the selection without telling
 * the listener.
 */
public class SlideBar extends View {

    /**
     * State sets handed to each drawable in onDraw; the empty set matches the StateListDrawable
     * item that needs no state.
     */
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_NORMAL = {};

    /**
     * Sizes in dp and sp, scaled to the display when used; the item size applies only when the
     * first drawable has no positive intrinsic size.
     */
    private static final int DEFAULT_ITEM_SIZE_DP = 24;
    private static final int TEXT_SIZE_SP = 12;
    private static final int TEXT_MARGIN_DP = 4;
    private static final int LINE_WIDTH_DP = 2;

    /**
     * Both paints are set up once in the constructor; onDraw changes only the text colour, once
     * per label.
     */
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SlideBarAdapter mAdapter;
    private SlideBarListener mListener;
    /**
     * dp2px and the text size need the resources, so the paints are finished here; text centred on
     * its x lets drawText put each label's middle on its anchor.
     */
    private int mCurrentPosition;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(dp2px(LINE_WIDTH_DP));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
    }

    /**
     * A smaller adapter pulls the selection back inside its range: position 5 with a 3-item
     * adapter becomes 2, and an empty one gives 0. requestLayout is needed because the measured
     * height depends on the first drawable's height.
     */
    public void setAdapter(SlideBarAdapter adapter) {
        this.mAdapter = adapter;
        if (mCurrentPosition >= getCount()) {
            mCurrentPosition = Math.max(getCount() - 1, 0);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Positions outside the adapter's range are clamped to the first or last one.
     */
    public void setPosition(int position) {
        int count = getCount();
        // With no positions the selection rests at 0, which onDraw and touch handling never use
        // while the count is 0.
        if (position < 0 || count == 0) {
            position = 0;
        } else if (position >= count) {
            position = count - 1;
        }
        mCurrentPosition = position;
        invalidate();
    }

    public void setOnGbSlideBarListener(SlideBarListener listener) {
        this.mListener = listener;
    }

    /**
     * A missing adapter counts as zero positions, which keeps onDraw, onTouchEvent and the size
     * helpers from reading a null adapter.
     */
    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        int desiredHeight = getPaddingTop() + getItemHeight() + dp2px(TEXT_MARGIN_DP) + textHeight + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        int itemWidth = getItemWidth();
        int itemHeight = getItemHeight();
        // The line runs through the vertical middle of the items from the first anchor to the
        // last; with one position both ends meet.
        float lineY = getPaddingTop() + itemHeight / 2f;
        canvas.drawLine(getAnchorX(0, count), lineY, getAnchorX(count - 1, count), lineY, mLinePaint);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Font ascent is negative, so subtracting it puts the top of the text just below the
        // margin under the items.
        float textBaseline = getPaddingTop() + itemHeight + dp2px(TEXT_MARGIN_DP) - fontMetrics.ascent;
        for (int i = 0; i < count; i++) {
            float anchorX = getAnchorX(i, count);
            StateListDrawable drawable = mAdapter.getItem(i);
            if (drawable != null) {
                // State is set again on every draw, so only the drawable at mCurrentPosition shows
                // as selected.
                drawable.setState(i == mCurrentPosition ? STATE_SELECTED : STATE_NORMAL);
                // Each drawable is centred on its anchor, using the first position's drawable size
                // for all.
                int left = (int) (anchorX - itemWidth / 2f);
                drawable.setBounds(left, getPaddingTop(), left + itemWidth, getPaddingTop() + itemHeight);
                drawable.draw(canvas);
            }
            String text = mAdapter.getText(i);
            if (text != null) {
                mTextPaint.setColor(mAdapter.getTextColor(i));
                canvas.drawText(text, anchorX, textBaseline, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getCount();
        // A disabled or empty bar leaves the selection alone and falls back to the default View
        // handling.
        if (!isEnabled() || count == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a horizontal drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Down, move and up all snap the selection to the nearest position, so the bar
                // follows a drag.
                setCurrentFromTouch(event.getX(), count);
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentFromTouch(event.getX(), count);
                return true;
            case MotionEvent.ACTION_UP:
                setCurrentFromTouch(event.getX(), count);
                if (mListener != null) {
                    // The listener hears only on release, after the last x has been applied;
                    // performClick follows so click handling and accessibility see the tap.
                    mListener.onPositionSelected(mCurrentPosition);
                }
                performClick();
                return true;
            // Cancel brings no usable x, so the listener gets the position from the last down or
            // move.
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onPositionSelected(mCurrentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Linear scan for the closest anchor; strict less-than means a tie goes to the lower index, so
     * with anchors at 50 and 150 a touch at 100 picks 0. Touches past either end map to the first
     * or last position.
     */
    private void setCurrentFromTouch(float x, int count) {
        int nearest = 0;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            float distance = Math.abs(getAnchorX(i, count) - x);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        if (nearest != mCurrentPosition) {
            mCurrentPosition = nearest;
            invalidate();
        }
    }

    /**
     * Centre x of a position. The first and last centres sit half an item (or half a label,
     * whichever is wider) in from the edges; a single position is centred.
     */
    private float getAnchorX(int position, int count) {
        // Example: width 400, no padding, item 48, widest label 80 gives margin 40, start 40, end
        // 360, and 5 positions sit at 40, 120, 200, 280 and 360.
        float margin = Math.max(getItemWidth(), getMaxTextWidth()) / 2f;
        float start = getPaddingLeft() + margin;
        float end = getWidth() - getPaddingRight() - margin;
        if (count <= 1) {
            return (start + end) / 2f;
        }
        // The product is a float, so positions are not rounded to whole pixels.
        return start + (end - start) * position / (count - 1);
    }

    private float getMaxTextWidth() {
        // Stays 0 when no labels are present, and the margin is then half the item width.
        float max = 0;
        for (int i = 0, count = getCount(); i < count; i++) {
            String text = mAdapter.getText(i);
            if (text != null) {
                max = Math.max(max, mTextPaint.measureText(text));
            }
        }
        return max;
    }

    private int getItemWidth() {
        StateListDrawable drawable = getCount() > 0 ? mAdapter.getItem(0) : null;
        // A drawable with no intrinsic size reports -1, so the default size is used then, as it is
        // with no first drawable.
        int width = drawable == null ? -1 : drawable.getIntrinsicWidth();
        return width > 0 ? width : dp2px(DEFAULT_ITEM_SIZE_DP);
    }

    private int getItemHeight() {
        StateListDrawable drawable = getCount() > 0 ? mAdapter.getItem(0) : null;
        int height = drawable == null ? -1 : drawable.getIntrinsicHeight();
        return height > 0 ? height : dp2px(DEFAULT_ITEM_SIZE_DP);
    }

    private int dp2px(float dpValue) {
        // The cast truncates, so fractional pixels are dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }
}
