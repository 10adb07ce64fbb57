/*
 * Collects a large vehicle's licence details for an insurance quote, pre-filling the text fields
 * from a CarTempInfo passed in the launch intent. On submit, next() checks each text field and
 * spinner in a fixed order and stops at the first gap. It then writes the values into the shared
 * CarLargeInfo held by FhtInsuranceHelper.INSTANCE and opens InsuranceCarBrandsActivity with the
 * frame number. The registration-date dialog is built once in onCreate and reused on every tap. A
 * PaySuccessEvent delivered on the main thread can close the screen.
 */
package com.zendenor.mall.model.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.zendenor.mall.model.insurance.vo.CarLargeInfo;
import com.zendenor.mall.model.insurance.vo.CarTempInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsuranceCarLargeActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, DatePickerDialog.OnDateSetListener {

    /**
     * Last app bar state seen by onOffsetChanged; it starts null, so the first callback always
     * updates the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    @BindView(R.id.et_car_brand_model)
    MaterialEditText etCarBrandModel; // 品牌型号
    @BindView(R.id.et_car_frame_number)
    MaterialEditText etCarFrameNumber; // 车架号
    @BindView(R.id.et_engine_number)
    MaterialEditText etEngineNumber; // 发动机号
    @BindView(R.id.et_registration_date)
    MaterialEditText etRegistrationDate; // 初登日期
    @BindView(R.id.acs_number_plate_background)
    AppCompatSpinner acsNumberPlateBackground; // 号牌背景
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.acs_car_larger_vehicle_types)
    AppCompatSpinner acsCarLargerVehicleTypes; // 车辆类型
    @BindView(R.id.acs_car_nature_of_use)
    AppCompatSpinner acsCarNatureOfUse; // 使用性质
    @BindView(R.id.acs_car_driving_area)
    AppCompatSpinner acsCarDrivingArea; // 行驶区域
    @BindView(R.id.acs_driving_license_vehicle_type)
    AppCompatSpinner acsDrivingLicenseVehicleType; // 行驶证车辆类型
    @BindView(R.id.acs_car_color)
    AppCompatSpinner acsCarColor; // 车身颜色

    /**
     * Captured when the activity is created; it gives the dialog's start date and its max date, so
     * later dates cannot be picked.
     */
    Calendar now = Calendar.getInstance();
    DatePickerDialog registrationDateDialog; //初登日期

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_car_large);
        setupToolbar();
        // Must run before any tap on the date field, because onViewClicked shows
        // registrationDateDialog without a null check.
        selectRegistrationDate();
        getBundleData();
    }

    /**
     * 获取传递过来的数据
     */
    void getBundleData() {
        // Fields are cleared first, so a missing bundle, missing key or null CarTempInfo leaves
        // them all empty, and each later empty value leaves its own field blank.
        etEngineNumber.setText("");
        etCarFrameNumber.setText("");
        etCarBrandModel.setText("");
        etRegistrationDate.setText("");

        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_insurance_car_temp_info")) {
            return;
        }

        CarTempInfo carTempInfo = bundle.getParcelable("bundle_data_key_insurance_car_temp_info");

        if(carTempInfo == null){return;}

        //获取发动机号
        String engineNo = carTempInfo.getEngineNo();

        if (!TextUtils.isEmpty(engineNo)) {
            etEngineNumber.setText(engineNo);
        }

        //获取车架号
        String frameNo = carTempInfo.getFrameNo();

        if (!TextUtils.isEmpty(frameNo)) {
            etCarFrameNumber.setText(frameNo);
        }

        //获取品牌型号
        String brandModel = carTempInfo.getBrandModel();

        if (!TextUtils.isEmpty(brandModel)) {
            etCarBrandModel.setText(brandModel);
        }

        //获取初登日期
        String singeinDate = carTempInfo.getSingeinDate();

        if (!TextUtils.isEmpty(singeinDate)) {
            etRegistrationDate.setText(singeinDate);
        }

    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.driving_license_add_title);
        CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
        // Falls back to an empty plate so String.format still gets an argument when no
        // CarLargeInfo is stored yet.
        String carNo = carLargeInfo!=null?carLargeInfo.getCarLicensePlate():"";//车牌号
        String strCarNo = String.format(getString(R.string.driving_license_add_desc), carNo);
        getTvTitleDesc().setText(strCarNo);
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsuranceCarLargeActivity.this.finish();
            }
        });

        // The transformation changes only how the text is shown; getText() still returns what was
        // typed, which is why next() upper-cases the frame number itself before putting it in the
        // bundle.
        etCarFrameNumber.setTransformationMethod(new AllCapTransformationUtils());
        etEngineNumber.setTransformationMethod(new AllCapTransformationUtils());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                // Expanded shows the large title in the header, so the centre title is blanked to
                // avoid showing it twice.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.driving_license_add_title));
            }

        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.driving_license_add_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }

        }
    }

    /**
     * 初登日期
     */
    void selectRegistrationDate() {
        // Opens on today's date; Calendar.MONTH is zero-based, and onDateSet receives the same
        // zero-based month back.
        registrationDateDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        registrationDateDialog.setMaxDate(now);
        registrationDateDialog.vibrate(false);
        registrationDateDialog.setTitle(getString(R.string.registration_date));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == null) {
            return;
        }
        // The picker's month is zero-based, so an index of 2 with day 5 builds "-3-5" after this
        // shift. Parsing and re-formatting with the yyyy-MM-dd pattern then gives the string shown
        // in the field.
        int monthOfYearAddOne = monthOfYear + 1;
        String strDate = year + "-" + monthOfYearAddOne + "-" + dayOfMonth;
        Date date = DateUtils.parseDate(strDate, "yyyy-MM-dd");
        strDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
        etRegistrationDate.setText(strDate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The light-bulb item opens the help screen and consumes the event; other items go to the
        // base class.
        if (id == R.id.action_light_bulb) {
            Intent intent = new Intent(InsuranceCarLargeActivity.this, ViolationHelpActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_light_bulb, menu);
        return super.onCreateOptionsMenu(menu);
    }

    void showMsg(String msg) {
        // Red banner that runs alongside the inline field error, or is the only feedback for
        // spinner errors, which have no error slot.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    void positionViewAndShowErrorMsg(MaterialEditText view, String text) {
        // Scrolls to the top and expands the app bar so the flagged field can be seen, then
        // focuses it and sets the error text under it.
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(text);
    }

    void next() {
        String carBrandModel = etCarBrandModel.getText().toString().trim();

        if (TextUtils.isEmpty(carBrandModel)) {
            positionViewAndShowErrorMsg(etCarBrandModel, getString(R.string.select_please));
            showMsg(getString(R.string.driving_license_add_brand_model_error));
            return;
        }

        String carFrameNumber = etCarFrameNumber.getText().toString().trim();

        // The frame number must be exactly 17 characters after trimming; anything shorter, longer
        // or empty is rejected with the same message.
        if (TextUtils.isEmpty(carFrameNumber) || carFrameNumber.length() != 17) {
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

        String registrationDate = etRegistrationDate.getText().toString().trim(); // 初登日期

        if (TextUtils.isEmpty(registrationDate)) {
            positionViewAndShowErrorMsg(etRegistrationDate, getString(R.string.select_please));
            showMsg(getString(R.string.registration_date_error));
            return;
        }

        int carLargerVehicleTypesSelectItemPostion = acsCarLargerVehicleTypes.getSelectedItemPosition(); // 车辆类型

        // Position 0 is treated as "nothing chosen", and INVALID_POSITION (-1) is rejected too, so
        // the later array lookups never use -1 or 0. The same check is repeated for each spinner
        // below.
        if (AdapterView.INVALID_POSITION == carLargerVehicleTypesSelectItemPostion || carLargerVehicleTypesSelectItemPostion == 0) {
            showMsg(getString(R.string.driving_license_add_vehicle_type_select_error));
            return;
        }

        int carNatureOfUseSelectItemPosition = acsCarNatureOfUse.getSelectedItemPosition(); // 使用性质

        if (AdapterView.INVALID_POSITION == carNatureOfUseSelectItemPosition || carNatureOfUseSelectItemPosition == 0) {
            showMsg(getString(R.string.driving_license_add_nature_of_use_select_error));
            return;
        }

        int carDrivingAreaSelectItemPosition = acsCarDrivingArea.getSelectedItemPosition(); // 行驶区域

        if (AdapterView.INVALID_POSITION == carDrivingAreaSelectItemPosition || carDrivingAreaSelectItemPosition == 0) {
            showMsg(getString(R.string.driving_license_add_driving_area_select_error));
            return;
        }

        int carColorSelectItemPosition = acsCarColor.getSelectedItemPosition(); // 车身颜色

        if (AdapterView.INVALID_POSITION == carColorSelectItemPosition || carColorSelectItemPosition == 0) {
            showMsg(getString(R.string.driving_license_add_color_car_select_error));
            return;
        }

        int numberPlateBackgroundItemPostion = acsNumberPlateBackground.getSelectedItemPosition(); // 号牌背景

        if (AdapterView.INVALID_POSITION == numberPlateBackgroundItemPostion || numberPlateBackgroundItemPostion == 0) {
            showMsg(getString(R.string.driving_license_add_number_plate_background_select_error));
            return;
        }

        int drivingLicenseVehicleTypeItemPostion = acsDrivingLicenseVehicleType.getSelectedItemPosition(); // 行驶证车辆类型

        if (AdapterView.INVALID_POSITION == drivingLicenseVehicleTypeItemPostion || drivingLicenseVehicleTypeItemPostion == 0) {
            showMsg(getString(R.string.driving_license_add_driving_license_vehicle_type_select_error));
            return;
        }

        //大型车车辆类型
        String[] carLargerVehicleTypes = getResources().getStringArray(R.array.car_larger_vehicle_type_value);

        //使用性质
        String[] natureOfUses = getResources().getStringArray(R.array.nature_of_use_value);

        //行驶区域
        String[] drivingAreas = getResources().getStringArray(R.array.driving_area_value);

        //车身颜色
        String[] colors = getResources().getStringArray(R.array.car_color_value);

        //号牌背景
        String[] numberPlateBackgrounds = getResources().getStringArray(R.array.number_plate_background_value);

        //行驶证车辆类型
        String[] drivingicenseVehicleType = getResources().getStringArray(R.array.driving_license_vehicle_type_value);

        // Changes the helper's shared instance in place and stores it back, so later screens read
        // these values from FhtInsuranceHelper rather than from the intent.
        CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
        carLargeInfo.setModelOfDL(carBrandModel); // 品牌型号
        carLargeInfo.setCarFrameNumber(carFrameNumber); // 车架号
        carLargeInfo.setEngineNumber(engineNumber); // 发动机号
        carLargeInfo.setRegistrationDate(registrationDate); // 初登日期
        // Values are taken from the value arrays, not the spinner labels, so what is stored may
        // differ from the text the user saw.
        carLargeInfo.setCarLargerVehicleTypeValue(carLargerVehicleTypes[carLargerVehicleTypesSelectItemPostion]); // 车辆类型
        carLargeInfo.setNatureOfUseValue(natureOfUses[carNatureOfUseSelectItemPosition]); // 使用性质
        carLargeInfo.setDrivingAreaValue(drivingAreas[carDrivingAreaSelectItemPosition]); // 行驶区域
        carLargeInfo.setNumberPlateBgValue(numberPlateBackgrounds[numberPlateBackgroundItemPostion]); // 号牌背景
        carLargeInfo.setCarColorValue(colors[carColorSelectItemPosition]); // 车身颜色
        carLargeInfo.setDrivingicenseVehicleTypeValue(drivingicenseVehicleType[drivingLicenseVehicleTypeItemPostion]); // 行驶证车辆类型
        FhtInsuranceHelper.INSTANCE.setCarLargeInfo(carLargeInfo);
        Bundle bundle = new Bundle();

        // Upper-cased here, while the CarLargeInfo copy above keeps the trimmed text as typed.
        bundle.putString("bundle_data_key_car_frame_number", etCarFrameNumber.getText().toString().trim().toUpperCase());
        // Tells the next screen which licence type this flow belongs to.
        bundle.putString("bundle_data_key_insurance_car_info_license_type", "大型车");

        Intent intent = new Intent(InsuranceCarLargeActivity.this, InsuranceCarBrandsActivity.class);
        intent.putExtras(bundle);
        // This screen is not finished here, so the user can come back to it; it is closed by the
        // pay-success event.
        startActivity(intent);
    }

    @OnClick({R.id.btn_submit, R.id.et_registration_date})
    public void onViewClicked(View view) {
        // One handler serves both bound views: submit runs validation, and the date field opens
        // the dialog built in onCreate.
        switch (view.getId()) {
            case R.id.btn_submit:
                next();
                break;
            case R.id.et_registration_date:
                registrationDateDialog.show(getFragmentManager(), getString(R.string.transfer_date));
                break;
        }
    }

    /**
     * 支付成功，关闭页面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event){
        // Only PAY_SUCCESS_CLOSE_ACTIVITY finishes the screen; a null event or any other action is
        // ignored.
        if(event==null){
            return;
        }
        if (event.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
        }

    }
}
