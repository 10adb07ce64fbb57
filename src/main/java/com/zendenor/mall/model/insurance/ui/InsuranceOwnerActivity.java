/*
 * Collects the car owner's details for an insurance quote and hands them to the matching
 * car-details screen. The province, insurance area and company are picked in separate screens. The
 * sticky SubscribeEvent posted before each picker is launched carries the constant that the
 * EventBus handlers here check when the reply comes back. Typing a five-character plate body
 * starts QueryCarInfoTask, which can offer stored owner data through a confirm dialog. next()
 * checks every field in order, writes the values into the FhtInsuranceHelper singletons and opens
 * the large-car or small-car screen, passing along any owner record the user accepted.
 */
package com.zendenor.mall.model.insurance.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtInsuranceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.AllCapTransformationUtils;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.HtmlUtils;
import com.zendenor.mall.base.utils.IdCardValidator;
import com.zendenor.mall.base.utils.UrlUtils;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.address.mgr.AddressUtils;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.mall.model.insurance.mgr.QueryCarInfoTask;
import com.zendenor.mall.model.insurance.opencity.event.OpenCityEvent;
import com.zendenor.mall.model.insurance.opencity.ui.OpenCityActivity;
import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;
import com.zendenor.mall.model.insurance.opencompany.mgr.OpenCompanyEvent;
import com.zendenor.mall.model.insurance.opencompany.ui.OpenCompanyActivity;
import com.zendenor.mall.model.insurance.opencompany.vo.OpenCompany;
import com.zendenor.mall.model.insurance.order.ui.OrderListActivity;
import com.zendenor.mall.model.insurance.vo.CarLargeInfo;
import com.zendenor.mall.model.insurance.vo.CarSmallInfo;
import com.zendenor.mall.model.insurance.vo.CarTempInfo;
import com.zendenor.mall.model.insurance.vo.Insurance;
import com.zendenor.mall.model.insurance.vo.OwnerInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     Desc: 车主信息
 * </pre>
 */
public class InsuranceOwnerActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener,
        CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TextWatcher {
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.et_car_license_plate)
    EditText etCarLicensePlate;
    @BindView(R.id.layout_select_province)
    RelativeLayout layoutSelectProvince;
    @BindView(R.id.et_insurance_area)
    MaterialEditText etInsuranceArea;
    @BindView(R.id.et_insurance_company)
    MaterialEditText etInsuranceCompany;
    @BindView(R.id.acs_car_type)
    AppCompatSpinner acsCarType;
    @BindView(R.id.progress)
    com.wang.avi.AVLoadingIndicatorView progress;
    @BindView(R.id.et_full_name)
    MaterialEditText etFullName;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_id_card_no)
    MaterialEditText etIdCardNo;
    @BindView(R.id.swc_transfer)
    SwitchCompat swcTransfer;
    @BindView(R.id.et_transfer_date)
    MaterialEditText etTransferDate;
    @BindView(R.id.expandable_transfer)
    ExpandableLinearLayout expandableTransfer;
    @BindView(R.id.tv_clause)
    TextView tvClause;
    @BindView(R.id.btn_insurance)
    Button btnInsurance;

    /**
     * Set only from a province-mode OpenCityEvent; the insurance area is held separately in
     * openCitySimple, and next() requires the two to agree whenever a plate is entered.
     */
    OpenCity openProvinceCity;//选择车牌省份
    OpenCity openCitySimple;//开通城市
    OpenCompany company;//当前保险公司

    DatePickerDialog transferDatePickerDialog;//选择转户时间组件
    /**
     * Taken once when the activity is built, so the transfer-date picker opens on that day and its
     * upper bound does not move while the screen stays open.
     */
    Calendar now = Calendar.getInstance();//当前时间(选择转户时间用)

    /**
     * Remembers the last app bar state so onOffsetChanged rewrites the toolbar title only when the
     * state changes, not on every scroll pixel.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Non-null only after the user accepts the lookup dialog, and cleared on decline or a failed
     * lookup. next() forwards whatever it holds, null included.
     */
    CarTempInfo carTempInfo;

    /**
     * Single reused task: onTextChanged sets a new licence number on it before each post, so a
     * later lookup overwrites the plate used by an earlier one.
     */
    private QueryCarInfoTask queryCarInfoTask = new QueryCarInfoTask() {
        @Override
        public void onSuccess(CarTempInfo data) {
            // A record is offered only when the response code is 0 and data is present; any other
            // success response clears the owner fields as a failure would.
            if (getResCode() == 0 && data != null) {
                showCarTempInfo(data);
            } else {
                initCarTempInfo();
            }
        }

        // Runs the base error handling first, then clears any owner data filled in by an earlier
        // plate.
        @Override
        public void onError(String msg) {
            super.onError(msg);
            initCarTempInfo();
        }

        // An empty result is handled like an error: the owner fields are blanked and carTempInfo
        // is reset.
        @Override
        public void onEmpty(String msg) {
            super.onEmpty(msg);
            initCarTempInfo();
        }
    };

    /**
     * setContentView must come before setupToolbar, because setupToolbar reads the bound views and
     * base-class toolbar views straight away.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_owner);
        setupToolbar();
        selectTransferDate();
    }

    /**
     * Hides the built-in collapsing title so the centre title managed by onOffsetChanged is the
     * only one that shows when the bar collapses.
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registers this activity as the offset listener; onOffsetChanged then drives the
        // centre-title text from the scroll position.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.insurance_owner_info_title);
        getTvTitleDesc().setText(R.string.insurance_title_msg);
        getToolbar().inflateMenu(R.menu.toolbar_menu_order_list);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swcTransfer.setOnCheckedChangeListener(this);
        // The transformation changes only how the plate is drawn; the text handed to onTextChanged
        // and read by next() is still what was typed.
        etCarLicensePlate.setTransformationMethod(new AllCapTransformationUtils());
        tvClause.setText(HtmlUtils.fromHtml(getString(R.string.insurance_clause_and_disclaimer)));
        // Hooks the plate field to onTextChanged, which is where the automatic owner lookup
        // starts.
        etCarLicensePlate.addTextChangedListener(this);
    }

    /**
     * Sorts the offset into three states. 0 means fully expanded; an absolute offset at or past
     * getTotalScrollRange means collapsed; anything else is in between. For example, with a range
     * of 300 an offset of -150 is intermediate and shows the centre title.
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
                getToolbarCenterTitle().setText(getString(R.string.insurance_owner_info_title));
            }
        } else {
            // Intermediate and collapsed both show the title. Keeping them as separate states only
            // avoids resetting the same text while the user drags.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_owner_info_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    /**
     * ToolBar设置右侧action_order_list点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the order-list action is handled here. The OrderListActivity class goes to
        // AppManagerHelper, and every other item falls through to the base class.
        int resultId = item.getItemId();
        if (resultId == R.id.action_order_list) {
            AppManagerHelper.INSTANCE.fhtLoginVerification(this, OrderListActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_order_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * SwitchCompat状态改变监听
     *
     * @param buttonView SwitchCompat按钮对象示例
     * @param isChecked  true 开启
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Called both when the user flips the switch and when showCarTempInfo sets it from a
        // lookup, so an accepted transfer record also expands the date section.
        if (isChecked) {
            expandableTransfer.expand();
        } else {
            expandableTransfer.collapse();
        }
    }

    /**
     * 初始化选择转户时间
     */
    void selectTransferDate() {
        // Calendar months are zero-based, which is why the same month index is later shifted by
        // one in onDateSet.
        transferDatePickerDialog = DatePickerDialog.newInstance(this
                , now.get(Calendar.YEAR)
                , now.get(Calendar.MONTH)
                , now.get(Calendar.DAY_OF_MONTH));
        // Caps the choice at the creation-time `now`, so a transfer date later than that day
        // cannot be picked.
        transferDatePickerDialog.setMaxDate(now);
        transferDatePickerDialog.vibrate(false);
        transferDatePickerDialog.setTitle(getString(R.string.transfer_date));
    }

    /**
     * 选择省市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectOpenCityOrProvinceEvent(OpenCityEvent event) {
        // Handles only POST_OPEN_CITY_DATA events. Any other action, or a null event, leaves all
        // fields untouched.
        if (event != null && event.getAction() == OpenCityEvent.Action.POST_OPEN_CITY_DATA) {
            // The company is cleared for both province and area replies, so changing the plate
            // province also forces the user to pick the company again.
            etInsuranceCompany.setText("");//重置保险公司
            company = null;
            // The subscribe constant says which picker mode produced the city. It matches the one
            // posted in onViewClicked, so the area field and the plate prefix never overwrite each
            // other.
            if (event.getSubscribe() == SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_OPEN_CITY_ACTIVITY) {//选择城市
                openCitySimple = event.getOpenCity();
                // A null city returns after the company has already been cleared, which leaves the
                // old area text next to an empty company.
                if (null == openCitySimple) return;
                String city = String.format(getString(R.string.insurance_open_city_province)
                        , openCitySimple.getProvinceName(), openCitySimple.getCityName());
                etInsuranceArea.setText(city);
            } else if (event.getSubscribe() == SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_OPEN_PROVINCE_ACTIVITY) {
                openProvinceCity = event.getOpenCity();
                if (null == openProvinceCity) return;
                String provinceCity = String.format(getString(R.string.insurance_open_province_simple_format)
                        , openProvinceCity.getProvinceAlias(), openProvinceCity.getCityAlias());
                tvProvince.setText(provinceCity);
            }
        }
    }

    /**
     * 选择保险公司
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCompanyEvent(OpenCompanyEvent event) {
        // A null company is ignored after being stored, so company becomes null while the old
        // company text and clause link stay on screen.
        if (event != null && event.getAction() == OpenCompanyEvent.Action.DATA) {
            company = event.getCompany();
            if (null == company) return;
            // The clause link is shown only once a company exists, because the tv_clause click
            // needs company.getCompanyMark().
            tvClause.setVisibility(View.VISIBLE);//显示条款说明
            etInsuranceCompany.setText(company.getCompanyName());
        }
    }

    /**
     * 选择转户时间监听
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds a plain year-month-day string with the zero-based month shifted by one (month
        // index 0 becomes 1), then parses and formats it with the same yyyy-MM-dd pattern through
        // DateUtils.
        if (view == null) {
            return;
        }
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        etTransferDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
    }

    /**
     * Clears both the stored record and the three owner fields, so a failed lookup for a new plate
     * does not keep data from a previous plate.
     */
    void initCarTempInfo() {
        carTempInfo = null;
        etFullName.setText("");
        etPhone.setText("");
        etIdCardNo.setText("");
    }

    /**
     * Shows the looked-up record for confirmation and changes nothing until the user presses the
     * positive button.
     */
    void showCarTempInfo(CarTempInfo data) {
        String carOwner = data.getCarOwner();
        String phone = data.getPhone();
        String identifyNum = data.getIdentifyNum();//身份证
        String licenseNo = data.getLicenseNo();
        String engineNo = data.getEngineNo();
        String singeinDate = data.getSingeinDate();
        String frameNo = data.getFrameNo();
        String carType = data.getBrandModel();
        boolean isTransfer = data.isChgOwnerFlag();
        String ownerChangeDate = data.getOwnerDate();
        // Arguments are passed in the order the car_confirm_dialog format expects. The transfer
        // flag is shown as the yes or no string, not as a raw boolean.
        String confirmMsg = String.format(getResources().getString(R.string.car_confirm_dialog), carOwner, phone, identifyNum, licenseNo
                , carType, singeinDate, engineNo, frameNo, getString(isTransfer ? R.string.yes : R.string.no));
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(confirmMsg);
        builder.setPositiveText(getString(R.string.use));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The record is kept only on acceptance. Empty fields in it leave whatever the
                // user already typed in the matching text box.
                carTempInfo = data;
                if (!TextUtils.isEmpty(carOwner))
                    etFullName.setText(carOwner);
                if (!TextUtils.isEmpty(phone))
                    etPhone.setText(phone);
                if (!TextUtils.isEmpty(identifyNum)) {
                    etIdCardNo.setText(identifyNum);
                }
                // Setting the switch fires onCheckedChanged, which expands or collapses the
                // transfer section. The date is copied only when the record says the car was
                // transferred.
                swcTransfer.setChecked(isTransfer);
                if (isTransfer) {
                    etTransferDate.setText(ownerChangeDate);
                }
            }
        });

        // Declining drops the record but keeps the fields as they were, so anything typed earlier
        // stays.
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                carTempInfo = null;
            }
        });
        builder.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires only when the plate body has exactly five characters; shorter, longer or empty
        // input never starts a lookup.
        if (TextUtils.isEmpty(s) || s.length() != 5) {
            return;
        }
        // The full plate is the province prefix text followed by the raw typed characters. The
        // lookup runs only if ValidationUtils accepts that combined value.
        String carNum = tvProvince.getText().toString().trim() + s;
        if (!ValidationUtils.validateCarNum(carNum)) {
            return;
        }
        LogUtils.i("开始查询:" + carNum);
        // Reuses the shared task, so each valid five-character edit sends a new request with the
        // latest plate.
        queryCarInfoTask.setLicenseNo(carNum);
        queryCarInfoTask.execPostJson();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows a red Alerter banner with a fixed notification title. Used for every validation
     * failure, usually after positionViewAndShowErrorMsg.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Scrolls to the top and expands the app bar before focusing, so the field with the error is
     * in view when setError draws its message.
     */
    void positionViewAndShowErrorMsg(MaterialEditText editText, String errorMsg) {
        getScrollviewNested().fullScroll(View.FOCUS_UP); // 移动到头
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();//选中状态
        editText.setError(errorMsg);
    }

    /**
     * Stops at the first failing check: plate format, area, plate and area match, company, name,
     * mobile, ID card, then transfer date. Data is saved and the next screen opens only after all
     * of them pass.
     */
    void next() {
        String province = tvProvince.getText().toString().trim();
        String licensePlate = etCarLicensePlate.getText().toString().trim();
        String carLicensePlate = province + licensePlate;
        // An empty plate body is allowed; only a non-empty body whose combined plate fails
        // validateCarNum is rejected.
        if (!(TextUtils.isEmpty(licensePlate) || ValidationUtils.validateCarNum(carLicensePlate))) {//校验车牌(检测Edit如果不为空再检测车牌号合法性)
            showMsg(getString(R.string.car_hint_input_license_plate_number_placeholder));
            return;
        }

        String insuraceArea = etInsuranceArea.getText().toString().trim();
        // The area counts as chosen only if both the selected OpenCity and the displayed text are
        // present.
        if (null == openCitySimple || TextUtils.isEmpty(insuraceArea)) {//校验地区
            positionViewAndShowErrorMsg(etInsuranceArea, getString(R.string.select_please));
            showMsg(getString(R.string.insurance_area_error));
            return;
        }
        // With a plate entered, the prefix text must equal the selected area's province alias
        // followed by its city alias, compared as exact strings.
        if (!TextUtils.isEmpty(licensePlate)) {
            String realName = openCitySimple.getProvinceAlias() + openCitySimple.getCityAlias();
            if (!(province.equals(realName))) {//输入了车牌时，车牌省市须与选择的地区省市一致
                showMsg(getString(R.string.insurance_area_select_error));
                return;
            }
        }
        String insuranceCompany = etInsuranceCompany.getText().toString().trim();
        if (TextUtils.isEmpty(insuranceCompany)) {//校验保险公司名称
            positionViewAndShowErrorMsg(etInsuranceCompany, getString(R.string.select_please));
            showMsg(getString(R.string.insurance_company_select));
            return;
        }

        //校验车主信息
        String fullName = etFullName.getText().toString().trim();
        if (TextUtils.isEmpty(fullName) || !ValidationUtils.isLegalName(fullName)) {//校验全名
            positionViewAndShowErrorMsg(etFullName, getString(R.string.watch_telephone_name_error_hint));
            showMsg(getString(R.string.watch_telephone_name_error_hint));
            return;
        }
        String mobile = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(mobile)) {//校验手机号
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            showMsg(getString(R.string.phone_error_phone));
            return;
        }

        String idCardNo = etIdCardNo.getText().toString().trim();
        if (!IdCardValidator.isValidatedIdCard(idCardNo)) {//校验身份证
            positionViewAndShowErrorMsg(etIdCardNo, getString(R.string.insurance_id_card_no_error));
            showMsg(getString(R.string.insurance_id_card_no_error));
            return;
        }

        String transferDate = etTransferDate.getText().toString().trim();
        // The ternary produces a non-empty string only when the switch is on, so the date is
        // required only for a transfer.
        if (!TextUtils.isEmpty(swcTransfer.isChecked() ? "on" : "") && TextUtils.isEmpty(transferDate)) {//如果选中过户，则验证过户时间
            positionViewAndShowErrorMsg(etTransferDate, getString(R.string.insurance_transfer_select_date));
            showMsg(getString(R.string.insurance_transfer_select_date));
            return;
        }

        // Both the display label and the value array are read by spinner position, so
        // R.array.license_type_value must list its entries in the same order as the spinner's
        // items.
        String carLicenseTypeValue = (String) acsCarType.getSelectedItem();
        String[] licenseTypeValueArr = getResources().getStringArray(R.array.license_type_value);

        //保存Insurance
        OwnerInfo ownerInfo = FhtInsuranceHelper.INSTANCE.getOwnerInfo();
        ownerInfo.setFullName(fullName);
        ownerInfo.setPhone(mobile);
        ownerInfo.setIdCardNo(idCardNo);

        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProvince(AddressUtils.getOpenProvince(openCitySimple));
        insurance.setCity(AddressUtils.getOpenCity(openCitySimple));
        // Without a selected company the mark falls back to the literal "2"; otherwise the chosen
        // company's mark is stored.
        insurance.setCompanyMark(null == company ? "2" : company.getCompanyMark());
        insurance.setAreaDesc(insuraceArea);
        insurance.setCarType(carLicenseTypeValue);//车型
        insurance.setCarTypeValue(licenseTypeValueArr[acsCarType.getSelectedItemPosition()]);

        //保存CarInfo
        if ("大型车".equals(carLicenseTypeValue)) {//大型车
            CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
            // carLicensePlate always starts with the province text, so "on" is stored only when
            // both the prefix and the typed body are empty.
            carLargeInfo.setHaveLicense(TextUtils.isEmpty(carLicensePlate) ? "on" : "");
            carLargeInfo.setCarLicensePlate(carLicensePlate);
            carLargeInfo.setIsCarTransfer(swcTransfer.isChecked() ? "on" : "");
            carLargeInfo.setCarTransferDate(transferDate);
            FhtInsuranceHelper.INSTANCE.setInsuranceData(ownerInfo, carLargeInfo, insurance);
        } else {//小型车
            CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
            carSmallInfo.setHaveLicense(TextUtils.isEmpty(carLicensePlate) ? "on" : "");
            carSmallInfo.setCarLicensePlate(carLicensePlate);
            carSmallInfo.setIsCarTransfer(swcTransfer.isChecked() ? "on" : "");
            carSmallInfo.setCarTransferDate(transferDate);
            FhtInsuranceHelper.INSTANCE.setInsuranceData(ownerInfo, carSmallInfo, insurance);
        }

        //跳转车辆信息页
        Bundle bundle = new Bundle();
        // Passes carTempInfo even when it is null, so the car screen receives this key whether or
        // not a lookup record was accepted.
        bundle.putParcelable("bundle_data_key_insurance_car_temp_info", carTempInfo);
        Intent intent;
        // Same label check as the save branch above, so the screen opened always matches the
        // car-info object just stored.
        if ("大型车".equals(carLicenseTypeValue)) {
            intent = new Intent(InsuranceOwnerActivity.this, InsuranceCarLargeActivity.class);
        } else {
            intent = new Intent(InsuranceOwnerActivity.this, InsuranceCarSmallActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.et_insurance_area
            , R.id.layout_select_province, R.id.et_insurance_company, R.id.et_transfer_date, R.id.tv_clause, R.id.btn_insurance
    })
    public void onViewClicked(View view) {
        // Province and area open the same OpenCityActivity. Only the sticky SubscribeEvent posted
        // first tells it which mode to use, so the post has to come before startActivity.
        switch (view.getId()) {
            case R.id.layout_select_province:
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_OPEN_PROVINCE_ACTIVITY, false, true));
                Intent provinceIntent = new Intent(this, OpenCityActivity.class);
                startActivity(provinceIntent);
                break;
            case R.id.et_insurance_area://地区
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_OPEN_CITY_ACTIVITY, false, true));
                Intent intent = new Intent(this, OpenCityActivity.class);
                startActivity(intent);
                break;
            case R.id.et_insurance_company://保险公司
                // A company list needs the selected area, which is passed as a parcelable; without
                // an area only an alert is shown.
                String insuranceArea = etInsuranceArea.getText().toString().trim();
                if (null == openCitySimple || TextUtils.isEmpty(insuranceArea)) {//校验地区
                    showMsg(getString(R.string.insurance_area_company_error));
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_data_key_insurance_area_info", openCitySimple);
                Intent intent2 = new Intent(this, OpenCompanyActivity.class);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.et_transfer_date://过户时间
                // Reuses the dialog built once in selectTransferDate, so its maximum date stays
                // fixed at the creation-time `now`.
                transferDatePickerDialog.show(getFragmentManager(), getString(R.string.transfer_date));
                break;
            case R.id.tv_clause:
                // Does nothing until a company is selected; the clause page URL is built from that
                // company's mark.
                if (null == company) return;
                String url = "https://insurance.example/console/insure/phone/clause?companyMark=" + company.getCompanyMark();
                UrlUtils.openWithWebViewActivity(Uri.parse(url), InsuranceOwnerActivity.this);
                break;
            case R.id.btn_insurance://保存信息继续下一步
                next();
                break;
        }
    }

    /**
     * Closes this screen when a payment-success event with the close action arrives, so it no
     * longer stays in the back stack after payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        if (event != null && event.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
        }
    }

}
