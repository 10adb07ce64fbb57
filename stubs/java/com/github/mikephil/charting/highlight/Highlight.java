/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.highlight.Highlight: one
 * highlighted value (x position and data set index), the element type of Chart.highlightValues.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
