/*
 * Shows the car-safety screen with a toolbar and two clickable cards, each of which opens the
 * device-switch screen for its own device type. The cards' clicks reach onViewClicked through the
 * generated CarSafeActivity_ViewBinding. deviceSwitch checks the login state first and asks the
 * user to log in again instead of navigating when no user is logged in.
 */
package com.zendenor.mall.model.bdonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;

/**
 * 汽车安全
 */
public class CarSafeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_safe);
        setupToolbar();
    }

    /**
     * 设置 Toolbar
     */
    void setupToolbar(){
        ViewCompat.setElevation(getLayoutAppbar(),4.0f);
        getToolbarCenterTitle().setText(this.getString(R.string.home_btn_bd_online));

        // 设置 toolbar 的返回键
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarSafeActivity.this.finish();// 关闭当前 Activity
            }
        });
    }

    /**
     * 跳转到设备切换界面
     * @param type 设备类型
     */
    void deviceSwitch(int type){
        // 如果用户未登陆，则提示重新登陆
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
            AppManagerHelper.INSTANCE.reLoginFht();
            // Returning here means no bundle or Intent is built, so the device screen is never
            // opened while logged out.
            return;
        }

        Bundle bundle = new Bundle();// 数据容器
        bundle.putInt("bundle_data_key_device_type",type);
        // 设备按钮
        Intent intent = new Intent(this, DeviceSwitchActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.cv_bd, R.id.cv_car_mirror})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_bd:// 汽车安全 - 道安
                // cv_bd sends device type 1 and cv_car_mirror sends type 3 under the
                // "bundle_data_key_device_type" extra; any other view id falls through with no
                // action.
                deviceSwitch(1);
                break;
            case R.id.cv_car_mirror:
                deviceSwitch(3);
                break;
        }
    }
}
