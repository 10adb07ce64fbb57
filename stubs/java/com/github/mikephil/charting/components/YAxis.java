/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.components.YAxis: the left or
 * right value axis of a bar chart (all its settings live in AxisBase).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
