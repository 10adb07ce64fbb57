/*
 * Shows a paged list of vehicle trial records on a collapsing-toolbar search screen, filtered by
 * keyword, sort, area and type. onCreate seeds the area filter from the device location or the
 * signed-in user's profile, then binds the drop-down menu fragments and the list adapter; onResume
 * then triggers the first load. Menu picks, the keyword box, city events from EventBus and the
 * removable filter chips all end in queryUsedCarList. That method copies the filter fields into
 * the one shared searchTask and posts it. The task's callbacks switch between the progress, list,
 * empty and error views, and reaching the bottom of the list requests the next page.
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
import com.zendenor.mall.model.fht.vehicleinspection.mgr.VehicleTrialSearchListTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements five listener interfaces, so the wiring in setupToolbar, onResume and initAdapter
 * passes this activity itself as the listener.
 */
public class VehicleTrialListActivity extends BaseActivityCoordinatorSearch implements
        TextView.OnEditorActionListener, AppBarLayout.OnOffsetChangedListener, DropDownMenuClickListener,
        BaseRefreshRecyclerView.OnRefreshListener, BaseRefreshRecyclerView.OnScrollListener {
    VehicleTrialListAdapter trialListAdapter;
    private int lastItemIndex;

    /**
     * Read when the activity is constructed and may be null if no fix is cached yet; initCity
     * reads it again after asking for a new fix.
     */
    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();

    /**
     * Remembers the last toolbar state so onOffsetChanged only rewrites the centre title on a
     * change of state. It starts null, so the first offset callback always sets a state.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * The trimmed keyword sent through setLikeSearch on every query; null or empty means no
     * keyword filter.
     */
    String searchKey;

    /**
     * Activity Fragments
     */
    FhtListSortFragment sortFragment;
    /**
     * These fragments are looked up in initDropDownMenu, and closeSearchCarParamsView calls
     * resetData on them, so they must be bound before any chip is tapped.
     */
    FhtListAreaFragment areaFragment;
    FhtListTypeFragment typeFragment;

    /**
     * 下拉条件菜单
     */
    @BindView(R.id.dropdown_menu)
    DropDownMenu dropDownMenu;
    /**
     * Default tab titles from a string array; closeSearchCarParamsView reads them back by index to
     * restore tab text after a filter is cleared.
     */
    List<String> dropDownMenuTitle;

    /**
     * Current area filter, where null means no area restriction. It is set by initCity, by the
     * area menu and by a city event, and displayed through getArea.
     */
    Address address;
    /**
     * When null, queryUsedCarList substitutes the default sort stored under the key vehicleTrial.
     */
    FhtListSort fhtListSort;
    FhtListType fhtListType;

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.layout_params)
    HorizontalScrollView layoutParams;
    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;

    /**
     * One task instance serves every query, so its pagination cursor carries over between calls.
     * firstPage, nextPage and prePage all move that same cursor.
     */
    private VehicleTrialSearchListTask searchTask = new VehicleTrialSearchListTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<VehicleTrial> vehicleTrialList) {
            hideProgress();
            // A success callback with a non-zero response code is still handled as an error, and
            // showError then steps the page cursor back.
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }

            // 显示
            showList(vehicleTrialList);
        }

        @Override
        public void onEmpty(String message) {
            // An empty page fetched while scrolling keeps the rows already loaded.
            if (getPagination().getCurrentPage() > 1) {
                hideProgress();
                return;
            }
            showEmpty();
        }

        @Override
        public void onError(String message) {
            // Shows a fixed error string rather than the message passed in. Like every path
            // through showError, it also steps the page cursor back.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_annual_inspection_list);
        setupToolbar();
        initCity();// 初始化地址,需要放到initDropDownMenu之前
        initDropDownMenu();
        // No query runs here; the first load comes from onRefresh in onResume, which runs after
        // onCreate.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 滚动监听事件
        getLayoutAppbar().addOnOffsetChangedListener(this);
        // Location updates are started on every resume and are stopped only in onDestroy.
        LocationHelper.INSTANCE.startLocate();
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        }
        // Every resume reloads from page 1, including a return from CityActivity after a city was
        // chosen.
        onRefresh();//重新获取数据
    }

    /**
     * 设置Toolbar的样式
     */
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
        // This is the default text; initCity runs after setupToolbar and replaces it with the
        // located city when one is known.
        getToolbarRightTitle().setText(getString(R.string.address_national));
        // setExpanded toolbar title
        getTvTitle().setText(R.string.vehicle_inspection_category_trial);
        getEtSearch().setHint(getString(R.string.vehicle_inspection_trial_search_hint));
        // 搜索输入监听
        getEtSearch().setOnEditorActionListener(this);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // 仅在完全展开时允许下拉刷新
        rvList.getSwipeView().setEnabled(i == 0);

        // 标题改变
        if (i == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_category_trial));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.vehicle_inspection_category_trial));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * 点击选择城市菜单
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select_city) {
            // A sticky post is still delivered to subscribers that register after it, so the
            // CityActivity started next can read this screen's tag. The same tag is checked in
            // onSelectCityEvent.
            EventBus.getDefault().postSticky(
                    new SubscribeEvent(SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_TRIAL_SEARCH_AREA_ACTIVITY, true, false));
            startActivity(new Intent(VehicleTrialListActivity.this, CityActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 创建菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_select_city, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The field is overwritten on every editor action, even one that is not a search, and any
        // surrounding spaces are trimmed away.
        searchKey = getEtSearch().getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchKey)) {//搜索,执行搜索
            showSearchParamsView();
            queryUsedCarList(false);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * 初始化城市筛选
     */
    void initCity() {
        // =====获取上次的地址,1.首次定位信息,2.缓存对象,3.异常对话框 =====begin======
        if (aMapLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            // 重新定位
            LocationHelper.INSTANCE.requestLocation();
        }
        // Read again after the locate request; if it is still null, city and province fall back to
        // the user profile.
        aMapLocation = LocationHelper.INSTANCE.getLastLocation();
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        // Fallback order is location first, then profile. For example, with no location but a
        // profile giving city and province, those two are used and area stays null, because the
        // district only comes from a location.
        String city = aMapLocation == null ? (fhtUserInfo == null ? null : fhtUserInfo.getCity()) : aMapLocation.getCity();
        String province = aMapLocation == null
                ? (fhtUserInfo == null ? null : fhtUserInfo.getProvince())
                : aMapLocation.getProvince();
        String area = aMapLocation == null ? null : aMapLocation.getDistrict();
        // Both names are required because the city lookup queries by the city and province pair.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
            // 上一次的地址不为空
            getToolbarRightTitle().setText(city);
            // 设置目前为当前城市，进行筛选
            address = new Address();
            // 城市设置
            address.setCity(FhtAddressDbHelper.getInstance(this).queryCityInfoByName
                    (city, province));
            // 区域设置
            address.setArea(!TextUtils.isEmpty(area) ?
                    FhtAddressDbHelper.getInstance(this).queryAreaInfoByAreaName(area) : null);
        } else {// 定位错误,显示错误对话框
            // On this path address stays null, so queries run without an area filter until the
            // user picks a city from the dialog or the toolbar.
            final AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
            builder.setTitle(getString(R.string.locating_error));
            builder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_area_green));
            builder.setMessage(getString(R.string.locating_dialog_hint_select_current_city_position));
            builder.setPositiveText(getString(R.string.address_city_dialog_select_title));
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    EventBus.getDefault().postSticky(
                            new SubscribeEvent(SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_TRIAL_SEARCH_AREA_ACTIVITY, true, false));
                    startActivity(new Intent(VehicleTrialListActivity.this, CityActivity.class));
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
        // =====获取上次的地址,1.首次定位信息,2.缓存对象,3.异常对话框 =====end======
    }

    /**
     * 初始化列表适配器
     */
    void initAdapter() {
        // 初始化适配器
        trialListAdapter = new VehicleTrialListAdapter(this);
        rvList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        // Rows are added to this adapter by showList, which clears it only when page 1 arrives.
        rvList.getRefreshableView().setAdapter(trialListAdapter);
        // 下拉刷新和滚动事件监听
        rvList.setOnRefreshListener(this);
        rvList.setOnScrollListener(this);
    }

    /**
     * 下拉刷新(从头开始加载)
     */
    @Override
    public void onRefresh() {
        queryUsedCarList(false);
    }

    /**
     * 查询列表(从头开始加载/加载下一页)
     *
     * @param isNext 是否加载下一页
     */
    public void queryUsedCarList(boolean isNext) {
        // Filters are copied into the task only here, so any change to a filter field takes effect
        // only through a fresh call.
        searchTask.setLikeSearch(searchKey);
        // The key vehicleTrial is the same one passed to sortFragment.bindData, so the default
        // sort matches the first entry the sort menu offers.
        searchTask.setFhtListSort(fhtListSort == null ?
                FhtListSortDbHelper.getInstance(this).queryDefaultFhtListSort("vehicleTrial") : fhtListSort);
        searchTask.setFhtListType(fhtListType);
        searchTask.setAddress(address);
        // 下一页
        if (isNext) {
            // For example, page 2 becomes 3 here; if that fetch fails, showError's prePage brings
            // the cursor back to 2 so the next scroll tries page 3 again.
            searchTask.getPagination().nextPage();
        } else {//首页
            searchTask.getPagination().firstPage();
        }
        searchTask.execPostJson();
    }

    /**
     * 显示进度
     */
    public void showProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        // Besides drawing the spinner, the refreshing flag is what onScrollStateChanged checks, so
        // no second page load starts while one is running.
        rvList.setRefreshing(true);
    }

    /**
     * 隐藏进度
     */
    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    /**
     * 显示错误信息
     */
    public void showError(String message) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(message)
                .show();
        // Rolling back keeps the cursor on the last page that loaded, so a retry asks for the
        // failed page again.
        searchTask.getPagination().prePage();
    }

    /**
     * 显示为空
     */
    public void showEmpty() {
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.data_empty))
                .show();
    }

    /**
     * 显示列表
     */
    void showList(List<VehicleTrial> vehicleTrialList) {
        // A null list and an empty first page fall back to the empty view.
        if (vehicleTrialList == null) {
            showEmpty();
            return;
        }
        if (vehicleTrialList.size() == 0) {//给用户提示,应该提示没有数据,等待用户下次新的操作
            // An empty later page leaves the rows already shown in place; only an empty first page
            // switches to the empty view.
            if (searchTask.getPagination().getCurrentPage() == 1) {
                showEmpty();
            }
            return;
        }
        // 首个页面
        if (searchTask.getPagination().getCurrentPage() == 1) {
            // Page 1 replaces the rows and later pages append. A refresh after scrolling to page 3
            // therefore shows only the fresh first page.
            trialListAdapter.clear();
        }
        trialListAdapter.addAll(vehicleTrialList);
    }

    /**
     * 列表滚动监听
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        IPagination iPagination = searchTask.getPagination();
        // 滚动到底部且不在加载中时加载下一页
        if (!rvList.isRefreshing() && !recyclerView.canScrollVertically(1) && iPagination.hasNextPage()) {
            queryUsedCarList(true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * 初始化下拉菜单
     */
    void initDropDownMenu() {
        // Views are added in the order sort, area, type, matching the tab indexes 0, 1 and 2 given
        // to bindData and handled in OnDropDownMenuItemClickListener.
        List<View> dropDownMenuView = new ArrayList<>();
        dropDownMenuView.add(LayoutInflater.from(this)
                .inflate(R.layout.activity_fragment_fht_list_sort_drop_down_menu, null));
        dropDownMenuView.add(LayoutInflater.from(this)
                .inflate(R.layout.activity_fragment_fht_list_area_drop_down_menu, null));
        dropDownMenuView.add(LayoutInflater.from(this)
                .inflate(R.layout.activity_fragment_fht_list_type_drop_down_menu, null));
        dropDownMenuTitle = Arrays.asList(getResources().getStringArray(R.array.wash_car_drop_down_menu));

        /**
         * 加载其他Fragment的View
         */
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /* --------------加载内部FragmentsView------------*/
                sortFragment = (FhtListSortFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_fht_list_sort);
                // Called from onCreate on the main thread, runOnUiThread runs this block at once,
                // so the fragments are bound before setDropDownMenu below.
                sortFragment.bindData(VehicleTrialListActivity.this, "vehicleTrial", 0);
                areaFragment = (FhtListAreaFragment) getSupportFragmentManager().findFragmentById(R.id
                        .fragment_fht_list_area);
                // The area fragment receives the address chosen by initCity, which is why initCity
                // must run first.
                areaFragment.bindData(VehicleTrialListActivity.this, address, 1, SubscribeEvent
                        .BY_CAR_ANNUAL_INSPECTION_TRIAL_SEARCH_AREA_ACTIVITY);
                typeFragment = (FhtListTypeFragment) getSupportFragmentManager().findFragmentById(R.id
                        .fragment_fht_list_type);
                typeFragment.bindData(VehicleTrialListActivity.this, "vehicleType", 2);
            }
        });
        dropDownMenu.setDropDownMenu(dropDownMenuTitle, dropDownMenuView);
    }

    /**
     * 下拉菜单点击事件监听
     */
    @Override
    public void OnDropDownMenuItemClickListener(View view, int tabIndexId, Object object) {
        // A null selection is ignored and the menu is left open.
        if (object == null) {
            return;
        }
        switch (tabIndexId) {
            case 0: //fhtListSort
                // Each filter case stores the choice, shows it on the tab, closes the menu,
                // refreshes the chip row and reloads from page 1.
                fhtListSort = (FhtListSort) object;
                dropDownMenu.setTabText(fhtListSort.getText());
                dropDownMenu.closeMenu();
                showSearchParamsView();
                queryUsedCarList(false);
                break;
            case 1://area
                address = (Address) object;
                dropDownMenu.setTabText(getArea());
                dropDownMenu.closeMenu();
                showSearchParamsView();
                queryUsedCarList(false);
                break;
            case 2://type
                fhtListType = (FhtListType) object;
                dropDownMenu.setTabText(fhtListType.getText());
                dropDownMenu.closeMenu();
                showSearchParamsView();
                queryUsedCarList(false);
                break;
            // Index -1 carries a selection but only closes the menu, with no new query.
            case -1:
                dropDownMenu.closeMenu();
                break;
            default:
                dropDownMenu.closeMenu();
                break;
        }
    }

    /**
     * @return 展示区域
     */
    String getArea() {
        // The most specific non-empty name wins, in the order area, city, province, then the
        // national label. For example, a city whose name is empty but whose province is set, with
        // no area, yields the province name.
        String defaultArea = getString(R.string.address_national);
        if (address == null) {
            return defaultArea;
        }
        String area = defaultArea;
        // city
        City city = address.getCity();
        if (city != null) {
            area = !TextUtils.isEmpty(city.getProvince()) ? city.getProvince() : area;
            area = !TextUtils.isEmpty(city.getName()) ? city.getName() : area;
        }
        // area
        Area areaObj = address.getArea();
        if (areaObj != null) {
            area = !TextUtils.isEmpty(areaObj.getName()) ? areaObj.getName() : area;
        }
        return area;
    }

    /**
     * 展示搜索条件
     */
    void showSearchParamsView() {
        // The chip row and reset button appear when address, type or keyword is set; the sort
        // choice alone never shows them.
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
     * 清除对应的搜索条件并重新查询
     *
     * @param tabIndexId 条件标识(-3:搜索关键字,-2:全部重置,1:区域,2:类型)
     */
    void closeSearchCarParamsView(final int tabIndexId) {
        // Posted to the main thread because the block touches views and filter fields. It is
        // called from onClick, which already runs there, so it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Handled codes are -3 for keyword, -2 for all, 1 for area and 2 for type. Any
                // other code skips the switch but still runs the visibility check and the reload.
                switch (tabIndexId) {
                    case -3://关闭searchKey
                        tvSearch.setVisibility(View.GONE);
                        searchKey = null;
                        getEtSearch().setText("");
                        break;
                    case -2://reset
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
                    case 1://area
                        tvArea.setVisibility(View.GONE);
                        address = null;
                        // The code itself is the title index, so 1 restores the area title and 2
                        // the type title.
                        dropDownMenu.setTabTextByTabIndex(2, dropDownMenuTitle.get(tabIndexId));
                        areaFragment.resetData();
                        break;
                    case 2://type
                        tvType.setVisibility(View.GONE);
                        fhtListType = null;
                        dropDownMenu.setTabTextByTabIndex(4, dropDownMenuTitle.get(tabIndexId));
                        typeFragment.resetData();
                        break;
                }

                // close open menu params
                if (address == null && fhtListType == null && TextUtils.isEmpty(searchKey)) {
                    tvReset.setVisibility(View.GONE);
                    layoutParams.setVisibility(View.GONE);
                }
                // Every branch ends in a reload from page 1 with the filters that remain.
                queryUsedCarList(false);
            }
        });
    }

    /**
     * 选择城市监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(AddressEvent addressEvent) {
        // Events for other screens, or with any action other than POST_ADDRESS_DATA, are ignored.
        if (addressEvent == null ||
                addressEvent.getAction() != AddressEvent.Action.POST_ADDRESS_DATA ||
                addressEvent.getSubscribe() != SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_TRIAL_SEARCH_AREA_ACTIVITY) {
            return;
        }
        // The field is assigned before the null checks, so an event with no address clears the
        // area filter without reloading.
        address = addressEvent.getAddress();
        if (address == null) {
            return;
        }
        City city = address.getCity();
        if (city == null) {
            return;
        }
        // Only the city name is shown in the toolbar, while the whole address, including any area,
        // becomes the filter.
        getToolbarRightTitle().setText(city.getName());
        // 按所选城市重新查询
        queryUsedCarList(false);
    }

    /**
     * 按钮点击事件
     */
    @OnClick({2131820856, 2131820855, 2131820759, 2131820857, 2131820858, 2131820854, 2131820723, 2131821677,
            2131821590, 2131821586})
    public void onClick(View view) {
        // Cases are matched by view id; the chip and reset taps map to the codes
        // closeSearchCarParamsView expects.
        switch (view.getId()) {
            case R.id.toolbar_right_title:
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_CAR_ANNUAL_INSPECTION_TRIAL_SEARCH_AREA_ACTIVITY,
                        true, false));
                startActivity(new Intent(VehicleTrialListActivity.this, CityActivity.class));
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
            // The empty and error panels double as tap-to-retry, reloading from page 1.
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                onRefresh();
                break;
            case R.id.ib_search:
                // Unlike the keyboard search action, an empty keyword here shows a prompt. This
                // path reloads without calling showSearchParamsView, so the keyword chip is not
                // refreshed here.
                searchKey = getEtSearch().getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    Alerter.create(this)
                            .setTitle(getString(R.string.message_notification)).
                            setText(getString(R.string.used_car_buy_search_hint_please_input_search_content))
                            .show();
                    return;
                }
                queryUsedCarList(false);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down menu and only leaves the screen when none is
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
        // Matches the add in onResume, so repeated resumes never register the listener twice.
        getLayoutAppbar().removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates that onResume and initCity started.
        LocationHelper.INSTANCE.stopLocate();
    }
}
