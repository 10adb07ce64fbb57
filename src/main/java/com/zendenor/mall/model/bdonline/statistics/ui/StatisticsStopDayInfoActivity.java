/*
 * Shows one day's vehicle stop statistics for the date passed under
 * "query_day_stop_info_date_key". onCreate binds the views, fills in the header date, attaches the
 * list adapter and starts a query. The query runs one second later through statisticsStopDayTask,
 * whose callbacks switch the screen between progress, list, empty and error states. On success the
 * data is read back from StatisticsStopDayMgr to animate the total stop time and refill the list.
 * Pull-to-refresh and taps on the empty or error panel all rerun the same query.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.BaseActivityElevationNo;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsStopDayMgr;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsStopDayTask;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStopDayCount;

/**
 * @Description: 车辆 当天 停留 详情
 */
public class StatisticsStopDayInfoActivity extends BaseActivityElevationNo {

    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;
    @BindView(R.id.tv_statistics_stop_time)
    AnimTextView tvStatisticsStopTime;
    @BindView(R.id.rv_statistics_stop_day_info)
    BaseRefreshRecyclerView rvStatisticsStopDayInfo;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;

    StatisticsStopDayInfoAdapter statisticsStopDayInfoAdapter;

    /**
     * The day being queried, set once from the extras and sent with every query, including
     * refreshes and retries.
     */
    String queryDate;
    /**
     * The task's callbacks are the only place the screen switches between loading, data, empty and
     * error states.
     */
    private StatisticsStopDayTask statisticsStopDayTask = new StatisticsStopDayTask() {

        @Override
        public void onStart() {
            StatisticsStopDayInfoActivity.this.showProgress();
        }

        @Override
        public void onSuccess(Integer code) {
            StatisticsStopDayInfoActivity.this.hideProgress();

            // A request that completes is still shown as an error unless getResCode() returns
            // zero.
            if (getResCode() != 0) {
                StatisticsStopDayInfoActivity.this.showError();
                return;
            }

            StatisticsStopDayInfoActivity.this.showData();
        }

        @Override
        public void onEmpty(String msg) {
            // showEmpty and showError stop the refresh spinner themselves, so these paths do not
            // need hideProgress.
            StatisticsStopDayInfoActivity.this.showEmpty();
        }

        @Override
        public void onError(String errorMsg) {
            StatisticsStopDayInfoActivity.this.showError();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_stop_day_info);
        // Binding must happen before getBundleData, which writes into tvStatisticsTime.
        ButterKnife.bind(this);

        setupToolbar();
        getBundleData();
        initAdapter();
        // finish() in getBundleData does not end onCreate, so adapter setup and this query call
        // still run.
        onStartQueryDriverDay();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 0);
        getToolbarCenterTitle().setText(getString(R.string.statistics_stop_statistics_title));
        getRootLayout().setBackgroundResource(R.drawable.mod_activity_statistics_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("query_day_stop_info_date_key")) {
            queryDate = bundle.getString("query_day_stop_info_date_key");
            if (TextUtils.isEmpty(queryDate)) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            tvStatisticsTime.setText(queryDate);
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    void initAdapter() {
        // Pull-to-refresh reuses the same delayed query as the first load.
        rvStatisticsStopDayInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onStartQueryDriverDay();
            }
        });

        statisticsStopDayInfoAdapter = new StatisticsStopDayInfoAdapter(this);
        rvStatisticsStopDayInfo.getRefreshableView().setAdapter(statisticsStopDayInfoAdapter);

    }

    public void onStartQueryDriverDay() {
        // Each call schedules its own run 1000 ms later on a new Handler; the date is set on the
        // task just before execPostJson, so every request carries queryDate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                statisticsStopDayTask.setDatatime(queryDate);
                statisticsStopDayTask.execPostJson();
            }
        }, 1000);
    }

    /**
     * While loading, the list stays visible and both message panels are hidden.
     */
    public void showProgress() {
        rvStatisticsStopDayInfo.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvStatisticsStopDayInfo.setRefreshing(true);
    }

    public void hideProgress() {
        rvStatisticsStopDayInfo.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvStatisticsStopDayInfo.setRefreshing(false);
    }

    public void showError() {
        rvStatisticsStopDayInfo.setVisibility(View.GONE);
        rvStatisticsStopDayInfo.setRefreshing(false);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rvStatisticsStopDayInfo.setVisibility(View.GONE);
        rvStatisticsStopDayInfo.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    public void showData() {
        // The result is read from StatisticsStopDayMgr, not from the callback arguments.
        StatisticsStopDayCount statisticsInfoModel = StatisticsStopDayMgr.statisticsStopDay();

        // The total arrives as text and is parsed to an int so the AnimTextView can count up from
        // 0 over 700 ms.
        int stopTimeTotal = Integer.valueOf(statisticsInfoModel.getStopTimeTotal());
        tvStatisticsStopTime.setAnimationDuration(700L).countAnimation(0, stopTimeTotal);

        // Clearing before addAll makes a refresh replace the rows instead of adding to them.
        statisticsStopDayInfoAdapter.clear();
        statisticsStopDayInfoAdapter.addAll(statisticsInfoModel.getStatisticsList());

    }

    /**
     * Both message panels work as retry buttons that rerun the same query.
     */
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                onStartQueryDriverDay();
                break;
        }
    }
}
