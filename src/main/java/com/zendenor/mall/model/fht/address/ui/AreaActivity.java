/*
 * Screen that lists the areas of one city passed in through the intent, under a collapsing app bar
 * titled with the city name. onCreate reads the city (finishing on bad data), sets up the toolbar,
 * attaches an AreaAdapter and starts a loader whose results switch between the progress, list and
 * empty views. Choosing an area in the adapter, or the whole-city row here, finishes the activity
 * and posts an AddressEvent. That event carries the subscribe value of the last sticky
 * SubscribeEvent received. onDestroy destroys the loader and unregisters the adapter from
 * EventBus.
 */
package com.zendenor.mall.model.fht.address.ui;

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
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.db.loader.FhtCityAreasLoader;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.address.vo.Area;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Loader ID shared by initLoader, every restartLoader and destroyLoader, so all of them act on
     * the same area loader.
     */
    static final int FHT_CITY_AREA_MODEL_LOADER_ID = 9;

    @BindView(R.id.rv_area)
    BaseRefreshRecyclerView rvArea;
    @BindView(R.id.layout_city_area_null)
    LinearLayout layoutCityAreaNull;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    String cityName;
    AreaAdapter areaAdapter;
    /**
     * Last app bar state seen. It starts null, so the first offset callback always updates the
     * centered title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    City city;
    private SubscribeEvent subscribeEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_area);

        // getBundleData runs first because the toolbar title, the adapter and the loader all read
        // the city and cityName it sets.
        getBundleData();
        setupToolbar();
        initCityAreaAdapter();
        // initLoader reuses a loader already registered under this ID instead of creating a new
        // one.
        getLoaderManager().initLoader(FHT_CITY_AREA_MODEL_LOADER_ID, null, new FhtAreaModelsLoaderCallbacks());
    }


    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(cityName);
        getTvTitleDesc().setVisibility(View.VISIBLE);
        getTvTitleDesc().setText(getString(R.string.address_area_title_desc));
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaActivity.this.finish();
            }
        });

        // This runs during onCreate, so it only sees a SubscribeEvent that has already arrived. If
        // none has, the whole-city row keeps the visibility set in its layout.
        hasHideView();
    }

    void hasHideView() {
        if (subscribeEvent == null) {
            return;
        }

        // The event's isHasHideView flag hides the whole-city row; otherwise the row is shown.
        layoutCityAreaNull.setVisibility(subscribeEvent.isHasHideView() ? View.GONE : View.VISIBLE);
    }

    void getBundleData() {
        final Bundle bundleDate = getIntent().getExtras();
        // If the bundle is missing, or lacks the "data_key_city" extra, or holds a null parcel,
        // the user sees a data-error toast and the activity finishes.
        if (bundleDate == null || !bundleDate.containsKey("data_key_city")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        city = bundleDate.getParcelable("data_key_city");
        if (city == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // An empty city name falls back to the generic area title string.
        cityName = TextUtils.isEmpty(city.getName()) ? getString(R.string.address_area_title) : city.getName();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded. An absolute offset at or past getTotalScrollRange
        // means fully collapsed, and anything between is intermediate. With a range of 300, an
        // offset of -300 collapses the bar and shows the city name centered, -120 is intermediate
        // and also shows it, and 0 clears it. The state checks keep the text from being reset on
        // every scroll frame.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(cityName);
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(cityName);
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    private void initCityAreaAdapter() {
        areaAdapter = new AreaAdapter(this, city);
        rvArea.getRefreshableView().setAdapter(areaAdapter);
        rvArea.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the pull indicator at once; onCreateLoader of the new loader then shows
                // the progress view.
                rvArea.setRefreshing(false);
                // restartLoader discards the current loader, so the areas are queried again
                // instead of being served from the previous result.
                getLoaderManager().restartLoader(FHT_CITY_AREA_MODEL_LOADER_ID, null, new FhtAreaModelsLoaderCallbacks());
            }
        });

    }

    public void showProgress() {
        layoutEmptyMessage.setVisibility(View.GONE);
        rvArea.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }


    public void hideProgress() {
        layoutEmptyMessage.setVisibility(View.GONE);
        rvArea.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Unlike showEmpty, this leaves the clickable empty message hidden along with the list and the
     * progress view.
     */
    public void showError() {
        layoutEmptyMessage.setVisibility(View.GONE);
        rvArea.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public void showEmpty() {
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        rvArea.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    /**
     * A null or empty list switches to the empty message, which also works as a retry button.
     * Otherwise the list is shown and its contents are replaced wholesale.
     */
    public void showData(final List<Area> data) {
        if (data == null || data.size() == 0) {
            showEmpty();
            return;
        } else {
            hideProgress();
            rvArea.setVisibility(View.VISIBLE);
        }

        areaAdapter.clear();
        areaAdapter.addAll(data);
    }

    /**
     * Sticky, so the most recent SubscribeEvent posted before this subscriber registered is
     * delivered as soon as it registers.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final SubscribeEvent event) {
        if (event == null) {
            return;
        }

        this.subscribeEvent = event;
    }

    /**
     * layout_city_area_null picks the city with no area, and layout_empty_message retries the
     * load.
     */
    @OnClick({R.id.layout_city_area_null, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_city_area_null:
                final Address address = new Address();
                address.setCity(city);
                address.setArea(null);

                // The activity finishes before the AddressEvent is posted. The event's subscribe
                // value is copied from the stored SubscribeEvent.
                finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), address));
                break;

            case R.id.layout_empty_message:
                getLoaderManager().restartLoader(FHT_CITY_AREA_MODEL_LOADER_ID, null, new FhtAreaModelsLoaderCallbacks());
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        getLoaderManager().destroyLoader(FHT_CITY_AREA_MODEL_LOADER_ID);
        // Balances the register call in AreaAdapter's constructor.
        EventBus.getDefault().unregister(areaAdapter);
        super.onDestroy();
    }

    class FhtAreaModelsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Area>> {
        @Override
        public Loader<List<Area>> onCreateLoader(int id, Bundle args) {
            // Every new or restarted loader passes through here, which is why progress shows on
            // both the first load and a retry.
            showProgress();
            // -1 is passed as the city ID when no city was read.
            return new FhtCityAreasLoader(AreaActivity.this, city == null ? -1 : Integer.valueOf(city.getId()));
        }

        @Override
        public void onLoadFinished(Loader<List<Area>> loader, List<Area> data) {
            showData(data);

        }

        @Override
        public void onLoaderReset(Loader<List<Area>> loader) {
        }
    }

}
