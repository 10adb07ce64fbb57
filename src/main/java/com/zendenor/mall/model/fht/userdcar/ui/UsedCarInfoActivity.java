/*
 * Shows one used car's details, received as a Parcelable in the launching Intent, on a
 * collapsing-toolbar screen with an image banner, and lets the viewer phone the seller. onCreate
 * binds the views, configures the toolbar, then reads the extras. If the record is absent or null,
 * it shows an error toast and finishes. showUsedCarInfo fills the text views and the banner and
 * caches the seller's name, sex, id and phone for callPhone. Scroll offsets drive the center
 * title, and the banner's auto-play follows the resume, pause and destroy callbacks.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorHorizontalBanner;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.NumberUtils;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarImage;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;
import com.zendenor.mall.model.home.vo.HomeBanner;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *  二手车详细信息界面
 *
 */

public class UsedCarInfoActivity extends BaseActivityCoordinatorHorizontalBanner implements AppBarLayout.OnOffsetChangedListener{

    /**
     * Starts as null, so the first offset callback never matches a state and always sets the
     * center title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    UsedCarInfo usedCarInfoData;
    @BindView(R.id.tv_used_car_name)
    TextView tvUsedCarName;
    @BindView(R.id.tv_used_car_price_desc)
    TextView tvUsedCarPriceDesc;
    @BindView(R.id.tv_used_car_price)
    TextView tvUsedCarPrice;
    @BindView(R.id.tv_used_car_driving_mileage)
    TextView tvUsedCarDrivingMileage;
    @BindView(R.id.tv_used_car_license_plate_place)
    TextView tvUsedCarLicensePlatePlace;
    @BindView(R.id.tv_used_car_license_plate_time)
    TextView tvUsedCarLicensePlateTime;
    @BindView(R.id.tv_used_car_displacement)
    TextView tvUsedCarDisplacement;
    @BindView(R.id.tv_used_car_desc)
    TextView tvUsedCarDesc;
    /**
     * showUsedCarInfo copies these from usedCarInfoData. userId stays 0 until then, and callPhone
     * compares it with the logged-in user's id.
     */
    String phone;
    String userName,userSex;
    int userId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_info);
        // Binding must follow setContentView. getBundleData runs after setupToolbar so the
        // banner's default image is in place before any car images replace it.
        ButterKnife.bind(this);

        setupToolbar();
        getBundleData();
    }
    void setupToolbar(){
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        // This default picture stays visible when the car has no images, because showUsedCarInfo
        // sets banner data only for a non-empty list.
        getHorizontalBannerView().setDefaultResource(R.drawable.ic_used_car_info_top_bg);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().inflateMenu(R.menu.toolbar_menu_select_city);

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        hasShowBtnCall(0, getString(R.string.used_car_info_advisory_car));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-plays only while the screen is in the foreground; onPause and onDestroy
        // both stop it.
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
        getHorizontalBannerView().stop();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and minus the scroll range when fully
        // collapsed. With a range of 300, an offset of 0 clears the title and -300 shows it. An
        // offset of -120 counts as intermediate and also shows the title. The state comparisons
        // make each branch set the text once per transition instead of on every scroll frame.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.used_car_info_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.used_car_info_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // An absent key and a null Parcelable both end in the same error toast and finish().
        // onCreate still returns normally, and the activity then closes.
        if (null != bundle && bundle.containsKey("bundle_data_key_used_car_info")) {
            usedCarInfoData = bundle.getParcelable("bundle_data_key_used_car_info");
            if(usedCarInfoData == null){
                Toast.makeText(UsedCarInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
            }else{
                showUsedCarInfo();
            }
        } else {
            Toast.makeText(UsedCarInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }
    void showUsedCarInfo(){
        if(usedCarInfoData == null){
            return;
        }
        userName = usedCarInfoData.getUserName();
        userSex = usedCarInfoData.getSex();
        userId = usedCarInfoData.getUserId();
        phone = usedCarInfoData.getMobilePhone();
        // Name and sex are joined with no separator and inserted, along with the brand, into the
        // used_car_item_desc format string.
        String userNameAll = userName + userSex;
        tvUsedCarName.setText(String.format(getString(R.string.used_car_item_desc),userNameAll, usedCarInfoData.getBrandName()));
        //车牌所在地
        tvUsedCarLicensePlatePlace.setText(usedCarInfoData.getLicensePlateLocation());
        //车牌时间
        String carLicenseTime = usedCarInfoData.getCarLicenseTime();
        // The license time is held as a numeric string, parsed with Long.valueOf and formatted as
        // year-month. An empty value leaves the view's layout text in place.
        if(!TextUtils.isEmpty(carLicenseTime)) {
            tvUsedCarLicensePlateTime.setText(DateUtils.longToString(Long.valueOf(carLicenseTime), "yyyy-MM"));
        }
        //排量
        tvUsedCarDisplacement.setText(usedCarInfoData.getDisplacement());
        //当前售价
        String carPrice = String.valueOf(NumberUtils.yuanConversionWanYuan(usedCarInfoData.getPrice(), 2, "万元"));
        // The price string that NumberUtils builds with 2 and the 万元 unit appears twice: inside
        // the used_car_info_price_desc sentence and on its own.
        tvUsedCarPriceDesc.setText(String.format(getString(R.string.used_car_info_price_desc), carPrice));
        tvUsedCarPrice.setText(carPrice);
        //行驶公里
        String travelMileage = usedCarInfoData.getTravelMileage();
        if(!TextUtils.isEmpty(travelMileage)) {
            // Mileage goes through the matching NumberUtils conversion with the 万公里 unit. An empty
            // mileage skips it.
            tvUsedCarDrivingMileage.setText(String.valueOf(NumberUtils.mileageConversionWanMileage(travelMileage, 2, "万公里")));
        }
        //描述
        String describe = usedCarInfoData.getDescribe();
        if(!TextUtils.isEmpty(describe)) {
            tvUsedCarDesc.setText(describe);
        }
        //车图片相关
        List<UsedCarImage> usedCarInfoImageList = usedCarInfoData.getUsedCarInfoImageList();
        // Each image URL becomes a HomeBanner so the inherited banner view can show it. A null or
        // empty list keeps the default picture.
        if(usedCarInfoImageList!=null && usedCarInfoImageList.size() !=0){
            List<HomeBanner> homeBannerLis = new ArrayList<>();
            for (UsedCarImage usedCarImage: usedCarInfoImageList) {
                HomeBanner homeBanner = new HomeBanner(usedCarImage.getImgUrl());
                homeBannerLis.add(homeBanner);
            }
            getHorizontalBannerView().setData(homeBannerLis);
        }
    }
    @OnClick(R.id.btn_call)
    public void onClick() {
        callPhone();
    }
    private void callPhone() {
        // If userId equals the logged-in user's id, the viewer owns the listing, so an alert
        // replaces the call. This check comes before phone validation and the login check.
        if (userId == FhtLoginHelper.INSTANCE.getUserId()) {
            Alerter.create(UsedCarInfoActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.phone_hint_call_my_error))
                    .show();
            return;
        }
        // Only a phone that passes validateMobile goes further. A logged-out viewer is then sent
        // to log in and never sees the number.
        if(ValidationUtils.validateMobile(phone)){
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                AppManagerHelper.INSTANCE.reLoginFht();
                return;
            }
            String userNameAll = userName + userSex;
            AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
            builder.setTitle(getString(R.string.car_contact_car_owner));
            builder.setMessage(userNameAll + "\r\n" + phone);
            builder.setPositiveText(getString(R.string.about_us_btn_call));
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Without CALL_PHONE, the tap only requests the permission with request code 0
                    // and shows an alert. No call is placed, so the user must tap Call again once
                    // the permission is granted.
                    if (!EasyPermissions.hasPermissions(UsedCarInfoActivity.this, Manifest.permission.CALL_PHONE)) {
                        ActivityCompat.requestPermissions(UsedCarInfoActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},0);
                        Alerter.create(UsedCarInfoActivity.this)
                                .setTitle(getString(R.string.message_notification))
                                .setText(getString(R.string.permission_error_call_phone_error_msg))
                                .show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        try {
                            // startActivity can still throw, for example when no activity handles
                            // ACTION_CALL. The same permission alert covers that case.
                            startActivity(intent);
                        } catch (Exception e) {
                            Alerter.create(UsedCarInfoActivity.this)
                                    .setTitle(getString(R.string.message_notification))
                                    .setText(getString(R.string.permission_error_call_phone_error_msg))
                                    .show();
                        }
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
        }else{
            Alerter.create(UsedCarInfoActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.phone_hint_call_phone_error))
                    .show();
        }
    }
}
