/*
 * Runs the "my" tab: a collapsing header with the user's name, rows for profile, address, points,
 * version, about, feedback and logout, and a centred toolbar title that appears as the header
 * collapses. onCreateView binds the views. onInitView hands the toolbar to the hosting
 * HomeFragmentsActivity and registers the offset listener. onResume refreshes the login-dependent
 * text and the upgrade row each time the fragment resumes. onClick sends each row to
 * AppManagerHelper, a direct screen, or a library call.
 */
package com.zendenor.mall.model.fht.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.fht.mall.ui.FhtMallMyPointActivity;
import com.zendenor.mall.model.home.HomeFragmentsActivity;
import com.zendenor.mall.model.insurance.delivery.ui.DeliveryAddressEditActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * 我的主页面
 */
public class UserFragment extends BaseAppFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @BindView(R.id.layout_car_manage)
    LinearLayout layoutCarManage;
    @BindView(R.id.layout_name_manage)
    LinearLayout layoutNameManage;
    @BindView(R.id.layout_address_manage)
    LinearLayout layoutAddressManage;
    @BindView(R.id.layout_my_integral)
    LinearLayout layoutMyIntegral;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.layout_version_info)
    LinearLayout layoutVersionInfo;
    @BindView(R.id.layout_about_us)
    LinearLayout layoutAboutUs;
    @BindView(R.id.layout_feed)
    LinearLayout layoutFeed;
    @BindView(R.id.layout_exit_app)
    LinearLayout layoutExitApp;
    /**
     * Hosting activity, set in onInitView; onClick uses it as the context for navigation.
     */
    HomeFragmentsActivity activity;
    /**
     * Three-state app bar record, null until the first offset callback, so that callback always
     * sets the title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.my_title);
    }

    @Override
    protected void onInitView() {
        //初始化
        activity = (HomeFragmentsActivity) getActivity();
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity.setToolbar(toolbar);
        //初始化标题内容
        toolbar.setTitle(null);
        toolbar.setNavigationIcon(R.drawable.one_px);
        //初始化CollapsingToolbarLayout标题内容
        toolbarLayout.setTitleEnabled(false);
        appBar.setExpanded(true);
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully expanded (offset 0) clears the centred title. Fully collapsed (offset at minus the
        // total scroll range) and every point in between show my_title, so with a range of 200 an
        // offset of -50 already shows it. The text is written only when the state changes.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                toolbarCenterTitle.setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                toolbarCenterTitle.setText(getString(R.string.my_title));
            }
        } else if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
            toolbarCenterTitle.setText(getString(R.string.my_title));
            baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
        }
    }

    //初始化更新信息
    @Override
    public void onResume() {
        // Runs on every resume, so a login or logout done on another screen is reflected here.
        super.onResume();
        //初始化Bugly更新信息
        checkUpgradeInfo();
        //初始化用户信息
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        // Logged out: the prompt text replaces the name and the logout row is hidden. Logged in:
        // the row is made visible again.
        if (fhtUserInfo == null) {
            tvUserName.setText(getString(R.string.my_hint_please_login));
            layoutExitApp.setVisibility(View.GONE);
        } else {
            layoutExitApp.setVisibility(View.VISIBLE);
            String message = fhtUserInfo.getUserName();
            // TextUtils.isEmpty treats both a null and an empty name as missing and falls back to
            // the user code. For example, name "" and code "A1" displays "A1".
            tvUserName.setText(TextUtils.isEmpty(message) ? fhtUserInfo.getUserCode() : message);
        }
    }

    /***
     * Bugly 有关的用户信息提示设置
     */
    void checkUpgradeInfo() {
        rlVersion.setVisibility(View.GONE);
        // The version row is shown only when Bugly returns upgrade info; a null result keeps it
        // hidden.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            rlVersion.setVisibility(View.GONE);
            return;
        }
        rlVersion.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Every @BindView field stays null until this bind runs, so any code using them must come
        // after it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.layout_user_info, R.id.layout_user_name,
            R.id.layout_address_manage, R.id.layout_my_integral, R.id.layout_version_info,
            R.id.layout_about_us, R.id.layout_feed, R.id.layout_exit_app})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user_name:
                // layout_user_name calls the no-argument form, unlike the other verification
                // cases, which also pass an activity and a target screen.
                AppManagerHelper.INSTANCE.fhtLoginVerification();
                break;
            case R.id.layout_user_info:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, UserInfoActivity.class);
                break;
            case R.id.layout_address_manage:
                // the edit screen takes a null address as add mode and closes when the key is missing
                startActivity(new Intent(activity, DeliveryAddressEditActivity.class).putExtra("bundle_data_key_delivery_address_info", (android.os.Parcelable) null));
                break;
            //积分中心
            case R.id.layout_my_integral:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, FhtMallMyPointActivity.class);
                break;
            //当前版本
            case R.id.layout_version_info:
                // Asks Bugly to check for a newer version on demand.
                Beta.checkUpgrade();
                break;
            case R.id.layout_about_us:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            //意见反馈
            case R.id.layout_feed:
                FeedbackAPI.openFeedbackActivity();
                break;
            //退出登录
            case R.id.layout_exit_app:
                // Hands the hosting activity to AppManagerHelper.appExit. onResume keeps this row
                // visible only while user info is present.
                AppManagerHelper.INSTANCE.appExit(getActivity());
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_insurance_user;
    }
}
