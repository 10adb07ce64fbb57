/*
 * Runs a live camera QR scanner through ScanManager and can also scan an image picked from
 * storage, then acts on the decoded text. ScanManager reports back through scanResult and
 * scanError. resultDialog either opens a pay page in a web view, or shows a dialog whose positive
 * button posts the code over EventBus, starts device binding, or rescans after a failed read. The
 * fields scanResult, hasScanSuccess, selectChoice and subscribeEvent carry state from the scan
 * callbacks into these dialogs.
 */
package com.zendenor.mall.model.scan.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallConfig;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.support.qr.mgr.ScanListener;
import com.zendenor.mall.base.support.qr.mgr.ScanManager;
import com.zendenor.mall.base.support.qr.utils.ScanCodeView;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.FileUtils;
import com.zendenor.mall.base.utils.UrlUtils;
import com.zendenor.mall.model.fht.device.mgr.ScanQrEvent;
import com.zendenor.mall.model.fht.device.ui.DeviceBindingActivity;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.google.zxing.Result;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public final class ScanActivity extends BaseActivity implements ScanListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.iv_scan_line)
    ImageView ivScanLine;
    @BindView(R.id.layout_capture_crop)
    RelativeLayout layoutCaptureCrop;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.iv_scan_code)
    ScanCodeView ivScanCode;
    ScanManager scanManager;
    /**
     * Holds the last decoded text. The dialog buttons and the device binding step read it later,
     * after the dialogs that use it have been shown.
     */
    String scanResult;
    /**
     * Holds the index picked in the device type list. It starts at 0, which matches the dialog's
     * preselected item, and it indexes device_type_value.
     */
    int selectChoice;
    boolean hasScanSuccess;
    /**
     * Set by a sticky SubscribeEvent. When present, a successful scan is posted back over EventBus
     * instead of starting device binding.
     */
    SubscribeEvent subscribeEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_scan);
        initView();
    }

    /**
     * 初始化view
     */
    void initView() {
        // 初始化扫描管理器
        scanManager = new ScanManager(this, surfaceView, layoutRoot, layoutCaptureCrop, ivScanLine, this);
        scanManager.onResume();
        // 请求相机权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbarCenterTitle().setText(getString(R.string.qr_code_scan_title));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        scanManager.onResume();
        // Hides the previous scan's captured image whenever the screen comes back to the
        // foreground.
        ivScanCode.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    // 点击重新开始扫描
    void startScan() {
        // Hides the captured frame and asks ScanManager to scan again. The rescan button, the
        // photo button and the failed-read dialog all use this.
        ivScanCode.setVisibility(View.GONE);
        scanManager.reScan();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // Once scanning has stopped, the frame sent as compressed bytes under barcode_bitmap is
        // decoded and shown as a mutable ARGB_8888 copy. If no bytes came, the view is given a
        // null bitmap.
        if (!scanManager.isScanning()) {
            ivScanCode.setVisibility(View.VISIBLE);
            byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
            Bitmap bitmap = null;
            if (compressedBitmap != null) {
                bitmap = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            ivScanCode.setImageBitmap(bitmap);
        }
        ivScanCode.setVisibility(View.VISIBLE);
        // 设置解码之后的文本
        scanResult = rawResult.getText();
        resultDialog();
    }

    private void resultDialog() {
        // A read counts as successful only with at least two characters, so null, empty and
        // one-character text all take the failure path.
        hasScanSuccess = !TextUtils.isEmpty(scanResult) && scanResult.length() > 1;
        // Successful text containing systemForPay=true opens in the web view and closes the
        // scanner instead of showing a dialog.
        if (hasScanSuccess && scanResult.indexOf("systemForPay=true") > 0) {
            // The login token goes only to a pay page on the app's own server.
            boolean ownServer = TextUtils.equals(Uri.parse(scanResult).getHost(), Uri.parse(FhtMallConfig.BASE.HTTP_SERVER_URL).getHost());
            // Hosts are compared after parsing both strings as URIs. Text with no host, or a
            // different host, opens unchanged without the token.
            UrlUtils.openWithWebViewActivity(Uri.parse(ownServer ? scanResult + "&token=" + FhtLoginHelper.INSTANCE.getToken() : scanResult), this);
            finish();
            return;
        }
        // On failure the message puts the device error text on one line and the raw scan text,
        // which may be empty, tab-indented below it.
        String dialogMsg = hasScanSuccess ? scanResult : getString(R.string.qr_code_scan_error_fht_device) + "\n" + '\t' + scanResult;
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setTitle(getString(R.string.qr_code_scan_result));
        builder.setMessage(dialogMsg);
        // The positive label switches with hasScanSuccess, matching the branches in the button's
        // listener: add after a good read, rescan after a failed one.
        builder.setPositiveText(getString(hasScanSuccess ? R.string.device_binding_add : R.string.qr_code_scan_btn_re_scan));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // hasScanSuccess and subscribeEvent are read when the button is pressed, not when
                // the dialog was built. A sticky event that arrives while the dialog is open
                // therefore still redirects the result to EventBus.
                if (hasScanSuccess && subscribeEvent != null) {
                    EventBus.getDefault().post(new ScanQrEvent(ScanQrEvent.Action.POST_QR_CODE_DATA, subscribeEvent.getSubscribe(), scanResult));
                    finish();
                } else if (hasScanSuccess && subscribeEvent == null) {
                    deviceBinding();
                } else {
                    startScan();
                }
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void scanError(Exception e) {
        // A null exception is ignored; any other exception's message is shown as a long toast.
        if (e == null) {
            return;
        }
        Toast.makeText(ScanActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a single-choice list of device types with item 0 preselected. OK opens
     * DeviceBindingActivity with the chosen type value and the scanned code, then closes the
     * scanner.
     */
    private void deviceBinding() {
        AlertDialogWrapper.showItemsSingDialog(getString(R.string.device_select), R.array.device_type, 0,
                getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                },
                // positive
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        LogUtils.i(Integer.valueOf(selectChoice));
                        String[] deviceValue = getResources().getStringArray(R.array.device_type_value);
                        Bundle bundle = new Bundle();
                        // The value array is indexed with the position picked in the shown list.
                        // For example, picking the third item sets selectChoice to 2 and sends
                        // Integer.valueOf(deviceValue[2]) as the device type.
                        bundle.putInt("bundle_data_key_device_type", Integer.valueOf(deviceValue[selectChoice]));
                        bundle.putString("bundle_data_key_device_code", scanResult);
                        Intent intent = new Intent(ScanActivity.this, DeviceBindingActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each tap on an item records its index. Without a tap, OK uses the value
                        // left from an earlier choice, or 0.
                        selectChoice = which;
                    }
                }
        );
    }


    /**
     * Request code 1 ties this method to EasyPermissions. Once storage and camera are granted
     * after a request with that code, the method runs again and opens the picker, whose result
     * comes back through onActivityResult.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(FileUtils.getUsedCarSDPath()), 1, null, false), 2);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_choice_image), 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // and rerun the code-1 method. The camera request in initView uses code 0.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a refusal of the image-picking permissions, which use code 1, is reported to the
        // user.
        if (requestCode == 1) {
            Toast.makeText(this, getString(R.string.permission_error_image_chose_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (BGAPhotoPickerActivity.getSelectedImages(data).size() == 0) {
                return;
            }
            String selectResultFilePath = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            if (TextUtils.isEmpty(selectResultFilePath)) {
                scanResult = "";
                resultDialog();
                return;
            }
            scanManager.scanningImage(selectResultFilePath);
        }
    }

    /**
     * sticky = true lets an event posted before this screen registered still arrive. priority = 1
     * places this subscriber ahead of lower-priority ones on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    public void onEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        subscribeEvent = event;
    }

    @OnClick({R.id.tv_scan, R.id.tv_photo, R.id.tv_light, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                startScan();
                break;
            // The photo button first restarts live scanning, then either asks for permissions or
            // opens the image picker.
            case R.id.tv_photo: {
                startScan();
                choicePhotoWrapper();
                break;
            }
            case R.id.tv_light:
                scanManager.switchLight();
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanManager.onDestroy();
    }
}
