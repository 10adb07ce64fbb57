/*
 * ButterKnife binding for CameraLightBulbActivity. The constructor looks up the four bound views
 * in the given root, assigns them to the activity's fields and wires the timing row's click to
 * onViewClicked; unbind clears all of them again.
 */
package com.zendenor.mall.model.fht.camera.ui.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CameraLightBulbActivity_ViewBinding implements Unbinder {
  private CameraLightBulbActivity target;

  private View layoutTimingView;

  @UiThread
  public CameraLightBulbActivity_ViewBinding(CameraLightBulbActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraLightBulbActivity_ViewBinding(final CameraLightBulbActivity target, View source) {
    this.target = target;

    View view;
    target.acsSwitch = Utils.findRequiredViewAsType(source, R.id.acs_switch, "field 'acsSwitch'", AppCompatSpinner.class);
    target.swhSwitchIntelligent = Utils.findRequiredViewAsType(source, R.id.swh_switch_intelligent, "field 'swhSwitchIntelligent'", SwitchCompat.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // One lookup serves both the layoutTiming field and its click handler, and a missing view
    // throws with a message naming both.
    view = Utils.findRequiredView(source, R.id.layout_timing, "field 'layoutTiming' and method 'onViewClicked'");
    target.layoutTiming = Utils.castView(view, R.id.layout_timing, "field 'layoutTiming'", RelativeLayout.class);
    layoutTimingView = view;
    // The debouncing listener ignores further clicks until the first one has been processed, so
    // one tap opens one time screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraLightBulbActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acsSwitch = null;
    target.swhSwitchIntelligent = null;
    target.tvTime = null;
    target.layoutTiming = null;

    layoutTimingView.setOnClickListener(null);
    layoutTimingView = null;
  }
}
