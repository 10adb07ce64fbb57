/*
 * Collects a vehicle-inspection request from a form, which may be prefilled from a VehicleExamined
 * parcel in the launching intent, and posts it through VehicleExaminedAddEditTask. The area,
 * target DMV and car model fields are not typed but chosen in CityActivity or CarBrandsActivity. A
 * click posts a sticky SubscribeEvent tagging which field is being picked, and the picked value
 * comes back over EventBus to the two @Subscribe handlers, which match on that tag. Spinner
 * choices and picked objects are cached in fields. The submit path validates the text fields in
 * order, copies the cached values onto vehicleExamined and runs the task, whose callbacks toggle
 * the loading view and close the screen on success.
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
import butterknife.ButterKnife;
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
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.mgr.CarBrandSeriesModelUtils;
import com.zendenor.mall.model.fht.cars.ui.CarBrandsActivity;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.FhtListTypeMgr;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleExaminedAddEditTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen built on the coordinator base, which supplies the toolbar, app bar, collapsing layout and
 * nested scroll view; it listens to app bar offsets itself to swap the centered toolbar title.
 */
public class VehicleExaminedAddEditActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

	@BindView(R.id.et_surname)
	MaterialEditText etSurname;

	@BindView(R.id.acs_sex)
	AppCompatSpinner acsSex;

	@BindView(R.id.et_phone)
	MaterialEditText etPhone;

	@BindView(R.id.et_my_area)
	MaterialEditText etMyArea;

	@BindView(R.id.et_to_dmv)
	MaterialEditText etToDmv;

	@BindView(R.id.et_car_models)
	MaterialEditText etCarModels;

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
	 * Last collapse state seen by onOffsetChanged; it starts null, so the first offset callback
	 * always updates the centered title.
	 */
	BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

	/**
	 * Area picked in CityActivity during this session; in edit mode it stays null unless the user
	 * picks again, and submit then leaves the record's area untouched.
	 */
	Address areaAddress;

	/**
	 * Target DMV address from the same picker, handled the same way as areaAddress.
	 */
	Address toDmvAddress;

	/**
	 * Brand/series/model picked in CarBrandsActivity; null until such a pick arrives.
	 */
	CarBrandSeriesModel carBrandSeriesModel;

	/**
	 * Record being edited, read from the intent extras; when it is still null on submit a new one
	 * is created, so one screen serves both add and edit.
	 */
	VehicleExamined vehicleExamined;

	/**
	 * One listener shared by all three spinners, dispatching on the spinner's view id. For the sex
	 * spinner, position 0 maps to the Mr string and any other position to Ms; e.g. position 1
	 * stores the Ms string in sex.
	 */
	AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			int idSpinner = parent.getId();
			switch (idSpinner) {
				case R.id.acs_sex:
					sex = position == 0 ? getString(R.string.user_sex_mr) : getString(R.string.user_sex_ms);
					break;

				case R.id.acs_car_type:
					vehicleExaminedCarType(position);
					break;

				// The open-info position is stored as is and later sent as the record's state, so
				// the spinner's item order defines those state values.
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
	 * Selected position of the open-info spinner; 0 until a selection callback runs.
	 */
	int hasOpenInfo;

	/**
	 * Task whose callbacks drive the submit UI: onStart hides the button behind the progress bar,
	 * onSuccess reports the boolean outcome and finishes only on true, and onError shows an alert
	 * and re-enables the button.
	 */
	private VehicleExaminedAddEditTask vehicleExaminedAddEditTask = new VehicleExaminedAddEditTask() {

		@Override
		public void onStart() {
			super.onStart();
			showLoading(true);
		}

		@Override
		public void onSuccess(Boolean aBoolean) {
			showLoading(false);
			String text = getString(aBoolean ? R.string.send_success : R.string.send_error);
			Toast.makeText(VehicleExaminedAddEditActivity.this, text, Toast.LENGTH_LONG).show();
			if (aBoolean) { finish(); }
		}

		@Override
		public void onError(String msg) {
			showLoading(false);
			Alerter.create(VehicleExaminedAddEditActivity.this)
					.setTitle(getString(R.string.message_notification))
					.setText(getString(R.string.send_error))
					.show();
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Views must be bound before the toolbar and listeners are set up, and the listeners are
		// attached before hasShowVehicleTrialInfo calls setSelection, so they are already in place
		// when prefilled positions are applied.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_examined_add_edit);
		ButterKnife.bind(this);
		setupToolbar();
		initDataOrWidget();
		hasShowVehicleTrialInfo();
	}

	/**
	 * Turns off the collapsing layout's own title and leaves the centered title to
	 * onOffsetChanged; the back icon just finishes the activity.
	 */
	void setupToolbar() {
		getToolbar().setTitle(null);
		getLayoutAppbar().setExpanded(true);
		getLayoutCollapsingToolbar().setTitleEnabled(false);
		getLayoutAppbar().addOnOffsetChangedListener(this);
		getTvTitle().setText(R.string.vehicle_inspection_category_examined);
		getTvTitleDesc().setText(R.string.vehicle_inspection_examined_title_desc);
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
	 * Maps the app bar offset to three states: 0 is expanded and clears the title, a magnitude
	 * reaching the total scroll range is collapsed, and anything between is intermediate; both
	 * collapsed and intermediate show the category title. The state check skips repeated setText
	 * calls on every scroll frame. For a range of 300, offsets 0, -150 and -300 give expanded,
	 * intermediate and collapsed.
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
				getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_category_examined));
			}
		} else {
			if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
				getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_category_examined));
				baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
			}
		}
	}

	/**
	 * Attaches the shared spinner listener and shows the logged-in user's name when one is stored;
	 * an empty name leaves the layout's text unchanged.
	 */
	void initDataOrWidget() {
		acsSex.setOnItemSelectedListener(spinnerSelectedListener);
		acsCarType.setOnItemSelectedListener(spinnerSelectedListener);
		acsHasOpenInfo.setOnItemSelectedListener(spinnerSelectedListener);
		String fhtUserName = FhtLoginHelper.INSTANCE.getUserName();
		if (!TextUtils.isEmpty(fhtUserName)) {
			tvName.setText(fhtUserName);
		}
	}

	/**
	 * Prefills the form for edit mode, returning quietly when the extras lack the key or hold a
	 * null record, which leaves an empty add form. Sex and vehicle type are matched by text
	 * against the string arrays and fall back to index 0 when absent; e.g. a sex string missing
	 * from R.array.sex selects the first entry. The stored state is used directly as the open-info
	 * position, and text fields are set only for non-empty values.
	 */
	void hasShowVehicleTrialInfo() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("bundle_data_key_examined_info")) {
			vehicleExamined = bundle.getParcelable("bundle_data_key_examined_info");
		} else {
			return;
		}

		if (vehicleExamined == null) {
			return;
		}

		String surname = vehicleExamined.getUserName();
		String phone = vehicleExamined.getPhone();
		String describe = vehicleExamined.getDescribe();
		String areaName = vehicleExamined.getAreaName();
		String userSex = vehicleExamined.getSex();
		String vehicleTypeName = vehicleExamined.getVehicleTypeName();
		String vehicleBrandName = vehicleExamined.getBrandName();
		String intentionDMV = vehicleExamined.getIntentionDMV();
		Resources resources = getResources();

		int spinnerOpenInformationSelect = vehicleExamined.getState();
		String[] sexArrays = resources.getStringArray(R.array.sex);
		int index = Arrays.asList(sexArrays).indexOf(userSex);
		index = index == -1 ? 0 : index;
		acsSex.setSelection(index, true);

		String[] examinedCarType = resources.getStringArray(R.array.examined_car_type);
		int carTypeIndex = Arrays.asList(examinedCarType).indexOf(vehicleTypeName);
		carTypeIndex = carTypeIndex == -1 ? 0 : carTypeIndex;
		acsCarType.setSelection(carTypeIndex, true);

		acsHasOpenInfo.setSelection(spinnerOpenInformationSelect, true);

		if (!TextUtils.isEmpty(surname)) {
			etSurname.setText(surname);
		}

		if (!TextUtils.isEmpty(phone)) {
			etPhone.setText(phone);
		}

		if (!TextUtils.isEmpty(describe)) {
			etDetailedDescription.setText(describe);
		}

		if (!TextUtils.isEmpty(areaName)) {
			etMyArea.setText(areaName);
		}

		if (!TextUtils.isEmpty(vehicleBrandName)) {
			etCarModels.setText(vehicleBrandName);
		}

		if (!TextUtils.isEmpty(intentionDMV)) {
			etToDmv.setText(intentionDMV);
		}
	}

	/**
	 * Id and text of the chosen vehicle-type list entry; both are empty strings when the lookup
	 * finds nothing.
	 */
	String vehicleTypeId;
	String vehicleTypeName;

	/**
	 * Position 1 looks up the vehicleType entry with the first text and every other position the
	 * second, so the spinner's item order must match. A null lookup result gives an empty id and
	 * name instead of failing.
	 */
	void vehicleExaminedCarType(int position) {
		FhtListType fhtListType;
		if (position == 1) {
			fhtListType = FhtListTypeMgr.queryFhtListType("vehicleType", "大型车");
		} else {
			fhtListType = FhtListTypeMgr.queryFhtListType("vehicleType", "小型车");
		}
		vehicleTypeId = fhtListType == null ? "" : String.valueOf(fhtListType.getId());
		vehicleTypeName = fhtListType == null ? "" : fhtListType.getText();
	}

	/**
	 * Receives the address chosen in CityActivity on the main thread. Events without an address or
	 * a city are ignored, and the subscribe tag decides which field gets the address, so area and
	 * DMV picks from the same picker don't overwrite each other; events with other tags are
	 * dropped.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getSelectCityEvent(AddressEvent event) {
		if (event == null) {
			return;
		}

		if (event.getAction() == AddressEvent.Action.POST_ADDRESS_DATA) {
			Address address = event.getAddress();
			if (address == null) {
				return;
			}

			if (address.getCity() == null) {
				return;
			}

			if (event.getSubscribe() == SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_AREA_ACTIVITY) {
				areaAddress = address;
				etMyArea.setText(AddressUtils.getAddress(areaAddress));
			} else if (event.getSubscribe() == SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_TO_DMV_ACTIVITY) {
				toDmvAddress = event.getAddress();
				etToDmv.setText(AddressUtils.getAddress(toDmvAddress));
			}
		}

	}

	/**
	 * Accepts car picks only when they are tagged for this screen's car-model field, caching the
	 * model for the submit step and showing its combined name.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getSelectCarBrandSeriesModelEvent(CarBrandSeriesModelEvent event) {
		if (event == null) {
			return;
		}

		if (event.getAction() == CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA) {

			if (event.getSubscribe() != SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_CAR_MODELS_ACTIVITY) {
				return;
			}

			carBrandSeriesModel = event.getCarBrandSeriesModel();
			if (carBrandSeriesModel == null) {
				return;
			}

			etCarModels.setText(CarBrandSeriesModelUtils.getCarBrandSeriesModelName(carBrandSeriesModel));
		}

	}

	/**
	 * Scrolls the form to the top and expands the app bar before focusing the invalid field, so
	 * the field is on screen when its error is shown.
	 */
	void positionViewAndShowErrorMsg(MaterialEditText v, String errorMsg) {
		getScrollviewNested().fullScroll(View.FOCUS_UP);
		getLayoutAppbar().setExpanded(true);
		v.requestFocus();
		v.setError(errorMsg);
	}

	/**
	 * Sex text from the spinner; null until a selection callback runs, and submit then falls back
	 * to the Mr string.
	 */
	String sex;

	/**
	 * Needs a logged-in user and otherwise starts re-login. Checks name, phone (via
	 * ValidationUtils.validateMobile), area, DMV and car model in that order, stopping at the
	 * first failure so only one error is shown; the description may be empty. Area, DMV and brand
	 * are written only when picked in this session, while vehicle type id and name are always
	 * written, even when empty.
	 */
	void subMitVehicleExaminedInfo() {

		if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
			AppManagerHelper.INSTANCE.reLoginFht();
			return;
		}

		String surname = etSurname.getText().toString().trim();
		if (TextUtils.isEmpty(surname)) {
			positionViewAndShowErrorMsg(etSurname, getString(R.string.user_you_surname_hint));
			return;
		}

		String phone = etPhone.getText().toString().trim();
		if (!ValidationUtils.validateMobile(phone)) {
			positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
			return;
		}

		String areaName = etMyArea.getText().toString().trim();
		if (TextUtils.isEmpty(areaName)) {
			positionViewAndShowErrorMsg(etMyArea, getString(R.string.vehicle_inspection_examined_hint_my_area));
			return;
		}

		String toDMV = etToDmv.getText().toString().trim();
		if (TextUtils.isEmpty(toDMV)) {
			positionViewAndShowErrorMsg(etToDmv, getString(R.string.vehicle_inspection_hint_to_dmv));
			return;
		}

		String models = etCarModels.getText().toString().trim();
		if (TextUtils.isEmpty(models)) {
			positionViewAndShowErrorMsg(etCarModels, getString(R.string.used_car_hint_select_car_models));
			return;
		}

		String describe = etDetailedDescription.getText().toString().trim();

		if (vehicleExamined == null) {
			vehicleExamined = new VehicleExamined();
		}
		vehicleExamined.setUserName(surname);
		vehicleExamined.setSex(TextUtils.isEmpty(sex) ? getString(R.string.user_sex_mr) : sex);
		vehicleExamined.setPhone(phone);
		if (areaAddress != null) {
			vehicleExamined.setAreaId(AddressUtils.getAddressId(areaAddress));
			vehicleExamined.setAreaName(AddressUtils.getAddress(areaAddress));
		}
		// Like the area, brand and DMV are kept in edit mode unless picked again in this session.
		if (carBrandSeriesModel != null) {
			vehicleExamined.setBrandName(CarBrandSeriesModelUtils.getCarBrandSeriesModelName(carBrandSeriesModel));
			vehicleExamined.setBrandId(CarBrandSeriesModelUtils.getCarBrandSeriesModelId(carBrandSeriesModel));
		}
		if (toDmvAddress != null) {
			vehicleExamined.setIntentionDMV(AddressUtils.getAddress(toDmvAddress));
			vehicleExamined.setIntentionDMVID(AddressUtils.getAddressId(toDmvAddress));
		}

		vehicleExamined.setVehicleTypeId(vehicleTypeId);
		vehicleExamined.setVehicleTypeName(vehicleTypeName);

		vehicleExamined.setDescribe(describe);
		vehicleExamined.setState(hasOpenInfo);

		// The task is handed the filled record and posts it as JSON; the callbacks above handle
		// the loading view and the result.
		vehicleExaminedAddEditTask.setVehicleExamined(vehicleExamined);
		vehicleExaminedAddEditTask.execPostJson();
	}


	/**
	 * Swaps the submit button for the progress bar while a request runs; the button is disabled as
	 * well as hidden so a second submit can't start.
	 */
	private void showLoading(boolean show) {
		if (show) {
			btnImmediateRelease.setEnabled(false);
			btnImmediateRelease.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);
		} else {
			loading.setVisibility(View.GONE);
			btnImmediateRelease.setEnabled(true);
			btnImmediateRelease.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each picker field posts a sticky SubscribeEvent before starting its picker; a sticky event
	 * stays available to subscribers registered later, such as the screen started next. The tag
	 * returns in the result event and routes it in the subscribers above. The boolean arguments
	 * differ only for the car-model picker.
	 */
	@OnClick({R.id.et_my_area, R.id.et_to_dmv, R.id.et_car_models, R.id.btn_immediate_release})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.et_my_area:
				EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_AREA_ACTIVITY, true, false));
				startActivity(new Intent(VehicleExaminedAddEditActivity.this, CityActivity.class));
				break;
			case R.id.et_to_dmv:
				EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_TO_DMV_ACTIVITY, true, false));
				startActivity(new Intent(VehicleExaminedAddEditActivity.this, CityActivity.class));
				break;
			case R.id.et_car_models:
				EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_CAR_MODELS_ACTIVITY, true,true));
				startActivity(new Intent(VehicleExaminedAddEditActivity.this, CarBrandsActivity.class));
				break;
			case R.id.btn_immediate_release:
				subMitVehicleExaminedInfo();
				break;
		}
	}
}
