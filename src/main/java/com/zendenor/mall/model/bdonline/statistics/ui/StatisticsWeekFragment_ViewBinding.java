/*
 * Wires StatisticsWeekFragment's annotated fields to views found by id in the given source view,
 * and sends clicks on the error, empty and info layouts to the fragment's onClick. Each lookup is
 * required, so a layout missing any of these ids fails at bind time rather than leaving a null
 * field. The three clickable views are also kept here. unbind can then clear their listeners as
 * well as the fragment's fields, and it may be called only once.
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

public class StatisticsWeekFragment_ViewBinding implements Unbinder {
  private StatisticsWeekFragment target;

  /**
   * Held only so unbind can detach the click listeners; the numbers in these names are used as
   * they stand.
   */
  private View view2131821590;

  private View view2131821586;

  private View view2131821345;

  @UiThread
  public StatisticsWeekFragment_ViewBinding(final StatisticsWeekFragment target, View source) {
    this.target = target;

    View view;
    target.chartWeek = Utils.findRequiredViewAsType(source, R.id.chart_week, "field 'chartWeek'", BarChart.class);
    target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);
    target.tvStatisticsMileage = Utils.findRequiredViewAsType(source, R.id.tv_statistics_mileage, "field 'tvStatisticsMileage'", AnimTextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    // A single lookup serves both the field and the listener; castView then checks the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131821590 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap doesn't start two queries
    // or two activities.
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
    view = Utils.findRequiredView(source, R.id.layout_btn_info, "field 'btnInfo' and method 'onClick'");
    target.btnInfo = Utils.castView(view, R.id.layout_btn_info, "field 'btnInfo'", LinearLayout.class);
    view2131821345 = view;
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
    StatisticsWeekFragment target = this.target;
    // A second unbind throws. Clearing target first means later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment no longer holds a destroyed view
    // hierarchy.
    target.chartWeek = null;
    target.tvStatisticsTime = null;
    target.tvStatisticsMileage = null;
    target.loading = null;
    target.layoutErrorMessage = null;
    target.layoutEmptyMessage = null;
    target.btnInfo = null;

    // Removing the listeners drops each anonymous class's reference to the fragment.
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821345.setOnClickListener(null);
    view2131821345 = null;
  }
}
