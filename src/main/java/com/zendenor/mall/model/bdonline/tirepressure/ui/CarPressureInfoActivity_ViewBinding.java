/*
 * Binds CarPressureInfoActivity's five text views and its close button to views found under a
 * source view, and releases them again in unbind. The one-argument constructor passes the window's
 * decor view as the source. The two-argument constructor looks each view up by id, and a close tap
 * is sent to target.onClick. Unbind clears the fields and the click listener, so it may run only
 * once per binding.
 */
package com.zendenor.mall.model.bdonline.tirepressure.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CarPressureInfoActivity_ViewBinding implements Unbinder {
  private CarPressureInfoActivity target;

  /**
   * Holds the close view so unbind can detach its listener after the target fields are cleared.
   */
  private View view2131820900;

  @UiThread
  public CarPressureInfoActivity_ViewBinding(CarPressureInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPressureInfoActivity_ViewBinding(final CarPressureInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvPositionNumber = Utils.findRequiredViewAsType(source, R.id.tv_position_number, "field 'tvPositionNumber'", TextView.class);
    target.tvCarTirePressure = Utils.findRequiredViewAsType(source, R.id.tv_car_tire_pressure, "field 'tvCarTirePressure'", TextView.class);
    target.tvCarPressureTemperature = Utils.findRequiredViewAsType(source, R.id.tv_car_pressure_temperature, "field 'tvCarPressureTemperature'", TextView.class);
    target.tvCarPressureAlarm = Utils.findRequiredViewAsType(source, R.id.tv_car_pressure_alarm, "field 'tvCarPressureAlarm'", TextView.class);
    target.tvCarPressureGpsTime = Utils.findRequiredViewAsType(source, R.id.tv_car_pressure_gps_time, "field 'tvCarPressureGpsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131820900 = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so a double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPressureInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPositionNumber = null;
    target.tvCarTirePressure = null;
    target.tvCarPressureTemperature = null;
    target.tvCarPressureAlarm = null;
    target.tvCarPressureGpsTime = null;

    view2131820900.setOnClickListener(null);
    view2131820900 = null;
  }
}
