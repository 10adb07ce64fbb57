/*
 * The first step of adding a camera. On create it logs in to FunSupport with the stored camera
 * account and offers two choices. tv_add_my opens CameraStepMyActivity and tv_add_router opens
 * CameraDeviceScanActivity, and each choice finishes this screen first. Login results come back
 * through the OnFunLoginListener callbacks, which only log or do nothing. onDestroy removes the
 * listener.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunLoginListener;

/***
 * 摄像头绑定-添加摄像头
 */
public class CameraStepActivity extends BaseActivity implements OnFunLoginListener {


    /**
     * The toolbar's back arrow only finishes this screen.
     */
    private View.OnClickListener reBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_step);
        // No view fields are declared here, so binding only wires the two click targets to
        // onViewClicked.
        ButterKnife.bind(this);
        setupToolbar();
        autoLogin();
    }

    private void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(reBackListener);
        getToolbarCenterTitle().setText(getString(R.string.camera_add));
    }


    void autoLogin() {
        // The listener is registered before the account check, so onDestroy's removal matches a
        // registration even when no account exists.
        FunSupport.getInstance().registerOnFunLoginListener(this);
        CameraAccount cameraAccount = FhtLoginHelper.INSTANCE.getCameraAccount();
        // With no stored account, no login is tried and no message is shown.
        if (cameraAccount == null) {
            return;
        }
        //自动登录
        if (!FunSupport.getInstance().login(cameraAccount.getVideoUserName()
                , cameraAccount.getVideoPwd())) {
            Toast.makeText(this, getString(R.string.guide_message_error_call), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunLoginListener(this);
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess() {
        //登陆成功
        LogUtils.e("onLoginSuccess");
    }

    @Override
    public void onLoginFailed(Integer integer) {

    }

    @Override
    public void onLogout() {
        //退出
        LogUtils.e("onLogout");
    }


    @OnClick({R.id.tv_add_my, R.id.tv_add_router})
    public void onViewClicked(View view) {
        // Each choice finishes this screen before starting the next one, so back from the next
        // screen does not return here.
        switch (view.getId()) {
            case R.id.tv_add_my:
                //我的摄像头
                finish();
                startActivity(new Intent(this, CameraStepMyActivity.class));
                break;
            case R.id.tv_add_router:
                //添加摄像头
                finish();
                startActivity(new Intent(this, CameraDeviceScanActivity.class));
                break;
        }
    }
}
