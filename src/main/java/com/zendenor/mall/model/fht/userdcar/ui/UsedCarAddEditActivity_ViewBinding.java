/*
 * Wires the used-car add/edit screen's views into fields of UsedCarAddEditActivity and routes
 * clicks on six of them to its onViewClicked. The constructor looks up each view by id under a
 * root view and assigns it to the activity. For each clickable view it also keeps the view in a
 * field of its own. unbind reverses all of this, so it must run once, after binding.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class UsedCarAddEditActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private UsedCarAddEditActivity target;

  /**
   * These six fields keep the clickable views so that unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View etCarModelsView;
  private View etLicensePlatePlaceView;
  private View etLicensePlateTimeView;
  private View tvPhotoDescView;
  private View layoutNinePhotoAddView;
  private View btnImmediateReleaseView;

  @UiThread
  public UsedCarAddEditActivity_ViewBinding(UsedCarAddEditActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarAddEditActivity_ViewBinding(final UsedCarAddEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'etSurname'", MaterialEditText.class);
    target.acsSex = Utils.findRequiredViewAsType(source, R.id.acs_sex, "field 'acsSex'", AppCompatSpinner.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    // Clickable views are fetched untyped first and then cast, so one View reference serves both
    // the field and the listener. The error text mentions the method because the binding also
    // needs this view for the click.
    view = Utils.findRequiredView(source, R.id.et_car_models, "field 'etCarModels' and method 'onViewClicked'");
    target.etCarModels = Utils.castView(view, R.id.et_car_models, "field 'etCarModels'", MaterialEditText.class);
    etCarModelsView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once. Each wired view passes itself, which lets the single handler tell
    // the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_license_plate_place, "field 'etLicensePlatePlace' and method 'onViewClicked'");
    target.etLicensePlatePlace = Utils.castView(view, R.id.et_license_plate_place, "field 'etLicensePlatePlace'", MaterialEditText.class);
    etLicensePlatePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_license_plate_time, "field 'etLicensePlateTime' and method 'onViewClicked'");
    target.etLicensePlateTime = Utils.castView(view, R.id.et_license_plate_time, "field 'etLicensePlateTime'", MaterialEditText.class);
    etLicensePlateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", MaterialEditText.class);
    target.acsDisplacement = Utils.findRequiredViewAsType(source, R.id.acs_displacement, "field 'acsDisplacement'", AppCompatSpinner.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_desc, "field 'tvPhotoDesc' and method 'onViewClicked'");
    target.tvPhotoDesc = Utils.castView(view, R.id.tv_photo_desc, "field 'tvPhotoDesc'", TextView.class);
    tvPhotoDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_nine_photo_add, "field 'layoutNinePhotoAdd' and method 'onViewClicked'");
    target.layoutNinePhotoAdd = Utils.castView(view, R.id.layout_nine_photo_add, "field 'layoutNinePhotoAdd'", BGASortableNinePhotoLayout.class);
    layoutNinePhotoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCarPrice = Utils.findRequiredViewAsType(source, R.id.et_car_price, "field 'etCarPrice'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_immediate_release, "field 'btnImmediateRelease' and method 'onViewClicked'");
    target.btnImmediateRelease = Utils.castView(view, R.id.btn_immediate_release, "field 'btnImmediateRelease'", Button.class);
    btnImmediateReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar is bound last and gets no listener, so unbind only nulls its field.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarAddEditActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the listener fields below, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its view references. Any use of them after unbind
    // throws a NullPointerException.
    target.etSurname = null;
    target.acsSex = null;
    target.etPhone = null;
    target.etCarModels = null;
    target.etLicensePlatePlace = null;
    target.etLicensePlateTime = null;
    target.etMileage = null;
    target.acsDisplacement = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvPhotoDesc = null;
    target.etDescription = null;
    target.layoutNinePhotoAdd = null;
    target.etCarPrice = null;
    target.btnImmediateRelease = null;
    target.loading = null;

    // Detaching each listener drops the anonymous class that captures target, so the view tree no
    // longer holds the activity.
    etCarModelsView.setOnClickListener(null);
    etCarModelsView = null;
    etLicensePlatePlaceView.setOnClickListener(null);
    etLicensePlatePlaceView = null;
    etLicensePlateTimeView.setOnClickListener(null);
    etLicensePlateTimeView = null;
    tvPhotoDescView.setOnClickListener(null);
    tvPhotoDescView = null;
    layoutNinePhotoAddView.setOnClickListener(null);
    layoutNinePhotoAddView = null;
    btnImmediateReleaseView.setOnClickListener(null);
    btnImmediateReleaseView = null;
  }
}
