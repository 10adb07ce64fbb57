/*
 * Shows stop-time totals for a date range as an animated counter and a bar chart, and opens a
 * detail screen for that range. A query starts on view init, on a tap on the error or empty
 * layout, or on a matching StatisticsEvent. Each query sets the label and runs statisticsTask,
 * whose callbacks switch the screen between loading, chart, error and empty states. On success
 * showData reads the result from StatisticsStopMgr and keeps it in statisticsCount, which info()
 * later hands to a detail activity. beginData and endData are shared by the query, the label,
 * showData and info(), so they must be set before a query starts.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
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
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsStopMgr;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsStopTask;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStopCount;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.wang.avi.AVLoadingIndicatorView;

import java.sql.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsStopFragment extends BaseAppFragment {

    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;
    @BindView(R.id.tv_statistics_stop_time)
    AnimTextView tvStatisticsStopTime;
    @BindView(R.id.chart_stop)
    BarChart chartStop;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.layout_btn_info)
    LinearLayout btnInfo;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    /**
     * Range bounds are held as six-character yyMMdd strings, and info() relies on this format when
     * it adds the century for the single-day screen.
     */
    private String beginData = DateUtils.formatDateTime(DateUtils.getWeekFromNow(), "yyMMdd");
    private String endData = DateUtils.formatDateTime(DateUtils.getDateBefore(DateUtils.getNow(), 1), "yyMMdd");

    /**
     * Last successful result, null until showData first runs, and info() treats null or zero size
     * as no data. A later failed query leaves the previous result here.
     */
    StatisticsStopCount statisticsCount;

    /**
     * Total shown by the last showData, so the next counter animation starts from it instead of
     * zero. It is 0 before the first success.
     */
    int preStopTime;

    /**
     * One task object serves every query, and its begin and end times are reset before each
     * execPostJson. Its callbacks drive the screen states.
     */
    private StatisticsStopTask statisticsTask = new StatisticsStopTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(Integer result) {
            hideProgress();

            // A reply can arrive but still carry a nonzero result code. On that path hideProgress
            // first shows the chart and enables the info button, and then showError hides and
            // disables them again.
            if (getResCode() != 0) {
                showError();
                return;
            }

            showData();
        }

        @Override
        public void onEmpty(String message) {
            // No hideProgress call is made here because showEmpty and showError hide the loading
            // indicator themselves.
            showEmpty();
        }

        @Override
        public void onError(String message) {
            showError();
        }
    };

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.statistics_stop_title);
    }

    @Override
    protected void onInitView() {
        // The chart is styled before the first query because showData only sets the data and the
        // viewport.
        setChartConfig();
        onStartQueryStatisticsStop();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_statistics_stop;
    }

    /**
     * Builds the range label and then starts the request. A single day shows one date, and a range
     * shows begin, the 至 marker and end on three separate lines.
     */
    public void onStartQueryStatisticsStop() {
        StringBuffer date = new StringBuffer();
        date.append(beginData);
        if (!beginData.equals(endData)) {
            date.append("\n");
            date.append("至");
            date.append("\n");
            date.append(endData);
        }
        tvStatisticsTime.setText(date.toString());

        statisticsTask.setBeginTime(beginData);
        statisticsTask.setEndTime(endData);
        statisticsTask.execPostJson();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loading state hides every result view and disables the info button, so info() cannot be
     * reached while a query runs.
     */
    public void showProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        chartStop.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * This is the only state that enables the info button, and onSuccess enters it before the
     * result code is checked.
     */
    public void hideProgress() {
        chartStop.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(true);
        loading.setVisibility(View.GONE);
    }

    /**
     * Takes the result from StatisticsStopMgr rather than from the callback argument. It stamps
     * the current range on the result so the detail screen can label it, then animates the total
     * and rebuilds the chart.
     */
    public void showData() {

        statisticsCount = StatisticsStopMgr.statisticsStop();
        statisticsCount.setBeginTime(beginData);
        statisticsCount.setEndTime(endData);

        // getStopTimeTotal must hold a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        int nowStopTime = Integer.valueOf(statisticsCount.getStopTimeTotal());

        // The counter runs from the previous total. For example, with 120 shown before and 95 now,
        // it animates from 120 down to 95 over 700 ms.
        tvStatisticsStopTime.setAnimationDuration(700).countAnimation(preStopTime, nowStopTime);

        preStopTime = nowStopTime;

        // The label is empty because the legend is disabled in setChartConfig.
        BarDataSet barDataSet = new BarDataSet(statisticsCount.getEntriesList(), "");

        barDataSet.setColors(new int[]{Color.rgb(96, 152, 203)});
        barDataSet.setValueTextColor(Color.WHITE);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.rgb(105, 255, 253));
        barDataSet.setValueFormatter(new DriverValueFormatter());

        statisticsCount.getSize();
        BarData data = new BarData(barDataSet);
        data.setValueTextColor(Color.WHITE);

        data.setDrawValues(true);
        chartStop.setData(data);
        // Called after setData because the visible range is computed against the data's x span. At
        // most five bars fit the width, and the rest are reached by dragging.
        chartStop.setVisibleXRangeMaximum(5);

        chartStop.invalidate();

        // Replaces the viewport matrix with a 0.7 horizontal scale and an unchanged vertical
        // scale. The false argument skips an extra redraw, so the change appears on the next draw.
        Matrix matrix = new Matrix();
        float scaleX = .7f, scaleY = 1f;
        matrix.postScale(scaleX, scaleY);
        chartStop.getViewPortHandler().refresh(matrix, chartStop, false);
    }

    /**
     * Error state leaves only the error layout visible, and tapping that layout reruns the query
     * with the current range.
     */
    public void showError() {
        chartStop.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.GONE);
    }

    /**
     * Empty state mirrors showError but uses the empty-message layout, which also retries on tap.
     */
    public void showEmpty() {
        chartStop.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.GONE);
    }

    /**
     * One-time chart styling, while bars, values and viewport are set per result in showData.
     */
    private void setChartConfig() {
        chartStop.setNoDataText(getString(R.string.data_empty));
        // 图表+图例+描述 description & legend
        Description description = new Description();
        description.setTextColor(Color.rgb(105, 255, 253));
        description.setText(getString(R.string.statistics_stop_chat_stop_desc));
        chartStop.setDescription(description);
        chartStop.setMaxVisibleValueCount(7);// 最多显示的数量
        chartStop.setDrawBorders(false);// 是否绘制边框
        chartStop.fitScreen();
        // 是否能够触摸
        chartStop.setTouchEnabled(true);
        // 是否能够拖拽
        chartStop.setDragEnabled(true);
        chartStop.setScaleEnabled(false);
        // Sets a minimum horizontal zoom of 2.5 with no vertical minimum. User scaling is disabled
        // just above, so dragging is the only way to move along the x axis.
        chartStop.setScaleMinima(2.5F, 0F);
        chartStop.setPinchZoom(true);// 设置X轴与Y轴放大可否
        chartStop.getLegend().setEnabled(false); // 隐藏图例


        // 图表的X轴
        XAxis xAxis = chartStop.getXAxis(); // 获取X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X轴位置：bottom
        // set值相关 the color of the axis
        xAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        xAxis.setTextSize(13);
        xAxis.setDrawGridLines(false); // false:关闭垂直轴标线
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setLabelRotationAngle(10F);
        xAxis.setAvoidFirstLastClipping(true);// avoid clipping of first/last label
        // Labels x values as whole numbers by truncating the float. For example, 3.0 and 3.9 both
        // print "3".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        // 初始化Y轴，(分左右Y轴)
        YAxis yAxisLeft = chartStop.getAxisLeft();
        YAxis yAxisRight = chartStop.getAxisRight();
        // Bars start from zero so that their heights compare directly.
        yAxisLeft.setAxisMinValue(0f); // 设置Y轴最小值
        yAxisLeft.setDrawAxisLine(false); // （部分隐藏轴线）
        // set值相关
        yAxisLeft.setGridColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        yAxisLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        yAxisLeft.setTextSize(13); // 设置字体大小
        yAxisLeft.setValueFormatter(new DriverYAxisValueFormatter());
        yAxisRight.setEnabled(false); // 无效化右轴
        yAxisLeft.setAxisLineWidth(10);
        yAxisRight.setAxisLineWidth(10); // 全部隐藏时无效*

        // 动画
        chartStop.animateXY(2500, 2500);
    }

    /**
     * The info layout opens a detail screen, and taps on the error or empty layout retry with the
     * current range.
     */
    @OnClick({R.id.layout_btn_info, R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_btn_info:
                info();
                break;
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                onStartQueryStatisticsStop();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the detail screen by range. A single day opens the per-day stop list with the date
     * passed as "20" followed by yyMMdd, which gives yyyyMMdd for years 2000 to 2099. A multi-day
     * range, or an empty bound, passes the whole result as a Parcelable.
     */
    void info() {
        // Covers both no successful query yet and a result with no entries, showing an alert
        // instead of opening a screen.
        if (statisticsCount == null || statisticsCount.getSize() == 0) {

            Alerter.create(getActivity()).setTitle(getString(com.zendenor.mall.R.string.message_notification)).setText(getString(com.zendenor.mall.R.string.data_empty_hint)).show();
            return;
        }
        if (!TextUtils.isEmpty(endData) & !TextUtils.isEmpty(beginData)) {
            if (beginData.equals(endData)) {
                Bundle bundle = new Bundle();
                bundle.putString("query_day_stop_info_date_key", "20" + beginData);
                Intent infoIntent = new Intent(getActivity(), StatisticsStopDayInfoActivity.class);
                infoIntent.putExtras(bundle);
                startActivity(infoIntent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("stop_info_data_key", statisticsCount);
                Intent infoIntent = new Intent(getActivity(), StatisticsStopInfoActivity.class);
                infoIntent.putExtras(bundle);
                startActivity(infoIntent);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("stop_info_data_key", statisticsCount);
            Intent infoIntent = new Intent(getActivity(), StatisticsStopInfoActivity.class);
            infoIntent.putExtras(bundle);
            startActivity(infoIntent);
        }
    }

    /**
     * EventBus delivers this on the main thread, and only the stop fragment's select-date action
     * is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeleteDateEvent(StatisticsEvent event) {
        if (event == null || event.getAction() != StatisticsEvent.Action.FRAGMENT_STOP_SELECT_DATA)
            return;
        // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d text and throws
        // IllegalArgumentException otherwise. The parsed dates are then reformatted to the
        // fragment's yyMMdd form.
        beginData = DateUtils.formatDateTime(Date.valueOf(event.getBeginDate()), "yyMMdd");
        endData = DateUtils.formatDateTime(Date.valueOf(event.getEndDate()), "yyMMdd");
        LogUtils.v(beginData + "\t" + endData);
        // The fields are already overwritten at this point. An empty value therefore skips the
        // query but still changes the range that info() and a retry tap will use.
        if (TextUtils.isEmpty(beginData) || TextUtils.isEmpty(endData))
            return;
        onStartQueryStatisticsStop();
    }
}
