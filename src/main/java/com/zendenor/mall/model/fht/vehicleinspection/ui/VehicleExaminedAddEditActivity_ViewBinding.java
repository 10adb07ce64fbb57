/*
 * Binds the activity's annotated view fields to views found under a given root and wires four
 * clickable views to onViewClicked through DebouncingOnClickListener, which drops rapid repeated
 * clicks. The activity creates the binding through ButterKnife.bind in onCreate, and unbind clears
 * every field and listener and may run only once.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Keeps the target and the four clickable views so that unbind can remove their listeners.
 */
public class VehicleExaminedAddEditActivity_ViewBinding implements Unbinder {
  private VehicleExaminedAddEditActivity target;

  private View etMyAreaView;
  private View etToDmvView;
  private View etCarModelsView;
  private View btnImmediateReleaseView;

  @UiThread
  public VehicleExaminedAddEditActivity_ViewBinding(VehicleExaminedAddEditActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleExaminedAddEditActivity_ViewBinding(final VehicleExaminedAddEditActivity target,
      View source) {
    // Each findRequired call throws when the id is missing or has the wrong type, naming the
    // quoted field in the message, so layout changes fail at bind time instead of later. Clickable
    // views are found as plain views first and cast afterwards, so the listener is set on the view
    // itself.
    this.target = target;

    View view;
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'etSurname'", MaterialEditText.class);
    target.acsSex = Utils.findRequiredViewAsType(source, R.id.acs_sex, "field 'acsSex'", AppCompatSpinner.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_my_area, "field 'etMyArea' and method 'onViewClicked'");
    target.etMyArea = Utils.castView(view, R.id.et_my_area, "field 'etMyArea'", MaterialEditText.class);
    etMyAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_to_dmv, "field 'etToDmv' and method 'onViewClicked'");
    target.etToDmv = Utils.castView(view, R.id.et_to_dmv, "field 'etToDmv'", MaterialEditText.class);
    etToDmvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_models, "field 'etCarModels' and method 'onViewClicked'");
    target.etCarModels = Utils.castView(view, R.id.et_car_models, "field 'etCarModels'", MaterialEditText.class);
    etCarModelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.acsCarType = Utils.findRequiredViewAsType(source, R.id.acs_car_type, "field 'acsCarType'", AppCompatSpinner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etDetailedDescription = Utils.findRequiredViewAsType(source, R.id.et_detailed_description, "field 'etDetailedDescription'", EditText.class);
    target.acsHasOpenInfo = Utils.findRequiredViewAsType(source, R.id.acs_has_open_info, "field 'acsHasOpenInfo'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_immediate_release, "field 'btnImmediateRelease' and method 'onViewClicked'");
    target.btnImmediateRelease = Utils.castView(view, R.id.btn_immediate_release, "field 'btnImmediateRelease'", Button.class);
    btnImmediateReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleExaminedAddEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSurname = null;
    target.acsSex = null;
    target.etPhone = null;
    target.etMyArea = null;
    target.etToDmv = null;
    target.etCarModels = null;
    target.acsCarType = null;
    target.tvName = null;
    target.etDetailedDescription = null;
    target.acsHasOpenInfo = null;
    target.btnImmediateRelease = null;
    target.loading = null;

    // Listeners are removed because each one holds the activity as its final target.
    etMyAreaView.setOnClickListener(null);
    etMyAreaView = null;
    etToDmvView.setOnClickListener(null);
    etToDmvView = null;
    etCarModelsView.setOnClickListener(null);
    etCarModelsView = null;
    btnImmediateReleaseView.setOnClickListener(null);
    btnImmediateReleaseView = null;
  }
}
