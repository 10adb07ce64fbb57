/*
 * Connects a PolicyInfoActivity to its layout. The constructor looks up each required view by
 * resource id, assigns it to the matching field on the activity, and attaches click listeners to
 * four views that all forward to the activity's onViewClicked. Those four clickable views are also
 * kept in fields here so that unbind can later detach their listeners. Calls must run in order:
 * the constructor first, then unbind exactly once. unbind clears every field the constructor
 * assigned and drops the activity reference, and a second call throws. Both the constructor and
 * unbind are marked to run on the UI thread.
 */
package com.zendenor.mall.model.insurance.policy.ui;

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

public class PolicyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value marks the bindings as already
     * cleared.
     */
    private PolicyInfoActivity target;

    /**
     * Each of these four fields keeps one clickable view found in the constructor:
     * layout_compulsory, iv_arrow, tv_business_id_copy and tv_compulsory_id_copy, in the order
     * declared. unbind uses them to remove each listener without searching the hierarchy again.
     */
    private View view2131821169;
    private View view2131821199;
    private View view2131821283;
    private View view2131821281;

    /**
     * Binds against the window's decor view, so every id is searched across the whole activity
     * window. The activity's content must already be set, otherwise the required lookups below
     * fail.
     */
    @UiThread
    public PolicyInfoActivity_ViewBinding(PolicyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    @UiThread
    public PolicyInfoActivity_ViewBinding(final PolicyInfoActivity target, View source) {
        // If any lookup below throws, the constructor aborts and no binding object reaches the
        // caller, so unbind can never run on a half-built binding.
        this.target = target;

        // Reused for each clickable view in turn; each result is copied into its own field before
        // the next lookup overwrites this variable.
        View view;
        // Each required lookup throws when the id is absent from source or the view is not of the
        // given class, and the quoted text names the field in that error. Every field assignment
        // that follows obeys the same rule.
        target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
        target.tvPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_total_unit, "field 'tvPriceTotalUnit'", TextView.class);
        target.tvCompulsoryPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total, "field 'tvCompulsoryPriceTotal'", TextView.class);
        target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
        target.tvCompulsoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price, "field 'tvCompulsoryPrice'", TextView.class);
        target.tvVesselTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_price, "field 'tvVesselTaxPrice'", TextView.class);
        // This field's view type is a library layout class, so the element with this id must be
        // that class or a subclass.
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
        target.tvVesselTaxLabel = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_label, "field 'tvVesselTaxLabel'", TextView.class);
        target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'btnPrice'", Button.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_btn_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        target.aviBusinessLoading = Utils.findRequiredViewAsType(source, R.id.avi_business_loading, "field 'aviBusinessLoading'", AVLoadingIndicatorView.class);
        // Bound as the project's BaseRefreshRecyclerView, so the layout must declare that class or
        // a subclass under rv_business.
        target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
        // This view is looked up only to attach a click handler, and no activity field receives
        // it. The quoted text names the handler method if the id is missing.
        view = Utils.findRequiredView(source, R.id.layout_compulsory, "method 'onViewClicked'");
        view2131821169 = view;
        // The debouncing listener suppresses further clicks until it re-enables itself, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method with the clicked view, so the activity
                // must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
        view2131821199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_id_copy, "method 'onViewClicked'");
        view2131821283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_compulsory_id_copy, "method 'onViewClicked'");
        view2131821281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyInfoActivity target = this.target;
        // A second call throws instead of passing silently, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that the guard above trips on any later call.
        this.target = null;

        // From here on the activity's view fields are null, so activity code that touches them
        // after unbind throws NullPointerException.
        target.ivCompanyLogo = null;
        target.tvCompanyName = null;
        target.tvPriceTotal = null;
        target.tvPriceTotalUnit = null;
        target.tvCompulsoryPriceTotal = null;
        target.tvCompulsoryDate = null;
        target.tvCompulsoryPrice = null;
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
        target.tvVesselTaxLabel = null;
        target.btnPrice = null;
        target.btnPay = null;
        target.loading = null;
        target.aviLoading = null;
        target.aviBusinessLoading = null;
        target.rvBusiness = null;

        // Each anonymous listener holds the activity, so it is removed from its view. The field is
        // then nulled so the binding keeps no view alive.
        view2131821169.setOnClickListener(null);
        view2131821169 = null;
        view2131821199.setOnClickListener(null);
        view2131821199 = null;
        view2131821283.setOnClickListener(null);
        view2131821283 = null;
        view2131821281.setOnClickListener(null);
        view2131821281 = null;
    }
}
