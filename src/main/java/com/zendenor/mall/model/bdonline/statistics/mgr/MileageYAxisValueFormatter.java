/*
 * Formats Y-axis mileage ticks in kilometres, keeping one decimal for small values and rounding
 * larger ones to whole numbers.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MileageYAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;
    private DecimalFormat vFormat;

    public MileageYAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
        vFormat = new DecimalFormat("###,###,##0.0");
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Unlike the driving-time axis, zero has no special case and shows as "0.0 Km". For
        // example, 1.25 gives "1.2 Km" under half-even rounding, while 2.6 gives "3 Km".
        if (value < 2) {
            return vFormat.format(value) + " Km";
        } else {
            return mFormat.format(value) + " Km";
        }
    }
}
