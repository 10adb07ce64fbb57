/*
 * Login screen. It sets up the collapsing header and prefills the user name with the saved login
 * phone number. When the login button or the keyboard's done action fires, it sends the trimmed
 * user name and password through one shared FhtLoginTask. The task's callbacks toggle the button
 * and progress bar, and then either show an error on the password field or close the screen. The
 * register and forgot-password buttons open FhtReOrUpdatePwdActivity with sms type "1" or "2".
 * onResume closes the screen once FhtLoginHelper reports a logged-in user.
 */
package com.zendenor.mall.model.fht.account.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.utils.SharedUtils;
import com.zendenor.mall.base.utils.UrlUtils;
import com.zendenor.mall.model.fht.account.mgr.FhtLoginTask;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 登陆
 */

public class FhtLoginActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Last header state seen by onOffsetChanged. It starts null, so the first offset callback
     * always sets the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Trimmed inputs captured by attemptStartLogin on each attempt.
     */
    String mUsername;
    String mPassword;

    @BindView(R.id.et_username)
    MaterialEditText etUsername;
    @BindView(R.id.et_password)
    MaterialEditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.progress)
    ProgressBar mProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fht);
        // Runs after setContentView because it touches the inflated base views and the bound user
        // name field.
        setupToolbar();
    }

    void setupToolbar() {
        // 去除默认Title显示
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getFabTop().setVisibility(View.GONE);
        getTvTitle().setVisibility(View.GONE);
        getTvTitleDesc().setText(R.string.app_name_es);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_login_top_bg);
        getLayoutCopyrightImage().setVisibility(View.VISIBLE);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          FhtLoginActivity.this.finish();
                                                      }
                                                  }

        );
        hasShowSupportDoubleWave(View.VISIBLE);
        getSupportDoubleWave().setAnim(true);

        String mPhone = SharedUtils.getLoginPhoneNum(this);
        // A saved phone number prefills the user name; an empty or missing one leaves the field as
        // laid out.
        if (!TextUtils.isEmpty(mPhone)) {
            etUsername.setText(mPhone);
        }
    }

    /**
     * 监听AppBarLayout的Offset状态
     *
     * @param appBarLayout
     * @param verticalOffset
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded, an absolute offset at or beyond the total scroll range
        // means fully collapsed, and anything between is intermediate. For example, with a range
        // of 300, -300 collapses and -120 is intermediate. The state check sets the title once per
        // transition, not on every scroll frame.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.app_name));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.app_name));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    //#############################################  login   ###############################
    @OnEditorAction(R.id.et_password)
    boolean loginEditorAction(int actionId) {
        // IME_NULL also arrives for an Enter key press. Returning true consumes the action so the
        // keyboard does not run its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            attemptStartLogin();
            return true;
        }
        return false;
    }

    /**
     * Shows the progress bar and hides the login form.
     *
     * @param show
     */
    private void showLoginProgressBar(boolean show) {
        // The button is hidden and disabled while the request runs so it cannot be tapped again.
        // Every task callback calls this with false to restore it.
        if (show) {
            // HIDE LOGIN BUTTON AND SHOW THE PROGRESS
            btnLogin.setEnabled(false);
            btnLogin.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            // SHOW LOGIN BUTTON AND HIDE PROGRESS BAR
            btnLogin.setEnabled(true);
            btnLogin.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    private void attemptStartLogin() {
        // SHOULD SHOW FOCUS ON FIELD ERROR
        View focusView = null;
        boolean cancel = false;

        // Both values are trimmed, so a password with leading or trailing spaces is sent without
        // them.
        mUsername = etUsername.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        // 屏幕上错误的UI反馈
        if (TextUtils.isEmpty(mUsername)) {
            etUsername.setError(getString(R.string.login_msg_user_name_empty));
            focusView = etUsername;
            cancel = true;
        }
        if (TextUtils.isEmpty(mPassword)) {
            etPassword.setError(getString(R.string.login_msg_password_empty));
            if (focusView == null)
                focusView = etPassword;
            cancel = true;
        }
        // focusView is non-null here because cancel is only set together with it.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // NO ERROR
            etUsername.setError(null);
            etPassword.setError(null);
            // The same task instance serves every attempt, so its context and credentials are set
            // again before each post.
            fhtLoginTask.setContext(this);
            fhtLoginTask.setUserName(mUsername);
            fhtLoginTask.setPassWord(mPassword);
            fhtLoginTask.execPostJson();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the screen closes as soon as the helper reports a logged-in
        // user, including when returning from another activity.
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) FhtLoginActivity.this.finish();
    }

    /**
     * 打开注册或找回密码页面
     *
     * @param smsType
     */
    void reOrUpdatePwd(String smsType) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data_key_sms_type", smsType);
        Intent intent = new Intent(this, FhtReOrUpdatePwdActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.btn_register_go, R.id.btn_forget_password, R.id.btn_login, R.id.layout_copyright_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // onClick already runs on the UI thread, where runOnUiThread executes the runnable
                // immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        attemptStartLogin();
                    }
                });
                break;
            case R.id.btn_register_go:
                // Type "1" opens the form in registration mode and "2" in password-set mode, as
                // read by FhtReOrUpdatePwdActivity.getBundleData.
                reOrUpdatePwd("1");
                break;
            case R.id.btn_forget_password:
                reOrUpdatePwd("2");
                break;
            case R.id.layout_copyright_img:
                UrlUtils.openWithWebViewActivity(Uri.parse("http://www.company.example/"), FhtLoginActivity.this);
                break;
        }
    }

    //######################  on task  ######################
    private FhtLoginTask fhtLoginTask = new FhtLoginTask() {
        @Override
        public void onStart() {
            // The task is a field so its callbacks can reach the views and the same instance is
            // reused by attemptStartLogin.
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(FhtUserInfo mData) {
            showLoginProgressBar(false);
            // A non-zero result code shows the task's description on the password field, and a
            // zero code with no user data shows a generic error. Only a zero code with data closes
            // the screen.
            if (fhtLoginTask.getResCode() != 0) {
                etPassword.setError(fhtLoginTask.getResDesc());
            } else if (mData == null) {
                etPassword.setError(FhtLoginActivity.this.getString(R.string.data_error_unknown));
            } else {
                FhtLoginActivity.this.finish();
            }
        }

        @Override
        public void onError(String errorMessage) {
            showLoginProgressBar(false);
            // Failures reported by the task are shown on the password field as well.
            etPassword.setError(errorMessage);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wave animation that setupToolbar started.
        getSupportDoubleWave().setAnim(false);
    }
}
