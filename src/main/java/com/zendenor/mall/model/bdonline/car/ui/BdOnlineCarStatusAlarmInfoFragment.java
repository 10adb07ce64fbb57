/*
 * Shows today's vehicle alarm statistics in four collapsible groups, each made of a header with a
 * count and a list. Each time the fragment resumes, it sets StatisticsAlarmListTask to the current
 * day and posts it. The task's callbacks switch the loading indicator on and off. On success with
 * result code 0, showData reads the aggregated AlarmCount from StatisticsAlarmMgr and rebuilds all
 * four lists. Tapping a header opens that group and collapses the other three, or shows an alert
 * when no data has loaded or that group's count is zero.
 */
package com.zendenor.mall.model.bdonline.car.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseAppFragment;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsAlarmListTask;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsAlarmMgr;
import com.zendenor.mall.model.bdonline.statistics.ui.StatisticsAlarmInfoAdapter;
import com.zendenor.mall.model.bdonline.statistics.vo.AlarmCount;
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class BdOnlineCarStatusAlarmInfoFragment extends BaseAppFragment {

    /**
     * Set in onAttach by casting the host, so the fragment must be hosted by a
     * BdOnlineFragmentActivity or the cast throws ClassCastException. The header methods use it
     * for their string lookups.
     */
    BdOnlineFragmentActivity activity;
    /**
     * Stays null until a successful query reaches showData. onClick checks for null before it
     * reads any count.
     */
    AlarmCount alarmCount;

    @BindView(R.id.tv_vibration)
    TextView tvVibration;
    @BindView(R.id.tv_over_speed)
    TextView tvOverSpeed;
    @BindView(R.id.tv_emergency)
    TextView tvEmergency;
    @BindView(R.id.tv_other)
    TextView tvOther;

    @BindView(R.id.expandable_vibration)
    ExpandableLinearLayout expandableVibration;
    @BindView(R.id.expandable_over_speed)
    ExpandableLinearLayout expandableOverSpeed;
    @BindView(R.id.expandable_emergency)
    ExpandableLinearLayout expandableEmergency;
    @BindView(R.id.expandable_other)
    ExpandableLinearLayout expandableOther;

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    @BindView(R.id.rv_vibration_info)
    BaseRefreshRecyclerView rvVibrationInfo;
    /**
     * This single adapter field is reassigned by each of the four list builders. After showData it
     * refers to the adapter built last, the one for the other-alarms list.
     */
    StatisticsAlarmInfoAdapter statisticsAlarmInfoVibrationAdapter;
    @BindView(R.id.rv_over_speed_info)
    BaseRefreshRecyclerView rvOverSpeedInfo;
    @BindView(R.id.rv_emergency_info)
    BaseRefreshRecyclerView rvEmergencyInfo;
    @BindView(R.id.rv_other_info)
    BaseRefreshRecyclerView rvOtherInfo;

    /**
     * Query callbacks that run the loading indicator and pick the data, empty or error display.
     */
    private StatisticsAlarmListTask statisticsAlarmListTask = new StatisticsAlarmListTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(Integer integer) {
            hideProgress();
            // The request succeeded, but a non-zero result code from the server is logged and
            // handled like a failure. The lists and counts from any earlier load stay in place.
            if (getResCode() != 0) {
                LogUtils.v(getResDesc());
                showError();
                return;
            }
            showData();
        }

        @Override
        public void onEmpty(String msg) {
            hideProgress();
            // When there is no data, every header is reset to a count of 0. The list contents are
            // left untouched.
            showEmpty();
        }

        @Override
        public void onError(String msg) {
            showError();
        }

    };

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.car_alarm_info_title);
    }

    @Override
    protected void onInitView() {

    }

    @Override
    public void onAttach(Context context) {
        // The header text methods depend on this field being set before any query callback runs.
        activity = ((BdOnlineFragmentActivity) getActivity());
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs again each time the fragment becomes visible, so returning to the screen
        // refreshes the counts.
        onStartQueryStatisticsAlarm();
    }

    public void onStartQueryStatisticsAlarm() {
        // Asks for alarm type ID "-1" between the begin and end of the current day, as DateUtils
        // computes them.
        statisticsAlarmListTask.setAlarmTypeID("-1");
        statisticsAlarmListTask.setBeginTime(DateUtils.getCurrentDayBegainTime());
        statisticsAlarmListTask.setEndTime(DateUtils.getCurrentDayEndTime());
        statisticsAlarmListTask.execPostJson();
    }

    public void showProgress() {
        tvMsg.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        tvMsg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    public void showData() {

        // Order matters here. alarmCount must be loaded first because all four list builders below
        // read it and would throw on null.
        alarmCount = StatisticsAlarmMgr.queryStatisticsAlarmCount();
        showVibrationList();
        showOverSpeedList();
        showEmergencyList();
        showOtherList();

    }

    public void showError() {
        tvMsg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    public void showEmpty() {
        tvMsg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);

        showEmergencyListSize(0);
        showOtherListSize(0);
        showVibrationListSize(0);
        showOverSpeedListSize(0);
    }

    void showVibrationListSize(int size) {
        // The header text is the localized type name, a tab and the count. For example, a size of
        // 3 gives the name followed by "\t3".
        StringBuffer buffer = new StringBuffer().append(activity.getString(R.string.statistics_alarm_type_vibration)).append("\t").append(String.valueOf(size));
        tvVibration.setText(buffer.toString());
    }

    void showVibrationList() {

        // The pull-to-refresh gesture only stops the spinner. It does not run the query again.
        rvVibrationInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvVibrationInfo.setRefreshing(false);
            }
        });

        // A new adapter is created on every call, so each successful load replaces the adapter on
        // this list.
        statisticsAlarmInfoVibrationAdapter = new StatisticsAlarmInfoAdapter(getActivity(), false);
        rvVibrationInfo.getRefreshableView().setAdapter(statisticsAlarmInfoVibrationAdapter);
        rvVibrationInfo.setRefreshing(false);

        int size = alarmCount.getVibrationList().size();
        showVibrationListSize(size);

        if (size > 0) {
            // oldSize is the adapter's item count before clearing, and the removal notice covers
            // positions 0 to oldSize-1.
            int oldSize = statisticsAlarmInfoVibrationAdapter.getItemCount();
            statisticsAlarmInfoVibrationAdapter.clear();
            statisticsAlarmInfoVibrationAdapter.notifyItemRangeRemoved(0, oldSize);
        }

        statisticsAlarmInfoVibrationAdapter.addAll(alarmCount.getVibrationList());
        // Tells the RecyclerView that positions 0 to size-1 are new. With size 0 nothing is
        // announced and the list shows empty.
        statisticsAlarmInfoVibrationAdapter.notifyItemRangeInserted(0, size);

    }

    void showOverSpeedListSize(int size) {
        StringBuffer buffer = new StringBuffer().append(activity.getString(R.string.statistics_alarm_type_over_speed)).append("\t").append(String.valueOf(size));
        tvOverSpeed.setText(buffer.toString());
    }

    void showOverSpeedList() {

        rvOverSpeedInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvOverSpeedInfo.setRefreshing(false);
            }
        });

        // The over-speed list points the shared adapter field at its own new adapter. The same
        // happens for the emergency list below.
        statisticsAlarmInfoVibrationAdapter = new StatisticsAlarmInfoAdapter(getActivity(), false);
        rvOverSpeedInfo.getRefreshableView().setAdapter(statisticsAlarmInfoVibrationAdapter);
        rvOverSpeedInfo.setRefreshing(false);

        int size = alarmCount.getOverSpeedList().size();
        showOverSpeedListSize(size);

        if (size > 0) {
            int oldSize = statisticsAlarmInfoVibrationAdapter.getItemCount();
            statisticsAlarmInfoVibrationAdapter.clear();
            statisticsAlarmInfoVibrationAdapter.notifyItemRangeRemoved(0, oldSize);
        }

        statisticsAlarmInfoVibrationAdapter.addAll(alarmCount.getOverSpeedList());
        statisticsAlarmInfoVibrationAdapter.notifyItemRangeInserted(0, size);


    }

    void showEmergencyListSize(int size) {
        StringBuffer buffer = new StringBuffer().append(activity.getString(R.string.statistics_alarm_type_emergency)).append("\t").append(String.valueOf(size));
        tvEmergency.setText(buffer.toString());
    }

    void showEmergencyList() {

        rvEmergencyInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvEmergencyInfo.setRefreshing(false);
            }
        });

        statisticsAlarmInfoVibrationAdapter = new StatisticsAlarmInfoAdapter(getActivity(), false);
        rvEmergencyInfo.getRefreshableView().setAdapter(statisticsAlarmInfoVibrationAdapter);
        rvEmergencyInfo.setRefreshing(false);

        int size = alarmCount.getEmergencyList().size();
        showEmergencyListSize(size);

        if (size > 0) {
            int oldSize = statisticsAlarmInfoVibrationAdapter.getItemCount();
            statisticsAlarmInfoVibrationAdapter.clear();
            statisticsAlarmInfoVibrationAdapter.notifyItemRangeRemoved(0, oldSize);
        }

        statisticsAlarmInfoVibrationAdapter.addAll(alarmCount.getEmergencyList());
        statisticsAlarmInfoVibrationAdapter.notifyItemRangeInserted(0, size);

    }

    void showOtherListSize(int size) {
        StringBuffer buffer = new StringBuffer().append(activity.getString(R.string.statistics_alarm_type_other)).append("\t").append(String.valueOf(size));
        tvOther.setText(buffer.toString());
    }

    void showOtherList() {

        rvOtherInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvOtherInfo.setRefreshing(false);
            }
        });

        // Only the other-alarms adapter is built with true as its second argument.
        statisticsAlarmInfoVibrationAdapter = new StatisticsAlarmInfoAdapter(getActivity(), true);
        rvOtherInfo.getRefreshableView().setAdapter(statisticsAlarmInfoVibrationAdapter);
        rvOtherInfo.setRefreshing(false);

        int size = alarmCount.getOtherList().size();
        showOtherListSize(size);

        if (size > 0) {
            int oldSize = statisticsAlarmInfoVibrationAdapter.getItemCount();
            statisticsAlarmInfoVibrationAdapter.clear();
            statisticsAlarmInfoVibrationAdapter.notifyItemRangeRemoved(0, oldSize);
        }

        statisticsAlarmInfoVibrationAdapter.addAll(alarmCount.getOtherList());
        statisticsAlarmInfoVibrationAdapter.notifyItemRangeInserted(0, size);

    }

    /**
     * All four cases follow one pattern. With no data or a zero count, an Alerter notice is shown
     * and nothing expands. Otherwise the tapped group toggles and the other three collapse, so at
     * most one group is open after the toggle.
     */
    @OnClick({R.id.tv_vibration, R.id.tv_over_speed, R.id.tv_emergency, R.id.tv_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vibration:
                // The check reads getVibrationCount, not the size of the list shown in the header.
                if (alarmCount == null || alarmCount.getVibrationCount() == 0) {
                    Alerter.create(getActivity())
                            .setTitle(activity.getString(R.string.message_notification))
                            .setText(activity.getString(R.string.statistics_alarm_msg_empty))
                            .show();
                } else {
                    expandableVibration.toggle();
                    expandableOverSpeed.collapse();
                    expandableOther.collapse();
                    expandableEmergency.collapse();
                }
                break;
            case R.id.tv_over_speed:
                if (alarmCount == null || alarmCount.getOverSpeedCount() == 0) {
                    Alerter.create(getActivity())
                            .setTitle(activity.getString(R.string.message_notification))
                            .setText(activity.getString(R.string.statistics_alarm_msg_empty))
                            .show();
                } else {
                    expandableOverSpeed.toggle();
                    expandableVibration.collapse();
                    expandableOther.collapse();
                    expandableEmergency.collapse();
                }

                break;
            case R.id.tv_emergency:
                if (alarmCount == null || alarmCount.getEmergencyCount() == 0) {
                    Alerter.create(getActivity())
                            .setTitle(activity.getString(R.string.message_notification))
                            .setText(activity.getString(R.string.statistics_alarm_msg_empty))
                            .show();
                } else {
                    expandableEmergency.toggle();
                    expandableOverSpeed.collapse();
                    expandableVibration.collapse();
                    expandableOther.collapse();
                }
                break;
            case R.id.tv_other:
                if (alarmCount == null || alarmCount.getOtherCount() == 0) {
                    Alerter.create(getActivity())
                            .setTitle(activity.getString(R.string.message_notification))
                            .setText(activity.getString(R.string.statistics_alarm_msg_empty))
                            .show();
                } else {
                    expandableOther.toggle();
                    expandableEmergency.collapse();
                    expandableOverSpeed.collapse();
                    expandableVibration.collapse();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class. This must happen
        // before onResume, whose query callbacks touch those views.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected int getLayoutResource() {
        // Layout that must contain every view ID bound above, or binding fails.
        return R.layout.activity_fragment_bd_online_car_alarm_info;
    }
}
