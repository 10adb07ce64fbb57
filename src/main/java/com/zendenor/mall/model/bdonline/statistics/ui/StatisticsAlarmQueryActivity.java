/*
 * Lets the user pick one date plus a begin and an end time of day for an alarm statistics query,
 * then posts the range on the EventBus and closes. The date and time fields are filled through
 * picker dialogs built once in setupView. The time listeners write zero-padded HH:mm:ss text and
 * rerun the field checks. The query button runs verificationDate, which requires all three fields
 * and a begin time not after the end time. It then sends a StatisticsEvent whose two strings share
 * the chosen date. Cancel closes without sending anything.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.bdonline.statistics.event.StatisticsEvent;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.bugly.crashreport.CrashReport;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives picks from beginDatePickerDialog through onDateSet.
 */
public class StatisticsAlarmQueryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.tv_user_name)
    TextView               tvUserName;
    @BindView(R.id.et_begin_date)
    MaterialEditText       etBeginDate;
    @BindView(R.id.et_end_time)
    MaterialEditText       etEndTime;
    @BindView(R.id.et_begin_time)
    MaterialEditText       etBeginTime;
    @BindView(R.id.btn_cancel)
    Button                 btnCancel;
    @BindView(R.id.btn_query)
    Button                 btnQuery;
    /**
     * Built once in setupView and reused each time onClick shows them.
     */
    DatePickerDialog        beginDatePickerDialog;
    TimePickerDialog        beginTimePickerDialog;
    TimePickerDialog        endTimePickerDialog;
    /**
     * Captured when the activity is created. It gives the default date, the first end time and the
     * date picker's upper bound, and it is not refreshed while the screen stays open.
     */
    Calendar now = Calendar.getInstance();

    /**
     * Pads each part to two digits, so 9:5:7 becomes 09:05:07 and the text splits back into three
     * numbers in the checks.
     */
    TimePickerDialog.OnTimeSetListener beginTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            String h = (hourOfDay < 10 ? "0" : "") + hourOfDay;
            String m = (minute < 10 ? "0" : "") + minute;
            String s=(second < 10 ? "0" : "") + second;
            String time=h+":"+m+":"+s;
            etBeginTime.setText(time);
            // Reopening the begin picker then starts at the time just chosen.
            beginTimePickerDialog.setStartTime(Integer.valueOf(h), Integer.valueOf(m), Integer.valueOf(s));
            verificationBeginTime();
        }
    };

    /**
     * Works like beginTimeListener but fills the end field and validates it against the begin
     * time.
     */
    TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute,int second) {

            String h = (hourOfDay < 10 ? "0" : "") + hourOfDay;
            String m = (minute < 10 ? "0" : "") + minute;
            String s=(second < 10 ? "0" : "") + second;
            String time=h+":"+m+":"+s;

            etEndTime.setText(time);
            endTimePickerDialog.setStartTime(Integer.valueOf(h), Integer.valueOf(m), Integer.valueOf(s));
            verificationEndTime();

        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_alarm_query);
        setupToolbar();
        setupView();
    }

    /**
     * Hides the base class toolbar; the name view shows the value from
     * DeviceHelper.INSTANCE.getBdDeviceLicenseNo() instead.
     */
    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        tvUserName.setText(DeviceHelper.INSTANCE.getBdDeviceLicenseNo());
    }

    /**
     * Builds the three pickers and sets the defaults: today's date, a begin time of 00:00:00 and,
     * when the date check passes, the current time as the end.
     */
    void setupView() {

        int hour=now.get(Calendar.HOUR_OF_DAY);
        int minute=now.get(Calendar.MINUTE);
        int second=now.get(Calendar.SECOND);
        String h = (hour < 10 ? "0" : "") + hour;
        String m = (minute < 10 ? "0" : "") + minute;
        String s=(second < 10 ? "0" : "") + second;
        String time=h+":"+m+":"+s;


        beginDatePickerDialog = DatePickerDialog.newInstance(this,now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Dates after the moment held in now can't be picked.
        beginDatePickerDialog.setMaxDate(now);
        beginDatePickerDialog.vibrate(false);
        beginDatePickerDialog.setTitle(getString(R.string.date_select));

        // The begin picker opens at midnight; the last argument false turns off the library's
        // 24-hour mode, while the listener still receives hourOfDay from 0 to 23.
        beginTimePickerDialog  = TimePickerDialog.newInstance(beginTimeListener,0, 0,0,false);
        beginTimePickerDialog.vibrate(false);
        beginTimePickerDialog.enableSeconds(true);
        beginTimePickerDialog.setTitle(getString(R.string.time_start));

        // The end picker opens at the current time; h, m and s go back from padded text to the
        // same ints.
        endTimePickerDialog=TimePickerDialog.newInstance(endTimeListener,Integer.valueOf(h),Integer.valueOf(m),Integer.valueOf(s),false);
        endTimePickerDialog.vibrate(false);
        endTimePickerDialog.enableSeconds(true);
        endTimePickerDialog.setTitle(getString(R.string.time_end));


        // The default date is today, so the end time is capped at now and prefilled with it.
        if(DateUtils.isToday(new Date())){
            endTimePickerDialog.setMaxTime(Integer.valueOf(h),Integer.valueOf(m),Integer.valueOf(s));
            etEndTime.setText(time);
        }


        // Uses the same yyyy-MM-dd form that onDateSet writes, so verificationDate can join it to
        // a time with a space.
        etBeginDate.setText(DateUtils.formatDateTime(DateUtils.getNow(), "yyyy-MM-dd"));
        etBeginTime.setText("00:00:00");

    }

    /**
     * Only sets or clears the date field's error and returns nothing, so callers can't stop on the
     * result.
     */
    void verificationBeginDate(){
        String beginDate =  etBeginDate.getText().toString().trim();
        if (TextUtils.isEmpty(beginDate)) {
            etBeginDate.setError(getString(R.string.date_msg_select_empty));
            return;
        } else {
            etBeginDate.setError(null);
        }
    }

    /**
     * Requires a begin time and, when an end time exists, checks that begin is not later. The
     * split parts become java.sql.Time values, so 08:00:00 against 07:59:59 gives compareTo > 0
     * and sets the begin error.
     */
    void verificationBeginTime() {
        String beginTime = etBeginTime.getText().toString().trim();
        String endTime = etEndTime.getText().toString().trim();

        if (TextUtils.isEmpty(beginTime)) {
            etBeginTime.setError(getString(R.string.time_msg_select_start_time));
            return;
        } else {
            etBeginTime.setError(null);
        }

        if(!TextUtils.isEmpty(endTime)){
            try{
                String[] beginTimes = beginTime.split(":");
                String[] endTimes = endTime.split(":");
                Time beginTimeD= new Time(Integer.valueOf(beginTimes[0]), Integer.valueOf(beginTimes[1]), Integer.valueOf(beginTimes[2]));
                Time endTimeD= new Time(Integer.valueOf(endTimes[0]), Integer.valueOf(endTimes[1]), Integer.valueOf(endTimes[2]));
                if ((beginTimeD.compareTo(endTimeD)) > 0) {
                    etBeginTime.setError(getString(R.string.time_error_select_start_time));
                    return;
                }

            } catch (Exception e) {
                // Reached when a field doesn't split into three numbers; the exception is logged
                // and reported through CrashReport, and execution then goes on to clear the end
                // error.
                LogUtils.e("\u65f6\u95f4\u6bd4\u8f83\u9519\u8bef");
                CrashReport.postCatchedException(e);
            }

        }

        // Reached when the end field is empty, when begin is not after end, or after a parse
        // failure.
        etEndTime.setError(null);

    }

    /**
     * Mirrors verificationBeginTime for the end field: it requires an end time and, when a begin
     * time exists, puts the error on the end field if begin is later.
     */
    void verificationEndTime() {
        String beginTime = etBeginTime.getText().toString().trim();
        String endTime = etEndTime.getText().toString().trim();

        if (TextUtils.isEmpty(endTime)) {
            etEndTime.setError(getString(R.string.time_msg_select_end_time));
            return;
        } else {
            etBeginTime.setError(null);
        }


         if (!TextUtils.isEmpty(beginTime)) {
            try {
                String[] beginTimes = beginTime.split(":");
                String[] endTimes = endTime.split(":");
                Time beginTimeD = new Time(Integer.valueOf(beginTimes[0]), Integer.valueOf(beginTimes[1]), Integer.valueOf(beginTimes[2]));
                Time endTimeD= new Time(Integer.valueOf(endTimes[0]), Integer.valueOf(endTimes[1]), Integer.valueOf(endTimes[2]));
                if ((beginTimeD.compareTo(endTimeD)) > 0){
                    etEndTime.setError(getString(R.string.time_error_select_end_time));
                    return;
                }

            } catch (Exception e) {
                LogUtils.e("\u65f6\u95f4\u6bd4\u8f83\u9519\u8bef");
                CrashReport.postCatchedException(e);
            }

        }

        // Reached when begin is empty, not after end, or could not be parsed.
        etEndTime.setError(null);

    }

    /**
     * Runs on query. Each check returns at its first failure, which leaves that field's error
     * shown and the screen open. The event is posted and the activity finished only when all
     * checks pass.
     */
    void verificationDate(){

        String beginDate =  etBeginDate.getText().toString().trim();
        String beginTime = etBeginTime.getText().toString().trim();
        String endTime = etEndTime.getText().toString().trim();

        // Both ends use the one chosen date, so begin 00:00:00 and end 12:30:00 give "<date>
        // 00:00:00" and "<date> 12:30:00", a range within a single day.
        String beginDateTime=beginDate+ " "+beginTime;
        String endDateTime=beginDate+ " "+endTime;



        if (TextUtils.isEmpty(beginDate)) {
            etBeginDate.setError(getString(R.string.date_msg_select_empty));
            return;
        } else {
            etBeginDate.setError(null);
        }

        if (TextUtils.isEmpty(beginTime)) {
            etBeginTime.setError(getString(R.string.time_msg_select_start_time));
            return;
        } else {
            etBeginTime.setError(null);
        }

        if (TextUtils.isEmpty(endTime)) {
            etEndTime.setError(getString(R.string.time_msg_select_end_time));
            return;
        } else {
            etEndTime.setError(null);
        }

        // Equal begin and end times pass, since only compareTo > 0 is rejected.
        if (!TextUtils.isEmpty(beginTime)) {
            try {
                String[] beginTimes = beginTime.split(":");
                String[] endTimes = endTime.split(":");
                Time beginTimeD = new Time(Integer.valueOf(beginTimes[0]), Integer.valueOf(beginTimes[1]), Integer.valueOf(beginTimes[2]));
                Time endTimeD= new Time(Integer.valueOf(endTimes[0]), Integer.valueOf(endTimes[1]), Integer.valueOf(endTimes[2]));
                if ((beginTimeD.compareTo(endTimeD)) > 0){
                    etEndTime.setError(getString(R.string.time_error_select_end_time));
                    return;
                }

            } catch (Exception e) {
                LogUtils.e("\u65f6\u95f4\u6bd4\u8f83\u9519\u8bef");
                CrashReport.postCatchedException(e);
            }

        }

        etEndTime.setError(null);


        // Receivers get the action and the two date-space-time strings; finish then closes the
        // query screen.
        EventBus.getDefault().post(new StatisticsEvent(StatisticsEvent.Action.FRAGMENT_ALARM_SELECT_DATA,beginDateTime,endDateTime));
        finish();

    }

    /**
     * monthOfYear is zero-based, hence the +1. The unpadded text, such as month index 2 and day 7
     * giving "-3-7", passes through parseDate and formatDateTime with yyyy-MM-dd before it is
     * shown.
     */
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        if (dialog == null) return;
        String date = year + "-" + (monthOfYear + 1) + "-" +dayOfMonth;
        etBeginDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
        // For today the end cap and the end field are reset to the current time. For other days
        // the cap is 23:59:59 and the end field keeps its text.
        if (DateUtils.isToday(DateUtils.parseDate(date, "yyyy-MM-dd"))) {
            Calendar calendar=Calendar.getInstance();
            int hour=calendar.get(Calendar.HOUR_OF_DAY);
            int minute=calendar.get(Calendar.MINUTE);
            int second=calendar.get(Calendar.SECOND);
            String h = (hour < 10 ? "0" : "") + hour;
            String m = (minute < 10 ? "0" : "") + minute;
            String s=(second < 10 ? "0" : "") + second;
            String time=h+":"+m+":"+s;

            endTimePickerDialog.setMaxTime(Integer.valueOf(h), Integer.valueOf(m), Integer.valueOf(s));
            etEndTime.setText(time);
        } else {
            endTimePickerDialog.setMaxTime(23, 59, 59);
        }
        // Refreshes only the date field's error; the time fields are rechecked on the next time
        // pick or on query.
        verificationBeginDate();
    }

    /**
     * The three fields open their matching picker, with the title string reused as the fragment
     * tag; query validates and may close, and cancel closes without posting.
     */
    @OnClick({R.id.btn_cancel,R.id.et_begin_time,R.id.et_end_time,R.id.et_begin_date,R.id.btn_query})
    public void onClick(View view) {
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
            case R.id.et_begin_date:
                beginDatePickerDialog.show(getFragmentManager(), getString(R.string.date_select));
                break;
            case R.id.btn_query:
                verificationDate();
                break;
        }
    }

}
