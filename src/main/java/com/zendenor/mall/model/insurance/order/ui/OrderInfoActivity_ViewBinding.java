/*
 * Fills the view fields of an OrderInfoActivity from its layout and sends clicks on six views to
 * the activity's onViewClicked method, and unbind undoes both. The constructor looks up each view
 * by resource id under a root view and casts it to the field's type. The quoted descriptions only
 * appear in the exception thrown when a view is missing or has the wrong type. The six clickable
 * views are also kept in private fields so unbind can detach their listeners. Binding has to run
 * on the UI thread once the layout exists, and unbind can run only once.
 */
package com.zendenor.mall.model.insurance.order.ui;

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
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderInfoActivity target;

  /**
   * Views with click listeners, kept only so unbind can remove those listeners. The views behind
   * viewLayoutCompulsory and viewIvArrow have no activity field, so these are the only references
   * to them.
   */
  private View viewBtnPay;
  private View viewTvCombinationProposalNoCopy;
  private View viewTvCompulsoryIdCopy;
  private View viewTvBusinessIdCopy;
  private View viewLayoutCompulsory;
  private View viewIvArrow;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Searches from the window's decor view, so the whole activity hierarchy is the lookup root.
    // setContentView must already have run, or every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Temporary that holds each view which gets both a field and a listener, so the same instance
    // is cast, saved and given a listener.
    View view;
    // Each lookup throws at once if the id is missing or the view's type differs from the class
    // given. A layout change therefore fails here rather than later with a null field.
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_total_unit, "field 'tvPriceTotalUnit'", TextView.class);
    target.tvCompulsoryPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total, "field 'tvCompulsoryPriceTotal'", TextView.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.tvCompulsoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price, "field 'tvCompulsoryPrice'", TextView.class);
    target.tvCombinationProposalNo = Utils.findRequiredViewAsType(source, R.id.tv_combination_proposal_no, "field 'tvCombinationProposalNo'", TextView.class);
    target.tvVesselTaxLabel = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_label, "field 'tvVesselTaxLabel'", TextView.class);
    target.tvVesselTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_price, "field 'tvVesselTaxPrice'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_business_price_total, "field 'tvBusinessPriceTotal'", TextView.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.tvCompulsoryPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total_unit, "field 'tvCompulsoryPriceTotalUnit'", TextView.class);
    target.tvSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_date, "field 'tvSubmitDate'", TextView.class);
    target.tvCompulsoryId = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_id, "field 'tvCompulsoryId'", TextView.class);
    target.tvBusinessId = Utils.findRequiredViewAsType(source, R.id.tv_business_id, "field 'tvBusinessId'", TextView.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'", TextView.class);
    target.tvOwnerIdCard = Utils.findRequiredViewAsType(source, R.id.tv_owner_id_card, "field 'tvOwnerIdCard'", TextView.class);
    target.tvOwnerArea = Utils.findRequiredViewAsType(source, R.id.tv_owner_area, "field 'tvOwnerArea'", TextView.class);
    target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
    target.tvInsuredPhone = Utils.findRequiredViewAsType(source, R.id.tv_insured_phone, "field 'tvInsuredPhone'", TextView.class);
    target.tvInsuredIdCard = Utils.findRequiredViewAsType(source, R.id.tv_insured_id_card, "field 'tvInsuredIdCard'", TextView.class);
    target.tvInsuredAddress = Utils.findRequiredViewAsType(source, R.id.tv_insured_address, "field 'tvInsuredAddress'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.tvCarEngine = Utils.findRequiredViewAsType(source, R.id.tv_car_engine, "field 'tvCarEngine'", TextView.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.cbInsuranceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_insurance_agreement, "field 'cbInsuranceAgreement'", CheckBox.class);
    target.tvCompulsoryState = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_state, "field 'tvCompulsoryState'", TextView.class);
    target.tvBusinessState = Utils.findRequiredViewAsType(source, R.id.tv_business_state, "field 'tvBusinessState'", TextView.class);
    target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'btnPrice'", Button.class);
    // Found as a plain View first, then cast separately, so the uncast instance can be stored in
    // viewBtnPay for removing the listener later.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on pay reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_btn_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
    // The three copy views follow the same pattern as the pay button: field, saved view, debounced
    // click forwarding.
    view = Utils.findRequiredView(source, R.id.tv_combination_proposal_no_copy, "field 'tvCombinationProposalNoCopy' and method 'onViewClicked'");
    target.tvCombinationProposalNoCopy = Utils.castView(view, R.id.tv_combination_proposal_no_copy, "field 'tvCombinationProposalNoCopy'", TextView.class);
    viewTvCombinationProposalNoCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compulsory_id_copy, "field 'tvCompulsoryIdCopy' and method 'onViewClicked'");
    target.tvCompulsoryIdCopy = Utils.castView(view, R.id.tv_compulsory_id_copy, "field 'tvCompulsoryIdCopy'", TextView.class);
    viewTvCompulsoryIdCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_id_copy, "field 'tvBusinessIdCopy' and method 'onViewClicked'");
    target.tvBusinessIdCopy = Utils.castView(view, R.id.tv_business_id_copy, "field 'tvBusinessIdCopy'", TextView.class);
    viewTvBusinessIdCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is bound for clicks only. The activity has no field for it, so the saved reference
    // is the only way to reach it again.
    view = Utils.findRequiredView(source, R.id.layout_compulsory, "method 'onViewClicked'");
    viewLayoutCompulsory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The arrow view is also click-only, and its clicks go to the same onViewClicked as the
    // compulsory layout.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
    viewIvArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases all view references the activity holds and detaches the six click listeners. A second
   * call throws IllegalStateException instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any repeated call hits the guard above, even if the
    // steps below fail.
    this.target = null;

    // Nulls every bound field so the activity no longer points at views of the torn-down
    // hierarchy. Code that uses these fields after unbind gets a NullPointerException.
    target.rvBusiness = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvPriceTotal = null;
    target.tvPriceTotalUnit = null;
    target.tvCompulsoryPriceTotal = null;
    target.tvCompulsoryDate = null;
    target.tvCompulsoryPrice = null;
    target.tvCombinationProposalNo = null;
    target.tvVesselTaxLabel = null;
    target.tvVesselTaxPrice = null;
    target.expandableCompulsory = null;
    target.tvBusinessPriceTotal = null;
    target.tvBusinessDate = null;
    target.tvCompulsoryPriceTotalUnit = null;
    target.tvSubmitDate = null;
    target.tvCompulsoryId = null;
    target.tvBusinessId = null;
    target.layoutOrder = null;
    target.tvOwnerName = null;
    target.tvOwnerPhone = null;
    target.tvOwnerIdCard = null;
    target.tvOwnerArea = null;
    target.tvInsuredName = null;
    target.tvInsuredPhone = null;
    target.tvInsuredIdCard = null;
    target.tvInsuredAddress = null;
    target.tvCarNumber = null;
    target.tvCarBrand = null;
    target.tvCarEngine = null;
    target.tvCarVin = null;
    target.tvRegisterDate = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.tvDeliveryAddress = null;
    target.cbInsuranceAgreement = null;
    target.tvCompulsoryState = null;
    target.tvBusinessState = null;
    target.btnPrice = null;
    target.btnPay = null;
    target.loading = null;
    target.aviLoading = null;
    target.tvCombinationProposalNoCopy = null;
    target.tvCompulsoryIdCopy = null;
    target.tvBusinessIdCopy = null;

    // Listeners are removed through the saved views, because the activity fields are already null
    // and two of these views never had a field.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvCombinationProposalNoCopy.setOnClickListener(null);
    viewTvCombinationProposalNoCopy = null;
    viewTvCompulsoryIdCopy.setOnClickListener(null);
    viewTvCompulsoryIdCopy = null;
    viewTvBusinessIdCopy.setOnClickListener(null);
    viewTvBusinessIdCopy = null;
    viewLayoutCompulsory.setOnClickListener(null);
    viewLayoutCompulsory = null;
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
  }
}
