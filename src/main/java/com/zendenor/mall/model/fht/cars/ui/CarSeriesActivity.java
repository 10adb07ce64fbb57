/*
 * Shows the car series of one brand, passed in the launching intent, in a pull-to-refresh list
 * under a collapsing toolbar. onCreate reads the brand from the extras, sets up the toolbar and
 * the adapter, then starts a loader that fetches the series for the brand's sub-brands. The loader
 * callbacks call showProgress and then showData, which falls back to showEmpty when the result is
 * null or empty. Pull-to-refresh and a tap on the empty message both restart that same loader.
 * Tapping the all-series row posts a CarBrandSeriesModelEvent with the brand, no series and the
 * subscription from the last sticky SubscribeEvent.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.db.loader.FhtCarBrandsSeriesLoader;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.cars.vo.CarSeries;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarSeriesActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Loader id shared by initLoader, both restartLoader calls and destroyLoader. They must match
     * so that a restart replaces the running load and onDestroy tears down the right one.
     */
    static final int FHT_CAR_BRANDS_SERIES_LOADER_ID = 3;

    @BindView(R.id.rv_car_series)
    BaseRefreshRecyclerView rvCarSeries;

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    /**
     * The brand name, or the generic series title when the name is empty. It is shown in the
     * expanded header and in the centered toolbar title once the bar starts collapsing.
     */
    String carBrandName;

    CarBrands carBrands;

    CarSeriesAdapter carSeriesAdapter;

    /**
     * Last app bar state seen by onOffsetChanged. It starts null, so the first offset callback
     * always applies its branch.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Set only by the sticky SubscribeEvent handler, and read when the all-series row is tapped to
     * tag the posted event.
     */
    private SubscribeEvent subscribeEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series);
        ButterKnife.bind(this);

        // Must run before setupToolbar and initCarSeriesAdapter, which read carBrandName and
        // carBrands. If it calls finish(), the rest of onCreate is skipped.
        getBundleData();
        // getBundleData leaves carBrands null when it rejects the extras. Returning here keeps the
        // toolbar, adapter and loader from being set up for an activity that is already finishing.
        if (carBrands == null) {
            return;
        }

        // 设置标题
        setupToolbar();

        // 初始化CarSeriesAdapter
        initCarSeriesAdapter();

        // 准备加载数据
        getLoaderManager().initLoader(FHT_CAR_BRANDS_SERIES_LOADER_ID, null, new FhtCarBrandsSeriesLoaderCallbacks());
    }

    @Override
    protected void onDestroy() {
        // The adapter registered itself on EventBus in its constructor, so it is unregistered
        // here. It is null when onCreate returned early.
        getLoaderManager().destroyLoader(FHT_CAR_BRANDS_SERIES_LOADER_ID);
        if (carSeriesAdapter != null) {
            EventBus.getDefault().unregister(carSeriesAdapter);
        }
        super.onDestroy();
    }

    void setupToolbar() {
        // Both the toolbar's own title and the collapsing layout's title are turned off, so only
        // the custom title views show text.
        getToolbar().setTitle(null);

        getLayoutAppbar().setExpanded(true);

        getLayoutCollapsingToolbar().setTitleEnabled(false);

        // 添加移动监听到AppBarLayout上
        getLayoutAppbar().addOnOffsetChangedListener(this);

        // 显示Collapsing里Title
        getTvTitle().setText(carBrandName);

        // 设置Toolbar界面背景图片
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_used_car_top_bg);

        // 设置返回按钮不铺满样式
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The brand is accepted only if the extras exist, hold the key and the stored value is
     * non-null. In any other case a data error toast is shown and the activity finishes, leaving
     * carBrands null for onCreate to check.
     */
    void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("data_key_car_brand")) {
            carBrands = extras.getParcelable("data_key_car_brand");
            if (carBrands == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
            } else {
                // For a brand whose name is null or empty, carBrandName becomes the
                // car_series_title string instead.
                carBrandName = TextUtils.isEmpty(carBrands.getName()) ? getString(R.string.car_series_title) : carBrands.getName();
            }
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * offset is 0 when the bar is fully expanded and grows negative while it collapses, reaching
     * minus the total scroll range. Each branch acts only on a change of state, so the title is
     * not reset on every scrolled pixel. For example, with a range of 300, offsets 0, -120 and
     * -300 give EXPANDED, INTERNEDIATE and COLLAPSED.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {


        // 当前滚动offset=0
        if (offset == 0) {
            // 若比更改前的状态不同
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//状态---完全--展开
                // 展开状态隐藏中间title
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            //offset>=appBarLayout.getTotalScrollRange()时，stateContainer折叠完全
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                // 状态---完全--折叠
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                // 折叠时中间显示Title
                getToolbarCenterTitle().setText(carBrandName);
            }
        } else {
            // 折叠中途状态---只执行一次
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                // The centered title appears as soon as collapsing starts, not only at full
                // collapse.
                getToolbarCenterTitle().setText(carBrandName);
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }

    }

    private void initCarSeriesAdapter() {
        // Building the adapter registers it on EventBus, which onDestroy balances.
        carSeriesAdapter = new CarSeriesAdapter(this, carBrands);

        rvCarSeries.getRefreshableView().setAdapter(carSeriesAdapter);
        rvCarSeries.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // restartLoader discards the current load and calls onCreateLoader again, which
                // shows the spinner.
                getLoaderManager().restartLoader(FHT_CAR_BRANDS_SERIES_LOADER_ID, null, new FhtCarBrandsSeriesLoaderCallbacks());
            }
        });
    }


    public void showProgress() {
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCarSeries.setRefreshing(true);
    }

    public void hideProgress() {
        rvCarSeries.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rvCarSeries.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        // The list is hidden here and made visible again only by showData with a non-empty result.
        rvCarSeries.setVisibility(View.GONE);
    }

    public void showData(List<CarSeries> carSerieses) {
        if (carSerieses == null || carSerieses.size() == 0) {
            showEmpty();
            return;
        }
        hideProgress();
        rvCarSeries.setVisibility(View.VISIBLE);
        // The placeholder in car_series_count_desc is filled with the size as text; for example,
        // 12 series give "12".
        String seriesCountDesc = String.format(getResources().getString(R.string.car_series_count_desc),
                String.valueOf(carSerieses.size()));
        getTvTitleDesc().setText(seriesCountDesc);
        // The old rows are cleared before the new ones are added.
        carSeriesAdapter.clear();
        carSeriesAdapter.addAll(carSerieses);
    }

    @OnClick({R.id.layout_car_series_null, R.id.layout_empty_message,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_car_series_null://点“全部车系”
                CarBrandSeriesModel carBrandSeriesModel = new CarBrandSeriesModel();
                carBrandSeriesModel.setCarBrands(carBrands);
                // A null series marks the choice as the whole brand rather than a single series.
                carBrandSeriesModel.setCarSeries(null);
                finish();
                // finish() only schedules the close, so this post still runs. The event also
                // reaches closeThisActivityEvent.
                EventBus.getDefault().post(new CarBrandSeriesModelEvent(CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA, subscribeEvent.getSubscribe(), carBrandSeriesModel));
                break;
            case R.id.layout_empty_message:
                // Tapping the empty message retries the load.
                getLoaderManager().restartLoader(FHT_CAR_BRANDS_SERIES_LOADER_ID, null, new FhtCarBrandsSeriesLoaderCallbacks());
                break;
            default:
                break;
        }
    }


    class FhtCarBrandsSeriesLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<CarSeries>> {
        @Override
        public Loader<List<CarSeries>> onCreateLoader(int id, Bundle args) {
            showProgress();
            // Runs on init and on every restart, so the loading UI is shown before each new loader
            // for the brand's sub-brands is created.
            return new FhtCarBrandsSeriesLoader(CarSeriesActivity.this, carBrands.getSubCarBrands());
        }

        @Override
        public void onLoadFinished(Loader<List<CarSeries>> loader, List<CarSeries> data) {
            // data may be null or empty; showData turns either case into the empty view.
            showData(data);
        }

        @Override
        public void onLoaderReset(Loader<List<CarSeries>> loader) {

        }
    }

    /**
     * close this activity once the brand/series data has been posted.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(CarBrandSeriesModelEvent event) {
        if (event == null) {
            return;
        }
        // Any POST_CAR_BRANDS_DATA event closes this screen, including the ones posted here and by
        // the adapter.
        if (event.getAction() == CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA) {
            finish();
        }
    }


    /**
     * receive the subscribes from other activity.
     *
     * @param event
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        // Because the subscription is sticky, a SubscribeEvent posted before this subscriber was
        // registered is still delivered. Each later one replaces the stored value.
        subscribeEvent = event;
    }


}
