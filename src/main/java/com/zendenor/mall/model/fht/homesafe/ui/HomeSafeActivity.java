/*
 * Screen that shows the home-safe cards under a toolbar whose back arrow closes it, and routes
 * card taps through onViewClicked. The cv_watch card goes through deviceSwitch, which checks the
 * login and then opens DeviceSwitchActivity with device type 2. The cv_video card picks camera
 * binding or camera home from the stored camera account and hands that choice to
 * AppManagerHelper's login verification. The cv_new card has no action.
 */
package com.zendenor.mall.model.fht.homesafe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.camera.ui.binding.CameraAccountBindingActivity;
import com.zendenor.mall.model.fht.camera.ui.home.CameraHomeActivity;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;

public class HomeSafeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_safe);
        // Called after setContentView, so the layout is in place when the toolbar is configured.
        setupToolbar();
    }

    void setupToolbar() {
        // ViewCompat.setElevation takes pixels, so the app bar casts a small shadow of 4 px.
        ViewCompat.setElevation(getLayoutAppbar(), 4);
        getToolbarCenterTitle().setText(getString(R.string.home_tab_home_safe));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The navigation arrow ends this activity and returns to the previous screen.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设备列表
     */
    void deviceSwitch(int type) {
        // If there is no active login, re-login starts and no device screen opens.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        Bundle bundle = new Bundle();
        // The device type travels under this exact extra key, so the receiving screen must read
        // the same key.
        bundle.putInt("bundle_data_key_device_type", type);
        Intent intent = new Intent(this, DeviceSwitchActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.cv_watch, R.id.cv_video, R.id.cv_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_watch:
                deviceSwitch(2);
                break;
            case R.id.cv_video:
                // A null or unusable camera account sends the user to binding first; otherwise
                // straight to camera home, and both targets still pass through
                // fhtLoginVerification.
                CameraAccount account = FhtLoginHelper.INSTANCE.getCameraAccount();
                if (account == null || !account.isUsable()) {
                    AppManagerHelper.INSTANCE.fhtLoginVerification(this, CameraAccountBindingActivity.class);
                } else {
                    AppManagerHelper.INSTANCE.fhtLoginVerification(this, CameraHomeActivity.class);
                }
                break;
            case R.id.cv_new:
                break;
        }
    }
}
