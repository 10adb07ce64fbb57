/*
 * Stand-in for ArcLayout (com.ogaclejapan.arclayout:library) class ArcLayout: a ViewGroup that
 * places its visible children evenly on a circle (the library's default centre arc): radius
 * 144dp for the layout, children centred on the circle of half that radius, the first at the top,
 * going clockwise.
 */
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * With four visible children the angles are -90°, 0°, 90° and 180°, so they sit top, right, bottom
 * and left, 72dp from the centre; GONE children take no slot. This stub ignores XML attributes
 * such as arc_radius and arc_axisRadius, unlike the library, which reads them.
 */
public class ArcLayout extends FrameLayout {

    private static final int DEFAULT_RADIUS_DP = 144;

    private final int radius;

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = (int) (DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(radius * 2 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(radius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int childSpecW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int childSpecH = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, childSpecW, childSpecH);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        float cx = getPaddingLeft() + (right - left - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (bottom - top - getPaddingTop() - getPaddingBottom()) / 2f;
        float axisRadius = radius / 2f;
        double step = 2 * Math.PI / count;
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            double angle = -Math.PI / 2 + step * n++;
            int x = Math.round(cx + (float) (axisRadius * Math.cos(angle)));
            int y = Math.round(cy + (float) (axisRadius * Math.sin(angle)));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}
