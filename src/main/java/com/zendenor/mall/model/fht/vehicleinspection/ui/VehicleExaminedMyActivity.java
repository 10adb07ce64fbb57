/*
 * Shows VehicleExamined records loaded by VehicleExaminedMyListTask in a refreshable list under a
 * collapsing app bar. Each resume, pull-to-refresh or tap on the error view runs the task. Its
 * callbacks switch the screen between loading, list, empty and error states and fill the adapter.
 * The add menu item and the empty view both open VehicleExaminedAddEditActivity, and returning
 * from it triggers onResume, which reloads the list.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleExaminedMyListTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;

import java.util.List;

/**
    车辆年检——我的列表
 */
public class VehicleExaminedMyActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {
    @BindView(R.id.rv_car_list)
    BaseRefreshRecyclerView rvCarList;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    /**
     * Attached in initAdapter with a callback built around the adapter, so row gestures are
     * handled through that callback.
     */
    ItemTouchHelper mItemTouchHelper;
    VehicleExaminedMyListAdapter trialListAdapter;

    /**
     * Last app-bar state seen by onOffsetChanged. It starts null, so the first offset event always
     * sets the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * A single task instance serves every refresh, and each callback updates this activity's
     * views.
     */
    private VehicleExaminedMyListTask carAnnualInspectionTrialListTask = new VehicleExaminedMyListTask() {
        @Override
        public void onStart() {
            VehicleExaminedMyActivity.this.showProgress();
        }

        @Override
        public void onSuccess(List<VehicleExamined> response) {
            VehicleExaminedMyActivity.this.hideProgress();
            // A delivered response can still carry a non-zero result code. Only code 0 is treated
            // as data; any other code shows the response description as an error.
            if (getResCode() != 0)
                VehicleExaminedMyActivity.this.showError(getResDesc());
            else
                VehicleExaminedMyActivity.this.showMyCarList(response);
        }

        @Override
        public void onEmpty(String desc) {
            VehicleExaminedMyActivity.this.showEmpty();
        }

        @Override
        public void onError(String desc) {
            // The desc argument is ignored, and a fixed string resource is shown instead.
            VehicleExaminedMyActivity.this.showError(VehicleExaminedMyActivity.this.getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and initAdapter, because both use views from
        // it.
        setContentView(R.layout.activity_car_annual_inspection_examined_my_list);
        setupToolbar();
        initAdapter();
    }

    void setupToolbar() {
        // The toolbar title and the collapsing layout's title are both turned off. The heading
        // then comes only from the title text views and the centre title managed in
        // onOffsetChanged.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registers onOffsetChanged, which keeps the centre toolbar title in step with the app
        // bar's collapse state.
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(R.string.vehicle_inspection_examined_my_title);
        getTvTitleDesc().setText("");

        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_coordinator_layout_used_bg);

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
        // verticalOffset is 0 when the bar is fully expanded and falls to minus the total scroll
        // range when fully collapsed. For example, with a range of 300, an offset of -300 counts
        // as collapsed and -120 as intermediate.
        if (verticalOffset == 0) {
            // Each branch acts only when the state changes, so repeated offsets within the same
            // band do not rewrite the title.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                //展开状态
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                // The centre title is empty while expanded. The collapsed and intermediate states
                // show the screen title there.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                //折叠状态
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_examined_my_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                //中间状态
                getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_examined_my_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    void initAdapter() {
        trialListAdapter = new VehicleExaminedMyListAdapter(this);
        rvCarList.getRefreshableView().addItemDecoration(
                new DividerItemDecoration(
                        this,
                        DividerItemDecoration.VERTICAL
                )
        );
        BaseRecycleItemTouchHelperCallback baseRecycleItemTouchHelperCallback =
                new BaseRecycleItemTouchHelperCallback(trialListAdapter);
        mItemTouchHelper = new ItemTouchHelper(baseRecycleItemTouchHelperCallback);
        // The helper is attached to the inner RecyclerView returned by getRefreshableView, the
        // same view that receives the adapter below.
        mItemTouchHelper.attachToRecyclerView(rvCarList.getRefreshableView());

        rvCarList.getRefreshableView().setAdapter(trialListAdapter);
        rvCarList.setOnRefreshListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_add:
                startActivity(new Intent(this, VehicleExaminedAddEditActivity.class));
                return true;
        }

        // Items other than action_add fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public void refreshList() {
        carAnnualInspectionTrialListTask.execPostJson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also covers the first display after onCreate and the return
        // from the add/edit screen.
        refreshList();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Bound to both message layouts by the view binding. The empty view leads to adding a record,
     * and the error view retries the load.
     */
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
                startActivity(new Intent(this, VehicleExaminedAddEditActivity.class));
                break;
            case R.id.layout_error_message:
                refreshList();
                break;
        }
    }

    /**
     * The loading state keeps the list visible with the refresh spinner running and hides both
     * message views.
     */
    public void showProgress() {
        rvCarList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCarList.setRefreshing(true);
    }

    public void hideProgress() {
        rvCarList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
    }

    /**
     * The error state hides the list, shows the tappable error layout, and also pops an Alerter
     * notice carrying msg.
     */
    public void showError(String msg) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .show();
    }

    /**
     * The empty state hides the list, stops the spinner and shows the empty layout, which opens
     * the add screen when tapped.
     */
    public void showEmpty() {
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showMyCarList(List<VehicleExamined> response) {
        // Null and empty responses both lead to the empty state. The previous adapter contents
        // stay in place but hidden.
        if (response == null) {
            showEmpty();
            return;
        }
        int responseListSize = response.size();

        if (responseListSize == 0) {
            showEmpty();
            return;
        }

        if (responseListSize > 0) {
            // Existing rows are cleared before the new ones are added, so each load replaces the
            // list rather than appending to it.
            int oldSize = trialListAdapter.getItemCount();
            trialListAdapter.clear();
            trialListAdapter.notifyItemRangeRemoved(0, oldSize);
        }
        trialListAdapter.addAll(response);
        // After addAll, positions 0 to size-1 are reported inserted; for example, a 5-item response
        // notifies positions 0 through 4.
        trialListAdapter.notifyItemRangeInserted(0, response.size());
    }
}
