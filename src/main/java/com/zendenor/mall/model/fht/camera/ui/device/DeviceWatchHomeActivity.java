/*
 * Alarm settings screen with four switches: a master alarm switch plus video, picture and
 * phone-push switches. The master switch drives the other three. Turning it on checks all three;
 * turning it off unchecks them and shows a short toast.
 */
package com.zendenor.mall.model.fht.camera.ui.device;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;

public class DeviceWatchHomeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.swh_switch_alarm)
    SwitchCompat swhSwitchAlarm;
    @BindView(R.id.swh_switch_alarm_video)
    SwitchCompat swhSwitchAlarmVideo;
    @BindView(R.id.swh_switch_alarm_pic)
    SwitchCompat swhSwitchAlarmPic;
    @BindView(R.id.switch_phone_push)
    SwitchCompat switchPhonePush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_watch_home);
        // setupToolbar uses the toolbar and the bound switches, so it must run after
        // setContentView.
        setupToolbar();
    }

    void setupToolbar() {
        // Raises the app bar by 4 pixels so it casts a shadow over the content.
        ViewCompat.setElevation(getLayoutAppbar(), 4);
        getToolbarCenterTitle().setText(getString(R.string.camera_device_item_watch_home));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All four switches share one listener and are told apart by view id.
        swhSwitchAlarm.setOnCheckedChangeListener(this);
        swhSwitchAlarmVideo.setOnCheckedChangeListener(this);
        swhSwitchAlarmPic.setOnCheckedChangeListener(this);
        switchPhonePush.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the master switch is handled. setChecked on the other switches calls back into this
        // method, but their ids match no case, so it does not loop. Changing one of them by hand
        // leaves the master switch unchanged.
        switch (buttonView.getId()) {
            case R.id.swh_switch_alarm:
                if (isChecked) {
                    swhSwitchAlarmPic.setChecked(true);
                    swhSwitchAlarmVideo.setChecked(true);
                    switchPhonePush.setChecked(true);
                } else {
                    swhSwitchAlarmPic.setChecked(false);
                    swhSwitchAlarmVideo.setChecked(false);
                    switchPhonePush.setChecked(false);
                    Toast.makeText(this, getString(R.string.camera_watch_home_switch_msg),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
