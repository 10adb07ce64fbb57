/*
 * Binds StatisticsDriverDayInfoActivity's fields to its views, and sends clicks on the empty and
 * error panels to the activity's onClick. unbind clears both, and it may be called only once.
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

public class StatisticsDriverDayInfoActivity_ViewBinding implements Unbinder {
  private StatisticsDriverDayInfoActivity target;

  private View layoutEmptyMessageView;
  private View layoutErrorMessageView;

  @UiThread
  public StatisticsDriverDayInfoActivity_ViewBinding(StatisticsDriverDayInfoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsDriverDayInfoActivity_ViewBinding(final StatisticsDriverDayInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);
    target.tvStatisticsDriverTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_driver_time, "field 'tvStatisticsDriverTime'", AnimTextView.class);
    // Each required lookup throws, naming the quoted field, if the id is absent or the type does
    // not match.
    target.rvStatisticsDriverDayInfo = Utils.findRequiredViewAsType(source, R.id.rv_statistics_driver_day_info, "field 'rvStatisticsDriverDayInfo'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    // Held here so unbind can detach this view's listener after the activity's field has been
    // nulled.
    layoutEmptyMessageView = view;
    // The debouncing listener filters quick repeat taps before forwarding to onClick, which
    // dispatches by view id.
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
    StatisticsDriverDayInfoActivity target = this.target;
    // Clearing target first makes any second call to unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatisticsTime = null;
    target.tvStatisticsDriverTime = null;
    target.rvStatisticsDriverDayInfo = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Detaching the listeners drops their references to the activity.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
