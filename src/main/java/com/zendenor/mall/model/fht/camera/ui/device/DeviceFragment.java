/*
 * Shows the user's camera devices in a pull-to-refresh list inside CameraHomeActivity, loading
 * them through a GetDeviceInfoTask request and then asking FunSupport for each device's status.
 * onInitView sets up the toolbar, then the adapter, then the SDK login, device listener and
 * refresh timer. Loads start from onResume, pull-to-refresh, taps on the empty or error panel and
 * a scheduled executor. All of them go through getDeviceList into one shared task, whose callbacks
 * switch the screen between progress, list, empty and error states. The executor is created in
 * initListener and shut down in onDestroyView.
 */
package com.zendenor.mall.model.fht.camera.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.camera.ui.binding.CameraStepActivity;
import com.zendenor.mall.model.fht.camera.ui.home.CameraHomeActivity;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.zendenor.mall.model.fht.device.mgr.GetDeviceInfoTask;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceListener;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunLoginType;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DeviceFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener, OnFunDeviceListener {

    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_device_list)
    BaseRefreshRecyclerView rvDeviceList;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;

    /**
     * Assigned in setupToolbar and null before onInitView runs; initAdapter and the alert code
     * depend on it.
     */
    CameraHomeActivity activity;
    List<Device> dataList;
    DeviceAdapter deviceAdapter;

    /**
     * 监听列表滑动的帮助类
     */
    ItemTouchHelper mItemTouchHelper;

    ScheduledExecutorService timer;
    /**
     * 600 * 1000 ms = 600,000 ms, so scheduled reloads happen every ten minutes.
     */
    private static final int INTERVAL_REFRESH_DEV_STATUS = 600 * 1000;//ms


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_camera_device_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.home_tab_home_safe);
    }

    @Override
    protected void onInitView() {
        // Order matters: setupToolbar assigns activity, which initAdapter passes to DeviceAdapter;
        // calling initAdapter first would build the adapter with null.
        setupToolbar();
        initAdapter();
        initListener();
    }

    void setupToolbar() {
        activity = (CameraHomeActivity) getActivity();
        activity.setToolbar(toolbar);
        setHasOptionsMenu(true);
        toolbar.setTitle(null);
        toolbarCenterTitle.setText(activity.getString(R.string.camera_device_list));
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    void initListener() {
        // The login type is set before the hasLogin check so that any login attempted below uses
        // local login.
        FunSupport.getInstance().setLoginType(FunLoginType.LOGIN_BY_LOCAL);
        if (!FunSupport.getInstance().hasLogin()) {
            CameraAccount cameraAccount = FhtLoginHelper.INSTANCE.getCameraAccount();
            // With no stored camera account no SDK login is tried, but the device list is still
            // requested from the task.
            if (cameraAccount != null) {
                FunSupport.getInstance().login(cameraAccount.getVideoUserName(), cameraAccount.getVideoPwd());
            }
        }

        // 订阅所有摄像头发送的消息
        FunSupport.getInstance().registerOnFunDeviceListener(this);

        // A new executor is made on every initListener call; onDestroyView shuts it down.
        timer = Executors.newSingleThreadScheduledExecutor();
        // First run after 1000 ms, then one every 600,000 ms; each run also sleeps 2000 ms on the
        // executor thread, and at a fixed rate a run longer than the period delays the next one
        // rather than overlapping it.
        timer.scheduleAtFixedRate(new TimerTask(2000), 1000, INTERVAL_REFRESH_DEV_STATUS, TimeUnit.MILLISECONDS);
    }


    void initAdapter() {
        deviceAdapter = new DeviceAdapter(activity);

        BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(deviceAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        // Drag and swipe gestures are handled on the inner RecyclerView, and the callback passes
        // them to deviceAdapter.
        mItemTouchHelper.attachToRecyclerView(rvDeviceList.getRefreshableView());

        rvDeviceList.getRefreshableView().setAdapter(deviceAdapter);
        rvDeviceList.setOnRefreshListener(this);


    }


    @Override
    public void onResume() {
        super.onResume();
        // The three tabs each install their toolbar; the shown one must own it for the add action.
        if (!isHidden()) activity.setToolbar(toolbar);
        // Reloads every time the fragment resumes, so returning from CameraStepActivity shows
        // newly added devices.
        getDeviceList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) activity.setToolbar(toolbar);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items put there by the host activity, so only the add action
        // appears.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                startActivity(new Intent(activity, CameraStepActivity.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the add action as handled; every other id is passed to super.
        return true;
    }

    /**
     * 获取设备列表
     */
    public void getDeviceList() {
        // The type id is set before each request because the same task instance serves every load.
        getDeviceInfoTask.setTypeId(4);
        getDeviceInfoTask.execPostJson();
    }


    /**
     * Shared by every caller of getDeviceList; both onEmpty and an empty success list lead to
     * status 8, and onError leads to status 7.
     */
    private GetDeviceInfoTask getDeviceInfoTask = new GetDeviceInfoTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Device> resultList) {
            if (!isAdded()) return;
            showData(resultList);
        }

        @Override
        public void onEmpty(String msg) {
            if (!isAdded()) return;
            showEmptyOrError(8, getString(R.string.device_binding_add_empty_content_title));
        }

        @Override
        public void onError(String errorMsg) {
            showEmptyOrError(7, errorMsg);
        }
    };

    @Override
    public void onRefresh() {
        getDeviceList();
    }

    /**
     * The list stays visible while refreshing, so the old rows remain on screen until new data
     * arrives.
     */
    public void showProgress() {
        rvDeviceList.setVisibility(View.VISIBLE);
        rvDeviceList.setRefreshing(true);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    /**
     * 显示空或者错误
     *
     * @param dataStatus 7-错误，8-无数据
     */
    public void showEmptyOrError(int dataStatus, String errorMsg) {
        rvDeviceList.setRefreshing(false);
        rvDeviceList.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(dataStatus == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(dataStatus == 8 ? View.VISIBLE : View.GONE);
        if (isAdded()) {
            String appName = getResources().getString(R.string.app_name);
            Alerter.create(activity)
                    .setTitle(activity.getString(R.string.device_binding_add_empty_hint_title))
                    .setText(errorMsg)
                    .show();

        }
    }

    /**
     * 显示数据
     *
     * @param dataList
     */
    public void showData(List<Device> dataList) {
        // A null list and an empty list both take the same path as onEmpty.
        if (dataList == null || dataList.size() == 0) {
            showEmptyOrError(8, getString(R.string.device_binding_add_empty_content_title));
        } else {
            rvDeviceList.setRefreshing(false);
            // Clearing before addAll replaces the rows, so repeated refreshes do not add
            // duplicates.
            deviceAdapter.clear();
            deviceAdapter.addAll(dataList);
            // Status requests are sent only after the rows are in the adapter; replies come back
            // through the OnFunDeviceListener callbacks below.
            getAllLanDeviceSns(dataList);
        }
    }


    /**
     * 挨着遍历所有设备,以查询到所有设备的状态
     *
     * @param devices
     */
    private void getAllLanDeviceSns(List<Device> devices) {
        for (Device device : devices) {
            // One request per device, using its terminal id and the same device type for every
            // entry.
            FunSupport.getInstance().requestDeviceStatus(FunDevType.EE_DEV_NORMAL_MONITOR, device.getTerminalId());
        }
    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {
    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onDeviceAddedFailed(Integer integer) {

    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer integer) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    /**
     * Both panels retry the load, so a tap on either one shows the progress state again.
     */
    @OnClick({R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                getDeviceList();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // timer is null if onInitView never ran; shutdown stops further runs but lets a run
        // already in progress finish.
        if (timer != null) {
            timer.shutdown();
        }
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        if (deviceAdapter != null) {
            deviceAdapter.release();
        }
        super.onDestroyView();
    }

    //在线程轮询 更新设备列表
    private class TimerTask implements Runnable {

        private final int sleepTime;

        TimerTask(int sleepTime) {
            this.sleepTime = sleepTime;
        }

        /**
         * If the sleep is interrupted, the stack trace is printed and run returns normally, so the
         * executor keeps its schedule.
         */
        @Override
        public void run() {
            try {
                LogUtils.i("定时刷新摄像头数据");
                getDeviceList();
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace(System.err);
            }
        }

    }
}
