/*
 * Screen for binding a device to the logged-in user, done in two server steps. Setup checks the
 * login and the intent extras, then fills the serial field and the titles. Submit runs
 * deviceAdminVerificationTask for the serial and type; a non-negative result code is fed into
 * submitInfo, which validates the form and runs deviceBindingTask. A successful bind stores the
 * returned Device in DeviceHelper and closes the screen. Verification start shows the progress
 * bar, and each callback and validation exit shown here hides it again.
 */
package com.zendenor.mall.model.fht.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.device.mgr.DeviceAdminVerificationTask;
import com.zendenor.mall.model.fht.device.mgr.DeviceBindingTask;
import com.zendenor.mall.model.fht.device.mgr.ScanQrEvent;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.scan.ui.ScanActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定设备界面
 */

public class DeviceBindingActivity extends BaseActivity {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_device)
    MaterialEditText etDevice;
    @BindView(R.id.et_device_name)
    MaterialEditText etDeviceName;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.layout_submit_and_cancel)
    LinearLayout layoutSubmitAndCancel;
    @BindView(R.id.et_device_sim)
    MaterialEditText etDeviceSim;
    @BindView(R.id.et_device_pwd)
    MaterialEditText etDevicePwd;

    /**
     * Set from the bundle extra. A value of 0 closes the screen, 1 to 4 pick the type title, and 4
     * also makes the SIM number optional.
     */
    int deviceType; // 设备类型
    String userName; // 用户名称
    String deviceNumber; // 设备序列号
    String deviceName; // 设备名称

    // 设备管理员认证Task
    private DeviceAdminVerificationTask deviceAdminVerificationTask = new DeviceAdminVerificationTask() {
        @Override
        public void onStart() {
            super.onStart();
            // Disables submit and swaps the button row for the progress bar before the
            // verification request runs.
            showLoginProgressBar(true);
        }

        /**
         * 认证结果小于0时显示错误信息，否则继续绑定
         */
        @Override
        public void onSuccess(Integer resultCode) {
            // A negative code ends the flow with the server's description. Any other code, such as
            // 2, goes to submitInfo, which decides by its value whether to bind.
            if (resultCode < 0) {
                showLoginProgressBar(false);
                showMsg(getResDesc());
            } else {
                submitInfo(resultCode);
            }
        }

        @Override
        public void onError(String message) {
            // A request failure shows the message and restores the buttons so the user can retry.
            showMsg(message);
            showLoginProgressBar(false);
        }

    };

    // 设备绑定Task
    private DeviceBindingTask deviceBindingTask = new DeviceBindingTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Device model) {
            showLoginProgressBar(false);
            // Success needs both a result code of 0 and a non-null Device; otherwise the server's
            // description is shown and the screen stays open.
            if (getResCode() == 0 && model != null) {
                DeviceHelper.INSTANCE.setDeviceHelper(model);
                finish();
            } else {
                showMsg(getResDesc());
            }
        }

        @Override
        public void onError(String message) {
            showLoginProgressBar(false);
            // A failed bind request is shown as an error on the serial field rather than as an
            // alert.
            etDevice.setError(getString(R.string.phone_error_submit));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before getBundleData, which writes into the view fields.
        setContentView(R.layout.activity_device_binding);

        setupToolbar();

        // 获取初始数据
        getBundleData();
    }

    /**
     * Toolbar
     */
    void setupToolbar() {
        // 设置Title
        getToolbar().setTitle("");
        // 隐藏ActionBar
        getToolbar().setVisibility(View.GONE);
    }

    /**
     * 初始化界面数据
     */
    void getBundleData() {

        // 用户未登录则关闭界面
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            // Each failed check shows a toast and finishes the screen; the return stops setup from
            // reading extras or touching views afterwards.
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Bundle bundleData = getIntent().getExtras();
        // Both keys must be present, even though an empty device code is accepted below.
        if (bundleData == null || !bundleData.containsKey("bundle_data_key_device_type")
                || !bundleData.containsKey("bundle_data_key_device_code")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        deviceType = bundleData.getInt("bundle_data_key_device_type");
        // getInt also returns 0 when the extra is not an int, so a wrongly typed type extra closes
        // the screen as well.
        if (deviceType == 0) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // 获取传过来的设备序列号
        String deviceCode = bundleData.getString("bundle_data_key_device_code");
        // An empty code leaves the field for manual entry or a QR scan.
        if (!TextUtils.isEmpty(deviceCode)) {
            etDevice.setText(deviceCode);
        }

        // 根据deviceType显示标题类型
        tvDeviceType.setText(getDeviceName());

        // 获取用户注册名称
        userName = FhtLoginHelper.INSTANCE.getUserName();
        // 在标题显示用户名称
        tvUserName.setText(TextUtils.isEmpty(userName) ? getString(R.string.device_binding_add) : userName);
    }

    /**
     * 根据deviceType显示标题类型
     */
    String getDeviceName() {
        String titleName;
        // For example, deviceType 3 gives the third fixed title; values outside 1 to 4 fall back
        // to the my_device string.
        switch (deviceType) {
            case 1:
                titleName = "烽火台设备";
                break;
            case 2:
                titleName = "爱心守护";
                break;
            case 3:
                titleName = "智能后视镜";
                break;
            case 4:
                titleName = "视频监控";
                break;
            default:
                titleName = getString(R.string.my_device);
        }
        return titleName;
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red).show();
    }

    /**
     * 绑定设备
     * verificationResult 2 = 设备已经绑定
     */
    void submitInfo(int verificationResult) {
        // EditText必须不能为空
        deviceNumber = etDevice.getText().toString().trim();
        // The fields are read again because they may have changed while verification was running.
        // Every early return hides the progress bar that verification's onStart showed.
        if (TextUtils.isEmpty(deviceNumber)) {
            etDevice.setError(getString(R.string.device_binding_add_hint));
            showLoginProgressBar(false);
            return;
        }

        String deviceTitle = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(deviceTitle)) {
            etDeviceName.setError(getString(R.string.device_binding_add_name_hint));
            showLoginProgressBar(false);
            return;
        }

        // 设备已经绑定
        if (2 == verificationResult) {
            // A result of 2 stops binding even with a complete form, because it is checked only
            // after the two required fields.
            showMsg(getString(R.string.device_binding_un_add));
            showLoginProgressBar(false);
            return;
        }

        String simNumber = etDeviceSim.getText().toString().trim();
        // 第一个设备管理员或视频监控不需要SIM卡号
        if (1 == verificationResult || 4 == deviceType) {
            // With result 1 or type 4 the SIM field is hidden and not checked, but simNumber is
            // still sent, possibly empty.
            etDeviceSim.setVisibility(View.GONE);
        } else {
            // Otherwise the field is shown and must be filled. For example, result 0 with type 2
            // and no SIM stops here; the user fills it in and submits again, which repeats
            // verification.
            etDeviceSim.setVisibility(View.VISIBLE);
            // EditText必须不能为空
            if (TextUtils.isEmpty(simNumber)) {
                etDeviceSim.setError(getString(R.string.device_binding_add_sim_hint));
                showLoginProgressBar(false);
                return;
            }
        }

        // 设备密码（参数），EditText必须不能为空
        String devicePwd = etDevicePwd.getText().toString().trim();
        if (TextUtils.isEmpty(devicePwd)) {
            etDevicePwd.setError(getString(R.string.device_binding_add_pwd_hint));
            showLoginProgressBar(false);
            return;
        }

        // 执行绑定设备操作
        // 设备序列号
        deviceBindingTask.setTerminalId(deviceNumber);
        // 设备类型
        deviceBindingTask.setTypeId(deviceType);
        // 设备名称
        deviceBindingTask.setDeviceParam(deviceTitle);
        // 设备密码
        deviceBindingTask.setPassword(devicePwd);
        // SIM卡号
        deviceBindingTask.setsIMCard(simNumber);
        // 绑定权限
        deviceBindingTask.setAdminFlag(1 != verificationResult ? true : false);
        // adminFlag is false only for result 1; results 0 and 3, for example, send true. The
        // outcome arrives in deviceBindingTask's callbacks.
        deviceBindingTask.execPostJson();
    }

    /**
     * 显示ProgressBar
     */
    private void showLoginProgressBar(boolean isVisible) {
        // While a request runs, the submit and cancel row is hidden and submit is disabled, so the
        // button cannot start a second request.
        if (isVisible) {
            btnSubmit.setEnabled(false);
            layoutSubmitAndCancel.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setEnabled(true);
            progress.setVisibility(View.GONE);
            layoutSubmitAndCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定设备时认证序列号是否为设备管理员
     */
    void verificationSubmit() {
        // EditText必须不能为空
        deviceNumber = etDevice.getText().toString().trim();
        // Runs the same required-field checks as submitInfo, but leaves the progress bar alone
        // because none is shown yet.
        if (TextUtils.isEmpty(deviceNumber)) {
            etDevice.setError(getString(R.string.device_binding_add_hint));
            return;
        }

        String deviceTitle = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(deviceTitle)) {
            etDeviceName.setError(getString(R.string.device_binding_add_name_hint));
            return;
        }

        // 设备管理员认证
        // 设备类型
        deviceAdminVerificationTask.setTypeId(deviceType);
        // 设备序列号
        deviceAdminVerificationTask.setTerminalId(deviceNumber);
        // This only starts verification; binding continues from the verification task's onSuccess.
        deviceAdminVerificationTask.execPostJson();
    }

    /**
     * EventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetQrCodeEvent(ScanQrEvent scanQrEvent) {
        // Events with another action or another subscriber value are ignored, so codes posted for
        // other subscribers don't land in this field.
        if (scanQrEvent == null || scanQrEvent.getAction() != ScanQrEvent.Action.POST_QR_CODE_DATA
                || scanQrEvent.getSubscribe() != SubscribeEvent.BY_DEVICE_BINDING_ACTIVITY) return;

        // 获取二维码信息
        String qrCode = scanQrEvent.getQrCode();
        // An empty scan keeps whatever serial is already typed.
        if (TextUtils.isEmpty(qrCode)) return;

        // 显示到EditText
        etDevice.setText(qrCode);
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.btn_cancel, R.id.btn_submit, R.id.iv_scan_qr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                // Submit starts verification, not binding.
                verificationSubmit();
                break;
            case R.id.iv_scan_qr: // 扫描二维码设置到EditText中
                // 扫描二维码时通知DeviceBindingActivity更新界面
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_DEVICE_BINDING_ACTIVITY, false, false));
                // The sticky SubscribeEvent stays on the bus, so subscribers that register after
                // this point still receive it. Its BY_DEVICE_BINDING_ACTIVITY value is the same
                // one onSetQrCodeEvent requires of a ScanQrEvent.
                Intent intent = new Intent(this, ScanActivity.class);
                startActivity(intent);
                break;
        }
    }

}
