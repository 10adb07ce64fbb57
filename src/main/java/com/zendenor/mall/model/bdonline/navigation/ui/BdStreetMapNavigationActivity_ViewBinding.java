/*
 * Binds the street-view activity's layout views into its fields and forwards clicks on the close
 * icon to the activity's no-argument onClick(). The one-argument constructor binds against the
 * activity window's decor view. unbind() clears the fields and the listener, and throws if it is
 * called a second time.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public class BdStreetMapNavigationActivity_ViewBinding implements Unbinder {
  private BdStreetMapNavigationActivity target;

  /**
   * Kept only so unbind() can detach its listener; the close icon has no field on the activity.
   */
  private View viewIvClose;

  @UiThread
  public BdStreetMapNavigationActivity_ViewBinding(BdStreetMapNavigationActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdStreetMapNavigationActivity_ViewBinding(final BdStreetMapNavigationActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view has another
    // class.
    target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
    target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
    target.tvSatelliteTime = Utils.findRequiredViewAsType(source, R.id.tv_satellite_time, "field 'tvSatelliteTime'", TextView.class);
    target.tvBdState = Utils.findRequiredViewAsType(source, R.id.tv_bd_state, "field 'tvBdState'", TextView.class);
    target.tvCarSpeed = Utils.findRequiredViewAsType(source, R.id.tv_car_speed, "field 'tvCarSpeed'", TextView.class);
    target.tvCarDirection = Utils.findRequiredViewAsType(source, R.id.tv_car_direction, "field 'tvCarDirection'", TextView.class);
    target.tvCarAlarm = Utils.findRequiredViewAsType(source, R.id.tv_car_alarm, "field 'tvCarAlarm'", TextView.class);
    target.tvStreetMapUnknown = Utils.findRequiredViewAsType(source, R.id.tv_street_map_unknown, "field 'tvStreetMapUnknown'", TextView.class);
    target.layoutStreetMapView = Utils.findRequiredViewAsType(source, R.id.layout_street_map_view, "field 'layoutStreetMapView'", LinearLayout.class);
    target.layoutStreetMapUnknown = Utils.findRequiredViewAsType(source, R.id.layout_street_map_unknown, "field 'layoutStreetMapUnknown'", LinearLayout.class);
    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.panorama_view, "field 'mPanoramaView'", StreetViewPanoramaView.class);
    viewIvClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // The debouncing listener drops clicks made before a previous click has been handled, and it
    // calls the parameterless onClick, so the clicked view is not passed on.
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is taken and cleared first, so a repeated call throws instead of clearing the fields
    // twice.
    BdStreetMapNavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarLocation = null;
    target.tvVehicleNo = null;
    target.tvSatelliteTime = null;
    target.tvBdState = null;
    target.tvCarSpeed = null;
    target.tvCarDirection = null;
    target.tvCarAlarm = null;
    target.tvStreetMapUnknown = null;
    target.layoutStreetMapView = null;
    target.layoutStreetMapUnknown = null;
    target.mPanoramaView = null;

    // Removing the listener drops its reference to the activity, so the close icon no longer calls
    // into it.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
