/*
 * Screen that receives a StatisticsDriverCount through its launching Intent. It shows the count's
 * date range, an animated total from getOpenTimeTotal, and its per-day StatisticsDriver list
 * through StatisticsDriverInfoAdapter. onCreate binds the views, sets up the toolbar, reads the
 * extra, and only then fills the views, because both display steps dereference statisticsCount.
 * When the extra is missing or null, an error toast is shown and the screen finishes with no view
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
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriverCount;

//汽车历史-行程统计-右
public class StatisticsDriverInfoActivity extends BaseActivityElevationNo {

    //接收外部传值
    StatisticsDriverCount statisticsCount;

    //行程统计-右
    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;

    //行程统计-右-行程记录
    @BindView(R.id.tv_statistics_driver_time)
    AnimTextView tvStatisticsDriverTime;

    //行程统计-右-列表
    @BindView(R.id.rv_statistics_info)
    BaseRefreshRecyclerView rvStatisticsInfo;
    StatisticsDriverInfoAdapter statisticsDriverInfoAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_driver_info);

        //绑定View
        ButterKnife.bind(this);

        //初始化Toolbar
        setupToolbar();

        //获取参数
        getBundleData();
        // finish() does not end onCreate. This return keeps showStatistics and showStatisticsList
        // from running with a null payload after getBundleData has given up.
        if (statisticsCount == null) {
            return;
        }

        //显示行程统计-右
        showStatistics();

        //显示行程统计列表
        showStatisticsList();
    }

    //初始化Toolbar
    void setupToolbar() {
        // Removing the appbar elevation drops its shadow over the background set below. The back
        // arrow only closes this screen.
        ViewCompat.setElevation(getLayoutAppbar(), 0.0f);
        getToolbarCenterTitle().setText(getString(R.string.statistics_drive_driver));
        getRootLayout().setBackgroundResource(R.drawable.mod_activity_statistics_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //获取参数
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();

        // A missing key and a key that holds null both lead to the same toast and finish, leaving
        // statisticsCount null for onCreate's check.
        if (bundle != null && bundle.containsKey("driver_info_data_key")) {
            statisticsCount = bundle.getParcelable("driver_info_data_key");
            if (statisticsCount == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
    }

    //显示行程统计-右
    void showStatistics() {
        // The open-time total is parsed with Integer.valueOf further down, so it must be a decimal
        // integer string; otherwise NumberFormatException is thrown.
        String endTime = statisticsCount.getEndTime();
        String startTime = statisticsCount.getBeginTime();

        // Equal begin and end times give one line. Otherwise there are three lines: for begin A
        // and end B the text is A, then 至, then B. A null begin time throws NullPointerException
        // at the equals call.
        StringBuffer buffer = new StringBuffer();
        buffer.append(startTime);
        if (!startTime.equals(endTime)) {
            buffer.append("\n");
            buffer.append("至");
            buffer.append("\n");
            buffer.append(endTime);
        }

        //时间
        tvStatisticsTime.setText(buffer.toString());

        //驾驶时长
        tvStatisticsDriverTime.setAnimationDuration(700).countAnimation(0, Integer.valueOf(statisticsCount.getOpenTimeTotal()));
    }

    //显示行程统计列表
    void showStatisticsList() {
        // A pull to refresh only switches the refreshing indicator off. The list is filled once
        // below from the received payload and is not requested again.
        rvStatisticsInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                rvStatisticsInfo.setRefreshing(false);
            }
        });

        statisticsDriverInfoAdapter = new StatisticsDriverInfoAdapter(this);
        rvStatisticsInfo.getRefreshableView().setAdapter(statisticsDriverInfoAdapter);
        rvStatisticsInfo.setRefreshing(false);
        // Clearing before addAll leaves the adapter holding exactly the payload's list.
        statisticsDriverInfoAdapter.clear();
        statisticsDriverInfoAdapter.addAll(statisticsCount.getStatisticsList());
    }
}
