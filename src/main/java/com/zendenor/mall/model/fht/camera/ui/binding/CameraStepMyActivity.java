/*
 * Screen for adding a camera. It shows a back-arrow toolbar and, on creation, logs in to the
 * camera SDK with the stored camera account, then hears the outcome through its OnFunLoginListener
 * callbacks. The listener is registered in autoLogin and removed in onDestroy, so callbacks stop
 * once the screen is gone. The step button replaces this screen with CameraRouterBindingActivity,
 * while the dialog button opens the instructions screen on top of it.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunLoginListener;

public class CameraStepMyActivity extends BaseActivity implements OnFunLoginListener {

    private View.OnClickListener reBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_step_my);

        setupToolbar();

        autoLogin();
    }

    private void setupToolbar(){
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(this.reBackListener);
        getToolbarCenterTitle().setText(getString(R.string.camera_add));
    }

    void autoLogin(){
        // Registration comes before the account check, so the listener is in place even when no
        // login is attempted. onDestroy removes it in either case.
        FunSupport.getInstance().registerOnFunLoginListener(this);

        CameraAccount cameraAccount = FhtLoginHelper.INSTANCE.getCameraAccount();

        if (null == cameraAccount){
            return;
        }

        // A false return shows the generic error toast at once. onLoginFailed shows its own toast
        // with the SDK's error text.
        final boolean isOnline = FunSupport.getInstance().login(cameraAccount.getVideoUserName(),cameraAccount.getVideoPwd());

        if (!isOnline){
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
        LogUtils.e("onLoginSuccess");
    }

    @Override
    public void onLoginFailed(Integer integer) {

        LogUtils.e("onLoginSuccess");

        Toast.makeText(this, FunError.getErrorStr(integer), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLogout() {
        LogUtils.e("onLogout");
    }

    @OnClick({ R.id.btn_step, R.id.btn_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_step:
                // finish runs before the router screen starts, so this screen leaves the back
                // stack and pressing back there does not return here.
                finish();
                startActivity(new Intent(this, CameraRouterBindingActivity.class));
                break;
            case R.id.btn_dialog:
                startActivity(new Intent(this, CameraStepInstructionsActivity.class));
                break;
            default:
                break;
        }
    }

}
