/*
 * Lets the user change one property of a bound device (password, nickname or SIM number), chosen
 * by the device's modify tag from the intent extras. getBundleData checks the login and the Device
 * parcel, then fills the header and shows only the input that matches the tag. The edit button
 * runs verificationSubmit, which writes the trimmed input into the Device and sends it through
 * deviceUpdateTask. On success the updated Device is stored in DeviceHelper, a MODIFY event is
 * posted if a SubscribeEvent was received, and the screen closes.
 */
package com.zendenor.mall.model.fht.device.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.device.mgr.DeviceModifyEvent;
import com.zendenor.mall.model.fht.device.mgr.DeviceUpdateTask;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备信息修改页面
 * <p>
 * 重置密码/修改昵称/修改SIM卡号使用这个布局文件
 */

public class DeviceModifyActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_modify_desc)
    TextView tvModifyDesc;
    @BindView(R.id.et_device_name)
    MaterialEditText etDeviceName;
    @BindView(R.id.et_device_sim)
    MaterialEditText etDeviceSim;
    @BindView(R.id.et_device_pwd)
    MaterialEditText etDevicePwd;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layout_submit_and_cancel)
    LinearLayout layoutSubmitAndCancel;
    /**
     * Last SubscribeEvent delivered to onEvent; it stays null if none arrived, and in that case a
     * successful update posts no DeviceModifyEvent.
     */
    SubscribeEvent subscribeEvent;
    /**
     * Device read from the intent in getBundleData; verificationSubmit edits this same instance
     * before sending it, and onSuccess stores and posts it.
     */
    Device device;
    /**
     * 更新设备
     */
    private DeviceUpdateTask deviceUpdateTask = new DeviceUpdateTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            showLoginProgressBar(false);
            if (!aBoolean) {
                showMsg(getResDesc());
                return;
            }
            Toast.makeText(DeviceModifyActivity.this, getString(R.string.device_binding_modify_successfully), Toast.LENGTH_SHORT).show();
            DeviceHelper.INSTANCE.setDeviceHelper(device);
            if (subscribeEvent != null) {
                EventBus.getDefault().post(new DeviceModifyEvent(DeviceModifyEvent.Action.MODIFY, subscribeEvent.getSubscribe(), device));
            }
            DeviceModifyActivity.this.finish();
        }

        // On failure the spinner is hidden again so the user can retry with the same input.
        @Override
        public void onError(String msg) {
            showLoginProgressBar(false);
            showMsg(msg);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_modify);
        ButterKnife.bind(this);
        setupToolbar();
        // Runs after ButterKnife.bind because it writes to the bound views.
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
    }

    /**
     * 获取bundle数据
     */
    void getBundleData() {
        // Each of the three guards below shows the same data_error toast, finishes and returns, so
        // nothing after them runs without a logged-in user and a non-null Device.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
            Toast.makeText(this,getString(R.string.data_error),Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_device_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        device = bundle.getParcelable("bundle_data_key_device_info");
        if (device == null) {
            Toast.makeText(this,getString(R.string.data_error),Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String deviceName = device.getDeviceParam();//设置终端的信息
        String modifyTag = device.getModifyTag();//UPDATEDEVICENAME,RESETPWD,UPDATEDEVICESIMCARD;
        String deviceType = getDeviceName(device.getTypeId());//设置终端类型
        // A non-empty device parameter wins over the type label; for example, an empty parameter
        // with type 3 shows that type's label instead.
        tvDeviceName.setText(TextUtils.isEmpty(deviceName)?deviceType:deviceName);
        // getModifyDesc is called twice; each call hides all three inputs and shows the same one
        // again, so the second call only supplies the button text.
        tvModifyDesc.setText(getModifyDesc(modifyTag));
        btnEdit.setText(getModifyDesc(modifyTag));
    }

    /**
     * Returns the label for type ids 1 to 4 and sets the matching logo as a side effect; any other
     * id returns the generic my_device string and leaves the logo as the layout set it.
     */
    String getDeviceName(int type) {
        String deviceName=getString(R.string.my_device);
        switch (type) {
            case 4:
                deviceName="视频监控";
                ivLogo.setImageResource(R.drawable.ic_cctv);
                break;
            case 3:
                deviceName="智能后视镜";
                ivLogo.setImageResource(R.drawable.ic_car_mirror);
                break;
            case 1:
                deviceName="烽火台设备";
                ivLogo.setImageResource(R.drawable.ic_car_bd);
                break;
            case 2:
                deviceName="爱心守护";
                ivLogo.setImageResource(R.drawable.ic_watch_green);
                break;
        }
        return deviceName;
    }

    /**
     * 根据修改类型显示对应的输入框，并返回标题
     */
    String getModifyDesc(String type) {
        // All three inputs are hidden first so at most one is visible; an unknown tag leaves them
        // all hidden and returns the generic device_binding_modify title.
        String title=getString(R.string.device_binding_modify);
        etDeviceName.setVisibility(View.GONE);
        etDevicePwd.setVisibility(View.GONE);
        etDeviceSim.setVisibility(View.GONE);
        switch (type) {
            case "RESETPWD":
                title="重置密码";
                etDevicePwd.setVisibility(View.VISIBLE);
                break;
            case "UPDATEDEVICENAME":
                title="修改昵称";
                etDeviceName.setVisibility(View.VISIBLE);
                break;
            case "UPDATEDEVICESIMCARD":
                title="修改SIM卡号";
                etDeviceSim.setVisibility(View.VISIBLE);
                break;
        }
        return title;
    }

    void showMsg(String errorDesc) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(errorDesc)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * 设置按钮是否可用
     */
    private void showLoginProgressBar(boolean progressBarShow) {
        // While a request runs, the button row is replaced by the spinner; false restores the row
        // and re-enables the edit button.
        if (progressBarShow) {
            btnEdit.setEnabled(false);
            layoutSubmitAndCancel.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnEdit.setEnabled(true);
            progress.setVisibility(View.GONE);
            layoutSubmitAndCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the branch whose tag matches the device's modify tag checks its input, so hidden fields
     * are ignored. For example, with UPDATEDEVICENAME and the name "  Car A ", the trimmed "Car A"
     * becomes the device parameter, and the SIM and password text is not applied.
     */
    void verificationSubmit() {
        if (device==null){
            return;
        }
        String sim = etDeviceSim.getText().toString().trim();
        if ("UPDATEDEVICESIMCARD".equals(device.getModifyTag())) {
            // An empty trimmed value puts an error on the field and returns before any request is
            // made.
            if (TextUtils.isEmpty(sim)) {
                etDeviceSim.setError(getString(R.string.device_binding_add_sim_hint));
                return;
            }
            device.setsIMCard(sim);
        }
        String password = etDevicePwd.getText().toString().trim();
        if ("RESETPWD".equals(device.getModifyTag())) {
            if (TextUtils.isEmpty(password)) {
                etDevicePwd.setError(getString(R.string.device_binding_add_pwd_admin_hint));
                return;
            }
            device.setPassword(password);
        }
        String name = etDeviceName.getText().toString().trim();
        if ("UPDATEDEVICENAME".equals(device.getModifyTag())) {
            if (TextUtils.isEmpty(name)) {
                etDeviceName.setError(getString(R.string.device_binding_add_name_hint));
                return;
            }
            device.setDeviceParam(name);
        }
        // The task gets the edited device only after validation has passed.
        deviceUpdateTask.setDevice(device);
        // The progress bar is shown here, so the edit button stays disabled while the request
        // runs.
        showLoginProgressBar(true);
        deviceUpdateTask.execPostJson();
    }

    /**
     * Sticky delivery on the main thread means a SubscribeEvent posted before this subscriber is
     * registered can still arrive here; a null event leaves the stored one unchanged.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }

    /**
     * Cancel closes the screen without sending anything; edit goes through validation first.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_edit:
                verificationSubmit();
                break;
        }
    }
}
