/*
 * Shows a searchable, letter-indexed list of cities with two header sections above it: hot cities,
 * and the city the device is currently located in. onCreate sets up the collapsing toolbar and
 * hides the search fragment, builds the adapter and both headers, then starts a loader. The loader
 * callbacks switch between the progress, list, empty and error views and pass the loaded cities to
 * the adapter and then to the search fragment. Typing in the search box shows that fragment over
 * the list. Back presses and retries hide it again.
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
import com.zendenor.mall.base.db.loader.FhtCitysLoader;
import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.vo.City;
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
 * Listens to the app bar offset to switch the centred toolbar title, and to the search box to
 * drive the search fragment; both listeners are this activity itself.
 */
public class CityActivity extends BaseActivityCoordinatorSearch implements AppBarLayout.OnOffsetChangedListener, TextWatcher {
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_city)
    IndexableLayout rvCity;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    /**
     * Its constructor registers it on the default EventBus, so onDestroy must unregister it.
     */
    CityAdapter cityAdapter;
    static final int FHT_CITY_MODEL_LOADER_ID = 7;

    /**
     * Both header adapters share cityAdapter, so header rows and list rows use the same row
     * layouts.
     */
    SimpleHeaderAdapter cityHotHeadAdapter;
    SimpleHeaderAdapter cityLocationHeadAdapter;
    /**
     * Starts as null, so the first offset callback always matches one branch's inequality and sets
     * the centred title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Taken from the layout in setupToolbar and then used without null checks by the text watcher,
     * retry click and back handling.
     */
    CitySearchFragment citySearchFragment;
    /**
     * Read when the activity object is constructed, before onCreate; initGpsCity reads it again
     * after possibly asking for a fresh fix.
     */
    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupToolbar and initAdapter, because both reach
        // views inside this layout.
        setContentView(R.layout.activity_city);

        setupToolbar();
        initAdapter();
        // Loader id 7 is also used by the retry click, which restarts this same loader with new
        // callbacks, and by onDestroy, which destroys it, so the id must stay the same in all
        // three places.
        getLoaderManager().initLoader(FHT_CITY_MODEL_LOADER_ID, null, new FhtCityModelsLoaderCallbacks());
    }

    void setupToolbar() {
        getToolbar().setTitle(null);

        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(CityActivity.this);

        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.address_city_title);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);

        citySearchFragment = (CitySearchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_search_city);

        // The fragment starts hidden so the city list is visible until the user types.
        if (!citySearchFragment.isHidden())
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(citySearchFragment)
                    .commit();

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 启动定位
        LocationHelper.INSTANCE.startLocate();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means fully expanded; an absolute offset at or past the total scroll
        // range means collapsed. With a range of 300, an offset of -300 counts as collapsed and
        // -150 as intermediate. The state check means the title text is set only when the state
        // changes, not on every scroll step.
        if (i == 0) {
            // EXPANDED
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }

        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            // COLLAPSED
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.address_city_title));
            }
        } else {
            // INTERNEDIATE
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.address_city_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    public void initAdapter() {
        // Predictive item animations are turned on for this list's layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        rvCity.getRecyclerView().setNestedScrollingEnabled(false);
        rvCity.getRecyclerView().setHasFixedSize(false);
        rvCity.setLayoutManager(manager);

        cityAdapter = new CityAdapter(this);
        rvCity.setAdapter(cityAdapter);

        // Headers are added only after the adapter is set on rvCity, and the GPS header is added
        // after the hot-city header.
        initHotCity();
        initGpsCity();
    }

    /**
     * A null or empty list shows the empty view instead of the list.
     */
    public void showCityData(List<City> cityList) {
        if (cityList != null && cityList.size() != 0) {
            rvCity.setCompareMode(2);
            // The search fragment gets the list only once the adapter has finished building its
            // index, and it receives the unwrapped cities.
            cityAdapter.setDatas(cityList, new IndexableAdapter.IndexCallback<City>() {
                @Override
                public void onFinished(List<EntityWrapper<City>> dataList) {
                    citySearchFragment.bindData(cityList, CityActivity.this);
                }
            });

            // The watcher is only attached after data arrives. A later non-empty reload replaces
            // it, so each keystroke is handled once.
            getEtSearch().removeTextChangedListener(this);
            getEtSearch().addTextChangedListener(this);

            rvCity.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));
        } else {
            showEmpty();
        }
    }

    /**
     * The hot-city query runs synchronously on the calling thread, which is the UI thread when
     * called from onCreate.
     */
    void initHotCity() {
        // 热门城市
        List<City> hotCities = FhtAddressDbHelper
                .getInstance(this).queryAllHotCityAndProvince();
        cityHotHeadAdapter = new SimpleHeaderAdapter<>(cityAdapter,
                getString(R.string.address_city_index_bar_hot),
                getString(R.string.address_city_title_hot), hotCities);
        rvCity.addHeaderAdapter(cityHotHeadAdapter);
    }

    /**
     * Called from onCreate on the UI thread, so runOnUiThread runs the body at once. The header
     * first holds one placeholder city that is then edited in place.
     */
    void initGpsCity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GPS当前城市
                List<City> gpsCity = new ArrayList<>();
                gpsCity.add(new City(getString(R.string.address_city_hint_gps_location)));
                cityLocationHeadAdapter = new SimpleHeaderAdapter<>(cityAdapter,
                        getString(R.string.address_city_index_bar_location),
                        getString(R.string.address_city_title_location), gpsCity);
                rvCity.addHeaderAdapter(cityLocationHeadAdapter);

                // Without a cached fix, location is started and requested, but the last location
                // is read again right away, so this pass can still see null and show the error
                // text.
                if (aMapLocation == null) {
                    LocationHelper.INSTANCE.startLocate();
                    LocationHelper.INSTANCE.requestLocation();
                }

                aMapLocation = LocationHelper.INSTANCE.getLastLocation();

                String locationMsg = getString(R.string.address_city_hint_gps_location_msg);
                String errorMsg = getString(R.string.address_city_hint_gps_location_error);

                // The reported names are matched against the local database. On a match, the
                // stored name, province and both ids are copied; otherwise only the raw names are
                // used and the ids stay unset.
                if (aMapLocation != null) {
                    String province = aMapLocation.getProvince();
                    String city = aMapLocation.getCity();

                    City currentCity = FhtAddressDbHelper
                            .getInstance(CityActivity.this)
                            .queryCityInfoByName(city, province);

                    if (currentCity == null) {
                        gpsCity.get(0).setName(city);
                        gpsCity.get(0).setProvince(province);
                    } else {
                        gpsCity.get(0).setName(currentCity.getName());
                        gpsCity.get(0).setProvince(currentCity.getProvince());
                        gpsCity.get(0).setProvinceId(currentCity.getProvinceId());
                        gpsCity.get(0).setId(currentCity.getId());
                    }
                } else {
                    // These two strings act as markers: CityAdapter.onItemClick compares row names
                    // with them and shows a hint instead of selecting the row.
                    gpsCity.get(0).setName(errorMsg);
                    gpsCity.get(0).setProvince(locationMsg);
                }

                // Needed because the placeholder city was changed in place after the header
                // adapter was created.
                cityLocationHeadAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * showProgress, hideProgress, showError and showEmpty each leave exactly one of the error,
     * empty, list and progress views visible.
     */
    public void showProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCity.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    public void showError() {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public void showEmpty() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        rvCity.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Non-empty text shows the fragment and cleared text hides it; the isHidden checks avoid
        // committing a transaction that changes nothing.
        if (charSequence.length() > 0) {
            if (citySearchFragment.isHidden())
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(citySearchFragment)
                        .commit();
        } else {
            if (!citySearchFragment.isHidden())
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(citySearchFragment)
                        .commit();
        }

        // The query is forwarded on every change, including the empty string after the box is
        // cleared.
        citySearchFragment.searchContactsByKeyWords(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * onCreateLoader shows the progress view, so both the first load and each retry through
     * restartLoader start with a spinner.
     */
    class FhtCityModelsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<City>> {
        @Override
        public Loader<List<City>> onCreateLoader(int id, Bundle args) {
            showProgress();
            return new FhtCitysLoader(CityActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<City>> loader, List<City> data) {
            // The list is made visible first; showCityData may then replace it with the empty
            // view.
            hideProgress();
            showCityData(data);
        }

        /**
         * Nothing is cleared on reset, so the adapter keeps its last data.
         */
        @Override
        public void onLoaderReset(Loader<List<City>> loader) {

        }
    }

    /**
     * The empty and error views both act as retry buttons that reload the cities from scratch.
     */
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                getLoaderManager().restartLoader(FHT_CITY_MODEL_LOADER_ID,
                        null, new FhtCityModelsLoaderCallbacks());
                // After a retry the search results are hidden so the reloaded list is what shows.
                if (!citySearchFragment.isHidden())
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(citySearchFragment)
                            .commit();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(AddressEvent event) {
        if (event == null)
            return;

        // Only POST_ADDRESS_DATA closes the screen; null events and other actions are ignored.
        if (event.getAction() == AddressEvent.Action.POST_ADDRESS_DATA) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With the search results showing, back only hides them; a second back leaves the
        // activity.
        if (!citySearchFragment.isHidden()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(citySearchFragment)
                    .commit();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is unregistered before super.onDestroy so it stops receiving events once the
        // activity is going away.
        EventBus.getDefault().unregister(cityAdapter);
        super.onDestroy();

        // 停止定位
        LocationHelper.INSTANCE.stopLocate();

        // The city loader is torn down with the activity so no callbacks outlive it.
        getLoaderManager().destroyLoader(FHT_CITY_MODEL_LOADER_ID);
    }
}
