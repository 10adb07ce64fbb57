/*
 * Wires InsuranceQuoteActivity to its layout. The constructor looks up each annotated view by id,
 * casts it to the field's type and stores it on the activity. It also attaches click listeners for
 * the four ids handled by onViewClicked. The clickable views are kept in their own fields, so
 * unbind can detach their listeners after it clears the activity's view fields. unbind works only
 * once per binding, and a second call throws.
 */
package com.zendenor.mall.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class InsuranceQuoteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the binding as already
   * cleared.
   */
  private InsuranceQuoteActivity target;

  /**
   * Kept only so that unbind can remove the listener attached to this view.
   */
  private View viewBtnOk;

  private View viewLayoutCompulsory;

  private View viewIvArrow;

  private View viewBtnInsuranceAgreement;

  @UiThread
  public InsuranceQuoteActivity_ViewBinding(InsuranceQuoteActivity target) {
    // Uses the window's decor view as the root of the search, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceQuoteActivity_ViewBinding(final InsuranceQuoteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has the wrong type, so a layout change that drops one of these ids fails at bind
    // time rather than later.
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_total_unit, "field 'tvPriceTotalUnit'", TextView.class);
    target.tvCompulsoryPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total, "field 'tvCompulsoryPriceTotal'", TextView.class);
    target.tvCompulsoryPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total_unit, "field 'tvCompulsoryPriceTotalUnit'", TextView.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.tvCompulsoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price, "field 'tvCompulsoryPrice'", TextView.class);
    target.tvVesselTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_price, "field 'tvVesselTaxPrice'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_business_price_total, "field 'tvBusinessPriceTotal'", TextView.class);
    target.tvBusinessPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_business_price_total_unit, "field 'tvBusinessPriceTotalUnit'", TextView.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    // btn_ok is both a field and a click target, so it is found once, cast for the field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The debouncing listener drops extra clicks that arrive in quick succession before it
    // forwards to onViewClicked, which picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.cbInsuranceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_insurance_agreement, "field 'cbInsuranceAgreement'", CheckBox.class);
    // These three ids have no field; their views are found only to attach listeners.
    view = Utils.findRequiredView(source, R.id.layout_compulsory, "method 'onViewClicked'");
    viewLayoutCompulsory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
    viewIvArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insurance_agreement, "method 'onViewClicked'");
    viewBtnInsuranceAgreement = view;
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
    InsuranceQuoteActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity drop its references to the views.
    target.layoutEmptyMessage = null;
    target.rvBusiness = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvPriceTotal = null;
    target.tvPriceTotalUnit = null;
    target.tvCompulsoryPriceTotal = null;
    target.tvCompulsoryPriceTotalUnit = null;
    target.tvCompulsoryDate = null;
    target.tvCompulsoryPrice = null;
    target.tvVesselTaxPrice = null;
    target.expandableCompulsory = null;
    target.tvBusinessPriceTotal = null;
    target.tvBusinessPriceTotalUnit = null;
    target.tvBusinessDate = null;
    target.btnOk = null;
    target.loading = null;
    target.cbInsuranceAgreement = null;

    // Listeners are detached so that the views no longer call back into the activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewLayoutCompulsory.setOnClickListener(null);
    viewLayoutCompulsory = null;
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
    viewBtnInsuranceAgreement.setOnClickListener(null);
    viewBtnInsuranceAgreement = null;
  }
}
