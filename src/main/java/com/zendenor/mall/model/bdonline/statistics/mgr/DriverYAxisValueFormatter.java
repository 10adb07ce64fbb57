/*
 * Formats Y-axis tick labels in minutes, choosing the precision by the size of the value so that
 * small ticks on a short axis stay distinct.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class DriverYAxisValueFormatter implements IAxisValueFormatter {
    private DecimalFormat mFormat;
    private DecimalFormat vFormat;

    public DriverYAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
        vFormat = new DecimalFormat("###,###,##0.0");
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Exactly zero gets a fixed label. Anything below 2, negatives included, keeps one
        // decimal, so 0.5 reads "0.5 分钟" rather than rounding to 0. From 2 upward the value rounds
        // to whole minutes, so 2.4 becomes "2 分钟".
        if (value == 0) {
            return "0 分钟";
        } else if (value < 2) {
            return vFormat.format(value) + " 分钟";
        } else {
            return mFormat.format(value) + " 分钟";
        }
    }
}
