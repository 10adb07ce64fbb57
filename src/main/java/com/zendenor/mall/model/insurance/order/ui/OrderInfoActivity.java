/*
 * Shows one insurance order's details and lets the user start payment when the order allows it.
 * onCreate binds the views, sets up the toolbar and list, then reads an Order from the launching
 * intent and posts a detail request by its id. The detail callback fills every section through
 * showInfo, which also stores the order state and the policy numbers used later by the pay and
 * copy handlers. Tapping pay checks login, then posts a pay-URL request for the same id. Only a
 * state of "2" leads to InsurancePayActivity.
 */
package com.zendenor.mall.model.insurance.order.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.IdCardValidator;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.insurance.mgr.GetInsurancePayUrlTask;
import com.zendenor.mall.model.insurance.order.mgr.OrderInfoTask;
import com.zendenor.mall.model.insurance.order.vo.Order;
import com.zendenor.mall.model.insurance.order.vo.OrderInfo;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.ui.InsurancePayActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class OrderInfoActivity extends BaseActivityCoordinator implements
        AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * Shows the order's programs in rvBusiness. It is created in initAdapter before any request
     * can call showProgramAdapterData.
     */
    OrderInfoBusinessAdapter programAdapter;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_submit_date)
    TextView tvSubmitDate;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_phone)
    TextView tvOwnerPhone;
    @BindView(R.id.tv_owner_id_card)
    TextView tvOwnerIdCard;
    @BindView(R.id.tv_owner_area)
    TextView tvOwnerArea;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_insured_phone)
    TextView tvInsuredPhone;
    @BindView(R.id.tv_insured_id_card)
    TextView tvInsuredIdCard;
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
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_business_state)
    TextView tvBusinessState;
    @BindView(R.id.avi_btn_loading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_price)
    Button btnPrice;
    @BindView(R.id.tv_compulsory_state)
    TextView tvCompulsoryState;
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.tv_compulsory_id)
    TextView tvCompulsoryId;
    @BindView(R.id.tv_combination_proposal_no)
    TextView tvCombinationProposalNo;
    @BindView(R.id.tv_compulsory_price)
    TextView tvCompulsoryPrice;
    @BindView(R.id.tv_vessel_tax_price)
    TextView tvVesselTaxPrice;
    @BindView(R.id.tv_business_id)
    TextView tvBusinessId;
    @BindView(R.id.tv_compulsory_price_total)
    TextView tvCompulsoryPriceTotal;
    @BindView(R.id.tv_compulsory_price_total_unit)
    TextView tvCompulsoryPriceTotalUnit;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_price_total_unit)
    TextView tvPriceTotalUnit;
    @BindView(R.id.tv_business_price_total)
    TextView tvBusinessPriceTotal;
    @BindView(R.id.tv_compulsory_id_copy)
    TextView tvCompulsoryIdCopy;
    @BindView(R.id.tv_business_id_copy)
    TextView tvBusinessIdCopy;
    @BindView(R.id.tv_combination_proposal_no_copy)
    TextView tvCombinationProposalNoCopy;
    @BindView(R.id.tv_vessel_tax_label)
    TextView tvVesselTaxLabel;
    @BindView(R.id.cb_insurance_agreement)
    CheckBox cbInsuranceAgreement;
    /**
     * Order id read in getBundleData. It is reused by next() so the pay request targets the same
     * order that was loaded.
     */
    long id;
    /**
     * Policy and proposal numbers kept from the last showInfo so the copy buttons can put them on
     * the clipboard.
     */
    String compulsoryId, businessId, combinationProposalNo;
    /**
     * Last toolbar state seen by onOffsetChanged. It starts null, so the first offset event always
     * sets the title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Loads the order detail. Any failure path shows a toast and closes the screen, because it has
     * nothing to show without the data.
     */
    private OrderInfoTask orderInfoTask = new OrderInfoTask() {
        @Override
        public void onStart() {
            aviLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(OrderInfo orderInfo) {
            aviLoading.setVisibility(View.GONE);

            // A success callback can still carry a non-zero result code or a null body. Both count
            // as failure.
            if (getResCode() == 0 && orderInfo != null) {
                showInfo(orderInfo);
            } else {
                Toast.makeText(OrderInfoActivity.this, getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
                finish();
            }

        }

        @Override
        public void onEmpty(String s) {
            Toast.makeText(OrderInfoActivity.this, getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(String s) {
            Toast.makeText(OrderInfoActivity.this, getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
            finish();
        }
    };
    /**
     * Fetches the payment URL. While the request runs, showLoginProgressBar swaps the pay button
     * for a progress bar and restores it on success or error.
     */
    private GetInsurancePayUrlTask insurancePayTask  = new GetInsurancePayUrlTask(){
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(String payUrl) {
            showLoginProgressBar(false);

            if (getResCode() == 0) {

                if (payUrl == null) {
                    showMsg(getString(R.string.insurance_pay_error));
                    return;
                }

                // orderState is set only by showInfo. If no detail has been shown yet, it is null
                // and this falls to the error message.
                if ("2".equals(orderState)){
                    // finish() before startActivity takes this screen off the back stack, so
                    // leaving the pay screen does not return here.
                    OrderInfoActivity.this.finish();
                    Bundle arguments = new Bundle();
                    arguments.putString("bundle_data_key_insurance_order_pay", payUrl);
                    Intent intent = new Intent(OrderInfoActivity.this, InsurancePayActivity.class);
                    intent.putExtras(arguments);
                    OrderInfoActivity.this.startActivity(intent);
                }else {
                    showMsg(getString(R.string.insurance_pay_error));
                }

            } else {
                showMsg(getResDesc());
            }

        }

        @Override
        public void onError(String s) {
            showLoginProgressBar(false);
            showMsg(s);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. Views must be bound and the adapter created before getBundleData starts
        // the request whose callbacks write to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);

        setupToolbar();
        initAdapter();
        getBundleData();
    }

    void setupToolbar() {

        getToolbar().setTitle(null);

        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registers this activity so onOffsetChanged can switch the centred title as the app bar
        // scrolls.
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(getString(R.string.order_info));

        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);

        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Sorts the offset into three states and touches the title only when the state changes, not on
     * every scroll frame. With a total scroll range of 300: offset 0 is expanded and the title is
     * cleared. Offset -300 is collapsed and -150 is intermediate; both show the order title.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.order_info));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.order_info));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }

    }

    /**
     * Any of three problems aborts with a toast and finish() before a request is sent: no extras,
     * no "bundle_data_key_order_info" key, or a null parcelable under that key.
     */
    void getBundleData() {

        Bundle arguments = getIntent().getExtras();

        if (arguments == null || !arguments.containsKey("bundle_data_key_order_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Order order = arguments.getParcelable("bundle_data_key_order_info");

        if (order == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        id = order.getId();
        orderInfoTask.setId(id);
        orderInfoTask.execPostJson();

    }

    /**
     * Order state string from the last detail response. The pay-URL callback reads it to decide
     * whether to open the pay screen.
     */
    String orderState;

    /**
     * Fills every section from the response, then sets the state labels and the pay area through
     * pay(), and finally loads the program list.
     */
    public void showInfo(OrderInfo orderInfo) {

        tvCompanyName.setText(orderInfo.getCompanyName());
        tvSubmitDate.setText(orderInfo.getCdateEx());

        compulsoryId = orderInfo.getTrafficPolicyNo();
        businessId = orderInfo.getBusinessPolicyNo();
        combinationProposalNo = orderInfo.getCombinationProposalNo();
        // A copy button is shown only when its number is non-empty. copy() also ignores empty
        // values.
        tvCompulsoryIdCopy.setVisibility(TextUtils.isEmpty(compulsoryId) ? View.GONE : View.VISIBLE);
        tvBusinessIdCopy.setVisibility(TextUtils.isEmpty(businessId) ? View.GONE : View.VISIBLE);
        tvCombinationProposalNoCopy.setVisibility(TextUtils.isEmpty(combinationProposalNo) ? View.GONE : View.VISIBLE);

        tvCompulsoryId.setText(compulsoryId);
        tvBusinessId.setText(businessId);
        tvCombinationProposalNo.setText(combinationProposalNo);

        // The owner section comes from the logged-in user, not from the order. If no user info is
        // present, those three fields keep their layout defaults.
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();

        if (fhtUserInfo != null) {
            String name = fhtUserInfo.getUserName();
            // An empty user name is skipped, so the view keeps whatever text it already had.
            if (!TextUtils.isEmpty(name)) tvOwnerName.setText(name);
            tvOwnerPhone.setText(ValidationUtils.validateMobileReplace(fhtUserInfo.getUserCode()));
            tvOwnerIdCard.setText(IdCardValidator.replaceStr(fhtUserInfo.getIdentifyNumber()));
        }
        // The resource format string takes two arguments here. The insured and delivery addresses
        // below each take four.
        String ownerArea = String.format(getString(R.string.order_info_owner_area_value), new Object[]{orderInfo.getDprovince(), orderInfo.getDcity()});
        tvOwnerArea.setText(ownerArea);

        tvInsuredName.setText(orderInfo.getBname());
        tvInsuredPhone.setText(ValidationUtils.validateMobileReplace(orderInfo.getBphone()));
        tvInsuredIdCard.setText(IdCardValidator.replaceStr(orderInfo.getBidentifyNumber()));
        String insuredAddress = String.format(getString(R.string.order_info_insured_address_value), new Object[]{orderInfo.getBprovince(), orderInfo.getBcity(), orderInfo.getBarea(), orderInfo.getBaddress()});
        tvInsuredAddress.setText(insuredAddress);

        tvCarNumber.setText(orderInfo.getLicenseNo());
        tvCarBrand.setText(orderInfo.getModelName());
        tvCarEngine.setText(orderInfo.getEngineNo());
        tvCarVin.setText(orderInfo.getFrameNo());
        tvRegisterDate.setText(orderInfo.getSingeinDate());

        tvDeliveryName.setText(orderInfo.getPname());
        tvDeliveryPhone.setText(orderInfo.getPphone());
        String deliveryAddress = String.format(getString(R.string.order_info_delivery_address_value), new Object[]{orderInfo.getProvince(), orderInfo.getPcity(), orderInfo.getParea(), orderInfo.getPaddress()});
        tvDeliveryAddress.setText(deliveryAddress);


        String priceStr;

        // The premium is turned into text with String.valueOf, so a double such as 1250.5 appears
        // as "1250.5" inside the formatted button label.
        priceStr = String.format(getString(R.string.insurance_transfer_btn_pay_price), String.valueOf(orderInfo.getPremium()));
        btnPrice.setText(priceStr);

        String vesselTaxOStr = orderInfo.getIsVtrafficInsurance();
        // "2" takes the branch with no compulsory part: the vessel tax label is hidden, the total
        // shows the default value, and the state shows the uninsured text. pay() checks the same
        // value so it does not overwrite that state.
        if ("2".equals(vesselTaxOStr)){
            tvVesselTaxLabel.setVisibility(View.GONE);
            tvCompulsoryPriceTotal.setText(getString(R.string.default_value));
            tvCompulsoryPriceTotalUnit.setText("");
            tvCompulsoryState.setText(getString(R.string.program_item_insure_un));
        }else {
            tvVesselTaxLabel.setVisibility(View.VISIBLE);

            double priceW = orderInfo.getVtrafficPremium();
            double priceV = orderInfo.getVehicleVesselTax();

            // The shown total is the sum of the two parts. For example, 950.0 and 300.0 give
            // "1250.0".
            tvCompulsoryPriceTotal.setText(String.valueOf(priceW + priceV));
            tvCompulsoryDate.setText(orderInfo.getVtrafficInsuranceDateEx());
            tvCompulsoryPrice.setText(String.valueOf(priceW));
            tvVesselTaxPrice.setText(String.valueOf(priceV));
        }

        LogUtils.e(orderInfo.getPremium());

        tvPriceTotal.setText(String.valueOf(orderInfo.getPremium()));
        tvBusinessPriceTotal.setText(String.valueOf(orderInfo.getVbusinessPremium()));

        tvBusinessDate.setText(orderInfo.getVbusinessInsuranceDateEx());

        orderState = orderInfo.getOstate();
        // Every branch calls pay(). Only "2" passes true and so shows the pay area. Unknown states
        // get an empty label.
        switch (orderState) {
            //-1	投保异常
            case "-1":
                pay(false, "投保异常",vesselTaxOStr);
                break;
            //0	未完成录入
            case "0":
                pay(false, "未完成录入",vesselTaxOStr);
                break;
            //1	待审核
            case "1":
                pay(false, "待审核",vesselTaxOStr);
                break;
            //2	待支付
            case "2":
                pay(true, "待支付",vesselTaxOStr);
                break;
            //3	审核失败
            case "3":
                pay(false, "审核失败",vesselTaxOStr);
                break;
            //4	已支付
            case "4":
                pay(false, "已支付",vesselTaxOStr);
                break;
            //5	已过期
            case "5":
                pay(false, "已过期",vesselTaxOStr);
                break;
            //6	投保成功
            case "6":
                pay(false, "投保成功",vesselTaxOStr);
                break;
            //7	锁定
            case "7":
                pay(false, "锁定",vesselTaxOStr);
                break;
            default:
                pay(false, "",vesselTaxOStr);
                break;
        }

        showProgramAdapterData(orderInfo.getPrograms());

    }

    /**
     * Writes the state label to the title description and to the business state, and to the
     * compulsory state unless vesselTaxOStr is "2". The pay button shows the pay string only for
     * the pay-pending label; otherwise it shows the label itself. The pay area is visible only
     * when pay is true.
     */
    void pay(boolean pay, String orderStateStr,String vesselTaxOStr){
        getTvTitleDesc().setText(orderStateStr);

        if (!"2".equals(vesselTaxOStr)){
            tvCompulsoryState.setText(orderStateStr);
        }

        tvBusinessState.setText(orderStateStr);

        btnPay.setText(orderStateStr.equals("待支付") ? getString(R.string.insurance_transfer_btn_pay) : orderStateStr);

        if (pay)
            hasCvInsurancePay(View.VISIBLE);
        else
            hasCvInsurancePay(View.GONE);
    }

    private void initAdapter() {
        programAdapter = new OrderInfoBusinessAdapter(this);

        // Adds a vertical divider between program rows.
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
    }

    /**
     * Pull-to-refresh only stops the spinner. The order is not reloaded.
     */
    @Override
    public void onRefresh() {
        rvBusiness.setRefreshing(false);
    }

    /**
     * Called when the order has no programs. It hides the list and clears any refresh spinner.
     */
    public void showEmpty() {
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
    }


    /**
     * Shows msg in a red Alerter banner under the notification title. It is used for pay-URL
     * failures.
     */
    void showMsg(String msg) {

        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();

    }

    /**
     * A null or empty list hides the list. Otherwise the adapter is cleared before adding, so
     * repeated calls replace the rows instead of appending.
     */
    public void showProgramAdapterData(List<Program> list) {
        if (list == null || list.size() == 0) {
            showEmpty();
            return;
        }
        rvBusiness.setVisibility(View.VISIBLE);
        rvBusiness.setRefreshing(false);
        programAdapter.clear();
        programAdapter.addAll(list);

    }

    /**
     * While loading, the pay button is disabled and hidden so a second tap cannot send another pay
     * request. Hiding the progress bar restores the button.
     */
    private void showLoginProgressBar(boolean show) {
        if (show) {
            btnPay.setEnabled(false);
            btnPay.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            btnPay.setEnabled(true);
            btnPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when pay is tapped. It sends the pay-URL request for the loaded order id.
     */
    void next(){

        //判断是否已登录
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            // A logged-out user is sent to log in again, and no request is sent.
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }

        insurancePayTask.setId(id);
        insurancePayTask.execPostJson();
    }

    /**
     * Copies a non-empty value as plain text with a null clip label and confirms with a short
     * toast. Empty or null values do nothing.
     */
    private void copy(String str) {
        if (TextUtils.isEmpty(str))
        {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, str));
        Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.layout_compulsory, R.id.iv_arrow, R.id.btn_pay, R.id.tv_compulsory_id_copy, R.id.tv_business_id_copy, R.id.tv_combination_proposal_no_copy})
    public void onViewClicked(View view) {
        // The compulsory row and its arrow both toggle the same expandable section. Each copy
        // button copies the number kept by showInfo.
        switch (view.getId()) {
            case R.id.btn_pay:
                next();
                break;
            case R.id.layout_compulsory:
            case R.id.iv_arrow:
                expandableCompulsory.toggle();
                break;
            case R.id.tv_combination_proposal_no_copy:
                copy(combinationProposalNo);
                break;
            case R.id.tv_compulsory_id_copy:
                copy(compulsoryId);
                break;
            case R.id.tv_business_id_copy:
                copy(businessId);
                break;
            default:
                break;
        }
    }
}
