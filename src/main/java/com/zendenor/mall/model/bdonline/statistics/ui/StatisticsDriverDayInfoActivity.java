/*
 * Lists one day's driver statistics in a refreshable list, with an animated total above it. The
 * day arrives in the launching Intent under "query_day_driver_info_date_key" and is kept in
 * queryDate. onCreate binds the views, sets up the toolbar, reads that key, attaches the adapter
 * and starts the first query. A query can come from creation, pull-to-refresh or a tap on the
 * empty or error panel. Each one runs the shared StatisticsDriverDayTask after a one-second delay,
 * and the task's callbacks switch between the loading, error, empty and list states.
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
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsDriverDayMgr;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsDriverDayTask;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriverDayCount;

public class StatisticsDriverDayInfoActivity extends BaseActivityElevationNo {
    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;
    @BindView(R.id.tv_statistics_driver_time)
    AnimTextView tvStatisticsDriverTime;
    @BindView(R.id.rv_statistics_driver_day_info)
    BaseRefreshRecyclerView rvStatisticsDriverDayInfo;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    /**
     * Date string read from the extras. It is set before the first query and read by the delayed
     * runnable when that runs.
     */
    String queryDate;
    StatisticsDriverDayInfoAdapter driverDayInfoAdapter;
    private StatisticsDriverDayTask statisticsDriverDayTask = new StatisticsDriverDayTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(@Nullable Integer integer) {
            hideProgress();
            if (getResCode() != 0) {
                showError();
                return;
            }
            showData();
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        // getBundleData writes to tvStatisticsTime, so it has to come after binding.
        setContentView(R.layout.activity_statistics_driver_day_info);
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();
        // The adapter is created before the first query so showData has a place to put rows.
        initAdapter();
        onStartQueryDriverDay();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 0);
        getToolbarCenterTitle().setText(getString(R.string.statistics_drive_title));
        getRootLayout().setBackgroundResource(R.drawable.mod_activity_statistics_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    void getBundleData() {
        Bundle extras = getIntent().getExtras();
        // A missing key or an empty value shows a data-error toast and finishes the activity.
        if (extras != null && extras.containsKey("query_day_driver_info_date_key")) {
            queryDate = extras.getString("query_day_driver_info_date_key");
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
        // Pull-to-refresh re-runs the query for the same day.
        rvStatisticsDriverDayInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onStartQueryDriverDay();
            }
        });
        driverDayInfoAdapter = new StatisticsDriverDayInfoAdapter(this);
        rvStatisticsDriverDayInfo.getRefreshableView().setAdapter(driverDayInfoAdapter);
    }


    public void onStartQueryDriverDay() {
        // Handler() binds to the calling thread's looper. The task runs 1000 ms later, and each
        // call schedules its own run, so several quick calls lead to several queries.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                statisticsDriverDayTask.setDatatime(queryDate);
                statisticsDriverDayTask.execPostJson();
            }
        }, 1000);
    }

    //显示进度条
    public void showProgress() {
        // Loading keeps the list visible and shows its refresh spinner instead of hiding the
        // content.
        rvStatisticsDriverDayInfo.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvStatisticsDriverDayInfo.setRefreshing(true);
    }


    //关闭进度条
    public void hideProgress() {
        rvStatisticsDriverDayInfo.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvStatisticsDriverDayInfo.setRefreshing(false);
    }


    public void showError() {
        // Error and empty states hide the list and stop the spinner, leaving the message panel as
        // the place to tap for a retry.
        rvStatisticsDriverDayInfo.setVisibility(View.GONE);
        rvStatisticsDriverDayInfo.setRefreshing(false);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rvStatisticsDriverDayInfo.setVisibility(View.GONE);
        rvStatisticsDriverDayInfo.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }


    public void showData() {
        // The result comes from StatisticsDriverDayMgr.statisticsDriverDay(), not from the
        // callback argument. The counter always animates from 0, and the adapter is cleared before
        // adding, so rows from an earlier query are replaced rather than appended.
        StatisticsDriverDayCount statisticsCount = StatisticsDriverDayMgr.statisticsDriverDay();
        int myAfterValue = Integer.valueOf(statisticsCount.getOpenTimeTotal());
        tvStatisticsDriverTime.setAnimationDuration(700).countAnimation(0, myAfterValue);
        driverDayInfoAdapter.clear();
        driverDayInfoAdapter.addAll(statisticsCount.getStatisticsList());
    }

    /**
     * Either message panel retries the query for the same queryDate.
     */
    @OnClick({R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                onStartQueryDriverDay();
                break;
        }
    }
}
