/*
 * Collects a router SSID and password and passes them, with the phone's current network
 * addressing, to FunSupport's Wi-Fi quick config so a camera can join that network. Each time the
 * screen resumes, it asks for Wi-Fi to be on, requests fine location permission, registers as the
 * config listener and fills the fields with the connected SSID and any saved password. btn_ok runs
 * startQuickSetting, which checks input, builds the config strings, starts the config and swaps
 * the OK button for a cancel panel. onDeviceWiFiConfigSetted swaps them back, and on success
 * replaces this screen with the device scan screen. onDestroy stops the config and unregisters the
 * listener.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.FunWifiPassword;
import com.lib.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.utils.DeviceWifiManager;
import com.lib.funsdk.support.utils.MyUtils;
import com.lib.funsdk.support.utils.StringUtils;

import pub.devrel.easypermissions.EasyPermissions;

/***
 * 摄像头绑定
 */
public class CameraRouterBindingActivity extends BaseActivity implements OnFunDeviceWiFiConfigListener {

    /**
     * Filled by the view binding.
     */
    @BindView(R.id.et_router_name)
    EditText etRouterName;
    @BindView(R.id.et_router_pwd)
    EditText etRouterPwd;

    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Shown in place of btnOk while a quick config is running. Tapping it counts as cancel.
     */
    @BindView(R.id.layout_query_and_cancel)
    FrameLayout layoutQueryAndCancel;

    /**
     * The toolbar's back arrow only finishes this screen.
     */
    private View.OnClickListener reBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_router_binding);
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(reBackListener);
        getToolbarCenterTitle().setText(getString(R.string.camera_router));
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from Wi-Fi or location settings refreshes the SSID
        // and password fields.
        initRouterSetting();
    }

    //初化始路由器设置
    void initRouterSetting() {
        DeviceWifiManager manger = DeviceWifiManager.getInstance(this);
        // openWifi is asked for right after the warning. The SSID read later in this same call may
        // be empty if Wi-Fi is not yet connected.
        if (!manger.isWiFiEnabled()) {
            //请开启WiFi
            showMsg(getString(R.string.device_opt_set_wifi_info_open_error), R.color.red);
            manger.openWifi();
        }
        // The permission request does not block, so the rest of this method runs at once, whatever
        // the user later answers.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //请开启所需权限
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.device_opt_set_wifi_info_location_error),
                    1,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
        // The password field gets whatever FunWifiPassword saved for this SSID during an earlier
        // startQuickSetting.
        String ssid = getConnectWifiSSID();
        etRouterName.setText(ssid);
        etRouterPwd.setText(FunWifiPassword.getInstance().getPassword(ssid));
    }

    //显示消息
    void showMsg(String message, int colorResourceId) {
        // Shows the message as an Alerter banner with a fixed title and the given background
        // color.
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(message)
                .setBackgroundColor(colorResourceId).show();
    }

    //获取当前连接Wifi名称
    private String getConnectWifiSSID() {
        // Returns an empty string if the lookup throws. Surrounding quotes are stripped, so
        // "\"HomeNet\"" becomes HomeNet.
        String ssid = "";
        try {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            ssid = wm.getConnectionInfo().getSSID().replace("\"", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }

    // Wifi配置信息
    private void startQuickSetting() {
        String wifiName = "";
        String wifiPsw = "";
        try {
            wifiName = etRouterName.getText().toString().trim();
            //请填写要配置的WiFi路由器信息
            wifiPsw = etRouterPwd.getText().toString().trim();
            // Both fields are required, even for an open network, because this check runs before
            // the encryption mode is known.
            if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPsw)) {
                //Wifi信息为空
                showMsg(getString(R.string.device_opt_set_wifi_empty), R.color.red);
                return;
            }
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            DhcpInfo di = wm.getDhcpInfo();
            if (wi == null) {
                showMsg(getString(R.string.device_opt_set_wifi_info_error), R.color.red);
                return;
            }
            // The SSID sent to the camera is the phone's connected network, not the typed name.
            // The typed name is only checked for being non-empty.
            String ssid = wi.getSSID().replace("\"", "");
            if (StringUtils.isStringNULL(ssid)) {
                showMsg(getString(R.string.device_opt_set_wifi_info_error), R.color.red);
                return;
            }
            // If no scan result matches the connected SSID, the code takes it as missing location
            // access and takes the else branch.
            ScanResult scanRet = DeviceWifiManager.getInstance(this).getCurScanResult(ssid);
            if (scanRet != null) {
                // A non-zero mode means the network needs a password.
                int mode = MyUtils.getEncrypPasswordType(scanRet.capabilities);
                if (0 != mode) {//有密码进行密码验证
                    if (StringUtils.isStringNULL(wifiPsw)) {
                        showMsg(getString(R.string.device_opt_set_wifi_info_error), R.color.red);
                        return;
                    }
                }
                StringBuffer sb = new StringBuffer();
                // The fields are joined with no separators. For example, ssid HomeNet and password
                // abc123 give "S:HomeNetP:abc123T:" followed by the mode number.
                sb.append("S:").append(ssid).append("P:").append(wifiPsw).append("T:").append(mode);
                // This value goes out twice: in the mac: entry of the addressing string and as its
                // own argument to startWiFiQuickConfig.
                String gwMac = wi.getMacAddress();
                // Used only when DHCP reports a netmask of 0. Otherwise the reported netmask is
                // formatted instead.
                String mask = "255.255.255.0";
                if (di.netmask != 0) {
                    mask = MyUtils.formatIpAddress(di.netmask);
                }
                // Builds a space-separated list of key:value pairs for gateway, ip, submask, dns1,
                // dns2 and mac. Each address comes from the phone's DHCP info and is formatted by
                // MyUtils.formatIpAddress.
                StringBuffer bindipStr = new StringBuffer();
                bindipStr.append("gateway:").append(MyUtils.formatIpAddress(di
                        .gateway)).append(" ");
                bindipStr.append("ip:").append(MyUtils.formatIpAddress(di.ipAddress))
                        .append(" ");
                bindipStr.append("submask:").append(mask).append(" ");
                bindipStr.append("dns1:").append(MyUtils.formatIpAddress(di.dns1)).append(" ");
                bindipStr.append("dns2:").append(MyUtils.formatIpAddress(di.dns2)).append(" ");
                bindipStr.append("mac:").append(gwMac).append(" ");
                LogUtils.e(bindipStr.toString());
                // Starts the config with the SSID, the S/P/T string, the addressing string, the
                // gateway, the mode and the MAC. The result arrives later through
                // onDeviceWiFiConfigSetted.
                FunSupport.getInstance().startWiFiQuickConfig(ssid, sb.toString(), bindipStr
                        .toString(), MyUtils.formatIpAddress(di.gateway), mode, 0, gwMac, -1);
                // The password is saved as soon as the config starts, before any result. The next
                // resume prefills it whatever the outcome.
                FunWifiPassword.getInstance().saveWifiPassword(ssid, wifiPsw);
                // Hides OK and shows the cancel panel until the callback or a cancel tap.
                showLoginProgressBar(true);
            } else {
                //请开启手机的GPS权限（Android6.0及更高版本手机需要开启，或获取失败）
                showMsg(getString(R.string.device_opt_set_wifi_info_location_error), R.color.red);
                // Shows both a banner and a toast, then opens the location settings screen with
                // request code 8. If that screen cannot be opened, the failure is ignored.
                Toast.makeText(this, getString(R.string.device_opt_set_wifi_info_location_error),
                        Toast.LENGTH_LONG).show();
                try {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 8);
                } catch (Exception e) {
                    // location settings screen not available
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e(ex.toString());
        }
    }

    @Override
    public void onDeviceWiFiConfigSetted(FunDevice devInfo) {
        showLoginProgressBar(false);
        if (devInfo != null) {
            String sn = devInfo.getDevSn();
            //"配置WiFi成功：" + sn
            String msg = String.format(
                    getResources().getString(R.string.device_opt_set_wifi_success), sn);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            // This screen is finished and the scan screen started, so back from the scan screen
            // does not return here.
            finish();
            startActivity(new Intent(this, CameraDeviceScanActivity.class));
        } else {
            //配置WiFi失败
            String msg = getResources().getString(R.string.device_opt_set_wifi_error);
            showMsg(msg, R.color.red);
        }
    }

    private void stopQuickSetting() {
        FunSupport.getInstance().stopWiFiQuickConfig();
    }

    @Override
    protected void onDestroy() {
        // Stops the config and removes the listener before super.onDestroy, so no config result
        // reaches this activity after it is gone.
        stopQuickSetting();
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * btn_dialog has no field in this class; only its click is bound.
     */
    @OnClick({R.id.btn_ok, R.id.layout_query_and_cancel, R.id.btn_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                startQuickSetting();
                break;
            case R.id.layout_query_and_cancel:
                // Only swaps the views back. The quick config itself is stopped only in onDestroy.
                showLoginProgressBar(false);
                break;
            case R.id.btn_dialog:
                startActivity(new Intent(this, CameraNetInstructionsActivity.class));
                break;
        }
    }

    /**
     * true shows the cancel panel and hides OK; false does the reverse.
     */
    private void showLoginProgressBar(boolean bln) {
        if (bln) {
            btnOk.setVisibility(View.GONE);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
            layoutQueryAndCancel.setVisibility(View.GONE);
        }
    }


}
