/*
 * Connects InsuranceCarSmallActivity's annotated fields to views in its layout and routes clicks
 * back to it. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It also gives the registration date field and the submit button debouncing listeners
 * that both call onViewClicked. It keeps those two views so unbind can detach their listeners;
 * unbind also nulls every bound field and may be called only once.
 */
package com.zendenor.mall.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class InsuranceCarSmallActivity_ViewBinding implements Unbinder {
  private InsuranceCarSmallActivity target;

  private View etRegistrationDateView;

  private View btnSubmitView;

  @UiThread
  public InsuranceCarSmallActivity_ViewBinding(InsuranceCarSmallActivity target) {
    // Without an explicit source, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceCarSmallActivity_ViewBinding(final InsuranceCarSmallActivity target,
      View source) {
    this.target = target;

    View view;
    target.etCarBrandModel = Utils.findRequiredViewAsType(source, R.id.et_car_brand_model, "field 'etCarBrandModel'", MaterialEditText.class);
    target.etCarFrameNumber = Utils.findRequiredViewAsType(source, R.id.et_car_frame_number, "field 'etCarFrameNumber'", MaterialEditText.class);
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engine_number, "field 'etEngineNumber'", MaterialEditText.class);
    // This view and the submit button are kept in fields so unbind can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.et_registration_date, "field 'etRegistrationDate' and method 'onViewClicked'");
    target.etRegistrationDate = Utils.castView(view, R.id.et_registration_date, "field 'etRegistrationDate'", MaterialEditText.class);
    etRegistrationDateView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceCarSmallActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarBrandModel = null;
    target.etCarFrameNumber = null;
    target.etEngineNumber = null;
    target.etRegistrationDate = null;
    target.progress = null;
    target.btnSubmit = null;

    etRegistrationDateView.setOnClickListener(null);
    etRegistrationDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
