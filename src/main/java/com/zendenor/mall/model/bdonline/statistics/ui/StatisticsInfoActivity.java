/*
 * Screen that receives a StatisticsCount under info_data_key. It shows the count's date range, an
 * animated total mileage, and its per-day Statistics list through StatisticsInfoAdapter. onCreate
 * binds the views, sets up the toolbar, reads the extra, and then fills the views; both display
 * steps dereference statisticsCount and run only when the read succeeded. A missing or null extra
 * shows a data error toast and finishes with the views left empty.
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
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsCount;

//汽车历史-行程统计-右
public class StatisticsInfoActivity extends BaseActivityElevationNo {

    //接收外部传值
    StatisticsCount statisticsCount;

    //行程统计-右
    @BindView(R.id.tv_statistics_time)
    AppCompatTextView tvStatisticsTime;

    //行程统计-右-行程记录
    @BindView(R.id.tv_statistics_mileage)
    AnimTextView tvStatisticsMileage;

    //行程统计-右-列表
    @BindView(R.id.rv_statistics_info)
    BaseRefreshRecyclerView rvStatisticsInfo;
    StatisticsInfoAdapter statisticsInfoAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_info);

        //绑定View
        ButterKnife.bind(this);

        //初始化Toolbar
        setupToolbar();

        //获取参数
        getBundleData();
        // finish() does not end onCreate. This return stops the display steps from dereferencing a
        // null statisticsCount.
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
        // A zero appbar elevation removes its shadow over the statistics background. The back
        // arrow only closes the screen.
        ViewCompat.setElevation(getLayoutAppbar(), 0.0f);
        getToolbarCenterTitle().setText(getString(R.string.statistics_info_title));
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

        // A missing key and a key holding null give the same toast and finish, and leave
        // statisticsCount null.
        if (bundle != null && bundle.containsKey("info_data_key")) {
            statisticsCount = bundle.getParcelable("info_data_key");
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
        // getMileageTotal is parsed with Integer.valueOf below, so a non-integer string throws
        // NumberFormatException.
        String endTime = statisticsCount.getEndTime();
        String startTime = statisticsCount.getBeginTime();

        // One line when begin equals end. Otherwise begin, 至 and end on three lines, e.g. begin A
        // and end B give A, 至, B. A null begin time throws NullPointerException at equals.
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

        //总里程
        tvStatisticsMileage.setAnimationDuration(700).countAnimation(0, Integer.valueOf(statisticsCount.getMileageTotal()));
    }

    //显示行程统计列表
    void showStatisticsList() {
        // A refresh only clears the refreshing indicator; the list is filled once from the
        // payload.
        rvStatisticsInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                rvStatisticsInfo.setRefreshing(false);
            }
        });

        statisticsInfoAdapter = new StatisticsInfoAdapter(this);
        rvStatisticsInfo.getRefreshableView().setAdapter(statisticsInfoAdapter);
        rvStatisticsInfo.setRefreshing(false);
        // Clearing first leaves exactly the payload's list in the adapter.
        statisticsInfoAdapter.clear();
        statisticsInfoAdapter.addAll(statisticsCount.getStatisticsList());
    }
}
