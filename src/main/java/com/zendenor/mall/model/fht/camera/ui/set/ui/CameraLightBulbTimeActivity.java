/*
 * Lets the user choose a start time and an end time of day, shown as HH:mm in two fields, and
 * returns them to the screen that opened it. onEvent receives the caller's subscribe code from a
 * sticky SubscribeEvent. onClick opens the begin or end TimePickerDialog, and each picker's
 * listener writes its field and rechecks that begin is not after end. Pressing set runs
 * verificationDate, which repeats the checks, posts a CameraSetEvent with the code and both
 * strings, and finishes; cancel finishes without posting.
 */
package com.zendenor.mall.model.fht.camera.ui.set.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.fht.camera.ui.set.event.CameraSetEvent;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.bugly.crashreport.CrashReport;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 灯泡设置 设置灯泡工作周期时间段
 */
public class CameraLightBulbTimeActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Created once in setupView and reused on every tap; each listener moves its picker's start
     * time to the last choice.
     */
    TimePickerDialog beginTimePickerDialog;
    TimePickerDialog endTimePickerDialog;
    /**
     * Captured when the activity object is built; setupView takes the default end time from it.
     */
    Calendar now = Calendar.getInstance();

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_begin_time)
    MaterialEditText etBeginTime;
    @BindView(R.id.et_end_time)
    MaterialEditText etEndTime;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_set)
    Button btnSet;

    /**
     * Set by onEvent from the sticky event; verificationDate reads its code, so the event must be
     * delivered before set is pressed.
     */
    private SubscribeEvent subscribeEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_light_bulb_time);

        setupToolbar();
        setupView();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        // The toolbar is hidden entirely on this screen.
        getToolbar().setVisibility(View.GONE);
    }

    void getBundleData() {
        Device device;
        Bundle bundle = this.getIntent().getExtras();


        if (null != bundle && bundle.containsKey("bundle_data_key_device_info")) {
            device = bundle.getParcelable("bundle_data_key_device_info");
            if (null == device) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // The device is used only for this label; an empty parameter falls back to a fixed
            // label.
            tvUserName.setText(TextUtils.isEmpty(device.getDeviceParam()) ? "视频监控" : device.getDeviceParam());
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
    }

    void setupView() {

        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        now.get(Calendar.SECOND);
        // Pads to two digits; e.g. 9:05 becomes 09:05.
        String strHour = (hour < 10 ? "0" : "") + hour;
        String strMinute = (minute < 10 ? "0" : "") + minute;
        String defaultTime = new StringBuilder()
                .append(strHour).append(":")
                .append(strMinute).toString();
        // The begin picker opens at 00:00 in 24-hour mode, matching the begin field's default.
        beginTimePickerDialog = TimePickerDialog.newInstance(beginTimeListener, 00, 00, 00, true);
        beginTimePickerDialog.vibrate(false);
        beginTimePickerDialog.enableSeconds(false);
        beginTimePickerDialog.setTitle(getString(R.string.time_start));


        // The end picker opens at the current time; parsing the padded strings gives back the same
        // numbers, e.g. 09 becomes 9.
        endTimePickerDialog = TimePickerDialog.newInstance(endTimeListener, Integer.valueOf(strHour), Integer.valueOf(strMinute), 00, true);
        endTimePickerDialog.vibrate(false);
        endTimePickerDialog.enableSeconds(false);
        endTimePickerDialog.setTitle(getString(R.string.time_end));

        // The end field is prefilled with the current time only when DateUtils.isToday accepts the
        // current date.
        if (DateUtils.isToday(new Date())) {
            etEndTime.setText(defaultTime);
        }
        etBeginTime.setText("00:00");
    }

    TimePickerDialog.OnTimeSetListener beginTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            // Formats the choice as HH:mm; seconds are padded for the picker but never shown. E.g.
            // 7 and 5 give 07:05.
            String strHour = (hourOfDay < 10 ? "0" : "") + hourOfDay;
            String strMinute = (minute < 10 ? "0" : "") + minute;
            String strSecond = (second < 10 ? "0" : "") + second;

            String strStartTime = new StringBuilder()
                    .append(strHour).append(":")
                    .append(strMinute)
                    .toString();

            etBeginTime.setText(strStartTime);
            // Moving the start time makes the picker reopen at the last chosen time.
            beginTimePickerDialog.setStartTime(Integer.valueOf(strHour), Integer.valueOf(strMinute), Integer.valueOf(strSecond));
            // Validates right away, so an out-of-order range shows an error before set is pressed.
            verificationBeginTime();
        }
    };

    TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            String strHour = (hourOfDay < 10 ? "0" : "") + hourOfDay;
            String strMinute = (minute < 10 ? "0" : "") + minute;
            String strSecond = (second < 10 ? "0" : "") + second;

            String strEndTime = new StringBuilder()
                    .append(strHour).append(":")
                    .append(strMinute)
                    .toString();

            etEndTime.setText(strEndTime);
            // Same as the begin listener, except that the check marks errors on the end field.
            endTimePickerDialog.setStartTime(Integer.valueOf(strHour), Integer.valueOf(strMinute), Integer.valueOf(strSecond));
            verificationEndTime();
        }
    };

    /**
     * Checks the fields after a new begin time. An empty begin sets an error; if the end is filled
     * and begin is later, the begin field gets the error. Otherwise the end field's error is
     * cleared as well, since a valid order also settles it.
     */
    void verificationBeginTime() {

        String sBeginTime = etBeginTime.getText().toString().trim();
        String sEndTime = etEndTime.getText().toString().trim();

        if (TextUtils.isEmpty(sBeginTime)) {
            etBeginTime.setError(getString(R.string.time_msg_select_start_time));
            return;
        } else {
            etBeginTime.setError(null);
        }
        if (!TextUtils.isEmpty(sEndTime)) {
            try {
                String[] sBeginTimes = sBeginTime.split(":");
                String[] sEndTimes = sEndTime.split(":");
                // Times are compared as java.sql.Time values built from hour and minute with
                // seconds set to 0, so equal times pass; e.g. 18:00 against 08:00 compares above 0
                // and fails.
                Time time = new Time(Integer.valueOf(sBeginTimes[0]), Integer.valueOf(sBeginTimes[1]), 0);
                Time time1 = new Time(Integer.valueOf(sEndTimes[0]), Integer.valueOf(sEndTimes[1]), 0);
                if (time.compareTo(time1) > 0) {
                    etBeginTime.setError(getString(R.string.time_error_select_start_time));
                    return;
                }
            } catch (Exception e) {
                LogUtils.e("时间比较错误");
                CrashReport.postCatchedException(e);
            }
        }
        etEndTime.setError(null);
    }

    /**
     * Mirror of verificationBeginTime for a new end time. An empty end sets its own error, a
     * filled one clears the begin field's error, and a begin later than the end marks the end
     * field.
     */
    void verificationEndTime() {
        String sBeginTime = etBeginTime.getText().toString().trim();
        String sEndTime = etEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(sEndTime)) {
            etEndTime.setError(getString(R.string.time_msg_select_end_time));
            return;
        } else {
            etBeginTime.setError(null);
        }

        if (!TextUtils.isEmpty(sBeginTime)) {
            try {
                String[] sBeginTimes = sBeginTime.split(":");
                String[] sEndTimes = sEndTime.split(":");
                Time time = new Time(Integer.valueOf(sBeginTimes[0]), Integer.valueOf(sBeginTimes[1]), 0);
                Time time1 = new Time(Integer.valueOf(sEndTimes[0]), Integer.valueOf(sEndTimes[1]), 0);
                if (time.compareTo(time1) > 0) {
                    etEndTime.setError(getString(R.string.time_error_select_end_time));
                    return;
                }
            } catch (Exception e) {
                LogUtils.e("时间比较错误");
                CrashReport.postCatchedException(e);
            }

        }
        etEndTime.setError(null);
    }

    /// 灯泡设置工作周期事件发送处理
    void verificationDate() {
        //Do 校验数据
        String sBeginTime = etBeginTime.getText().toString().trim();
        // Full check run by set: both fields must be filled and begin must not be after end; each
        // failure marks a field and returns without posting.
        String sEndTime = etEndTime.getText().toString().trim();

        // Begin is checked first, so with both fields empty only the begin error shows.
        if (TextUtils.isEmpty(sBeginTime)) {
            etBeginTime.setError(getString(R.string.time_msg_select_start_time));
            return;
        }
        etBeginTime.setError(null);
        if (TextUtils.isEmpty(sEndTime)) {
            etEndTime.setError(getString(R.string.time_msg_select_end_time));
            return;
        }
        etEndTime.setError(null);
        if (!TextUtils.isEmpty(sBeginTime)) {
            try {
                String[] sBeginTimes = sBeginTime.split(":");
                String[] sEndTimes = sEndTime.split(":");
                Time time = new Time(Integer.valueOf(sBeginTimes[0]), Integer.valueOf(sBeginTimes[1]), 0);
                Time time1 = new Time(Integer.valueOf(sEndTimes[0]), Integer.valueOf(sEndTimes[1]), 0);
                if (time.compareTo(time1) > 0) {
                    etEndTime.setError(getString(R.string.time_error_select_end_time));
                    return;
                }
            } catch (Exception e) {
                LogUtils.e("时间比较错误");
                CrashReport.postCatchedException(e);
            }

        }
        etEndTime.setError(null);

        //Do 发送事件
        EventBus.getDefault().post(new CameraSetEvent(CameraSetEvent.Action.FRAGMENT_LIGHT_BULB_TIME_DATA, subscribeEvent.getSubscribe(), sBeginTime, sEndTime));
        // The event was posted as non-sticky just before this finish, so the receiver must already
        // be registered to get the range.
        finish();
    }

    /**
     * For a chosen date, limits how late the end picker may go. Today caps it at the current time
     * and prefills the end field with it; any other day allows up to 23:59:59.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (null == view) {
            return;
        }
        // monthOfYear is zero-based, so 1 is added before parsing as yyyy-MM-dd; e.g. month index
        // 0 gives 1.
        String sDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        Date date = DateUtils.parseDate(sDate, "yyyy-MM-dd");
        if (DateUtils.isToday(date)) {
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            int second = now.get(Calendar.SECOND);
            String strHour = (hour < 10 ? "0" : "") + hour;
            String strMinute = (minute < 10 ? "0" : "") + minute;
            String strSecond = (second < 10 ? "0" : "") + second;
            //小时：分钟
            String defaultTime = new StringBuilder()
                    .append(strHour).append(":")
                    .append(strMinute).toString();
            endTimePickerDialog.setMaxTime(Integer.valueOf(strHour), Integer.valueOf(strMinute), Integer.valueOf(strSecond));

            etEndTime.setText(defaultTime);
        } else {
            endTimePickerDialog.setMaxTime(23, 59, 59);
        }

    }

    /**
     * Sticky, so the SubscribeEvent posted before this activity started is still delivered when it
     * registers; a null event leaves the stored one unchanged.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (null == subscribeEvent) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }

    @OnClick({R.id.btn_cancel, R.id.et_begin_time, R.id.et_end_time, R.id.btn_set})
    public void onClick(View view) {
        // Cancel finishes without posting, the two fields open their pickers, and set runs the
        // full validation.
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.et_begin_time:
                beginTimePickerDialog.show(getFragmentManager(), getString(R.string.time_start));
                break;
            case R.id.et_end_time:
                endTimePickerDialog.show(getFragmentManager(), getString(R.string.time_end));
                break;
            case R.id.btn_set:
                verificationDate();
                break;
        }
    }

}
