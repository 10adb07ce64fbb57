/*
 * Shows the details of one insurance order's policies. It reads an Order parcel from the launching
 * intent, posts its id through PolicyInfoTask, and fills the owner, insured, vehicle, delivery,
 * compulsory and business sections from the returned PolicyInfo. When a business policy is
 * present, showInfo builds the list adapter and then starts PolicyBusinessTask, so the second
 * request only ever follows a successful first one. The policy numbers captured in showInfo are
 * the shared state the copy buttons read. The collapsing toolbar listener swaps the centred title
 * as the app bar moves.
 */
package com.zendenor.mall.model.insurance.policy.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.IdCardValidator;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.insurance.order.ui.OrderInfoBusinessAdapter;
import com.zendenor.mall.model.insurance.order.vo.Order;
import com.zendenor.mall.model.insurance.order.vo.OrderInfo;
import com.zendenor.mall.model.insurance.policy.mgr.PolicyBusinessTask;
import com.zendenor.mall.model.insurance.policy.mgr.PolicyInfoTask;
import com.zendenor.mall.model.insurance.policy.vo.PolicyBusiness;
import com.zendenor.mall.model.insurance.policy.vo.PolicyCompulsory;
import com.zendenor.mall.model.insurance.policy.vo.PolicyInfo;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

/**
 * Extends the coordinator base for its collapsing toolbar views, and listens both to app bar
 * offsets and to pull-to-refresh on the business list.
 */
public class PolicyInfoActivity extends BaseActivityCoordinator implements
        AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.btn_price)
    Button btnPrice;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_submit_date)
    TextView tvSubmitDate;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_price_total_unit)
    TextView tvPriceTotalUnit;
    @BindView(R.id.avi_btn_loading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_phone)
    TextView tvOwnerPhone;
    @BindView(R.id.tv_owner_id_card)
    TextView tvOwnerIdCard;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_insured_phone)
    TextView tvInsuredPhone;
    @BindView(R.id.tv_insured_id_card)
    TextView tvInsuredIdCard;
    @BindView(R.id.tv_owner_area)
    TextView tvOwnerArea;
    @BindView(R.id.tv_insured_address)
    TextView tvInsuredAddress;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_engine)
    TextView tvCarEngine;
    @BindView(R.id.tv_car_vin)
    TextView tvCarVin;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_compulsory_price_total)
    TextView tvCompulsoryPriceTotal;
    @BindView(R.id.tv_compulsory_price_total_unit)
    TextView tvCompulsoryPriceTotalUnit;
    @BindView(R.id.tv_compulsory_price)
    TextView tvCompulsoryPrice;
    @BindView(R.id.tv_vessel_tax_price)
    TextView tvVesselTaxPrice;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.tv_compulsory_state)
    TextView tvCompulsoryState;
    @BindView(R.id.tv_vessel_tax_label)
    TextView tvVesselTaxLabel;
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.cb_insurance_agreement)
    CheckBox cbInsuranceAgreement;
    @BindView(R.id.tv_business_id)
    TextView tvBusinessId;
    @BindView(R.id.tv_business_price_total)
    TextView tvBusinessPriceTotal;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.avi_business_loading)
    AVLoadingIndicatorView aviBusinessLoading;
    @BindView(R.id.tv_business_state)
    TextView tvBusinessState;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_compulsory_id)
    TextView tvCompulsoryId;


    /**
     * Created only in initAdapter, which runs only when a business policy exists;
     * showProgramAdapterData relies on that, since the program request is started after the
     * adapter is built.
     */
    OrderInfoBusinessAdapter programAdapter;

    /**
     * Last toolbar state seen by onOffsetChanged; it starts null, so the first callback always
     * updates the centred title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Policy numbers held for the copy buttons; both stay null until showInfo finds the matching
     * policy, and copy ignores them while empty.
     */
    String compulsoryId;
    String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bind must follow setContentView, because ButterKnife looks up the annotated ids in the
        // inflated layout, and the request started in getBundleData later writes to those bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_info);
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        // Title text is cleared on both the toolbar and the collapsing layout, so only getTvTitle
        // and the centred title set in onOffsetChanged show text.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // The activity itself is the listener; onOffsetChanged below drives the centred title from
        // these offsets.
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(getString(R.string.policy_info));
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the bar is fully expanded, and offsets grow negative as it collapses.
        // With a total scroll range of 300, an offset of -300 counts as collapsed and -120 as
        // intermediate. Each branch writes only when the state changes, so repeated callbacks
        // during one scroll leave the text alone.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.policy_info));
            }
        } else if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
            // The intermediate state shows the same title as the collapsed one; only a fully
            // expanded bar clears it.
            getToolbarCenterTitle().setText(getString(R.string.policy_info));
            baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
        }
    }

    /**
     * Needs the order parcel under the fixed key. With no bundle, no key or a null parcel, the
     * screen shows a data error and finishes before any request is sent.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_order_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Order order = bundle.getParcelable("bundle_data_key_order_info");
        if (order == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The order id is the only value taken from the parcel; everything shown later comes from
        // the server response.
        long id = order.getId();
        // policyInfoTask is set by a field initializer, so it already exists here even though it
        // is declared below this method.
        policyInfoTask.setId(id);
        policyInfoTask.execPostJson();
    }

    /**
     * Any outcome other than a success with result code 0 and a non-null body shows the same error
     * and closes the screen, since there is nothing else to display.
     */
    private PolicyInfoTask policyInfoTask = new PolicyInfoTask() {
        @Override
        public void onStart() {
            aviLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(PolicyInfo policyInfo) {
            LogUtils.e(policyInfo);
            aviLoading.setVisibility(View.GONE);
            if (getResCode() == 0 && policyInfo != null) {
                showInfo(policyInfo);
            } else {
                Toast.makeText(PolicyInfoActivity.this, PolicyInfoActivity.this.getString(R.string.policy_get_error), Toast.LENGTH_LONG).show();
                PolicyInfoActivity.this.finish();
            }
        }

        @Override
        public void onEmpty(String msg) {
            Toast.makeText(PolicyInfoActivity.this, PolicyInfoActivity.this.getString(R.string.policy_get_error), Toast.LENGTH_LONG).show();
            PolicyInfoActivity.this.finish();
        }

        @Override
        public void onError(String errorMsg) {
            Toast.makeText(PolicyInfoActivity.this, PolicyInfoActivity.this.getString(R.string.policy_get_error), Toast.LENGTH_LONG).show();
            PolicyInfoActivity.this.finish();
        }
    };

    /**
     * Returns at once when the response has no order info, leaving every section blank while the
     * loading spinner is already hidden.
     */
    public void showInfo(PolicyInfo policyInfo) {
        OrderInfo orderInfo = policyInfo.getOrderInfo();
        if (orderInfo == null) return;

        tvCompanyName.setText(orderInfo.getCompanyName());
        tvSubmitDate.setText(orderInfo.getCdateEx());

        // Owner name, phone and id card come from the logged-in user held by FhtLoginHelper, not
        // from the order. The name is set only when non-empty, so an empty one leaves the layout's
        // own text in place.
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo != null) {
            String realName = fhtUserInfo.getUserName();
            if (!TextUtils.isEmpty(realName)) {
                tvOwnerName.setText(realName);
            }
            tvOwnerPhone.setText(ValidationUtils.validateMobileReplace(fhtUserInfo
                    .getUserCode()));
            tvOwnerIdCard.setText(IdCardValidator.replaceStr(fhtUserInfo
                    .getIdentifyNumber()));
        }


        // The owner area is built here from province and city, but it is set further down with the
        // vehicle fields.
        String ownerArea = String.format(getString(R.string.order_info_owner_area_value),
                orderInfo.getDprovince(),
                orderInfo.getDcity());
        tvInsuredName.setText(orderInfo.getBname());
        tvInsuredPhone.setText(ValidationUtils.validateMobileReplace(orderInfo.getBphone()));
        tvInsuredIdCard.setText(IdCardValidator.replaceStr(orderInfo.getBidentifyNumber()));
        String insuredAddress = String.format(
                getString(R.string.order_info_insured_address_value),
                orderInfo.getBprovince(),
                orderInfo.getBcity(), orderInfo.getBarea(),
                orderInfo.getBaddress());
        tvInsuredAddress.setText(insuredAddress);

        tvOwnerArea.setText(ownerArea);
        tvCarNumber.setText(orderInfo.getLicenseNo());
        tvCarBrand.setText(orderInfo.getModelName());
        tvCarEngine.setText(orderInfo.getEngineNo());
        tvCarVin.setText(orderInfo.getFrameNo());
        tvRegisterDate.setText(orderInfo.getSingeinDate());

        tvDeliveryName.setText(orderInfo.getPname());
        tvDeliveryPhone.setText(orderInfo.getPphone());
        String deliveryAddress = String.format(
                getString(R.string.order_info_delivery_address_value),
                orderInfo.getProvince(),
                orderInfo.getPcity(), orderInfo.getParea(),
                orderInfo.getPaddress());
        tvDeliveryAddress.setText(deliveryAddress);

        // The subtitle under the title shows the order state text from getOState.
        getTvTitleDesc().setText(getOState(orderInfo.getOstate()));

        // A flag value of "2" takes the branch with no compulsory policy: the vessel tax label is
        // hidden, the total shows the default placeholder and the state shows the
        // program_item_insure_un text. Any other value, including null, takes the else branch,
        // which fills compulsory details only when the response carries them.
        if ("2".equals(orderInfo.getIsVtrafficInsurance())) {
            tvVesselTaxLabel.setVisibility(View.GONE);
            tvCompulsoryPriceTotal.setText(getString(R.string.default_value));
            tvCompulsoryPriceTotalUnit.setText("");
            tvCompulsoryState.setText(getString(R.string.program_item_insure_un));
        } else {
            tvVesselTaxLabel.setVisibility(View.VISIBLE);
            PolicyCompulsory policyCompulsory = policyInfo.getPolicyCompulsory();
            if (policyCompulsory != null) {
                tvCompulsoryPriceTotal.setText(String.valueOf(policyCompulsory.getPremium()));
                // The compulsory total comes from the policy, while its split into traffic premium
                // and vessel tax comes from the order.
                tvCompulsoryPrice.setText(String.valueOf(orderInfo.getVtrafficPremium()));
                tvVesselTaxPrice.setText(String.valueOf(orderInfo.getVehicleVesselTax()));

                String strDateRange = String.format(getString(R.string.policy_info_start_end_date_value), policyCompulsory.getBeginDate(), policyCompulsory.getEndDate());
                tvCompulsoryDate.setText(strDateRange);
                tvCompulsoryState.setText(getPState(policyCompulsory.getPstate()));
                // Stored for the copy button; it stays null when no compulsory policy is returned,
                // so that copy click does nothing.
                compulsoryId = policyCompulsory.getPolicyNo();
                tvCompulsoryId.setText(policyCompulsory.getPolicyNo());
            }
        }

        // The grand total comes from the order, whichever policies were returned.
        tvPriceTotal.setText(String.valueOf(orderInfo.getPremium()));

        // Only a business policy triggers the second request; without one the list, its adapter
        // and businessId all stay unset.
        PolicyBusiness policyBusiness = policyInfo.getPolicyBusiness();
        if (policyBusiness != null) {
            businessId = policyBusiness.getPolicyNo();
            tvBusinessId.setText(policyBusiness.getPolicyNo());
            tvBusinessPriceTotal.setText(String.valueOf(policyBusiness.getPremium()));
            String strDateRange = String.format(getString(R.string.policy_info_start_end_date_value), policyBusiness.getBeginDate(), policyBusiness.getEndDate());
            tvBusinessDate.setText(strDateRange);
            tvBusinessState.setText(getPState(policyBusiness.getPstate()));
            // The adapter must exist before the request starts, because showProgramAdapterData
            // writes into it on success.
            initAdapter();
            // The request is keyed by the business policy's id, not by the policy number shown
            // above.
            policyBusinessTask.setBusinessId(policyBusiness.getId());
            policyBusinessTask.execPostJson();
        }
    }

    /**
     * Maps a policy state code from "-1" through "7" to a fixed Chinese label, and returns an
     * empty string for any other code. The argument must be non-null, because a switch on a String
     * calls hashCode on it.
     */
    private String getPState(String state) {
        String stateTxt = "";
        switch (state) {
            case "-1":
                stateTxt = "投保异常";
                break;
            case "0":
                stateTxt = "审核中";
                break;
            case "1":
                stateTxt = "审核通过";
                break;
            case "2":
                stateTxt = "审核不通过";
                break;
            case "3":
                stateTxt = "已支付";
                break;
            case "4":
                stateTxt = "已过期";
                break;
            case "5":
                stateTxt = "生效中";
                break;
            case "6":
                stateTxt = "带续保";
                break;
            case "7":
                stateTxt = "已结束";
                break;
        }
        return stateTxt;
    }

    /**
     * Same lookup for order state codes, but the labels differ from getPState. For example, "3"
     * means payment done in getPState but review failed here, so the two methods can't be swapped.
     */
    private String getOState(String state) {
        String stateTxt = "";
        switch (state) {
            case "-1":
                stateTxt = "投保异常";
                break;
            case "0":
                stateTxt = "未完成录入";
                break;
            case "1":
                stateTxt = "待审核";
                break;
            case "2":
                stateTxt = "待支付";
                break;
            case "3":
                stateTxt = "审核失败";
                break;
            case "4":
                stateTxt = "已支付";
                break;
            case "5":
                stateTxt = "已过期";
                break;
            case "6":
                stateTxt = "投保成功";
                break;
            case "7":
                stateTxt = "锁定";
                break;
        }
        return stateTxt;
    }


    /**
     * Shows msg in an Alerter banner titled with the notification string on a red background.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Builds a fresh adapter, adds a vertical divider between rows and makes this activity the
     * list's refresh listener.
     */
    private void initAdapter() {
        programAdapter = new OrderInfoBusinessAdapter(this);
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
    }

    /**
     * Pull-to-refresh reloads nothing; it only stops the indicator, so the list keeps the data
     * from the single program request.
     */
    @Override
    public void onRefresh() {
        rvBusiness.setRefreshing(false);
    }

    /**
     * Unlike the policy request, empty and error results only hide the list spinner and keep the
     * screen open. Only a success callback with a nonzero result code or a null list closes it.
     */
    private PolicyBusinessTask policyBusinessTask = new PolicyBusinessTask() {
        @Override
        public void onStart() {
            aviBusinessLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(List<Program> programList) {
            aviBusinessLoading.setVisibility(View.GONE);
            if (getResCode() == 0 && programList != null) {
                showProgramAdapterData(programList);
            } else {
                Toast.makeText(PolicyInfoActivity.this, PolicyInfoActivity.this.getString(R.string.policy_get_error), Toast.LENGTH_LONG).show();
                PolicyInfoActivity.this.finish();
            }
        }

        @Override
        public void onEmpty(String msg) {
            aviBusinessLoading.setVisibility(View.GONE);
        }

        @Override
        public void onError(String errorMsg) {
            aviBusinessLoading.setVisibility(View.GONE);
        }
    };

    /**
     * A null or empty list changes nothing, so the recycler keeps its earlier visibility and
     * contents. Otherwise the adapter is cleared before adding, so a repeated response replaces
     * the rows instead of appending to them.
     */
    public void showProgramAdapterData(List<Program> data) {
        if (data != null && data.size() != 0) {
            rvBusiness.setVisibility(View.VISIBLE);
            rvBusiness.setRefreshing(false);
            programAdapter.clear();
            programAdapter.addAll(data);
        }
    }


    /**
     * Both the compulsory header and its arrow toggle the same expandable section; the two copy
     * views copy whichever policy number showInfo stored.
     */
    @OnClick({R.id.layout_compulsory, R.id.iv_arrow, R.id.tv_compulsory_id_copy, R.id.tv_business_id_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_compulsory:
            case R.id.iv_arrow:
                expandableCompulsory.toggle();
                break;
            case R.id.tv_compulsory_id_copy:
                copy(compulsoryId);
                break;
            case R.id.tv_business_id_copy:
                copy(businessId);
                break;
        }
    }

    /**
     * Empty or null text returns before touching the clipboard, so no success toast appears when a
     * policy number was never received. The clip is stored as plain text with a null label.
     */
    private void copy(String str) {
        if (TextUtils.isEmpty(str)) return;
        ClipboardManager cm = (ClipboardManager) getSystemService(Context
                .CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, str);
        cm.setPrimaryClip(clipData);
        Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }
}
