/*
 * Shows one period's alarm statistics: a time range, an animated total, and four collapsible
 * sections, each with a header count and a list filled from the matching AlarmCount getters.
 * onCreate binds the views and styles the toolbar. getBundleData then reads an AlarmCount parcel
 * from the intent, writes the time range, replaces the object with
 * StatisticsAlarmMgr.queryStatisticsAlarmCount() and animates that object's total. The four
 * show*List methods fill their sections from the replaced object. Clicking a header opens its
 * section and closes the others, unless that category's count is zero, in which case an alert is
 * shown instead.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityElevationNo;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsAlarmMgr;
import com.zendenor.mall.model.bdonline.statistics.vo.AlarmCount;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class StatisticsAlarmInfoActivity extends BaseActivityElevationNo {

  @BindView(R.id.tv_statistics_time) AppCompatTextView tvStatisticsTime;
  @BindView(R.id.tv_statistics_alarm_count) AnimTextView tvStatisticsAlarmCount;
  @BindView(R.id.tv_vibration) TextView tvVibration;
  @BindView(R.id.rv_vibration_info) BaseRefreshRecyclerView rvVibrationInfo;
  @BindView(R.id.expandable_vibration) ExpandableLinearLayout expandableVibration;
  @BindView(R.id.tv_over_speed) TextView tvOverSpeed;
  @BindView(R.id.rv_over_speed_info) BaseRefreshRecyclerView rvOverSpeedInfo;
  @BindView(R.id.expandable_over_speed) ExpandableLinearLayout expandableOverSpeed;
  @BindView(R.id.tv_emergency) TextView tvEmergency;
  @BindView(R.id.rv_emergency_info) BaseRefreshRecyclerView rvEmergencyInfo;
  @BindView(R.id.expandable_emergency) ExpandableLinearLayout expandableEmergency;
  @BindView(R.id.tv_other) TextView tvOther;
  @BindView(R.id.rv_other_info) BaseRefreshRecyclerView rvOtherInfo;
  @BindView(R.id.expandable_other) ExpandableLinearLayout expandableOther;


  /**
   * Set from the intent extra, then replaced by the manager's query result in getBundleData. It
   * stays null only when the extra was missing or unreadable, and onCreate then stops before
   * building any list.
   */
  AlarmCount alarmCount;

  /**
   * Each of the four show*List methods reassigns this field. After onCreate it refers to the
   * adapter of the last list built, the one created with true; the earlier adapters are reachable
   * only through their recycler views.
   */
  StatisticsAlarmInfoAdapter statisticsAlarmInfoVibrationAdapter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_statistics_alarm_info);
    ButterKnife.bind(this);

    setupToolbar();
    // finish() inside getBundleData does not end onCreate, so the null check below is what keeps
    // the list methods from dereferencing a missing AlarmCount.
    getBundleData();
    if (alarmCount == null) {
      return;
    }
    showVibrationList();
    showOverSpeedList();
    showEmergencyList();
    showOtherList();
  }


  void setupToolbar() {
    // Removes the app bar's shadow and gives the back arrow a listener that closes the activity.
    ViewCompat.setElevation(getLayoutAppbar(), 0);
    getToolbarCenterTitle().setText(getString(R.string.statistics_alarm_tile));
    getRootLayout().setBackgroundResource(R.drawable.mod_activity_statistics_bg);
    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  void getBundleData() {
    Bundle bundle = getIntent().getExtras();
    // A missing bundle or key, or a null parcel below, shows an error toast and finishes, leaving
    // alarmCount null for onCreate to check.
    if (bundle == null || !bundle.containsKey("alarm_info_data_key")) {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    alarmCount = bundle.getParcelable("alarm_info_data_key");
    if (alarmCount == null) {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    // The header text is the begin time, a separator character, then the end time from index 11
    // on. A 19-character end time keeps its last 8 characters; one shorter than 11 characters
    // makes substring throw.
    StringBuffer sb = new StringBuffer();
    sb.append(alarmCount.getBeginTime())
        .append("至")
        .append(alarmCount.getEndTime().substring(11));

    tvStatisticsTime.setText(sb.toString());

    //Query statistics alarm count.
    alarmCount = StatisticsAlarmMgr.queryStatisticsAlarmCount();
    // Counts up from 0 to the total over 700 ms. The total comes from the object the query just
    // returned, not from the one read from the intent.
    tvStatisticsAlarmCount.setAnimationDuration(700).countAnimation(0, alarmCount.getTotalCount());
  }

  void showVibrationListSize(int size) {
    // The header text is the category label, a tab, then the count; for a size of 5 it is the
    // label followed by a tab and 5.
    StringBuffer sb = new StringBuffer()
        .append(getString(R.string.statistics_alarm_type_vibration))
        .append("\t")
        .append(String.valueOf(size));

    tvVibration.setText(sb.toString());
  }

  void showOverSpeedListSize(int size) {
    StringBuffer sb = new StringBuffer()
        .append(getString(R.string.statistics_alarm_type_over_speed))
        .append("\t")
        .append(String.valueOf(size));

    tvOverSpeed.setText(sb.toString());
  }

  void showEmergencyListSize(int size) {
    StringBuffer sb = new StringBuffer()
        .append(getString(R.string.statistics_alarm_type_emergency))
        .append("\t")
        .append(String.valueOf(size));

    tvEmergency.setText(sb.toString());
  }

  void showOtherListSize(int size) {
    StringBuffer sb = new StringBuffer()
        .append(getString(R.string.statistics_alarm_type_other))
        .append("\t")
        .append(String.valueOf(size));

    tvOther.setText(sb.toString());
  }

  void showVibrationList() {
    // Ends the pull-to-refresh gesture at once without reloading, since the list data comes only
    // from alarmCount.
    rvVibrationInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
      @Override public void onRefresh() {
        rvVibrationInfo.setRefreshing(false);
      }
    });

    // The second argument is false for the first three lists and true only in showOtherList.
    statisticsAlarmInfoVibrationAdapter = new StatisticsAlarmInfoAdapter(this, false);

    rvVibrationInfo.getRefreshableView().setAdapter(statisticsAlarmInfoVibrationAdapter);
    rvVibrationInfo.setRefreshing(false);

    // The size is taken before addAll so the insert notice covers exactly the new rows. With 3
    // entries, positions 0 to 2 are reported as inserted.
    int size = alarmCount.getVibrationList().size();
    showVibrationListSize(size);

    // The adapter is new here, so clear() removes nothing. The removal notice uses the count of
    // items removed.
    if (size > 0) {
      int oldSize = statisticsAlarmInfoVibrationAdapter.getItemCount();
      statisticsAlarmInfoVibrationAdapter.clear();
      statisticsAlarmInfoVibrationAdapter.notifyItemRangeRemoved(0, oldSize);
    }
    statisticsAlarmInfoVibrationAdapter.addAll(alarmCount.getVibrationList());
    statisticsAlarmInfoVibrationAdapter.notifyItemRangeInserted(0, size);
  }

  /**
   * Same steps as showVibrationList, but with the over-speed list, its header and its recycler
   * view.
   */
  void showOverSpeedList() {
    rvOverSpeedInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
      @Override public void onRefresh() {
        rvOverSpeedInfo.setRefreshing(false);
      }
    });

    statisticsAlarmInfoVibrationAdapter = new StatisticsAlarmInfoAdapter(this, false);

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

  /**
   * Same steps as showVibrationList, but with the emergency list, its header and its recycler
   * view.
   */
  void showEmergencyList() {
    rvEmergencyInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
      @Override public void onRefresh() {
        rvEmergencyInfo.setRefreshing(false);
      }
    });

    statisticsAlarmInfoVibrationAdapter = new StatisticsAlarmInfoAdapter(this, false);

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

  /**
   * Same steps as the other three list methods, except that this adapter is created with true.
   */
  void showOtherList() {
    rvOtherInfo.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
      @Override public void onRefresh() {
        rvOtherInfo.setRefreshing(false);
      }
    });

    statisticsAlarmInfoVibrationAdapter = new StatisticsAlarmInfoAdapter(this, true);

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

  @OnClick({
      R.id.tv_vibration, R.id.tv_over_speed, R.id.tv_emergency, R.id.tv_other
  })
  public void onClick(View view) {
    // All four cases follow one pattern. An empty category shows an alert and leaves every section
    // as it was. Otherwise the clicked section toggles and the other three collapse, so after such
    // a click at most that one section is open.
    switch (view.getId()) {
      case R.id.tv_vibration:
                /*震动报警*/
        if (alarmCount == null || alarmCount.getVibrationCount() == 0) {
          Alerter.create(this).setTitle(getString(R.string.message_notification))
              .setText(getString(R.string.statistics_alarm_msg_empty))
              .show();
          break;
        }
        expandableVibration.toggle();
        expandableOverSpeed.collapse();
        expandableOther.collapse();
        expandableEmergency.collapse();
        break;
      case R.id.tv_over_speed:

                /*超速报警*/
        if (alarmCount == null || alarmCount.getOverSpeedCount() == 0) {
          Alerter.create(this).setTitle(getString(R.string.message_notification))
              .setText(getString(R.string.statistics_alarm_msg_empty))
              .show();
          break;
        }
        expandableOverSpeed.toggle();
        expandableVibration.collapse();
        expandableOther.collapse();
        expandableEmergency.collapse();

        break;
      case R.id.tv_emergency:

                /*紧急报警*/
        if (alarmCount == null || alarmCount.getEmergencyCount() == 0) {
          Alerter.create(this).setTitle(getString(R.string.message_notification))
              .setText(getString(R.string.statistics_alarm_msg_empty))
              .show();
          break;
        }

        expandableEmergency.toggle();
        expandableOverSpeed.collapse();
        expandableVibration.collapse();
        expandableOther.collapse();
        break;
      case R.id.tv_other:

                /*其他报警*/
        if (alarmCount == null || alarmCount.getOtherCount() == 0) {
          Alerter.create(this).setTitle(getString(R.string.message_notification))
              .setText(getString(R.string.statistics_alarm_msg_empty))
              .show();
          break;
        }
        expandableOther.toggle();
        expandableEmergency.collapse();
        expandableOverSpeed.collapse();
        expandableVibration.collapse();
        break;
    }
  }

}
