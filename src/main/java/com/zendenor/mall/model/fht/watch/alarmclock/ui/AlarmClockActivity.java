/*
 * Shows the watch's alarms in a pull-to-refresh list inside a collapsing toolbar layout. Each time
 * the screen resumes, it rereads the alarm list from the device info held by DeviceHelper. It then
 * either fills the adapter or shows the empty layout. The app bar offset listener shows the centre
 * toolbar title unless the bar is fully expanded, and on destroy the adapter is taken off the
 * event bus.
 */
package com.zendenor.mall.model.fht.watch.alarmclock.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.zendenor.mall.model.fht.watch.alarmclock.vo.WatchAlarmClock;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 闹钟
 */

public class AlarmClockActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.rv_alarm_clock)
    BaseRefreshRecyclerView rvAlarmClock;//闹钟列表
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;//空数据布局
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;//错误布局

    /**
     * Holds the list exactly as returned by the device info on the latest resume.
     */
    List<WatchAlarmClock> listWatchAlarmClock;//闹钟设置
    AlarmClockAdapter alarmClockAdapter;
    /**
     * Starts as null, so the first offset callback always counts as a state change and sets the
     * centre title.
     */
    BaseCollapsingToolbarLayoutState toolbarState = null;// CollapsingToolbarLayout状态

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_alarm_clock);
        setupToolbar();
        // The adapter must exist before onResume, since initAlarmClock only refills the instance
        // created here.
        initAdapter();
    }

    /**
     * 初始化ToolBar
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registering this activity makes onOffsetChanged run as the bar collapses and expands.
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.watch_home_btn_alarm_clock);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_illegal_query_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset = 0的时候，AppBarLayout展开完全
        // verticalOffset = -getTotalScrollRange()的时候，AppBarLayout折叠完全
        // 计算所得到的verticalOffset的值比appBarLayout.getTotalScrollRange()的值还要大则为折叠完全
        if (0 == verticalOffset) {

            //展开
            if (toolbarState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                //状态从其他状态到EXPANDED时要执行的动作

                toolbarState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开

                // When fully expanded, the centre title is cleared; it is set again as soon as the
                // bar moves.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

            //折叠
            if (toolbarState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                //状态从其他状态到COLLAPSED时要执行的动作

                toolbarState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                // Comparing against toolbarState keeps setText from running on every offset change
                // while the bar stays in one state.
                getToolbarCenterTitle().setText(getString(R.string.watch_home_btn_alarm_clock));
            }
        } else {

            //中间状态
            if (toolbarState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                // Leaving either end shows the title, so it appears as soon as the bar starts to
                // collapse.
                getToolbarCenterTitle().setText(getString(R.string.watch_home_btn_alarm_clock));
                //状态从其他状态到INTERNEDIATE时要执行的动作

                toolbarState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    /**
     * 初始化适配器
     */
    void initAdapter() {
        alarmClockAdapter = new AlarmClockAdapter(this);
        rvAlarmClock.getRefreshableView().setAdapter(alarmClockAdapter);
        rvAlarmClock.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull does not reload anything; the spinner is stopped at once, and data is
                // refreshed only by onResume.
                rvAlarmClock.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化闹钟设置
     */
    void initAlarmClock() {
        DeviceWatchInfo deviceWatchInfo = DeviceHelper.INSTANCE.getDeviceWatchInfo();
        // Without device info the method returns and leaves whatever the views currently show.
        if (deviceWatchInfo == null) {
            return;
        }
        listWatchAlarmClock = deviceWatchInfo.getAlarmClockList();
        if (listWatchAlarmClock == null || listWatchAlarmClock.size() == 0) {
            showEmpty();
        } else {
            showWatchAlarmClockData(listWatchAlarmClock);
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter registered itself on the bus when it was built.
        EventBus.getDefault().unregister(alarmClockAdapter);
        // The adapter is unregistered before super.onDestroy, so no bus event reaches it during
        // the rest of teardown.
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up alarm changes made while the screen was in the
        // background.
        initAlarmClock();
    }

    //更新UI
    public void showWatchAlarmClockData(List<WatchAlarmClock> listWatchHeightWeight) {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvAlarmClock.setVisibility(View.VISIBLE);
        // A caller may pass null or an empty list, which switches to the empty layout instead of
        // touching the adapter.
        if (listWatchHeightWeight == null || listWatchHeightWeight.size() == 0) {
            showEmpty();
        } else {
            // Clearing before addAll replaces the previous rows, so repeated resumes do not
            // duplicate alarms.
            alarmClockAdapter.clear();
            alarmClockAdapter.addAll(listWatchHeightWeight);
            alarmClockAdapter.notifyDataSetChanged();
        }
    }

    public void showEmpty() {
        rvAlarmClock.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
                break;
            case R.id.layout_error_message:
                break;
        }
    }
}
