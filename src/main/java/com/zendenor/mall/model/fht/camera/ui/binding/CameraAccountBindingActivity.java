/*
 * Screen that registers a new camera-service account by phone and SMS code, then binds that
 * account to the logged-in mall user. The SMS button validates the name and phone and asks
 * FunSupport to send a code. The binding button validates all five inputs and calls
 * registerByPhone. Results come back through the OnFunRegisterListener callbacks: a successful
 * registration starts CameraAccountBindTask with the user name and password kept in fields, and
 * that task's success stores a CameraAccount on FhtLoginHelper and opens CameraStepActivity. The
 * listener is registered in setupToolbar and removed in onDestroy.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.SharedUtils;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.camera.mgr.CameraAccountBindTask;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.zendenor.mall.model.sms.mgr.SmsCountDownButtonUtils;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunRegisterListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class CameraAccountBindingActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, OnFunRegisterListener {
  @BindView(R.id.et_name)
  MaterialEditText etName;
  @BindView(R.id.et_phone)
  MaterialEditText etPhone;
  @BindView(R.id.et_sms_code)
  MaterialEditText etSmsCode;
  @BindView(R.id.et_pwd)
  MaterialEditText etPwd;
  @BindView(R.id.et_pwd_again)
  MaterialEditText etPwdAgain;
  @BindView(R.id.progress)
  AVLoadingIndicatorView progress;
  @BindView(R.id.btn_get_sms_code)
  Button btnGetSmsCode;
  @BindView(R.id.btn_binding)
  Button btnBinding;

  /**
   * phone, pwd and userName hold the values read on the last click, even when that click failed
   * validation. The callbacks read them later.
   */
  String phone;
  String pwd;
  String userName;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera_account_binding);

    setupToolbar();
    getBundleData();
  }

  void setupToolbar() {
    getToolbar().setTitle(null);
    getLayoutCollapsingToolbar().setTitleEnabled(false);
    getLayoutAppbar().setExpanded(true);
    getTvTitle().setText(R.string.camera_account_binding);
    getLayoutAppbar().addOnOffsetChangedListener(this);
    getTvTitleDesc().setText(R.string.register_please_input);
    getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // Pairs with removeOnFunRegisterListener in onDestroy. Registration callbacks reach this
    // activity only while it is registered.
    FunSupport.getInstance().registerOnFunRegisterListener(this);
  }

  /**
   * Last state seen by onOffsetChanged. It starts as null, so the first offset always sets the
   * centered title.
   */
  BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

  /**
   * The offset is 0 when the app bar is fully expanded and negative while it collapses. For
   * example, with a scroll range of 300, offset 0 clears the centered title, while -120 and -300
   * both show it. Text changes only on a state change, not on every scroll frame.
   */
  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    if (verticalOffset == 0) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
        getToolbarCenterTitle().setText("");
      }
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
        getToolbarCenterTitle().setText(getString(R.string.camera_account_binding));
      }
    } else {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
        getToolbarCenterTitle().setText(getString(R.string.camera_account_binding));
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
      }
    }
  }

  /**
   * Prefills the phone field with the number saved at login, if one exists. The user can still
   * edit it.
   */
  void getBundleData() {
    String phoneNum = SharedUtils.getLoginPhoneNum(this);
    if (!TextUtils.isEmpty(phoneNum)) {
      etPhone.setText(phoneNum);
    }
  }

  /**
   * Scrolls to the top and expands the app bar so the field is on screen before it takes focus and
   * shows the error.
   */
  void positionViewAndShowErrorMsg(MaterialEditText editText, String msg) {
    getScrollviewNested().fullScroll(View.FOCUS_UP);
    getLayoutAppbar().setExpanded(true);
    editText.requestFocus();
    editText.setError(msg);
  }

  /**
   * bgColor is a color resource id; every caller passes an R.color value.
   */
  void showMsg(String msg, int bgColor) {
    Alerter.create(CameraAccountBindingActivity.this)
        .setTitle(getString(R.string.message_notification))
        .setText(msg)
        .setBackgroundColor(bgColor)
        .show();
  }

                             //0、获取手机验证码
  void getSmsCode() {
    etSmsCode.setError(null);
    etSmsCode.setError(null);
    // Both values are read before validation, so phone changes even when the name check fails.
    // onRequestSendCodeSuccess appends this field to its message.
    phone = etPhone.getText().toString().trim();
    userName = etName.getText().toString().trim();

    if (!ValidationUtils.validateUserName(userName)) {
      positionViewAndShowErrorMsg(etName, getString(R.string.camera_user_name_error));
      return;
    } else if (!ValidationUtils.validateMobile(phone)) {
      positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
      return;
    }
    // The button countdown starts once validation passes, before requestPhoneMsg returns.
    new SmsCountDownButtonUtils(this, btnGetSmsCode,
        getString(R.string.phone_btn_re_get_phone_code), getString(R.string.phone_btn_re_get_phone_code))
        .start();
    // A false return is shown as an error on the SMS-code field. Otherwise the outcome arrives
    // through onRequestSendCodeSuccess or onRequestSendCodeFailed.
    boolean result = FunSupport.getInstance().requestPhoneMsg(userName, phone);
    if (!result) {
      positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_error_get_phone_code));
    }
  }

                             //1、注册信息
  void submitRegisterInfo() {
    // Fields are checked top to bottom, and the first failure returns, so only one error shows at
    // a time.
    userName = etName.getText().toString().trim();
    if (!ValidationUtils.validateUserName(userName)) {
      positionViewAndShowErrorMsg(etName, getString(R.string.camera_user_name_error));
      return;
    }
    phone = etPhone.getText().toString().trim();
    if (!ValidationUtils.validateMobile(phone)) {
      positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
      return;
    }
    String smsCode = etSmsCode.getText().toString().trim();
    if (TextUtils.isEmpty(smsCode)) {
      positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_msg_input_phone_code));
      return;
    }
    pwd = etPwd.getText().toString().trim();
    if (!ValidationUtils.validatePwd(pwd)) {
      positionViewAndShowErrorMsg(etPwd, getString(R.string.camera_pwd_error));
      return;
    }
    String pwdAgain = etPwdAgain.getText().toString().trim();
    // Both values are trimmed, so surrounding spaces cause no mismatch, and they are also dropped
    // from the password that gets registered.
    if (!pwd.equals(pwdAgain)) {
      positionViewAndShowErrorMsg(etPwdAgain, getString(R.string.password_error_input_again));
      return;
    }
    // The registration result arrives through onRegisterNewUserSuccess or onRegisterNewUserFailed,
    // not through this return value.
    boolean result = FunSupport.getInstance().registerByPhone(userName, pwd, smsCode, phone);
    if (!result) {//请求注册接口调用失败
      showMsg(getString(R.string.guide_message_error_call), R.color.red);
    }
  }

  /**
   * Hides and disables the binding button while the spinner shows, so no second submit can start
   * during the bind task.
   */
  private void showLoading(boolean show) {
    if (show) {
      btnBinding.setEnabled(false);
      btnBinding.setVisibility(View.GONE);
      progress.setVisibility(View.VISIBLE);
    } else {
      btnBinding.setEnabled(true);
      btnBinding.setVisibility(View.VISIBLE);
      progress.setVisibility(View.GONE);
    }
  }

  /**
   * Second step after camera registration: it posts the video credentials as JSON. Its success
   * handler reads userName and pwd again, so those fields must still hold the registered values.
   */
  private CameraAccountBindTask cameraAccountBindTask = new CameraAccountBindTask() {
    @Override public void onSuccess(Boolean data) {
      showLoading(false);
      Toast.makeText(CameraAccountBindingActivity.this, getResDesc(), Toast.LENGTH_LONG).show();
      CameraAccount cameraAccount = new CameraAccount();
      cameraAccount.setVideoUserName(userName);
      cameraAccount.setVideoPwd(pwd);
      cameraAccount.setUsable(true);
      cameraAccount.setUserName(FhtLoginHelper.INSTANCE.getUserName());
      // Records the local time in the given pattern. The stored account marks the video login as
      // usable for the current mall user.
      cameraAccount.setCreateTime(DateUtils.formatDateTime(DateUtils.getNow(), "yyyy-MM-dd HH:mm:ss"));
      FhtLoginHelper.INSTANCE.setCameraAccount(cameraAccount);
      // finish removes this form, so going back from CameraStepActivity does not return here.
      startActivity(new Intent(CameraAccountBindingActivity.this, CameraStepActivity.class));
      finish();
    }

    @Override public void onError(String error) {
      showLoading(false);
      Alerter.create(CameraAccountBindingActivity.this).setBackgroundColor(R.color.red)
          .setTitle(getString(R.string.message_notification))
          .setText(error).show();
    }
  };

  /**
   * Appends the phone read on the last SMS click to the success text.
   */
  @Override public void onRequestSendCodeSuccess() {
    showMsg(getString(R.string.phone_msg_get_phone_code_success) + phone, R.color.primary);
  }

  @Override public void onRequestSendCodeFailed(Integer errorId) {
    showMsg(FunError.getErrorStr(errorId), R.color.red);
  }

  /**
   * The camera service accepted the account. The same name and password are now bound to the mall
   * user, and the spinner stays until the task's onSuccess or onError.
   */
  @Override public void onRegisterNewUserSuccess() {
    showLoading(true);
    cameraAccountBindTask.setVideoPwd(pwd);
    cameraAccountBindTask.setVideoUserName(userName);
    cameraAccountBindTask.execPostJson();
  }

  @Override public void onRegisterNewUserFailed(Integer errorId) {
    showLoading(false);
    showMsg(FunError.getErrorStr(errorId), R.color.red);
  }

  @Override public void onUserNameFine() {

  }

  /**
   * A rejected user name ends the attempt with the service's error text and restores the button.
   */
  @Override public void onUserNameUnfine(Integer errorId) {
    showLoading(false);
    showMsg(FunError.getErrorStr(errorId), R.color.red);
  }

  @OnClick({R.id.btn_get_sms_code, R.id.btn_binding})
  public void onViewClicked(View view) {
    // Both buttons share this handler; the view id picks the action.
    switch (view.getId()) {
      case R.id.btn_get_sms_code:
        getSmsCode();
        break;
      case R.id.btn_binding:
        submitRegisterInfo();
        break;
    }
  }

  /**
   * Undoes the registration made in setupToolbar before the activity is torn down.
   */
  @Override protected void onDestroy() {
    FunSupport.getInstance().removeOnFunRegisterListener(this);
    super.onDestroy();
  }
}
