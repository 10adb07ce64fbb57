/*
 * Connects VehicleInspectionHomeActivity to its views. The constructor looks up the chart into
 * mChart and gives each of the four entry views a click listener that forwards to target.onClick,
 * keeping those views so unbind can detach them. unbind reverses all of this and can run only
 * once.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.github.mikephil.charting.charts.PieChart;

public class VehicleInspectionHomeActivity_ViewBinding implements Unbinder {
  private VehicleInspectionHomeActivity target;

  private View viewExaminedList;

  private View viewTrialList;

  private View viewExaminedMyList;

  private View viewTrialMyList;

  @UiThread
  public VehicleInspectionHomeActivity_ViewBinding(VehicleInspectionHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleInspectionHomeActivity_ViewBinding(final VehicleInspectionHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a PieChart; the quoted field
    // name appears in that message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chat_pie, "field 'mChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tv_examined_list, "method 'onClick'");
    viewExaminedList = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread's next
    // pass, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trial_list, "method 'onClick'");
    viewTrialList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examined_my_list, "method 'onClick'");
    viewExaminedMyList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trial_my_list, "method 'onClick'");
    viewTrialMyList = view;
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
    VehicleInspectionHomeActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it.
    viewExaminedList.setOnClickListener(null);
    viewExaminedList = null;
    viewTrialList.setOnClickListener(null);
    viewTrialList = null;
    viewExaminedMyList.setOnClickListener(null);
    viewExaminedMyList = null;
    viewTrialMyList.setOnClickListener(null);
    viewTrialMyList = null;
  }
}
