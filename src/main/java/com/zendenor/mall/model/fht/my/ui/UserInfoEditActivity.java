/*
 * Lets the user edit their profile. Creation fills the form from the stored FhtUserInfo, wires the
 * sex spinner, and prepares a birthday picker. Tapping the city field posts a sticky
 * SubscribeEvent tagged for this screen and opens CityActivity; a matching AddressEvent handled on
 * the main thread stores the picked area in address. The submit button runs edit(), which checks
 * the fields in a fixed order and stops at the first failure, then loads the single
 * UserInfoEditTask and posts it. The task's callbacks toggle the loading state and, on success,
 * store fhtUserInfo and close the screen.
 */
package com.zendenor.mall.model.fht.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.IdCardValidator;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.mgr.AddressUtils;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.my.mgr.UserInfoEditTask;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoEditActivity extends BaseActivityCoordinator
    implements AppBarLayout.OnOffsetChangedListener,
    DatePickerDialog.OnDateSetListener {


  @BindView(R.id.et_name) MaterialEditText etName;
  @BindView(R.id.et_birthday_date) MaterialEditText etBirthdayDate;
  @BindView(R.id.et_qq) MaterialEditText etQq;
  @BindView(R.id.et_id_card_no) MaterialEditText etIdCardNo;
  @BindView(R.id.et_city) MaterialEditText etCity;
  @BindView(R.id.et_address) MaterialEditText etAddress;
  @BindView(R.id.acs_sex) AppCompatSpinner acsSex;

  @BindView(R.id.progress) AVLoadingIndicatorView progress;
  @BindView(R.id.btn_edit) Button btnEdit;

  /**
   * Filled by showUserInfo; edit() reads the user code and id from it, so a submit needs it
   * non-null.
   */
  FhtUserInfo fhtUserInfo;

  /**
   * record collapsing toolbar layout state
   *
   * @see BaseCollapsingToolbarLayoutState
   */
  BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;


  /**
   * Last area picked in CityActivity; it stays null until an event with a city arrives, and only
   * then does edit() send a province and a city.
   */
  Address address;

  /**
   * Moved back 17 years by selectBirthday; the same instance is kept, so each further call would
   * move it back another 17 years.
   */
  Calendar now = Calendar.getInstance();
  DatePickerDialog birthdayDatePickerDialog;
  /**
   * Spinner position as a string, written by spinnerSelectedListener; it stays null until the
   * spinner reports a selection.
   */
  String sex;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_info_edit);

    // setupToolbar also calls showUserInfo, so the form is already filled when onCreate returns.
    setupToolbar();

    selectBirthday();
  }

  void setupToolbar() {
    getToolbar().setTitle(null);
    getLayoutCollapsingToolbar().setTitleEnabled(false);
    getLayoutAppbar().setExpanded(true);
    getLayoutAppbar().addOnOffsetChangedListener(this);
    getTvTitle().setText(R.string.user_info_edit);
    getTvTitleDesc().setText(R.string.my_hint_welcome);
    getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Set before showUserInfo so that the selection made from the stored sex is reported here and
    // copied into sex.
    acsSex.setOnItemSelectedListener(spinnerSelectedListener);

    showUserInfo();
  }

  /**
   * Same three-state title logic as the read-only screen, using the edit title; the state starts
   * null, so the first callback always writes the title.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Expanded(展开) ：verticalOffset等于0时，appbarLayout的高度等于最大高度
    if (verticalOffset == 0) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
        getToolbarCenterTitle().setText("");
      }
      // Collapsed(折叠):verticalOffset等于appbarLayout.getTotalScrollRange()时，appbarLayout即为折叠后的高度。
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
        getToolbarCenterTitle().setText(getString(R.string.user_info_edit));
      }
      // 中间状态
    } else {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
        getToolbarCenterTitle().setText(getString(R.string.user_info_edit));

        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
      }
    }
  }


  void showUserInfo() {
    // Kept in the field because edit() and the task's success callback both use this object.
    fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
    if (fhtUserInfo == null) {
      return;
    }

    String userName = fhtUserInfo.getUserName();
    if (!TextUtils.isEmpty(userName)) {
      etName.setText(userName);
    }

    String birthdayDate = fhtUserInfo.getBirthday();
    if (!TextUtils.isEmpty(birthdayDate)) {
      etBirthdayDate.setText(birthdayDate);
    }

    String qq = fhtUserInfo.getQq();
    if (!TextUtils.isEmpty(qq)) {
      etQq.setText(qq);
    }

    String idCardNo = fhtUserInfo.getIdentifyNumber();
    if (!TextUtils.isEmpty(idCardNo)) {
      etIdCardNo.setText(idCardNo);
    }

    String city = fhtUserInfo.getCity();
    if (!TextUtils.isEmpty(city)) {
      etCity.setText(city);
    }

    String address = fhtUserInfo.getAddress();
    if (!TextUtils.isEmpty(address)) {
      etAddress.setText(address);
    }

    String sex = fhtUserInfo.getSex();
    if (!TextUtils.isEmpty(sex)) {
      // The stored value is used directly as the spinner position: "0" selects the first entry and
      // "1" the second, and non-numeric text makes Integer.valueOf throw.
      acsSex.setSelection(Integer.valueOf(sex),true);
    }
  }

  /**
   * set select birthday
   */
  void selectBirthday() {
    // The picker both opens on and is capped at the current date minus 17 years; for a device date
    // in year Y, nothing after the same day in Y-17 can be picked.
    now.add(Calendar.YEAR,-17);

    birthdayDatePickerDialog =
        DatePickerDialog.newInstance(UserInfoEditActivity.this, now.get(Calendar.YEAR),
            now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    // Call setMaxDate on the DatePickerDialog and pass it a Calendar representing the maximum
    // selectable date
    birthdayDatePickerDialog.setMaxDate(now);
    // Turns off haptic feedback when a day is picked.
    birthdayDatePickerDialog.vibrate(false);
    birthdayDatePickerDialog.setTitle(getString(R.string.user_info_birthday_date));
  }

  @Override
  public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
    if (view == null) {
      return;
    }
    // monthOfYear is zero-based, hence the +1; month index 2 and day 7 give "Y-3-7".
    String birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

    // The parse and format round trip with "yyyy-MM-dd" rewrites the built string in that pattern,
    // turning "Y-3-7" into "Y-03-07".
    Date date = DateUtils.parseDate(birthday, "yyyy-MM-dd");
    birthday = DateUtils.formatDateTime(date, "yyyy-MM-dd");
    etBirthdayDate.setText(birthday);
  }

  /**
   * provide get message
   *
   * @param msg message
   */
  void showMsg(String msg) {
    // A red banner is used for errors that have no inline field (the birthday and city checks) and
    // for messages from the task.
    Alerter.create(this)
        .setTitle(getString(R.string.message_notification))
        .setText(msg)
        .setBackgroundColor(R.color.red)
        .show();
  }


  /**
   * position view and show error msg location view & set error msg
   * 定位到View 并在View上显示错误信息
   *
   * @param materialEditText location view
   * @param errorMsg error msg
   */
  void positionViewAndShowErrorMsg(MaterialEditText materialEditText, String errorMsg) {

    // 滚动到顶部
    getScrollviewNested().fullScroll(ScrollView.FOCUS_UP);
    // AppBarLayout 展开
    getLayoutAppbar().setExpanded(true);

    // 定位View
    materialEditText.requestFocus();
    // The scroll goes to the top whatever the field's position; focus and the inline error then
    // mark the failing field.
    materialEditText.setError(errorMsg);

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getSelectAreaEvent(AddressEvent event) {

    // Only POST_ADDRESS_DATA events carrying this screen's tag, the one posted when the city field
    // is tapped, are accepted; events meant for other screens are dropped.
    if (event == null || event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA) {
      return;
    }

    // 订阅类
    if (event.getSubscribe() != SubscribeEvent.BY_USER_INFO_EDIT_SELECT_AREA_ACTIVITY) {
      return;
    }

    Address selected = event.getAddress();
    if (selected == null) {
      return;
    }

    // An address with no city is ignored and is not kept for edit().
    if (selected.getCity() == null) {
      return;
    }

    // A later pick replaces an earlier one; the field shows the text AddressUtils builds from the
    // whole address.
    address = selected;
    etCity.setText(AddressUtils.getAddress(address));
  }

  /**
   * post json edit
   */
  void edit() {

    // get name
    String name = etName.getText().toString().trim();
    // The checks run in the order name, birthday, QQ, ID card, city, address, and the first
    // failure returns, so at most one error shows per tap.
    if (TextUtils.isEmpty(name) || !ValidationUtils.isLegalName(name)) {
      positionViewAndShowErrorMsg(etName, getString(R.string.register_real_user_name_error_hint));
      return;
    }

    // get birthday
    String birthday = etBirthdayDate.getText().toString().trim();
    if (TextUtils.isEmpty(birthday)) {
      showMsg(getString(R.string.user_info_birthday_date_error));
      return;
    }


    // get qq
    String qq = etQq.getText().toString().trim();
    // The QQ number must be at least 5 characters long; "1234" fails and "12345" passes.
    if (TextUtils.isEmpty(qq) || qq.length() < 5) {
      positionViewAndShowErrorMsg(etQq, getString(R.string.user_info_qq_number_error));
      return;
    }

    // 身份证号
    String idCardNo = etIdCardNo.getText().toString().trim();
    if (TextUtils.isEmpty(idCardNo) || !IdCardValidator.isValidatedIdCard(idCardNo)) {
      positionViewAndShowErrorMsg(etIdCardNo,
          getString(R.string.insurance_id_card_no_error));
      return;
    }

    // 城市
    String city = etCity.getText().toString().trim();
    // Non-empty text is enough here, so a city loaded from the stored profile passes even when no
    // new area was picked.
    if (TextUtils.isEmpty(city)) {
      showMsg(getString(R.string.user_info_city_error));
      return;
    }

    // 地址
    String address = etAddress.getText().toString().trim();
    if (TextUtils.isEmpty(address)) {
      positionViewAndShowErrorMsg(etAddress, getString(R.string.user_info_address_error));
      return;
    }

    // The same task instance serves every submit, and each submit overwrites these values before
    // posting.
    userInfoEditTask.setName(name);
    userInfoEditTask.setUserCode(fhtUserInfo.getUserCode());
    userInfoEditTask.setBirthday(birthday);
    userInfoEditTask.setId(fhtUserInfo.getId());
    userInfoEditTask.setQq(qq);
    // sex can be null here if the spinner never reported a selection.
    userInfoEditTask.setSex(sex);
    userInfoEditTask.setIdCardNo(idCardNo);
    userInfoEditTask.setAddressStr(address);
    // this.address is the picked area, not the local address text above; without a pick,
    // setProvince and setCity are not called.
    if(this.address != null) {
      userInfoEditTask.setProvince(AddressUtils.getProvince(this.address));
      userInfoEditTask.setCity(AddressUtils.getCity(this.address));
    }
    // Starts the request; onStart then switches to the loading view.
    userInfoEditTask.execPostJson();

  }

  /**
   * Callbacks for the single request; each one ends the loading state before it shows anything.
   */
  private UserInfoEditTask userInfoEditTask = new UserInfoEditTask() {

    @Override
    public void onStart() {
      showLoading(true);
    }

    @Override
    public void onSuccess(Boolean object) {
      showLoading(false);

      // A false result shows the task's getResDesc text and keeps the screen open for another try.
      if(!object){
        showMsg(getResDesc());
        return;
      }

      // save FhtUserInfo
      FhtLoginHelper.INSTANCE.setFhtUserInfo(fhtUserInfo);

      // Closing returns to the read-only screen, whose onResume reads the profile again.
      finish();
    }

    @Override
    public void onError(String error) {
      showLoading(false);

      showMsg(error);
    }

  };

  /**
   * While loading, the button is both disabled and hidden, so a second submit cannot start until a
   * callback restores it.
   */
  private void showLoading(boolean loading) {
    if (loading) {
      btnEdit.setEnabled(false);
      btnEdit.setVisibility(View.GONE);
      progress.setVisibility(View.VISIBLE);

    } else {
      btnEdit.setEnabled(true);
      btnEdit.setVisibility(View.VISIBLE);
      progress.setVisibility(View.GONE);
    }
  }


  @OnClick({R.id.et_birthday_date, R.id.et_city, R.id.btn_edit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.et_birthday_date:

        // Opens the picker prepared in selectBirthday, limited to dates no later than 17 years
        // ago.
        birthdayDatePickerDialog.show(getFragmentManager(), getString(R.string.user_info_birthday_date));
        break;
      case R.id.et_city:

        // Posted sticky so that CityActivity, which starts after this post, still receives the tag
        // telling it which screen asked for the area.
        EventBus.getDefault().postSticky(new SubscribeEvent(
            SubscribeEvent.BY_USER_INFO_EDIT_SELECT_AREA_ACTIVITY, false, true));

        startActivity(new Intent(this, CityActivity.class));


        break;
      case R.id.btn_edit:

        edit();

        break;
    }
  }


  /**
   * The position becomes the string that showUserInfo parses back, so a stored "1" selects
   * position 1 and is reported again as "1".
   */
  AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

      switch (parent.getId()) {
        case R.id.acs_sex:
          sex = String.valueOf(position) ;
          break;
      }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
  };
}
