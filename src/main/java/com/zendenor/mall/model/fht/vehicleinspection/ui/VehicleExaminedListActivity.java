/*
 * Shows a paged list of examined vehicles that the user can filter by sort order, area, vehicle
 * type and a typed keyword. Every change to a filter, a pull-to-refresh, or a city choice ends in
 * queryUsedCarList. That method loads the current filters into the one shared searchTask, moves
 * its pagination, and posts the request. The task's callbacks then switch between the list, empty
 * and error layouts and fill the adapter. The starting address comes from the last known location
 * or the logged-in user's profile. The city picker is opened with a sticky SubscribeEvent, and its
 * result comes back as an AddressEvent carrying the same subscribe constant.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zendenor.mall.R;
import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.base.db.mgr.FhtListSortDbHelper;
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
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleExaminedSearchListTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已审车列表界面
 */
public class VehicleExaminedListActivity extends BaseActivityCoordinatorSearch implements TextView.OnEditorActionListener, AppBarLayout.OnOffsetChangedListener, DropDownMenuClickListener, BaseRefreshRecyclerView.OnRefreshListener, BaseRefreshRecyclerView.OnScrollListener {
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;
    VehicleExaminedListAdapter examinedListAdapter;
    @BindView(R.id.dropdown_menu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.layout_params)
    HorizontalScrollView layoutParams;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    FhtListSortFragment sortFragment;
    FhtListAreaFragment areaFragment;
    FhtListTypeFragment typeFragment;
    List<String> dropDownMenuTitle;
    FhtListSort fhtListSort;
    Address address;
    FhtListType fhtListType;
    String searchKey;
    /**
     * One task instance holds the filters and pagination for every request, so queryUsedCarList
     * must set all of them again before each post. Its onStart calls showProgress, which sets the
     * list to refreshing, and onScrollStateChanged reads that flag to avoid overlapping page
     * loads.
     */
    private VehicleExaminedSearchListTask searchTask = new VehicleExaminedSearchListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<VehicleExamined> datas) {
            hideProgress();
            // A response with a nonzero result code is shown as an error with the server's own
            // description, even though the request itself succeeded.
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }
            showList(datas);
        }

        @Override
        public void onEmpty(String value) {
            showEmpty();
        }

        @Override
        public void onError(String value) {
            // showError also stops the refresh spinner, so hideProgress is not needed on this
            // path.
            showError(VehicleExaminedListActivity.this.getString(R.string.used_car_my_hint_get_list_error));
        }
    };
    /**
     * Captured when the activity is constructed; initCity may read it again after asking for a
     * location.
     */
    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();
    private int lastItemIndex;
    /**
     * Starts as null, so the first offset callback always matches one branch and sets the centre
     * title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initCity must run before initDropDownMenu. initDropDownMenu is called on the UI thread,
        // so its runOnUiThread block runs at once and passes the current address to the area
        // fragment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_annual_inspection_list);
        setupToolbar();
        initCity();
        initDropDownMenu();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the app bar listener is attached only while the
        // activity is in the foreground.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        LocationHelper.INSTANCE.startLocate();
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        }
        // Reloads from the first page on every resume, including the return from CityActivity.
        onRefresh();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getToolbarRightTitle().setVisibility(View.VISIBLE);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_wash_car_list_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().inflateMenu(R.menu.toolbar_menu_select_city);
        getToolbarRightTitle().setText(getString(R.string.address_national));

        getTvTitle().setText(R.string.vehicle_inspection_category_examined);
        getEtSearch().setHint(getString(R.string.vehicle_inspection_examined_search_hint));
        getEtSearch().setOnEditorActionListener(this);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0), so a
        // downward drag on a collapsed bar expands it instead of starting a refresh.
        rvList.getSwipeView().setEnabled(verticalOffset == 0);
        // The state field lets the title be set once per state change rather than on every offset
        // callback. The centre title is blank when expanded and shows the category name when
        // collapsed or partly collapsed.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_category_examined));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_category_examined));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_select_city) {
            // Sticky post, so the CityActivity being started can read which screen the chosen
            // address should go back to.
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_EXAMINED_SEARCH_AREA_ACTIVITY, true, false));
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
        // searchKey is stored on every editor action, even if no search is run.
        searchKey = getEtSearch().getText().toString().trim();
        // An empty keyword does not trigger a query. Returning false lets the default IME handling
        // continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchKey)) {
            showSearchParamsView();
            queryUsedCarList(false);
        }
        return false;
    }

    void initCity() {
        // If no location is cached, location is started and requested, and the last location is
        // read again below; it may still be null at that point.
        if (aMapLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
        }
        aMapLocation = LocationHelper.INSTANCE.getLastLocation();
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        // City and province come from the location if there is one, otherwise from the logged-in
        // user's profile, otherwise they are null. The district comes only from the location. For
        // example, with no location and a profile city X in province Y, the title shows X, the
        // city is looked up by X and Y, and the area stays null.
        String cityName = aMapLocation == null ? fhtUserInfo == null ? null : fhtUserInfo.getCity() : aMapLocation.getCity();
        String provinceName = aMapLocation == null ? fhtUserInfo == null ? null : fhtUserInfo.getProvince() : aMapLocation.getProvince();
        String districtName = aMapLocation == null ? null : aMapLocation.getDistrict();
        // Both names are needed to look up the city. If either is missing, no address is set and a
        // dialog offers to open the city picker.
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(provinceName)) {
            getToolbarRightTitle().setText(cityName);
            address = new Address();
            address.setCity(FhtAddressDbHelper.getInstance(this).queryCityInfoByName(cityName, provinceName));
            address.setArea(TextUtils.isEmpty(districtName) ? null : FhtAddressDbHelper.getInstance(this).queryAreaInfoByAreaName(districtName));
        } else {
            AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
            builder.setTitle(getString(R.string.locating_error));
            builder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_area_green));
            builder.setMessage(getString(R.string.locating_dialog_hint_select_current_city_position));
            builder.setPositiveText(getString(R.string.address_city_dialog_select_title));
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Same sticky event as the toolbar action, so the picked address is delivered
                    // back to onSelectCityEvent.
                    EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_EXAMINED_SEARCH_AREA_ACTIVITY, true, false));
                    startActivity(new Intent(VehicleExaminedListActivity.this, CityActivity.class));
                }
            });
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    void initAdapter() {
        examinedListAdapter = new VehicleExaminedListAdapter(this);
        rvList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.getRefreshableView().setAdapter(examinedListAdapter);
        rvList.setOnRefreshListener(this);
        rvList.setOnScrollListener(this);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with the current filters.
        queryUsedCarList(false);
    }

    public void queryUsedCarList(boolean isNextPage) {
        searchTask.setLikeSearch(searchKey);
        // If the user has not picked a sort, the stored default sort for the "vehicleExamined" key
        // is used. The type and address are passed as they are and may be null.
        searchTask.setFhtListSort(fhtListSort == null ? FhtListSortDbHelper.getInstance(this).queryDefaultFhtListSort("vehicleExamined") : fhtListSort);
        searchTask.setFhtListType(fhtListType);
        searchTask.setAddress(address);

        // firstPage or nextPage is called after the filters are set and before execPostJson, so
        // the request carries the updated page.
        if (isNextPage) {
            searchTask.getPagination().nextPage();
        } else {
            searchTask.getPagination().firstPage();
        }

        searchTask.execPostJson();
    }

    public void showProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(true);
    }

    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    public void showError(String msg) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(msg).show();
        // After a failed load, the task's pagination is moved back with prePage. This pairs with
        // the firstPage or nextPage call made before each request.
        searchTask.getPagination().prePage();
    }

    public void showEmpty() {
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.data_empty)).show();
    }

    void showList(List<VehicleExamined> datas) {
        // A null result always shows the empty view. An empty list shows it only on page 1; on
        // later pages the rows already loaded are kept and nothing changes.
        if (datas == null) {
            showEmpty();
            return;
        }
        if (datas.size() == 0) {
            if (searchTask.getPagination().getCurrentPage() == 1) {
                showEmpty();
            }
            return;
        }
        // Page 1 replaces the adapter contents, and later pages append. For example, a refresh
        // sets page 1, clears, and adds its rows; scrolling to the bottom then sets page 2 and
        // adds the next rows under them.
        if (searchTask.getPagination().getCurrentPage() == 1) {
            examinedListAdapter.clear();
        }
        examinedListAdapter.addAll(datas);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        IPagination pagination = searchTask.getPagination();
        // The next page loads only when no request is running (showProgress sets refreshing), the
        // list cannot scroll further down (canScrollVertically(1) is false), and the pagination
        // reports another page.
        if (!rvList.isRefreshing()
                && !view.canScrollVertically(1)
                && pagination.hasNextPage()) {
            queryUsedCarList(true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    void initDropDownMenu() {
        List<View> menuViews = new ArrayList<>();
        menuViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_sort_drop_down_menu, null));
        menuViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_area_drop_down_menu, null));
        menuViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_type_drop_down_menu, null));
        // Titles are indexed 0 sort, 1 area, 2 type. The same indices are passed to each
        // fragment's bindData and come back as the position in OnDropDownMenuItemClickListener.
        dropDownMenuTitle = Arrays.asList(getResources().getStringArray(R.array.wash_car_drop_down_menu));

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sortFragment = (FhtListSortFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fht_list_sort);
                // The fragments are found in the activity layout set in onCreate, not in the
                // inflated menuViews. They receive this activity as their click listener along
                // with their menu index.
                sortFragment.bindData(VehicleExaminedListActivity.this, "vehicleExamined", 0);
                areaFragment = (FhtListAreaFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fht_list_area);
                areaFragment.bindData(VehicleExaminedListActivity.this, address, 1, SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_EXAMINED_SEARCH_AREA_ACTIVITY);
                typeFragment = (FhtListTypeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fht_list_type);
                typeFragment.bindData(VehicleExaminedListActivity.this, "vehicleType", 2);
            }
        });

        dropDownMenu.setDropDownMenu(dropDownMenuTitle, menuViews);
    }

    @Override
    public void OnDropDownMenuItemClickListener(View itemView, int position, Object tag) {
        // A null tag is ignored and leaves the menu open.
        if (tag == null) return;
        switch (position) {
            case 0:
                fhtListSort = (FhtListSort) tag;
                dropDownMenu.setTabText(fhtListSort.getText());
                dropDownMenu.closeMenu();
                showSearchParamsView();
                queryUsedCarList(false);
                break;
            case 1:
                // Choosing an area from the menu replaces the whole address, including the one
                // found from location or the city picker.
                address = (Address) tag;
                dropDownMenu.setTabText(getArea());
                dropDownMenu.closeMenu();
                showSearchParamsView();
                queryUsedCarList(false);
                break;
            case 2:
                fhtListType = (FhtListType) tag;
                dropDownMenu.setTabText(fhtListType.getText());
                dropDownMenu.closeMenu();
                showSearchParamsView();
                queryUsedCarList(false);
                break;
            // Index -1 and any other unknown position only close the menu and leave the filters
            // and list unchanged.
            case -1:
                dropDownMenu.closeMenu();
                break;
            default:
                dropDownMenu.closeMenu();
                break;
        }
    }

    String getArea() {
        String defaultCity = getString(R.string.address_national);
        if (address == null) return defaultCity;
        City city = address.getCity();
        // Picks the most specific non-empty name: the area name first, then the city name, then
        // the province, then the national label. For example, a city with an empty name in
        // province P and no area gives P; adding an area named A gives A.
        String cityName = city == null || TextUtils.isEmpty(city.getProvince()) ? defaultCity : city.getProvince();
        cityName = city == null ? cityName : TextUtils.isEmpty(city.getName()) ? cityName : city.getName();
        Area area = address.getArea();
        return area == null ? cityName : TextUtils.isEmpty(area.getName()) ? cityName : area.getName();
    }

    void showSearchParamsView() {
        // The sort choice does not count here, so picking only a sort does not show the filter
        // chips row or the reset button.
        if (address == null && fhtListType == null && TextUtils.isEmpty(searchKey)) {
            layoutParams.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
        } else {
            layoutParams.setVisibility(View.VISIBLE);
            tvReset.setVisibility(View.VISIBLE);
        }
        if (fhtListType != null) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(fhtListType.getText());
        } else {
            tvType.setVisibility(View.GONE);
        }
        if (address != null) {
            tvArea.setVisibility(View.VISIBLE);
            tvArea.setText(getArea());
        } else {
            tvArea.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            tvSearch.setVisibility(View.VISIBLE);
            tvSearch.setText(searchKey);
        } else {
            tvSearch.setVisibility(View.GONE);
        }
    }

    /**
     * tabIndexId selects what to clear: 2 the type, 1 the area, -3 the keyword, -2 everything
     * including sort. The title for 1 and 2 is looked up by tabIndexId in dropDownMenuTitle, which
     * matches its filter order.
     */
    void closeSearchCarParamsView(final int tabIndexId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Menu tabs 0, 2 and 4 hold the sort, area and type titles
                switch (tabIndexId) {
                    case 2:
                        tvType.setVisibility(View.GONE);
                        fhtListType = null;
                        dropDownMenu.setTabTextByTabIndex(4, dropDownMenuTitle.get(tabIndexId));
                        typeFragment.resetData();
                        break;
                    case 1:
                        tvArea.setVisibility(View.GONE);
                        address = null;
                        dropDownMenu.setTabTextByTabIndex(2, dropDownMenuTitle.get(tabIndexId));
                        areaFragment.resetData();
                        break;
                    case -3:
                        tvSearch.setVisibility(View.GONE);
                        searchKey = null;
                        getEtSearch().setText("");
                        break;
                    case -2:
                        // Reset writes the original titles back to all three tabs and clears each
                        // fragment's selection. With fhtListSort null, the next query falls back
                        // to the default sort.
                        dropDownMenu.setTabTextByTabIndex(0, dropDownMenuTitle.get(0));
                        dropDownMenu.setTabTextByTabIndex(4, dropDownMenuTitle.get(2));
                        dropDownMenu.setTabTextByTabIndex(2, dropDownMenuTitle.get(1));
                        layoutParams.setVisibility(View.GONE);
                        searchKey = null;
                        address = null;
                        fhtListType = null;
                        fhtListSort = null;
                        getEtSearch().setText("");
                        sortFragment.resetData();
                        typeFragment.resetData();
                        areaFragment.resetData();
                        break;
                    default:
                        break;
                }
                // The chips row is hidden once no type, area or keyword is left. The list is then
                // always reloaded from page 1 with what remains.
                if (address == null && fhtListType == null && TextUtils.isEmpty(searchKey)) {
                    tvReset.setVisibility(View.GONE);
                    layoutParams.setVisibility(View.GONE);
                }
                queryUsedCarList(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(AddressEvent event) {
        if (event == null) return;
        // Only address data posted for this screen's subscribe constant is used. Other screens'
        // city choices are ignored.
        if (event.getAction() == AddressEvent.Action.POST_ADDRESS_DATA
                && event.getSubscribe() == SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_EXAMINED_SEARCH_AREA_ACTIVITY) {
            address = event.getAddress();
            // A null address, or one without a city, has already replaced the field but returns
            // before the title is updated and before any query.
            if (address == null) return;
            City city = address.getCity();
            if (city == null) return;
            getToolbarRightTitle().setText(city.getName());
            queryUsedCarList(false);
        }
    }

    @OnClick({2131820856, 2131820855, 2131820759, 2131820857, 2131820858, 2131820854, 2131820723, 2131821677, 2131821590, 2131821586})
    public void onClick(View view) {
        // The toolbar title opens the city picker the same way as the menu action. Each filter
        // chip clears its own filter, the reset chip clears all of them, and tapping the error or
        // empty layout retries page 1.
        switch (view.getId()) {
            case R.id.toolbar_right_title:
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_EXAMINED_SEARCH_AREA_ACTIVITY, true, false));
                startActivity(new Intent(this, CityActivity.class));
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
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                onRefresh();
                break;
            case R.id.ib_search:
                // Unlike the IME action, an empty keyword here shows a prompt, and a valid keyword
                // queries without refreshing the filter chips row.
                searchKey = getEtSearch().getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.used_car_buy_search_hint_please_input_search_content)).show();
                    return;
                }
                queryUsedCarList(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drop-down menu first, and only leaves the screen when no menu is
        // showing.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLayoutAppbar().removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates that initCity and onResume started.
        LocationHelper.INSTANCE.stopLocate();
    }
}
