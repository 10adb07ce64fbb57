/*
 * Lists the car models of one series so the user can pick one, then ends the screen and reports
 * the choice over EventBus. onCreate reads the series and brand from the launching Intent, sets up
 * the collapsing toolbar, attaches a CarModelsAdapter and starts a loader keyed by the series id.
 * The loader callbacks show the spinner, then pass the result to showData, which either fills the
 * adapter or shows the empty panel. Pull-to-refresh and a tap on the empty panel restart that same
 * loader. The "no model" row posts brand and series with a null model, tagged with the last
 * SubscribeEvent's subscribe value.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.db.loader.FhtCarBrandsSeriesModelsLoader;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent;
import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.cars.vo.CarModel;
import com.zendenor.mall.model.fht.cars.vo.CarSeries;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarModelsActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Identifies this screen's loader in the LoaderManager. initLoader and every restartLoader
     * call use it, so they all act on the same loader.
     */
    static final int FHT_CAR_BRANDS_SERIES_MODEL_LOADER_ID = 4;
    @BindView(R.id.rv_car_models)
    BaseRefreshRecyclerView rvCarModel;

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    CarModelsAdapter carModelsAdapter;

    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Both are read from the Intent in getBundleData. They are then shared with the adapter and
     * with the "no model" result.
     */
    CarBrands carBrands;
    CarSeries carSeries;

    /**
     * Header text. It falls back to the car_models_title string when the series has no name.
     */
    String carSeriesName;

    private SubscribeEvent subscribeEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_models);
        // Must run before setupToolbar and initCarSeriesAdapter, because those read carSeriesName,
        // carBrands and carSeries.
        getBundleData();
        if (carSeries == null || carBrands == null) {
            return;
        }
        setupToolbar();
        initCarSeriesAdapter();
        getLoaderManager().initLoader(FHT_CAR_BRANDS_SERIES_MODEL_LOADER_ID, null, new FhtCarBrandsSeriesModelsLoaderCallbacks());
    }

    void setupToolbar() {
        // The toolbar title and the collapsing layout's built-in title are both switched off, so
        // the centered title is driven only by onOffsetChanged.
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(carSeriesName);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_used_car_top_bg);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarModelsActivity.this.finish();
            }
        });
    }

    void getBundleData() {
        // Every check below follows the same path, a data_error toast followed by finish. A
        // missing key and a key holding null are treated alike.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            /*data error*/
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (!bundle.containsKey("data_key_car_series")) {
            /*data error*/
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        if (!bundle.containsKey("data_key_car_brand")) {
            /*data error*/
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        carSeries = bundle.getParcelable("data_key_car_series");
        if (carSeries == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        carBrands = bundle.getParcelable("data_key_car_brand");
        if (carBrands == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // A series whose name is null or empty gets the car_models_title string as its header.
        carSeriesName = TextUtils.isEmpty(carSeries.getName()) ? getString(R.string.car_models_title) : carSeries.getName();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and reaches minus
        // getTotalScrollRange() when it is fully collapsed. For example, with a range of 300, an
        // offset of -300 counts as collapsed and -120 as intermediate. The state field makes each
        // branch change the title only on a change of state.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
            /* state expanded */
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                // When the bar is expanded the large header title is visible, so the centered
                // toolbar title is cleared.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
            /* state collapsed */
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(carSeriesName);
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
            /* state internediate */
                getToolbarCenterTitle().setText(carSeriesName);
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    private void initCarSeriesAdapter() {
        carModelsAdapter = new CarModelsAdapter(this,carBrands,carSeries);
        rvCarModel.getRefreshableView().setAdapter(carModelsAdapter);
        rvCarModel.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // restartLoader, unlike initLoader, throws away the existing loader, so a new
                // query runs even when a result is already held.
                getLoaderManager().restartLoader(FHT_CAR_BRANDS_SERIES_MODEL_LOADER_ID, null, new FhtCarBrandsSeriesModelsLoaderCallbacks());
            }
        });
    }

    public void showProgress() {
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCarModel.setRefreshing(true);
    }

    public void hideProgress() {
        rvCarModel.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rvCarModel.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        rvCarModel.setVisibility(View.GONE);
    }

    public void showData(List<CarModel> carModels){
        // Null and empty lists both go to the empty panel.
        if (carModels == null || carModels.size() == 0) {
            /*显示没有数据*/
            showEmpty();
            return;
        }
        hideProgress();
        rvCarModel.setVisibility(View.VISIBLE);
        /*显示数据*/
        String message = String.format(getResources().getString(R.string.car_models_count_desc),String.valueOf(carModels.size()));
        getTvTitleDesc().setText(message);
        carModelsAdapter.clear();
        carModelsAdapter.addAll(carModels);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true,priority = 1)
    public void onEvent(SubscribeEvent subscribeEvent){
        if (subscribeEvent == null) {
            return;
        }
        // Keeps the latest non-null SubscribeEvent, whose subscribe value tags the "no model"
        // result.
        this.subscribeEvent = subscribeEvent;
    }

    @OnClick({R.id.layout_car_model_null, R.id.layout_empty_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_empty_message:
                /*重试*/
                getLoaderManager().restartLoader(FHT_CAR_BRANDS_SERIES_MODEL_LOADER_ID, null, new FhtCarBrandsSeriesModelsLoaderCallbacks());
                break;

            case R.id.layout_car_model_null:
                /*没有车型*/
                CarBrandSeriesModel carBrandSeriesModel = new CarBrandSeriesModel();
                carBrandSeriesModel.setCarBrands(carBrands);
                carBrandSeriesModel.setCarSeries(carSeries);
                carBrandSeriesModel.setCarModel(null);
                // finish only schedules the close, so the event below is still posted during this
                // call.
                finish();
                EventBus.getDefault().post(new CarBrandSeriesModelEvent(CarBrandSeriesModelEvent.Action.POST_CAR_BRANDS_DATA, subscribeEvent.getSubscribe(), carBrandSeriesModel));
                break;
        }
    }

    /**
     * A new instance is passed on each initLoader or restartLoader call. onCreateLoader shows
     * progress first, then builds a loader that queries the models for carSeries' id.
     */
    class FhtCarBrandsSeriesModelsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<CarModel>> {
        @Override
        public Loader<List<CarModel>> onCreateLoader(int id, Bundle args) {
            showProgress();
            return new FhtCarBrandsSeriesModelsLoader(CarModelsActivity.this,carSeries.getId());
        }

        @Override
        public void onLoadFinished(Loader<List<CarModel>> loader, List<CarModel> data) {
            showData(data);
        }

        @Override
        public void onLoaderReset(Loader<List<CarModel>> loader) {

        }
    }

    @Override
    protected void onDestroy() {
        getLoaderManager().destroyLoader(FHT_CAR_BRANDS_SERIES_MODEL_LOADER_ID);
        if (carModelsAdapter != null) {
            EventBus.getDefault().unregister(carModelsAdapter);
        }
        super.onDestroy();
    }
}
