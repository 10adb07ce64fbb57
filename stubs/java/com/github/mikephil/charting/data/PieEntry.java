/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.data.PieEntry: one slice
 * value with its label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value, null);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
