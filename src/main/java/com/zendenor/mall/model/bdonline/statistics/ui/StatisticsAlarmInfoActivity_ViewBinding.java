/*
 * Wires the alarm-detail activity's views into its fields and sends clicks on the four section
 * headers to its onClick(View). The one-argument constructor uses the window's decor view as the
 * search root and passes it to the two-argument constructor. That constructor looks up each
 * header, recycler view and expandable layout by id, and it must run on the UI thread after the
 * content view is set. unbind() clears every field the constructor assigned, removes the four
 * header listeners, and may be called only once.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class StatisticsAlarmInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a repeated call is detected by this null.
   */
  private StatisticsAlarmInfoActivity target;

  /**
   * The header views are kept here so their listeners can be removed even after the activity's
   * fields are cleared.
   */
  private View tvVibrationView;
  private View tvOverSpeedView;
  private View tvEmergencyView;
  private View tvOtherView;

  @UiThread
  public StatisticsAlarmInfoActivity_ViewBinding(StatisticsAlarmInfoActivity target) {
    // The decor view holds the layout set by setContentView, so this form finds the views only
    // after that call, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsAlarmInfoActivity_ViewBinding(final StatisticsAlarmInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStatisticsTime =
        Utils.findRequiredViewAsType(source, R.id.tv_statistics_time, "field 'tvStatisticsTime'",
            AppCompatTextView.class);
    target.tvStatisticsAlarmCount =
        Utils.findRequiredViewAsType(source, R.id.tv_statistics_alarm_count,
            "field 'tvStatisticsAlarmCount'", AnimTextView.class);
    // A required lookup throws, with the quoted description, if an id is absent or the view is of
    // another type. The layout and the activity's fields must therefore change together.
    view = Utils.findRequiredView(source, R.id.tv_vibration, "field 'tvVibration' and method 'onClick'");
    target.tvVibration = Utils.castView(view, R.id.tv_vibration, "field 'tvVibration'", TextView.class);
    tvVibrationView = view;
    // All four header listeners call the same onClick, which tells the headers apart by id. The
    // debouncing base class drops rapid repeat taps, so one press toggles a section once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvVibrationInfo = Utils.findRequiredViewAsType(source, R.id.rv_vibration_info, "field 'rvVibrationInfo'", BaseRefreshRecyclerView.class);
    target.expandableVibration = Utils.findRequiredViewAsType(source, R.id.expandable_vibration, "field 'expandableVibration'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_over_speed, "field 'tvOverSpeed' and method 'onClick'");
    target.tvOverSpeed = Utils.castView(view, R.id.tv_over_speed, "field 'tvOverSpeed'", TextView.class);
    tvOverSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOverSpeedInfo = Utils.findRequiredViewAsType(source, R.id.rv_over_speed_info, "field 'rvOverSpeedInfo'", BaseRefreshRecyclerView.class);
    target.expandableOverSpeed = Utils.findRequiredViewAsType(source, R.id.expandable_over_speed, "field 'expandableOverSpeed'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_emergency, "field 'tvEmergency' and method 'onClick'");
    target.tvEmergency = Utils.castView(view, R.id.tv_emergency, "field 'tvEmergency'", TextView.class);
    tvEmergencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvEmergencyInfo = Utils.findRequiredViewAsType(source, R.id.rv_emergency_info, "field 'rvEmergencyInfo'", BaseRefreshRecyclerView.class);
    target.expandableEmergency = Utils.findRequiredViewAsType(source, R.id.expandable_emergency, "field 'expandableEmergency'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOtherInfo = Utils.findRequiredViewAsType(source, R.id.rv_other_info, "field 'rvOtherInfo'", BaseRefreshRecyclerView.class);
    target.expandableOther = Utils.findRequiredViewAsType(source, R.id.expandable_other, "field 'expandableOther'", ExpandableLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAlarmInfoActivity target = this.target;
    // A second unbind() throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatisticsTime = null;
    target.tvStatisticsAlarmCount = null;
    target.tvVibration = null;
    target.rvVibrationInfo = null;
    target.expandableVibration = null;
    target.tvOverSpeed = null;
    target.rvOverSpeedInfo = null;
    target.expandableOverSpeed = null;
    target.tvEmergency = null;
    target.rvEmergencyInfo = null;
    target.expandableEmergency = null;
    target.tvOther = null;
    target.rvOtherInfo = null;
    target.expandableOther = null;

    // Removing the listeners releases the anonymous listeners' hold on the activity they captured,
    // and setting the fields to null drops these references too.
    tvVibrationView.setOnClickListener(null);
    tvVibrationView = null;
    tvOverSpeedView.setOnClickListener(null);
    tvOverSpeedView = null;
    tvEmergencyView.setOnClickListener(null);
    tvEmergencyView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
