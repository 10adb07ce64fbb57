/*
 * Shows a paged list of wash-car shops filtered by free-text search, sort, type and address, and
 * lets the user change or clear those filters. The filters live in four fields. The search box,
 * the drop-down tabs, the chip clicks and the city picker each update them and then call
 * queryUsedCarList. That method copies the fields into the single washCarListSearchTask, moves its
 * pagination to the first or next page and posts it. The task's callbacks switch among the
 * progress, list, empty and error views; page one replaces the adapter's rows and later pages
 * append.
 */
package com.zendenor.mall.model.fht.washcar.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.base.db.mgr.FhtListSortDbHelper;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.pagination.IPagination;
import com.zendenor.mall.base.support.DropDownMenu;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogBuilder;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.account.vo.FhtUserInfo;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.Area;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.dropdownmenu.listener.DropDownMenuClickListener;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.dropdownmenu.ui.FhtListAreaFragment;
import com.zendenor.mall.model.fht.dropdownmenu.ui.FhtListSortFragment;
import com.zendenor.mall.model.fht.dropdownmenu.ui.FhtListTypeFragment;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.zendenor.mall.model.fht.washcar.mgr.WashCarListSearchTask;
import com.zendenor.mall.model.fht.washcar.vo.WashCarShop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 洗车店的Activity
 * 1：所在城市的洗车店
 * 2：洗车店的搜索
 * 3：通过筛选条件来筛选洗车店:区域，类型，排序
 * 4：洗车店的收藏入口
 */

public class WashCarListActivity extends BaseActivityCoordinatorSearch implements TextView.OnEditorActionListener, AppBarLayout.OnOffsetChangedListener,
        DropDownMenuClickListener, BaseRefreshRecyclerView.OnRefreshListener, BaseRefreshRecyclerView.OnScrollListener {

    /**
     * Three tabs whose panels are inflated in initDropDownMenu; its open state decides what the
     * back key and onResume do.
     */
    @BindView(R.id.dropdown_menu)
    DropDownMenu dropDownMenu;

    @BindView(R.id.rv_wash_car_list)
    BaseRefreshRecyclerView rvWashCarList;

    /**
     * Row of chips for the active type, area and search text; clicking a chip clears that one
     * filter through closeSearchCarParamsView.
     */
    @BindView(R.id.layout_wash_params)
    HorizontalScrollView layoutWashParams;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * The error and empty layouts take the list's place; clicking either one calls onRefresh.
     */
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    /**
     * Visible while any of address, type or search is set; clicking it clears every filter, sort
     * included.
     */
    @BindView(R.id.tv_reset)
    TextView tvReset;

    /**
     * Looked up by id in initDropDownMenu; closeSearchCarParamsView calls resetData on them so
     * each panel's selection matches its cleared field.
     */
    FhtListSortFragment sortFragment;

    FhtListTypeFragment typeFragment;

    FhtListAreaFragment areaFragment;

    WashCarListAdapter washCarListAdapter;

    /**
     * A null or empty value sends no filter, except sort, where queryUsedCarList substitutes the
     * default "carWash" sort. initCity may prefill the address.
     */
    String washCarParamsSearch;
    FhtListSort washCarParamsSort;
    FhtListType washCarParamsType;
    Address washCarParamsAddress;

    /**
     * Titles from the resource array, in the same order as the sort, area and type panels; used to
     * restore tab captions when filters are cleared.
     */
    List<String> dropDownMenuTitle;

    private int lastItemIndex;

    /**
     * Read when the instance is built and may be null; initCity re-reads it and handles null.
     */
    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();

    /**
     * Starts null and holds the last app bar state, so onOffsetChanged rewrites the centre title
     * only when the state changes.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car_list);
        setupToolbar();
        // initCity must run before initDropDownMenu, because the area panel is bound with
        // washCarParamsAddress, and before onRefresh, so the first query already carries the
        // located city.
        initCity();
        initDropDownMenu();
        initAdapter();
        // Initial load of page one with whatever filters initCity set.
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so toolbar title updates only happen while the
        // screen is in the foreground.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        // Locating restarts on each resume and stops only in onDestroy.
        LocationHelper.INSTANCE.startLocate();
        // A menu left open when another activity was started is closed on return.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        }
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getFabBottom().setImageResource(R.drawable.ic_wash_car_store_fab_favorites);
        getFabBottom().setVisibility(View.VISIBLE);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getToolbarRightTitle().setVisibility(View.VISIBLE);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_wash_car_list_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // onCreateOptionsMenu also inflates this same menu resource.
        getToolbar().inflateMenu(R.menu.toolbar_menu_select_city);
        getToolbarRightTitle().setText(getString(R.string.address_national));
        getTvTitle().setText(R.string.wash_car_title);
        getEtSearch().setHint(getString(R.string.wash_car_search_hint));
        getEtSearch().setOnEditorActionListener(this);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WashCarListActivity.this.finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh works only when the app bar is fully expanded, so a downward drag on a
        // collapsed bar expands it instead of reloading.
        rvWashCarList.getSwipeView().setEnabled(verticalOffset == 0);

        // With a total scroll range of 300: offset 0 gives EXPANDED and an empty centre title,
        // -300 gives COLLAPSED and -120 gives INTERNEDIATE, and both of these show the title.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.wash_car_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.wash_car_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_select_city) {
            // The sticky event carries the BY_WASH_CAR_LIST_ACTIVITY tag, and onSelectCityEvent
            // accepts only AddressEvents with that same tag.
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_WASH_CAR_LIST_ACTIVITY, true, false));
            startActivity(new Intent(this, CityActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_select_city, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The field is overwritten on every editor action, even when no search runs. Later queries
        // such as a pull-to-refresh therefore use the typed text.
        washCarParamsSearch = getEtSearch().getText().toString().trim();
        // Non-empty text with IME_ACTION_SEARCH searches page one. Empty text shows a toast for
        // any action. Non-empty text with another action only updates the field. Returning false
        // leaves the default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(washCarParamsSearch)) {
            showSearchWashParamsView();
            queryUsedCarList(false);
        } else if (TextUtils.isEmpty(washCarParamsSearch)) {
            Toast.makeText(this, getString(R.string.search_empty_msg), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * If no location is cached, it starts locating and requests a fix, then reads the cache again.
     * If that read is still null, the logged-in user's profile is the fallback.
     */
    void initCity() {
        if (aMapLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
        }

        aMapLocation = LocationHelper.INSTANCE.getLastLocation();

        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();

        // For example, with no location and a profile city X and province Y, city and province
        // become X and Y and district is null, so the address gets a city but no area.
        String city = aMapLocation == null ? (fhtUserInfo == null ? null : fhtUserInfo.getCity()) : aMapLocation.getCity();
        String province = aMapLocation == null ? (fhtUserInfo == null ? null : fhtUserInfo.getProvince()) : aMapLocation.getProvince();
        String district = aMapLocation == null ? null : aMapLocation.getDistrict();

        // Both city and province are needed, because the city lookup matches on both; otherwise
        // the address stays null and the dialog offers the city picker.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
            getToolbarRightTitle().setText(city);
            washCarParamsAddress = new Address();
            washCarParamsAddress.setCity(FhtAddressDbHelper.getInstance(this).queryCityInfoByName(city, province));
            // The area filter is set only when a district name came from the location.
            washCarParamsAddress.setArea(TextUtils.isEmpty(district) ? null : FhtAddressDbHelper.getInstance(this).queryAreaInfoByAreaName(district));
        } else {
            AlertDialogBuilder alertDialogBuilder = AlertDialogWrapper.createAlertDialogBuilder();
            alertDialogBuilder.setTitle(getString(R.string.locating_error));
            alertDialogBuilder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_area_green));
            alertDialogBuilder.setMessage(getString(R.string.locating_dialog_hint_select_current_city_position));
            alertDialogBuilder.setPositiveText(getString(R.string.address_city_dialog_select_title));
            alertDialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_WASH_CAR_LIST_ACTIVITY, true, false));
                    startActivity(new Intent(WashCarListActivity.this, CityActivity.class));
                }
            });
            alertDialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.show();

        }
    }

    void initAdapter() {
        washCarListAdapter = new WashCarListAdapter(this);
        // The activity itself receives pull-to-refresh and scroll-state callbacks for paging.
        rvWashCarList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvWashCarList.getRefreshableView().setAdapter(washCarListAdapter);
        rvWashCarList.setOnRefreshListener(this);
        rvWashCarList.setOnScrollListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page one with the current filters.
        queryUsedCarList(false);
    }

    /**
     * Every call writes all four filters into the shared task, so a field cleared to null also
     * drops that parameter from the next request. Pagination moves before the request is posted,
     * and showError steps it back with prePage. For example, with page 2 shown, scrolling to the
     * end moves to page 3; if that fails, the task returns to page 2, and the next scroll asks for
     * page 3 again.
     */
    public void queryUsedCarList(boolean nextPage) {
        washCarListSearchTask.setLikeSearch(washCarParamsSearch);
        washCarListSearchTask.setFhtListSort(
                washCarParamsSort == null ? FhtListSortDbHelper.getInstance(this).queryDefaultFhtListSort("carWash") : washCarParamsSort);
        washCarListSearchTask.setFhtListType(washCarParamsType);
        washCarListSearchTask.setAddress(washCarParamsAddress);

        if (nextPage)
            washCarListSearchTask.getPagination().nextPage();
        else
            washCarListSearchTask.getPagination().firstPage();

        washCarListSearchTask.execPostJson();
    }

    /**
     * The single task instance is reused for every request; its pagination is the page state read
     * by onEmpty, showWashCarShopList and onScrollStateChanged.
     */
    private WashCarListSearchTask washCarListSearchTask = new WashCarListSearchTask() {
        @Override
        public void onStart() {
            WashCarListActivity.this.showProgress();
        }

        @Override
        public void onSuccess(List<WashCarShop> data) {
            WashCarListActivity.this.hideProgress();
            // A reply with a non-zero result code counts as a failure, and showError also steps
            // the pagination back.
            if (getResCode() != 0) {
                WashCarListActivity.this.showError(getResDesc());
                return;
            }
            WashCarListActivity.this.showWashCarShopList(data);
        }

        @Override
        public void onEmpty(String desc) {
            // An empty page fetched while scrolling keeps the rows already loaded.
            if (getPagination().getCurrentPage() > 1) {
                WashCarListActivity.this.hideProgress();
                return;
            }
            // On page one an empty reply replaces the list with the empty view.
            WashCarListActivity.this.showEmpty();
        }

        @Override
        public void onError(String msg) {
            // The transport message is not shown; a fixed string is used instead.
            WashCarListActivity.this.showError(WashCarListActivity.this.getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    public void showProgress() {
        // The list stays visible during loading, so rows already loaded remain while the next page
        // is fetched.
        rvWashCarList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        // The refreshing flag set here is what onScrollStateChanged checks to avoid starting a
        // second page load.
        rvWashCarList.setRefreshing(true);
    }

    public void hideProgress() {
        rvWashCarList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvWashCarList.setRefreshing(false);
    }

    public void showError(String msg) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvWashCarList.setVisibility(View.GONE);
        rvWashCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(msg).show();
        // Undoes the page advance made in queryUsedCarList, so a retry asks for the same page
        // again.
        washCarListSearchTask.getPagination().prePage();
    }

    public void showEmpty() {
        rvWashCarList.setVisibility(View.GONE);
        rvWashCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    void showWashCarShopList(List<WashCarShop> datas) {
        // A null list shows the empty view whatever the page.
        if (datas == null) {
            showEmpty();
            return;
        }

        // An empty list clears the screen only on page one; on later pages the rows already shown
        // stay.
        if (datas.size() == 0) {
            if (washCarListSearchTask.getPagination().getCurrentPage() == 1) {
                showEmpty();
            }
            return;
        }

        // Page one means a new query, so old rows are cleared first; for example a new filter
        // drops the 20 old rows before the new ones are added, while page 2 appends to them.
        if (washCarListSearchTask.getPagination().getCurrentPage() == 1) {
            washCarListAdapter.clear();
        }

        washCarListAdapter.addAll(datas);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        IPagination pagination = washCarListSearchTask.getPagination();
        // Loads the next page only when no request is running, the list cannot scroll further down
        // and pagination reports more pages.
        if (!rvWashCarList.isRefreshing() && !recyclerView.canScrollVertically(1)
                && pagination.hasNextPage()) {
            queryUsedCarList(true);
        }
    }

    void initDropDownMenu() {
        final List<View> dropDownViews = new ArrayList<>();

        // Panels are inflated in the order sort, area, type, matching the title array and the
        // positions 0, 1 and 2 passed to bindData.
        dropDownViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_sort_drop_down_menu, null));
        dropDownViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_area_drop_down_menu, null));
        dropDownViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_type_drop_down_menu, null));

        dropDownMenuTitle = Arrays.<String>asList(getResources().getStringArray(R.array.wash_car_drop_down_menu));

        // Called from onCreate on the main thread, so runOnUiThread runs the block at once, before
        // setDropDownMenu.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sortFragment = (FhtListSortFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_fht_list_sort);
                // The number passed to each fragment comes back as the position argument of
                // OnDropDownMenuItemClickListener.
                sortFragment.bindData(WashCarListActivity.this, "carWash", 0);

                areaFragment = (FhtListAreaFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_fht_list_area);
                areaFragment.bindData(WashCarListActivity.this, washCarParamsAddress, 1, SubscribeEvent.BY_WASH_CAR_LIST_ACTIVITY);

                typeFragment = (FhtListTypeFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_fht_list_type);
                typeFragment.bindData(WashCarListActivity.this, "motorServiceShop", 2);
            }
        });

        dropDownMenu.setDropDownMenu(dropDownMenuTitle, dropDownViews);
    }

    @Override
    public void OnDropDownMenuItemClickListener(View view, int position, Object o) {
        // A null selection is ignored and leaves the menu open; position -1 and unknown positions
        // only close it.
        if (o == null) return;
        switch (position) {
            case -1:
                dropDownMenu.closeMenu();
                break;
            case 0:
                // Sort has no chip, so showSearchWashParamsView still hides the chip row when sort
                // is the only filter.
                washCarParamsSort = (FhtListSort) o;
                dropDownMenu.setTabText(washCarParamsSort.getText());
                dropDownMenu.closeMenu();
                showSearchWashParamsView();
                queryUsedCarList(false);
                break;
            case 1:
                washCarParamsAddress = (Address) o;
                // The tab caption uses getArea, the most specific place name in the chosen
                // address.
                dropDownMenu.setTabText(getArea());
                dropDownMenu.closeMenu();
                showSearchWashParamsView();
                queryUsedCarList(false);
                break;
            case 2:
                washCarParamsType = (FhtListType) o;
                dropDownMenu.setTabText(washCarParamsType.getText());
                dropDownMenu.closeMenu();
                showSearchWashParamsView();
                queryUsedCarList(false);
                break;
            default:
                dropDownMenu.closeMenu();
                break;
        }
    }

    String getArea() {
        // The most specific non-empty name wins: area, then city, then province, then the national
        // label. For example, a city named A with no area returns A.
        String area = getString(R.string.address_national);

        if (washCarParamsAddress == null)
            return area;

        City city = washCarParamsAddress.getCity();
        if (city != null && !TextUtils.isEmpty(city.getProvince()))
            area = city.getProvince();

        if (city != null && !TextUtils.isEmpty(city.getName()))
            area = city.getName();

        Area _area = washCarParamsAddress.getArea();
        if (_area != null && !TextUtils.isEmpty(_area.getName()))
            area = _area.getName();

        return area;
    }

    void showSearchWashParamsView() {
        // Only address, type and search count toward showing the row and the reset button; sort
        // does not.
        if (washCarParamsAddress == null && washCarParamsType == null && TextUtils.isEmpty(washCarParamsSearch)) {
            layoutWashParams.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
        } else {
            layoutWashParams.setVisibility(View.VISIBLE);
            tvReset.setVisibility(View.VISIBLE);
        }

        if (washCarParamsType != null) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(washCarParamsType.getText());
        } else {
            tvType.setVisibility(View.GONE);
        }

        if (washCarParamsAddress != null) {
            tvArea.setVisibility(View.VISIBLE);
            tvArea.setText(getArea());
        } else {
            tvArea.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(washCarParamsSearch)) {
            tvSearch.setVisibility(View.VISIBLE);
            tvSearch.setText(washCarParamsSearch);
        } else {
            tvSearch.setVisibility(View.GONE);
        }
    }

    // -3: clear search, -2: reset all, 1: clear area, 2: clear type
    void closeSearchCarParamsView(int tabIndexId) {
        // After clearing, page one is always queried again with the filters that remain.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (tabIndexId) {
                    case -2:
                        // Tab indexes 0, 2 and 4 take titles 0, 1 and 2 for sort, area and type.
                        dropDownMenu.setTabTextByTabIndex(0, dropDownMenuTitle.get(0));
                        dropDownMenu.setTabTextByTabIndex(2, dropDownMenuTitle.get(1));
                        dropDownMenu.setTabTextByTabIndex(4, dropDownMenuTitle.get(2));
                        layoutWashParams.setVisibility(View.GONE);
                        washCarParamsSearch = null;
                        washCarParamsAddress = null;
                        washCarParamsType = null;
                        washCarParamsSort = null;
                        // Emptying the search box keeps onEditorAction and ib_search from picking
                        // up the old text.
                        getEtSearch().setText("");
                        sortFragment.resetData();
                        typeFragment.resetData();
                        areaFragment.resetData();
                        break;

                    case 2:
                        tvType.setVisibility(View.GONE);
                        washCarParamsType = null;
                        // tabIndexId is 2 here, so the type title is restored; case 1 below
                        // restores title 1, the area title.
                        dropDownMenu.setTabTextByTabIndex(4, dropDownMenuTitle.get(tabIndexId));
                        typeFragment.resetData();
                        break;

                    case 1:
                        tvArea.setVisibility(View.GONE);
                        washCarParamsAddress = null;
                        dropDownMenu.setTabTextByTabIndex(2, dropDownMenuTitle.get(tabIndexId));
                        areaFragment.resetData();
                        break;

                    case -3:
                        tvSearch.setVisibility(View.GONE);
                        washCarParamsSearch = null;
                        getEtSearch().setText("");
                        break;
                }

                // The reset button stays if another filter is still set.
                if (washCarParamsAddress == null && washCarParamsType == null && TextUtils.isEmpty(washCarParamsSearch)) {
                    tvReset.setVisibility(View.GONE);
                    layoutWashParams.setVisibility(View.GONE);
                }
                queryUsedCarList(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(AddressEvent event) {
        if (event == null) return;
        // Ignores events with another action or another subscriber tag, such as those meant for
        // other screens.
        if (event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA) return;
        if (event.getSubscribe() != SubscribeEvent.BY_WASH_CAR_LIST_ACTIVITY) return;

        // Assigned before the null check, so a null address clears the area filter without a new
        // query.
        washCarParamsAddress = event.getAddress();

        if (washCarParamsAddress == null) return;

        City city = washCarParamsAddress.getCity();
        if (city == null) return;

        // The chip row is not refreshed here; only the toolbar city and the list change.
        getToolbarRightTitle().setText(city.getName());
        queryUsedCarList(false);
    }

    @OnClick({R.id.toolbar_right_title, R.id.fb_bottom, R.id.tv_type, R.id.tv_area, R.id.tv_search,
            R.id.tv_reset,R.id.layout_empty_message,R.id.layout_error_message,R.id.ib_search})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar_right_title:
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_WASH_CAR_LIST_ACTIVITY, true, false));
                startActivity(new Intent(this, CityActivity.class));
                break;

            case R.id.fb_bottom:
                // The favourites button needs a logged-in user; otherwise it starts the re-login
                // flow.
                if (FhtLoginHelper.INSTANCE.isFhtUserLogin())
                    startActivity(new Intent(this, WashCarMyActivity.class));
                else
                    AppManagerHelper.INSTANCE.reLoginFht();
                break;

            case R.id.tv_type:
                closeSearchCarParamsView(2);
                break;

            case R.id.tv_area:
                closeSearchCarParamsView(1);
                break;

            case R.id.tv_search:
                closeSearchCarParamsView(-3);
                break;

            case R.id.tv_reset:
                closeSearchCarParamsView(-2);
                break;

            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                // Tapping the empty or error view retries page one.
                onRefresh();
                break;

            case R.id.ib_search:
                // Unlike the editor action, this path does not call showSearchWashParamsView, so
                // the search chip is not updated.
                washCarParamsSearch = getEtSearch().getText().toString().trim();
                if (TextUtils.isEmpty(washCarParamsSearch)) {
                    Alerter.create(this).setTitle(getString(R.string.message_notification))
                            .setText(getString(R.string.used_car_buy_search_hint_please_input_search_content)).show();
                    return;
                }
                queryUsedCarList(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down before leaving the screen.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        getLayoutAppbar().removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the locating started in initCity and onResume.
        LocationHelper.INSTANCE.stopLocate();
    }
}
