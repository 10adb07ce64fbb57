/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.data.BarEntry: one bar,
 * built as (x, y, data).
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
