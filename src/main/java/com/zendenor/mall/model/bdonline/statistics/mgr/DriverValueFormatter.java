/*
 * Formats chart value labels as whole minutes with grouping separators plus the 分钟 (minutes)
 * suffix, replacing the text the MPAndroidChart default formatter would build from its three-digit
 * setting.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DriverValueFormatter extends DefaultValueFormatter {
    private DecimalFormat mFormat;

    public DriverValueFormatter() {
        super(3);
        // The pattern has no fraction digits and rounds half-even, so 1234.6 shows as "1,235 分钟"
        // and 0.5 as "0 分钟".
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + " 分钟";
    }
}
