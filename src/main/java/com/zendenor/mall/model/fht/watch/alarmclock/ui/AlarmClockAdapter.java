/*
 * Shows the watch's alarm clocks in a RecyclerView, with an on/off switch on each row. Turning a
 * switch changes that clock's open flag and remembers the clock as the pending one. It then
 * encodes the clock and writes it to the watch over the Mina long connection. The adapter
 * registers on the default EventBus when it is built. When a watch-answer event for the same
 * terminal arrives, it uploads the pending clock with UpdateWatchAlarmClockTask, then refreshes
 * the list and copies it into the cached DeviceWatchInfo. Tapping a row opens
 * AlarmClockSetActivity for that clock. The context must be an Activity, because the error alerts
 * cast it to one.
 */
package com.zendenor.mall.model.fht.watch.alarmclock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.alarmclock.mgr.AlarmClockUtils;
import com.zendenor.mall.model.fht.watch.alarmclock.mgr.UpdateWatchAlarmClockTask;
import com.zendenor.mall.model.fht.watch.alarmclock.vo.WatchAlarmClock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmClockAdapter extends BaseRecyclerViewAdapter<WatchAlarmClock, AlarmClockAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private Context context;

    /**
     * Gates sendInstructions. It starts true, so sends are allowed until an online-state event
     * clears it.
     */
    private boolean online = true;

    /**
     * Read once at construction. Both event handlers compare incoming terminal IDs against it.
     */
    private String terminalID;
    /**
     * Last clock the user toggled, which the answer handler uploads. Only one clock is pending at
     * a time, so a second toggle before the watch answers replaces the first.
     */
    private WatchAlarmClock watchAlarmClock = null;

    public AlarmClockAdapter(Context context) {
        this.context = context;
        // Registering here means the subscriber methods receive events from the moment the adapter
        // exists, not just while a list is shown; AlarmClockActivity unregisters it in onDestroy.
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(context);
        terminalID = DeviceHelper.INSTANCE.getTerminalID();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_watch_alarm_clock_list_item, parent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WatchAlarmClock alarmClock = get(position);
        // The holder keeps its bound clock so its click handler opens the editor for the item the
        // row shows now.
        holder.watchAlarmClock = alarmClock;

        String clockTime = alarmClock.getTime();
        holder.tvClockTime.setText(clockTime);

        // Only a value of 1 counts as on; any other value shows the off text.
        holder.tvMsg.setText(alarmClock.getHasOpenClock() == 1 ? context.getString(R.string.on) :
                context.getString(R.string.off));
        holder.tvClockDay.setText(alarmClock.getDayDesc());

        // The old listener is removed before setChecked. Otherwise binding a recycled row would
        // fire the previous row's listener and send an instruction for a clock the user never
        // touched.
        holder.hasOpenClock.setOnCheckedChangeListener(null);
        holder.hasOpenClock.setChecked(alarmClock.getHasOpenClock() == 1);

        holder.hasOpenClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes the list item in place, so the list and later getList() show the new
                // state before the watch confirms it.
                alarmClock.setHasOpenClock(isChecked ? 1 : 0);
                watchAlarmClock = alarmClock;
                String instructions = AlarmClockUtils.getUpdateAlarmClockValue(alarmClock);
                sendInstructions(instructions);
            }
        });
    }

    /**
     * When offline, shows a red alert and sends nothing. Otherwise it wraps the encoded clock with
     * the terminal ID and writes it to the connection without waiting. The reply comes back later
     * as a WatchAnswerMessageEvent.
     */
    private void sendInstructions(String instructions) {
        if (!online) {
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.watch_instructions_send_error)).setBackgroundColor(R.color.red).show();
            return;
        }

        LogUtils.i("WatchClock:" + instructions);

        MessageBean messageBean = MessageBeanFactory.sendWatchInstructions(terminalID, instructions, (byte) 17);
        MinaLongConnectManager.getInstance(context).write(messageBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWatchIsOnLine(UpdateDeviceOnlineStateEvent updateDeviceOnlineStateEvent) {

        // Only SEND_IS_ONLINE events are handled; null events and other actions are ignored.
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
     * Runs on the main thread. It acts only on a SEND_WATCH_ANSWER event for this terminal, and
     * only while a toggled clock is still waiting for an answer.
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

        if (watchAlarmClock == null) {
            return;
        }

        // The clock is encoded again from its current state, so the upload matches what was sent
        // unless the clock changed in the meantime.
        updateWatchAlarmClockTask.setClock(AlarmClockUtils.getUpdateAlarmClockValue(this.watchAlarmClock));
        this.watchAlarmClock = null;
        updateWatchAlarmClockTask.execPostJson();
    }

    /**
     * onSuccess shows either the success text or the server's description, then redraws the rows.
     */
    private UpdateWatchAlarmClockTask updateWatchAlarmClockTask = new UpdateWatchAlarmClockTask() {
        @Override
        public void onSuccess(Boolean isGsonSuccess) {
            Toast.makeText(context, isGsonSuccess ? context.getString(R.string.watch_alarm_clock_update_success) : getResDesc(), Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
            DeviceWatchInfo deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
            if (deviceWatchInfo == null) {
                return;
            }
            // Gives the adapter's list to the cached device info so other screens see the changed
            // clocks. This is skipped when no info is cached.
            deviceWatchInfo.setAlarmClockList(getList());
        }

        @Override
        public void onError(String errMsg) {
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
                    .setText(errMsg).setBackgroundColor(R.color.red).show();
        }
    };

    /**
     * Inflated with the adapter's inflater. Only the whole-row layout listens for clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvClockDay;
        private final TextView tvClockTime;
        private final SwitchCompat hasOpenClock;
        private final TextView tvMsg;
        private final RelativeLayout layoutAlarmClock;
        private final ImageView ivAvatar;

        WatchAlarmClock watchAlarmClock;

        public ViewHolder(@LayoutRes int resource, ViewGroup container) {
            super(inflater.inflate(resource, container, false));
            tvClockDay = (TextView) itemView.findViewById(R.id.tv_clock_day);
            tvClockTime = (TextView) itemView.findViewById(R.id.tv_clock_time);
            hasOpenClock = (SwitchCompat) itemView.findViewById(R.id.sc_has_open_clock);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
            layoutAlarmClock = (RelativeLayout) itemView.findViewById(R.id.layout_alarm_clock);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            layoutAlarmClock.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // watchAlarmClock is set in onBindViewHolder, so a click before any bind does nothing.
            if (watchAlarmClock == null) {
                return;
            }
            if (v.getId() == R.id.layout_alarm_clock) {
                Bundle bundle = new Bundle();
                // This key must match the one AlarmClockSetActivity.showSelectAlarmClockWeek
                // reads.
                bundle.putParcelable("bundle_data_key_device_watch_alarm_clock", watchAlarmClock);
                Intent intent = new Intent(context, AlarmClockSetActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

}
