/*
 * Shows a camera device passed in the launching intent, then binds it to the user's account
 * through a chain of asynchronous steps. On create it fills the read-only fields from the
 * parcelled FunDevice, logs into FunSupport with the stored camera account if needed, and requests
 * a device login. Pressing the bind button checks the nickname and password, swaps the button for
 * a spinner and asks FunSupport to add the device. Either add outcome then runs the admin
 * verification request, whose result code decides whether the binding request is sent. A
 * successful binding opens CameraMyActivity with the device serial and closes this screen.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.camera.ui.CameraMyActivity;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.zendenor.mall.model.fht.device.mgr.DeviceAdminVerificationTask;
import com.zendenor.mall.model.fht.device.mgr.DeviceBindingTask;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Receives FunSupport device events. Only the add success and add failure callbacks act, and both
 * continue to verification.
 */
public class CameraDeviceBindingActivity extends BaseActivity implements OnFunDeviceListener {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.et_device_pwd)
    EditText etPwd;
    @BindView(R.id.btn_binding)
    Button btnBinding;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    /**
     * Device being bound, read from the intent extras in showFunDeviceInfo and null until then.
     * Its serial is the terminal id for both server tasks and for the CameraMyActivity hand-off.
     */
    FunDevice funDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // showFunDeviceInfo must run before initBinDing, because initBinDing passes funDevice to
        // requestDeviceLogin.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_device_binding);
        setupToolbar();
        showFunDeviceInfo();
        initBinDing();
    }

    private void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolbarCenterTitle().setText(getString(R.string.camera_binding_title));
    }

    void showFunDeviceInfo() {
        final Bundle bundle = getIntent().getExtras();
        // A missing bundle, a missing key or a null parcel shows a data error and calls finish().
        // finish() does not return from onCreate, so initBinDing still runs afterwards.
        if (bundle != null && bundle.containsKey("bundle_data_key_camera_info")) {
            funDevice = bundle.getParcelable("bundle_data_key_camera_info");
            if (funDevice == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            FunDevType funDevType = funDevice.devType;
            // With no device type, the default placeholder text is shown instead of a type name.
            if (funDevType != null) {
                // getTypeStrId yields a string resource id, so setText(int) resolves it to
                // localized text.
                int strId = funDevice.devType.getTypeStrId();
                tvType.setText(strId);
            } else {
                tvType.setText(getString(R.string.default_value));
            }
            tvName.setText(funDevice.getDevName());
            tvLoginName.setText(funDevice.loginName);
            tvMac.setText(funDevice.getDevMac());
            tvSn.setText(funDevice.getDevSn());
            tvIp.setText(funDevice.getDevIP());
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    void initBinDing() {
        // The login type is set before the listener is registered and before any login call is
        // made.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_INTENTT);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        // Logs in only when FunSupport has no session. If no camera account is stored, no login is
        // attempted, and the device login request below is sent anyway.
        if (!FunSupport.getInstance().hasLogin()) {
            final CameraAccount account = FhtLoginHelper
                    .INSTANCE
                    .getCameraAccount();
            if (account != null) {
                FunSupport.getInstance().login(account.getVideoUserName(), account.getVideoPwd());
            }
        }
        FunSupport.getInstance().requestDeviceLogin(funDevice);
    }

    /**
     * Guarded because funDevice stays null when the intent carried no usable device.
     */
    private void requestDeviceAdd() {
        if (funDevice != null) {
            FunSupport.getInstance().requestDeviceAdd(funDevice);
        }
    }

    /**
     * Callers in this class always pass R.color.red as the colour.
     */
    void showMsg(final String msg, int color) {
        Alerter
                .create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(color)
                .show();
    }

    /**
     * true disables and hides the bind button and shows the spinner; false does the reverse. Every
     * failure path passes false so the user can try again.
     */
    private void showLoginProgressBar(boolean bln) {
        if (bln) {
            btnBinding.setEnabled(false);
            btnBinding.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            btnBinding.setEnabled(true);
            btnBinding.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_binding)
    public void onViewClicked() {
        binding();
    }

    /**
     * Both fields are required after trimming, so a nickname of only spaces counts as empty. The
     * spinner is shown only once both checks pass.
     */
    void binding() {
        if (TextUtils
                .isEmpty(etNick
                        .getText()
                        .toString()
                        .trim())) {
            showMsg(getString(R.string.device_binding_add_name_hint), R.color.red);
            return;
        }
        if (TextUtils
                .isEmpty(etPwd
                        .getText()
                        .toString()
                        .trim())) {
            showMsg(getString(R.string.device_binding_add_pwd_admin_hint), R.color.red);
            return;
        }
        showLoginProgressBar(true);
        requestDeviceAdd();
    }

    /**
     * Runs from an SDK callback after the add request, so both fields are checked again. Because
     * the spinner is already showing at that point, each failure also restores the button.
     */
    void verificationSubmit() {
        if (TextUtils
                .isEmpty(etNick
                        .getText()
                        .toString()
                        .trim())) {
            showLoginProgressBar(false);
            showMsg(getString(R.string.device_binding_add_name_hint), R.color.red);
            return;
        }
        if (TextUtils
                .isEmpty(etPwd
                        .getText()
                        .toString()
                        .trim())) {
            showLoginProgressBar(false);
            showMsg(getString(R.string.device_binding_add_pwd_admin_hint), R.color.red);
            return;
        }
        // Type id 4 identifies this kind of device to the server. The binding task later sends the
        // same type id and the same serial.
        deviceAdminVerificationTask.setTypeId(4);
        deviceAdminVerificationTask.setTerminalId(funDevice.getDevSn());
        deviceAdminVerificationTask.execPostJson();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the FunSupport singleton so events stop reaching a destroyed
        // screen.
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        super.onDestroy();
    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {

    }

    /**
     * A successful add goes straight on to server-side verification.
     */
    @Override
    public void onDeviceAddedSuccess() {
        verificationSubmit();
    }

    /**
     * A failed add does not stop the flow. Verification runs just as it does after a success, and
     * errCode is ignored.
     */
    @Override
    public void onDeviceAddedFailed(Integer errCode) {
        verificationSubmit();
    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {

    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    /**
     * Created together with the activity. Its result decides whether binding proceeds and in which
     * admin mode.
     */
    private DeviceAdminVerificationTask deviceAdminVerificationTask = new DeviceAdminVerificationTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Integer resCode) {
            // A negative code shows the server's description. Code 2 shows the
            // device-binding-un-add message. Any other code, such as 0 or 1, goes on to binding.
            if (resCode < 0) {
                showLoginProgressBar(false);
                showMsg(getResDesc(), R.color.red);

            } else if (2 == resCode) {
                showMsg(getString(R.string.device_binding_un_add), R.color.red);
                showLoginProgressBar(false);
            } else {
                // The fields are read a third time here, because the user may have edited them
                // while the request was in flight.
                String strName = etNick.getText().toString().trim();
                if (TextUtils.isEmpty(strName)) {
                    showLoginProgressBar(false);
                    showMsg(getString(R.string.device_binding_add_name_hint), R.color.red);
                    return;
                }
                String strPwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(strPwd)) {
                    showLoginProgressBar(false);
                    showMsg(getString(R.string.device_binding_add_pwd_admin_hint), R.color.red);
                    return;
                }
                deviceBindingTask.setTerminalId(funDevice.getDevSn());
                deviceBindingTask.setPassword(strPwd);
                // Code 1 gives adminFlag false. Any other code that reaches this point (0, 3, and
                // so on) gives true.
                deviceBindingTask.setAdminFlag(1 == resCode ? false : true);
                deviceBindingTask.setTypeId(4);
                deviceBindingTask.setDeviceParam(strName);
                deviceBindingTask.execPostJson();
            }

        }

        @Override
        public void onError(String error) {
            showMsg(error, R.color.red);
            showLoginProgressBar(false);
        }
    };


    /**
     * Sends the actual binding. It succeeds only when the server returns a device and the result
     * code is 0.
     */
    private DeviceBindingTask deviceBindingTask = new DeviceBindingTask() {
        @Override
        public void onSuccess(Device device) {
            showLoginProgressBar(false);
            // A null device or a non-zero code shows the server's description and leaves the user
            // on this screen.
            if (device == null || getResCode() != 0) {
                showMsg(getResDesc(), R.color.red);
            } else {
                startActivity();
            }
        }

        @Override
        public void onError(String error) {
            showLoginProgressBar(false);
            showMsg(error, R.color.red);
        }
    };

    /**
     * Hands CameraMyActivity a new Device that carries only the serial as its terminal id. This
     * screen then finishes, so Back does not return to it.
     */
    void startActivity() {
        final Bundle bundle = new Bundle();
        final Device device = new Device();
        device.setTerminalId(funDevice.getDevSn());
        bundle.putParcelable("bundle_data_key_device_info", device);
        final Intent intent = new Intent(this, CameraMyActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        this.finish();
    }
}
