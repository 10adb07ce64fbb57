/*
 * Collects a time window, a speed and a location type for a track download, checks them, and
 * starts a DownLoadTrackTask with the combined values. setupView fills the four time fields with
 * defaults (yesterday at 00:00:00 to today at the current time) and builds one date picker and one
 * time picker for each end. The picker callbacks write back into those fields and rerun the
 * date-order checks. Every rule reads the field text, so the text fields are the state shared
 * between the callbacks and the final check in verificationParams. On a non-empty result the
 * screen finishes and, half a second later, posts the statistics on the default EventBus; any
 * other outcome restores the query buttons and shows a red alert.
 */
package com.zendenor.mall.model.bdonline.track.ui;

import android.content.DialogInterface;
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
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.bdonline.track.event.TrackEvent;
import com.zendenor.mall.model.bdonline.track.mgr.DownLoadTrackTask;
import com.zendenor.mall.model.bdonline.track.vo.TrackStatistics;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.sql.Date;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:轨迹查询时间条件选择页
 */

public class BdOnlineTrackQueryActivity extends BaseActivity
        implements DatePickerDialog.OnDateSetListener {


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
    @BindView(R.id.et_speed)
    MaterialEditText etSpeed;
    @BindView(R.id.et_location_type)
    MaterialEditText etLocationType;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.layout_query_and_cancel)
    LinearLayout layoutQueryAndCancel;
    @BindView(R.id.progress)
    AVLoadingIndicatorView mProgress;

    /**
     * Built once in setupView. Both date pickers share this activity as their listener, and
     * onDateSet tells them apart by the tag passed to show() in onClick.
     */
    DatePickerDialog beginDatePickerDialog;
    TimePickerDialog beginTimePickerDialog;
    DatePickerDialog endDatePickerDialog;
    TimePickerDialog endTimePickerDialog;


    //开始日期默认为一天前，日期最大可选中的是今天
    Calendar twoBeforeDay = DateUtils.getDateBefore(1);
    /**
     * Read once when the activity is created. It caps both date pickers and supplies the default
     * end time, so a screen left open does not move the cap forward.
     */
    Calendar now = Calendar.getInstance();

    //定位类型，0—使用GPS定位;1—使用基站定位
    int locationType;

    //开始时间回调函数
    TimePickerDialog.OnTimeSetListener beginTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
            // Pads each part to two digits, so 9, 5, 0 becomes "09:05:00", the same HH:mm:ss shape
            // as the "00:00:00" default.
            String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
            String minuteString = minute < 10 ? "0" + minute : "" + minute;
            String secondString = second < 10 ? "0" + second : "" + second;
            String time = hourString + ":" + minuteString + ":" + secondString;
            etBeginTime.setText(time);

            // Makes the picker reopen at the time just chosen; the padded strings parse back to
            // the original ints.
            beginTimePickerDialog.setStartTime(Integer.valueOf(hourString),
                    Integer.valueOf(minuteString),
                    Integer.valueOf(secondString));

            //开始时间设置好之后，验证开始日期
            verificationBeginDate();
        }
    };

    //结束时间回调函数
    TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog v, int hourOfDay, int minute, int second) {
            // Same padding and picker reset as the begin callback, but it rechecks the end date
            // instead.
            String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
            String minuteString = minute < 10 ? "0" + minute : "" + minute;
            String secondString = second < 10 ? "0" + second : "" + second;
            String time = hourString + ":" + minuteString + ":" + secondString;
            etEndTime.setText(time);

            endTimePickerDialog.setStartTime(Integer.valueOf(hourString),
                    Integer.valueOf(minuteString),
                    Integer.valueOf(secondString));
            verificationEndDate();
        }
    };

    //定位类型选择回调函数
    DialogInterface.OnClickListener locationTypeClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only indexes 0 and 1 are handled; any other value of which leaves both
                    // locationType and the field unchanged.
                    String[] locationTypes = getResources().getStringArray(R.array.location_type);
                    if (which == 0) {
                        locationType = 0;
                        etLocationType.setText(locationTypes[0]);
                    }
                    if (1 == which) {
                        locationType = 1;
                        etLocationType.setText(locationTypes[1]);
                    }
                }
            };


    /**
     * Receives the callbacks of the download started in verificationParams. Every path except a
     * successful non-empty result calls showDownLoadProgressBar(false) so the user can query
     * again.
     */
    private DownLoadTrackTask downLoadTrackTask = new DownLoadTrackTask() {


        @Override public void onStart() {
            showDownLoadProgressBar(true);
        }

        @Override public void onSuccess(final TrackStatistics trackStatistics) {
            // A non-zero result code counts as failure even inside onSuccess, and the task's own
            // description is shown to the user.
            if (getResCode() != 0) {
                showDownLoadProgressBar(false);
                showMsg(getResDesc());
                return;
            }
            // Null statistics or a track count of zero are handled like onEmpty.
            if (trackStatistics == null || trackStatistics.getTrackCount() == 0) {

                showDownLoadProgressBar(false);//解锁按钮
                showMsg(getString(R.string.track_msg_download_empty));
                return;
            }

            // The screen finishes first. The event is posted 500 ms later by a Handler on the
            // current thread's looper, and the progress bar stays visible until then.
            finish();

            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    showDownLoadProgressBar(false);
                    EventBus.getDefault().post(new TrackEvent(
                            TrackEvent.Action.FRAGMENT_DOWNLOAD_TRACK,
                            trackStatistics));
                }
            }, 500);
        }

        // The message argument is ignored; a fixed empty-result text is shown.
        @Override public void onEmpty(String message) {
            showDownLoadProgressBar(false);
            showMsg(getString(R.string.track_msg_download_empty));
        }

        // The error text from the task is ignored in favour of a fixed download-error string.
        @Override public void onError(String msg) {
            showDownLoadProgressBar(false);
            showMsg(getString(R.string.track_error_download));
        }
    };

    /**
     * ButterKnife.bind must come before setupToolbar and setupView, because both write to bound
     * views.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_bd_online_track_query);
        ButterKnife.bind(this);
        setupToolbar();
        setupView();
    }


    /**
     * The toolbar is hidden, and the user-name field shows DeviceHelper's licence number instead
     * of a title.
     */
    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        tvUserName.setText(DeviceHelper.INSTANCE.getBdDeviceLicenseNo());
    }


    /**
     * Must run before any click, because onClick calls show() on these pickers with no null check.
     */
    void setupView() {

        //一开始就设置了各项默认值：
        //   1.获取当前时间、dataTimePickerDialog最大日期是今天
        //   2.默认开始日期是一天前、结束日期是今天、开始时间是00:00:00、结束时间是现在几点几分几秒
        int hourOfDayInt = now.get(Calendar.HOUR_OF_DAY);
        int minuteInt = now.get(Calendar.MINUTE);
        int secondInt = now.get(Calendar.SECOND);
        // Same two-digit padding as the time callbacks; for example, 7:03:09 becomes "07:03:09".
        String hourOfDay = hourOfDayInt < 10 ? "0" + hourOfDayInt : "" + hourOfDayInt;
        String minute = minuteInt < 10 ? "0" + minuteInt : "" + minuteInt;
        String second = secondInt < 10 ? "0" + secondInt : "" + secondInt;
        String nowTime = hourOfDay + ":" + minute + ":" + second;
        //日期对话框、包含确定取消按钮
        //arg0 回调函数，arg1 arg2 arg3（年月日，月份从0开始计算）
        beginDatePickerDialog = DatePickerDialog.newInstance(this,
                twoBeforeDay.get(Calendar.YEAR),
                twoBeforeDay.get(Calendar.MONTH),
                twoBeforeDay.get(Calendar.DAY_OF_MONTH));
        // Both date pickers are capped at the moment captured in now.
        beginDatePickerDialog.setMaxDate(now);
        beginDatePickerDialog.vibrate(false);
        beginDatePickerDialog.setTitle(getString(R.string.date_start));

        //时间对话框、包含确定取消按钮
        beginTimePickerDialog = TimePickerDialog.newInstance(beginTimeListener,
                0, 0, 0, false);
        beginTimePickerDialog.vibrate(false);//关闭振动
        // Seconds are enabled so that the picked value fills the HH:mm:ss text sent in the query.
        beginTimePickerDialog.enableSeconds(true);//使能秒选择
        beginTimePickerDialog.setTitle(getString(R.string.time_start));

        //初始化结束对话框
        endDatePickerDialog = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));

        endDatePickerDialog.setMaxDate(now);
        endDatePickerDialog.vibrate(false);
        endDatePickerDialog.setTitle(getString(R.string.date_end));

        // The end-time picker opens at the current time, parsed back from the padded strings.
        endTimePickerDialog = TimePickerDialog.newInstance(endTimeListener,
                Integer.valueOf(hourOfDay),
                Integer.valueOf(minute),
                Integer.valueOf(second),
                false);
        endTimePickerDialog.vibrate(false);
        endTimePickerDialog.enableSeconds(true);
        endTimePickerDialog.setTitle(getString(R.string.time_end));


        // The begin-date text is computed separately from DateUtils.getNow() minus one day;
        // twoBeforeDay only sets the day the begin picker opens on.
        etBeginDate.setText(DateUtils.formatDateTime(DateUtils.getDateBefore(DateUtils.getNow(),
                1), "yyyy-MM-dd"));
        etEndDate.setText(DateUtils.formatDateTime(DateUtils.getNow(), "yyyy-MM-dd"));
        etBeginTime.setText("00:00:00");
        etEndTime.setText(nowTime);
    }

    //验证开始日期
    void verificationBeginDate() {
        // Runs after a begin time or begin date is picked. An empty end date skips the order check
        // silently. Date.valueOf parses the yyyy-MM-dd text written into these fields, and the
        // error marker is cleared only when compareDate accepts the order.
        final String beginDateString = etBeginDate.getText().toString().trim();
        final String beginTimeString = etBeginTime.getText().toString().trim();
        final String endDateString = etEndDate.getText().toString().trim();


        if (TextUtils.isEmpty(beginDateString)) {
            showMsg(getString(R.string.date_msg_select_start_date));
            return;
        }

        if (TextUtils.isEmpty(endDateString)) {
            return;
        }
        //判断开始 结束日期的先后
        if (!DateUtils.compareDate(Date.valueOf(beginDateString), Date.valueOf(endDateString))) {
            showMsg(getString(R.string.date_error_select_start_date));
            return;
        }

        etBeginDate.setError(null);

    }

    //验证结束日期
    void verificationEndDate() {
        // Mirrors verificationBeginDate with the roles swapped: an empty begin date returns
        // silently, while an empty end date prompts the user.
        final String beginDateString = etBeginDate.getText().toString().trim();
        final String endTimeString = etEndTime.getText().toString().trim();
        final String endDateString = etEndDate.getText().toString().trim();

        //开始日期为空，返回

        if (TextUtils.isEmpty(beginDateString)) {
            return;
        }

        if (TextUtils.isEmpty(endDateString)) {
            showMsg(getString(R.string.date_msg_select_end_date));
            return;
        }
        if (!DateUtils.compareDate(Date.valueOf(beginDateString), Date.valueOf(endDateString))) {
            showMsg(getString(R.string.date_error_select_end_date));
            return;
        }

        etEndDate.setError(null);

    }

    //日期选择回调函数
    @Override
    public void onDateSet(DatePickerDialog v, int year, int month, int day) {

        // Both date pickers report here; a null dialog is ignored.
        if (v == null) { return; }
        //month从0开始计算，使用时需要+1
        final String dateString = year + "-" + (month + 1) + "-" + day;
        // The tag is the second argument given to show() in onClick, which is the same string
        // resource as the picker's title, so it identifies which picker answered.
        String tag = v.getTag();
        if (TextUtils.isEmpty(tag)) { return; }

        if (getString(R.string.date_start).equals(tag)) {
            java.util.Date beginDate = DateUtils.parseDate(dateString, "yyyy-MM-dd");
            etBeginDate.setText(DateUtils.formatDateTime(beginDate, "yyyy-MM-dd"));
            //如果开始日期选择的是今天的话结束时间则不变，否则结束默认为开始的第二天，时间默认为23:59:59
            if (!DateUtils.isToday(beginDate)) {
                // Overwrites any end date and end time chosen earlier. endTimePickerDialog itself
                // is not reset, so it still opens at its previous time.
                java.util.Date afterBeginDate = DateUtils.getDateAfter(beginDate, 1);
                etEndDate.setText(DateUtils.formatDateTime(afterBeginDate, "yyyy-MM-dd"));
                etEndTime.setText("23:59:59");
            }

            verificationBeginDate();

        } else if (getString(R.string.date_end).equals(tag)) {
            // Only the end date changes; the end-time field keeps its value.
            java.util.Date endDate = DateUtils.parseDate(dateString, "yyyy-MM-dd");
            etEndDate.setText(DateUtils.formatDateTime(endDate, "yyyy-MM-dd"));
            verificationEndDate();
        }


    }

    /**
     * Clears the error marker on every input field, so markers left from an earlier check do not
     * linger.
     */
    void setError() {
        etEndTime.setError(null);
        etBeginTime.setError(null);
        etBeginDate.setError(null);
        etEndDate.setError(null);
        etLocationType.setError(null);
        etSpeed.setError(null);
    }

    //选择定位类型
    void selectLocationType() {
        setError();
        // Lists the location_type array; the index the user picks goes to
        // locationTypeClickListener.
        AlertDialogWrapper.showItemsDialog(getString(R.string.location_type), R.array.location_type,
                getString(R.string.cancel),
                locationTypeClickListener);
    }

    /**
     * The single alert used for every validation and download message on this screen.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one alert: each
     * date and time is present, the dates are in order, the day gap is allowed, a location type is
     * set, and the speed is present and within range. The times are checked for order only when
     * both dates are the same day.
     */
    public void verificationParams() {

        setError();

        final String beginDate = etBeginDate.getText().toString().trim();
        final String beginTime = etBeginTime.getText().toString().trim();
        final String endDate = etEndDate.getText().toString().trim();
        final String endTime = etEndTime.getText().toString().trim();
        final String locationTypeString = etLocationType.getText().toString().trim();
        final String speedString = etSpeed.getText().toString().trim();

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
        //判断开始 结束日期的先后
        if (!DateUtils.compareDate(Date.valueOf(beginDate), Date.valueOf(endDate))) {
            showMsg(getString(R.string.date_error_select_end_date));
            return;
        }
        // Both times are zero-padded HH:mm:ss text, so on the same day the string order is the time order.
        if (beginDate.equals(endDate) && beginTime.compareTo(endTime) > 0) {
            showMsg(getString(R.string.time_error_select_end_time));
            return;
        }
        //如果开始日期和结束日期之间的天数的间隔大于一天则报错
        if (DateUtils.getDaysFromTwoDate(beginDate, endDate) >= 2) {
            showMsg(getString(R.string.date_error_days_interval));
            return;
        }

        if (TextUtils.isEmpty(locationTypeString)) {
            showMsg(getString(R.string.location_msg_select_location_type));
            return;
        }

        if (TextUtils.isEmpty(speedString)) {
            showMsg(getString(R.string.track_msg_input_speed_empty));
            return;
        }
        // The limit is inclusive: 260 passes and 261 is rejected.
        if (Integer.valueOf(speedString) > 260) {
            showMsg(getString(R.string.track_error_speed_fast));
            return;
        }

        // Joins each date and time pair with one space, so "…-…-… 00:00:00" becomes the begin
        // value.
        String beginDateTime = beginDate + " " + beginTime;
        String endDateTime = endDate + " " + endTime;
        LogUtils.v("下载  " + beginDateTime + "  到  " + endDateTime + "  速度为" + speedString + " Km/h的轨迹数据");

        downLoadTrackTask.setBeginTime(beginDateTime);
        downLoadTrackTask.setEndTime(endDateTime);
        downLoadTrackTask.setSpeed(speedString);
        // Only locationType 1 sets the cell flag; every other value sends false.
        downLoadTrackTask.setIfCell(1 == locationType ? true : false);
        // The result arrives in the downLoadTrackTask callbacks declared above.
        downLoadTrackTask.execPostJson();
    }

    //显示下载进度条，没有实时刷新
    private void showDownLoadProgressBar(boolean show) {
        // true hides the query/cancel row, shows the spinner and disables query; false restores
        // all three.
        if (show) {
            btnQuery.setEnabled(false);
            layoutQueryAndCancel.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            btnQuery.setEnabled(true);
            layoutQueryAndCancel.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_cancel,
              R.id.et_begin_time,
              R.id.et_end_time,
              R.id.et_begin_date,
              R.id.et_end_date,
              R.id.btn_query,
              R.id.et_location_type})
    public void onClick(View v) {
        // Each picker is shown with its title string as its fragment tag, and onDateSet depends on
        // that tag to tell the date pickers apart.
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;

            case R.id.et_begin_time:
                beginTimePickerDialog.show(getFragmentManager(), getString(R.string.time_start));
                break;

            case R.id.et_end_time:
                endTimePickerDialog.show(getFragmentManager(), getString(R.string.time_end));
                break;

            case R.id.et_begin_date:
                beginDatePickerDialog.show(getFragmentManager(), getString(R.string.date_start));
                break;
            case R.id.et_end_date:
                endDatePickerDialog.show(getFragmentManager(), getString(R.string.date_end));
                break;
            case R.id.et_location_type:
                selectLocationType();
                break;
            case R.id.btn_query:
                verificationParams();
                break;
        }
    }

}
