/*
 * Connects StatisticsStopDayInfoActivity's annotated views to its layout and routes taps on the
 * empty and error panels to its onClick. The constructor finds each required view by id and writes
 * it into the activity's fields. The two panel views are also kept here so that unbind can remove
 * their listeners and clear every field it set.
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
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class StatisticsStopDayInfoActivity_ViewBinding implements Unbinder {
  private StatisticsStopDayInfoActivity target;

  private View layoutEmptyMessageView;
  private View layoutErrorMessageView;

  @UiThread
  public StatisticsStopDayInfoActivity_ViewBinding(StatisticsStopDayInfoActivity target) {
    // Without an explicit source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsStopDayInfoActivity_ViewBinding(final StatisticsStopDayInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that are only read are looked up and cast in one step, and nothing is kept here for
    // them.
    target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);
    target.tvStatisticsStopTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_stop_time, "field 'tvStatisticsStopTime'", AnimTextView.class);
    target.rvStatisticsStopDayInfo = Utils.findRequiredViewAsType(source, R.id.rv_statistics_stop_day_info, "field 'rvStatisticsStopDayInfo'", BaseRefreshRecyclerView.class);
    // The empty and error panels are click targets as well as fields, so each is found once, cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // Debouncing drops rapid repeat taps; both panels forward to the same onClick, which reruns
    // the query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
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
    StatisticsStopDayInfoActivity target = this.target;
    // target also marks whether the bindings are active, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatisticsTime = null;
    target.tvStatisticsStopTime = null;
    target.rvStatisticsStopDayInfo = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Removing the listeners drops the anonymous listener objects that point back to the activity.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
