/*
 * Connects VehicleInspectionInfoActivity's bound TextView fields and its call-button handler to
 * views in its layout, as ButterKnife's generated binder for that class. The constructor finds
 * each view by id under a root view. It throws if a required view is absent or has the wrong type.
 * The call button gets a debouncing listener that forwards to onViewClicked. unbind reverses this
 * by nulling every bound field and removing the listener; a second unbind throws.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class VehicleInspectionInfoActivity_ViewBinding implements Unbinder {
  private VehicleInspectionInfoActivity target;

  /**
   * Holds the call button so unbind can detach its click listener.
   */
  private View view7f1100ba;

  @UiThread
  public VehicleInspectionInfoActivity_ViewBinding(VehicleInspectionInfoActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleInspectionInfoActivity_ViewBinding(final VehicleInspectionInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    target.tvPublishers = Utils.findRequiredViewAsType(source, R.id.tv_publishers, "field 'tvPublishers'", TextView.class);
    target.tvVehicleInspectionCategory = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inspection_category, "field 'tvVehicleInspectionCategory'", TextView.class);
    target.tvVehicleInspectionArea = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inspection_area, "field 'tvVehicleInspectionArea'", TextView.class);
    target.tvVehicleInspectionReleaseDate = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inspection_release_date, "field 'tvVehicleInspectionReleaseDate'", TextView.class);
    target.tvVehicleInspectionCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inspection_car_brand, "field 'tvVehicleInspectionCarBrand'", TextView.class);
    target.tvVehicleInspectionUpdateDate = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inspection_update_date, "field 'tvVehicleInspectionUpdateDate'", TextView.class);
    target.tvVehicleInspectionDetailedDescription = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inspection_detailed_description, "field 'tvVehicleInspectionDetailedDescription'", TextView.class);
    target.tvVehicleInspectionAreaLabel = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inspection_area_label, "field 'tvVehicleInspectionAreaLabel'", TextView.class);
    target.tvVehicleInspectionCarBrandLabel = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inspection_car_brand_label, "field 'tvVehicleInspectionCarBrandLabel'", TextView.class);
    // The description string names the handler in the exception message if the button is missing.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
    view7f1100ba = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens at most one call
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleInspectionInfoActivity target = this.target;
    // target is null after the first unbind, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.tvDesc = null;
    target.tvViewCount = null;
    target.tvPublishers = null;
    target.tvVehicleInspectionCategory = null;
    target.tvVehicleInspectionArea = null;
    target.tvVehicleInspectionReleaseDate = null;
    target.tvVehicleInspectionCarBrand = null;
    target.tvVehicleInspectionUpdateDate = null;
    target.tvVehicleInspectionDetailedDescription = null;
    target.tvVehicleInspectionAreaLabel = null;
    target.tvVehicleInspectionCarBrandLabel = null;

    // The listener is removed before the reference is dropped, so the button no longer keeps a
    // handler that calls the target.
    view7f1100ba.setOnClickListener(null);
    view7f1100ba = null;
  }
}
