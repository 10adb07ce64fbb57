/*
 * Looks up the fragment's alarm-summary views by id inside a given root view, assigns them to the
 * fragment's fields, and sends clicks on the info button and the error-message layout to the
 * fragment's single onClick(View). The constructor does all of this wiring at once and must run on
 * the UI thread. unbind() undoes it by setting every assigned field to null and removing both
 * click listeners. The two clickable views are also kept here, so their listeners can still be
 * removed after the fragment's fields are cleared.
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
import com.wang.avi.AVLoadingIndicatorView;

public class StatisticsAlarmFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being wired. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private StatisticsAlarmFragment target;

  private View btnInfoView;
  private View layoutErrorMessageView;

  @UiThread
  public StatisticsAlarmFragment_ViewBinding(final StatisticsAlarmFragment target, View source) {
    this.target = target;

    View view;
    target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'", AppCompatTextView.class);
    target.tvStatisticsAlarmLabel = Utils.findRequiredViewAsType(source, R.id.tv_statistics_alarm_label, "field 'tvStatisticsAlarmLabel'", AppCompatTextView.class);
    target.tvStatisticsAlarmCount = Utils.findRequiredViewAsType(source, R.id.tv_statistics_alarm_count, "field 'tvStatisticsAlarmCount'", AnimTextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    // Each required lookup throws, with the quoted description in its message, if the id is
    // missing or the view has the wrong type. A layout change without a matching field change
    // therefore fails here, not later.
    view = Utils.findRequiredView(source, R.id.layout_btn_info, "field 'btnInfo' and method 'onClick'");
    target.btnInfo = Utils.castView(view, R.id.layout_btn_info, "field 'btnInfo'", LinearLayout.class);
    btnInfoView = view;
    // The debouncing listener drops rapid repeat taps, so one press reaches target.onClick once.
    // Both clickable views share that method, so it must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatisticsAlarmOverVibration = Utils.findRequiredViewAsType(source, R.id.tv_statistics_alarm_over_vibration, "field 'tvStatisticsAlarmOverVibration'", AnimTextView.class);
    target.tvStatisticsAlarmOverSpeed = Utils.findRequiredViewAsType(source, R.id.tv_statistics_alarm_over_speed, "field 'tvStatisticsAlarmOverSpeed'", AnimTextView.class);
    target.tvStatisticsAlarmEmergency = Utils.findRequiredViewAsType(source, R.id.tv_statistics_alarm_emergency, "field 'tvStatisticsAlarmEmergency'", AnimTextView.class);
    target.tvStatisticsAlarmOther = Utils.findRequiredViewAsType(source, R.id.tv_statistics_alarm_other, "field 'tvStatisticsAlarmOther'", AnimTextView.class);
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
    StatisticsAlarmFragment target = this.target;
    // Reading and clearing this.target first makes a second call fail at once instead of clearing
    // an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatisticsTime = null;
    target.tvStatisticsAlarmLabel = null;
    target.tvStatisticsAlarmCount = null;
    target.loading = null;
    target.btnInfo = null;
    target.tvStatisticsAlarmOverVibration = null;
    target.tvStatisticsAlarmOverSpeed = null;
    target.tvStatisticsAlarmEmergency = null;
    target.tvStatisticsAlarmOther = null;
    target.layoutErrorMessage = null;

    // The listeners are removed through the kept view references because the fragment's own fields
    // were just set to null.
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
