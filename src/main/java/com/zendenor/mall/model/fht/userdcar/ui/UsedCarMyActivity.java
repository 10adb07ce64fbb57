/*
 * Shows the current user's own used-car listings on a collapsing-toolbar screen with
 * pull-to-refresh. The same list task is posted on every onResume, every pull and every tap on the
 * error layout. Its callbacks switch the screen among four states: refreshing list, filled list,
 * empty message and error message. A successful reply with a nonzero result code is shown as an
 * error. The adapter is set up once in onCreate with a divider and an ItemTouchHelper, and each
 * successful load replaces all of its contents.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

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
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.userdcar.mgr.UsedCarMyListTask;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;

import java.util.List;

public class UsedCarMyActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.rv_car_list)
    BaseRefreshRecyclerView rvCarList;
    UsedCarMyListAdapter usedCarMyListAdapter;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    /**
     * Null until the first offset callback, so that first callback always sets the center title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    ItemTouchHelper mItemTouchHelper;

    /**
     * One task instance is reused for every load, and its callbacks call the view-state methods
     * below.
     */
    private UsedCarMyListTask usedCarMyListTask = new UsedCarMyListTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<UsedCarInfo> usedCarInfoList) {
            hideProgress();
            // A reply can reach onSuccess and still carry a nonzero result code. Its description
            // is then shown as the error, after hideProgress has already stopped the refresh
            // indicator.
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }
            showMyUsedCarList(usedCarInfoList);
        }

        // Neither this path nor onError calls hideProgress, because showEmpty and showError stop
        // the refresh indicator themselves.
        @Override
        public void onEmpty(String error) {
            showEmpty();
        }

        @Override
        public void onError(String error) {
            // The error text passed to this callback is not shown; a fixed localized message is
            // used instead.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the setup calls, since both of them use views from it.
        setContentView(R.layout.activity_used_car_my_list);
        setupToolbar();
        initAdapter();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        // The floating bottom button is hidden on this screen.
        getFabBottom().setVisibility(View.GONE);
        getTvTitle().setText(R.string.used_car_my_title);
        getTvTitleDesc().setText("");
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_coordinator_layout_used_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The center title changes only when the state changes, not on every scroll step. With a total
     * scroll range of 300, an offset of 0 is EXPANDED and clears the title. An offset of -300 or
     * beyond is COLLAPSED and -120 is INTERNEDIATE, and both of these show the screen title.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.used_car_my_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.used_car_my_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    void initAdapter() {
        usedCarMyListAdapter = new UsedCarMyListAdapter(this);
        // The divider, the touch helper and the adapter all go on the inner recycler view from
        // getRefreshableView. The refresh listener goes on the wrapper.
        rvCarList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The touch callback wraps the same adapter instance that is set below, so gestures act on
        // the data being displayed.
        BaseRecycleItemTouchHelperCallback baseRecycleItemTouchHelperCallback = new BaseRecycleItemTouchHelperCallback(usedCarMyListAdapter);
        mItemTouchHelper = new ItemTouchHelper(baseRecycleItemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(rvCarList.getRefreshableView());
        rvCarList.getRefreshableView().setAdapter(usedCarMyListAdapter);
        rvCarList.setOnRefreshListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action opens the add/edit screen directly, without the login check used by the
        // bottom button.
        if (item.getItemId() == R.id.action_add) {
            Intent intent = new Intent(this, UsedCarAddEditActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshList() {
        // Posts the list request as JSON, and the result comes back through the task callbacks
        // above.
        usedCarMyListTask.execPostJson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after the user returns from the
        // add/edit screen.
        refreshList();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * showProgress and hideProgress make the same visibility changes and differ only in the
     * refreshing flag.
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
     * The error layout replaces the list and can be tapped to retry. The message is also shown in
     * a banner titled with the notification string.
     */
    public void showError(String error) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(error)
                .show();
    }

    public void showEmpty() {
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showMyUsedCarList(List<UsedCarInfo> usedCarInfoList) {

        // A null list is handled the same as an empty one.
        if (usedCarInfoList == null) {
            showEmpty();
            return;
        }

        int size = usedCarInfoList.size();

        if (size == 0) {
            showEmpty();
            return;
        }

        if (size > 0) {
            // The old items are cleared before the new list is added. The removed range is given
            // with the old count, so it matches the old contents.
            int oldSize = usedCarMyListAdapter.getItemCount();
            usedCarMyListAdapter.clear();
            usedCarMyListAdapter.notifyItemRangeRemoved(0, oldSize);
        }

        usedCarMyListAdapter.addAll(usedCarInfoList);
        // The insertion range uses the new size starting at 0. For example, with 3 old items and 5
        // new ones, positions 0 to 2 are reported removed and then positions 0 to 4 are reported
        // inserted.
        usedCarMyListAdapter.notifyItemRangeInserted(0, size);

    }

    /**
     * The view binding forwards clicks from these three views here, and the switch tells them
     * apart by id.
     */
    @OnClick({R.id.fb_bottom, R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_bottom:
                // The bottom button opens the add/edit screen through the login verification
                // helper, which is given the target screen class.
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, UsedCarAddEditActivity.class);
                break;
            case R.id.layout_empty_message:
                Intent intent = new Intent(this, UsedCarAddEditActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_error_message:
                // Tapping the error message retries the load.
                refreshList();
                break;
            default:
        }
    }
}
