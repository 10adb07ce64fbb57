/*
 * Formats chart value labels as whole kilometres with grouping separators and a " Km" suffix,
 * ignoring the three-digit setting passed to the default formatter.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MileageValueFormatter extends DefaultValueFormatter {

    private DecimalFormat mFormat;

    public MileageValueFormatter() {
        super(3);
        // The pattern has no fraction digits and rounds half-even, so 1234.6 shows as "1,235 Km"
        // and 2.5 as "2 Km".
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + " Km";
    }
}
