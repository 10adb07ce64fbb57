package com.zendenor.mall.model.bdonline.statistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.bdonline.statistics.event.StatisticsEvent;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsAlarmListTask;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsAlarmMgr;
import com.zendenor.mall.model.bdonline.statistics.vo.AlarmCount;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the alarm totals of one time range: all alarms plus vibration, over-speed, emergency and
 * other. The range defaults to today from midnight until now and is replaced by a StatisticsEvent
 * with FRAGMENT_ALARM_SELECT_DATA.
 */
public class StatisticsAlarmFragment extends BaseAppFragment {

    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;
    @BindView(R.id.tv_statistics_alarm_label)
    AppCompatTextView tvStatisticsAlarmLabel;
    @BindView(R.id.tv_statistics_alarm_count)
    AnimTextView tvStatisticsAlarmCount;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.layout_btn_info)
    LinearLayout btnInfo;
    @BindView(R.id.tv_statistics_alarm_over_vibration)
    AnimTextView tvStatisticsAlarmOverVibration;
    @BindView(R.id.tv_statistics_alarm_over_speed)
    AnimTextView tvStatisticsAlarmOverSpeed;
    @BindView(R.id.tv_statistics_alarm_emergency)
    AnimTextView tvStatisticsAlarmEmergency;
    @BindView(R.id.tv_statistics_alarm_other)
    AnimTextView tvStatisticsAlarmOther;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;

    /**
     * Both ends are "yyyy-MM-dd HH:mm:ss"; StatisticsAlarmInfoActivity shows the end from index 11
     * on, so the end must keep that form.
     */
    private String beginTime = DateUtils.getCurrentDayBegainTime();
    private String endTime = DateUtils.formatDateTime(DateUtils.getNow(), "yyyy-MM-dd HH:mm:ss");

    AlarmCount alarmCount;

    /**
     * The last totals shown, so a new query animates from the old values instead of from zero.
     */
    int preTotal;
    int preVibration;
    int preOverSpeed;
    int preEmergency;
    int preOther;

    private StatisticsAlarmListTask statisticsAlarmListTask = new StatisticsAlarmListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(Integer result) {
            hideProgress();
            // A non-zero response code counts as an error even though the request itself
            // succeeded.
            if (getResCode() != 0) {
                LogUtils.v(getResDesc());
                showError();
                return;
            }
            showData();
        }

        @Override
        public void onEmpty(String message) {
            hideProgress();
            showEmpty();
        }

        @Override
        public void onError(String message) {
            showError();
        }
    };

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.statistics_alarm_tile);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_statistics_alarm;
    }

    @Override
    protected void onInitView() {
        tvStatisticsAlarmLabel.setText(getString(R.string.statistics_alarm_tile));
        onStartQueryStatisticsAlarm();
    }

    /**
     * Queries every alarm type ("-1") in the current range. A range within one day shows the day
     * once and the end time only; otherwise both ends are shown on separate lines.
     */
    public void onStartQueryStatisticsAlarm() {
        StringBuffer time = new StringBuffer();
        time.append(beginTime);
        time.append("\n");
        time.append("至");
        time.append("\n");
        if (beginTime.length() > 11 && endTime.length() > 11
                && beginTime.substring(0, 10).equals(endTime.substring(0, 10))) {
            time.append(endTime.substring(11));
        } else {
            time.append(endTime);
        }
        tvStatisticsTime.setText(time.toString());

        statisticsAlarmListTask.setAlarmTypeID("-1");
        statisticsAlarmListTask.setBeginTime(beginTime);
        statisticsAlarmListTask.setEndTime(endTime);
        statisticsAlarmListTask.execPostJson();
    }

    public void showProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(true);
        loading.setVisibility(View.GONE);
    }

    /**
     * The counts come from StatisticsAlarmMgr, which holds what the task has just stored.
     */
    public void showData() {
        alarmCount = StatisticsAlarmMgr.queryStatisticsAlarmCount();
        alarmCount.setBeginTime(beginTime);
        alarmCount.setEndTime(endTime);
        showCount();
    }

    public void showError() {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.GONE);
    }

    /**
     * No alarm in the range: every count goes back to zero and the detail screen stays closed.
     */
    public void showEmpty() {
        alarmCount = new AlarmCount();
        alarmCount.setBeginTime(beginTime);
        alarmCount.setEndTime(endTime);
        showCount();
    }

    void showCount() {
        int total = alarmCount.getTotalCount();
        int vibration = alarmCount.getVibrationCount();
        int overSpeed = alarmCount.getOverSpeedCount();
        int emergency = alarmCount.getEmergencyCount();
        int other = alarmCount.getOtherCount();

        tvStatisticsAlarmCount.setAnimationDuration(700).countAnimation(preTotal, total);
        tvStatisticsAlarmOverVibration.setAnimationDuration(700).countAnimation(preVibration, vibration);
        tvStatisticsAlarmOverSpeed.setAnimationDuration(700).countAnimation(preOverSpeed, overSpeed);
        tvStatisticsAlarmEmergency.setAnimationDuration(700).countAnimation(preEmergency, emergency);
        tvStatisticsAlarmOther.setAnimationDuration(700).countAnimation(preOther, other);

        preTotal = total;
        preVibration = vibration;
        preOverSpeed = overSpeed;
        preEmergency = emergency;
        preOther = other;
    }

    @OnClick({R.id.layout_btn_info, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_btn_info:
                info();
                break;
            case R.id.layout_error_message:
                onStartQueryStatisticsAlarm();
                break;
            default:
                break;
        }
    }

    /**
     * With nothing loaded, or no alarm in the range, only a notice is shown; otherwise the counts
     * go to the detail screen, which reads the alarm lists from StatisticsAlarmMgr again.
     */
    void info() {
        if (alarmCount == null || alarmCount.getTotalCount() == 0) {
            Alerter.create(getActivity())
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.data_empty_hint))
                    .show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("alarm_info_data_key", alarmCount);
        Intent infoIntent = new Intent(getActivity(), StatisticsAlarmInfoActivity.class);
        infoIntent.putExtras(bundle);
        startActivity(infoIntent);
    }

    /**
     * StatisticsAlarmQueryActivity sends "yyyy-MM-dd HH:mm:ss" for both ends; a plain "yyyy-MM-dd"
     * (from the day-range query screen) is widened to the whole day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeleteDateEvent(StatisticsEvent event) {
        if (event == null || event.getAction() != StatisticsEvent.Action.FRAGMENT_ALARM_SELECT_DATA)
            return;
        String begin = event.getBeginDate();
        String end = event.getEndDate();
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end))
            return;
        beginTime = begin.trim().length() == 10 ? begin.trim() + " 00:00:00" : begin.trim();
        endTime = end.trim().length() == 10 ? end.trim() + " 23:59:59" : end.trim();
        LogUtils.v(beginTime + "\t" + endTime);
        onStartQueryStatisticsAlarm();
    }
}
