/*
 * Attaches StatisticsStopFragment's view fields to views found in a root view and routes clicks on
 * three layouts to its onClick; unbind clears it all again. Each lookup throws when the view is
 * absent or has the wrong type. unbind undoes the work and may run only once.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.wang.avi.AVLoadingIndicatorView;

public class StatisticsStopFragment_ViewBinding implements Unbinder {
    private StatisticsStopFragment target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View view2131821345;
    private View view2131821590;
    private View view2131821586;

    @UiThread
    public StatisticsStopFragment_ViewBinding(final StatisticsStopFragment target, View source) {
        this.target = target;

        target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);
        target.tvStatisticsStopTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_stop_time, "field 'tvStatisticsStopTime'", AnimTextView.class);
        target.chartStop = Utils.findRequiredViewAsType(source, R.id.chart_stop, "field 'chartStop'", BarChart.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_btn_info, "field 'btnInfo' and method 'onClick'");
        target.btnInfo = Utils.castView(view, R.id.layout_btn_info, "field 'btnInfo'", LinearLayout.class);
        view2131821345 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so one quick
        // double tap does not start two queries or open two detail screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
        target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        view2131821590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        view2131821586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsStopFragment target = this.target;
        // A second unbind throws here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, fragment methods that touch the views, such as the state
        // switches, must not run.
        target.tvStatisticsTime = null;
        target.tvStatisticsStopTime = null;
        target.chartStop = null;
        target.loading = null;
        target.btnInfo = null;
        target.layoutErrorMessage = null;
        target.layoutEmptyMessage = null;

        // Removing the listeners means the views no longer reach back to the fragment through
        // target.onClick.
        view2131821345.setOnClickListener(null);
        view2131821345 = null;
        view2131821590.setOnClickListener(null);
        view2131821590 = null;
        view2131821586.setOnClickListener(null);
        view2131821586 = null;
    }
}
