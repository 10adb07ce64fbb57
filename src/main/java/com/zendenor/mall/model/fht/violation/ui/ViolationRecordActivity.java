/*
 * Shows one car's traffic violations: its plate and type, three animated totals, and a
 * pull-to-refresh list of records. The first data comes from the launching Intent, which must
 * carry both the car and its statistics; if either is missing the screen closes with an error
 * toast. After that, a pull-to-refresh or a tap on the empty or error panel sends the car again
 * through ViolationRecordTask. The task's callbacks switch the screen between four states:
 * progress, list, empty and error. Only one of the list, the empty panel and the error panel is
 * visible at a time.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.violation.mgr.ViolationRecordTask;
import com.zendenor.mall.model.fht.violation.vo.ViolationCar;
import com.zendenor.mall.model.fht.violation.vo.ViolationRecordInfo;
import com.zendenor.mall.model.fht.violation.vo.ViolationStatistics;

import java.util.List;

/**
 * 违章 详情
 * <p/>
 */
public class ViolationRecordActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * Filled by ViolationRecordActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    @BindView(R.id.tv_illegal_count)
    AnimTextView tvIllegalCount;
    @BindView(R.id.tv_illegal_price)
    AnimTextView tvIllegalPrice;
    @BindView(R.id.tv_illegal_score)
    AnimTextView tvIllegalScore;

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;

    @BindView(R.id.rv_illegal_list)
    BaseRefreshRecyclerView rvIllegalList;
    /**
     * Created only in initIllegalInfoAdapter, so it stays null if getBundleData returned early.
     */
    ViolationRecordAdapter illegalInfoAdapter;

    /**
     * Non-null once getBundleData gets past its car check; every reload sends this same car.
     */
    ViolationCar violationCar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first because setupToolbar and showCarInfo use views from this layout.
        setContentView(R.layout.activity_violation_record);

        setupToolbar();

        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbarCenterTitle().setText(getString(R.string.violation_record_title));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the add action is handled here; every other item goes to the base class.
        if (id != R.id.action_add) {
            return super.onOptionsItemSelected(item);
        }
        // 添加爱车
        startActivity(new Intent(ViolationRecordActivity.this, ViolationQueryActivity.class));
        return true;
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Both keys must be present; if either is missing the screen shows a data error and closes
        // before anything is displayed.
        if (bundle == null || !bundle.containsKey("data_key_user_car")
                || !bundle.containsKey("data_key_user_illegal_info")) {
            Toast.makeText(ViolationRecordActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // A key that is present but holds a null value also counts as a data error.
        violationCar = bundle.getParcelable("data_key_user_car");
        if (violationCar == null) {
            Toast.makeText(ViolationRecordActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The car is shown before the statistics are checked, so a bad statistics extra still
        // closes the screen.
        showCarInfo();

        ViolationStatistics illegalInfo = bundle.getParcelable("data_key_user_illegal_info");
        if (illegalInfo == null) {
            Toast.makeText(ViolationRecordActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        initIllegalInfoAdapter(illegalInfo);
    }

    /**
     * Registers the refresh listener before filling the list, so a pull then leads to onRefresh
     * and a network reload. The first content comes from the Intent, not from a request.
     */
    void initIllegalInfoAdapter(ViolationStatistics ViolationStatistics) {
        rvIllegalList.setOnRefreshListener(this);

        illegalInfoAdapter = new ViolationRecordAdapter(ViolationRecordActivity.this);
        rvIllegalList.getRefreshableView().setAdapter(illegalInfoAdapter);

        showIllegalInfoList(ViolationStatistics);
    }

    /**
     * One task instance is reused for every reload. In onSuccess, a result code of 0 fills the
     * list; any other code shows the server's description as an error.
     */
    private ViolationRecordTask illegalInfoListTask = new ViolationRecordTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(ViolationStatistics illegalInfo) {
            hideProgress();
            if (getResCode() == 0) {
                // 显示违章信息
                showIllegalInfoList(illegalInfo);
            } else {
                showError(getResDesc());
            }
        }

        @Override
        public void onEmpty(String resDesc) {
            // resDesc is ignored; the empty state always shows a fixed message.
            showEmpty();
        }

        @Override
        public void onError(String errorMessage) {
            // errorMessage is ignored in favour of a fixed query-error string.
            showError(getString(R.string.violation_error_query));
        }
    };

    @Override
    public void onRefresh() {
        loadIllegalInfoData();
    }

    void loadIllegalInfoData() {
        // 请求数据
        illegalInfoListTask.setViolationCar(violationCar);
        illegalInfoListTask.execPostJson();
    }

    /**
     * Shows the list with its refresh spinner and hides both panels; hideProgress differs only in
     * stopping the spinner.
     */
    public void showProgress() {
        rvIllegalList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvIllegalList.setRefreshing(true);
    }

    public void hideProgress() {
        rvIllegalList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvIllegalList.setRefreshing(false);
    }

    /**
     * Hides the list and stops its spinner so the error panel takes its place, then shows an
     * Alerter banner with the message.
     */
    public void showError(String message) {
        layoutErrorMessage.setVisibility(View.VISIBLE);

        rvIllegalList.setVisibility(View.GONE);
        rvIllegalList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);

        Alerter.create(ViolationRecordActivity.this)
                .setTitle(getString(R.string.violation_error_query))
                .setText(message)
                .show();
    }

    public void showEmpty() {
        rvIllegalList.setVisibility(View.GONE);
        rvIllegalList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);

        // 提示信息
        Alerter.create(ViolationRecordActivity.this)
                .setTitle(getString(R.string.violation_error_query))
                .setText(getString(R.string.violation_msg_query_empty))
                .show();
    }

    /**
     * Both panels trigger the same reload; they can only be tapped while visible.
     */
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
                // 暂无记录
                loadIllegalInfoData();
                break;
            case R.id.layout_error_message:
                // 网络错误
                loadIllegalInfoData();
                break;
        }
    }

    void showCarInfo() {
        tvCarNum.setText(violationCar.getCarNum());
        // Only "01" shows the big-car label; any other value, including null, shows the small-car
        // label.
        if ("01".equals(violationCar.getCarType())) {
            tvCarType.setText(getString(R.string.car_type_big_car));
        } else {
            tvCarType.setText(getString(R.string.car_type_small_car));
        }
    }

    void showIllegalStatistics(ViolationStatistics statistics) {
        // 动画显示统计信息
        tvIllegalCount.setAnimationDuration(500)
                .countAnimation(0, Integer.valueOf(statistics.getCount()));
        tvIllegalPrice.setAnimationDuration(600)
                .countAnimation(0, Integer.valueOf(statistics.getPrice()));
        tvIllegalScore.setAnimationDuration(700)
                .countAnimation(0, Integer.valueOf(statistics.getScore()));
    }

    void showIllegalInfoList(ViolationStatistics statistics) {
        // A null statistics object, a null list and an empty list all lead to the empty state, and
        // the totals are not animated.
        if (statistics == null) {
            showEmpty();
            return;
        }

        List<ViolationRecordInfo> records = statistics.getIllegalList();
        if (records == null) {
            showEmpty();
            return;
        }
        int dataCount = records.size();
        if (dataCount == 0) {
            showEmpty();
            return;
        }

        // 动画显示统计信息
        showIllegalStatistics(statistics);

        // 清空数据
        if (dataCount > 0) {
            // The old rows are cleared before the new ones are added, so a refresh replaces the
            // list instead of appending to it. For example, 3 records from the Intent followed by
            // a refresh that returns 3 leaves 3 rows, not 6.
            int oldCount = illegalInfoAdapter.getItemCount();
            illegalInfoAdapter.clear();
            illegalInfoAdapter.notifyItemRangeRemoved(0, oldCount);
        }
        // 显示违章信息
        illegalInfoAdapter.addAll(records);
        illegalInfoAdapter.notifyItemRangeInserted(0, dataCount);
    }
}
