/*
 * Shows the insurance company's name, address, area, phone and description on a claims screen, and
 * lets the user call that phone. On each resume, a logged-in user triggers a fetch through the
 * task held in a field. Its callbacks toggle the loading layout and, when the result code is zero,
 * fill the views and remember the phone. The call button checks login, the stored phone and the
 * call permission before dialing. The host activity is cached in setupToolbar and used later by
 * onResume, showMsg and callPhone.
 */
package com.zendenor.mall.model.fht.claim.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.model.fht.claim.mgr.GetInsuranceInfoTask;
import com.zendenor.mall.model.fht.claim.vo.InsuranceInfo;
import com.zendenor.mall.model.home.HomeFragmentsActivity;
import com.wang.avi.AVLoadingIndicatorView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 理赔
 */

public class ClaimFragment extends BaseAppFragment {
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.avi_btn_integral)
    AVLoadingIndicatorView aviBtnIntegral;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.tv_company_contacts)
    TextView tvCompanyContacts;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.btn_call)
    Button btnCall;
    /**
     * Set in setupToolbar. The cast requires a HomeFragmentsActivity host, and every use of this
     * field depends on onInitView having run first.
     */
    HomeFragmentsActivity activity;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_claim_fragment;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_btn_insure_claim_title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInitView() {
        setupToolbar();
    }


    void setupToolbar() {
        activity = (HomeFragmentsActivity) getActivity();
        activity.setToolbar(toolbar);
        // The Toolbar's own title is cleared, and the title is shown in the centered TextView
        // instead.
        toolbar.setTitle(null);
        toolbarCenterTitle.setText(activity.getString(R.string.home_btn_insure_claim_title));
        toolbar.setNavigationIcon(R.drawable.one_px);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so a user who logs in elsewhere and comes back gets the
        // fetch and the new button text without the fragment being recreated.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            btnCall.setText(activity.getString(R.string.claim_company_contacts_login));
        } else {
            getInsuranceInfoTask.execPostJson();
            btnCall.setText(activity.getString(R.string.claim_company_contacts_btn_call_phone));
        }
    }

    void showMsg(String msg) {
        Alerter.create(activity)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Created together with the fragment, so its callbacks reach this fragment's bound views:
     * layoutLoading always, and the info views on success.
     */
    private GetInsuranceInfoTask getInsuranceInfoTask = new GetInsuranceInfoTask() {
        @Override
        public void onStart() {
            layoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(InsuranceInfo insuranceInfo) {
            layoutLoading.setVisibility(View.GONE);
            // Views are filled only when the result code is 0 and parsing produced an object.
            // Otherwise the earlier values and phone stay as they were.
            if (getResCode() == 0 && insuranceInfo != null) {
                showInsuranceInfo(insuranceInfo);
            }
        }

        @Override
        public void onEmpty(String msg) {
            layoutLoading.setVisibility(View.GONE);
        }

        @Override
        public void onError(String msg) {
            layoutLoading.setVisibility(View.GONE);
        }


    };

    /**
     * Phone number from the last successful fetch. It is null until then, and callPhone refuses to
     * dial while it is empty.
     */
    String phone;

    private void showInsuranceInfo(InsuranceInfo insuranceInfo) {
        phone = insuranceInfo.getPhone();
        String insurenceName = insuranceInfo.getInsurenceName();
        String describe = insuranceInfo.getDescribe();
        String address = insuranceInfo.getAddress();
        String areaName = insuranceInfo.getAreaName();

        // Empty or null values show the unit_txt_empty placeholder. describe is set exactly as
        // received, and a missing company name falls back to a different string.
        tvAddress.setText(TextUtils.isEmpty(address) ? getString(R.string.unit_txt_empty) : address);
        tvArea.setText(TextUtils.isEmpty(areaName) ? getString(R.string.unit_txt_empty) : areaName);
        tvCompanyContacts.setText(TextUtils.isEmpty(phone) ? getString(R.string.unit_txt_empty) : phone);
        tvDescribe.setText(describe);
        tvInsuranceName.setText(TextUtils.isEmpty(insurenceName) ? getString(R.string.vehicle_inspection_item_info) : insurenceName);
    }

    /**
     * The checks run in order, and each one stops the call. If the user is not logged in, they are
     * sent to log in again. If there is no phone, an error is shown. If CALL_PHONE is missing, it
     * is requested with request code 0 and a message is shown, so the user must tap again after
     * granting it.
     */
    void callPhone() {
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showMsg(getString(R.string.phone_hint_call_phone_error));
            return;
        }
        if (!EasyPermissions.hasPermissions(activity, "android.permission.CALL_PHONE")) {//判断是否有拨打电话权限
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 0);
            showMsg(getString(R.string.permission_error_call_phone_error_msg));
            return;
        }
        Intent dialIntent = new Intent(Intent.ACTION_CALL);
        // For phone "12345" the URI is tel:12345, which ACTION_CALL dials directly instead of
        // opening the dialer.
        dialIntent.setData(Uri.parse("tel:" + phone));
        try {
            startActivity(dialIntent);
        } catch (Exception e) {
            showMsg(getString(R.string.permission_error_call_phone_error_msg));
        }

    }

    @OnClick(R.id.btn_call)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                callPhone();
                break;
        }
    }
}
