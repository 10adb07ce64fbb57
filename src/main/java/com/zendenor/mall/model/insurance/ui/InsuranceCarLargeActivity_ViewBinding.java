/*
 * Connects InsuranceCarLargeActivity's fields to the views in its layout and routes taps on the
 * registration-date field and the submit button to onViewClicked. Each view is looked up by id
 * under a root view and cast to the field's type; if a required view is missing, the lookup throws
 * and names the field. The two clickable views are also kept here so that unbind can later detach
 * their listeners. unbind nulls every field it set and may run only once.
 */
package com.zendenor.mall.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class InsuranceCarLargeActivity_ViewBinding implements Unbinder {
  private InsuranceCarLargeActivity target;

  private View etRegistrationDateView;
  private View btnSubmitView;

  @UiThread
  public InsuranceCarLargeActivity_ViewBinding(InsuranceCarLargeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups will not find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceCarLargeActivity_ViewBinding(final InsuranceCarLargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.etCarBrandModel = Utils.findRequiredViewAsType(source, R.id.et_car_brand_model, "field 'etCarBrandModel'", MaterialEditText.class);
    target.etCarFrameNumber = Utils.findRequiredViewAsType(source, R.id.et_car_frame_number, "field 'etCarFrameNumber'", MaterialEditText.class);
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engine_number, "field 'etEngineNumber'", MaterialEditText.class);
    // The date field needs both a typed field and a click listener, so it is found as a plain
    // View, then cast, and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_registration_date, "field 'etRegistrationDate' and method 'onViewClicked'");
    target.etRegistrationDate = Utils.castView(view, R.id.et_registration_date, "field 'etRegistrationDate'", MaterialEditText.class);
    etRegistrationDateView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap will not open two
    // date dialogs or run next() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.acsCarLargerVehicleTypes = Utils.findRequiredViewAsType(source, R.id.acs_car_larger_vehicle_types, "field 'acsCarLargerVehicleTypes'", AppCompatSpinner.class);
    target.acsCarNatureOfUse = Utils.findRequiredViewAsType(source, R.id.acs_car_nature_of_use, "field 'acsCarNatureOfUse'", AppCompatSpinner.class);
    target.acsCarDrivingArea = Utils.findRequiredViewAsType(source, R.id.acs_car_driving_area, "field 'acsCarDrivingArea'", AppCompatSpinner.class);
    target.acsCarColor = Utils.findRequiredViewAsType(source, R.id.acs_car_color, "field 'acsCarColor'", AppCompatSpinner.class);
    target.acsNumberPlateBackground = Utils.findRequiredViewAsType(source, R.id.acs_number_plate_background, "field 'acsNumberPlateBackground'", AppCompatSpinner.class);
    target.acsDrivingLicenseVehicleType = Utils.findRequiredViewAsType(source, R.id.acs_driving_license_vehicle_type, "field 'acsDrivingLicenseVehicleType'", AppCompatSpinner.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceCarLargeActivity target = this.target;
    // target doubles as the "already unbound" flag; a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarBrandModel = null;
    target.etCarFrameNumber = null;
    target.etEngineNumber = null;
    target.etRegistrationDate = null;
    target.acsCarLargerVehicleTypes = null;
    target.acsCarNatureOfUse = null;
    target.acsCarDrivingArea = null;
    target.acsCarColor = null;
    target.acsNumberPlateBackground = null;
    target.acsDrivingLicenseVehicleType = null;
    target.progress = null;
    target.btnSubmit = null;

    // Listeners are removed from the kept views, not through the activity's fields, since those
    // fields were nulled just above.
    etRegistrationDateView.setOnClickListener(null);
    etRegistrationDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
