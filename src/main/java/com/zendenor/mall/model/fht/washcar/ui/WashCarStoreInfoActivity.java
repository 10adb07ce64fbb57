/*
 * Shows the detail screen for one wash car shop received as a parcel in the launching intent. It
 * fills the text views and the horizontal image banner from the shop data. It switches the toolbar
 * title as the collapsing app bar moves between expanded, intermediate and collapsed. It routes
 * button clicks: calling the shop after mobile validation, a confirmation dialog and the
 * CALL_PHONE permission, opening WashCarNavigationActivity with the same parcel, or passing
 * payment to the login check. The banner's auto-play follows the resume and pause lifecycle.
 */
package com.zendenor.mall.model.fht.washcar.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorHorizontalBanner;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.washcar.mgr.PayScoreTask;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShop;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShopImage;
import com.zendenor.mall.model.home.vo.HomeBanner;
import com.zendenor.mall.model.scan.ui.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 洗车店信息
 */

public class WashCarStoreInfoActivity extends BaseActivityCoordinatorHorizontalBanner implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_score_desc)
    TextView tvStoreScoreDesc;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.tv_store_business_time)
    TextView tvStoreBusinessTime;
    @BindView(R.id.tv_store_type)
    TextView tvStoreType;
    @BindView(R.id.tv_store_area)
    TextView tvStoreArea;
    @BindView(R.id.tv_store_distance)
    TextView tvStoreDistance;
    @BindView(R.id.tv_store_desc)
    TextView tvStoreDesc;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.btn_call_phone)
    Button btnCallPhone;
    //洗车店数据
    WashCarShop washCarShopData;

    /**
     * Last toolbar state applied. It starts null, so the first offset callback always sets a
     * title, and later callbacks touch the title only when the state changes.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car_store_info);
        // setupToolbar runs before getBundleData so the default banner image is in place before
        // any shop images replace it.
        setupToolbar();
        getBundleData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play runs only while the screen is resumed; onPause stops it.
        getHorizontalBannerView().start();
    }

    @Override
    public void onPause() {
        super.onPause();
        getHorizontalBannerView().stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner again on destroy, even though onPause has normally stopped it already.
        getHorizontalBannerView().stop();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false); //关闭显示Title
        getLayoutAppbar().setExpanded(true); //设置AppBarLayout是展开的
        getLayoutAppbar().addOnOffsetChangedListener(this); //设置AppBarLayout状态的监听方法
        getHorizontalBannerView().setDefaultResource(R.drawable.ic_wash_car_store_info_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hasShowWashCarBtn(0);
    }

    //AppBarLayout状态变化
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: with a total scroll range of 300, offset 0 means expanded with an empty title,
        // -300 or beyond means collapsed, and -150 means intermediate. Both the collapsed and
        // intermediate states show the wash car title.
        if (verticalOffset == 0) {
            //展开状态
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");//设置Toolbar标题
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            //折叠状态
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.wash_car_title));//设置Toolbar标题
            }
        } else {
            //中间状态
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.wash_car_title));//设置Toolbar标题
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    /**
     * Reads the shop parcel under the same key that the navigation screen uses. If the key is
     * missing or the parcel is null, it shows a data error toast and finishes without filling any
     * views.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_store_info")) {
            Toast.makeText(WashCarStoreInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        washCarShopData = bundle.getParcelable("bundle_data_key_store_info");
        if (washCarShopData == null) {
            Toast.makeText(WashCarStoreInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        showMyUsedCarInfo();
    }


    /**
     * An optional text field that is null or empty leaves the view's layout text unchanged; only
     * the name, score and call button are always set.
     */
    void showMyUsedCarInfo() {
        if (washCarShopData == null) {
            return;
        }
        washCarShopData.getShopName();
        String phone = washCarShopData.getPhone();
        String businessHours = washCarShopData.getBusinessHours();
        String shopType = washCarShopData.getShopTypeName();
        String addresss = washCarShopData.getAddress();
        String areaName = washCarShopData.getAreaName();
        String distanceDescribe = washCarShopData.getDistanceDescribe();
        String describe = washCarShopData.getDescribe();
        String score = washCarShopData.getScore();

        tvStoreName.setText(washCarShopData.getShopName());

        // Example: a null or empty score becomes "0" before it is formatted into the score
        // description.
        score = TextUtils.isEmpty(score) ? "0" : score;
        String scoreDesc = String.format(getString(R.string.wash_car_store_score_desc), score);
        tvStoreScoreDesc.setText(scoreDesc);

        if (!TextUtils.isEmpty(phone)) tvStorePhone.setText(phone);
        if (!TextUtils.isEmpty(businessHours)) tvStoreBusinessTime.setText(businessHours);
        if (!TextUtils.isEmpty(shopType)) tvStoreType.setText(shopType);
        if (!TextUtils.isEmpty(areaName)) tvStoreArea.setText(areaName);
        if (!TextUtils.isEmpty(distanceDescribe)) tvStoreDistance.setText(distanceDescribe);

        if (!TextUtils.isEmpty(describe)) tvStoreDesc.setText(describe);
        if (!TextUtils.isEmpty(addresss)) tvStoreAddress.setText(addresss);

        String callPhonDesc = String.format(getString(R.string.wash_car_store_info_call_phone_desc), businessHours);
        btnCallPhone.setText(callPhonDesc);

        List<WashCarShopImage> imageList = washCarShopData.getImages();
        // With no images the banner keeps the default resource set in setupToolbar. Otherwise each
        // image URL becomes one HomeBanner, in list order.
        if (imageList == null || imageList.size() == 0) return;

        List<HomeBanner> homeBannerList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            WashCarShopImage washCarShopImage = imageList.get(i);
            HomeBanner homeBanner = new HomeBanner(washCarShopImage.getImgUrl());
            homeBannerList.add(homeBanner);
        }

        getHorizontalBannerView().setData(homeBannerList);
    }

    /**
     * Only a number that passes ValidationUtils.validateMobile gets the confirmation dialog;
     * otherwise an alert is shown and nothing is dialed.
     */
    public void btnCall() {
        if (!ValidationUtils.validateMobile(washCarShopData.getPhone())) {
            Alerter.create(WashCarStoreInfoActivity.this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.phone_hint_call_phone_error)).show();
            return;
        }
        final String phoneNum = washCarShopData.getPhone();
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_customer_service_green));
        builder.setTitle(getString(R.string.wash_car_store_info_contact_store));
        builder.setMessage(phoneNum);
        builder.setPositiveText(getString(R.string.about_us_btn_call));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                //权限处理
                if (!EasyPermissions.hasPermissions(WashCarStoreInfoActivity.this, Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(WashCarStoreInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    Alerter.create(WashCarStoreInfoActivity.this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.permission_error_call_phone_error_msg)).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                // Starting an ACTION_CALL intent can throw, for example when the permission is
                // revoked, and the failure is shown as an alert instead.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Alerter.create(WashCarStoreInfoActivity.this).setTitle(getString(R.string.violation_error_query)).setText(getString(R.string.permission_error_call_phone_error_msg)).show();
                }
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Passes the shop parcel under the key that WashCarNavigationActivity reads, and ignores the
     * tap when no shop data was loaded.
     */
    void washCarStoreNavigation() {
        if (washCarShopData == null) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data_key_store_info", washCarShopData);
        Intent intent = new Intent(this, WashCarNavigationActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The phone button and the phone text share the call flow. Payment goes through
     * AppManagerHelper.fhtLoginVerification with ScanActivity as the target class.
     */
    @OnClick({R.id.btn_pay, R.id.btn_call_phone, R.id.tv_store_phone, R.id.btn_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                //支付 积分支付洗车费用
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, ScanActivity.class);
                break;
            case R.id.btn_call_phone:
            case R.id.tv_store_phone:
                btnCall();
                break;
            case R.id.btn_navigation:
                washCarStoreNavigation();
                break;
            default:
                break;
        }
    }


    private PayScoreTask payScoreTask = new PayScoreTask() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            Toast.makeText(WashCarStoreInfoActivity.this, getResDesc(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(String error) {
            Toast.makeText(WashCarStoreInfoActivity.this, error, Toast.LENGTH_LONG).show();
        }
    };

}
