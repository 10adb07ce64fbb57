/*
 * Shows the current user's wash shops in a pull-to-refresh list below a collapsing toolbar.
 * onCreate sets the layout, configures the toolbar, attaches the adapter and listeners, and then
 * loads page one. Pull to refresh, reaching the bottom of the list, and tapping the empty or error
 * panel all go through queryUsedCarList, which runs one shared WashCarListMyTask. That task's
 * pagination state persists across requests, and its callbacks switch the screen between the list,
 * the empty panel and the error panel. showError steps the page counter back, so a failed
 * next-page load can be retried.
 */
package com.zendenor.mall.model.fht.washcar.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtListSortDbHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.pagination.IPagination;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.washcar.mgr.WashCarListMyTask;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShop;

import java.util.List;

/**
 * 我的洗车店列表
 */
public class WashCarMyActivity extends BaseActivityCoordinator implements
        AppBarLayout.OnOffsetChangedListener,
        BaseRefreshRecyclerView.OnRefreshListener,
        BaseRefreshRecyclerView.OnScrollListener {

    /**
     * The last collapsing state seen; it is null before the first offset callback, so that
     * callback always sets the centre title once.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    private int lastItemIndex;
    /**
     * A snapshot taken when the activity instance is created, before onCreate; later location
     * updates do not change this field.
     */
    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();

    @BindView(R.id.rv_wash_car_list) BaseRefreshRecyclerView rvWashCarList;

    WashCarListAdapter washCarListAdapter;

    @BindView(R.id.layout_empty_message) LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message) LinearLayout layoutErrorMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and initAdapter, because both use views from
        // it.
        setContentView(R.layout.activity_wash_car_my_list);

        setupToolbar();

        initAdapter();

        // The first load goes through the same path as pull to refresh; its onStart shows the
        // refresh spinner.
        onRefresh();
    }

    void setupToolbar() {
        // The toolbar title and the collapsing title are both turned off, so only the custom title
        // views and the centre title show text.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);

        getLayoutAppbar().setExpanded(true);
        // The offset listener is also added in onResume and removed in onPause.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getFabBottom().setVisibility(View.GONE);

        getTvTitle().setText(R.string.wash_car_store_my_title);
        getTvTitleDesc().setText("");

        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_wash_car_list_top_bg);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * i is the app bar's vertical offset: 0 when fully expanded and minus the total scroll range
     * when fully collapsed. With a range of 300, an offset of 0 gives EXPANDED and clears the
     * centre title, -120 gives INTERNEDIATE, and -300 gives COLLAPSED; both of the last two show
     * the title. The text is only written when the state changes.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        int it = 0;

        if (i == it) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.wash_car_store_my_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.wash_car_store_my_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLayoutAppbar().addOnOffsetChangedListener(this);
        // Location is started on every resume but only stopped in onDestroy, not in onPause.
        LocationHelper.INSTANCE.startLocate();
    }

    void initAdapter() {
        washCarListAdapter = new WashCarListAdapter(this);
        // The adapter goes on the inner RecyclerView that the refresh wrapper exposes, not on the
        // wrapper itself.
        rvWashCarList.getRefreshableView().setAdapter(washCarListAdapter);
        rvWashCarList.setOnRefreshListener(this);
        rvWashCarList.setOnScrollListener(this);
    }

    @Override
    public void onRefresh() {
        // false makes queryUsedCarList reset the pagination to the first page.
        queryUsedCarList(false);
    }

    /**
     * One task instance serves every request, so its pagination keeps the current page between
     * calls.
     */
    private WashCarListMyTask washCarListSearchTask = new WashCarListMyTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<WashCarShop> washCarShops) {
            hideProgress();

            // A success callback with a non-zero result code is handled as an error, which also
            // steps the page back in showError.
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }

            showWashCarShopList(washCarShops);
        }

        @Override
        public void onEmpty(String msg) {

            showEmpty();
        }

        @Override
        public void onError(String message) {

            // The message from the task is not shown; a fixed string is used instead.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    public void queryUsedCarList(boolean isNextPage) {
        WashCarListMyTask searchTask = washCarListSearchTask;
        // The sort order is read again from the database under the key "carWash" on every query,
        // so a changed default takes effect on the next load.
        searchTask.setFhtListSort(FhtListSortDbHelper.getInstance(this).queryDefaultFhtListSort("carWash"));
        if (isNextPage) {
            // The page is advanced before the request is sent; on failure, showError's prePage
            // undoes it, for example 2 to 3 and back to 2.
            searchTask.getPagination().nextPage();
        } else {
            searchTask.getPagination().firstPage();
        }
        // The request runs asynchronously, and the task's callbacks above update the screen.
        searchTask.execPostJson();
    }

    public void showProgress() {
        rvWashCarList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        // The list stays visible with the spinner on; the same flag is checked in
        // onScrollStateChanged to block further page loads.
        rvWashCarList.setRefreshing(true);
    }

    public void hideProgress() {
        rvWashCarList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvWashCarList.setRefreshing(false);
    }

    /**
     * The list is hidden as well, so rows that were already loaded stay out of sight until a later
     * load succeeds.
     */
    public void showError(String message) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvWashCarList.setVisibility(View.GONE);
        rvWashCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);

        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(message)
                .show();

        // Step the page back so the page that failed is requested again on the next scroll or
        // retry; onEmpty does not do this.
        washCarListSearchTask.getPagination().prePage();
    }


    public void showEmpty() {
        rvWashCarList.setVisibility(View.GONE);
        rvWashCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);

        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.data_empty))
                .show();
    }

    void showWashCarShopList(List<WashCarShop> washCarShops) {

        // A null list is treated like an empty first page.
        if (washCarShops == null) {
            showEmpty();
            return;
        }
        // An empty later page keeps the rows that are already loaded.
        if (washCarShops.size() == 0) {
            if (washCarListSearchTask.getPagination().getCurrentPage() > 1) {
                return;
            }
            showEmpty();
            return;
        }

        // Page 1 clears the old rows first, so a refresh replaces the list while later pages are
        // appended.
        int page = washCarListSearchTask.getPagination().getCurrentPage();
        if (page == 1) {
            washCarListAdapter.clear();
        }

        washCarListAdapter.addAll(washCarShops);
    }

    /**
     * Requests the next page once the list cannot scroll further down and the pagination reports
     * another page. While a request is running the spinner flag is on, so repeated scroll events
     * do not start extra requests.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        IPagination pagination = washCarListSearchTask.getPagination();

        // canScrollVertically(1) is false when the list is at its bottom edge.
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        if (rvWashCarList.isRefreshing()) {
            return;
        }

        if (!canScrollDown && pagination.hasNextPage()) {
            queryUsedCarList(true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * Both panels retry from page one, which also resets the list through the page-1 clear.
     */
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so no offset callbacks arrive while the activity is
        // paused.
        getLayoutAppbar().removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the locating started in onResume.
        LocationHelper.INSTANCE.stopLocate();
    }


}
