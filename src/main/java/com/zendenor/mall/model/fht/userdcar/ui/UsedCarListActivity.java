/*
 * Shows a filterable, paged list of used cars for sale, with a collapsing toolbar, a drop-down
 * filter menu and a row of removable filter chips. Filter state lives in the nullable
 * usedCarParams* fields, which are changed by drop-down picks, the search box, chip taps, and
 * EventBus replies from the city and brand pickers. Every change ends in queryUsedCarList, which
 * copies all fields into one shared UsedCarBusListSearchTask and posts it. The task's callbacks
 * then switch among list, empty and error views. A picker is opened by posting a sticky
 * SubscribeEvent tagged BY_USED_CAR_LIST_ACTIVITY, and only replies carrying that tag are
 * accepted.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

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
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.ui.CityActivity;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.ui.CarBrandsActivity;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.cars.vo.CarDisplacement;
import com.zendenor.mall.model.fht.dropdownmenu.listener.DropDownMenuClickListener;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.mall.model.fht.dropdownmenu.ui.FhtListCarDisplacementFragment;
import com.zendenor.mall.model.fht.dropdownmenu.ui.FhtListCarPriceFragment;
import com.zendenor.mall.model.fht.dropdownmenu.ui.FhtListSortFragment;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListCarPrice;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.zendenor.mall.model.fht.userdcar.mgr.UsedCarBusListSearchTask;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own listener for the search box, app bar offset, drop-down menu, pull-to-refresh
 * and list scrolling, so all of these callbacks share the filter fields and the single search
 * task.
 */
public class UsedCarListActivity extends BaseActivityCoordinatorSearch implements TextView.OnEditorActionListener, AppBarLayout.OnOffsetChangedListener,
        DropDownMenuClickListener, DropDownMenu.OnDefaultMenuSelectListener, BaseRefreshRecyclerView.OnRefreshListener, BaseRefreshRecyclerView.OnScrollListener {
    /**
     * Read once when the activity is built; initCity reads it again after asking for a fresh
     * location.
     */
    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();
    @BindView(R.id.dropdown_menu) DropDownMenu dropDownMenu;
    @BindView(R.id.rv_car_list) BaseRefreshRecyclerView rvCarList;
    @BindView(R.id.tv_car_brands) TextView tvCarBrands;//品牌
    @BindView(R.id.layout_empty_message) LinearLayout layoutEmptyMessage;//空消息
    @BindView(R.id.layout_error_message) LinearLayout layoutErrorMessage;//错误提示消息
    @BindView(R.id.tv_car_price) TextView tvCarPrice;//价格
    @BindView(R.id.tv_car_displacement) TextView tvCarDisplacement;//排量
    @BindView(R.id.tv_car_search) TextView tvCarSearch;//搜索查询
    @BindView(R.id.tv_reset) TextView tvReset;//重置
    @BindView(R.id.layout_car_params) HorizontalScrollView layoutCarParams;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;//toolbar折叠状态
    UsedCarListAdapter usedCarBuyListAdapter;//适配器
    FhtListCarDisplacementFragment displacementFragment;//排量
    //bus目标(POJO)
    @Nullable FhtListSort usedCarParamsSort;//排序
    /**
     * A null value means that filter is not sent. Only brand, price, displacement and search make
     * the chip row visible; sort and city never do.
     */
    @Nullable City usedCarParamsCity;//省市
    @Nullable FhtListCarPrice usedCarParamsPrice;//价格
    @Nullable CarBrands usedCarParamsBrands;//品牌
    @Nullable CarDisplacement usedCarParamsDisplacement;//排量
    @Nullable String usedCarParamsSearch;//查询
    //pagination
    private int lastItemIndex;
    /**
     * One task instance serves every query, so its pagination state carries over between calls.
     * That is how a scroll load continues from the page the last query reached.
     */
    private UsedCarBusListSearchTask usedCarBusListSearchTask = new UsedCarBusListSearchTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<UsedCarInfo> list) {
            hideProgress();
            // The request can succeed at the transport level yet carry a non-zero result code;
            // that case is shown as an error using the response's own description.
            if(getResCode() != 0){
                showError(getResDesc());
                return;
            }
            showMyUsedCarList(list);
        }

        @Override
        public void onEmpty(String message) {
            // An empty first page hides the list and shows the empty view. An empty page fetched
            // while scrolling keeps the rows already loaded.
            if(getPagination().getCurrentPage() > 1){
                hideProgress();
                return;
            }
            showEmpty();
        }

        @Override
        public void onError(String message) {
            // The server's message is ignored here and a fixed string is shown instead.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };
    /**
     * The order matters. The drop-down fragments and the city must be set before the first query,
     * and the adapter must exist before onRefresh loads page one into it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_buy_list);
        setupToolbar();
        initDropDownMenu();
        initCity();
        initAdapter();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so the app bar never calls back into a paused
        // activity.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        LocationHelper.INSTANCE.startLocate();
        // Closes a menu left open when the user went to a picker screen, so the list is visible on
        // return.
        if(dropDownMenu.isShowing()){
            dropDownMenu.closeMenu();
        }

    }

    /**
     * Configures the toolbar inherited from the coordinator search base. The title is cleared here
     * because onOffsetChanged sets the centre title by collapse state.
     */
    void setupToolbar(){
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getFabBottom().setVisibility(View.VISIBLE);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getToolbarRightTitle().setVisibility(View.VISIBLE);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_upgrade_default_banner);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().inflateMenu(R.menu.toolbar_menu_select_city);
        getToolbarRightTitle().setText(getString(R.string.address_national));
        getTvTitle().setText(R.string.used_car_buy_title);
        getEtSearch().setHint(getString(R.string.used_car_buy_search_hint));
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
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). Otherwise a
        // downward drag would refresh instead of expanding the bar.
        rvCarList.getSwipeView().setEnabled(verticalOffset == 0);

        // The state field means the title is only rewritten when the state changes. Example with a
        // scroll range of 300: offset 0 is expanded and the title is blanked; -150 is
        // intermediate; -300 or beyond is collapsed. Both of the last two show the title.
        if(verticalOffset == 0){
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        }else {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                    baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    getToolbarCenterTitle().setText(getString(R.string.used_car_buy_title));
                }
            } else {
                if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                    getToolbarCenterTitle().setText(getString(R.string.used_car_buy_title));
                    baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_select_city) {
            //post bus & show city view
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_USED_CAR_LIST_ACTIVITY, false, false));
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
        // The field is set and a query runs only on the search action with non-blank text.
        String searchText = getEtSearch().getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            if(!TextUtils.isEmpty(searchText)){
                usedCarParamsSearch = searchText;
                showSearchCarParamsView();
                queryUsedCarList(false);
            }
        }
        // Returning false lets the default IME handling go on after the search.
        return false;
    }
    /**
     * Picks the starting city in this order: the last map location's city and province, then the
     * logged-in user's profile city and province, then a dialog asking the user to choose. Both
     * name and province must be non-empty to look up the stored City row.
     */
    void initCity(){
        if(aMapLocation == null ){
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
        }
        // Read again because the request above may have filled in a location. If it is still null,
        // the user profile is tried next.
        aMapLocation = LocationHelper.INSTANCE.getLastLocation();
        String name = aMapLocation == null ? null : aMapLocation.getCity();
        String province = aMapLocation == null ? null : aMapLocation.getProvince();
        if (name !=null && !TextUtils.isEmpty(name) && province !=null && !TextUtils.isEmpty(province)) {
            getToolbarRightTitle().setText(name);
            usedCarParamsCity = FhtAddressDbHelper.getInstance(this).queryCityInfoByName(name, province);
            return;
        }
        final String userCity = FhtLoginHelper.INSTANCE.getFhtUserInfo() == null ? null : FhtLoginHelper.INSTANCE.getFhtUserInfo().getCity();
        final String userProvince = FhtLoginHelper.INSTANCE.getFhtUserInfo() == null ? null : FhtLoginHelper.INSTANCE.getFhtUserInfo().getProvince();
        if (userCity !=null && !TextUtils.isEmpty(userCity) && userProvince!= null && !TextUtils.isEmpty(userProvince)) {
            getToolbarRightTitle().setText(userCity);
            usedCarParamsCity = FhtAddressDbHelper.getInstance(this).queryCityInfoByName(userCity, userProvince);
            return;
        }
        //定位失败则选择城市
        AlertDialogBuilder alertDialogBuilder = AlertDialogWrapper.createAlertDialogBuilder();
        // Reached only when neither source gives both a city and a province. usedCarParamsCity
        // stays null, so the first query in onCreate runs with no city.
        alertDialogBuilder.setTitle(getString(R.string.locating_error));
        alertDialogBuilder.setMessage(getString(R.string.locating_dialog_hint_select_current_city_position));
        alertDialogBuilder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_area_green));
        alertDialogBuilder.setPositiveText(getString(R.string.address_city_dialog_select_title));
        alertDialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                //post bus & show city view
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_USED_CAR_LIST_ACTIVITY));
                startActivity(new Intent(UsedCarListActivity.this, CityActivity.class));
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

    /**
     * Wires the refreshable list to this activity, so pull-to-refresh and end-of-list scrolling
     * both lead to queryUsedCarList.
     */
    void initAdapter(){
        usedCarBuyListAdapter = new UsedCarListAdapter(this);
        rvCarList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvCarList.getRefreshableView().setAdapter(usedCarBuyListAdapter);
        rvCarList.setOnRefreshListener(this);
        rvCarList.setOnScrollListener(this);
    }

    @Override
    public void onRefresh() {
        queryUsedCarList(false);
    }

    public void queryUsedCarList(boolean recoveryData){
        usedCarBusListSearchTask.setCarBrands(usedCarParamsBrands);
        usedCarBusListSearchTask.setCarDisplacement(usedCarParamsDisplacement);
        usedCarBusListSearchTask.setCity(usedCarParamsCity);
        // With no sort chosen, the stored default sort for the "secondHandCar" list is used, so
        // every request carries a sort.
        usedCarBusListSearchTask.setFhtListSort(usedCarParamsSort == null ? FhtListSortDbHelper.getInstance(this).queryDefaultFhtListSort("secondHandCar") : usedCarParamsSort);
        usedCarBusListSearchTask.setUsedCarParamsPrice(usedCarParamsPrice);
        usedCarBusListSearchTask.setLikeSearch(usedCarParamsSearch);
        // true advances the task's pagination to load more; false goes back to the first page. Any
        // filter change passes false so results start over.
        if(recoveryData){
            usedCarBusListSearchTask.getPagination().nextPage();
        }else{
            usedCarBusListSearchTask.getPagination().firstPage();
        }
        usedCarBusListSearchTask.execPostJson();
    }
    /**
     * Makes the list visible before the spinner starts, so a retry after an error or empty state
     * shows the spinner over the list.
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
     * Steps the pagination back with prePage so that a failed page load does not count as reached.
     * The next scroll load then asks for the same page again.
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
        usedCarBusListSearchTask.getPagination().prePage();
    }

    public void showEmpty() {
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * A null result or an empty first page shows the empty view and leaves the adapter as it was.
     * An empty later page keeps the rows already loaded.
     */
    void showMyUsedCarList (List<UsedCarInfo> list){
        if(list == null) {
            showEmpty();
            return;
        }
        if(list.size() == 0){
            if(usedCarBusListSearchTask.getPagination().getCurrentPage() == 1){
                showEmpty();
            }
            return;
        }
        //第一页时清空旧数据
        if(usedCarBusListSearchTask.getPagination().getCurrentPage() == 1){
            // Page 1 replaces the old rows; later pages append. Example: a refresh loads page 1,
            // which clears and adds; scrolling to the end loads page 2, which is added below.
            usedCarBuyListAdapter.clear();
        }
        usedCarBuyListAdapter.addAll(list);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//分页下拉加载
        IPagination pagination = usedCarBusListSearchTask.getPagination();
        // The isRefreshing check stops a second request while one is running, since showProgress
        // sets refreshing. canScrollVertically(1) is false only when the list cannot scroll
        // further down, that is, at its end.
        if(!rvCarList.isRefreshing() && !recyclerView.canScrollVertically(1)){
            if(pagination.hasNextPage()){
                queryUsedCarList(true);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    List<String> dropDownMenuTitle;
    FhtListSortFragment sortFragment;

    /**
     * Builds four drop-down panels: sort, brands, price and displacement. The titles come from a
     * string array whose indexes 0 to 3 match that order. These indexes are also the
     * selectTabIndex values handled in OnDropDownMenuItemClickListener.
     */
    void initDropDownMenu(){//初始化下拉式列表
        List<View> mDrawViews = new ArrayList<>();
        mDrawViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_sort_drop_down_menu, null));
        mDrawViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_car_brands_drop_down_menu, null));
        mDrawViews.add(LayoutInflater.from(this).inflate(R.layout.activity_used_car_query_params_price_fragment_drop_down_menu, null));
        mDrawViews.add(LayoutInflater.from(this).inflate(R.layout.activity_fragment_fht_list_car_displacement_drop_down_menu, null));
        dropDownMenuTitle = Arrays.asList(getResources().getStringArray(R.array.used_car_drop_down_menu));
        // Called from onCreate on the UI thread, so the runnable runs at once. The fragments are
        // bound before the first query. Each bindData index (0 sort, 2 price, 3 displacement) is
        // the tab index its picks report back with. Brands (1) has no fragment here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sortFragment = (FhtListSortFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fht_list_sort);
                sortFragment.bindData(UsedCarListActivity.this, "secondHandCar", 0);
                priceFragment = (FhtListCarPriceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fht_list_car_price);
                priceFragment.bindData(UsedCarListActivity.this, 2);
                displacementFragment = (FhtListCarDisplacementFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list_car_displacement);
                displacementFragment.bindData(UsedCarListActivity.this, 3);
            }
        });
        // This activity is passed as the default-menu listener so that the brands tab can open a
        // separate screen through onSelectDefaultMenu.
        dropDownMenu.setDropDownMenu(dropDownMenuTitle, mDrawViews);
        dropDownMenu.addMenuSelectListener(this);
    }

    @Override
    public void OnDropDownMenuItemClickListener(View childView, int selectTabIndex, Object data) {
        // A pick with no data is ignored, and the menu stays open.
        if (data == null){
            return;
        }
        // Each case stores the pick, puts its text on the current tab, closes the menu, refreshes
        // the chip row and queries from page one. -1 and other indexes only close the menu.
        switch (selectTabIndex){
            case 0:
                usedCarParamsSort = (FhtListSort) data;
                dropDownMenu.setTabText(usedCarParamsSort.getText());
                dropDownMenu.closeMenu();
                showSearchCarParamsView();
                queryUsedCarList(false);
                break;
            case 2:
                usedCarParamsPrice = (FhtListCarPrice) data;
                dropDownMenu.setTabText(usedCarParamsPrice.getPriceDes());
                dropDownMenu.closeMenu();
                showSearchCarParamsView();
                queryUsedCarList(false);
                break;
            case 3:
                usedCarParamsDisplacement = (CarDisplacement) data;
                dropDownMenu.setTabText(usedCarParamsDisplacement.getDisplacement());
                dropDownMenu.closeMenu();
                showSearchCarParamsView();
                queryUsedCarList(false);
                break;
            case -1:
                dropDownMenu.closeMenu();
                break;
            default:
                dropDownMenu.closeMenu();
                break;
        }
    }

    void showSearchCarParamsView(){
        // The chip row and reset button are hidden only when brand, price, displacement and search
        // are all unset; sort is not considered. Each chip below is shown with its value or hidden
        // on its own.
        if(usedCarParamsBrands == null && usedCarParamsPrice == null && usedCarParamsDisplacement == null && TextUtils.isEmpty(usedCarParamsSearch)){
            layoutCarParams.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
        }
        else {
            layoutCarParams.setVisibility(View.VISIBLE);
            tvReset.setVisibility(View.VISIBLE);
        }
        if(usedCarParamsBrands != null){
            tvCarBrands.setVisibility(View.VISIBLE);
            tvCarBrands.setText(usedCarParamsBrands.getName());
        }
        else {
            tvCarBrands.setVisibility(View.GONE);
        }

        if(usedCarParamsPrice != null){
            tvCarPrice.setVisibility(View.VISIBLE);
            tvCarPrice.setText(usedCarParamsPrice.getPriceDes());
        }
        else {
            tvCarPrice.setVisibility(View.GONE);
        }
        if(usedCarParamsDisplacement != null){
            tvCarDisplacement.setVisibility(View.VISIBLE);
            tvCarDisplacement.setText(usedCarParamsDisplacement.getDisplacement());
        }
        else {
            tvCarDisplacement.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(usedCarParamsSearch)){
            tvCarSearch.setVisibility(View.VISIBLE);
            tvCarSearch.setText(usedCarParamsSearch);
        }
        else {
            tvCarSearch.setVisibility(View.GONE);
        }

    }
    /**
     * Clears one filter, or all of them, when a chip or the reset button is tapped. -3 clears the
     * search, -2 resets everything, and 1, 2 and 3 clear brand, price and displacement. Each case
     * ends with a requery from page one.
     */
    void closeSearchCarParamsView(final int tabIndexId){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (tabIndexId){
                    case -3:
                        tvCarSearch.setVisibility(View.GONE);
                        usedCarParamsSearch = null;
                        getEtSearch().setText("");
                        break;
                    // Restores every tab title. setTabTextByTabIndex gets 0, 2, 4 and 6 paired
                    // with title entries 0, 1, 2 and 3. The fragments' resetData calls clear their
                    // own selections so they match the cleared fields.
                    case -2:
                        dropDownMenu.setTabTextByTabIndex(4, dropDownMenuTitle.get(2));
                        dropDownMenu.setTabTextByTabIndex(2, dropDownMenuTitle.get(1));
                        dropDownMenu.setTabTextByTabIndex(6, dropDownMenuTitle.get(3));
                        dropDownMenu.setTabTextByTabIndex(0, dropDownMenuTitle.get(0));
                        layoutCarParams.setVisibility(View.GONE);
                        usedCarParamsBrands = null;
                        usedCarParamsDisplacement = null;
                        usedCarParamsPrice = null;
                        usedCarParamsSort = null;
                        usedCarParamsSearch = null;
                        getEtSearch().setText("");
                        priceFragment.resetData();
                        displacementFragment.resetData();
                        sortFragment.resetData();
                        break;
                    // The title index reused here is tabIndexId itself, so case 1 restores entry
                    // 1, the brands title. Cases 2 and 3 do the same with 2 and 3.
                    case 1:
                        tvCarBrands.setVisibility(View.GONE);
                        usedCarParamsBrands = null;
                        dropDownMenu.setTabTextByTabIndex(2, dropDownMenuTitle.get(tabIndexId));
                        break;
                    case 2:
                        tvCarPrice.setVisibility(View.GONE);
                        usedCarParamsPrice = null;
                        dropDownMenu.setTabTextByTabIndex(4, dropDownMenuTitle.get(tabIndexId));
                        priceFragment.resetData();
                        break;
                    case 3:
                        tvCarDisplacement.setVisibility(View.GONE);
                        usedCarParamsDisplacement = null;
                        dropDownMenu.setTabTextByTabIndex(6, dropDownMenuTitle.get(tabIndexId));
                        displacementFragment.resetData();
                        break;
                }

                // Hides the chip row and reset button once the last filter is removed. Unlike
                // showSearchCarParamsView, this never makes them visible.
                if(usedCarParamsBrands == null && usedCarParamsPrice == null && usedCarParamsDisplacement == null && TextUtils.isEmpty(usedCarParamsSearch)){
                    tvReset.setVisibility(View.GONE);
                    layoutCarParams.setVisibility(View.GONE);
                }

                // Runs for every case, including -3, so removing any chip reloads the list from
                // page one.
                queryUsedCarList(false);

            }
        });

    }

    @Override
    public void onSelectDefaultMenu(int defaultClickIndex) {
        // The brands tab is handled by opening CarBrandsActivity with the same sticky tagging. The
        // pick comes back through onSelectCarBrandEvent.
        if(defaultClickIndex == 1){
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_USED_CAR_LIST_ACTIVITY, false, false));
            startActivity(new Intent(this, CarBrandsActivity.class));
        }

    }
    FhtListCarPriceFragment priceFragment;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(AddressEvent event) {
        // Replies meant for other screens share the bus. Only a POST_ADDRESS_DATA event tagged for
        // this activity is handled.
        if (event == null || event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA || event.getSubscribe() != SubscribeEvent.BY_USED_CAR_LIST_ACTIVITY) {
            return;
        }
        Address address = event.getAddress();
        if (address == null) return;
        // The field is set before the null check, so a reply with no city clears the city filter
        // without running a new query.
        usedCarParamsCity = address.getCity();
        if (usedCarParamsCity == null) return;
        getToolbarRightTitle().setText(usedCarParamsCity.getName());
        queryUsedCarList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCarBrandEvent(CarBrandSeriesModelEvent event) {
        // Accepts only a brand-data event tagged for this activity; other subscribers' replies are
        // ignored.
        if (event == null || event.getAction() != CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA) {
            return;
        }
        if (event.getSubscribe() != SubscribeEvent.BY_USED_CAR_LIST_ACTIVITY) {
            return;
        }
        CarBrandSeriesModel carBrandSeriesModel = event.getCarBrandSeriesModel();
        if (carBrandSeriesModel == null) return;
        // As with the city, a null brand clears the filter field without running a new query or
        // changing the chip row.
        usedCarParamsBrands = carBrandSeriesModel.getCarBrands();
        if (usedCarParamsBrands == null) return;
        dropDownMenu.setTabText(usedCarParamsBrands.getName());
        dropDownMenu.closeMenu();
        showSearchCarParamsView();
        queryUsedCarList(false);
    }

    /**
     * One handler for all bound views, dispatched by view id below.
     */
    @OnClick({2131821387, 2131820880, 2131820873, 2131821388, 2131820858, 2131821386, 2131820726, 2131820723,
            2131821677, 2131821590})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_right_title:
                //post bus & show city view
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_USED_CAR_LIST_ACTIVITY, false, false));
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.fb_bottom:
                // Opens UsedCarMyActivity through fhtLoginVerification rather than directly.
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, UsedCarMyActivity.class);
                break;
            case R.id.tv_reset:
                closeSearchCarParamsView(-2);
                break;
            case R.id.tv_car_displacement:
                closeSearchCarParamsView(3);
                break;
            case R.id.tv_car_price:
                closeSearchCarParamsView(2);
                break;
            case R.id.tv_car_brands:
                closeSearchCarParamsView(1);
                break;
            case R.id.tv_car_search:
                this.closeSearchCarParamsView(-3);
                break;
            case R.id.layout_error_message:
                onRefresh();
                break;
            case R.id.ib_search:
                // The typed text is stored only after the blank check, so a blank submit keeps
                // any earlier search text in the field.
                String searchText = getEtSearch().getText().toString().trim();
                // A blank search shows a prompt and sends no request. A non-blank one queries
                // without refreshing the chip row, unlike the keyboard search path.
                if(TextUtils.isEmpty(searchText)){
                    Alerter
                            .create(this)
                            .setTitle(getString(R.string.message_notification))
                            .setText( getString(R.string.used_car_buy_search_hint_please_input_search_content))
                            .show();
                    return;
                }
                usedCarParamsSearch = searchText;
                queryUsedCarList(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down menu and leaves the activity only when no menu is
        // showing.
        if(dropDownMenu.isShowing()){
            dropDownMenu.closeMenu();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the add in onResume.
        getLayoutAppbar().removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the locating that onResume and initCity started.
        LocationHelper.INSTANCE.stopLocate();
    }
}
