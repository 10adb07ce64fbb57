/*
 * Binds twelve views of the dynamics fragment by ID in the constructor and nulls those fields
 * again in unbind; no listeners are attached.
 */
package com.zendenor.mall.model.bdonline.car.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.wang.avi.AVLoadingIndicatorView;

public class BdOnlineCarStatusDynamicsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a null value marks the bindings as already cleared.
   */
  private BdOnlineCarStatusDynamicsInfoFragment target;

  @UiThread
  public BdOnlineCarStatusDynamicsInfoFragment_ViewBinding(BdOnlineCarStatusDynamicsInfoFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or has the wrong type, naming the
    // field in the message.
    target.tvCarCurrent = Utils.findRequiredViewAsType(source, R.id.tv_car_current, "field 'tvCarCurrent'", TextView.class);
    target.tvSatelliteDate = Utils.findRequiredViewAsType(source, R.id.tv_satellite_date, "field 'tvSatelliteDate'", TextView.class);
    target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
    target.tvCarSpeed = Utils.findRequiredViewAsType(source, R.id.tv_car_speed, "field 'tvCarSpeed'", TextView.class);
    target.tvCarDirection = Utils.findRequiredViewAsType(source, R.id.tv_car_direction, "field 'tvCarDirection'", TextView.class);
    target.tvCarLocationLatitude = Utils.findRequiredViewAsType(source, R.id.tv_car_location_latitude, "field 'tvCarLocationLatitude'", TextView.class);
    target.tvCarLocationLongitude = Utils.findRequiredViewAsType(source, R.id.tv_car_location_longitude, "field 'tvCarLocationLongitude'", TextView.class);
    target.tvCarLocationState = Utils.findRequiredViewAsType(source, R.id.tv_car_location_state, "field 'tvCarLocationState'", TextView.class);
    target.tvCarOil = Utils.findRequiredViewAsType(source, R.id.tv_car_oil, "field 'tvCarOil'", TextView.class);
    target.tvCarVibrationAlarm = Utils.findRequiredViewAsType(source, R.id.tv_car_vibration_alarm, "field 'tvCarVibrationAlarm'", TextView.class);
    target.tvCarAcc = Utils.findRequiredViewAsType(source, R.id.tv_car_acc, "field 'tvCarAcc'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BdOnlineCarStatusDynamicsInfoFragment target = this.target;
    // Calling unbind twice on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment's view fields null until the next binding, so
    // fragment code touching them afterwards sees null.
    target.tvCarCurrent = null;
    target.tvSatelliteDate = null;
    target.tvCarLocation = null;
    target.tvCarSpeed = null;
    target.tvCarDirection = null;
    target.tvCarLocationLatitude = null;
    target.tvCarLocationLongitude = null;
    target.tvCarLocationState = null;
    target.tvCarOil = null;
    target.tvCarVibrationAlarm = null;
    target.tvCarAcc = null;
    target.loading = null;
  }
}
