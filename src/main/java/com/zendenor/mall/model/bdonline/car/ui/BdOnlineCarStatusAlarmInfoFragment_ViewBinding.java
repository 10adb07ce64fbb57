/*
 * Binds the alarm-info fragment's views from an inflated layout and wires its four category
 * headers to the fragment's click handler. The constructor looks up each required view by ID and
 * stores it in the fragment's fields. The vibration, over-speed, emergency and other headers get
 * debounced listeners that all forward to target.onClick. Those four header views are also kept
 * here, so unbind can detach their listeners after the fragment's fields are nulled. unbind may
 * run only once per binding.
 */
package com.zendenor.mall.model.bdonline.car.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class BdOnlineCarStatusAlarmInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private BdOnlineCarStatusAlarmInfoFragment target;

  /**
   * Holds the raw header view separately from target.tvVibration, so its listener can still be
   * removed after unbind has nulled the fragment field.
   */
  private View tvVibrationView;

  private View tvOverSpeedView;

  private View tvEmergencyView;

  private View tvOtherView;

  @UiThread
  public BdOnlineCarStatusAlarmInfoFragment_ViewBinding(final BdOnlineCarStatusAlarmInfoFragment target,
      View source) {
    this.target = target;

    // Reused for each of the four clickable headers: look up the view, cast it into the field,
    // remember it, then attach the listener.
    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.rvVibrationInfo = Utils.findRequiredViewAsType(source, R.id.rv_vibration_info, "field 'rvVibrationInfo'", BaseRefreshRecyclerView.class);
    target.expandableVibration = Utils.findRequiredViewAsType(source, R.id.expandable_vibration, "field 'expandableVibration'", ExpandableLinearLayout.class);
    target.rvOverSpeedInfo = Utils.findRequiredViewAsType(source, R.id.rv_over_speed_info, "field 'rvOverSpeedInfo'", BaseRefreshRecyclerView.class);
    target.expandableOverSpeed = Utils.findRequiredViewAsType(source, R.id.expandable_over_speed, "field 'expandableOverSpeed'", ExpandableLinearLayout.class);
    target.rvEmergencyInfo = Utils.findRequiredViewAsType(source, R.id.rv_emergency_info, "field 'rvEmergencyInfo'", BaseRefreshRecyclerView.class);
    target.expandableEmergency = Utils.findRequiredViewAsType(source, R.id.expandable_emergency, "field 'expandableEmergency'", ExpandableLinearLayout.class);
    target.rvOtherInfo = Utils.findRequiredViewAsType(source, R.id.rv_other_info, "field 'rvOtherInfo'", BaseRefreshRecyclerView.class);
    target.expandableOther = Utils.findRequiredViewAsType(source, R.id.expandable_other, "field 'expandableOther'", ExpandableLinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The lookup and the cast are split so the same uncast View can be stored for unbind and given
    // a listener; the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_vibration, "field 'tvVibration' and method 'onClick'");
    target.tvVibration = Utils.castView(view, R.id.tv_vibration, "field 'tvVibration'", TextView.class);
    tvVibrationView = view;
    // Every header forwards to the same target.onClick with the clicked view, so the fragment must
    // tell the headers apart by that view; the debouncing wrapper suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over_speed, "field 'tvOverSpeed' and method 'onClick'");
    target.tvOverSpeed = Utils.castView(view, R.id.tv_over_speed, "field 'tvOverSpeed'", TextView.class);
    tvOverSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emergency, "field 'tvEmergency' and method 'onClick'");
    target.tvEmergency = Utils.castView(view, R.id.tv_emergency, "field 'tvEmergency'", TextView.class);
    tvEmergencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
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
    BdOnlineCarStatusAlarmInfoFragment target = this.target;
    // A second unbind on the same binding reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.rvVibrationInfo = null;
    target.expandableVibration = null;
    target.rvOverSpeedInfo = null;
    target.expandableOverSpeed = null;
    target.rvEmergencyInfo = null;
    target.expandableEmergency = null;
    target.rvOtherInfo = null;
    target.expandableOther = null;
    target.loading = null;
    target.tvMsg = null;
    target.tvVibration = null;
    target.tvOverSpeed = null;
    target.tvEmergency = null;
    target.tvOther = null;

    // Each listener is an anonymous class that captures the fragment, so it is detached here to
    // stop the header views from keeping the fragment reachable.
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
