/*
 * Hosts the four tabs of the online navigation screen (real-time location, track, car status and
 * remote operation) as fragments stacked in one container, switching among them by hiding all four
 * and showing one. An arc menu opened by the more button leads to the device switch, statistics,
 * settings and tire-pressure screens, and each of these first toggles the menu. setToolbar records
 * the current terminal ID, gets the vibrator and starts a tire-pressure list request whose answer
 * decides which tire-pressure screen opens. EventBus subscribers finish the screen on a login
 * close event, and vibrate and show a red banner for alarms that belong to the current terminal.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DataSyncHelper;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.ArcImageButtonMenu;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.base.ui.BaseFragmentActivity;
import com.zendenor.mall.model.bdonline.car.ui.BdOnlineCarStatusFragment;
import com.zendenor.mall.model.bdonline.login.event.LoginEvent;
import com.zendenor.mall.model.bdonline.mina.event.DeviceAlarmEvent;
import com.zendenor.mall.model.bdonline.operation.ui.BdOnlineRemoteOperationFragment;
import com.zendenor.mall.model.bdonline.setting.ui.SettingActivity;
import com.zendenor.mall.model.bdonline.statistics.ui.StatisticsActivity;
import com.zendenor.mall.model.bdonline.tirepressure.mgr.CarPressureListTask;
import com.zendenor.mall.model.bdonline.tirepressure.ui.CarPressureActivity;
import com.zendenor.mall.model.bdonline.tirepressure.ui.CarPressureMoreActivity;
import com.zendenor.mall.model.bdonline.tirepressure.vo.TirePressure;
import com.zendenor.mall.model.bdonline.track.ui.BdOnlineTrackFragment;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;
import com.ogaclejapan.arclayout.ArcLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导航：北斗在线添加
 */
public class BdOnlineFragmentActivity extends BaseFragmentActivity {
    /**
     * Views bound from the layout by the view binder; unbind sets them back to null.
     */
    @BindView(R.id.btn_location)
    Button btnLocation;
    @BindView(R.id.btn_track)
    Button btnTrack;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.btn_car_status)
    Button btnCarStatus;
    @BindView(R.id.btn_remote_operation)
    Button btnRemoteOperation;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;
    @BindView(R.id.menu_layout)
    FrameLayout menuLayout;
    @BindView(R.id.ib_menu_switch_device)
    ImageButton ibMenuSwitchDevice;

    /**
     * Set only in setToolbar and stays null before it runs; onEventAlarm compares alarm terminal
     * IDs against it, and carPressure passes it to the tire-pressure screens.
     */
    String terminalID;     // 设备 ID

    /**
     * Shows and hides the arc of menu buttons; init builds it from arcLayout, menuLayout and
     * btnMore.
     */
    ArcImageButtonMenu arcMenu;

    /**
     * Created once in init and kept for the activity's life; onTabSelect hides and shows these
     * same instances rather than replacing them.
     */
    BdOnlineLocationFragments bdOnlineLocationFragment;   // 实时位置
    BdOnlineTrackFragment bdOnlineTrackFragment;        // 轨迹
    BdOnlineCarStatusFragment bdOnlineCarFragment;      // 车辆状态
    BdOnlineRemoteOperationFragment bdOnlineRemoteOperationFragment;   // 远程控制
    /**
     * Obtained in setToolbar and null until then, which onEventAlarm checks before vibrating.
     */
    Vibrator vibrator;

    /**
     * Chooses the tire-pressure screen in carPressure; it starts false, so until the list request
     * succeeds CarPressureMoreActivity is the one that opens.
     */
    private boolean hasBindCarDevice;//是否已经绑定的标志位

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_bd_online);
        // init reads the bound views, so it runs after setContentView; the request below then asks
        // for fine, coarse and extra-command location access under request code 0.
        init();

        //添加地图权限
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"}, 0);
    }

    /**
     * Installs the given toolbar as the action bar with no title and an up arrow, then reads the
     * current terminal and sends the tire-pressure request, whose answer arrives in
     * carPressureListTask.onSuccess.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        toolbar.setTitle(null);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Stored as text so that onEventAlarm can compare it with an alarm's terminal ID using
        // equals.
        terminalID = String.valueOf(DeviceHelper.INSTANCE.getTerminalID());
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The terminal ID must be set on the task before execPostJson sends the request.
        carPressureListTask.setTerminalId(terminalID);
        carPressureListTask.execPostJson();
    }

    /**
     * Adds all four tab fragments to the one container in a single transaction and shows only the
     * location tab; any exception is printed, logged and reported to the crash reporter instead of
     * ending the activity.
     */
    private void init() {
        try {
            arcMenu = new ArcImageButtonMenu(this, arcLayout, menuLayout, btnMore);
            bdOnlineLocationFragment = new BdOnlineLocationFragments();
            bdOnlineTrackFragment = new BdOnlineTrackFragment();
            bdOnlineCarFragment = new BdOnlineCarStatusFragment();
            bdOnlineRemoteOperationFragment = new BdOnlineRemoteOperationFragment();
            // Marks the location tab button as selected to match the fragment that is shown below.
            btnLocation.setSelected(true);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, bdOnlineLocationFragment);

            ft.add(R.id.fragment_container, bdOnlineTrackFragment);
            ft.add(R.id.fragment_container, bdOnlineCarFragment);
            ft.add(R.id.fragment_container, bdOnlineRemoteOperationFragment);

            // All four fragments share the container, so the other three are hidden to leave only
            // the location fragment visible.
            ft.hide(bdOnlineTrackFragment);
            ft.hide(bdOnlineCarFragment);
            ft.hide(bdOnlineRemoteOperationFragment);
            ft.show(bdOnlineLocationFragment);
            ft.commit();
            DataSyncHelper.INSTANCE.sync(6);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e(ex.toString());
            CrashReport.postCatchedException(ex);
        }
    }

    /**
     * Maps the tapped tab button to its fragment and button, shows that fragment alone, then
     * clears the selected state of all four buttons and selects the chosen one; exceptions are
     * printed and reported rather than thrown.
     */
    public void onTabSelect(View view) {
        try {
            Button selectView = null;
            BaseFragment showFrament = null;
            switch (view.getId()) {
                case R.id.btn_location:
                    showFrament = bdOnlineLocationFragment;
                    selectView = btnLocation;
                    break;
                case R.id.btn_track:
                    showFrament = bdOnlineTrackFragment;
                    selectView = btnTrack;
                    break;
                case R.id.btn_car_status:
                    showFrament = bdOnlineCarFragment;
                    selectView = btnCarStatus;
                    break;
                case R.id.btn_remote_operation:
                    showFrament = bdOnlineRemoteOperationFragment;
                    selectView = btnRemoteOperation;
                    break;
            }
            // Hiding every fragment before showing one means the previously visible tab never has
            // to be tracked.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(bdOnlineLocationFragment);
            ft.hide(bdOnlineTrackFragment);
            ft.hide(bdOnlineCarFragment);
            ft.hide(bdOnlineRemoteOperationFragment);
            ft.show(showFrament);
            ft.commit();

            btnLocation.setSelected(false);
            btnTrack.setSelected(false);
            btnCarStatus.setSelected(false);
            btnRemoteOperation.setSelected(false);
            if (selectView != null) {
                selectView.setSelected(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReport.postCatchedException(ex);
        }

    }


    /**
     * Single handler for the more button and the four arc-menu buttons, dispatched by view id.
     */
    @OnClick({R.id.btn_more, R.id.ib_menu_switch_device, R.id.ib_menu_statistics, R.id.ib_menu_system_setting, R.id.ib_menu_car_pressure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_more) {
            onMoreClick(view);
        } else if (id == R.id.ib_menu_switch_device) {
            switchDevice();
        } else if (id == R.id.ib_menu_statistics) {
            statistics();
        } else if (id == R.id.ib_menu_system_setting) {
            systemSetting();
        } else if (id == R.id.ib_menu_car_pressure) {
            carPressure();
        }
    }

    /**
     * Uses the button's selected state as the menu-open flag: when it is not selected the menu
     * opens and the button becomes selected; when it is selected the menu closes and the flag is
     * cleared.
     */
    private void onMoreClick(View view) {
        if (view.isSelected()) {
            arcMenu.hideMenu();
        } else {
            arcMenu.showMenu();
        }
        view.setSelected(!view.isSelected());
    }

    /**
     * Back finishes the activity when the key is released, skipping the default back handling such
     * as popping a fragment back stack; the key-down event and every other key still go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * onMoreClick(btnMore) toggles the menu first, so a tap from the open menu closes it before
     * the device switch screen starts; that screen receives the current terminal type.
     */
    void switchDevice() {
        onMoreClick(btnMore);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_data_key_device_type", DeviceHelper.INSTANCE.getTerminalType());
        Intent intent = new Intent(this, DeviceSwitchActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //设备统计
    void statistics() {
        onMoreClick(btnMore);
        Intent intent = new Intent(this, StatisticsActivity.class);
        startActivity(intent);
    }

    //系统设置
    void systemSetting() {
        onMoreClick(btnMore);
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Only onSuccess is overridden, so a failed request leaves hasBindCarDevice at its earlier
     * value, which is false at first.
     */
    private CarPressureListTask carPressureListTask = new CarPressureListTask() {
        @Override
        public void onSuccess(List<TirePressure> response) {
            // 无数据或轮胎数不超过 4 个时为 true
            hasBindCarDevice = response == null || response.size() == 0 || response.size() <= 4;
        }
    };

    //车胎压力
    void carPressure() {
        onMoreClick(btnMore);
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_DATA_KEY_CAR_TERMINAL_ID", terminalID);
        Intent intent;
        // For example, a list of 4 tires opens CarPressureActivity, while a list of 6, or no
        // answer yet, opens CarPressureMoreActivity; both receive the terminal ID under the same
        // key.
        if (hasBindCarDevice) {
            intent = new Intent(this, CarPressureActivity.class);
        } else {
            intent = new Intent(this, CarPressureMoreActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(LoginEvent event) {
        // Delivered on the main thread; events with any other action are ignored.
        if (event == null) return;
        if (LoginEvent.Action.CLOSE_BD_ONLINE == event.getAction()) {
            finish();
        }
    }

    /* 消息提示 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAlarm(DeviceAlarmEvent event) {
        // An alarm is shown only when its terminal matches terminalID and its text is non-empty;
        // the phone then vibrates for 1000 ms and a red banner titled with the notification string
        // shows the alarm text.
        if (event == null) return;
        if (DeviceAlarmEvent.Action.SEND_DEVICE_ALARM_MESSAGE == event.getAction()) {
            if (!terminalID.equals(event.getTerminalID())) return;
            String alarm = event.getAlarm();
            if (TextUtils.isEmpty(alarm)) return;
            if (vibrator != null) {
                vibrator.vibrate(1000);
            }
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(alarm)
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    }
}
