/*
 * Binds the activity's annotated view fields from a view tree, and wires the more button and the
 * four arc-menu buttons to the activity's onClick through debouncing listeners. The constructor
 * looks up each view by id and casts it to its field's type. unbind later clears those fields,
 * detaches the listeners and drops the target, and it can succeed only once.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.ogaclejapan.arclayout.ArcLayout;

public class BdOnlineFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private BdOnlineFragmentActivity target;

  /**
   * Kept so that unbind can detach the listeners; the statistics, setting and tire-pressure
   * buttons have no field in the activity, so these references are the only handle on them.
   */
  private View btnMoreView;
  private View ibMenuSwitchDeviceView;
  private View ibMenuStatisticsView;
  private View ibMenuSystemSettingView;
  private View ibMenuCarPressureView;

  @UiThread
  public BdOnlineFragmentActivity_ViewBinding(BdOnlineFragmentActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdOnlineFragmentActivity_ViewBinding(final BdOnlineFragmentActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout or has the wrong type makes binding fail with an
    // exception naming the field.
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", Button.class);
    target.btnTrack = Utils.findRequiredViewAsType(source, R.id.btn_track, "field 'btnTrack'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    btnMoreView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnCarStatus = Utils.findRequiredViewAsType(source, R.id.btn_car_status, "field 'btnCarStatus'", Button.class);
    target.btnRemoteOperation = Utils.findRequiredViewAsType(source, R.id.btn_remote_operation, "field 'btnRemoteOperation'", Button.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'arcLayout'", ArcLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_menu_switch_device, "field 'ibMenuSwitchDevice' and method 'onClick'");
    target.ibMenuSwitchDevice = Utils.castView(view, R.id.ib_menu_switch_device, "field 'ibMenuSwitchDevice'", ImageButton.class);
    ibMenuSwitchDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button is bound for its click only; the view is kept here so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.ib_menu_statistics, "method 'onClick'");
    ibMenuStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_system_setting, "method 'onClick'");
    ibMenuSystemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_car_pressure, "method 'onClick'");
    ibMenuCarPressureView = view;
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
    BdOnlineFragmentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLocation = null;
    target.btnTrack = null;
    target.btnMore = null;
    target.btnCarStatus = null;
    target.btnRemoteOperation = null;
    target.fragmentContainer = null;
    target.arcLayout = null;
    target.menuLayout = null;
    target.ibMenuSwitchDevice = null;

    // Listeners are removed so the views stop referring to the activity after unbind.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    ibMenuSwitchDeviceView.setOnClickListener(null);
    ibMenuSwitchDeviceView = null;
    ibMenuStatisticsView.setOnClickListener(null);
    ibMenuStatisticsView = null;
    ibMenuSystemSettingView.setOnClickListener(null);
    ibMenuSystemSettingView = null;
    ibMenuCarPressureView.setOnClickListener(null);
    ibMenuCarPressureView = null;
  }
}
