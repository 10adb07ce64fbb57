/*
 * Shows the detail of one stop-time result: the range label, the animated total and one list row
 * per item in the result's statistics list. The result arrives as a Parcelable under
 * stop_info_data_key, which the stop fragment puts there. getBundleData reads it and, when it is
 * absent, shows a toast and finishes the screen, and onCreate then stops before any view is
 * filled.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.BaseActivityElevationNo;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStopCount;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsStopInfoActivity extends BaseActivityElevationNo {

    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;
    @BindView(R.id.tv_statistics_stop_time)
    AnimTextView tvStatisticsStopTime;
    @BindView(R.id.rv_statistics_info)
    BaseRefreshRecyclerView rvStatisticsInfo;

    /**
     * Set only by getBundleData, and showStatistics and showStatisticsList assume it is non-null.
     */
    StatisticsStopCount statisticsCount;
    StatisticsStopInfoAdapter statisticsStopInfoAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_stop_info);
        ButterKnife.bind(this);

        setupToolbar();
        getBundleData();
        // getBundleData has already called finish on failure, and returning here keeps the views
        // from being filled from a null result.
        if (statisticsCount == null) {
            return;
        }
        showStatistics();
        showStatisticsList();

    }

    void setupToolbar() {

        ViewCompat.setElevation(getLayoutAppbar(), 0.0f);

        getToolbarCenterTitle().setText(getString(R.string.statistics_stop_title));
        getRootLayout().setBackgroundResource(R.drawable.mod_activity_statistics_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeleteDateEvent(String model) {

    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras and a missing key are both treated as a data error.
        if (bundle == null || !bundle.containsKey("stop_info_data_key")) {
            Toast.makeText(StatisticsStopInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        statisticsCount = (StatisticsStopCount) bundle.getParcelable("stop_info_data_key");
        if (statisticsCount == null) {
            Toast.makeText(StatisticsStopInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
    }

    void showStatistics() {
        // Begin and end are the yyMMdd strings the fragment stamped on the result. Equal values
        // give a one-line label; otherwise begin, 至 and end appear on three lines.
        String beginTime = statisticsCount.getBeginTime();
        String endTime = statisticsCount.getEndTime();
        StringBuffer date = new StringBuffer();
        date.append(beginTime);
        if (!beginTime.equals(endTime)) {
            date.append("\n");
            date.append("至");
            date.append("\n");
            date.append(endTime);
        }
        tvStatisticsTime.setText(date.toString());
        // The total must be a decimal integer string. Unlike in the fragment, the counter always
        // starts at 0 because this screen shows one fixed result.
        int totalStopTime = Integer.valueOf(statisticsCount.getStopTimeTotal());
        tvStatisticsStopTime.setAnimationDuration(700).countAnimation(0, totalStopTime);
    }

    void showStatisticsList() {

        // Pull to refresh only stops the spinner, because the list is built once from the passed
        // result and never reloaded.
        rvStatisticsInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvStatisticsInfo.setRefreshing(false);
            }
        });

        statisticsStopInfoAdapter = new StatisticsStopInfoAdapter(this);
        rvStatisticsInfo.getRefreshableView().setAdapter(statisticsStopInfoAdapter);
        rvStatisticsInfo.setRefreshing(false);
        // The adapter is cleared before addAll so that it holds exactly the result's list.
        statisticsStopInfoAdapter.clear();
        statisticsStopInfoAdapter.addAll(statisticsCount.getStatisticsList());

    }
}
