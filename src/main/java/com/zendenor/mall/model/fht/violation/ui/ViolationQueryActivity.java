/*
 * Collects a plate number, car type, engine number and frame number, checks them against the
 * selected province's rules, and runs a ViolationRecordTask to fetch violation records. The
 * province comes from the device location at start-up, from a SELECT_PROVINCE event, or from a car
 * chosen in ViolationCarListActivity through a SELECT_CAR event. Any of these routes ends in
 * initData, which sets the field hints and length limits. queryIllegal builds the violationCar
 * field and starts the task. The task's success callback then reads that field again: saveCarData
 * stores or deletes it, and showData sends it with the results to ViolationRecordActivity. The car
 * list menu item appears only while ViolationMgr holds saved cars.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DataSyncHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.input.CodeInput;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.AllCapTransformationUtils;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.violation.event.ViolationEvent;
import com.zendenor.mall.model.fht.violation.mgr.ViolationMgr;
import com.zendenor.mall.model.fht.violation.mgr.ViolationRecordTask;
import com.zendenor.mall.model.fht.violation.vo.ViolationCar;
import com.zendenor.mall.model.fht.violation.vo.ViolationProvince;
import com.zendenor.mall.model.fht.violation.vo.ViolationRecordInfo;
import com.zendenor.mall.model.fht.violation.vo.ViolationStatistics;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 违章查询
 */

public class ViolationQueryActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.cb_save_car)
    AppCompatCheckBox cbSaveCar;
    @BindView(R.id.rg_car_type_big)
    RadioButton rgCarTypeBig;
    @BindView(R.id.rg_car_type_small)
    RadioButton rgCarTypeSmall;
    @BindView(R.id.et_engine_no)
    MaterialEditText etEngineNo;
    @BindView(R.id.et_frame_no)
    MaterialEditText etFrameNo;
    @BindView(R.id.rg_car_type)
    RadioGroup rgCarType;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.input_car_num)
    CodeInput inputCarNum;
    /**
     * Built by queryIllegal before each request and read later by saveCarData and showData, so it
     * must be set before the task reports success.
     */
    ViolationCar violationCar;
    /**
     * Last app bar state seen by onOffsetChanged; starts null, so the first offset callback always
     * updates the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /*大车/小车, 默认:小车*/
    String carType = "02";

    // ==============================================================
    // Override methods
    // ==============================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before setupToolbar and location, because both touch views such as
        // etEngineNo and tvProvince.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_violation_query);
        setupToolbar();
        location();
    }

    /**
     * Stops the locating that location() started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationHelper.INSTANCE.stopLocate();
    }

    // ==============================================================
    // Listeners
    // ==============================================================
    private ViolationRecordTask illegalInfoListTask = new ViolationRecordTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(ViolationStatistics data) {
            hideProgress();
            // A non-zero result code is treated as a failure, so its description is shown and the
            // car is neither saved nor shown.
            if (getResCode() != 0) {
                Alerter.create(ViolationQueryActivity.this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getResDesc())
                        .show();
                return;
            }
            // The saved cars change before the menu is rebuilt, so onPrepareOptionsMenu sees the
            // new count when it shows or hides the car list item.
            saveCarData();
            supportInvalidateOptionsMenu();
            showData(data);
        }

        @Override
        public void onEmpty(String desc) {
            hideProgress();
            Alerter.create(ViolationQueryActivity.this)
                    .setTitle(getString(R.string.violation_msg_query_empty))
                    .setText(getResDesc())
                    .show();
        }

        @Override
        public void onError(String exception) {
            hideProgress();

            Alerter.create(ViolationQueryActivity.this)
                    .setTitle(getString(R.string.violation_error_query))
                    .setText(getResDesc())
                    .show();
        }
    };

    // ==============================================================
    // Methods
    // ==============================================================
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getFabTop().setVisibility(View.VISIBLE);
        getTvTitle().setText(R.string.home_btn_violation);
        getTvTitleDesc().setText(R.string.violation_title_hint);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_illegal_query_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The transformation only changes how the text is displayed, so getText in queryIllegal
        // still returns the case the user typed.
        etEngineNo.setTransformationMethod(new AllCapTransformationUtils());
        etFrameNo.setTransformationMethod(new AllCapTransformationUtils());

        // The listener only logs the finished plate characters; queryIllegal reads them again with
        // getCode.
        inputCarNum.setCodeReadyListener(new CodeInput.codeReadyListener() {
            @Override
            public void onCodeReady(Character[] charList) {
                LogUtils.e(charList);
            }
        });

        DataSyncHelper.INSTANCE.sync(7);
    }

    /**
     * Moves the centre title between three states and touches the view only when the state
     * changes. E.g. with a total scroll range of 300, an offset of 0 is expanded with an empty
     * title, -300 is collapsed and -120 is intermediate, and both of those show the title.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.home_btn_violation));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.home_btn_violation));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    // ==================================
    // Toolbar menu 车辆列表
    // ==================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_illegal_car_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The car list item is shown only when ViolationMgr returns a non-null, non-empty list;
        // this runs again after each supportInvalidateOptionsMenu call.
        MenuItem menuItem = menu.findItem(R.id.action_car_list);
        List<ViolationCar> violationCars = ViolationMgr.queryAllIllegalCar();
        if (violationCars == null) {
            menuItem.setVisible(false);
        } else if (violationCars.size() == 0) {
            menuItem.setVisible(false);
        } else {
            menuItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_car_list) {
            startActivity(new Intent(this, ViolationCarListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ==================================
    // 定位, 获取省份简称
    // ==================================
    void location() {
        LocationHelper.INSTANCE.startLocate();
        AMapLocation location = LocationHelper.INSTANCE.getLastLocation();
        // If the second read still finds no location, the method returns and the province fields
        // keep their layout defaults.
        if (location == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
            location = LocationHelper.INSTANCE.getLastLocation();
        }
        if (location == null) {
            return;
        }
        String province = location.getProvince();
        LogUtils.e(province);
        if (TextUtils.isEmpty(province)) {
            return;
        } else {
            // Cuts the name at the last "省" and drops everything from there on, e.g. "广东省" becomes
            // "广东"; names without it are used as they are.
            int index = province.lastIndexOf("省");
            if (index != -1) {
                province = province.substring(0, index);
            }
        }
        LogUtils.e(province);
        initData(ViolationMgr.queryProvinceInfoByProvince(province));
    }

    /**
     * Shows the province prefix and sets the engine and frame hints and character limits from that
     * province's codes; a null province leaves the form unchanged.
     */
    void initData(ViolationProvince illegalProvince) {
        if (illegalProvince == null) {
            return;
        }
        tvProvince.setText(illegalProvince.getLsPrefix());


        // Only the code "100" gets the car_engine_all hint with a minimum of 6; any other code
        // gets the six-character hint with a maximum of 6.
        switch (illegalProvince.getEngineNo()) {
            case "100":
                etEngineNo.setHint(getString(R.string.car_engine_all));
                etEngineNo.setMinCharacters(6);
                etEngineNo.setMaxCharacters(0);
                break;
            default:
                etEngineNo.setHint(getString(R.string.car_engine_after_six_number));
                etEngineNo.setMinCharacters(0);
                etEngineNo.setMaxCharacters(6);
                break;
        }

        String frameNo = illegalProvince.getFrameNo();
        // The code "100" allows up to 17 frame characters with the car_vin_all hint; any other
        // code allows up to 6.
        switch (frameNo) {
            case "100":
                etFrameNo.setHint(getString(R.string.car_vin_all));
                etFrameNo.setMinCharacters(0);
                etFrameNo.setMaxCharacters(17);
                break;
            default:
                etFrameNo.setHint(getString(R.string.car_vin_after_six_number));
                etFrameNo.setMinCharacters(0);
                etFrameNo.setMaxCharacters(6);
                break;
        }
    }

    // ==============================================================
    // Event 事件处理
    // ==============================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectProvince(ViolationEvent event) {
        // Both subscribers receive every ViolationEvent on the main thread, so each one acts only
        // on its own action.
        if (event == null) {
            return;
        }
        if (event.getAction() == ViolationEvent.Action.SELECT_PROVINCE) {
            initData(event.getIllegalProvince());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectCar(ViolationEvent event) {
        if (event == null) {
            return;
        }
        if (event.getAction() == ViolationEvent.Action.SELECT_CAR) {
            ViolationCar violationCar = event.getViolationCar();
            if (violationCar == null) {
                return;
            }

            // The province is looked up from the car's stored prefix, and initData runs first so
            // that the limits and hints match before setCarData fills the fields.
            ViolationProvince illegalProvince = ViolationMgr.queryProvinceInfoBylsPrefix(violationCar.getLsPrefix());

            initData(illegalProvince);
            setCarData(violationCar);
        }
    }

    // ==============================================================
    // UI Listeners
    // ==============================================================
    void setCarData(ViolationCar violationCar) {
        // Fills the form from a saved car and ticks the save box, so the car stays stored after a
        // successful query.
        if (violationCar == null) {
            return;
        }
        tvProvince.setText(violationCar.getLsPrefix());

        String carNum = violationCar.getCarNum();
        LogUtils.e(carNum);
        // Drops the first character, so a number built by queryIllegal from a one-character prefix
        // plus "B12345" goes back into the input as "B12345".
        inputCarNum.setCode(carNum.substring(1));

        if ("01".equals(violationCar.getCarType())) {
            rgCarTypeBig.setChecked(true);
        } else {
            rgCarTypeSmall.setChecked(true);
        }
        etEngineNo.setText(violationCar.getEngine());
        etFrameNo.setText(violationCar.getFrame());

        cbSaveCar.setChecked(true);
    }

    /**
     * Each radio listener acts only on its button becoming checked, so the unchecking callback of
     * the other button cannot overwrite carType.
     */
    @OnCheckedChanged(R.id.rg_car_type_small)
    void selectCarSmall(boolean isChecked) {
        if (isChecked) {
            carType = "02";
        }
    }

    @OnCheckedChanged(R.id.rg_car_type_big)
    void selectCarBig(boolean isChecked) {
        if (isChecked) {
            carType = "01";
        }
    }

    /**
     * Checks the form in order and stops at the first failure: plate characters, a letter in the
     * first position, non-empty engine and frame numbers, then the province's length rules. Only
     * then does it build violationCar and start the request.
     */
    void queryIllegal() {
        Character[] charList = inputCarNum.getCode();
        String carNum = "";
        for (Character ch : charList) {
            // An empty plate slot may come back as null or as the text "null"; either one stops
            // the query with the plate hint.
            if (ch == null || "null".equals(ch.toString())) {
                Alerter.create(this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getString(R.string.car_hint_input_license_plate_number_placeholder))
                        .show();
                return;
            }
            carNum = carNum + ch.toString();
        }
        // The first plate character after the province prefix must be a letter.
        boolean flag = ValidationUtils.isLetter(charList[0].toString());
        if (!flag) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.car_hint_input_license_plate_number_placeholder))
                    .show();
            return;
        }

        //发动机号长度至少6位, 默认6位，特殊地区的车辆发动机号填写完整
        String engineNo = etEngineNo.getText().toString().trim();
        if (TextUtils.isEmpty(engineNo)) {
            etEngineNo.setError(getString(R.string.car_error_engine_input));
            return;
        }

        //VIN长度至少6位, 默认6位，特殊地区的车辆VIN填写完整17位VIN号
        String frame = etFrameNo.getText().toString().trim();
        if (TextUtils.isEmpty(frame)) {
            etFrameNo.setError(getString(R.string.car_error_vin_input));
            return;
        }

        // The displayed prefix is the key for the province rules and is also put at the front of
        // the stored plate number.
        String lsPrefix = tvProvince.getText().toString().trim();
        ViolationProvince illegalProvince = ViolationMgr.queryProvinceInfoBylsPrefix(lsPrefix);
        // If no province matches the prefix, the length checks are skipped and any non-empty
        // engine and frame numbers are accepted.
        if (illegalProvince != null) {
            String engineNo6 = illegalProvince.getEngineNo();
            // The engine number must be exactly 6 characters only when the province's engine code
            // is "6"; other codes have no length check here.
            if ("6".equals(engineNo6)) {
                if (engineNo.length() != 6) {
                    etEngineNo.setError(getString(R.string.car_engine_after_six_number));
                    return;
                }
            }
            String frameNo = illegalProvince.getFrameNo();
            // A frame code of "100" requires exactly 17 characters, and any other code exactly 6,
            // e.g. "ABC123" passes only in the second case.
            if ("100".equals(frameNo)) {
                if (frame.length() != 17) {
                    etFrameNo.setError(getString(R.string.car_vin_all_input_error_hint));
                    return;
                }
            } else {
                if (frame.length() != 6) {
                    etFrameNo.setError(getString(R.string.car_vin_after_six_number));
                    return;
                }
            }
        }

        violationCar = new ViolationCar();
        // The full plate is the prefix followed by the typed characters, e.g. "粤" plus "B12345"
        // gives "粤B12345".
        violationCar.setCarNum(lsPrefix + carNum);
        violationCar.setLsPrefix(lsPrefix);
        violationCar.setCarType(carType);
        violationCar.setEngine(engineNo);
        violationCar.setFrame(frame);
        violationCar.setDateTime(DateUtils.gainCurrentDate("yyyy-MM-dd HH:mm"));

        // The car is attached to the task before it runs, since the task sends its fields in the
        // JSON request.
        illegalInfoListTask.setViolationCar(violationCar);
        illegalInfoListTask.execPostJson();
    }

    /**
     * Runs only after a successful query; an unticked box deletes any stored car with the same
     * frame number, so unticking it removes an earlier saved entry.
     */
    void saveCarData() {
        if (cbSaveCar.isChecked()) {
            ViolationMgr.saveIllegalCarInfo(violationCar);
        } else {
            ViolationMgr.deleteIllegalCarByFrame(violationCar.getFrame());
        }
    }

    /**
     * Hiding the button while the spinner shows keeps a second query from starting before the
     * first one ends.
     */
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        btnQuery.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
        btnQuery.setVisibility(View.VISIBLE);
    }

    /**
     * A null result, a null record list and an empty record list all show the same "no records"
     * alert; only a non-empty list opens ViolationRecordActivity.
     */
    public void showData(ViolationStatistics data) {
        if (data == null) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.violation_msg_query_empty))
                    .show();
            return;
        }

        List<ViolationRecordInfo> illegalRecordInfoList = data.getIllegalList();
        if (illegalRecordInfoList == null) {
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.violation_msg_query_empty))
                    .show();
            return;
        } else {
            if (illegalRecordInfoList.size() == 0) {
                Alerter.create(this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getString(R.string.violation_msg_query_empty))
                        .show();
                return;
            }
        }

        // The car and its statistics go to the record screen as Parcelables under these two keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data_key_user_car", violationCar);
        bundle.putParcelable("data_key_user_illegal_info", data);
        Intent intent = new Intent(this, ViolationRecordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * One handler serves the province picker, the query button and the help FAB; the help FAB
     * opens ViolationHelpActivity.
     */
    @OnClick({R.id.layout_select_province, R.id.btn_query, R.id.fab_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_select_province:
                startActivity(new Intent(this, ProvinceActivity.class));
                break;
            case R.id.btn_query:
                queryIllegal();
                break;
            case R.id.fab_top:
                startActivity(new Intent(this, ViolationHelpActivity.class));
                break;
            default:
                break;
        }
    }
}
