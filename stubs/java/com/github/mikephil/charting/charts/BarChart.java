/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.charts.BarChart: keeps its x
 * axis, two y axes and touch/zoom settings, and draws each entry as a bar whose height is its y
 * value against the largest one.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stores every zoom, drag, touch, border and visible-range setting without reading any of them
 * back, unlike MPAndroidChart, where they change gestures and the viewport. drawData places bars
 * by entry index, not by x value, and scales them against the largest y value. It draws no axes,
 * grid lines, limit lines, value labels or highlights.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawBorders;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float scaleMinimumX = 1f;
    private float scaleMinimumY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public float getVisibleXRangeMaximum() {
        return visibleXRangeMaximum;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinimumX = scaleX;
        scaleMinimumY = scaleY;
    }

    /** Drops any zoom: the viewport matrix goes back to identity. */
    public void fitScreen() {
        getViewPortHandler().getMatrixTouch().reset();
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float max = 0f;
        int count = 0;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getValues()) {
                max = Math.max(max, entry.getY());
            }
            count = Math.max(count, set.getEntryCount());
        }
        if (max <= 0f || count == 0) {
            return;
        }
        float slot = getWidth() / (float) count;
        float bottom = getHeight();
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float top = bottom - bottom * set.getEntryForIndex(i).getY() / max;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(i * slot + slot * 0.15f, top, (i + 1) * slot - slot * 0.15f, bottom, mPaint);
            }
        }
    }
}
