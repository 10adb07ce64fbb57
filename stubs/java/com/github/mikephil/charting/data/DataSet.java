/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.data.DataSet: a labelled
 * list of entries with the colors and value-text settings they are drawn with.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;
    private IValueFormatter valueFormatter;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    /**
     * Computes no value bounds from the entries, unlike MPAndroidChart's DataSet constructor.
     */
    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** The color of the entry at index, reusing the colors in turn. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        this.colors = list;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /**
     * Stores the size as given, while MPAndroidChart converts it from dp to pixels.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
