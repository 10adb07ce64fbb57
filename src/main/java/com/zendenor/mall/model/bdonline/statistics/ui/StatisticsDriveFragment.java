/*
 * Shows a bar chart of driver statistics for a date range and lets the user open a detail screen
 * for it. Querying starts in onInitView and runs again on a date-selection event or on a tap on
 * the empty or error panel. Each time, onStartQueryStatisticsDriver writes the range label, hands
 * beginData and endData to the shared StatisticsDriverTask and posts it. The task's callbacks
 * switch the view between loading, error, empty and data states. showData reads the result from
 * StatisticsDriverMgr into statisticsCount, which info later checks and passes on.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.zendenor.mall.model.bdonline.statistics.mgr.DriverValueFormatter;
import com.zendenor.mall.model.bdonline.statistics.mgr.DriverYAxisValueFormatter;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsDriverMgr;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsDriverTask;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriverCount;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.wang.avi.AVLoadingIndicatorView;

import java.sql.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsDriveFragment extends BaseAppFragment {
    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;
    @BindView(R.id.tv_statistics_driver_time)
    AnimTextView tvStatisticsDriverTime;
    @BindView(R.id.chart_driver)
    BarChart chartDriver;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_btn_info)
    LinearLayout btnInfo;
    /**
     * Last total shown by the counter. showData animates from it to the new total and then stores
     * the new one, so the first load counts up from 0, the int default. Example: if the previous
     * total was 120 and the new one is 90, the counter runs from 120 down to 90.
     */
    int preDriverTime;
    /**
     * Latest result, set only in showData. info checks it for null or zero size, and passes it as
     * a Parcelable to the range detail screen.
     */
    StatisticsDriverCount statisticsCount;
    /**
     * Range bounds are kept as six-digit yyMMdd strings. The start defaults to
     * DateUtils.getWeekFromNow() and is replaced by getSeleteDateEvent.
     */
    private String beginData = DateUtils.formatDateTime(DateUtils.getWeekFromNow(), "yyMMdd");
    /**
     * The default end is one day before now. When it equals beginData the range is a single day,
     * which changes both the label and the detail screen that info opens.
     */
    private String endData = DateUtils.formatDateTime(DateUtils.getDateBefore(DateUtils.getNow(), 1), "yyMMdd");
    /**
     * One task instance is reused for every query, and its callbacks drive the panel states below.
     */
    private StatisticsDriverTask statisticsTask = new StatisticsDriverTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(@Nullable Integer integer) {
            hideProgress();
            // hideProgress runs first and makes the chart visible, so a non-zero result code has
            // to hide it again through showError.
            if (getResCode() != 0) {
                showError();
            } else {
                showData();
            }
        }

        @Override
        public void onEmpty(@Nullable String s) {
            showEmpty();
        }

        @Override
        public void onError(@Nullable String s) {
            showError();
        }
    };

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.statistics_drive_title);
    }

    @Override
    protected void onInitView() {
        setChartConfig();
        onStartQueryStatisticsDriver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The label is a single date when begin equals end; otherwise begin and end sit on separate
     * lines around a connecting word. The task gets the current beginData and endData on each
     * call, so a retry reuses the last selected range.
     */
    public void onStartQueryStatisticsDriver() {
        StringBuffer sbDate = new StringBuffer();
        sbDate.append(beginData);
        if (!beginData.equals(endData)) {
            sbDate.append("\n");
            sbDate.append("至");
            sbDate.append("\n");
            sbDate.append(endData);
        }
        tvStatisticsTime.setText(sbDate.toString());
        statisticsTask.setBeginTime(beginData);
        statisticsTask.setEndTime(endData);
        statisticsTask.execPostJson();
    }

    //显示进度条
    public void showProgress() {
        // Loading state: every other panel is hidden and the info button is disabled, so info
        // cannot run while a query is in flight.
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        chartDriver.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.VISIBLE);
    }


    //关闭进度条
    public void hideProgress() {
        // Re-enables the info button. The error and empty paths disable it again, so the button
        // stays enabled only after a successful load.
        chartDriver.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(true);
        loading.setVisibility(View.GONE);
    }


    /**
     * Reads the result through StatisticsDriverMgr.statisticsDriver() rather than from the
     * callback argument. It stamps the result with the queried range so the detail screen receives
     * the range along with the data.
     */
    public void showData() {
        statisticsCount = StatisticsDriverMgr.statisticsDriver();
        statisticsCount.setBeginTime(beginData);
        statisticsCount.setEndTime(endData);
        int myAfterValue = Integer.valueOf(statisticsCount.getOpenTimeTotal());
        tvStatisticsDriverTime.setAnimationDuration(700).countAnimation(preDriverTime, myAfterValue);
        preDriverTime = myAfterValue;

        // The label is empty because setChartConfig turns the legend off. Every bar gets the same
        // single colour.
        BarDataSet set1 = new BarDataSet(statisticsCount.getEntriesList(), "");
        set1.setColors(new int[]{Color.rgb(96, 152, 203)});
        set1.setValueTextColor(Color.WHITE);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(Color.rgb(105, 255, 253));
        set1.setValueFormatter(new DriverValueFormatter());

        statisticsCount.getSize();
        BarData data = new BarData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(true);
        chartDriver.setData(data);
        chartDriver.setData(data);
        // At most 5 x units are visible at once; the rest are reached by dragging, since scaling
        // is turned off.
        chartDriver.setVisibleXRangeMaximum(5f);
        chartDriver.invalidate();
        // Sets the viewport's touch matrix to a 0.7 horizontal scale with no vertical change.
        // false skips an immediate redraw, since invalidate was just requested.
        Matrix m = new Matrix();
        m.postScale(0.7f, 1f);
        chartDriver.getViewPortHandler().refresh(m, chartDriver, false);
    }

    /**
     * Error state: only the error panel shows, and tapping it retries through onClick.
     */
    public void showError() {
        chartDriver.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.GONE);

    }

    /**
     * Empty state mirrors showError but shows the empty panel; a tap on it also retries.
     */
    public void showEmpty() {
        chartDriver.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.GONE);
    }

    /**
     * Applies the fixed chart styling once, before any data arrives; the data-dependent settings
     * are in showData.
     */
    private void setChartConfig() {
        chartDriver.setNoDataText(getString(R.string.data_empty));
        Description description = new Description();
        description.setTextColor(Color.rgb(105, 255, 253));
        description.setText(getString(R.string.statistics_drive_chat_driver_desc));
        chartDriver.setDescription(description);
        // While values are drawn, MPAndroidChart hides the value labels once more than 7 entries
        // are visible.
        chartDriver.setMaxVisibleValueCount(7);
        chartDriver.setDrawBorders(false);
        //适合屏幕
        chartDriver.fitScreen();
        // enable touch gestures
        chartDriver.setTouchEnabled(true);
        // enable dragging, disable scaling
        chartDriver.setDragEnabled(true);
        chartDriver.setScaleEnabled(false);
        chartDriver.setScaleMinima(2.5f, 0f);
        chartDriver.setPinchZoom(true);
        Legend legend = chartDriver.getLegend();
        legend.setEnabled(false);
        XAxis xAxis = chartDriver.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        xAxis.setTextSize(13);
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setLabelRotationAngle(10f);
        //避免第一个第后一个被裁剪情况
        xAxis.setAvoidFirstLastClipping(true);
        // x labels are the entry's x value cut to an int, so 3.0 shows as 3 and 2.7 shows as 2.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int)value);
            }
        });

        YAxis leftAxis = chartDriver.getAxisLeft();
        // Bars start from 0 so their heights compare directly.
        leftAxis.setAxisMinValue(0);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        leftAxis.setTextSize(13);
        leftAxis.setValueFormatter(new DriverYAxisValueFormatter());
        YAxis rightAxis = chartDriver.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setAxisLineWidth(10);
        rightAxis.setAxisLineWidth(10f);
        // Grow-in animation lasting 2500 ms on both axes.
        chartDriver.animateXY(2500, 2500);
    }

    void info() {
        // With no result yet, or an empty one, a notice is shown instead of opening a screen.
        if (statisticsCount == null || statisticsCount.getSize() == 0) {
            Alerter.create(getActivity())
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.data_empty_hint))
                    .show();
            return;
        }

        // A single day opens the per-day screen with only the date. Prefixing "20" turns the
        // six-digit yyMMdd string into an eight-digit date with a four-digit year, which that
        // screen displays and queries with.
        if (!TextUtils.isEmpty(endData)
                & !TextUtils.isEmpty(beginData)
                & beginData.equals(endData)) {
            //当天单独处理
            Bundle bundle = new Bundle();
            bundle.putString("query_day_driver_info_date_key", "20" + beginData);
            Intent intent = new Intent(getActivity(), StatisticsDriverDayInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // A multi-day range passes the whole result object as a Parcelable.
            bundle.putParcelable("driver_info_data_key", statisticsCount);
            Intent intent = new Intent(getActivity(), StatisticsDriverInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }


    }

    /**
     * Runs on the main thread because it touches views. Only the driver date-selection action is
     * handled; any other StatisticsEvent action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeleteDateEvent(StatisticsEvent event) {
        if (event != null && event.getAction() == StatisticsEvent.Action.FRAGMENT_DRIVER_SELECT_DATA) {

            // java.sql.Date.valueOf needs text in yyyy-[m]m-[d]d form and throws
            // IllegalArgumentException otherwise. Both dates are then reformatted to yyMMdd before
            // the query.
            Date beginDate = Date.valueOf(event.getBeginDate());
            Date endDate = Date.valueOf(event.getEndDate());
            beginData = DateUtils.formatDateTime(beginDate, "yyMMdd");
            endData = DateUtils.formatDateTime(endDate, "yyMMdd");
            LogUtils.v(beginData + "\t" + endData);
            if (TextUtils.isEmpty(beginData) || TextUtils.isEmpty(endData))
                return;
            onStartQueryStatisticsDriver();
        }
    }


    /**
     * The info button opens the details, and either message panel re-runs the query for the
     * current range.
     */
    @OnClick({R.id.layout_btn_info, R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_btn_info:
                info();
                break;
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                onStartQueryStatisticsDriver();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_statistics_driver;
    }
}
