/*
 * Screen for picking a car brand: a four-column grid of hot brands read straight from the
 * database, an indexed list filled by a background loader, and a search fragment shown over them
 * while the search box has text. onCreate wires these in a fixed order, because the loader
 * callback and the optional header both use the list adapter, and the header check reads
 * subscribeEvent, which only the sticky hasHideView event sets. The screen closes when a
 * CarBrandSeriesModelEvent with POST_CAR_BRANDS_DATA arrives, and Back first hides an open search
 * before leaving.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.db.loader.FhtCarBrandsLoader;
import com.zendenor.mall.base.db.mgr.FhtCarBrandsDbHelper;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarBrandsActivity extends BaseActivityCoordinatorSearch
        implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The same id is passed to initLoader and restartLoader, so a restart replaces this loader
     * rather than adding a second one.
     */
    static final int FHT_CAR_BRANDS_LOADER_ID = 2;

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.rv_car_brands)
    IndexableLayout rvCarBrands;
    @BindView(R.id.rv_car_brand_hot)
    BaseRefreshRecyclerView rvCarBrandHot;

    CarBrandsHotAdapter carBrandsHotAdapter;
    CarBrandsAdapter carBrandsAdapter;
    SimpleHeaderAdapter carBrandsHeadAdapter;
    CarBrandsSearchFragment carBrandsSearchFragment;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Last sticky SubscribeEvent received; it stays null until hasHideView runs and is read only
     * by initCarBrandsNull.
     */
    SubscribeEvent subscribeEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brands);
        setupToolbar();
        // Order matters: setupToolbar finds carBrandsSearchFragment, which the load callback later
        // fills, and carBrandsAdapter must exist before the loader delivers data and before
        // initCarBrandsNull wraps it in a header.
        initCarBrandHotAdapter();
        initCarBrandsAdapter();
        initCarBrandsLoader();
        initCarBrandsNull();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getTvTitle().setText(R.string.car_brands_title);

        // The search fragment comes from the layout and starts hidden, so the brand list is what
        // shows until the user types.
        carBrandsSearchFragment = (CarBrandsSearchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_search_car_brands);
        if (!(carBrandsSearchFragment.isHidden())) {
            getSupportFragmentManager().beginTransaction().hide(carBrandsSearchFragment).commit();
        }
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Tracks the app bar as expanded, collapsed or in between, and changes the centre title only
     * when that state changes, not on every scroll step. The title is cleared when fully expanded
     * and shown otherwise: with a scroll range of 300, offset 0 is expanded, -300 is collapsed and
     * -120 is intermediate.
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
                getToolbarCenterTitle().setText(getString(R.string.car_brands_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.car_brands_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * initLoader reuses a loader already registered under this id, so its last result is delivered
     * again instead of reloading.
     */
    void initCarBrandsLoader() {
        getLoaderManager().initLoader(FHT_CAR_BRANDS_LOADER_ID, null, new FhtCarBrandsLoaderCallbacks());
    }

    /**
     * Used by the empty-message tap to discard the old loader and run the query again.
     */
    void restartCarBrandsLoader() {
        getLoaderManager().restartLoader(FHT_CAR_BRANDS_LOADER_ID, null, new FhtCarBrandsLoaderCallbacks());
    }

    /**
     * Progress is shown when a loader is created and hidden when it finishes; a reset does
     * nothing, so the list keeps the last data it was given.
     */
    private class FhtCarBrandsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<CarBrands>> {

        @Override
        public Loader<List<CarBrands>> onCreateLoader(int id, Bundle args) {
            showProgress();
            return new FhtCarBrandsLoader(CarBrandsActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<CarBrands>> loader, List<CarBrands> data) {
            hideProgress();
            showCarBrandsData(data);
        }

        @Override
        public void onLoaderReset(Loader<List<CarBrands>> loader) {

        }
    }

    /**
     * Hot brands are queried synchronously on the main thread, not through the loader, and shown
     * in a four-column grid.
     */
    private void initCarBrandHotAdapter() {
        List<CarBrands> carBrandses = FhtCarBrandsDbHelper.getInstance(this).queryAllCarHotBrands();
        carBrandsHotAdapter = new CarBrandsHotAdapter(this);
        rvCarBrandHot.setRefreshing(false);
        rvCarBrandHot.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 4));
        rvCarBrandHot.getRefreshableView().setAdapter(carBrandsHotAdapter);
        int size = carBrandses.size();
        // The adapter is emptied before the new list is added, so running this again does not
        // duplicate hot brands.
        if (size > 0) {
            int oldSize = carBrandsHotAdapter.getItemCount();
            carBrandsHotAdapter.clear();
            carBrandsHotAdapter.notifyItemRangeRemoved(0, oldSize);
        }
        carBrandsHotAdapter.addAll(carBrandses);
        carBrandsHotAdapter.notifyItemRangeInserted(0, size);


        // Pull-to-refresh only stops the spinner at once; it never reloads the hot brands.
        rvCarBrandHot.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvCarBrandHot.setRefreshing(false);
            }
        });
    }

    void initCarBrandsAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // Nested scrolling is turned off, so scrolls inside the list are not passed to the app bar
        // as nested scroll events.
        rvCarBrands.getRecyclerView().setNestedScrollingEnabled(false);
        rvCarBrands.getRecyclerView().setHasFixedSize(false);
        rvCarBrands.setLayoutManager(linearLayoutManager);
        carBrandsAdapter = new CarBrandsAdapter(this);
        rvCarBrands.setAdapter(carBrandsAdapter);
        rvCarBrands.setCompareMode(2);
        // The search box listener is attached here, so from this point typing drives
        // carBrandsSearchFragment.
        getEtSearch().addTextChangedListener(searchViewTextWatcher);
    }

    /**
     * Adds a header entry with id -1 whose name is the car_brands_index_bar_null string, using one
     * string for both its index and its title. It is skipped only when a SubscribeEvent with
     * hasHideView set arrived before onCreate reached this call; a later event does not remove a
     * header already added.
     */
    void initCarBrandsNull() {
        if (subscribeEvent != null && subscribeEvent.isHasHideView()) {
            return;
        }
        List<CarBrands> carBrandses = new ArrayList<>();
        CarBrands carBrands = new CarBrands(-1, getResources().getString(R.string.car_brands_index_bar_null));
        carBrandses.add(carBrands);
        carBrandsHeadAdapter = new SimpleHeaderAdapter<>(carBrandsAdapter, getResources().getString(R.string
                .car_brands_index_bar_null_title), getString(R.string.car_brands_index_bar_null_title),
                carBrandses);
        rvCarBrands.addHeaderAdapter(carBrandsHeadAdapter);
    }

    /**
     * Null or empty data shows the empty message. Otherwise indexing runs inside setDatas, and
     * only when it finishes is the same list bound to the search fragment and the index overlay
     * styled, so search has no data before then.
     */
    public void showCarBrandsData(final List<CarBrands> carBrandses) {
        if (carBrandses == null || carBrandses.size() == 0) {
            showEmpty();
        } else {
            layoutEmptyMessage.setVisibility(View.GONE);
            rvCarBrands.setVisibility(View.VISIBLE);
            carBrandsAdapter.setDatas(carBrandses, new IndexableAdapter.IndexCallback<CarBrands>() {
                @Override
                public void onFinished(List<EntityWrapper<CarBrands>> datas) {
                    carBrandsSearchFragment.bindData(carBrandses, CarBrandsActivity.this);
                    rvCarBrands.setOverlayStyle_MaterialDesign(ContextCompat.getColor(CarBrandsActivity.this, R.color
                            .primary_dark));
                }
            });
        }
    }

    public void showProgress() {
        rvCarBrands.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        rvCarBrandHot.setRefreshing(false);
        loading.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rvCarBrandHot.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        rvCarBrands.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    /**
     * Tapping the empty message reloads the brands from scratch and hides the search fragment if
     * it is open.
     */
    @OnClick(R.id.layout_empty_message)
    public void onClick(View v) {
        if (v.getId() == R.id.layout_empty_message) {
            restartCarBrandsLoader();
            if (carBrandsSearchFragment.isHidden()) {
                return;
            }
            getSupportFragmentManager().beginTransaction().hide(carBrandsSearchFragment).commit();
        }
    }

    /**
     * Assigned when the activity is constructed, so it already exists when initCarBrandsAdapter
     * attaches it.
     */
    TextWatcher searchViewTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the search fragment and empty text hides it; the query is
            // forwarded in both cases, including the empty string.
            if (s.length() > 0) {
                if (carBrandsSearchFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction()
                            .show(carBrandsSearchFragment)
                            .commit();
                }
            } else {
                if (!(carBrandsSearchFragment.isHidden())) {
                    getSupportFragmentManager().beginTransaction().hide(carBrandsSearchFragment).commit();
                }
            }
            carBrandsSearchFragment.searchContactsByKeyWords(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Sticky with priority 1, so the latest SubscribeEvent posted before this screen subscribes is
     * still delivered; a null event is ignored and the previous value is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    public void hasHideView(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) {
            return;
        }
        LogUtils.e("hasHideView:" + subscribeEvent.isHasHideView());
        this.subscribeEvent = subscribeEvent;
    }

    /**
     * A brand, series and model choice posted with POST_CAR_BRANDS_DATA closes this screen; any
     * other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(CarBrandSeriesModelEvent event) {
        if (event == null) {
            return;
        }
        if (event.getAction() == CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA) {
            finish();
        }
    }

    /**
     * Back first closes an open search, and the screen itself closes only when the search is
     * already hidden.
     */
    @Override
    public void onBackPressed() {
        if (!carBrandsSearchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(carBrandsSearchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (carBrandsHotAdapter != null) {
            EventBus.getDefault().unregister(carBrandsHotAdapter);
        }
        super.onDestroy();
    }
}
