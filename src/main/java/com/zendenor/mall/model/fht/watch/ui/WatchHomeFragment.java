/*
 * Runs the children's-watch home screen inside WatchFragmentsActivity: a toolbar with an
 * add-device item, buttons that open watch feature screens, work-mode selection and device
 * unbinding. Each resume reloads the stored watch info and asks the long connection for the
 * watch's location and online state. The fragment listens on EventBus for online-state and
 * watch-answer events for its own terminal. The online flag gates sending work-mode instructions,
 * and a watch answer triggers the server update of the chosen mode. The workMode field is shared
 * by the dialog, the answer handler and the update task's success path.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseFragment;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.device.mgr.DeviceUnBindTask;
import com.zendenor.mall.model.fht.device.ui.DeviceSwitchActivity;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.alarmclock.ui.AlarmClockActivity;
import com.zendenor.mall.model.fht.watch.fence.ui.WatchFenceActivity;
import com.zendenor.mall.model.fht.watch.finddevice.ui.FindDeviceActivity;
import com.zendenor.mall.model.fht.watch.mgr.UpdateWatchWorkModeTask;
import com.zendenor.mall.model.fht.watch.navigation.ui.WatchFragmentsActivity;
import com.zendenor.mall.model.fht.watch.phonebook.ui.PhoneBookActivity;
import com.zendenor.mall.model.fht.watch.sos.ui.WatchSosPhoneActivity;
import com.zendenor.mall.model.fht.watch.track.ui.WatchTrackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchHomeFragment extends BaseFragment {




    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read by sendInstructions; an offline event blocks sending until a later online event for the
     * same terminal.
     */
    boolean online = true;

    /**
     * Terminal id read in setupToolbar; instructions are addressed to it, and events carrying any
     * other id are dropped.
     */
    String terminalID;
    DeviceWatchInfo deviceWatchInfo;
    WatchFragmentsActivity activity;

    @Override
    public void onAttach(Context context) {
        // The host is cast before super.onAttach, so attaching to any activity other than
        // WatchFragmentsActivity throws ClassCastException.
        this.activity = (WatchFragmentsActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.activity_fragment_watch_home, container, false);
        // Binding must come before setupToolbar, which uses the bound toolbar and title views.
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so each view lifetime holds exactly
        // one registration.
        EventBus.getDefault().register(this);
        setupToolbar();

        return rootView;
    }

    void setupToolbar() {
        activity.setToolbar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        this.toolbar.setTitle("");
        this.toolbarCenterTitle.setText(activity.getString(R.string.watch_children_watch));
        this.toolbar.inflateMenu(R.menu.toolbar_menu_add);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WatchHomeFragment.this.activity.finish();
            }
        });
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
    }


    void initData() {
        // Runs on every resume, so returning to the screen re-reads the stored watch info and
        // repeats both requests.
        deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        // Without watch info the screen shows an error and closes the host activity before any
        // message is written.
        if (deviceWatchInfo == null) {
            Toast.makeText(activity, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        //TerminalID
        String terminalID = String.valueOf(DeviceHelper.INSTANCE.getTerminalID());
        //获取手表当前位置
        MinaLongConnectManager.getInstance(this.getActivity()).write(MessageBeanFactory.getLocation(terminalID));
        //当前是否能发送消息给手表
        MinaLongConnectManager.getInstance(this.getActivity()).write(MessageBeanFactory.getDeviceIsOnLine(terminalID));
        //连接服务端
        MinaLongConnectManager.getInstance(FhtMallApplication.getAppContext()).crateLongConnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the host's items so that only the add item from this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    void addWatchDevice() {
        Bundle bundle = new Bundle();
        // Type 2 is the same value that unBindDevice passes as the type id.
        bundle.putInt("bundle_data_key_device_type", 2);
        Intent intent = new Intent(activity, DeviceSwitchActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_add) {
            addWatchDevice();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick({R.id.btn_heart, R.id.btn_track, R.id.btn_find_device, R.id.btn_sos, R.id.btn_work_mode, R.id.btn_voice_monitoring, R.id.btn_call, R.id.btn_fence, R.id.btn_telephone, R.id.btn_alarm_clock, R.id.layout_device_unbind})
    public void onViewClicked(View view) {
        // Each feature button passes its target activity class to
        // AppManagerHelper.fhtLoginVerification with the host activity; only work mode and unbind
        // are handled inside this fragment.
        switch (view.getId()) {
            case R.id.btn_heart:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, WatchHealthyActivity.class);
                break;
            case R.id.btn_track:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, WatchTrackActivity.class);
                break;
            case R.id.btn_find_device:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, FindDeviceActivity.class);
                break;
            case R.id.btn_sos:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, WatchSosPhoneActivity.class);
                break;
            case R.id.btn_alarm_clock:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, AlarmClockActivity.class);
                break;
            case R.id.btn_voice_monitoring:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, WatchVoiceInfoActivity.class);
                break;
            case R.id.btn_call:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, WatchCallPhoneActivity.class);
                break;
            case R.id.btn_fence:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, WatchFenceActivity.class);
                break;
            case R.id.btn_telephone:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, PhoneBookActivity.class);
                break;
            case R.id.btn_work_mode:
                setWatchWorkMode();
                break;
            case R.id.layout_device_unbind:
                unBindDevice();
                break;
        }
    }


    private void showMsg(String msg) {
        Alerter.create(activity)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .show();

    }


    /**
     * Asks for confirmation first. Only the positive button posts the unbind request, with type id
     * 2 and the terminal id read at click time.
     */
    private void unBindDevice() {
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(getString(R.string.device_binding_btn_unbind));
        builder.setPositiveText(getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                deviceUnBindTask.setTerminalId(String.valueOf(DeviceHelper.INSTANCE.getTerminalID()));
                deviceUnBindTask.setTypeId(2);
                deviceUnBindTask.execPostJson();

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

    private DeviceUnBindTask deviceUnBindTask = new DeviceUnBindTask() {
        @Override
        public void onSuccess(Boolean flag) {
            // The Boolean result picks the success or failure text; the fragment neither changes
            // its own state nor closes after unbinding.
            WatchHomeFragment.this.showMsg(flag ? WatchHomeFragment.this.getString(R.string.device_binding_unbind_successfully) : WatchHomeFragment.this.getString(R.string.device_binding_unbind_error));
        }

        @Override
        public void onError(String message) {
            showMsg(WatchHomeFragment.this.getString(R.string.device_binding_unbind_error));
        }
    };

    int workMode;

    void setWatchWorkMode() {

        // deviceWatchInfo is set by initData on resume and must be non-null here; this reads the
        // last stored mode.
        workMode = deviceWatchInfo.getWorkMode();

        AlertDialogWrapper.showItemsSingDialog(
                getString(R.string.watch_home_btn_work_mode),
                R.array.watch_work_mode
                , Math.abs(workMode - 1),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                },
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        String workTime = "";
                        // Mode 1 sends 60, mode 2 sends 600 and mode 3 sends 3600; any other mode
                        // sends an empty string. The mode used is the last one picked in the list,
                        // or the stored mode if nothing was picked.
                        switch (workMode) {
                            case 1:
                                workTime = "60";
                                break;
                            case 2:
                                workTime = "600";
                                break;
                            case 3:
                                workTime = "3600";
                                break;
                        }
                        sendInstructions(workTime);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking an item writes workMode at once, before OK: position 0 becomes
                        // mode 1, so picking the second entry gives mode 2. The list opens with
                        // mode 1 to 3 checked at position 0 to 2 (the absolute value of workMode -
                        // 1), and a stored 0 checks position 1.
                        workMode = which + 1;
                    }
                });
    }


    /**
     * Writes the instruction only over the long connection; the server-side mode is updated later,
     * when the watch answers.
     */
    void sendInstructions(String time) {
        // online starts true and follows the online-state events for this terminal.
        if (online) {
            //TerminalID/MessageContent/Ishigh
            MessageBean watchInstructions = MessageBeanFactory.sendWatchInstructions(this.terminalID, time, (byte) 1);
            MinaLongConnectManager.getInstance(activity).write(watchInstructions);
        } else {
            Alerter.create(activity)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.watch_instructions_send_error))
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLine(UpdateDeviceOnlineStateEvent event) {
        // Handles only SEND_IS_ONLINE actions; null events and other actions leave the flag
        // unchanged.
        if (event == null || event.getAction() != UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            return;
        }
        String terminalID = event.getTerminalID();
        // Events for another terminal are ignored.
        if (!this.terminalID.equals(terminalID)) {
            return;
        }
        boolean isOnLine = event.isOnLine;
        online = isOnLine;
    }

    private UpdateWatchWorkModeTask updateWatchWorkModeTask = new UpdateWatchWorkModeTask() {
        @Override
        public void onSuccess(Boolean flag) {
            // A true flag shows the confirmation text, while a false flag shows the task's
            // response description and leaves the stored mode as it was.
            android.widget.Toast.makeText(activity, flag ? getString(R.string.watch_home_work_mode_msg_add_success) : getResDesc(), android.widget.Toast.LENGTH_SHORT).show();
            if (flag) {
                // Saves the mode both in the in-memory info and through DeviceHelper, so the next
                // initData and the next dialog start from it.
                WatchHomeFragment.this.deviceWatchInfo.setWorkMode(workMode);
                DeviceHelper.INSTANCE.updateDeviceWatchInfo(WatchHomeFragment.this.deviceWatchInfo);
            }
        }

        @Override
        public void onError(String message) {
            Alerter.create(activity)
                    .setTitle(getString(R.string.message_notification))
                    .setText(message)
                    .setBackgroundColor(R.color.red)
                    .show();
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent event) {
        // Only SEND_WATCH_ANSWER events for this terminal continue. Such an answer is reported as
        // a successful send and is followed by the server update of the mode.
        if (event == null || event.getAction() != WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER) {
            return;
        }
        String terminalID = event.getTerminalID();

        if (!this.terminalID.equals(terminalID)) {
            return;
        }
        LogUtils.i("WatchHomeFragment-WatchHomeFragment");
        Toast.makeText(activity, activity.getString(R.string.watch_instructions_send_success), Toast.LENGTH_SHORT).show();
        // Uses workMode as it stands when the answer arrives, which is the value chosen before OK
        // unless the list was touched again since.
        updateWatchWorkModeTask.setWorkMode(workMode);
        updateWatchWorkModeTask.execPostJson();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView; without it, the next onCreateView would
        // register the same fragment twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

}
