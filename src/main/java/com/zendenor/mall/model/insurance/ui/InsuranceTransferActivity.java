/*
 * Runs the last step of an insurance transfer. It reads an InsuranceTransfer parcel from the
 * launching intent, fills the delivery-address panel, the insured-person panel and the premium
 * button, and on a pay click checks the shown address fields and posts them through
 * InsurancePayTask. The task callbacks swap the pay button for a progress bar while the request
 * runs. On success they either open InsurancePayActivity with a pay URL or show a success toast
 * and open the order list. A new address arrives as a DeliveryAddressEvent after the edit link
 * posts a sticky SubscribeEvent and opens DeliveryAddressListActivity, and a PaySuccessEvent with
 * the close action finishes the screen.
 */
package com.zendenor.mall.model.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.insurance.delivery.mgr.DeliveryAddressEvent;
import com.zendenor.mall.model.insurance.delivery.ui.DeliveryAddressListActivity;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;
import com.zendenor.mall.model.insurance.mgr.InsurancePayTask;
import com.zendenor.mall.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.mall.model.insurance.order.ui.OrderListActivity;
import com.zendenor.mall.model.insurance.order.vo.InsurancePay;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.zendenor.mall.model.insurance.vo.InsuranceTransfer;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保险投保提交
 */
public class InsuranceTransferActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_address_person)
    TextView tvAddressPerson;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_area)
    TextView tvAddressArea;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.expandable_insurance_address)
    ExpandableLinearLayout expandableInsuranceAddress;
    @BindView(R.id.btn_price)
    Button btnPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tv_insurance_personal)
    TextView tvInsurancePersonal;
    @BindView(R.id.tv_insurance_personal_phone)
    TextView tvInsurancePersonalPhone;
    @BindView(R.id.tv_insurance_personal_area)
    TextView tvInsurancePersonalArea;

    /**
     * Set only in getBundleData. If the extra is missing or unparcels to null, the activity
     * finishes before any display method reads it.
     */
    InsuranceTransfer insuranceTransfer;
    /**
     * Current recipient, handed to the pay task on submit. It starts as the first entry of the
     * transfer's address list and is replaced by each matching DeliveryAddressEvent; it stays null
     * when that list is null or empty.
     */
    DeliveryAddress deliveryAddress;

    /**
     * Last collapse state seen by onOffsetChanged. It is null until the first callback, so the
     * first offset always sets the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Callbacks for the pay request: onStart hides the pay button behind the progress bar, and
     * onSuccess and onError restore it before handling the result.
     */
    private InsurancePayTask insurancePayTask = new InsurancePayTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsurancePay insurancePay) {
            showLoginProgressBar(false);
            // A non-zero result code counts as failure even though onSuccess was called, and the
            // task's own description is shown instead.
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }
            if (insurancePay == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }

            // Only the order state string "2" with a non-empty pay URL sends the user to
            // InsurancePayActivity. Any other state, or a blank URL, is treated as a finished
            // transfer.
            if ("2".equals(insurancePay.getOrderState()) && !TextUtils.isEmpty(insurancePay.getPayUrl())) {
                Bundle mBundle = new Bundle();
                mBundle.putString("bundle_data_key_insurance_order_pay", insurancePay.getPayUrl());
                Intent intent = new Intent(InsuranceTransferActivity.this, InsurancePayActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            } else {
                //显示转单成功，并跳转到订单列表
                Toast.makeText(InsuranceTransferActivity.this, getString(R.string.insurance_transfer_success), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(InsuranceTransferActivity.this, OrderListActivity.class);
                startActivity(intent);
            }

        }

        @Override
        public void onError(String errorMsg) {
            showLoginProgressBar(false);
            showMsg(errorMsg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and getBundleData touch the bound views.
        setContentView(R.layout.activity_insurance_premium_calculation_submit);
        setupToolbar();
        // Reads the transfer and fills the panels. With no extras, a missing key or a null parcel
        // it shows a data-error toast and finishes.
        getBundleData();
    }


    void setupToolbar() {
        // The default toolbar and collapsing titles are switched off so that only the custom title
        // views and the centre title driven by onOffsetChanged show text.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registers this activity so that scrolling the header drives onOffsetChanged.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.insurance_transfer_title);
        getTvTitleDesc().setText(getString(R.string.insurance_transfer_submit_title_desc));
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsuranceTransferActivity.this.finish();
            }
        });
        hasCvInsurancePay(0);
    }


    //应用内置bar滚动协调器回调
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded, and an offset whose magnitude reaches the total scroll
        // range means fully collapsed. For example, with a range of 300, an offset of -300
        // collapses, -120 is intermediate, and 0 clears the centre title. The text changes only on
        // a state change, so repeated callbacks within one state leave it alone.
        if (verticalOffset == 0) {
            //完全展开状态时
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            //完全收拢状态时
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.insurance_transfer_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_transfer_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }


    void getBundleData() {

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null && mBundle.containsKey("bundle_data_key_premium_calculation_info_submit_result")) {
            insuranceTransfer = mBundle.getParcelable("bundle_data_key_premium_calculation_info_submit_result");
            if (insuranceTransfer == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            showAddress(insuranceTransfer);
            showInsurancePersonal();
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * 显示地址
     *
     * @param insuranceTransfer
     */
    public void showAddress(InsuranceTransfer insuranceTransfer) {
        // A non-null transfer with an empty or null list changes nothing, so the panel keeps its
        // layout defaults. The collapse-and-add branch runs only for a null transfer.
        if (insuranceTransfer != null) {
            List<DeliveryAddress> deliveryAddressList = insuranceTransfer.getDeliveryAddressList();
            if (deliveryAddressList != null && deliveryAddressList.size() != 0) {
                deliveryAddress = deliveryAddressList.get(0);
                showAddressInfo();
            }
        } else {
            expandableInsuranceAddress.collapse();
            tvAddressEdit.setText(getString(R.string.insurance_transfer_address_add));
        }
    }


    /**
     * 展示收件人信息
     */
    private void showAddressInfo() {
        // A null address leaves the panel and the edit label as they are.
        if (deliveryAddress != null) {
            expandableInsuranceAddress.expand();
            tvAddressEdit.setText(getString(R.string.insurance_transfer_address_edit));
            tvAddressDesc.setText(deliveryAddress.getAddress());
            tvAddressPerson.setText(deliveryAddress.getName());
            tvAddressPhone.setText(deliveryAddress.getPhone());
            // The area template receives province, city and district in that order.
            String area = String.format(getString(R.string.delivery_address_edit_area), deliveryAddress.getProvince(), deliveryAddress.getCity(), deliveryAddress.getDistrict());
            tvAddressArea.setText(area);
        }
    }


    /**
     * 保险人信息
     */
    public void showInsurancePersonal() {
        // The premium goes through String.valueOf into the button template. It is set before the
        // owner check so the price shows even when the insured-person fields stay empty.
        String insurancePremium = String.format(getString(R.string.insurance_transfer_btn_pay_price), String.valueOf(insuranceTransfer.getPremium()));
        btnPrice.setText(insurancePremium);
        // Without owner info from FhtInsuranceHelper, all three insured-person fields keep their
        // layout defaults.
        if (FhtInsuranceHelper.INSTANCE.getOwnerInfo() == null) {
            return;
        }

        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo != null) {
            String fhtName = fhtUserInfo.getUserName();
            if (!TextUtils.isEmpty(fhtName)) {
                tvInsurancePersonal.setText(fhtName);
            }
            // The phone field shows the user code, and it is set even when the user name is empty.
            tvInsurancePersonalPhone.setText(fhtUserInfo.getUserCode());
        }
        // The area is read from the stored Insurance; if that is null the area field is left
        // unset.
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        if (insurance == null) {
            return;
        }
        tvInsurancePersonalArea.setText(insurance.getAreaDesc());
    }


    private void showLoginProgressBar(final boolean show) {
        if (show) {
            // Disabling and hiding the pay button while the request runs keeps a second submit
            // from starting before the first returns.
            btnPay.setEnabled(false);
            btnPay.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            btnPay.setEnabled(true);
            btnPay.setVisibility(View.VISIBLE);
        }

    }


    void showMsg(String msg) {
        // Every validation and server message goes through this red Alerter banner.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }


    /**
     * 提交转单
     */
    void subMitInfo() {

        // A user who is not logged in is sent to log in again, and no request is made.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {//判断用户是否登录
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }


        // The checks read the text views rather than deliveryAddress, so they test what is
        // displayed. The order is name, mobile (via ValidationUtils), area, then detail address;
        // the first failure shows its message and stops the submit.
        if (TextUtils.isEmpty(tvAddressPerson.getText().toString().trim())) {
            showMsg(getString(R.string.watch_telephone_name_error_msg));
            return;
        }
        if (!ValidationUtils.validateMobile(tvAddressPhone.getText().toString().trim())) {
            showMsg(getString(R.string.phone_error_phone_error_msg));
            return;
        }

        if (TextUtils.isEmpty(tvAddressArea.getText().toString().trim())) {
            showMsg(getString(R.string.delivery_address_edit_area_error_msg));
            return;
        }
        if (TextUtils.isEmpty(tvAddressDesc.getText().toString().trim())) {
            showMsg(getString(R.string.delivery_address_edit_area_address_error_msg));
            return;
        }

        // The task takes the current address and transfer and posts them as JSON, and the result
        // comes back through the callbacks above.
        insurancePayTask.setDeliveryAddress(deliveryAddress);
        insurancePayTask.setInsuranceTransfer(insuranceTransfer);
        insurancePayTask.execPostJson();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeliveryAddressEvent(DeliveryAddressEvent deliveryAddressEvent) {
        // Only DATA events tagged with the submit-screen subscriber constant are used, so address
        // picks made for other screens are ignored.
        if (deliveryAddressEvent == null) return;
        if (deliveryAddressEvent.getAction() == DeliveryAddressEvent.Action.DATA) {
            if (deliveryAddressEvent.getSubscribe() != SubscribeEvent.BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY)
                return;
            deliveryAddress = deliveryAddressEvent.getDeliveryAddress();
            showAddressInfo();
        }
    }


    @OnClick({R.id.tv_address_edit, R.id.iv_arrow, R.id.rl_insurance_address_info, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_edit:
            case R.id.iv_arrow://编辑地址
                // Posted sticky, so it stays available to subscribers that register after the
                // post, such as the address list opened next.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY, false, true));
                Intent intent = new Intent(this, DeliveryAddressListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_insurance_address_info://收件人地址
                // Tapping the header row opens or closes the address panel.
                expandableInsuranceAddress.toggle();
                break;
            case R.id.btn_pay:
                subMitInfo();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent paySuccessEvent) {
        if (paySuccessEvent == null) return;

        // Only the PAY_SUCCESS_CLOSE_ACTIVITY action finishes this screen; other pay events leave
        // it open.
        if (paySuccessEvent.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
        }
    }

}
