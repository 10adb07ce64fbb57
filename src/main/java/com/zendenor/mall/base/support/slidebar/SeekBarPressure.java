/*
 * A view with two draggable thumbs that select a low and a high percentage on a horizontal track.
 * Thumb positions are stored as the pixel offsets of their centres: onMeasure turns the default
 * percentages into offsets, onTouchEvent moves them, and onDraw paints the track, the green span
 * between the thumbs, the thumbs and their values. Percentages are derived back from the offsets
 * while drawing and are reported to the listener from onDraw, between onProgressBefore on touch
 * down and onProgressAfter on touch up. The thumbs can meet but never cross.
 */
package com.zendenor.mall.base.support.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zendenor.mall.R;

import java.math.BigDecimal;

public class SeekBarPressure extends View {
    private static final String TAG = "SeekBarPressure";

    /**
     * The empty set restores a thumb's normal look; the pressed set is applied while the thumb is
     * touched.
     */
    private static final int[] STATE_NORMAL = {};
    private static final int[] STATE_PRESSED = {
            android.R.attr.state_pressed,
            android.R.attr.state_window_focused
    };
    // 点击区域标识
    private static final int CLICK_INVAILD = 0; // 无效区域
    private static final int CLICK_ON_LOW = 1;// 在最小滑块上
    private static final int CLICK_ON_HIGH = 2; // 在最大滑块上
    private static final int CLICK_IN_LOW_AREA = 3; // 在最小滑块区域内
    private static final int CLICK_IN_HIGH_AREA = 4; // 在最大滑块区域内
    /**
     * A touch outside the thumbs' vertical band, or left or right of the view, which neither
     * selects nor moves a thumb.
     */
    private static final int CLICK_OUT_AREA = 5;

    private Drawable notScrollBarBg;  // 滑动条底色
    private Drawable hasScrollBarBg;  // 滑动条底色
    private Drawable mThumbLow; // 滑块
    private Drawable mThumbHigh; // 滑块

    private int mScollBarWidth; // 宽度
    private int mScollBarHeight; // 高度
    private int mThumbWidth; // 滑块宽度
    private int mThumbHeight; // 滑块高度


    /**
     * Pixels from the view's left edge to the thumb centre, kept between mThumbWidth / 2 and
     * mThumbWidth / 2 + mDistance.
     */
    private double mOffsetLow = 0.00;// 最小滑块的偏移
    private double mOffsetHigh = 0.00; // 最大滑块的偏移
    /**
     * Pixel travel that maps to 0–100 percent: the view width minus one thumb width, so each
     * centre stays half a thumb inside the edges.
     */
    private int mDistance = 0; // 可滑动区域

    private int mThumbMarginTop = 15; // 滑块的头部距离


    /**
     * Area code from the last ACTION_DOWN. ACTION_MOVE drags only for CLICK_ON_LOW or
     * CLICK_ON_HIGH, so a tap beside a thumb makes it jump, but later moves in the same gesture do
     * nothing.
     */
    private int mFlag = 0; // 标识符

    /**
     * These percentages are applied on every measure, and only setProgressLow and setProgressHigh
     * change them. A re-measure therefore returns the thumbs to these values, not to their dragged
     * positions.
     */
    private double defaultScreenLow = 0.00;
    private double defaultScreenHigh = 100.00;

    /**
     * Set true by a programmatic set, which stops onDraw from reporting to the listener. It is
     * cleared on the next ACTION_DOWN, but only when a listener is registered.
     */
    private boolean isEdit = false;


    private OnSeekBarChangeListener mBarChangeListener; // 滑动监听


    public SeekBarPressure(final Context context) {
        this(context, null);
    }

    public SeekBarPressure(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both thumbs load the same image, so the low thumb's intrinsic size serves as the size of
     * both for drawing, measuring and hit testing.
     */
    public SeekBarPressure(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResources();
        notScrollBarBg = ContextCompat.getDrawable(context, R.drawable.ic_seekbar_grey_bg);
        hasScrollBarBg = ContextCompat.getDrawable(context, R.drawable.ic_seekbar_green_bg);
        mThumbLow = ContextCompat.getDrawable(context, R.drawable.ic_seekbar_btn_white);
        mThumbHigh = ContextCompat.getDrawable(context, R.drawable.ic_seekbar_btn_white);
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);
        mScollBarWidth = notScrollBarBg.getIntrinsicWidth();
        mScollBarHeight = notScrollBarBg.getIntrinsicHeight();
        mThumbWidth = mThumbLow.getIntrinsicWidth();
        mThumbHeight = mThumbLow.getIntrinsicHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 得到宽高
        int widthSize = measureWidth(widthMeasureSpec);
        mScollBarWidth = widthSize;
        mOffsetHigh = widthSize - mThumbWidth / 2;
        mOffsetLow = mThumbWidth / 2;
        mDistance = widthSize - mThumbWidth;

        //初始化二个Thumb的位置
        mOffsetLow = formatDouble((defaultScreenLow / 100) * mDistance) + mThumbWidth / 2;
        mOffsetHigh = formatDouble((defaultScreenHigh / 100) * mDistance) + mThumbWidth / 2;


        // The height fits the top margin plus one thumb, and the height spec is ignored.
        setMeasuredDimension(widthSize, mThumbMarginTop + mThumbHeight + 2);
    }

    /**
     * Returns the spec size whatever the mode, so the track takes all the width the parent offers.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        return specSize;
    }

    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int result = 100;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setTextAlign(Paint.Align.CENTER);
        tp.setColor(0xff303F9F);
        tp.setTextSize(26);
        tp.setShadowLayer(10.0f, 3.0f, 3.0f, 0xFF444444);


        //绘制滑动条
        int top = mThumbMarginTop + mThumbHeight / 2 - mScollBarHeight / 2;
        int bottom = top + mScollBarHeight;

        //灰色底条
        notScrollBarBg.setBounds(mThumbWidth / 2, top, mScollBarWidth - mThumbWidth / 2, bottom);
        notScrollBarBg.draw(canvas);
        //绿色底条
        hasScrollBarBg.setBounds((int) (mOffsetLow), top, (int) (mOffsetHigh), bottom);
        hasScrollBarBg.draw(canvas);


        //绘制最小滑块
        int currentTop = 3 + mThumbMarginTop;
        int currentBottom = mThumbMarginTop + mThumbHeight;
        mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth / 2), currentTop, (int) (mOffsetLow + mThumbWidth / 2), currentBottom);
        mThumbLow.draw(canvas);

        //绘制最大滑块
        mThumbHigh.setBounds((int) (mOffsetHigh - mThumbWidth / 2), currentTop, (int) (mOffsetHigh + mThumbWidth / 2), currentBottom);
        mThumbHigh.draw(canvas);


        //绘制文字
        double value_low = formatDouble(((mOffsetLow - (mThumbWidth / 2)) * 100) / mDistance);
        double value_high = formatDouble(((mOffsetHigh - (mThumbWidth / 2)) * 100) / mDistance);

        canvas.drawText((int) value_low + "", (int) (mOffsetLow) - 2 - 2, 20, tp);
        // Values are truncated to whole numbers for display, and a high value that truncates to
        // 100 shows the fixed text label instead.
        if ((int) value_high == 100) {
            canvas.drawText("不限", (int) (mOffsetHigh) - 2, 20, tp);
        } else {
            canvas.drawText((int) value_high + "", (int) (mOffsetHigh) - 2, 20, tp);
        }

        // The listener fires on every redraw, not only on a change, so it can receive the same
        // pair many times in one drag.
        if (mBarChangeListener != null && isEdit == false) {
            mBarChangeListener.onProgressChanged(this, value_low, value_high);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 判断按下的位置
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressBefore();
                isEdit = false;
            }
            mFlag = getAreaFlag(event);

            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_IN_LOW_AREA) {
                mThumbLow.setState(STATE_PRESSED);
                // A tap beside the low thumb moves its centre straight to the touch x, clamped at
                // the track start. It cannot pass the high thumb because the low area ends at the
                // midpoint between the thumbs.
                if (event.getX() < 0.00 || event.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > (mScollBarWidth - (mThumbWidth / 2))) {
                    mOffsetLow = (mThumbWidth / 2 + mDistance);
                } else {
                    mOffsetLow = formatDouble(event.getX());
                }
            } else if (mFlag == CLICK_IN_HIGH_AREA) {
                mThumbHigh.setState(STATE_PRESSED);
                if (event.getX() >= (mScollBarWidth - (mThumbWidth / 2))) {
                    mOffsetHigh = (mDistance + mThumbWidth / 2);
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                }
            }
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mFlag == CLICK_ON_LOW) {

                if (event.getX() < 0.00 || event.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() >= (mScollBarWidth - (mThumbWidth / 2))) {
                    mOffsetLow = (mThumbWidth / 2 + mDistance);
                    mOffsetHigh = mOffsetLow;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                    // When the low thumb passes the high one, the high thumb takes the same
                    // offset, so the two touch but never swap order.
                    if ((mOffsetHigh - mOffsetLow) <= 0) {
                        mOffsetHigh = (mOffsetLow <= mDistance + mThumbWidth / 2) ? mOffsetLow : (mDistance + mThumbWidth / 2);
                    }
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                // Dragging the high thumb off the left end sends both thumbs to the track start.
                if (event.getX() < mThumbWidth / 2) {
                    mOffsetHigh = mThumbWidth / 2;
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > (mScollBarWidth - (mThumbWidth / 2))) {
                    mOffsetHigh = (mThumbWidth / 2 + mDistance);
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                    if ((mOffsetHigh - mOffsetLow) <= 0) {
                        mOffsetLow = mOffsetHigh >= mThumbWidth / 2 ? mOffsetHigh : mThumbWidth / 2;
                    }
                }
            }
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressAfter();
            }
        }
        // Returning true for every event keeps MOVE and UP coming for the whole gesture, whatever
        // area was hit.
        return true;
    }


    /**
     * Checks run in order, so when the thumbs overlap the low thumb wins the touch. Example with
     * centres at 100 and 300 and a thumb width of 40: 80–120 hits the low thumb and 280–320 the
     * high thumb. Below 80 or above 120 up to 200 is the low area. Above 200 and below 280, or
     * above 320 up to the width, is the high area. All of these need y between mThumbMarginTop and
     * mThumbMarginTop + mThumbHeight.
     */
    public int getAreaFlag(MotionEvent event) {
        int top = mThumbMarginTop;
        int bottom = mThumbMarginTop + mThumbHeight;
        if ((event.getY() >= top && event.getY() <= bottom) && event.getX() >= mOffsetLow - mThumbWidth / 2 &&
                event.getX() <= mOffsetLow + mThumbWidth / 2) {
            return CLICK_ON_LOW;
        } else if ((event.getY() >= top && event.getY() <= bottom) && event.getX() >= mOffsetHigh - mThumbWidth / 2
                && event.getX() <= mOffsetHigh + mThumbWidth / 2) {
            return CLICK_ON_HIGH;
        } else if ((event.getY() >= top && event.getY() <= bottom) &&
                ((event.getX() >= 0.00 && event.getX() < (mOffsetLow - mThumbWidth / 2)) || (event.getX() > (mOffsetLow + mThumbWidth / 2) && event.getX() <= (mOffsetHigh + mOffsetLow) / 2.00))) {
            return CLICK_IN_LOW_AREA;
        } else if (((event.getY() >= top && event.getY() <= bottom)) &&
                (event.getX() > (mOffsetHigh + mOffsetLow) / 2.00 && event.getX() < (mOffsetHigh - mThumbWidth / 2) || (event.getX() > (mOffsetHigh + mThumbWidth / 2) && (event.getX() <= mScollBarWidth)))) {
            return CLICK_IN_HIGH_AREA;
        } else if ((event.getX() >= 0.00 && event.getX() <= mScollBarWidth) && (event.getY() >= top && event.getY() <= bottom)) {
            return CLICK_INVAILD;
        } else {
            return CLICK_OUT_AREA;
        }
    }

    private void refresh() {
        invalidate();
    }

    /**
     * Takes a percent and uses it unchecked, so callers keep it within 0–100 and not above the
     * high value. For example, 25 with an mDistance of 460 and a thumb width of 40 gives 115 + 20
     * = 135. Before the first measure mDistance is 0, and onMeasure later recomputes the offset
     * from defaultScreenLow.
     */
    public void setProgressLow(double value_low) {
        defaultScreenLow = value_low;
        mOffsetLow = formatDouble((defaultScreenLow / 100) * mDistance) + mThumbWidth / 2;
        isEdit = true;
        refresh();
    }

    /**
     * Mirrors setProgressLow for the high thumb, including the isEdit flag that silences the
     * listener call in onDraw.
     */
    public void setProgressHigh(double value_high) {
        defaultScreenHigh = value_high;
        mOffsetHigh = formatDouble((defaultScreenHigh / 100) * mDistance) + mThumbWidth / 2;
        isEdit = true;
        refresh();
    }


    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        mBarChangeListener = mListener;
    }


    public interface OnSeekBarChangeListener {

        void onProgressBefore();

        void onProgressChanged(SeekBarPressure seekBarPressure, double value_low, double value_high);

        void onProgressAfter();

    }

    /**
     * 保留两位小数
     */
    public static double formatDouble(double d) {
        BigDecimal bigDecimal = new BigDecimal(d);
        double tableNumber = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return tableNumber;
    }
}
