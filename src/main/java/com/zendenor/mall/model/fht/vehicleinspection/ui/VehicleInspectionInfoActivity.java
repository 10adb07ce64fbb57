/*
 * Shows the details of one vehicle-inspection listing, either a trial record or an examined
 * record, taken from the launching intent's extras. onCreate binds the views and sets up the
 * collapsing toolbar, then getBundleData picks the record type by extras key and calls the
 * matching show method. That method fills the shared header, basic-info, publisher and description
 * views, then posts a view-count request. The show methods also set shared fields (userId,
 * userName, userSex, phone, dialogHint, vehicleInspectionCategory) that onOffsetChanged and
 * callPhone read later. Those callbacks therefore rely on getBundleData having run first.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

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
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleInspectionViewCountTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 验车信息
 */
public class VehicleInspectionInfoActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.tv_desc)
    TextView    tvDesc;
    @BindView(R.id.tv_view_count)
    TextView    tvViewCount;
    @BindView(R.id.tv_publishers)
    TextView    tvPublishers;
    @BindView(R.id.tv_vehicle_inspection_category)
    TextView    tvVehicleInspectionCategory;
    @BindView(R.id.tv_vehicle_inspection_area)
    TextView    tvVehicleInspectionArea;
    @BindView(R.id.tv_vehicle_inspection_release_date)
    TextView    tvVehicleInspectionReleaseDate;
    @BindView(R.id.tv_vehicle_inspection_car_brand)
    TextView    tvVehicleInspectionCarBrand;
    @BindView(R.id.tv_vehicle_inspection_update_date)
    TextView    tvVehicleInspectionUpdateDate;
    @BindView(R.id.tv_vehicle_inspection_detailed_description)
    TextView    tvVehicleInspectionDetailedDescription;
    @BindView(R.id.tv_vehicle_inspection_area_label)
    TextView    tvVehicleInspectionAreaLabel;
    @BindView(R.id.tv_vehicle_inspection_car_brand_label)
    TextView    tvVehicleInspectionCarBrandLabel;
    /**
     * Last app-bar state seen by onOffsetChanged. It starts null, so the first offset callback
     * always matches one branch's inequality and sets the centred toolbar title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * getBundleData sets at most one of these two records, depending on which extras key it finds
     * first.
     */
    VehicleExamined examinedAnnualInspection;
    VehicleTrial trialAnnualInspection;
    /*公共属性*/
    String vehicleInspectionCategory;
    /**
     * The show method for the loaded record copies these from it. callPhone compares userId with
     * the logged-in user's id, validates and dials phone, and uses userName and userSex in the
     * dialog message. dialogHint is the dialog's title.
     */
    int    userId;
    String userName;
    String userSex;
    String dialogHint;
    String phone;
    /**
     * One task instance serves both record types. Each show method sets its id and category before
     * calling execPostJson. The success callback ignores the result.
     */
    private VehicleInspectionViewCountTask vehicleInspectionViewCountTask = new VehicleInspectionViewCountTask() {


        @Override
        public void onSuccess(Boolean aBoolean) {

        }
    };

    /**
     * setContentView must come before ButterKnife.bind, which looks the fields up in the inflated
     * layout. getBundleData comes last because the show methods write into those bound views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_inspection_info);
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();
    }

    /**
     * The toolbar's own title and the collapsing layout's title are turned off, so only the custom
     * title views show text. Registering this activity as offset listener drives the centred title
     * in onOffsetChanged. The navigation icon closes the screen.
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setVisibility(View.VISIBLE);
        getTvTitleDesc().setVisibility(View.VISIBLE);

        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_used_car_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * vehicleInspectionCategory first gets a generic label, which stays if no record is shown. The
     * trial key is checked before the examined key, so if both are present the trial record wins.
     * Missing extras, or neither key, show a data-error toast and finish the activity.
     */
    void getBundleData() {
        Bundle extras = getIntent().getExtras();
        vehicleInspectionCategory = getString(R.string.vehicle_inspection_info);
        if (extras == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (extras.containsKey("bundle_data_key_trial_info")) {
            // If the stored value is null, showTrialInfo returns at its guard and the views stay
            // unfilled.
            trialAnnualInspection = extras.getParcelable("bundle_data_key_trial_info");
            showTrialInfo();
            return;
        }
        if (extras.containsKey("bundle_data_key_examined_info")) {
            examinedAnnualInspection = extras.getParcelable("bundle_data_key_examined_info");
            showExaminedInfo();
            return;
        }
        Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
        finish();

    }

    /**
     * Fills the views from the trial record and sets the shared caller fields. The call button is
     * made visible with the business-contact hint. The final step reports a view for this record
     * id under category "category_trial".
     */
    private void showTrialInfo() {
        if (trialAnnualInspection == null) {
            return;
        }
        //头部信息
        dialogHint = getString(R.string.vehicle_inspection_contact_business);
        hasShowBtnCall(View.VISIBLE, dialogHint);
        phone = trialAnnualInspection.getPhone();
        userId = trialAnnualInspection.getUserId();
        userName = trialAnnualInspection.getUserName();
        userSex = trialAnnualInspection.getSex();
        vehicleInspectionCategory = getString(R.string.vehicle_inspection_category_trial);
        getTvTitle().setText(vehicleInspectionCategory);
        String trialScope = trialAnnualInspection.getTrialScope();
        // If the publisher is the logged-in user, the first format argument is the R.string.i
        // text. Otherwise it is name and sex joined by a space, e.g. "A" and "B" give "A B". The
        // second argument is the trial scope.
        String descFormat = userId == FhtLoginHelper.INSTANCE.getUserId() ? String.format(getString(R.string
                .vehicle_inspection_trial_info_desc), getString(R.string.i), trialScope) :
                String.format(getString(R.string.vehicle_inspection_trial_info_desc), userName + " " + userSex,
                        trialScope);
        tvDesc.setText(descFormat);
        // The displayed count adds one to the stored count to include this visit, e.g. 12 is shown
        // as 13. The server-side increment is sent separately at the end of the method.
        int viewCount = trialAnnualInspection.getViewCount() + 1;
        tvViewCount.setText(String.format(getString(R.string.vehicle_inspection_view_count), String.valueOf(viewCount)));
        //基础信息
        tvVehicleInspectionCategory.setText(getString(R.string.vehicle_inspection_category_trial));
        tvVehicleInspectionAreaLabel.setText(getString(R.string.vehicle_inspection_trial_area));
        tvVehicleInspectionArea.setText(trialScope);
        tvVehicleInspectionReleaseDate.setText(trialAnnualInspection.getCreateTime());
        tvVehicleInspectionCarBrandLabel.setText(getString(R.string.vehicle_inspection_trial_car_brand));
        tvVehicleInspectionCarBrand.setText(trialAnnualInspection.getVehicleTypeName());
        tvVehicleInspectionUpdateDate.setText(trialAnnualInspection.getUpdateTime());
        //发布者信息
        tvPublishers.setText(String.format(getString(R.string.vehicle_inspection_item_publishers_value), userName, userSex));
        getTvTitleDesc().setText(String.format(getString(R.string.vehicle_inspection_item_title_desc), getString(R.string.vehicle_inspection_category_trial_user), userName, userSex));
        //详细描述
        String describe = trialAnnualInspection.getDescribe();
        // A null or empty description falls back to the trial hint text.
        tvVehicleInspectionDetailedDescription.setText(TextUtils.isEmpty(describe) ? getString(R.string.vehicle_inspection_trial_hint_detailed_description) : describe);
        //添加浏览量
        vehicleInspectionViewCountTask.setId(trialAnnualInspection.getId());
        vehicleInspectionViewCountTask.setCategory("category_trial");
        vehicleInspectionViewCountTask.execPostJson();
    }

    /**
     * Same steps as showTrialInfo, but for an examined record, with the owner-contact hint and
     * category "category_examined".
     */
    private void showExaminedInfo() {
        if (examinedAnnualInspection == null) {
            return;
        }
        dialogHint = getString(R.string.vehicle_inspection_contact_owner);
        hasShowBtnCall(View.VISIBLE, dialogHint);
        userId = examinedAnnualInspection.getUserId();
        phone = examinedAnnualInspection.getPhone();
        userName = examinedAnnualInspection.getUserName();
        userSex = examinedAnnualInspection.getSex();
        vehicleInspectionCategory = getString(R.string.vehicle_inspection_category_examined);
        //Title
        getTvTitle().setText(vehicleInspectionCategory);
        //头部简介
        String carBrand = examinedAnnualInspection.getBrandName();
        String carModels = examinedAnnualInspection.getVehicleTypeName();
        String stageName = examinedAnnualInspection.getIntentionDMV();
        String areaName = examinedAnnualInspection.getAreaName();
        // The subject text is R.string.my for the logged-in user's own record. Otherwise it is
        // name and sex with no separator. A space and the brand follow, or the vehicle type when
        // the brand is empty. Example: name "A", sex "B", empty brand, type "M" gives "AB M".
        StringBuilder descString = new StringBuilder();
        if (userId == FhtLoginHelper.INSTANCE.getUserId()) {
            descString.append(getString(R.string.my));
        } else {
            descString.append(userName).append(userSex);
        }
        if (!TextUtils.isEmpty(carBrand)) {
            descString.append(" ").append(carBrand);
        } else {
            descString.append(" ").append(carModels);
        }
        String descFormat = String.format(getString(R.string.vehicle_inspection_examined_info_desc), descString.toString(), stageName);
        tvDesc.setText(descFormat);
        //基础信息
        tvVehicleInspectionCarBrandLabel.setText(getString(R.string.vehicle_inspection_examined_car_brand));
        tvVehicleInspectionCarBrand.setText(carModels);
        // Shown count is the stored count plus one, as in showTrialInfo.
        int viewCount = examinedAnnualInspection.getViewCount() + 1;
        tvViewCount.setText(String.format(getString(R.string.vehicle_inspection_view_count), String.valueOf(viewCount)));
        tvVehicleInspectionCategory.setText(getString(R.string.vehicle_inspection_category_examined));
        tvVehicleInspectionAreaLabel.setText(getString(R.string.vehicle_inspection_examined_my_area));
        tvVehicleInspectionArea.setText(areaName);
        tvVehicleInspectionReleaseDate.setText(examinedAnnualInspection.getCreateTime());
        tvVehicleInspectionUpdateDate.setText(examinedAnnualInspection.getUpdateTime());
        //发布者信息
        tvPublishers.setText(String.format(getString(R.string.vehicle_inspection_item_publishers_value), userName, userSex));
        getTvTitleDesc().setText(String.format(getString(R.string.vehicle_inspection_item_title_desc), getString(R.string.vehicle_inspection_category_examined_user), userName, userSex));
        //详细描述
        String describe = examinedAnnualInspection.getDescribe();
        // A null or empty description falls back to the examined hint text.
        tvVehicleInspectionDetailedDescription.setText(TextUtils.isEmpty(describe) ? getString(R.string.vehicle_inspection_examined_hint_detailed_description) : describe);
        //添加浏览量
        vehicleInspectionViewCountTask.setId(examinedAnnualInspection.getId());
        vehicleInspectionViewCountTask.setCategory("category_examined");
        vehicleInspectionViewCountTask.execPostJson();
    }


    /**
     * An offset of 0 means fully expanded. An offset whose absolute value reaches the total scroll
     * range means fully collapsed. Anything between is intermediate. Each branch compares with the
     * stored state, so the title text changes only on a transition. The expanded state clears the
     * centred title; the other two states show the category.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");//上面Title是完整标题的时候，折叠工具栏上标题不显示文字
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout
                .getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(vehicleInspectionCategory);
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(vehicleInspectionCategory);
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
                //修改状态标记为中间
            }
        }
    }

    /**
     * Checks run in order and each one stops on failure: calling oneself, a phone that fails
     * mobile validation, then no login (which starts re-login). Only then is a confirmation dialog
     * shown.
     */
    private void callPhone() {
        //自己给自己打电话
        if (userId == FhtLoginHelper.INSTANCE.getUserId()) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification)).setText(getString(R.string.phone_hint_call_my_error)).show();
            return;
        }
        if (!ValidationUtils.validateMobile(phone)) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification)).setText(getString(R.string.phone_hint_call_phone_error)).show();
            return;

        }
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        // Local copies give the message text its values. Example message: "AB", a CRLF line break,
        // then the number.
        final String userName = this.userName;
        final String userSex = this.userSex;
        final String phone = this.phone;
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setTitle(dialogHint);
        builder.setMessage(userName + userSex + "\r\n" + phone);
        builder.setPositiveText(getString(R.string.about_us_btn_call));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the permission check. Without CALL_PHONE the code
                // requests it with request code 0, shows an alert and places no call; a later tap
                // after granting goes on to the call.
                dialog.cancel();
                // 申请拨打电话的权限
                if (!EasyPermissions.hasPermissions(VehicleInspectionInfoActivity.this, Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(VehicleInspectionInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    Alerter.create(VehicleInspectionInfoActivity.this)
                            .setTitle(getString(R.string.message_notification)).setText(getString(R.string.permission_error_call_phone_error_msg)).show();
                    return;
                } else {
                    Intent in = new Intent(Intent.ACTION_CALL);
                    // This reads the activity's phone field rather than the local copy made above.
                    // The two hold the same value unless the field is changed in between.
                    in.setData(Uri.parse("tel:" + VehicleInspectionInfoActivity.this.phone));
                    // Any exception from starting the call, such as no handler or a refused
                    // permission, shows the same permission alert instead of crashing.
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                        Alerter.create(VehicleInspectionInfoActivity.this)
                                .setTitle(getString(R.string.message_notification)).setText(getString(R.string.permission_error_call_phone_error_msg)).show();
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
    }

    /**
     * The generated view binding attaches this handler to the call button through a debouncing
     * listener.
     */
    @OnClick(R.id.btn_call)
    public void onViewClicked() {
        callPhone();
    }
}
