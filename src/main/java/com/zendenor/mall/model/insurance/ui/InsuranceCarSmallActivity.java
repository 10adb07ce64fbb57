/*
 * Collects a small car's brand model, frame number, engine number and registration date, then
 * hands off to the car brand screen. onCreate builds the collapsing toolbar, prepares a date
 * picker capped at the current moment, and fills the fields from a CarTempInfo parcel when the
 * launching intent carries one. The submit button runs next, which checks the four fields in
 * order. It then writes them into the CarSmallInfo held by FhtInsuranceHelper.INSTANCE, which
 * other insurance screens share, and starts InsuranceCarBrandsActivity with the upper-cased frame
 * number. A PaySuccessEvent with the close action finishes this screen.
 */
package com.zendenor.mall.model.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.AllCapTransformationUtils;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.fht.violation.ui.ViolationHelpActivity;
import com.zendenor.mall.model.insurance.car.ui.InsuranceCarBrandsActivity;
import com.zendenor.mall.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.mall.model.insurance.vo.CarSmallInfo;
import com.zendenor.mall.model.insurance.vo.CarTempInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des:小型车信息
 */
public class InsuranceCarSmallActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, DatePickerDialog.OnDateSetListener {


    @BindView(R.id.et_car_brand_model)
    MaterialEditText etCarBrandModel;
    @BindView(R.id.et_car_frame_number)
    MaterialEditText etCarFrameNumber;
    @BindView(R.id.et_engine_number)
    MaterialEditText etEngineNumber;
    @BindView(R.id.et_registration_date)
    MaterialEditText etRegistrationDate;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Last toolbar state applied by onOffsetChanged. It starts null, so the first offset event
     * always updates the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Built once in selectRegistrationDate during onCreate and reused on every click of the
     * registration date field.
     */
    DatePickerDialog registrationDateDialog;
    /**
     * Captured when the activity is created, so the picker's initial day and its max date both
     * stay at that moment for as long as the screen is open.
     */
    Calendar now = Calendar.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_car_small);
        setupToolbar();
        // The picker must exist before the registration date field can be clicked, since
        // onViewClicked shows it directly.
        selectRegistrationDate();
        // Runs after setup so the intent data fills the form; it first clears all four fields.
        getBundleData();
    }

    /**
     * @des:设置toolbar
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.driving_license_add_title);
        // The shared CarSmallInfo may be null here, in which case the description is formatted
        // with an empty plate.
        CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
        String carLicensePlate = carSmallInfo != null ? carSmallInfo.getCarLicensePlate() : "";

        getTvTitleDesc().setText(String.format(getString(R.string.driving_license_add_desc), carLicensePlate));
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A transformation method only changes how the text is drawn, so getText still returns
        // what was typed; next upper-cases the frame number itself.
        etCarFrameNumber.setTransformationMethod(new AllCapTransformationUtils());//转大写
        etEngineNumber.setTransformationMethod(new AllCapTransformationUtils());//转大写
    }

    /**
     * 获取传过来的 Bundle数据
     */
    void getBundleData() {
        // Fields are cleared first, so with no bundle, no CarTempInfo key or a null parcel the
        // form is left blank.
        etEngineNumber.setText("");
        etCarFrameNumber.setText("");
        etCarBrandModel.setText("");
        etRegistrationDate.setText("");
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_insurance_car_temp_info")) return;
        CarTempInfo carTempInfo = bundle.getParcelable("bundle_data_key_insurance_car_temp_info");
        if (carTempInfo == null) return;
        // Each value is copied only when non-empty, so a missing engine number leaves that field
        // blank while the others are still filled.
        String engine = carTempInfo.getEngineNo();
        if (!TextUtils.isEmpty(engine))
            etEngineNumber.setText(engine);
        String frameNumber = carTempInfo.getFrameNo();
        if (!TextUtils.isEmpty(frameNumber))
            etCarFrameNumber.setText(frameNumber);
        String modelBrand = carTempInfo.getBrandModel();
        if (!TextUtils.isEmpty(modelBrand))
            etCarBrandModel.setText(modelBrand);
        String registerDate = carTempInfo.getSingeinDate();
        if (!TextUtils.isEmpty(registerDate))
            etRegistrationDate.setText(registerDate);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset 0 means fully expanded: the large title is visible, so the centre title is
        // cleared. The state checks make each branch update the text only on a transition, not on
        // every scroll event.
        if (offset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.driving_license_add_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.driving_license_add_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    /**
     * @des:初始化时间选择器
     */
    void selectRegistrationDate() {
        // Calendar.MONTH is zero-based, which is the form the picker takes and also returns in
        // onDateSet.
        registrationDateDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Days after the activity's creation time cannot be picked.
        registrationDateDialog.setMaxDate(now);
        registrationDateDialog.vibrate(false);
        registrationDateDialog.setTitle(getString(R.string.registration_date));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == null) return;
        // monthOfYear is zero-based, so 1 is added: index 2 yields month 3. The joined string is
        // unpadded, so it is parsed and re-formatted with the same yyyy-MM-dd pattern before it is
        // shown.
        etRegistrationDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd"), "yyyy-MM-dd"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The light bulb action opens ViolationHelpActivity.
            case R.id.action_light_bulb:
                startActivity(new Intent(this, ViolationHelpActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu_light_bulb, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * @des:提示信息
     */
    void showMsg(String text) {
        // Shows a banner with a fixed notification title and a red background; next uses it
        // together with the inline field error.
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(text).setBackgroundColor(R.color.red).show();
    }

    /**
     * @des:定位错误控件位置并提示错误信息
     */
    void positionViewAndShowErrorMsg(MaterialEditText editText, String error) {
        // Scrolls the nested scroll view to the top and expands the app bar, so the form is
        // brought into view before focus moves and the inline error is set.
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(error);
    }

    /**
     * @des:暂存基本信息--->校验基本信息是否填写正确-----> 然后下一步
     */
    void next() {
        //车架号，汽车品牌型号，发动机号，注册日期不能为空
        String modelBrand = etCarBrandModel.getText().toString().trim();
        // Checks run in screen order and stop at the first failure, so only one field shows an
        // error at a time.
        if (TextUtils.isEmpty(modelBrand)) {
            positionViewAndShowErrorMsg(etCarBrandModel, getString(R.string.driving_license_add_brand_model_error));
            showMsg(getString(R.string.driving_license_add_brand_model_error));
            return;
        }
        String frameNumber = etCarFrameNumber.getText().toString().trim();
        // After trimming, the frame number must be exactly 17 characters; a 16-character entry
        // fails here.
        if (TextUtils.isEmpty(frameNumber) || frameNumber.length() != 17) {
            positionViewAndShowErrorMsg(etCarFrameNumber, getString(R.string.insurance_car_brands_search_error));
            showMsg(getString(R.string.insurance_car_brands_search_error));
            return;
        }

        String engineNumber = etEngineNumber.getText().toString().trim();
        if (TextUtils.isEmpty(engineNumber)) {
            positionViewAndShowErrorMsg(etEngineNumber, getString(R.string.driving_license_add_engine_number_error));
            showMsg(getString(R.string.driving_license_add_engine_number_error));
            return;
        }
        String registrationDate = etRegistrationDate.getText().toString().trim();
        if (TextUtils.isEmpty(registrationDate)) {
            // The inline error uses the select_please text while the banner uses
            // registration_date_error.
            positionViewAndShowErrorMsg(etRegistrationDate, getString(R.string.select_please));
            showMsg(getString(R.string.registration_date_error));
            return;
        }
        //临时保存数据
        CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
        carSmallInfo.setCarFrameNumber(frameNumber);
        carSmallInfo.setEngineNumber(engineNumber);
        carSmallInfo.setRegistrationDate(registrationDate);
        carSmallInfo.setModelOfDL(modelBrand);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data_key_car_frame_number",
                etCarFrameNumber.getText().toString().trim().toUpperCase());
        // The license type is passed as a fixed string constant.
        bundle.putString("bundle_data_key_insurance_car_info_license_type", "\u5c0f\u578b\u8f66");
        Intent intent = new Intent(this, InsuranceCarBrandsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent subEvent) {
        // Ignores null events and any action other than PAY_SUCCESS_CLOSE_ACTIVITY. It is
        // delivered on the main thread, so finish runs on the UI thread.
        if (subEvent == null || subEvent.getAction() != PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY)
            return;
        finish();
    }

    @OnClick({R.id.et_registration_date, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_registration_date:
                // The dialog is shown with the transfer_date string as its fragment tag.
                registrationDateDialog.show(getFragmentManager(), getString(R.string.transfer_date));
                break;
            case R.id.btn_submit:
                next();
                break;
        }
    }
}
