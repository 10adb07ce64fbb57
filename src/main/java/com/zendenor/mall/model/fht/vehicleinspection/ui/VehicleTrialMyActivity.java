/*
 * Lists the logged-in user's vehicle trial records and lets the user add one. Each resume,
 * pull-to-refresh or tap on the error pane runs VehicleTrialMyListTask. That task's callbacks
 * switch the screen between the list with a spinner, the filled list, the empty pane and the error
 * pane. The toolbar's add action and the empty pane both open VehicleTrialAddEditActivity.
 * Scrolling the app bar switches a centered toolbar title on and off.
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
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleTrialMyListTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;

import java.util.List;

public class VehicleTrialMyActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * These views are assigned by VehicleTrialMyActivity_ViewBinding, which also sends clicks on
     * both message panes to onClick.
     */
    @BindView(R.id.rv_car_list)
    BaseRefreshRecyclerView rvCarList;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;

    /**
     * Starts null, so the first offset callback always sets the centered title once.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    ItemTouchHelper mItemTouchHelper;
    VehicleTrialMyListAdapter trialListAdapter;

    /**
     * Callbacks for the list request; they drive the progress, list, empty and error states below.
     */
    private VehicleTrialMyListTask carAnnualInspectionTrialListTask = new VehicleTrialMyListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<VehicleTrial> infos) {
            // The spinner stops before the response code is checked, so a failing code still ends
            // the refresh.
            hideProgress();
            // a response code of 0 means success
            if (getResCode() == 0) {
                showTrialList(infos);
            } else {
                // A non-zero code shows the server's own description.
                showError(getResDesc());
            }

        }

        @Override
        public void onEmpty(String emptyDesc) {
            // The empty description is ignored; the empty pane shows fixed content.
            showEmpty();
        }

        @Override
        public void onError(String errorDesc) {
            // The error description is replaced by a fixed localized message.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because setupToolbar and initAdapter read views from it.
        setContentView(R.layout.activity_car_annual_inspection_trial_my_list);
        setupToolbar();
        initAdapter();
    }

    void setupToolbar() {
        // The toolbar and collapsing titles are cleared so only the custom title views show in the
        // header.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.vehicle_inspection_trial_my_title);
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
        // The offset is 0 when fully expanded and reaches minus getTotalScrollRange when
        // collapsed; with a range of 300, an offset of -300 counts as collapsed and -120 as
        // intermediate. The state checks stop the title from being reset on every scrolled pixel.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");//展开时，居中标题为空
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_examined_my_title));
            }
        } else {
            // The intermediate state shows the same title as collapsed, so the title is blank only
            // when fully expanded.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_examined_my_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    void initAdapter() {
        // The divider and touch helper go on the inner RecyclerView from getRefreshableView, not
        // on the refresh wrapper.
        trialListAdapter = new VehicleTrialMyListAdapter(this);
        rvCarList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Swipe and drag handling comes from BaseRecycleItemTouchHelperCallback, which wraps this
        // adapter.
        BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(trialListAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvCarList.getRefreshableView());
        rvCarList.getRefreshableView().setAdapter(trialListAdapter);
        rvCarList.setOnRefreshListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // Opens the add/edit screen without extras.
                startActivity(new Intent(VehicleTrialMyActivity.this,VehicleTrialAddEditActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshList() {
        // Each call posts a new request; the results come back through the task callbacks above.
        carAnnualInspectionTrialListTask.execPostJson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume loads the first page and shows records added on the add/edit
        // screen after returning.
        refreshList();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * The empty pane leads to adding a record, while the error pane retries the request.
     */
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
                startActivity(new Intent(VehicleTrialMyActivity.this,VehicleTrialAddEditActivity.class));
                break;
            case R.id.layout_error_message:
                refreshList();
                break;
        }
    }

    public void showProgress() {
        // The list stays visible with its refresh spinner while the message panes are hidden.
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
     * Besides swapping to the error pane, the error shows as an alert with the given message.
     */
    public void showError(String errorMsg) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);

        Alerter.create(this).setTitle(getString(R.string.message_notification))
                .setText(errorMsg).show();
    }

    public void showEmpty() {
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);

    }

    /**
     * A null or zero-length list shows the empty pane; otherwise the list replaces the adapter's
     * current contents.
     */
    void showTrialList(List<VehicleTrial> trialAnnualInspectionsList) {
        if (trialAnnualInspectionsList == null) {
            showEmpty();
            return;
        }
        int size = trialAnnualInspectionsList.size();
        if (size == 0) {
            showEmpty();
            return;
        }
        if (size > 0) {
            int oldSize = trialListAdapter.getItemCount();
            trialListAdapter.clear();
            trialListAdapter.notifyItemRangeRemoved(0, oldSize);
        }
        // The new records are appended after clearing, so the adapter holds only this response's
        // list.
        trialListAdapter.addAll(trialAnnualInspectionsList);
        trialListAdapter.notifyItemRangeInserted(0, size);
    }



}
