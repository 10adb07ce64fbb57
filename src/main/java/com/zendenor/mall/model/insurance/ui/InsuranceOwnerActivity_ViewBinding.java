/*
 * Connects InsuranceOwnerActivity's annotated fields to views in its layout and routes the clicks
 * of the province, area, company, transfer date, clause and insure views to onViewClicked.
 * unbind detaches those listeners and nulls every bound field; it may be called only once.
 */
package com.zendenor.mall.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class InsuranceOwnerActivity_ViewBinding implements Unbinder {
  private InsuranceOwnerActivity target;

  /**
   * Each of these six fields keeps the view of a click-bound field, so unbind can remove the
   * listener it set; plain fields need no such reference.
   */
  private View layoutSelectProvinceView;

  private View etInsuranceAreaView;

  private View etInsuranceCompanyView;

  private View etTransferDateView;

  private View tvClauseView;

  private View btnInsuranceView;

  @UiThread
  public InsuranceOwnerActivity_ViewBinding(InsuranceOwnerActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceOwnerActivity_ViewBinding(final InsuranceOwnerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException, with the quoted text
    // naming the field.
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.etCarLicensePlate = Utils.findRequiredViewAsType(source, R.id.et_car_license_plate, "field 'etCarLicensePlate'", EditText.class);
    // Looked up untyped first because the same view is needed both for the cast field and for the
    // listener; the message names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.layout_select_province, "field 'layoutSelectProvince' and method 'onViewClicked'");
    target.layoutSelectProvince = Utils.castView(view, R.id.layout_select_province, "field 'layoutSelectProvince'", RelativeLayout.class);
    layoutSelectProvinceView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // posted re-enable, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same handler; it receives the clicked view, so it can tell
        // them apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_insurance_area, "field 'etInsuranceArea' and method 'onViewClicked'");
    target.etInsuranceArea = Utils.castView(view, R.id.et_insurance_area, "field 'etInsuranceArea'", MaterialEditText.class);
    etInsuranceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_insurance_company, "field 'etInsuranceCompany' and method 'onViewClicked'");
    target.etInsuranceCompany = Utils.castView(view, R.id.et_insurance_company, "field 'etInsuranceCompany'", MaterialEditText.class);
    etInsuranceCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The spinner, progress indicator, name, phone and ID-card inputs, switch and expandable
    // layout are bound as fields only, with no listener.
    target.acsCarType = Utils.findRequiredViewAsType(source, R.id.acs_car_type, "field 'acsCarType'", AppCompatSpinner.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", MaterialEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'etIdCardNo'", MaterialEditText.class);
    target.swcTransfer = Utils.findRequiredViewAsType(source, R.id.swc_transfer, "field 'swcTransfer'", SwitchCompat.class);
    // Transfer date is click-bound while the switch above it is only a field, so changes of
    // swcTransfer are not routed through this binding.
    view = Utils.findRequiredView(source, R.id.et_transfer_date, "field 'etTransferDate' and method 'onViewClicked'");
    target.etTransferDate = Utils.castView(view, R.id.et_transfer_date, "field 'etTransferDate'", MaterialEditText.class);
    etTransferDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.expandableTransfer = Utils.findRequiredViewAsType(source, R.id.expandable_transfer, "field 'expandableTransfer'", ExpandableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clause, "field 'tvClause' and method 'onViewClicked'");
    target.tvClause = Utils.castView(view, R.id.tv_clause, "field 'tvClause'", TextView.class);
    tvClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insurance, "field 'btnInsurance' and method 'onViewClicked'");
    target.btnInsurance = Utils.castView(view, R.id.btn_insurance, "field 'btnInsurance'", Button.class);
    btnInsuranceView = view;
    // The insure button goes through the same debounced listener as the others, so a rapid second
    // tap is dropped.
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
    InsuranceOwnerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity holds no view references
    // after unbinding; each new bound field needs a line here too.
    target.tvProvince = null;
    target.etCarLicensePlate = null;
    target.layoutSelectProvince = null;
    target.etInsuranceArea = null;
    target.etInsuranceCompany = null;
    target.acsCarType = null;
    target.progress = null;
    target.etFullName = null;
    target.etPhone = null;
    target.etIdCardNo = null;
    target.swcTransfer = null;
    target.etTransferDate = null;
    target.expandableTransfer = null;
    target.tvClause = null;
    target.btnInsurance = null;

    // Removing the listeners drops each anonymous listener, which captures target, from its view;
    // the view reference is then nulled as well.
    layoutSelectProvinceView.setOnClickListener(null);
    layoutSelectProvinceView = null;
    etInsuranceAreaView.setOnClickListener(null);
    etInsuranceAreaView = null;
    etInsuranceCompanyView.setOnClickListener(null);
    etInsuranceCompanyView = null;
    etTransferDateView.setOnClickListener(null);
    etTransferDateView = null;
    tvClauseView.setOnClickListener(null);
    tvClauseView = null;
    btnInsuranceView.setOnClickListener(null);
    // After this the binding holds no views and no target, so only a new binding instance can bind
    // again.
    btnInsuranceView = null;
  }
}
