/*
 * Lets the user choose a begin and end date and time, then downloads the watch's track for that
 * range. Each of the four text fields opens a picker. Time pickers write their text through their
 * own listeners. Date pickers share onDateSet, which tells begin from end by the tag passed to
 * show in onClick. The text fields are what verificationParams reads. It checks that every field
 * is filled, that the dates are in order and that the span is short enough, then hands the
 * combined strings to DownLoadWatchTrackTask. The task's callbacks switch the progress indicator
 * and either show an alert or close the screen and post a FRAGMENT_DOWNLOAD_TRACK event with the
 * statistics.
 */
package com.zendenor.mall.model.fht.watch.track.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.fht.watch.track.event.WatchTrackEvent;
import com.zendenor.mall.model.fht.watch.track.mgr.DownLoadWatchTrackTask;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrackStatistics;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.sql.Date;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class WatchTrackQueryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.et_begin_date)
    MaterialEditText etBeginDate;

    @BindView(R.id.et_begin_time)
    MaterialEditText etBeginTime;

    @BindView(R.id.et_end_date)
    MaterialEditText etEndDate;

    @BindView(R.id.et_end_time)
    MaterialEditText etEndTime;

    @BindView(R.id.btn_query)
    Button btnQuery;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.progress)
    AVLoadingIndicatorView mProgress;

    @BindView(R.id.layout_query_and_cancel)
    LinearLayout layoutQueryAndCancel;

    DatePickerDialog beginDatePickerDialog, endDatePickerDialog;

    /**
     * Initial selection of the begin date picker, taken from DateUtils.getDateBefore with 1.
     */
    Calendar twoBeforeDay = DateUtils.getDateBefore( 1);
    /**
     * Captured once when the activity is built. The picker maximum dates and the default end time
     * all come from it, so they do not move forward while the screen stays open.
     */
    Calendar now = Calendar.getInstance();

    TimePickerDialog beginTimePickerDialog, endTimePickerDialog;

    int locationType;


    /**
     * Each part is zero-padded, so h=9, m=5, s=30 gives "09:05:30". setStartTime makes the dialog
     * reopen at the last choice. The check that follows compares dates only, never times.
     */
    TimePickerDialog.OnTimeSetListener beginTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog timePickerDialog, int h, int m, int s) {
            String hour = (h < 10 ? "0" : "") + h;
            String min = (m < 10 ? "0" : "") + m;
            String sec = (s < 10 ? "0" : "") + s;
            String dateBTime = hour + ":" + min + ":" + sec;
            etBeginTime.setText(dateBTime);
            beginTimePickerDialog.setStartTime(Integer.valueOf(hour), Integer.valueOf(min), Integer.valueOf(sec));
            verificationBeginDate();
        }
    };

    /**
     * Mirrors beginTimeListener for the end field, then runs the end-date check.
     */
    TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog timePickerDialog, int h, int m, int s) {
            String hour = (h < 10 ? "0" : "") + h;
            String min = (m < 10 ? "0" : "") + m;
            String sec = (s < 10 ? "0" : "") + s;
            String dateETime = hour + ":" + min + ":" + sec;
            etEndTime.setText(dateETime);
            endTimePickerDialog.setStartTime(Integer.valueOf(hour), Integer.valueOf(min), Integer.valueOf(sec));
            verificationEndDate();
        }
    };


    /**
     * Callbacks for the single download task that verificationParams configures and starts.
     * onStart hides the buttons so the query cannot be sent twice while it runs.
     */
    private DownLoadWatchTrackTask downLoadWatchTrackTask = new DownLoadWatchTrackTask() {

        @Override
        public void onStart() {
            showDownLoadProgressBar(true);
        }

        @Override
        public void onSuccess(final WatchTrackStatistics trackStatistics) {
            // A null result or a track count of zero is handled like onEmpty: the indicator is
            // restored, an alert is shown and the screen stays open so the user can pick another
            // range.
            if (trackStatistics == null || trackStatistics.getTrackCount() == 0) {
                showDownLoadProgressBar(false);
                Alerter.create(WatchTrackQueryActivity.this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getString(R.string.track_msg_download_empty))
                        .show();
            } else {
                // The screen is finished first. After 500 ms the indicator is reset and the
                // statistics are posted for whichever subscriber handles the download.
                WatchTrackQueryActivity.this.finish();
                new Handler().postDelayed((new Runnable() {
                    @Override
                    public void run() {
                        showDownLoadProgressBar(false);
                        EventBus.getDefault().post(new WatchTrackEvent(WatchTrackEvent.Action.FRAGMENT_DOWNLOAD_TRACK, trackStatistics));
                    }
                }), 500);
            }
        }

        @Override
        public void onEmpty(String response) {
            showDownLoadProgressBar(false);
            Alerter.create(WatchTrackQueryActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.track_msg_download_empty))
                    .show();
        }

        // A failure shows a different message from the empty case and leaves the screen open.
        @Override
        public void onError(String error) {
            showDownLoadProgressBar(false);
            Alerter.create(WatchTrackQueryActivity.this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.track_error_download))
                    .show();

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_track_query);
        // The bind must come after setContentView so the views exist, and before setupToolbar and
        // setupView, which use the bound fields.
        ButterKnife.bind(this);
        setupToolbar();
        setupView();
    }


    void setupToolbar() {
        // The toolbar is hidden and the device nickname is shown in tvUserName instead.
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        tvUserName.setText(DeviceHelper.INSTANCE.getDeviceNickName());
    }


    void setupView() {

        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        // Current time padded the same way as the picker listeners, for example 14:07:03. It
        // becomes the default end time.
        String dateTime = (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute + ":" + (second < 10 ? "0" : "") + second;

        // The begin picker opens on twoBeforeDay and the end picker on today. Both are capped at
        // now, so future dates cannot be picked.
        beginDatePickerDialog = DatePickerDialog.newInstance(this, twoBeforeDay.get(Calendar.YEAR), twoBeforeDay.get(Calendar.MONTH), twoBeforeDay.get(Calendar.DAY_OF_MONTH));
        beginDatePickerDialog.setMaxDate(now);
        beginDatePickerDialog.vibrate(false);
        beginDatePickerDialog.setTitle(getString(R.string.date_start));


        // Begin time starts at 00:00:00, matching the default text below. The end time picker
        // starts at the current hour, minute and second.
        beginTimePickerDialog = TimePickerDialog.newInstance(beginTimeListener, 0, 0, 0, false);
        beginTimePickerDialog.vibrate(false);
        beginTimePickerDialog.enableSeconds(true);
        beginTimePickerDialog.setTitle(getString(R.string.time_start));


        endDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setMaxDate(now);
        endDatePickerDialog.vibrate(false);
        endDatePickerDialog.setTitle(getString(R.string.date_end));

        endTimePickerDialog = TimePickerDialog.newInstance(endTimeListener, Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second), false);
        endTimePickerDialog.vibrate(false);
        endTimePickerDialog.enableSeconds(true);
        endTimePickerDialog.setTitle(getString(R.string.time_end));

        // Default range is yesterday 00:00:00 to today at the current time. That is one day apart,
        // so it passes the span check in verificationParams without any changes.
        etBeginDate.setText(DateUtils.formatDateTime(DateUtils.getDateBefore(DateUtils.getNow(), 1), "yyyy-MM-dd"));
        etEndDate.setText(DateUtils.formatDateTime(DateUtils.getNow(), "yyyy-MM-dd"));
        etBeginTime.setText("00:00:00");
        etEndTime.setText(dateTime);
    }


    /**
     * Runs after a begin time or date is chosen and only shows alerts. An empty end date is not
     * reported here. Date.valueOf needs the yyyy-MM-dd text that this screen writes.
     */
    void verificationBeginDate() {
        String beginDate = etBeginDate.getText().toString().trim();
        String beginTime = etBeginTime.getText().toString().trim();
        String endDate = etEndDate.getText().toString().trim();
        if (TextUtils.isEmpty(beginDate)) {
            showMsg(getString(R.string.date_msg_select_start_date));
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            return;
        }

        if (!DateUtils.compareDate(Date.valueOf(beginDate), Date.valueOf(endDate))) {
            showMsg(getString(R.string.date_error_select_start_date));
            return;
        }
    }


    /**
     * Mirror of verificationBeginDate: an empty begin date is silently accepted, while an empty
     * end date or a compareDate failure raises the end-field message.
     */
    void verificationEndDate() {
        String beginDate = etBeginDate.getText().toString().trim();
        String endTime = etEndTime.getText().toString().trim();
        String endDate = etEndDate.getText().toString().trim();


        if (TextUtils.isEmpty(beginDate)) {
            return;
        }


        if (TextUtils.isEmpty(endDate)) {
            showMsg(getString(R.string.date_msg_select_end_date));
            return;
        }


        if (!DateUtils.compareDate(Date.valueOf(beginDate), Date.valueOf(endDate))) {
            showMsg(getString(R.string.date_error_select_end_date));
            return;
        }

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        if (datePickerDialog == null) return;
        // monthOfYear is zero-based, hence the +1. Parts are not padded, so month index 2 and day
        // 5 give "-3-5". The string is then parsed and reformatted through DateUtils before it is
        // shown.
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        String dateTag = datePickerDialog.getTag();
        // The tag is the string passed to show in onClick, so these branches match only while that
        // call uses the same date_start and date_end strings.
        if (TextUtils.isEmpty(dateTag)) return;
        if (getString(R.string.date_start).equals(dateTag)) {
            java.util.Date dateB = DateUtils.parseDate(date, "yyyy-MM-dd");
            etBeginDate.setText(DateUtils.formatDateTime(dateB, "yyyy-MM-dd"));
            // Choosing a begin date other than today moves the end to the following day at
            // 23:59:59. For example, picking three days back sets the end to two days back,
            // keeping the span at one day. Choosing today leaves the end fields unchanged.
            if (!DateUtils.isToday(dateB)) {
                java.util.Date dateE = DateUtils.getDateAfter(dateB, 1);
                etEndDate.setText(DateUtils.formatDateTime(dateE, "yyyy-MM-dd"));
                etEndTime.setText("23:59:59");
            }
            verificationBeginDate();
        } else if (getString(R.string.date_end).equals(dateTag)) {
            java.util.Date dateE = DateUtils.parseDate(date, "yyyy-MM-dd");
            etEndDate.setText(DateUtils.formatDateTime(dateE, "yyyy-MM-dd"));
            verificationEndDate();
        }
    }


    /**
     * Red alert used for validation messages, unlike the plain alerts the download callbacks show.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }


    @OnClick({R.id.et_begin_date, R.id.et_begin_time, R.id.et_end_date, R.id.et_end_time, R.id.btn_query, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_begin_date:
                // The second argument becomes the dialog's tag, which onDateSet reads back to
                // decide which field to fill.
                beginDatePickerDialog.show(getFragmentManager(), getString(R.string.date_start));
                break;
            case R.id.et_begin_time:
                beginTimePickerDialog.show(getFragmentManager(), getString(R.string.time_start));
                break;
            case R.id.et_end_date:
                endDatePickerDialog.show(getFragmentManager(), getString(R.string.date_end));
                break;
            case R.id.et_end_time:
                endTimePickerDialog.show(getFragmentManager(), getString(R.string.time_end));
                break;
            case R.id.btn_query:
                verificationParams();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in order and the first failure shows its message and stops: begin date, begin
     * time, end date, end time, date order, then span. Only when all pass is the download started.
     */
    public void verificationParams() {
        String beginDate = etBeginDate.getText().toString().trim();
        String beginTime = etBeginTime.getText().toString().trim();
        String endDate = etEndDate.getText().toString().trim();
        String endTime = etEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(beginDate)) {
            showMsg(getString(R.string.date_msg_select_start_date));
            return;
        }


        if (TextUtils.isEmpty(beginTime)) {
            showMsg(getString(R.string.time_msg_select_start_time));
            return;
        }


        if (TextUtils.isEmpty(endDate)) {
            showMsg(getString(R.string.date_msg_select_end_date));
            return;
        }


        if (TextUtils.isEmpty(endTime)) {
            showMsg(getString(R.string.time_msg_select_end_time));
            return;
        }


        if (!DateUtils.compareDate(Date.valueOf(beginDate), Date.valueOf(endDate))) {
            showMsg(getString(R.string.date_error_select_end_date));
            return;
        }
        // Both times are zero-padded HH:mm:ss text, so on the same day the string order is the time order.
        if (beginDate.equals(endDate) && beginTime.compareTo(endTime) > 0) {
            showMsg(getString(R.string.time_error_select_end_time));
            return;
        }

        // A span that DateUtils reports as 2 or more days is rejected. Times are not counted, so
        // yesterday 00:00:00 to today 23:59:59 still passes.
        if (DateUtils.getDaysFromTwoDate(beginDate, endDate) >= 2) {
            showMsg(getString(R.string.date_error_days_interval));
            return;
        }


        // Combines each date and time into "yyyy-MM-dd HH:mm:ss" text, which is the form the task
        // receives.
        String BeginDateTime = beginDate + " " + beginTime;
        String EndDateTime = endDate + " " + endTime;
        LogUtils.v("下载  " + BeginDateTime + "  到  " + EndDateTime);


        downLoadWatchTrackTask.setBeginTime(BeginDateTime);
        downLoadWatchTrackTask.setEndTime(EndDateTime);
        downLoadWatchTrackTask.execPostJson();
    }


    /**
     * true disables the query button, hides the button row and shows the spinner; false restores
     * them. Every download callback path calls it with false, except the success path, which does
     * so only after the 500 ms delay.
     */
    private void showDownLoadProgressBar(boolean isdownLoading) {
        if (isdownLoading) {
            btnQuery.setEnabled(false);
            layoutQueryAndCancel.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            btnQuery.setEnabled(true);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }

    }
}
