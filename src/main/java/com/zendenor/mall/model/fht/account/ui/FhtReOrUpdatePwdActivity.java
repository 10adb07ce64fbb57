/*
 * Form shared by registration and password setting. The sms type in the launching Intent picks
 * which fields and texts are shown, and a missing extra or type "0" closes the screen with a
 * toast. The get-code button validates the phone number and posts it with the sms type through
 * GetSmsCodeTask, whose start callback begins a countdown on that button. The submit button
 * validates name (registration only), phone, code and password in order, stopping at the first
 * failure with that field brought into view. It then posts everything through
 * FhtReOrUpdatePwdTask, whose callbacks toggle the loading indicator and either toast and close or
 * show a red alert.
 */
package com.zendenor.mall.model.fht.account.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.SharedUtils;
import com.zendenor.mall.base.utils.ValidationUtils;
import com.zendenor.mall.model.fht.account.mgr.FhtReOrUpdatePwdTask;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.sms.mgr.GetSmsCodeTask;
import com.zendenor.mall.model.sms.mgr.SmsCountDownButtonUtils;
import com.zendenor.mall.model.sms.vo.SMSInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 注册
 */
public class FhtReOrUpdatePwdActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {
  /**
   * Centre title shown while the header is collapsed or mid-scroll; it stays empty until
   * getBundleData picks it for the mode.
   */
  String toolbarTitle = "";
  BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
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
  @BindView(R.id.btn_register)
  Button btnRegister;
  @BindView(R.id.btn_get_sms_code)
  Button btnGetSmsCode;
  /**
   * Phone number from the last code request, used in the success alert; submitRegisterInfo reads
   * its own local copy instead.
   */
  String phoneStr;
  /**
   * Code carried by the last accepted code reply.
   */
  String smsCode;
  /**
   * Mode read from the Intent: "1" is registration, and any other value except "0" is password
   * setting.
   */
  String smsType;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reorupdatepwd);
    setupToolbar();
    // Needs the views bound by setContentView, since it changes field visibility and button text.
    getBundleData();
  }

  /**
   * 处理Toolbar
   */
  void setupToolbar() {
    // 去除默认Title显示
    getToolbar().setTitle(null);
    getLayoutCollapsingToolbar().setTitleEnabled(false);

    getLayoutAppbar().setExpanded(true);
    getLayoutAppbar().addOnOffsetChangedListener(this);

    getTvTitleDesc().setText(R.string.register_please_input);
    getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                  FhtReOrUpdatePwdActivity.this.finish();
                                                }
                                              }

    );
  }

  /**
   * 监听AppBarLayout的Offset状态
   *
   * @param appBarLayout
   * @param verticalOffset
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Same three-state logic as the login screen, but the title shown is toolbarTitle. The state
    // guard keeps setText to one call per transition.
    if (verticalOffset == 0) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
        getToolbarCenterTitle().setText("");
      }
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
        getToolbarCenterTitle().setText(toolbarTitle);
      }
    } else {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
        getToolbarCenterTitle().setText(toolbarTitle);
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
      }
    }
  }

  /**
   * 处理TitleText
   */
  void getBundleData() {
    Bundle extras = getIntent().getExtras();
    // Both a missing key and type "0" finish the activity. finish only schedules the close, so
    // onCreate still returns normally.
    if (extras != null && extras.containsKey("bundle_data_key_sms_type")) {
      smsType = extras.getString("bundle_data_key_sms_type");
      if ("0".equals(smsType)) {
        Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
        this.finish();
      } else if ("1".equals(smsType)) {
        // Registration mode shows the name field, which submitRegisterInfo validates only in this
        // mode.
        etName.setVisibility(View.VISIBLE);
        toolbarTitle = getString(R.string.register_user);
        btnRegister.setText(getString(R.string.register));
        getTvTitle().setText(toolbarTitle);
      } else {
        // Any other type, such as "2" from the login screen, means password setting: the saved
        // login phone number is prefilled and the name field is hidden.
        String mPhone = SharedUtils.getLoginPhoneNum(this);
        if (!TextUtils.isEmpty(mPhone)) {
          etPhone.setText(mPhone);
        }
        etName.setVisibility(View.GONE);
        toolbarTitle = getString(R.string.password_set_title);
        btnRegister.setText(getString(R.string.complete));
        getTvTitle().setText(toolbarTitle);
      }
    } else {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      this.finish();
    }
  }

  /**
   * 滚动到顶部并在输入框上显示错误信息
   *
   * @param mEditText
   * @param resId
   */
  void positionViewAndShowErrorMsg(MaterialEditText mEditText, String resId) {
    // Scrolls the nested view to the top and expands the header before focusing, so the field with
    // the error is on screen. The second argument is an already-resolved message string.
    getScrollviewNested().fullScroll(ScrollView.FOCUS_UP);
    getLayoutAppbar().setExpanded(true);
    mEditText.requestFocus();
    mEditText.setError(resId);
  }

  /**
   * right button to get Verification code
   */
  void getSmsCode() {
    etSmsCode.setError(null);
    etSmsCode.setError(null);
    // Stored in the field so the success alert can name the number the code was sent to.
    phoneStr = etPhone.getText().toString().trim();
    // An invalid number stops here without a request, so the countdown never starts.
    if (!ValidationUtils.validateMobile(phoneStr)) {
      positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
      return;
    }
    // The task instance is shared across taps, so type and number are set again before each post.
    getSmsCodeTask.setSmsType(smsType);
    getSmsCodeTask.setMobilePhone(phoneStr);
    getSmsCodeTask.execPostJson();
  }

  /**
   * 校验并提交注册或设置密码信息
   */
  void submitRegisterInfo() {
    String nameStr = etName.getText().toString().trim();
    // 1.1 对姓名判断
    if ("1".equals(smsType) && (TextUtils.isEmpty(nameStr) || !ValidationUtils.isLegalName(nameStr))) {
      positionViewAndShowErrorMsg(etName, getString(R.string.register_real_user_name_error_hint));
      return;
    }
    // 1.2 对手机号码判断
    String phoneStr = etPhone.getText().toString().trim();
    if (!ValidationUtils.validateMobile(phoneStr)) {
      positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
      return;
    }
    // 2 验证码判断
    String codeStr = etSmsCode.getText().toString().trim();
    if (TextUtils.isEmpty(codeStr)) {
      positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_msg_input_phone_code));
      return;
    }
    // 3 判断密码长度及两次输入的密码是否一致
    String pwdStr = etPwd.getText().toString().trim();
    // Length is counted after trimming: a 5-character password fails, 6 to 20 characters pass, and
    // 21 fails.
    if (TextUtils.isEmpty(pwdStr) || pwdStr.length() < 6 || pwdStr.length() > 20) {
      positionViewAndShowErrorMsg(etPwd, getString(R.string.password_error_input_new_password));
      return;
    }
    String pwdAgainStr = etPwdAgain.getText().toString().trim();
    // The confirmation is compared after trimming both, so the two match even if they differ only
    // in surrounding spaces.
    if (!pwdStr.equals(pwdAgainStr)) {
      positionViewAndShowErrorMsg(etPwdAgain, getString(R.string.password_error_input_again));
      return;
    }
    // Every value comes from this call's validated locals, not from the phoneStr field.
    registerTask.setContext(this);
    registerTask.setName(nameStr);
    registerTask.setCode(codeStr);
    registerTask.setMobilePhone(phoneStr);
    registerTask.setPassword(pwdStr);
    registerTask.setSmsType(smsType);
    registerTask.execPostJson();
  }

  //#########################   on task  ################################################
  private FhtReOrUpdatePwdTask registerTask = new FhtReOrUpdatePwdTask() {
    @Override
    public void onStart() {
      showLoading(true);
    }

    @Override
    public void onSuccess(FhtUserInfo data) {
      showLoading(false);
      // Success needs both a zero result code and user data. Otherwise the red alert shows the
      // task's result description, even when the code was zero.
      if (getResCode() == 0 && null != data) {
        // The toast wording follows the mode: registration success for "1", password-set success
        // for anything else.
        String toastStr = "1".equals(smsType) ? FhtReOrUpdatePwdActivity.this.getString(R.string.register_success) : FhtReOrUpdatePwdActivity.this.getString(R.string.password_set_success);
        Toast.makeText(FhtReOrUpdatePwdActivity.this, toastStr, Toast.LENGTH_LONG).show();
        FhtReOrUpdatePwdActivity.this.finish();
      } else {
        Alerter.create(FhtReOrUpdatePwdActivity.this).setBackgroundColor(R.color.red).setTitle(FhtReOrUpdatePwdActivity.this.getString(R.string.message_notification)).setText(getResDesc()).show();
      }
    }

    @Override
    public void onError(String errorMessage) {
      showLoading(false);
      // Task failures use the same red alert, showing the message the task reports.
      Alerter.create(FhtReOrUpdatePwdActivity.this).setBackgroundColor(R.color.red).setTitle(FhtReOrUpdatePwdActivity.this.getString(R.string.message_notification)).setText(errorMessage).show();
    }
  };

  private GetSmsCodeTask getSmsCodeTask = new GetSmsCodeTask() {
    @Override
    public void onStart() {
      // The countdown starts as soon as the request begins, before any reply arrives; both label
      // arguments are the same re-get text.
      new SmsCountDownButtonUtils(FhtReOrUpdatePwdActivity.this, btnGetSmsCode, FhtReOrUpdatePwdActivity.this.getString(R.string.phone_btn_re_get_phone_code), FhtReOrUpdatePwdActivity.this.getString(R.string.phone_btn_re_get_phone_code)).start();
    }

    @Override
    public void onSuccess(SMSInfo data) {
      // A reply whose code is anything other than "0" counts as sent and is kept in smsCode. A
      // null reply or "0" puts an error on the code field.
      if (null != data && !"0".equals(data.getCode())) {
        smsCode = data.getCode();
        Alerter.create(FhtReOrUpdatePwdActivity.this)
          .setTitle(FhtReOrUpdatePwdActivity.this.getString(R.string.message_notification))
          .setText(FhtReOrUpdatePwdActivity.this.getString(R.string.phone_msg_get_phone_code_success) + phoneStr).show();
      } else {
        positionViewAndShowErrorMsg(etSmsCode, FhtReOrUpdatePwdActivity.this.getString(R.string.phone_error_get_phone_code));
      }
    }

    @Override
    public void onError(String errorMessage) {
      // Request failures show the same code-field error as a rejected reply.
      positionViewAndShowErrorMsg(etSmsCode, FhtReOrUpdatePwdActivity.this.getString(R.string.phone_error_get_phone_code));
    }
  };

  /**
   * Shows the progress bar and hides the layout form.
   *
   * @param show
   */
  private void showLoading(boolean show) {
    // Hiding and disabling the submit button while a request runs blocks a second submit until a
    // callback restores it.
    if (show) {
      btnRegister.setEnabled(false);
      btnRegister.setVisibility(View.GONE);
      progress.setVisibility(View.VISIBLE);
    } else {
      btnRegister.setEnabled(true);
      btnRegister.setVisibility(View.VISIBLE);
      progress.setVisibility(View.GONE);
    }
  }

  @OnClick({R.id.btn_get_sms_code, R.id.btn_register})
  public void onViewClicked(View view) {
    // Routes the two bound buttons: get-code runs getSmsCode and the register button runs
    // submitRegisterInfo.
    switch (view.getId()) {
      case R.id.btn_get_sms_code:
        getSmsCode();
        break;
      case R.id.btn_register:
        submitRegisterInfo();
        break;
    }
  }
}
