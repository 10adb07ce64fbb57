/*
 * Stand-in for discrete-seekbar (org.adw.library:discrete-seekbar) class DiscreteSeekBar: a
 * horizontal bar whose thumb picks a whole value from dsb_min to dsb_max (app attributes of the
 * layout, as the library reads them; 0 to 100 when absent, the library's default range),
 * showing the value above the thumb while it is dragged, and telling the listener of changes
 * and of the start and end of a drag.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final int min;

    private final int max;

    private static final int ACCENT = 0xff009688;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float density;

    private int value;

    private boolean dragging;

    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a literal number written on the tag is read, through the raw attribute set; the
        // library reads its attributes with obtainStyledAttributes, so values from a style or
        // theme also count there.
        min = attrs == null ? 0 : attrs.getAttributeIntValue(APP_NS, "dsb_min", 0);
        max = attrs == null ? 100 : attrs.getAttributeIntValue(APP_NS, "dsb_max", 100);
        // The value always starts at min, because the library's dsb_value attribute, which sets
        // the starting value, is not read in this stub.
        value = min;
        density = context.getResources().getDisplayMetrics().density;
        // The colours are fixed here, while the library takes them from its dsb_trackColor,
        // dsb_progressColor and dsb_indicatorColor attributes.
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(ACCENT);
        progressPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        setFocusable(true);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return value;
    }

    /** Sets the value, kept within the bar's range; the listener is told when it changes. */
    public void setProgress(int progress) {
        setValue(progress, false);
    }

    private void setValue(int progress, boolean fromUser) {
        int newValue = Math.max(min, Math.min(max, progress));
        if (newValue != value) {
            value = newValue;
            if (listener != null) {
                listener.onProgressChanged(this, value, fromUser);
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        int width = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + 12 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float thumbX() {
        return trackLeft() + (trackRight() - trackLeft()) * (value - min) / (float) (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.7f;
        float x = thumbX();
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, trackPaint);
        canvas.drawLine(trackLeft(), cy, x, cy, progressPaint);
        canvas.drawCircle(x, cy, (dragging ? 8 : 6) * density, progressPaint);
        if (dragging) {
            float bubbleY = cy - 22 * density;
            canvas.drawCircle(x, bubbleY, 14 * density, progressPaint);
            canvas.drawText(String.valueOf(value), x, bubbleY - (textPaint.descent() + textPaint.ascent()) / 2f,
                    textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setValue(valueAt(event.getX()), true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        setValue(valueAt(event.getX()), true);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int valueAt(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return min + Math.round(fraction * (max - min));
    }
}
