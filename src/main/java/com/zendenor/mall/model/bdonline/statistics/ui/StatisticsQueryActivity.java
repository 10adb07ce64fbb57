/*
 * Lets the user pick a begin day and an end day for statistics, then sends a valid range over
 * EventBus to the screens that asked for it. onCreate reads the caller's "statistics_fragment"
 * extra into fragment, fills both fields with default days and builds two date pickers that share
 * one calendar capped at yesterday. Tapping a field opens its picker, and onDateSet writes the
 * chosen day back and checks the pair. The query button runs the full check, which posts
 * StatisticsEvent objects and closes the screen only when both days are set, the pair passes
 * DateUtils.compareDate and the span is no more than 31 days.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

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
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.bdonline.statistics.event.StatisticsEvent;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.sql.Date;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 统计 模块 查询条件 时间选择
 */
public class StatisticsQueryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_begin_time)
    MaterialEditText etBeginTime;
    @BindView(R.id.et_end_time)
    MaterialEditText etEndTime;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_query)
    Button btnQuery;

    /**
     * Caller-supplied name of the requesting screen; sendDataOnEvent switches on it to decide
     * which events to post.
     */
    String fragment;
    DatePickerDialog beginDatePickerDialog;
    DatePickerDialog endDatePickerDialog;
    /**
     * Taken when the activity object is built; setupView moves it back one day, and both pickers
     * use that shifted value.
     */
    Calendar now = Calendar.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_query);

        setupToolbar();
        // finish() only schedules closing, so when the extras are bad onCreate still goes on to
        // run initDate and setupView.
        getBundleData();
        initDate();
        setupView();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing key and an empty value are handled the same way: a data error toast, then the
        // screen closes.
        if (bundle != null && bundle.containsKey("statistics_fragment")) {
            fragment = bundle.getString("statistics_fragment");
            if (TextUtils.isEmpty(fragment)) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            tvUserName.setText(DeviceHelper.INSTANCE.getBdDeviceLicenseNo());
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    void setupView() {
        // Moves the shared calendar back to yesterday, and Calendar handles month and year
        // rollover, so both pickers open on yesterday and setMaxDate blocks today and later days.
        now.add(Calendar.DAY_OF_MONTH, -1);

        beginDatePickerDialog = DatePickerDialog
                .newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        beginDatePickerDialog.setMaxDate(now);
        beginDatePickerDialog.vibrate(false);
        beginDatePickerDialog.setTitle(getString(R.string.date_start));

        endDatePickerDialog = DatePickerDialog
                .newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setMaxDate(now);
        endDatePickerDialog.vibrate(false);
        endDatePickerDialog.setTitle(getString(R.string.date_end));

    }

    /**
     * Default range: the begin day comes from DateUtils.getWeekFromNow and the end day is one day
     * before now, both written as yyyy-MM-dd so that Date.valueOf can parse them later.
     */
    void initDate() {
        // 加载默认设置时间数据
        etBeginTime.setText(DateUtils.formatDateTime(DateUtils.getWeekFromNow(), "yyyy-MM-dd"));
        etEndTime.setText(DateUtils.formatDateTime(DateUtils.getDateBefore(DateUtils.getNow(), 1), "yyyy-MM-dd"));
    }

    /**
     * 验证 日期范围
     */
    void verificationBeginDate() {
        // Runs right after the begin day is picked; it stays silent until both fields hold text,
        // and it marks only the begin field when DateUtils.compareDate rejects the pair.
        String beginDate = etBeginTime.getText().toString().trim();
        String endDate = etEndTime.getText().toString().trim();

        if (TextUtils.isEmpty(beginDate)) {
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            return;
        }

        // java.sql.Date.valueOf expects text in yyyy-[m]m-[d]d form, which both initDate and
        // onDateSet produce.
        boolean isDate = DateUtils.compareDate(Date.valueOf(beginDate), Date.valueOf(endDate));

        if (!isDate) {
            etBeginTime.setError(getString(R.string.date_error_select_start_date));
        } else {
            etBeginTime.setError(null);
        }
    }

    /**
     * Mirrors verificationBeginDate for the end field; it sets or clears only the end field's
     * error and leaves any error on the begin field as it was.
     */
    void verificationEndDate() {
        String beginDate = etBeginTime.getText().toString().trim();
        String endDate = etEndTime.getText().toString().trim();

        if (TextUtils.isEmpty(beginDate)) {
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            return;
        }

        boolean isDate = DateUtils.compareDate(Date.valueOf(beginDate), Date.valueOf(endDate));

        if (!isDate) {
            etEndTime.setError(getString(R.string.date_error_select_end_date));
        } else {
            etEndTime.setError(null);
        }
    }

    /**
     * Unlike the checks that run when a day is picked, this one flags empty fields, and it is the
     * only path that posts events.
     */
    public void verificationDate() {
        String beginDate = etBeginTime.getText().toString().trim();
        String endDate = etEndTime.getText().toString().trim();

        if (TextUtils.isEmpty(beginDate)) {
            etBeginTime.setError(getString(R.string.date_start));
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            etEndTime.setError(getString(R.string.date_msg_select_end_date));
            return;
        }

        boolean isDate = DateUtils.compareDate(Date.valueOf(beginDate), Date.valueOf(endDate));

        if (!isDate) {
            etEndTime.setError(getString(R.string.date_error_select_end_date));
        } else {
            // 最多查询一月数据
            if (DateUtils.getDaysFromTwoDate(beginDate, endDate) > 31) {
                etEndTime.setError(getString(R.string.time_error_select_than_month));
            } else {
                // Both errors are cleared before posting because the checks run at pick time may
                // have left marks on either field.
                etBeginTime.setError(null);
                etEndTime.setError(null);

                sendDataOnEvent(beginDate, endDate);
            }
        }

    }

    void sendDataOnEvent(String beginDate, String endDate) {
        if (TextUtils.isEmpty(fragment)) {
            return;
        }

        // The week, driver and stop screens all get the same range, so a pick made from any one of
        // them updates all three, while the alarm screen gets only its own event. Any other value
        // posts nothing and leaves the screen open.
        switch (fragment) {
            case "fragment_week":
            case "fragment_driver":
            case "fragment_stop":
                EventBus.getDefault().post(new StatisticsEvent(StatisticsEvent.Action.FRAGMENT_WEEK_SELECT_DATA, beginDate, endDate));
                EventBus.getDefault().post(new StatisticsEvent(StatisticsEvent.Action.FRAGMENT_DRIVER_SELECT_DATA, beginDate, endDate));
                EventBus.getDefault().post(new StatisticsEvent(StatisticsEvent.Action.FRAGMENT_STOP_SELECT_DATA, beginDate, endDate));
                finish();
                break;
            case "fragment_alarm":
                EventBus.getDefault().post(new StatisticsEvent(StatisticsEvent.Action.FRAGMENT_ALARM_SELECT_DATA, beginDate, endDate));
                finish();
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == null) {
            return;
        }
        // monthOfYear is zero-based and nothing is padded, so picking day 5 of the third month
        // gives "year-3-5"; parsing and reformatting below turn it into "year-03-05".
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // This is the tag passed to show() in onClick, and it is compared against the date_start
        // and date_end strings, so both places must use the same resources.
        String tag = view.getTag();
        LogUtils.v(view.getTag());
        LogUtils.v(date);

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (getString(R.string.date_start).equals(tag)) {
            etBeginTime.setText(DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
            verificationBeginDate();
        } else if (getString(R.string.date_end).equals(tag)) {
            etEndTime.setText(DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
            verificationEndDate();
        }

    }

    @OnClick({R.id.et_begin_time, R.id.et_end_time, R.id.btn_cancel, R.id.btn_query})
    public void onClick(View view) {
        // Each picker is shown with its resource string as the tag, which is how onDateSet tells
        // begin from end.
        switch (view.getId()) {
            case R.id.et_begin_time:
                beginDatePickerDialog.show(getFragmentManager(), getString(R.string.date_start));
                break;
            case R.id.et_end_time:
                endDatePickerDialog.show(getFragmentManager(), getString(R.string.date_end));
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_query:
                // The query button does not post events directly; verificationDate posts them only
                // when every check passes.
                verificationDate();
                break;
        }
    }
}
