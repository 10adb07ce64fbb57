/*
 * Lets a user create or edit a vehicle trial entry: a form of name, sex, phone, area, vehicle
 * type, description and a public-or-not choice, posted as JSON through a task. onCreate styles the
 * collapsing toolbar, wires the spinner listener, then fills the form from an optional parcelable
 * passed in the intent. Spinner choices and a picked address are held in fields until submit
 * copies them, with defaults, into the VehicleTrial. Tapping the area field opens a city picker,
 * and the chosen address comes back as an AddressEvent on the event bus.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.mgr.AddressUtils;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.cars.mgr.CarTypeUtils;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.FhtListTypeMgr;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleTrialAddEditTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the offset listener so the toolbar's center title follows how far the app bar is
 * collapsed.
 */
public class VehicleTrialAddEditActivity extends BaseActivityCoordinator implements AppBarLayout
        .OnOffsetChangedListener {
    @BindView(R.id.et_surname)
    MaterialEditText etSurname;
    @BindView(R.id.acs_sex)
    AppCompatSpinner acsSex;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_trial_area)
    MaterialEditText etTrialArea;
    @BindView(R.id.acs_car_type)
    AppCompatSpinner acsCarType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_detailed_description)
    EditText etDetailedDescription;
    @BindView(R.id.acs_has_open_info)
    AppCompatSpinner acsHasOpenInfo;
    @BindView(R.id.btn_immediate_release)
    Button btnImmediateRelease;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Last seen app bar state; it starts null, so the first offset callback always counts as a
     * change.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Trial being edited; it is null for a new entry until submit creates one, and it is reused on
     * submit so fields the form does not touch are kept.
     */
    VehicleTrial vehicleTrial;
    /**
     * Address picked in the city screen; only getSelectCityEvent sets it, and only when it is set
     * does submit overwrite the trial scope id and text.
     */
    Address areaAddress;
    /**
     * Position of the open-info spinner, stored as the trial's state; it stays 0 until the spinner
     * reports a selection.
     */
    int hasOpenInfo;//是否公开
    /**
     * Stays null if the sex spinner never reports a selection, in which case submit falls back to
     * the mr string.
     */
    String sex;//性别
    /**
     * Set by vehicleTrialCarType; when empty or null, submit uses the all-car-types id and name
     * instead.
     */
    String vehicleTypeId;
    String vehicleTypeName;

    /**
     * One listener shared by all three spinners, dispatching on the spinner's view id.
     */
    AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            switch (parent.getId()) {
                case R.id.acs_sex:
                    // Position 0 maps to the mr string and any other position to the ms string, so
                    // the spinner is read as a two-choice list.
                    sex = position == 0 ? VehicleTrialAddEditActivity.this.getString(R.string.user_sex_mr) :
                            VehicleTrialAddEditActivity.this.getString(R.string.user_sex_ms);
                    break;
                case R.id.acs_car_type:
                    vehicleTrialCarType(position);
                    break;
                case R.id.acs_has_open_info:
                    hasOpenInfo = position;
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Callbacks of the submit request; they toggle the loading view and report the outcome.
     */
    private VehicleTrialAddEditTask vehicleTrialAddEditTask = new VehicleTrialAddEditTask() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading(true);
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            showLoading(false);
            // A false result shows the error toast and keeps the screen open so the user can
            // retry; only true finishes it.
            String msg = aBoolean ? getString(R.string.send_success) :
                    getString(R.string.send_error);
            Toast.makeText(VehicleTrialAddEditActivity.this, msg, Toast.LENGTH_LONG).show();
            if (aBoolean) VehicleTrialAddEditActivity.this.finish();
        }

        @Override
        public void onError(String error) {
            showLoading(false);
            // An error shows an alert rather than a toast and also leaves the form as it was.
            Alerter.create(VehicleTrialAddEditActivity.this).setTitle(getString(R.string
                    .message_notification)).setText(getString(R.string.send_error)).show();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_trial_add_edit);
        // initDataOrWidget attaches the listener before hasShowVehicleTrialInfo sets the spinner
        // selections, so those selections can reach sex, vehicleTypeId and hasOpenInfo through the
        // shared listener.
        setupToolbar();
        initDataOrWidget();
        hasShowVehicleTrialInfo();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        // Registering here drives onOffsetChanged, which shows or clears the center title.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.vehicle_inspection_category_trial);
        getTvTitleDesc().setText(R.string.vehicle_inspection_trial_title_desc);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_used_car_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleTrialAddEditActivity.this.finish();
            }
        });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a total scroll range of 300, offset 0 is expanded, -300 is collapsed and -150 is
        // intermediate; each branch compares against the stored state so the title is not
        // rewritten on every scroll step.
        if (verticalOffset == 0) {
            /* Expanded */
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
        /* Collapsed */
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                //Toolbar 出现对应的工具名称
                getToolbarCenterTitle().setText(getString(R.string
                        .vehicle_inspection_category_trial));
            }
        } else {
        /* Internediate */
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE)
                getToolbarCenterTitle().setText(getString(R.string
                        .vehicle_inspection_category_trial));
            baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
        }
    }

    /**
     * Fills the form from a VehicleTrial parcelable under "bundle_data_key_trial_info"; without
     * extras, the key or a value, the form stays empty and the screen acts as a new entry.
     */
    void hasShowVehicleTrialInfo() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;

        if (!bundle.containsKey("bundle_data_key_trial_info")) return;

        vehicleTrial = bundle.getParcelable("bundle_data_key_trial_info");

        if (vehicleTrial == null) return;

        String userName = vehicleTrial.getUserName();
        String phone = vehicleTrial.getPhone();
        String describe = vehicleTrial.getDescribe();
        String address = vehicleTrial.getTrialScope();
        String sexStr = vehicleTrial.getSex();
        String vehicleTypeNameStr = vehicleTrial.getVehicleTypeName();

        Resources resources = this.getResources();
        String[] sexs = resources.getStringArray(R.array.sex);
        String[] trialCarType = resources.getStringArray(R.array.trial_car_type);

        int state = vehicleTrial.getState();
        // indexOf gives -1 when the stored text is not in the string array, and the selection then
        // falls back to position 0.
        int sexPosition = Arrays.asList(sexs).indexOf(sexStr);
        int carTypePosition = Arrays.asList(trialCarType).indexOf(vehicleTypeNameStr);

        acsSex.setSelection(sexPosition == -1 ? 0 : sexPosition, true);
        acsCarType.setSelection(carTypePosition == -1 ? 0 : carTypePosition, true);
        // state is used directly as the spinner position, the same number that submit stores from
        // hasOpenInfo.
        acsHasOpenInfo.setSelection(state, true);

        // Only non-empty values overwrite the fields.
        if (!TextUtils.isEmpty(userName)) etSurname.setText(userName);
        if (!TextUtils.isEmpty(phone)) etPhone.setText(phone);
        if (!TextUtils.isEmpty(describe)) etDetailedDescription.setText(describe);
        if (!TextUtils.isEmpty(address)) etTrialArea.setText(address);

    }

    /**
     * Wires the shared listener and shows the logged-in user's name in tvName when there is one.
     */
    void initDataOrWidget() {
        acsSex.setOnItemSelectedListener(spinnerSelectedListener);
        acsCarType.setOnItemSelectedListener(spinnerSelectedListener);
        acsHasOpenInfo.setOnItemSelectedListener(spinnerSelectedListener);

        String userName = FhtLoginHelper.INSTANCE.getUserName();
        if (!TextUtils.isEmpty(userName)) tvName.setText(userName);
    }

    /**
     * Positions 1 and 2 each look up a fixed label in the vehicleType list; any other position,
     * including 0, leaves vehicleType null.
     */
    void vehicleTrialCarType(int position) {
        FhtListType vehicleType = null;
        switch (position) {
            case 1:
                vehicleType = FhtListTypeMgr.queryFhtListType("vehicleType", "小型车");
                break;
            case 2:
                vehicleType = FhtListTypeMgr.queryFhtListType("vehicleType", "大型车");
                break;
        }

        // A found type gives its id followed by a colon, so id "7" becomes "7:"; a null type, from
        // position 0 or a failed lookup, falls back to the all-car-types id and name.
        vehicleTypeId = vehicleType == null ? CarTypeUtils.getAllCarTypeId(this) : vehicleType
                .getId() + ":";
        vehicleTypeName = vehicleType == null ? CarTypeUtils.getAllCarTypeName(this) :
                vehicleType.getText();

    }

    /* 把error 的view 置为焦点后，显示出错误信息 */
    void positionViewAndShowErrorMsg(MaterialEditText view, String msg) {
        // Scrolls to the top and expands the app bar before focusing, so the field with the error
        // is brought back into view.
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(msg);
    }

    /**
     * Checks login, name, phone and area in that order and stops at the first failure; the trial
     * is built and posted only when all of them pass.
     */
    void subMitVehicleTrialInfo() {

        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            // A user who is not logged in is sent to log in again, and nothing is validated or
            // sent.
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }

        String userNameStr = etSurname.getText().toString().trim();
        if (TextUtils.isEmpty(userNameStr)) {
            positionViewAndShowErrorMsg(etSurname, getString(R.string.user_you_surname_hint));
            return;
        }

        String phoneStr = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phoneStr)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }

        String addressDetailStr = etTrialArea.getText().toString().trim();
        if (TextUtils.isEmpty(addressDetailStr)) {
            positionViewAndShowErrorMsg(etTrialArea, getString(R.string
                    .vehicle_inspection_trial_hint_the_area));
            return;
        }

        // The description is optional and may be sent empty.
        String trialDescStr = etDetailedDescription.getText().toString().trim();

        // A new trial is created only when none was loaded, so an edit posts the same object with
        // its form fields replaced.
        if (vehicleTrial == null) vehicleTrial = new VehicleTrial();
        vehicleTrial.setUserName(userNameStr);
        vehicleTrial.setSex(TextUtils.isEmpty(sex) ? getString(R.string.user_sex_mr) : sex);
        vehicleTrial.setPhone(phoneStr);

        // Without a picked address, the trial scope fields keep their loaded values, or stay unset
        // for a new trial.
        if (areaAddress != null) {
            vehicleTrial.setTrialScopeID(AddressUtils.getAddressId(areaAddress));
            vehicleTrial.setTrialScope(AddressUtils.getAddress(areaAddress));
        }

        vehicleTrial.setVehicleTypeId(TextUtils.isEmpty(vehicleTypeId) ? CarTypeUtils
                .getAllCarTypeId(this) : vehicleTypeId);
        vehicleTrial.setVehicleTypeName(TextUtils.isEmpty(vehicleTypeName) ?
                CarTypeUtils.getAllCarTypeName(this) : vehicleTypeName);
        vehicleTrial.setDescribe(trialDescStr);
        vehicleTrial.setState(hasOpenInfo);

        // The task must get the trial before execPostJson; its onStart then hides the button.
        vehicleTrialAddEditTask.setVehicleTrial(vehicleTrial);
        vehicleTrialAddEditTask.execPostJson();
    }

    /**
     * Swaps the submit button for the progress bar while a request runs, so the button cannot be
     * pressed again until onSuccess or onError restores it.
     */
    private void showLoading(final boolean show) {
        if (show) {
            btnImmediateRelease.setEnabled(false);
            this.btnImmediateRelease.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);

        } else {
            loading.setVisibility(View.GONE);
            btnImmediateRelease.setEnabled(true);
            this.btnImmediateRelease.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the picked address on the main thread; events for other actions or other
     * subscribers, and addresses without a city, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCityEvent(AddressEvent event) {
        if (event == null) return;
        if (event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA) return;
        int subscribe = event.getSubscribe();
        // Only replies tagged with the constant that onClick posts are accepted, so pickers opened
        // from other screens do not change this form.
        if (subscribe != SubscribeEvent.BY_VEHICLE_TRIAL_ADD_EDIT_SELECT_AREA_ACTIVITY)
            return;
        Address address = event.getAddress();
        if (address == null) return;
        if (address.getCity() == null) return;

        this.areaAddress = address;
        etTrialArea.setText(AddressUtils.getAddress(areaAddress));

    }

    @OnClick({R.id.et_trial_area, R.id.btn_immediate_release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_immediate_release:
                subMitVehicleTrialInfo();
                break;
            case R.id.et_trial_area:
                // Posted sticky before CityActivity starts, so the tag stays on the bus for a
                // subscriber that registers after the post.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent
                        .BY_VEHICLE_TRIAL_ADD_EDIT_SELECT_AREA_ACTIVITY, true, false));
                startActivity(new Intent(this, CityActivity.class));
                break;
        }
    }
}
