/*
 * Shows the current device's nickname, password and SIM card, lets the user open an edit screen
 * for each one, and unbinds the device after a confirmation dialog. The values are reloaded from
 * DeviceHelper.INSTANCE on every onResume. Edits come back as a DeviceModifyEvent and are applied
 * only when they carry the same subscriber code that modify() posted as a sticky SubscribeEvent. A
 * successful unbind closes this screen and posts a CLOSE_BD_ONLINE LoginEvent, and a personal-user
 * account switch also closes it.
 */
package com.zendenor.mall.model.bdonline.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.fht.device.mgr.DeviceModifyEvent;
import com.zendenor.mall.model.fht.device.mgr.DeviceUnBindTask;
import com.zendenor.mall.model.fht.device.ui.DeviceModifyActivity;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_device_nick)
    TextView tvDeviceNick;

    @BindView(R.id.layout_device_nick)
    RelativeLayout layoutDeviceNick;

    @BindView(R.id.tv_device_sim)
    TextView tvDeviceSim;

    @BindView(R.id.layout_device_sim)
    RelativeLayout layoutDeviceSim;

    @BindView(R.id.tv_device_pwd)
    TextView tvDevicePwd;

    @BindView(R.id.swh_alarm_navigation)
    SwitchCompat swhAlarmNavigation;

    @BindView(R.id.swh_alarm_snack)
    SwitchCompat swhAlarmSnack;

    /**
     * Set by initData and read by modify(). It stays null when no device is current, and modify()
     * then does nothing.
     */
    private Device device;

    /**
     * Copied from the device in initData and later sent with the unbind request. If no device has
     * been loaded it keeps its default of 0.
     */
    private int deviceType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is loaded here rather than in onCreate so that the labels are refreshed every
        // time this screen comes back to the front, for example after the edit screen closes.
        initData();
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.setting_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swhAlarmNavigation.setOnCheckedChangeListener(this);
        swhAlarmSnack.setOnCheckedChangeListener(this);
    }

    void initData() {
        device = DeviceHelper.INSTANCE.getDevice();
        // With no current device the text views keep whatever they last showed, and deviceType
        // keeps its previous value.
        if (null == device){
            return;
        }
        String nicName = device.getDeviceParam();
        deviceType = device.getTypeId();
        // A null or empty parameter falls back to a name based on the type. For example, typeId 3
        // with an empty parameter shows "智能后视镜".
        tvDeviceNick.setText(TextUtils.isEmpty(nicName) ? getDeviceName(deviceType) : nicName);
        tvDevicePwd.setText(device.getPassword());
        tvDeviceSim.setText(device.getsIMCard());
    }

    /**
     * Types 1 to 4 map to fixed labels. Any other value, including 0 or a negative number, falls
     * back to R.string.my_device.
     */
    String getDeviceName(int type){
        String name = "";
        switch (type) {
            case 1:
                name = "烽火台设备";
                break;
            case 2:
                name = "爱心守护";
                break;
            case 3:
                name = "智能后视镜";
                break;
            case 4:
                name = "视频监控";
                break;
            default:
                name = getString(R.string.my_device);
                break;
        }
        return name;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.swh_alarm_navigation:
                break;
            case R.id.swh_alarm_snack:
                break;
        }
    }

    @OnClick({R.id.layout_device_nick, R.id.layout_device_sim, R.id.layout_device_unbind, R.id.layout_device_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_device_nick:
                // These action strings are compared literally in modify() for the admin check, so
                // they must match the constants there exactly.
                modify("UPDATEDEVICENAME");
                break;
            case R.id.layout_device_sim:
                modify("UPDATEDEVICESIMCARD");
                break;
            case R.id.layout_device_unbind:
                unBindDevice();
                break;
            case R.id.layout_device_pwd:
                modify("RESETPWD");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchAccountPersonalUser(LoginEvent event) {
        if (event == null) {
            return;
        }
        // Only the personal-user switch action closes this screen. Every other LoginEvent action
        // is ignored here.
        if (event.getAction() == LoginEvent.Action.SWITCH_ACCOUNT_PERSONAL_USER) {
            finish();
        }
    }

    private void unBindDevice() {
        AlertDialogBuilder dialog = AlertDialogWrapper.createAlertDialogBuilder();
        dialog.setMessage(getString(R.string.device_binding_btn_unbind));
        dialog.setPositiveText(getString(R.string.ok));
        dialog.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The terminal id is read from DeviceHelper at the moment OK is pressed, not from
                // the cached device field. The type comes from the deviceType value set by the
                // last initData.
                deviceUnBindTask.setTerminalId(String.valueOf(DeviceHelper.INSTANCE.getTerminalID()));
                deviceUnBindTask.setTypeId(deviceType);
                // The same task instance is reused for every unbind, so its fields are overwritten
                // right before each request.
                deviceUnBindTask.execPostJson();
            }
        });

        dialog.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    void showMsg(String msg){
        // The red background is used only for the permission error raised in modify().
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(msg).setBackgroundColor(R.color.red).show();
    }

    void modify(String action) {
        if (null == device){
            return;
        }
        // Only the device admin may change the password or SIM card
        boolean isSimPwd = "RESETPWD".equals(action) || "UPDATEDEVICESIMCARD".equals(action);
        // A nickname change passes for every user. For example, a non-admin sending "RESETPWD"
        // gets isPermission = true and sees only the error message.
        boolean isPermission = isSimPwd && !device.isAdminFlag();
        if (isPermission){
            showMsg(getString(R.string.device_modify_authority_error));
            return;
        }

        // EventBus keeps a sticky event and delivers it to subscribers that register after this
        // call. The BY_DEVICE_MODIFY_BD_ACTIVITY code is also the filter that onModifyEvent
        // applies to incoming results.
        EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_DEVICE_MODIFY_BD_ACTIVITY, false, false));
        // The tag is stored on the cached device before it is parcelled, so the requested action
        // travels with the device data.
        device.setModifyTag(action);
        Bundle bundle = new Bundle();
        // The receiving side must read the parcel with this exact key string.
        bundle.putParcelable("bundle_data_key_device_info", device);
        Intent intent = new Intent(this, DeviceModifyActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Created once per activity, and its callbacks refer back to this activity for alerts and for
     * finish().
     */
    private DeviceUnBindTask deviceUnBindTask = new DeviceUnBindTask() {

        @Override
        public void onSuccess(Boolean drawBack) {
            Alerter.create(SettingActivity.this).setTitle(getString(R.string.message_notification)).setText(
                    drawBack ? getString(R.string.device_binding_unbind_successfully) : getString(R.string.device_binding_unbind_error)).show();

            if (drawBack) {
                finish();
                // Runs after finish() so that every LoginEvent subscriber is also told to close
                // once the device is unbound.
                EventBus.getDefault().post(new LoginEvent(LoginEvent.Action.CLOSE_BD_ONLINE));
            }
        }

        @Override
        public void onError(String error) {
            // The error string passed to onError is not shown. The user always sees the same
            // generic failure text.
            Alerter.create(SettingActivity.this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.device_binding_unbind_error)).show();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyEvent(DeviceModifyEvent event) {
        if (event == null) {
            return;
        }
        // Modifications carrying a different subscriber code belong to other screens and leave
        // this screen unchanged.
        if (event.getAction() == DeviceModifyEvent.Action.MODIFY
                && event.getSubscribe() == SubscribeEvent.BY_DEVICE_MODIFY_BD_ACTIVITY) {
            Device modifyDevice = event.getDevice();
            if (null == modifyDevice) {
                return;
            }
            // Only the labels are updated here, and the cached device field is not replaced. The
            // next onResume reloads everything from DeviceHelper.
            String nicName = modifyDevice.getDeviceParam();
            int type = modifyDevice.getTypeId();
            tvDeviceNick.setText(TextUtils.isEmpty(nicName) ? getDeviceName(type) : nicName);
            tvDevicePwd.setText(modifyDevice.getPassword());
            tvDeviceSim.setText(modifyDevice.getsIMCard());
        }
    }
}
