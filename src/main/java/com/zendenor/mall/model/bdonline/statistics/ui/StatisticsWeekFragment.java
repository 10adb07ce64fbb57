/*
 * Charts driving mileage over a date range as a bar chart, with an animated total and a button
 * that opens a detail screen. onInitView configures the chart once and starts the first query.
 * Each query labels the range, passes it to StatisticsTask and posts it; the task's callbacks then
 * switch the screen between loading, data, empty and error states. On success the result is read
 * from StatisticsMgr, not from the callback. The range starts as DateUtils.getWeekFromNow()
 * through the day before now. A StatisticsEvent replaces it and queries again. The error and empty
 * panels rerun the query, and the info button sends the last result to StatisticsInfoActivity.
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
import com.zendenor.mall.model.bdonline.statistics.mgr.MileageValueFormatter;
import com.zendenor.mall.model.bdonline.statistics.mgr.MileageYAxisValueFormatter;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsMgr;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsTask;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsCount;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.wang.avi.AVLoadingIndicatorView;

import java.sql.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsWeekFragment extends BaseAppFragment {

    @BindView(R.id.chart_week)
    BarChart chartWeek;

    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;

    @BindView(R.id.tv_statistics_mileage)
    AnimTextView tvStatisticsMileage;

    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    @BindView(R.id.layout_btn_info)
    LinearLayout btnInfo;

    /**
     * Null until the first showData; info() checks for null or zero size before using it.
     */
    StatisticsCount statisticsCount;
    /**
     * Last total shown, so the next animation counts on from the old value rather than from zero.
     */
    int preMileage = 0;
    /**
     * Range bounds are six-digit yyMMdd strings, used both for the label and as the task's begin
     * and end times.
     */
    private String  beginData =  DateUtils.formatDateTime(DateUtils.getWeekFromNow(),"yyMMdd");
    private String  endData =  DateUtils.formatDateTime(DateUtils.getDateBefore(DateUtils.getNow(),1),"yyMMdd");


    /**
     * Only onSuccess calls hideProgress; the empty and error paths hide the loading indicator
     * themselves.
     */
    private StatisticsTask statisticsTask = new StatisticsTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(Integer data) {
            hideProgress();
            // A success callback with a non-zero result code counts as an error. hideProgress has
            // already shown the chart, so showError hides it again.
            if(getResCode() != 0){
                showError();
                return; }
            showData();
        }

        @Override
        public void onEmpty(String message) {
            showEmpty();
        }

        @Override
        public void onError(String message) {
            showError();
        }
    };

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.statistics_title);
    }

    @Override
    protected void onInitView() {
        setChartConfig();
        onStartQueryStatisticsMileage();
    }

    /**
     * When begin equals end the label shows one day. Otherwise it shows begin, "至" and end, each
     * on its own line. Runs on init, on retry taps and on date-selection events.
     */
    public void onStartQueryStatisticsMileage() {

        StringBuffer sb = new StringBuffer();
        sb.append(beginData);
        if(!beginData.equals(endData)){
            sb.append("\n");
            sb.append("至");
            sb.append("\n");
            sb.append(endData);
        }
        tvStatisticsTime.setText(sb.toString());
        statisticsTask.setBeginTime(beginData);
        statisticsTask.setEndTime(endData);
        statisticsTask.execPostJson();
    }

    public void showProgress(){
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        chartWeek.setVisibility(View.GONE);
        // The info button stays disabled while loading, so it can't open details during a query.
        btnInfo.setEnabled(false);
        loading.setVisibility(View.VISIBLE);
    }
    public void hideProgress(){
        chartWeek.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(true);
        loading.setVisibility(View.GONE);
    }
    public void showData() {

        // The range is stamped onto the result so the parcel that info() passes carries it.
        // getMileageTotal must parse as an int.
        statisticsCount = StatisticsMgr.statisticsMileage();
        statisticsCount.setBeginTime(beginData);
        statisticsCount.setEndTime(endData);
        int value = Integer.valueOf(statisticsCount.getMileageTotal());

        // E.g. a previous total of 120 and a new one of 300 count 120 to 300 over 700 ms, and 300
        // becomes the start for the next query.
        tvStatisticsMileage.setAnimationDuration(700).countAnimation(preMileage, value);
        preMileage = value;

        BarDataSet   barDataSet1 = new BarDataSet(statisticsCount.getEntriesList(),"");
        // Every bar gets this one colour; tapped bars highlight in the cyan below.
        barDataSet1.setColors(new int[]{Color.rgb(96,152,203)});
        barDataSet1.setValueTextColor(Color.WHITE);
        barDataSet1.setHighlightEnabled(true);
        barDataSet1.setHighLightColor(Color.rgb(105,255,253));

        barDataSet1.setValueFormatter(new MileageValueFormatter());

        statisticsCount.getSize();

        BarData barData = new BarData(barDataSet1);
        barData.setValueTextColor(Color.WHITE);
        barData.setDrawValues(true);
        chartWeek.setData(barData);
        // At most five x units show at once; the rest are reached by dragging, which
        // setChartConfig enables.
        chartWeek.setVisibleXRangeMaximum(5);
        chartWeek.invalidate();

        // Shrinks the viewport horizontally to 0.7 while keeping the y scale. The false argument
        // skips a redraw from this call, since invalidate already ran.
        Matrix mat= new Matrix();
        float scalex = 0.7f;
        float scaley = 1.0f;
        mat.postScale(scalex,scaley);
        chartWeek.getViewPortHandler().refresh(mat, chartWeek, false);

    }
    /**
     * The error panel it shows is itself the retry button, through onClick.
     */
    public void showError() {
        chartWeek.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.GONE);
    }

    /**
     * Same layout switch as showError, but with the empty panel, which also retries when tapped.
     */
    public void showEmpty() {

        chartWeek.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        btnInfo.setEnabled(false);
        loading.setVisibility(View.GONE);
    }

    /**
     * Sets up the chart once, before any data; the data set's own styling is applied in showData
     * on each result.
     */
    private void setChartConfig() {

        chartWeek.setNoDataText(getString(R.string.data_empty));

        Description description = new Description();
        description.setTextColor(Color.rgb(105,255,253));
        description.setText(getString(R.string.statistics_mileage_chat_desc));
        chartWeek.setDescription(description);

        // Per-bar value labels are drawn only while no more than seven values are visible.
        chartWeek.setMaxVisibleValueCount(7);
        chartWeek.setDrawBorders(false);
        chartWeek.fitScreen();
        chartWeek.setTouchEnabled(true);
        chartWeek.setDragEnabled(true); //是否可以拖拽
        chartWeek.setScaleEnabled(false);//是否可以缩放，x轴和y轴,默认是true
        chartWeek.setScaleMinima(2.5f,0.0f);//设置缩放的最小尺寸
        chartWeek.setPinchZoom(true);

        Legend legend = chartWeek.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = chartWeek.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        xAxis.setTextSize(13f);
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(3,3,0);
        xAxis.setLabelRotationAngle(3f);
        xAxis.setAvoidFirstLastClipping(true);

        // Labels are the integer part of each entry's x value, e.g. 3.0 shows as "3".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int)value);
            }
        });

        YAxis leftAxis = chartWeek.getAxisLeft();
        // The left axis always starts at zero, whatever the data's minimum.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_30_percent));
        leftAxis.setTextSize(13f);
        leftAxis.setValueFormatter(new MileageYAxisValueFormatter());

        YAxis rightAxis = chartWeek.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setAxisLineWidth(3f);
        rightAxis.setAxisLineWidth(3f);

        // A red reference line at y = 600 on the left axis, with a label from resources.
        LimitLine ll = new LimitLine(600f, getString(R.string.statistics_chat_limit_line_desc));
        ll.setLineColor(Color.RED);
        ll.setLineWidth(1f);
        ll.setTextColor(Color.WHITE);
        ll.setTextSize(12f);
        leftAxis.addLimitLine(ll);


        // Runs during setup, before setData, so the first data appears without this entry
        // animation.
        chartWeek.animateXY(2500,2500);

    }

    void info(){

        // Without a successful result, or with an empty one, only a notification shows and no
        // activity starts.
        if(statisticsCount == null || statisticsCount.getSize() == 0){
            Alerter.create(getActivity())
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.data_empty_hint))
                    .show();
            return;
        }

        Bundle bundle = new Bundle();
        // The whole result object, range included, travels as a Parcelable under "info_data_key".
        bundle.putParcelable("info_data_key",statisticsCount);

        Intent intent = new Intent(getActivity(), StatisticsInfoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.layout_error_message,R.id.layout_empty_message,R.id.layout_btn_info})
    public void onClick(View view){
        int id = view.getId();
        // Both panels rerun the query with the current range; the info button opens the detail
        // screen.
        if (id == R.id.layout_error_message || id == R.id.layout_empty_message) {
            onStartQueryStatisticsMileage();
            return;

        }else if (id == R.id.layout_btn_info) {
            info();
            return;
        }
    }

    /**
     * Delivered on the main thread, so it can touch views. Events with any other action are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeleteDateEvent(StatisticsEvent event) {

        if(event == null ){
            return;
        }
        if( event.getAction() != StatisticsEvent.Action.FRAGMENT_WEEK_SELECT_DATA){
            return;
        }

        // java.sql.Date.valueOf needs "yyyy-[m]m-[d]d" text and throws IllegalArgumentException
        // otherwise. The bounds are stored before the empty check runs.
        beginData = DateUtils.formatDateTime(Date.valueOf(event.getBeginDate()),"yyMMdd");
        endData =  DateUtils.formatDateTime(Date.valueOf(event.getEndDate()),"yyMMdd");
        LogUtils.v(beginData+"\t"+endData);


        if(TextUtils.isEmpty(beginData)  || TextUtils.isEmpty(endData)){
            return;
        }
        onStartQueryStatisticsMileage();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_statistics_week;
    }
}
