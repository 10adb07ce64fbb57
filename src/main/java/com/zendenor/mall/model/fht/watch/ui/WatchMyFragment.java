/*
 * Shows the current watch's settings page: the nickname, SIM and password rows and three reminder
 * switches, under a collapsing toolbar whose centred title appears once the bar leaves the
 * expanded state. Each resume reloads values from DeviceHelper with the listeners off, so only
 * user toggles reach onCheckedChanged. That method records the switch code and value in checkTag
 * and isCheck and sends an instruction over the long connection. When the watch for terminalID
 * answers while the page is visible, those two fields are written into deviceWatchInfo and posted
 * to the server, and a successful post saves the info back through DeviceHelper.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.device.mgr.DeviceModifyEvent;
import com.zendenor.mall.model.fht.device.ui.DeviceModifyActivity;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.watch.mgr.UpdateWatchSetRemindTask;
import com.zendenor.mall.model.fht.watch.navigation.ui.WatchFragmentsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchMyFragment extends BaseAppFragment implements AppBarLayout.OnOffsetChangedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Instruction codes for each switch, sent as a byte in the watch message and reused as
     * checkTag values. All three fit in a byte, so the cast in sendInstructions keeps them
     * unchanged.
     */
    private static final int SWH_SOS_REMIND = 8;
    private static final int SWH_LOW_POWER_REMIND = 9;
    private static final int SWH_DOWN_DEVICE_REMIND = 13;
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
    @BindView(R.id.swh_sos_remind)
    SwitchCompat swhSosRemind;
    @BindView(R.id.swh_low_power_remind)
    SwitchCompat swhLowPowerRemind;
    @BindView(R.id.swh_down_device_remind)
    SwitchCompat swhDownDeviceRemind;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Hosting activity. onInitView casts getActivity to this type, so hosting the fragment in any
     * other activity throws ClassCastException there.
     */
    WatchFragmentsActivity activity;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    /**
     * Null until the first offset callback, so the first callback always sets the title for
     * whatever state it finds.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;


    /**
     * Set from DeviceHelper in initData and used to filter answer and online events; it stays null
     * if initData returns early on its first run.
     */
    String terminalID;  //设备终端ID
    /**
     * Starts true, then follows the online-state events reported for the current terminal.
     */
    boolean online = true;
    /**
     * 1 for on and 0 for off, matching the == 1 test in initData; it holds the last toggled value
     * until the watch answers.
     */
    int isCheck;

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.my_title);
    }

    @Override
    protected void onInitView() {
        activity = (WatchFragmentsActivity) getActivity();

        activity.setToolbar(toolbar);
        toolbar.setTitle(null);
        toolbar.setNavigationIcon(R.drawable.one_px);

        toolbarLayout.setTitleEnabled(false);

        appBar.setExpanded(true);
        // From here on, scroll offsets arrive in onOffsetChanged.
        appBar.addOnOffsetChangedListener(this);

        // The same listeners are detached and set again in initData around loading the stored
        // values.
        swhSosRemind.setOnCheckedChangeListener(this);
        swhLowPowerRemind.setOnCheckedChangeListener(this);
        swhDownDeviceRemind.setOnCheckedChangeListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when fully expanded and negative while scrolled up. With a total
        // scroll range of 300, an offset of -300 counts as collapsed and -120 as intermediate. The
        // state checks make each branch act once per change instead of on every scroll frame.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                // The expanded header shows no centred title.
                toolbarCenterTitle.setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                toolbarCenterTitle.setText(getString(R.string.my_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                toolbarCenterTitle.setText(getString(R.string.my_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding runs on the view that the base class returned; unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_watch_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentVisibility = true;
        // Reloading on every resume picks up DeviceHelper values that changed while the page was
        // paused.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While this is false, watch answers are ignored, so a reply that arrives while paused is
        // neither shown nor saved.
        isFragmentVisibility = false;
    }

    boolean isFragmentVisibility = true;

    /**
     * Loaded in initData, then changed in updateWatchSetRemind before it is posted.
     */
    DeviceWatchInfo deviceWatchInfo;

    void initData() {
        // Without watch info nothing is refreshed, terminalID included, and the previous values
        // stay on screen.
        deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        if (deviceWatchInfo == null) return;
        // Read before the switches are set.
        terminalID = DeviceHelper.INSTANCE.getTerminalID();

        // Listeners are detached while loading so setChecked does not send instructions to the watch.
        swhDownDeviceRemind.setOnCheckedChangeListener(null);
        swhLowPowerRemind.setOnCheckedChangeListener(null);
        swhSosRemind.setOnCheckedChangeListener(null);
        // A stored value of 1 turns a switch on; any other value, 0 included, leaves it off.
        swhDownDeviceRemind.setChecked(deviceWatchInfo.getDownDeviceRemind() == 1);
        swhLowPowerRemind.setChecked((deviceWatchInfo.getLowPowerRemind() == 1));
        swhSosRemind.setChecked((deviceWatchInfo.getSosRemind() == 1));
        // The listeners are attached again only after loading, so later changes come from the
        // user.
        swhDownDeviceRemind.setOnCheckedChangeListener(this);
        swhLowPowerRemind.setOnCheckedChangeListener(this);
        swhSosRemind.setOnCheckedChangeListener(this);

        device = DeviceHelper.INSTANCE.getDevice();
        // Without a device the switches are still set, but the text rows keep their previous
        // values.
        if (device == null) return;
        String deviceName = device.getDeviceParam();
        int deviceType = device.getTypeId();
        // An empty nickname falls back to a label chosen by type id.
        tvDeviceNick.setText(TextUtils.isEmpty(deviceName) ? getDeviceName(deviceType) : deviceName);
        tvDevicePwd.setText(device.getPassword());
        tvDeviceSim.setText(device.getsIMCard());
    }

    /**
     * Types 1 to 4 map to fixed labels; any other id, such as 0, uses R.string.my_device.
     */
    String getDeviceName(int deviceType) {
        String strDeviceWatch;
        switch (deviceType) {
            case 1:
                strDeviceWatch = "烽火台设备";
                break;
            case 2:
                strDeviceWatch = "爱心守护";
                break;
            case 3:
                strDeviceWatch = "智能后视镜";
                break;
            case 4:
                strDeviceWatch = "视频监控";
                break;
            default:
                strDeviceWatch = getString(R.string.my_device);
                break;
        }
        return strDeviceWatch;
    }

    void deviceSwitch() {
        //进入设备管理
        Bundle bundle = new Bundle();
        // Tells DeviceSwitchActivity which device type to list; 2 is the same type id that
        // getDeviceName maps to its second label.
        bundle.putInt("bundle_data_key_device_type", 2);
        Intent intent = new Intent(activity, DeviceSwitchActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick({R.id.layout_device_manage, R.id.layout_device_nick, R.id.layout_device_sim, R.id.layout_device_pwd})
    public void onViewClicked(View view) {
        // Name changes are open to every user, while SIM and password changes pass through the
        // admin check in modify.
        switch (view.getId()) {
            case R.id.layout_device_manage:
                //设备管理
                deviceSwitch();
                break;
            case R.id.layout_device_nick:
                //设备昵称
                modify("UPDATEDEVICENAME");
                break;
            case R.id.layout_device_sim:
                //SIM卡号
                modify("UPDATEDEVICESIMCARD");
                break;
            case R.id.layout_device_pwd:
                //初始密码
                modify("RESETPWD");
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Starting from checkTag keeps the previous code if a view with any other id calls in,
        // rather than sending 0.
        int check = checkTag;
        switch (buttonView.getId()) {
            case R.id.swh_sos_remind:
                check = SWH_SOS_REMIND;
                break;
            case R.id.swh_low_power_remind:
                check = SWH_LOW_POWER_REMIND;
                break;
            case R.id.swh_down_device_remind:
                check = SWH_DOWN_DEVICE_REMIND;
                break;
        }
        // checkTag and isCheck are stored so updateWatchSetRemind can apply this change once the
        // watch answers; a toggle made before that answer replaces them.
        this.checkTag = check;
        this.isCheck = isChecked ? 1 : 0;
        // For example, turning on the low-power switch sends isCheck 1 with code 9.
        sendInstructions(isCheck, check);
    }

    int checkTag;

    /**
     * 通过长连接向手表发送开关指令
     */

    void sendInstructions(int isCheck, int check) {
        // While the last online event for this terminal reported offline, nothing is sent and a
        // red alert is shown instead.
        if (!online) {
            //提示设备不在线
            Alerter
                    .create(activity)
                    .setTitle(activity.getString(R.string.message_notification))
                    .setText(activity.getString(R.string.watch_instructions_send_error))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        LogUtils.i("手表设置开关:" + isCheck + "/" + check);
        // The value travels as the string "1" or "0", and the code as a byte.
        MessageBean msgBean =
                MessageBeanFactory.sendWatchInstructions(terminalID, String.valueOf(isCheck), (byte) check);
        MinaLongConnectManager.getInstance(activity).write(msgBean);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLine(UpdateDeviceOnlineStateEvent updateDeviceOnlineStateEvent) {
        if (updateDeviceOnlineStateEvent == null) return;
        // Only SEND_IS_ONLINE actions carry a state to apply.
        if (updateDeviceOnlineStateEvent.getAction() != UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) return;
        String terminalID = updateDeviceOnlineStateEvent.getTerminalID();
        // An event for a different terminal is ignored; one for the current terminal sets online.
        if (!TextUtils.equals(this.terminalID, terminalID)) {
            return;
        } else {
            online = updateDeviceOnlineStateEvent.isOnLine;
        }
    }


    /**
     * 监听手表应答
     *
     * @param watchAnswerMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent watchAnswerMessageEvent) {
        if (watchAnswerMessageEvent == null) return;
        // Only SEND_WATCH_ANSWER actions are answers to a switch instruction.
        if (watchAnswerMessageEvent.getAction() != WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER) return;
        String terminalID = watchAnswerMessageEvent.getTerminalID();
        if (!TextUtils.equals(this.terminalID, terminalID)) {
            return;
        }
        // An answer that arrives while paused is dropped without updating the stored settings.
        if (!isFragmentVisibility) return;
        LogUtils.i("WatchMyFragment-WatchMyFragment");
        Toast.makeText(activity, getString(R.string.watch_instructions_send_success), Toast.LENGTH_SHORT).show();

        // The toggle is written locally and to the server only once the watch has answered.
        updateWatchSetRemind();
    }

    /**
     * Saves deviceWatchInfo through DeviceHelper only when the server reports it as modified. On
     * false nothing is saved, and the next initData reloads the info from DeviceHelper.
     */
    private UpdateWatchSetRemindTask updateWatchSetRemindTask = new UpdateWatchSetRemindTask() {
        @Override
        public void onSuccess(Boolean modify) {
            if (modify) {
                DeviceHelper.INSTANCE.updateDeviceWatchInfo(deviceWatchInfo);
            }
        }
    };

    void updateWatchSetRemind() {
        // checkTag picks which reminder field receives isCheck. With no earlier toggle, checkTag
        // is 0, no field changes, and the unchanged info is still posted.
        switch (checkTag) {
            case SWH_SOS_REMIND:
                //SOS提醒
                deviceWatchInfo.setSosRemind(isCheck);
                break;
            case SWH_LOW_POWER_REMIND:
                deviceWatchInfo.setLowPowerRemind(isCheck);
                break;
            case SWH_DOWN_DEVICE_REMIND:
                deviceWatchInfo.setDownDeviceRemind(isCheck);
                break;
        }

        // The same deviceWatchInfo object is later read by the success callback, which saves it.
        updateWatchSetRemindTask.setDeviceWatchInfo(deviceWatchInfo);
        updateWatchSetRemindTask.execPostJson();
    }

    /**
     * Red alert under the notification title; modify uses it to report missing admin rights.
     */
    void showMsg(String msg) {
        Alerter
                .create(activity)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    void modify(String tag) {
        if (device == null) return;
        // Only RESETPWD and UPDATEDEVICESIMCARD need the admin flag. A non-admin who taps the SIM
        // row gets the authority alert, and no screen opens.
        boolean modifyTag = ("RESETPWD".equals(tag) || "UPDATEDEVICESIMCARD".equals(tag)) && !device.isAdminFlag();
        if (modifyTag) {
            showMsg(getString(R.string.device_modify_authority_error));
            return;
        }

        // Posted as a sticky event before the modify screen starts, so it stays available to
        // subscribers that register afterwards. It carries the same
        // BY_DEVICE_MODIFY_WATCH_ACTIVITY value that onModifyEvent requires of incoming modify
        // events.
        EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_DEVICE_MODIFY_WATCH_ACTIVITY, false, false));
        // The tag tells the modify screen which field to edit and travels with the parcelled
        // device.
        device.setModifyTag(tag);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data_key_device_info", device);
        Intent intent = new Intent(activity, DeviceModifyActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Loaded in initData; modify does nothing while it is null.
     */
    private Device device;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyEvent(DeviceModifyEvent event) {
        if (event == null) return;
        if (event.getAction() != DeviceModifyEvent.Action.MODIFY) return;
        // Modify events from any other origin are ignored.
        if (event.getSubscribe() != SubscribeEvent.BY_DEVICE_MODIFY_WATCH_ACTIVITY) return;

        // The text rows are filled from the event's device, while the device field that modify
        // uses stays as it was until the next initData.
        Device device = event.getDevice();
        if (device == null) return;
        String deviceName = device.getDeviceParam();
        int deviceType = device.getTypeId();
        tvDeviceNick.setText(TextUtils.isEmpty(deviceName) ? getDeviceName(deviceType) : deviceName);
        tvDevicePwd.setText(device.getPassword());
        tvDeviceSim.setText(device.getsIMCard());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields and switches are null.
        unbinder.unbind();
    }
}
