/*
 * Connects StatisticsDriveFragment's annotated fields to views in a given layout, and routes
 * clicks on its three clickable layouts to the fragment's onClick. The constructor looks up each
 * view by id. unbind later clears those fields and listeners, and a binding can be unbound only
 * once.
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

public class StatisticsDriveFragment_ViewBinding implements Unbinder {
  private StatisticsDriveFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove the listeners after those
   * fields are set to null.
   */
  private View layoutErrorMessageView;
  private View layoutEmptyMessageView;
  private View btnInfoView;

  @UiThread
  public StatisticsDriveFragment_ViewBinding(final StatisticsDriveFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is missing or the view has
    // the wrong type.
    target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);
    target.tvStatisticsDriverTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_driver_time, "field 'tvStatisticsDriverTime'", AnimTextView.class);
    target.chartDriver = Utils.findRequiredViewAsType(source, R.id.chart_driver, "field 'chartDriver'", BarChart.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow each other too quickly.
    // It then forwards to the fragment's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_btn_info, "field 'btnInfo' and method 'onClick'");
    target.btnInfo = Utils.castView(view, R.id.layout_btn_info, "field 'btnInfo'", LinearLayout.class);
    btnInfoView = view;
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
    StatisticsDriveFragment target = this.target;
    // A second unbind throws here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the fragment. The listeners are cleared next, so
    // the views stop referencing the fragment.
    target.tvStatisticsTime = null;
    target.tvStatisticsDriverTime = null;
    target.chartDriver = null;
    target.loading = null;
    target.layoutErrorMessage = null;
    target.layoutEmptyMessage = null;
    target.btnInfo = null;

    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
  }
}
