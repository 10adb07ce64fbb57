/*
 * Stand-in for the MPAndroidChart v3 class com.github.mikephil.charting.data.PieData: the one data set
 * of a PieChart.
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
