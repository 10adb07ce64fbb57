/*
 * Attaches the eight detail text views of UsedCarInfoActivity to its fields and routes debounced
 * taps on the call button to its no-argument onClick. unbind clears those fields and the button's
 * listener. A second unbind call throws IllegalStateException.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class UsedCarInfoActivity_ViewBinding implements Unbinder {
  private UsedCarInfoActivity target;

  /**
   * The call button has no field on the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View btnCallView;

  @UiThread
  public UsedCarInfoActivity_ViewBinding(UsedCarInfoActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarInfoActivity_ViewBinding(final UsedCarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvUsedCarName = Utils.findRequiredViewAsType(source, R.id.tv_used_car_name, "field 'tvUsedCarName'", TextView.class);
    target.tvUsedCarPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_used_car_price_desc, "field 'tvUsedCarPriceDesc'", TextView.class);
    target.tvUsedCarDrivingMileage = Utils.findRequiredViewAsType(source, R.id.tv_used_car_driving_mileage, "field 'tvUsedCarDrivingMileage'", TextView.class);
    target.tvUsedCarLicensePlateTime = Utils.findRequiredViewAsType(source, R.id.tv_used_car_license_plate_time, "field 'tvUsedCarLicensePlateTime'", TextView.class);
    target.tvUsedCarLicensePlatePlace = Utils.findRequiredViewAsType(source, R.id.tv_used_car_license_plate_place, "field 'tvUsedCarLicensePlatePlace'", TextView.class);
    target.tvUsedCarDisplacement = Utils.findRequiredViewAsType(source, R.id.tv_used_car_displacement, "field 'tvUsedCarDisplacement'", TextView.class);
    target.tvUsedCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_used_car_price, "field 'tvUsedCarPrice'", TextView.class);
    target.tvUsedCarDesc = Utils.findRequiredViewAsType(source, R.id.tv_used_car_desc, "field 'tvUsedCarDesc'", TextView.class);
    // The button is required even though it has no field. A layout without btn_call makes binding
    // fail with an error that mentions onClick.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.tvUsedCarName = null;
    target.tvUsedCarPriceDesc = null;
    target.tvUsedCarDrivingMileage = null;
    target.tvUsedCarLicensePlateTime = null;
    target.tvUsedCarLicensePlatePlace = null;
    target.tvUsedCarDisplacement = null;
    target.tvUsedCarPrice = null;
    target.tvUsedCarDesc = null;

    // Removing the listener releases the anonymous class that holds target.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
