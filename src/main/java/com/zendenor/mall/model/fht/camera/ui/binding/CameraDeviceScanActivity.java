/*
 * Searches the local network for cameras and lists them. On create it sets up the list, registers
 * this activity for four FunSupport listener types under local login, requests the LAN device list
 * and starts a scan. The scan shows the radar animation and a three-minute countdown. Device-list
 * callbacks call showList, which reads FunSupport's LAN list and, once that list is non-empty,
 * stops the scan and fills the adapter. Cancel, the countdown's end and a non-empty list each
 * reset the scanning UI, and onDestroy stops the timer and removes all four listeners.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.RadarScanView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnAddSubDeviceResultListener;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWiFiConfigListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import java.util.List;

/**
 * Most option, config and file callbacks only write to the log.
 */
public class CameraDeviceScanActivity extends BaseActivity
        implements OnFunDeviceListener, OnAddSubDeviceResultListener,
        OnFunDeviceOptListener, BaseRefreshRecyclerView.OnRefreshListener, OnFunDeviceWiFiConfigListener {
    @BindView(R.id.radar)
    RadarScanView radar;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rv_device_list)
    BaseRefreshRecyclerView rvDeviceList;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_device_list)
    LinearLayout layoutDeviceList;

    CameraDeviceScanAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_device_scan);
        setupToolbar();
        initAdapter();
        // searchDevice already requests the LAN list, and scan requests it a second time.
        searchDevice();
        scan();
    }

    private void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(reBackListener);
        getToolbarCenterTitle().setText(getString(R.string.camera_device_scan));
    }

    void searchDevice() {
        // Listeners are registered before the first request so that its results reach this
        // activity.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnAddSubDeviceResultListener(this);
        requestToGetLanDeviceList();
    }

    private void requestToGetLanDeviceList() {
        // A false return means the request could not be issued. An error is shown and nothing
        // retries automatically.
        if (!FunSupport.getInstance().requestLanDeviceList()) {
            showMsg(getString(R.string.guide_message_error_call), R.color.red);
        }
    }

    private void initAdapter() {
        adapter = new CameraDeviceScanAdapter(this);
        rvDeviceList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvDeviceList.getRefreshableView().setAdapter(adapter);
        rvDeviceList.setOnRefreshListener(this);
    }

    private View.OnClickListener reBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Pull-to-refresh only clears the refreshing indicator and does not start a new search.
     */
    @Override
    public void onRefresh() {
        rvDeviceList.setRefreshing(false);
    }

    void showMsg(final String msg, int color) {
        Alerter
                .create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(color)
                .show();
    }

    /**
     * Hides any earlier results while scanning. timer.start() restarts the countdown from three
     * minutes even if a scan was already running.
     */
    void scan() {
        layoutDeviceList.setVisibility(View.GONE);
        requestToGetLanDeviceList();
        radar.setSearching(true);
        btnScan.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        tvMsg.setVisibility(View.VISIBLE);
        timer.start();
    }

    /**
     * Re-enables the time label and restores its default text, which replaces the last countdown
     * value.
     */
    void cancel() {
        radar.setSearching(false);
        btnScan.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        timer.cancel();
        tvTime.setEnabled(true);
        tvTime.setText(getString(R.string.camera_device_scan_default_time));
    }

    /**
     * A null or empty list hides the results and lets the scan continue. A non-empty list ends the
     * scan and replaces the adapter's contents with it.
     */
    void showList() {
        rvDeviceList.setRefreshing(false);
        final List<FunDevice> funDevices = FunSupport.getInstance().getLanDeviceList();
        if (funDevices == null) {
            layoutDeviceList.setVisibility(View.GONE);
            return;
        }
        if (funDevices.size() == 0) {
            layoutDeviceList.setVisibility(View.GONE);
            return;
        }
        cancel();
        layoutDeviceList.setVisibility(View.VISIBLE);
        adapter.clear();
        adapter.addAll(funDevices);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceListChanged() {
        LogUtils.e("onDeviceListChanged");
        showList();
    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {
        LogUtils.e("onDeviceStatusChanged");
    }

    @Override
    public void onDeviceAddedSuccess() {
        showList();
    }

    /**
     * FunError turns the numeric code into readable text.
     */
    @Override
    public void onDeviceAddedFailed(Integer errCode) {
        showMsg(FunError.getErrorStr(errCode), R.color.red);
    }

    @Override
    public void onDeviceRemovedSuccess() {
        // After a removal the list is requested again rather than shown from the cached copy.
        requestToGetLanDeviceList();
    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {
        showList();
    }

    @Override
    public void onAPDeviceListChanged() {
        showList();
    }

    @Override
    public void onLanDeviceListChanged() {
        LogUtils.e("onLanDeviceListChanged");
        showList();
    }

    @Override
    public void onAddSubDeviceFailed(FunDevice funDevice, MsgContent msgContent) {
        showList();
    }

    @Override
    public void onAddSubDeviceSuccess(FunDevice funDevice, MsgContent msgContent) {
        LogUtils.e("onAddSubDeviceSuccess");
    }

    @OnClick({R.id.btn_cancel, R.id.btn_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.btn_scan:
                scan();
                break;
        }
    }

    /**
     * Counts down 180000 ms and ticks every 1000 ms.
     */
    CountDownTimer timer = new CountDownTimer(3 * 60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setEnabled(false);
            // Integer division drops the fraction, so 179500 ms left displays as 179, followed by
            // a unit suffix.
            tvTime.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // At timeout the activity's cancel() resets the radar, buttons and timer label.
            CameraDeviceScanActivity.this.cancel();
        }
    };

    @Override
    protected void onDestroy() {
        // The timer is stopped first so that onTick and onFinish cannot touch views after the
        // activity is destroyed.
        timer.cancel();
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSupport.getInstance().removeOnAddSubDeviceResultListener(this);
        super.onDestroy();
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        LogUtils.i("onDeviceLoginSuccess");
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        LogUtils.i("onDeviceLoginFailed");
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String s, int i) {
        LogUtils.i("onDeviceGetConfigSuccess");
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        LogUtils.i("onDeviceGetConfigFailed");
    }


    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String name) {
        LogUtils.i("onDeviceSetConfigSuccess");
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String name, Integer errCode) {
        LogUtils.i("onDeviceSetConfigFailed");
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {
        LogUtils.i("onDeviceChangeInfoSuccess");
        // Requests a fresh list and then immediately shows the current one, which may still be the
        // old list until a list-changed callback arrives.
        requestToGetLanDeviceList();
        showList();
    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {
        LogUtils.i("onDeviceChangeInfoFailed");
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String name) {
        LogUtils.i("onDeviceOptionSuccess");
    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String name, Integer errCode) {
        LogUtils.i("onDeviceOptionFailed");
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {
        LogUtils.i("onDeviceFileListChanged");
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_data) {
        LogUtils.i("onDeviceFileListChanged");
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
        LogUtils.i("onDeviceFileListGetFailed");
    }

    @Override
    public void onDeviceWiFiConfigSetted(FunDevice funDevice) {
        LogUtils.i("onDeviceWiFiConfigSetted");
        // The toast text is the callback name itself.
        Toast.makeText(this, "onDeviceWiFiConfigSetted", Toast.LENGTH_LONG).show();
        showList();
    }
}
