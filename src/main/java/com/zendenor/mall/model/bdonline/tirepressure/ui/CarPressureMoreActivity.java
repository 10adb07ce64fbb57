/*
 * Shows one vehicle's tire pressure rows and refreshes them both by pull-to-refresh and by a
 * repeating background schedule. onCreate sets up the toolbar, then the adapter, then reads the
 * terminal id from the intent extras. A missing, empty or "0" id ends the activity. A valid id
 * shows the user name and plate and starts the scheduler. Each scheduled tick or pull sends
 * carPressureListTask with that id, and its callbacks switch among the list, the empty panel and
 * the error panel. Empty and error results stop the scheduler, and onDestroy stops it too.
 */
package com.zendenor.mall.model.bdonline.tirepressure.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityElevationNo;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.bdonline.tirepressure.mgr.CarPressureListTask;
import com.zendenor.mall.model.bdonline.tirepressure.vo.TirePressure;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ========== 车辆胎压列表 =========
 */
public class CarPressureMoreActivity extends BaseActivityElevationNo implements BaseRefreshRecyclerView.OnRefreshListener {
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.tv_user_car) TextView tvUserCar;
    @BindView(R.id.rv_pressure) BaseRefreshRecyclerView rvPressure;
    @BindView(R.id.layout_empty_message) LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message) LinearLayout layoutErrorMessage;
    protected MenuItem refreshItem;

    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    CarPressureMoreAdapter carPressureMoreAdapter;
    /**
     * Set once in getBundleData and sent with every list request, both scheduled and pulled.
     */
    String terminalId; // 设备号

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_pressure_more);
        setupToolbar();
        // The adapter must exist before getBundleData, because getBundleData starts the scheduler
        // whose first fetch fills the adapter.
        initAdapter();
        getBundleData();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 0);
        getToolbarCenterTitle().setText("");
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getRootLayout().setBackgroundResource(R.drawable.ic_car_pressure_more_bg); // 背景图片
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Rejects a bundle without the key; the next check also rejects a key whose value is empty
        // or "0".
        if (bundle == null || !bundle.containsKey("BUNDLE_DATA_KEY_CAR_TERMINAL_ID")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish(); // 关闭页面
            return;
        }
        terminalId = bundle.getString("BUNDLE_DATA_KEY_CAR_TERMINAL_ID");
        if (TextUtils.isEmpty(terminalId) || "0".equals(terminalId)) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // 显示
        tvUserName.setText(FhtLoginHelper.INSTANCE.getUserName());
        tvUserCar.setText(DeviceHelper.INSTANCE.getBdDeviceLicenseNo());
        // A single thread means only one run of TimerTask executes at a time.
        timer = Executors.newSingleThreadScheduledExecutor();
        // The first run starts 1000 ms after scheduling, then runs repeat every 23000 ms. Each run
        // holds the thread for a further 2000 ms after sending, which fits well inside the period.
        // If a run throws, the executor suppresses all later runs.
        timer.scheduleAtFixedRate(new TimerTask(2 * 1000), 1000, 23 * 1000, TimeUnit.MILLISECONDS);
    }

    void initAdapter() {
        carPressureMoreAdapter = new CarPressureMoreAdapter(this);
        rvPressure.getRefreshableView().setAdapter(carPressureMoreAdapter);
        rvPressure.setOnRefreshListener(this);
    }


    /**
     * ========== 车辆胎压列表 =========
     */
    private CarPressureListTask carPressureListTask = new CarPressureListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<TirePressure> tirePressureList) {
            hideProgress();
            // A null or empty list here only shows a top message and leaves the list visible with
            // the scheduler still running, unlike onEmpty. The message is the server description
            // when the result code is nonzero, otherwise the empty-data text.
            if (tirePressureList == null || tirePressureList.size() <= 0) {
                showMsg(getResCode() != 0 ? getResDesc() : getString(R.string.car_pressure_msg_empty));
                return;
            }
            // 界面显示
            showCarPressure(tirePressureList);
        }

        @Override
        public void onEmpty(String msg) {
            showEmpty();
        }

        @Override
        public void onError(String msg) {
            showError(msg);
        }
    };
    /**
     * Called from onRefresh and from the scheduler thread with the same task instance.
     */
    void getCarPressureListTask() {
        carPressureListTask.setTerminalId(terminalId);
        carPressureListTask.execPostJson();
    }

    /**
     * 系统顶部信息提示
     *
     * @param msg
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .show();
    }

    /**
     * ========== OnRefreshListener ===========
     */
    @Override
    public void onRefresh() {
        // A pull triggers the same request as a scheduled tick, and it still works after the
        // scheduler has been shut down.
        getCarPressureListTask(); // 获取胎压数据
    }

    /**
     * 显示等待提示框
     */
    public void showProgress() {
        // Shows the list with the spinner on and hides both message panels, so a new request
        // clears any earlier empty or error state.
        rvPressure.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvPressure.setRefreshing(true);
    }

    /**
     * 隐藏等待提示框
     */
    public void hideProgress() {
        rvPressure.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvPressure.setRefreshing(false);
    }

    /**
     * 显示错误信息
     */
    public void showError(String msg) {
        // Hides the list, shows the error panel and stops the spinner before raising the message.
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvPressure.setVisibility(View.GONE);
        rvPressure.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        showMsg(msg);
        // shutdown lets a run already in progress finish but schedules no more ticks; nothing here
        // starts the scheduler again.
        if (timer != null) timer.shutdown(); // 关闭定时器
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        rvPressure.setVisibility(View.GONE);
        rvPressure.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        showMsg(getString(R.string.car_pressure_msg_empty));
        // As with errors, an empty result ends automatic polling for the rest of this activity's
        // life.
        if (timer != null) timer.shutdown(); // 关闭定时器
    }

    void showCarPressure(List<TirePressure> tirePressureList) {
        if (tirePressureList == null) {
            showEmpty();
            return;
        }
        final int size = tirePressureList.size();
        if (size == 0) {
            showEmpty();
            return;
        }
        // The size removed here is the number of rows shown before the reload.
        final int oldSize = carPressureMoreAdapter.getItemCount();
        // On the first load oldSize is 0 and no removal is reported. With 3 old rows and 4 new
        // ones, rows 0–2 are reported removed, then rows 0–3 inserted.
        if (oldSize > 0) {
            carPressureMoreAdapter.clear();
            carPressureMoreAdapter.notifyItemRangeRemoved(0, oldSize);
        }
        carPressureMoreAdapter.addAll(tirePressureList);
        // This reports rows 0 to size-1 as inserted.
        carPressureMoreAdapter.notifyItemRangeInserted(0, size);
    }

    // 定时任务
    ScheduledExecutorService timer;
    /**
     * A plain Runnable handed to the scheduler, unrelated to java.util.TimerTask despite the name.
     */
    private class TimerTask implements Runnable {
        private final int sleepTime;

        TimerTask(int sleepTime) {
            this.sleepTime = sleepTime;
        }

        @Override
        public void run() {
            try {
                LogUtils.i("定时刷新胎压数据");
                getCarPressureListTask(); // 获取胎压数据
                // The sleep keeps the scheduler thread busy for sleepTime ms after sending; an
                // interrupt ends the wait early and is only printed.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace(System.err);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops future ticks when the activity goes away; a run in progress may still finish.
        if (timer != null) timer.shutdown();
    }
}
