/*
 * Shows provinces in an indexed list with two header sections above it: hot provinces read from
 * the database, and the province of the device's location. It lets the user search them. onCreate
 * sets up the toolbar and the hidden search fragment, builds the adapters, and then starts a
 * Loader. The loaded list is displayed and, once indexing finishes, passed on to
 * ProvinceSearchFragment. Typing in the search box shows or hides that fragment and forwards the
 * text to it, and a ProvinceSampleEvent carrying POST_PROVINCE_SAMPLE_DATA closes the activity.
 */
package com.zendenor.mall.model.fht.address.ui;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zendenor.mall.R;
import com.zendenor.mall.base.db.loader.FhtProvinceLoader;
import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.model.fht.address.mgr.ProvinceSampleEvent;
import com.zendenor.mall.model.fht.address.vo.Province;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 省以及热门省份页面
 */

public class ProvinceSampleActivity extends BaseActivityCoordinatorSearch implements AppBarLayout.OnOffsetChangedListener, TextWatcher {

    /**
     * initLoader, restartLoader and destroyLoader all use this one id, so all three act on the
     * same load.
     */
    static final int FHT_PROVINCE_MODEL_LOADER_ID = 0x11;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_province)
    IndexableLayout rvProvince;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    /**
     * Last toolbar state seen by onOffsetChanged. It starts as null, so the first offset always
     * sets the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    //参照
    ProvinceSampleAdapter provinceSampleAdapter;
    //省热门
    SimpleHeaderAdapter provinceHotHeadAdapter;
    //省GPS-定位
    SimpleHeaderAdapter provinceLocationHeadAdapter;
    //省搜索控件
    ProvinceSearchFragment provinceSearchFragment;
    //GPS-定位
    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        setupToolbar();
        initAdapter();
        // The loader starts after initAdapter so that onLoadFinished finds provinceSampleAdapter
        // and provinceSearchFragment already set.
        getLoaderManager().initLoader(FHT_PROVINCE_MODEL_LOADER_ID, null, new FhtProvinceModelsLoaderCallbacks());
    }


    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.address_province_title);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The search fragment is declared in the layout and starts hidden; it is shown only while
        // the search box holds text.
        provinceSearchFragment = (ProvinceSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_province);
        if (!provinceSearchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(provinceSearchFragment).commit();
        }
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        LocationHelper.INSTANCE.startLocate();
    }

    /**
     * Maps the app bar offset to three states and changes the title only when the state changes.
     * Example: with a total scroll range of 300, offset 0 clears the centre title, while -120
     * (intermediate) and -300 (collapsed) both show the province title.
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
                getToolbarCenterTitle().setText(getString(R.string.address_province_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.address_province_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * The header adapters are added after the main adapter is set: hot provinces first, then the
     * GPS entry.
     */
    public void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        rvProvince.getRecyclerView().setNestedScrollingEnabled(false);
        rvProvince.getRecyclerView().setHasFixedSize(false);
        rvProvince.setLayoutManager(layoutManager);
        //参照显示
        provinceSampleAdapter = new ProvinceSampleAdapter(this);
        rvProvince.setAdapter(provinceSampleAdapter);
        //添加 热门城市
        initHotCity();
        //添加 GPS定位城市及数据
        initGpsCity();
    }

    /**
     * A null or empty result shows the empty view and never attaches the text watcher. Otherwise
     * the search fragment receives the same list only after the adapter reports that indexing has
     * finished, and the watcher is attached so that typing starts a search.
     */
    public void showProvinceData(final List<Province> provinceList) {
        if (provinceList == null || provinceList.size() == 0) {
            showEmpty();
        } else {
            rvProvince.setCompareMode(2);
            provinceSampleAdapter.setDatas(provinceList, new IndexableAdapter.IndexCallback<Province>() {
                @Override
                public void onFinished(List<EntityWrapper<Province>> datas) {
                    provinceSearchFragment.bindData(provinceList, ProvinceSampleActivity.this);
                }
            });
            getEtSearch().addTextChangedListener(this);
            rvProvince.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));
        }
    }

    void initHotCity() {
        // Hot provinces are read from the local database on the calling thread.
        List<Province> hotCityList = FhtAddressDbHelper.getInstance(this).queryAllHotProvinceSample();
        provinceHotHeadAdapter = new SimpleHeaderAdapter<>(provinceSampleAdapter, getString(R.string.address_province_index_bar_hot), getString(R.string.address_province_title_hot), hotCityList);
        rvProvince.addHeaderAdapter(provinceHotHeadAdapter);
    }

    void initGpsCity() {
        // Called from onCreate on the main thread, so runOnUiThread runs the block at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts with one placeholder entry holding the location hint, so the header
                // always has exactly one row.
                final List<Province> gpsCityList = new ArrayList<>();
                gpsCityList.add(new Province(getString(R.string.address_province_hint_gps_location)));
                provinceLocationHeadAdapter = new SimpleHeaderAdapter<>(provinceSampleAdapter, getString(R.string.address_province_index_bar_location), getString(R.string.address_province_title_location), gpsCityList);
                rvProvince.addHeaderAdapter(provinceLocationHeadAdapter);
                String noLocationMsg = getString(R.string.address_province_hint_gps_location_msg);
                String errorLocationMsg = getString(R.string.address_province_hint_gps_location_error);
                // With no cached location, locating is started and a location requested before the
                // last location is read again.
                if (aMapLocation == null) {
                    LocationHelper.INSTANCE.startLocate();
                    LocationHelper.INSTANCE.requestLocation();
                }
                aMapLocation = LocationHelper.INSTANCE.getLastLocation();
                // If the location's province name is found in the database, that province's name,
                // sample and id are copied into the placeholder; if not, the placeholder keeps the
                // hint text. With no location at all, the placeholder gets the no-location and
                // error messages.
                if (aMapLocation != null) {
                    String mProvinceName = aMapLocation.getProvince();
                    Province province = FhtAddressDbHelper.getInstance(ProvinceSampleActivity.this).queryProvinceInfoByName(mProvinceName);
                    if (province != null) {
                        gpsCityList.get(0).setName(province.getName());
                        gpsCityList.get(0).setSample(province.getSample());
                        gpsCityList.get(0).setId(province.getId());
                    }
                } else {
                    gpsCityList.get(0).setName(noLocationMsg);
                    gpsCityList.get(0).setSample(errorLocationMsg);
                }
                // Refreshes the header so it shows the placeholder's new values.
                provinceLocationHeadAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * onCreateLoader swaps in the progress view. onLoadFinished restores the list, and
     * showProvinceData may then replace it with the empty view.
     */
    class FhtProvinceModelsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Province>> {
        @Override
        public Loader<List<Province>> onCreateLoader(int id, Bundle args) {
            showProgress();
            return new FhtProvinceLoader(ProvinceSampleActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<Province>> loader, List<Province> provinceList) {
            hideProgress();
            showProvinceData(provinceList);
        }

        @Override
        public void onLoaderReset(Loader<List<Province>> loader) {
        }
    }

    /**
     * Each of these four methods leaves exactly one of the error view, the empty view, the list
     * and the progress indicator visible.
     */
    public void showProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvProvince.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvProvince.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    public void showError() {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvProvince.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public void showEmpty() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        rvProvince.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Non-empty text shows the search fragment and empty text hides it; the text is passed on
        // in both cases.
        if (charSequence.length() > 0) {
            if (provinceSearchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(provinceSearchFragment).commit();
            }
        } else {
            if (!provinceSearchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().hide(provinceSearchFragment).commit();
            }
        }
        provinceSearchFragment.searchContactsByKeyWords(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View v) {
        // Both views retry by restarting the loader with new callbacks, which shows the progress
        // view again, and they also hide any open search.
        switch (v.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                getLoaderManager().restartLoader(FHT_PROVINCE_MODEL_LOADER_ID, null, new FhtProvinceModelsLoaderCallbacks());
                if (!provinceSearchFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(provinceSearchFragment).commit();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(ProvinceSampleEvent event) {
        if (event == null) return;
        if (ProvinceSampleEvent.Action.POST_PROVINCE_SAMPLE_DATA == event.getAction()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the search is shown, back only hides it; a second back leaves the activity.
        if (!provinceSearchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(provinceSearchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in onResume and initGpsCity.
        LocationHelper.INSTANCE.stopLocate();
        // The province loader is torn down with the activity so no callbacks outlive it.
        getLoaderManager().destroyLoader(FHT_PROVINCE_MODEL_LOADER_ID);
        // The adapter is unregistered from EventBus only if it was created.
        if (provinceSampleAdapter != null) {
            EventBus.getDefault().unregister(provinceSampleAdapter);
        }
    }
}
