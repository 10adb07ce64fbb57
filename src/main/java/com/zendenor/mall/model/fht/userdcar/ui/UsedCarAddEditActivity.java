/*
 * Collects a used-car listing on one form and sends it to the server, either as a new car or as
 * changes to a car handed over in the intent. onCreate sets up the toolbar, spinners, photo grid
 * and date dialog, then fills the form from that car if there is one. Brand and plate-place
 * choices come back as main-thread EventBus events, and each handler accepts only the event tagged
 * with the sticky SubscribeEvent this screen posted before opening the picker. On submit, the
 * fields are checked and copied onto usedCarInfo; photos that are local files go to the upload
 * task, whose success handler calls sendUsedCarInfo, and with no such photos sendUsedCarInfo runs
 * at once. Both tasks swap the release button for the progress bar through showLoading.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtCarDisplacementDbHelper;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.FileUtils;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.mgr.AddressUtils;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.mgr.CarBrandSeriesModelUtils;
import com.zendenor.mall.model.fht.cars.ui.CarBrandsActivity;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarDisplacement;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.userdcar.mgr.UsedCarAddEditTask;
import com.zendenor.mall.model.fht.userdcar.mgr.UsedCarImgUploadTask;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarImage;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Form screen for publishing a used car, or editing one of my used cars passed in through the
 * intent under "bundle_data_key_used_car_info". New photos are uploaded first (grouped by the
 * listing's random value), then the listing itself is added (id 0) or updated.
 */
public class UsedCarAddEditActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener,
        BGASortableNinePhotoLayout.Delegate, DatePickerDialog.OnDateSetListener, EasyPermissions.PermissionCallbacks {

    static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Result code for the photo picker; onActivityResult appends the photos it returns to the
     * grid.
     */
    static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Result code for the photo preview; onActivityResult replaces the whole grid with what the
     * preview returns, because photos can be deselected there.
     */
    static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    @BindView(R.id.et_surname)
    MaterialEditText etSurname;
    @BindView(R.id.acs_sex)
    AppCompatSpinner acsSex;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_car_models)
    MaterialEditText etCarModels;
    @BindView(R.id.et_license_plate_place)
    MaterialEditText etLicensePlatePlace;
    @BindView(R.id.et_license_plate_time)
    MaterialEditText etLicensePlateTime;
    @BindView(R.id.et_mileage)
    MaterialEditText etMileage;
    @BindView(R.id.acs_displacement)
    AppCompatSpinner acsDisplacement;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_photo_desc)
    TextView tvPhotoDesc;
    @BindView(R.id.et_description)
    EditText etDescription;
    /**
     * Holds local file paths for photos picked on this screen and image addresses for the car's
     * stored photos; getNewImages tells the two apart with File.isFile.
     */
    @BindView(R.id.layout_nine_photo_add)
    BGASortableNinePhotoLayout layoutNinePhotoAdd;
    @BindView(R.id.et_car_price)
    MaterialEditText etCarPrice;
    /**
     * showLoading disables and hides this button while a task runs, so a second submit cannot
     * start until the task reports back.
     */
    @BindView(R.id.btn_immediate_release)
    Button btnImmediateRelease;
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * Starts null, so the first offset callback always records a state and sets the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Null in add mode; in edit mode the parceled car, updated in place so fields this form does
     * not show are kept.
     */
    UsedCarInfo usedCarInfo;

    /**
     * Set only by a brand pick on this screen; while null, submit keeps the brand id and name
     * already on usedCarInfo.
     */
    CarBrandSeriesModel carBrandSeriesModel;

    /**
     * Set only by a city pick on this screen; while null, submit keeps the plate location and its
     * id already on usedCarInfo.
     */
    Address licensePlateAddress;

    /**
     * Written only by the sex spinner's listener; still null if the spinner never reports a
     * selection.
     */
    String sex;

    /**
     * The chosen licence date as epoch milliseconds, the form the list screens read back with
     * Long.valueOf; null until a date is picked or loaded.
     */
    String carLicenseTime;

    /**
     * Groups the uploaded photos with the listing: kept from the car in edit mode, new otherwise.
     */
    String random;

    /**
     * Built once in initDataOrWidget with today as the first date shown, and reused each time the
     * licence-date field is tapped.
     */
    DatePickerDialog licensePlateTimeDialog;

    /**
     * The sex spinner is the only view given this listener, and the id check keeps other spinners
     * from changing sex; the displacement choice is read straight from its spinner at submit.
     */
    AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Fires both when the user picks an entry and when hasShowUsedCarInfo calls
            // setSelection, so a loaded car sets sex without a user tap.
            if (parent.getId() == R.id.acs_sex) {
                // Position 0 is "mr" and every other position "ms", as in the sex array.
                sex = position == 0 ? getString(R.string.user_sex_mr) : getString(R.string.user_sex_ms);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * The screen closes only when the server reports success, so a false result keeps the form for
     * another try.
     */
    private UsedCarAddEditTask usedCarAddEditTask = new UsedCarAddEditTask() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading(true);
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            showLoading(false);
            // A null result counts as a failure, the same as false.
            boolean success = aBoolean != null && aBoolean;
            Toast.makeText(UsedCarAddEditActivity.this, getString(success ? R.string.send_success : R.string.send_error), Toast.LENGTH_LONG).show();
            if (success) {
                finish();
            }
        }

        // An empty reply is handled like an error: loading ends and the form stays as filled in so
        // the user can submit again.
        @Override
        public void onEmpty(String msg) {
            showLoading(false);
            showMsg(getString(R.string.send_error));
        }

        @Override
        public void onError(String msg) {
            showLoading(false);
            showMsg(getString(R.string.send_error));
        }
    };

    /**
     * The listing is sent only after its photos are stored, so it never points at missing images.
     */
    private UsedCarImgUploadTask usedCarImgUploadTask = new UsedCarImgUploadTask() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading(true);
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            // A failed upload stops here, so the listing is not sent; loading ends and the form
            // stays open.
            if (aBoolean == null || !aBoolean) {
                showLoading(false);
                showMsg(getString(R.string.send_error));
                return;
            }
            // Loading stays on here, because the add or edit task starts next and shows it in its
            // own onStart.
            sendUsedCarInfo();
        }

        @Override
        public void onEmpty(String msg) {
            showLoading(false);
            showMsg(getString(R.string.send_error));
        }

        // Loading ends only here and in the other failure handlers; success leaves it to the
        // listing task.
        @Override
        public void onError(String msg) {
            showLoading(false);
            showMsg(getString(R.string.send_error));
        }
    };

    /**
     * The layout must be set before setupToolbar and initDataOrWidget, since both work with views
     * from it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_add_edit);
        setupToolbar();
        initDataOrWidget();
        // Runs after initDataOrWidget: it writes into the views and its setSelection calls reach
        // the spinner listener installed there.
        hasShowUsedCarInfo();
    }

    /**
     * The collapsing layout's own title is turned off, so the only title shown when collapsed is
     * the centre title set in onOffsetChanged.
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        // Registers this activity, so each scroll of the app bar calls onOffsetChanged.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.used_car_buy_title);
        getTvTitleDesc().setText(R.string.used_car_my_title);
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
     * The offset is 0 when fully expanded and grows more negative as the bar collapses; for a
     * scroll range of 300, an offset of -120 gives INTERNEDIATE and -300 gives COLLAPSED.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The centre title is rewritten only when the bar moves into a new state.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.used_car_buy_title));
            }
        } else {
            // The middle state shows the same title as the collapsed state; only the fully
            // expanded bar clears it.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.used_car_buy_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    /**
     * Sets up listeners, the displacement adapter, the user's name and the date dialog, before
     * hasShowUsedCarInfo fills any values in.
     */
    void initDataOrWidget() {
        acsSex.setOnItemSelectedListener(spinnerSelectedListener);

        // The displacement choices come from the local car_displacement table.
        List<String> displacements = FhtCarDisplacementDbHelper.getInstance(this).queryAllCarDisplacementValue();
        // With no rows the spinner stays empty; submit then stops at the displacement check and
        // shows a banner.
        if (displacements == null) {
            displacements = new ArrayList<>();
        }
        ArrayAdapter<String> displacementAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, displacements);
        displacementAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        acsDisplacement.setAdapter(displacementAdapter);

        layoutNinePhotoAdd.setDelegate(this);

        // With no logged-in name the label keeps the text from the layout.
        String fhtUserName = FhtLoginHelper.INSTANCE.getUserName();
        if (!TextUtils.isEmpty(fhtUserName)) {
            tvName.setText(fhtUserName);
        }

        // Licence dates run up to today.
        Calendar now = Calendar.getInstance();
        // Month values are zero-based as in Calendar, and onDateSet receives them in the same
        // form.
        licensePlateTimeDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        licensePlateTimeDialog.setMaxDate(now);
        licensePlateTimeDialog.vibrate(false);
        licensePlateTimeDialog.setTitle(getString(R.string.date_select));
    }

    /**
     * Without the extra, or with a null parcel, the form stays empty and the car is added as new.
     */
    void hasShowUsedCarInfo() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_key_used_car_info")) {
            // Runs once per onCreate; without the key, usedCarInfo keeps its field default, null,
            // and the method returns below.
            usedCarInfo = bundle.getParcelable("bundle_data_key_used_car_info");
        }
        if (usedCarInfo == null) {
            return;
        }

        // The key is looked for on the car, then on its cover image, then on its first listed
        // image; if all three are empty, submit creates a new one.
        random = usedCarInfo.getRandom();
        // A listing parsed from the server carries its key only on its images, the cover first.
        if (TextUtils.isEmpty(random) && usedCarInfo.getCoverImage() != null) {
            random = usedCarInfo.getCoverImage().getRandom();
        }
        if (TextUtils.isEmpty(random) && usedCarInfo.getUsedCarInfoImageList() != null && !usedCarInfo.getUsedCarInfoImageList().isEmpty()) {
            random = usedCarInfo.getUsedCarInfoImageList().get(0).getRandom();
        }

        String[] sexArrays = getResources().getStringArray(R.array.sex);
        // The stored value must equal an entry of the sex array exactly, otherwise indexOf gives
        // -1.
        int index = Arrays.asList(sexArrays).indexOf(usedCarInfo.getSex());
        // An unknown stored value falls back to the first entry.
        acsSex.setSelection(index == -1 ? 0 : index, true);

        // An empty stored value leaves the field blank so its hint shows, rather than writing an
        // empty string.
        setTextIfNotEmpty(etSurname, usedCarInfo.getUserName());
        setTextIfNotEmpty(etPhone, usedCarInfo.getMobilePhone());
        setTextIfNotEmpty(etCarModels, usedCarInfo.getBrandName());
        setTextIfNotEmpty(etLicensePlatePlace, usedCarInfo.getLicensePlateLocation());
        setTextIfNotEmpty(etMileage, usedCarInfo.getTravelMileage());
        setTextIfNotEmpty(etCarPrice, usedCarInfo.getPrice());
        setTextIfNotEmpty(etDescription, usedCarInfo.getDescribe());

        // The car stores its licence date as a string of epoch milliseconds, the same form
        // onDateSet writes.
        String licenseTime = usedCarInfo.getCarLicenseTime();
        if (!TextUtils.isEmpty(licenseTime)) {
            try {
                etLicensePlateTime.setText(DateUtils.longToString(Long.valueOf(licenseTime), "yyyy-MM-dd"));
                // Assigned only after parsing succeeds, so a value that does not parse leaves
                // carLicenseTime null and submit asks for a date to be picked.
                carLicenseTime = licenseTime;
            } catch (NumberFormatException e) {
                LogUtils.e("上牌时间格式错误:" + licenseTime);
            }
        }

        // Matched by exact string equality with the adapter's entries; if nothing matches, the
        // spinner stays on its current entry.
        String displacement = usedCarInfo.getDisplacement();
        if (!TextUtils.isEmpty(displacement)) {
            for (int i = 0; i < acsDisplacement.getCount(); i++) {
                if (displacement.equals(acsDisplacement.getItemAtPosition(i))) {
                    acsDisplacement.setSelection(i, true);
                    break;
                }
            }
        }

        // The car's stored photos are shown by their addresses; only photos added here are
        // uploaded.
        List<UsedCarImage> images = usedCarInfo.getUsedCarInfoImageList();
        // Photos whose address is empty are skipped, so the grid shows only images that can be
        // loaded.
        if (images != null && !images.isEmpty()) {
            ArrayList<String> photos = new ArrayList<>();
            for (UsedCarImage image : images) {
                if (image != null && !TextUtils.isEmpty(image.getImgUrl())) {
                    photos.add(image.getImgUrl());
                }
            }
            layoutNinePhotoAdd.setData(photos);
        }
    }

    /**
     * Shared by every text field that hasShowUsedCarInfo fills; an empty value leaves the view
     * untouched.
     */
    void setTextIfNotEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCarBrandSeriesModelEvent(CarBrandSeriesModelEvent event) {
        // Returns quietly on a null event, on any action other than posting brand data, or on an
        // event with no model.
        if (event == null || event.getAction() != CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA) {
            return;
        }
        // Brand picks made for other screens are ignored.
        if (event.getSubscribe() != SubscribeEvent.BY_USED_ADD_EDIT_CAR_SELECT_CAR_MODELS_ACTIVITY) {
            return;
        }
        if (event.getCarBrandSeriesModel() == null) {
            return;
        }
        // Replaces any earlier pick; clearing the error removes a message left by a failed submit.
        carBrandSeriesModel = event.getCarBrandSeriesModel();
        etCarModels.setText(CarBrandSeriesModelUtils.getCarBrandSeriesModelName(carBrandSeriesModel));
        etCarModels.setError(null);
    }

    /**
     * Same filtering as the brand handler, keyed to this screen's plate-place subscription tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectLicensePlatePlaceEvent(AddressEvent event) {
        if (event == null || event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA) {
            return;
        }
        if (event.getSubscribe() != SubscribeEvent.BY_USED_ADD_EDIT_CAR_SELECT_LICENSE_PLATE_PLACE_ACTIVITY) {
            return;
        }
        Address address = event.getAddress();
        // An address without a city is ignored, so the field keeps its previous text.
        if (address == null || address.getCity() == null) {
            return;
        }
        licensePlateAddress = address;
        etLicensePlatePlace.setText(AddressUtils.getAddress(licensePlateAddress));
        etLicensePlatePlace.setError(null);
    }

    /**
     * calendar.clear() zeroes the time fields, so the value is midnight of the chosen day in the
     * default time zone, not the current time of day.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        // Stored as a string of milliseconds, which is what submit checks and what gets sent.
        carLicenseTime = String.valueOf(calendar.getTimeInMillis());
        etLicensePlateTime.setText(DateUtils.formatDateTime(calendar.getTime(), "yyyy-MM-dd"));
        etLicensePlateTime.setError(null);
    }

    /**
     * Used for every check tied to a text field; the displacement check has no such field and uses
     * showMsg.
     */
    void positionViewAndShowErrorMsg(MaterialEditText v, String errorMsg) {
        // Scrolls to the top and expands the app bar before focusing, so the field is visible.
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        v.requestFocus();
        v.setError(errorMsg);
    }

    /**
     * A banner with a fixed title, used for upload and send failures and for the displacement
     * check.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .show();
    }

    /**
     * Checks run in form order and stop at the first failure, so only one error shows at a time.
     */
    void subMitUsedCarInfo() {
        // A user who is not logged in is sent to log in again, and nothing on the form is checked
        // or sent.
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
        // The number must pass ValidationUtils.validateMobile; an empty field fails this check
        // too.
        if (!ValidationUtils.validateMobile(phone)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }

        String models = etCarModels.getText().toString().trim();
        if (TextUtils.isEmpty(models)) {
            positionViewAndShowErrorMsg(etCarModels, getString(R.string.used_car_hint_select_car_models));
            return;
        }

        String licensePlatePlace = etLicensePlatePlace.getText().toString().trim();
        if (TextUtils.isEmpty(licensePlatePlace)) {
            positionViewAndShowErrorMsg(etLicensePlatePlace, getString(R.string.select_please));
            return;
        }

        // The check uses carLicenseTime, not the field text, because only the picker or a parsed
        // stored value sets the milliseconds that get sent.
        if (TextUtils.isEmpty(carLicenseTime)) {
            positionViewAndShowErrorMsg(etLicensePlateTime, getString(R.string.select_please));
            return;
        }

        String mileage = etMileage.getText().toString().trim();
        if (TextUtils.isEmpty(mileage)) {
            positionViewAndShowErrorMsg(etMileage, getString(R.string.used_car_hint_input_mileage));
            return;
        }

        // getSelectedItem is null when the adapter is empty, and that case gets the same banner as
        // an empty value.
        Object displacementItem = acsDisplacement.getSelectedItem();
        String displacement = displacementItem == null ? null : displacementItem.toString();
        if (TextUtils.isEmpty(displacement)) {
            showMsg(getString(R.string.car_displacement_hint_select));
            return;
        }

        String price = etCarPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            positionViewAndShowErrorMsg(etCarPrice, getString(R.string.used_car_hint_input_price));
            return;
        }

        // In add mode the object is created only after every check passes, so a failed submit
        // leaves usedCarInfo null.
        if (usedCarInfo == null) {
            usedCarInfo = new UsedCarInfo();
        }
        if (TextUtils.isEmpty(random)) {
            // A standard 36-character UUID loses its four hyphens and becomes 32 hex characters.
            random = UUID.randomUUID().toString().replace("-", "");
        }
        usedCarInfo.setRandom(random);
        usedCarInfo.setUserName(surname);
        // If the sex spinner never reported a selection, "mr" is sent, matching its first entry.
        usedCarInfo.setSex(TextUtils.isEmpty(sex) ? getString(R.string.user_sex_mr) : sex);
        usedCarInfo.setMobilePhone(phone);

        // Without a new pick the stored brand and plate place are kept. The task adds ":" after
        // the brand id, so a stored id that already ends with it loses that one first.
        if (carBrandSeriesModel != null) {
            usedCarInfo.setBrandId(CarBrandSeriesModelUtils.getCarBrandSeriesModelId(carBrandSeriesModel));
            usedCarInfo.setBrandName(CarBrandSeriesModelUtils.getCarBrandSeriesModelName(carBrandSeriesModel));
        } else {
            String brandId = usedCarInfo.getBrandId();
            if (brandId != null && brandId.endsWith(":")) {
                usedCarInfo.setBrandId(brandId.substring(0, brandId.length() - 1));
            }
        }
        if (licensePlateAddress != null) {
            usedCarInfo.setLicensePlateLocation(AddressUtils.getAddress(licensePlateAddress));
            usedCarInfo.setLicensePlateLocationId(AddressUtils.getAddressId(licensePlateAddress));
        }

        usedCarInfo.setCarLicenseTime(carLicenseTime);
        usedCarInfo.setTravelMileage(mileage);
        // The displacement id comes from the local table row whose value equals the selected text.
        CarDisplacement carDisplacement = FhtCarDisplacementDbHelper.getInstance(this).queryCarDisplacementByValue(displacement);
        usedCarInfo.setDisplacement(displacement);
        usedCarInfo.setDisplacementId(String.valueOf(carDisplacement.getId()));
        usedCarInfo.setPrice(price);
        usedCarInfo.setDescribe(etDescription.getText().toString().trim());

        // An edit that adds no photos skips the upload and sends the listing straight away.
        List<UsedCarImage> newImages = getNewImages();
        if (newImages.isEmpty()) {
            sendUsedCarInfo();
            return;
        }
        // The upload uses the same random key as the listing, which links the images to it.
        usedCarImgUploadTask.setRandom(random);
        usedCarImgUploadTask.setUsedCarImageList(newImages);
        usedCarImgUploadTask.execPostJson();
    }

    /**
     * The photos picked on this screen: grid entries that are files on this device. Entries that
     * are addresses of stored photos are already on the server.
     */
    List<UsedCarImage> getNewImages() {
        // For example, a grid entry of /sdcard/cars/a.jpg gives path /sdcard/cars and name a.jpg;
        // an image address is not a file on the device and is skipped.
        List<UsedCarImage> images = new ArrayList<>();
        ArrayList<String> photos = layoutNinePhotoAdd.getData();
        if (photos == null) {
            return images;
        }
        for (String photo : photos) {
            if (TextUtils.isEmpty(photo)) continue;
            File file = new File(photo);
            if (!file.isFile()) continue;
            UsedCarImage image = new UsedCarImage();
            image.setImgPath(file.getParent());
            image.setImgName(file.getName());
            // Reads random, so it must run after subMitUsedCarInfo has settled that key.
            image.setRandom(random);
            images.add(image);
        }
        return images;
    }

    /**
     * Called straight from submit or from the upload's success handler, and sends whatever
     * usedCarInfo holds at that moment.
     */
    void sendUsedCarInfo() {
        usedCarAddEditTask.setUsedCarInfo(usedCarInfo);
        usedCarAddEditTask.execPostJson();
    }

    /**
     * Hiding the button and showing the bar happen together, so exactly one of the two is visible.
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

    @OnClick({R.id.et_car_models, R.id.et_license_plate_place, R.id.et_license_plate_time, R.id.tv_photo_desc,
            R.id.layout_nine_photo_add, R.id.btn_immediate_release})
    public void onViewClicked(View view) {
        // All of these views are wired through ButterKnife's @OnClick, so the text fields open
        // pickers instead of taking typed input.
        switch (view.getId()) {
            case R.id.et_car_models:
                // The sticky post must come before startActivity so the picker knows who asked;
                // brand, series and model are picked in turn.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_USED_ADD_EDIT_CAR_SELECT_CAR_MODELS_ACTIVITY, true, true));
                startActivity(new Intent(this, CarBrandsActivity.class));
                break;
            // The two false flags differ from the brand pick's true flags.
            case R.id.et_license_plate_place:
                // Only a city is picked for the plate place.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_USED_ADD_EDIT_CAR_SELECT_LICENSE_PLATE_PLACE_ACTIVITY, false, false));
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.et_license_plate_time:
                // The same dialog is shown again each time, so it opens on the last date chosen.
                licensePlateTimeDialog.show(getFragmentManager(), getString(R.string.date_select));
                break;
            case R.id.tv_photo_desc:
                startActivity(new Intent(this, UsedCarUploadImageHelpActivity.class));
                break;
            case R.id.layout_nine_photo_add:
                choicePhotoWrapper();
                break;
            case R.id.btn_immediate_release:
                subMitUsedCarInfo();
                break;
            default:
                break;
        }
    }

    //------------------------------------------照片------------------------------------------

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    void choicePhotoWrapper() {
        // Free slots in the grid; with a maximum of 9 and 7 filled, the picker may return at most
        // 2, and a full grid does nothing.
        int count = layoutNinePhotoAdd.getMaxItemCount() - layoutNinePhotoAdd.getItemCount();
        if (count <= 0) {
            return;
        }
        // Both storage and camera access are needed before the picker opens.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The used-car folder is given to the picker as its folder for photos taken with the
            // camera.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(FileUtils.getUsedCarSDPath()), count, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // EasyPermissions asks the user; the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_choice_image), REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only removes the photo from the grid; nothing on the server changes until the next
        // submit.
        layoutNinePhotoAdd.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid's list is given as both all photos and selected photos, so every photo starts
        // selected in the preview.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, layoutNinePhotoAdd.getMaxItemCount(), models,
                models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview leaves the grid as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            layoutNinePhotoAdd.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            layoutNinePhotoAdd.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers the callbacks below and the
        // @AfterPermissionGranted rerun.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the photo permission request shows a toast when denied.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, getString(R.string.permission_error_image_chose_error_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
