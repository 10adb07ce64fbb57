/*
 * Edits one watch alarm clock: its time comes from a time picker, and its repeat days come from a
 * list dialog or a weekday multi-choice dialog. Set encodes the clock, writes it to the watch over
 * the Mina long connection and shows a progress view. When a watch-answer event for this terminal
 * arrives, the clock is uploaded with UpdateWatchAlarmClockTask, and the screen closes once the
 * upload returns. onCreate must run setupView before showSelectAlarmClockWeek: the first creates
 * the picker and reads terminalID, and the second seeds the picker from the clock passed in the
 * intent extras.
 */
package com.zendenor.mall.model.fht.watch.alarmclock.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.watch.alarmclock.mgr.AlarmClockUtils;
import com.zendenor.mall.model.fht.watch.alarmclock.mgr.UpdateWatchAlarmClockTask;
import com.zendenor.mall.model.fht.watch.alarmclock.vo.WatchAlarmClock;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmClockSetActivity extends BaseActivity {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_set)
    Button btnSet;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_begin_time)
    MaterialEditText etBeginTime;
    @BindView(R.id.et_repeat)
    MaterialEditText etRepeat;
    @BindView(R.id.layout_query_and_cancel)
    LinearLayout layoutQueryAndCancel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_progress)
    FrameLayout layoutProgress;

    TimePickerDialog beginTimePickerDialog;
    /**
     * Seven flags, one per entry of R.array.watch_alarm_clock_week, in that array's order.
     * setWeekDialog reloads them from the clock's day string and the multi-choice dialog updates
     * them.
     */
    boolean[] selectedIndex = new boolean[]{false, false, false, false, false, false, false};

    WatchAlarmClock watchAlarmClock = new WatchAlarmClock();

    String terminalID;
    /**
     * Checked by sendInstructions, which refuses to send while it is false.
     */
    boolean online = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_alarm_clock_set);

        setupToolbar();
        setupView();
        // Must come after setupView, because it calls setInitialSelection on the picker that
        // setupView creates.
        showSelectAlarmClockWeek();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        tvUserName.setText(DeviceHelper.INSTANCE.getDeviceNickName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void setupView() {
        // The picker starts at 0:00:00 with vibration and seconds turned off.
        beginTimePickerDialog = TimePickerDialog.newInstance(beginTimeListener, 0, 0, 0, false);
        beginTimePickerDialog.vibrate(false);
        beginTimePickerDialog.enableSeconds(false);
        beginTimePickerDialog.setTitle(getString(R.string.time_start));
        // The default text matches the picker's starting time, so a clock has a time even if the
        // user never opens the picker.
        etBeginTime.setText("00:00");
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
    }

    void showSelectAlarmClockWeek() {
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return;
        }

        if (!bundle.containsKey("bundle_data_key_device_watch_alarm_clock")) {
            return;
        }

        // A null parcelable is replaced with a fresh WatchAlarmClock so the dialogs and Set have
        // an object to fill in. The fields keep their defaults.
        watchAlarmClock = (WatchAlarmClock) bundle.getParcelable("bundle_data_key_device_watch_alarm_clock");
        if (watchAlarmClock == null) {
            watchAlarmClock = new WatchAlarmClock();
            return;
        }

        String time = watchAlarmClock.getTime();
        if (TextUtils.isEmpty(time)) {
            return;
        }

        // For example, "07:30" splits into ["07", "30"], and the picker is seeded at hour 7,
        // minute 30. The time must have two parts for timeArr[1] to exist.
        String[] timeArr = time.split(":");
        if (timeArr.length == 0) {
            return;
        }

        etBeginTime.setText(time);
        etRepeat.setText(watchAlarmClock.getDayDesc());
        beginTimePickerDialog.setInitialSelection(Integer.valueOf(timeArr[0]), Integer.valueOf(timeArr[1]));
    }

    TimePickerDialog.OnTimeSetListener beginTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            // Zero-pads both parts; hour 7 and minute 5 give "07:05", the same form the split
            // above reads.
            String currentHourOfDay = (hourOfDay < 10 ? "0" : "") + hourOfDay;
            String currentMinute = (minute < 10 ? "0" : "") + minute;
            String beginTimeString = currentHourOfDay + ":" + currentMinute;
            etBeginTime.setText(beginTimeString);
            // Reopening the picker starts at the last choice. Parsing the padded text back gives
            // plain numbers, so "07" becomes 7.
            beginTimePickerDialog.setInitialSelection(Integer.valueOf(currentHourOfDay), Integer.valueOf(currentMinute));
        }
    };

    /**
     * tv_cancel and layout_progress both hide the progress view and enable Set again, which lets
     * the user stop waiting for an answer. The message already written is not withdrawn.
     */
    @OnClick({R.id.btn_cancel, R.id.et_repeat, R.id.et_begin_time, R.id.btn_set, R.id.tv_cancel, R.id.layout_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.et_begin_time:
                beginTimePickerDialog.show(getFragmentManager(), getString(R.string.time_start));
                break;
            case R.id.et_repeat:
                setRepeatDialog();
                break;
            case R.id.btn_set:
                setWatchAlarmClock();
                break;
            case R.id.tv_cancel:
            case R.id.layout_progress:
                showProgressBar(false);
                break;
        }
    }

    void setRepeatDialog() {
        // The two arrays run in parallel: index which picks both the label and the stored day
        // value. The last entry opens the weekday dialog instead.
        final String[] clockDayDesc = getResources().getStringArray(R.array.watch_alarm_clock_repeat);
        final String[] clockDay = getResources().getStringArray(R.array.watch_alarm_clock_repeat_value);
        AlertDialogWrapper.showItemsDialog("", R.array.watch_alarm_clock_repeat, getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing any repeat option also turns the clock on.
                watchAlarmClock.setHasOpenClock(1);

                // For example, with four entries, which = 3 gives 4, so the custom weekday dialog
                // opens and no preset value is stored.
                if (which + 1 == clockDayDesc.length) {
                    setWeekDialog();
                    return;
                }

                watchAlarmClock.setDayDesc(clockDayDesc[which]);
                watchAlarmClock.setDay(clockDay[which]);
                etRepeat.setText(clockDayDesc[which]);
            }
        });
    }

    void setWeekDialog() {
        if (watchAlarmClock != null) {
            // Checks are preloaded from the clock's current day string, so the dialog shows the
            // existing choice. A Cancel in an earlier dialog is discarded here.
            selectedIndex = AlarmClockUtils.getWeekCheckedItems(watchAlarmClock.getDay());
        }
        AlertDialogWrapper.showItemsMultiDialog(getString(R.string.watch_alarm_clock_default_day_set_title), R.array.watch_alarm_clock_week,
                selectedIndex, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }, getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        StringBuilder stringBuilder = new StringBuilder();
                        // Builds a seven-character 0/1 string in weekday-array order. For example,
                        // checking only the first and third items gives "1010000".
                        for (int i = 0; i < selectedIndex.length; i++) {
                            stringBuilder.append(selectedIndex[i] ? 1 : 0);
                        }
                        String clockDayDesc = AlarmClockUtils.getClockDayDesc(stringBuilder.toString());
                        etRepeat.setText(clockDayDesc);
                        watchAlarmClock.setDayDesc(clockDayDesc);
                        watchAlarmClock.setHasOpenClock(1);
                        watchAlarmClock.setDay(stringBuilder.toString());
                    }
                }, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Updated on every tap. Only OK copies the flags into the clock.
                        selectedIndex[which] = isChecked;
                    }
                });
    }

    public void setWatchAlarmClock() {
        etBeginTime.setError(null);
        String day = etRepeat.getText().toString().trim();
        String time = etBeginTime.getText().toString().trim();

        if (TextUtils.isEmpty(time)) {
            etBeginTime.setError(getString(R.string.time_msg_select_start_time));
            return;
        }

        // Only the time is taken from the field here. The day, description and open flag were
        // already written by the repeat dialogs.
        watchAlarmClock.setTime(time);
        String instructions = AlarmClockUtils.getUpdateAlarmClockValue(watchAlarmClock);
        sendInstructions(instructions);
    }

    /**
     * While shown, Set is disabled and the cancel/confirm row is swapped for the progress frame,
     * which blocks a second send.
     */
    private void showProgressBar(boolean isShow) {
        if (isShow) {
            btnSet.setEnabled(false);
            layoutQueryAndCancel.setVisibility(View.GONE);
            layoutProgress.setVisibility(View.VISIBLE);
        } else {
            btnSet.setEnabled(true);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
            layoutProgress.setVisibility(View.GONE);
        }
    }

    void sendInstructions(String instructions) {
        if (!online) {
            Alerter.create(this).setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.watch_instructions_send_error)).setBackgroundColor(R.color.red).show();
            return;
        }

        LogUtils.i("WatchClock:" + instructions);

        // Progress is shown only after the online check passes. It stays up until the upload
        // callback or a cancel tap hides it.
        showProgressBar(true);

        MessageBean messageBean = MessageBeanFactory.sendWatchInstructions(terminalID, instructions, (byte) 17);
        MinaLongConnectManager.getInstance(this).write(messageBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLinie(UpdateDeviceOnlineStateEvent updateDeviceOnlineStateEvent) {

        if (updateDeviceOnlineStateEvent == null) {
            return;
        }

        if (updateDeviceOnlineStateEvent.getAction() != UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE) {
            return;
        }

        String terminalID = updateDeviceOnlineStateEvent.getTerminalID();

        if (!this.terminalID.equals(terminalID)) {
            return;
        }

        boolean isOnline = updateDeviceOnlineStateEvent.isOnLine;
        online = isOnline;

    }

    /**
     * Acts only on a SEND_WATCH_ANSWER event for this terminal. It confirms the watch received the
     * instruction, then uploads the same clock to the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WatchAnswerInstructions(WatchAnswerMessageEvent watchAnswerMessageEvent) {
        if (watchAnswerMessageEvent == null) {
            return;
        }

        if (watchAnswerMessageEvent.getAction() != WatchAnswerMessageEvent.Action.SEND_WATCH_ANSWER) {
            return;
        }

        String terminalID = watchAnswerMessageEvent.getTerminalID();

        if (!this.terminalID.equals(terminalID)) {
            return;
        }

        Toast.makeText(this, getString(R.string.watch_instructions_send_success), Toast.LENGTH_SHORT).show();

        updateWatchAlarmClockTask.setClock(AlarmClockUtils.getUpdateAlarmClockValue(this.watchAlarmClock));
        updateWatchAlarmClockTask.execPostJson();
    }

    /**
     * onSuccess closes the screen whether isGsonSuccess is true or false; a false result only
     * changes the toast to the server's description. onError keeps the screen open with Set
     * enabled again, so the user can retry.
     */
    private UpdateWatchAlarmClockTask updateWatchAlarmClockTask = new UpdateWatchAlarmClockTask() {
        @Override
        public void onSuccess(Boolean isGsonSuccess) {
            showProgressBar(false);
            Toast.makeText(AlarmClockSetActivity.this, isGsonSuccess ?
                    getString(R.string.watch_alarm_clock_update_success) : getResDesc(), Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(String errMsg) {
            showProgressBar(false);
            Alerter.create(AlarmClockSetActivity.this).setTitle(getString(R.string.message_notification))
                    .setText(errMsg).setBackgroundColor(R.color.red).show();
        }
    };
}
