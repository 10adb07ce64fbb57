/*
 * Shows the cities where insurance is open in a letter-indexed list, loaded by GetOpenCityTask.
 * The task's callbacks switch among four views, of which only one is visible at a time: progress,
 * list, empty message and error message. Once the adapter has finished indexing the data, the same
 * list is handed to a search fragment. Typing in the search field shows that fragment and filters
 * it, while clearing the field, the back key or a retry tap hides it again. App bar scrolling sets
 * a centre title, and the screen closes itself when an AddressEvent with POST_ADDRESS_DATA
 * arrives.
 */
package com.zendenor.mall.model.insurance.opencity.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.LocationHelper;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.model.fht.address.mgr.AddressEvent;
import com.zendenor.mall.model.insurance.opencity.mgr.GetOpenCityTask;
import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCityActivity extends BaseActivityCoordinatorSearch implements AppBarLayout.OnOffsetChangedListener,
        TextWatcher {
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_city)
    IndexableLayout rvCity;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();
    OpenCityAdapter cityAdapter;
    OpenCitySearchFragment citySearchFragment;

    SimpleHeaderAdapter cityLocationHeadAdapter;
    /**
     * Last app bar state seen by onOffsetChanged, and null before the first callback, so the first
     * offset always writes the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * onSuccess calls hideProgress before showCityData, so the list becomes visible first and
     * showCityData may then switch to the empty view; the msg arguments of onEmpty and onError are
     * not shown to the user.
     */
    private GetOpenCityTask getOpenCityTask = new GetOpenCityTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OpenCity> cityList) {
            hideProgress();
            showCityData(cityList);
        }

        @Override
        public void onEmpty(String msg) {
            showEmpty();
        }

        @Override
        public void onError(String msg) {
            showError();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and initAdapter, because the search fragment
        // is looked up by id from it and initAdapter configures rvCity and starts the first load.
        setContentView(R.layout.activity_insurance_open_city);
        // 设置Toolbar
        setupToolbar();
        // 初始化列表适配器
        initAdapter();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);

        getTvTitle().setText(R.string.insurance_open_city);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);

        // The layout must declare this fragment, because it is used later without a null check; it
        // is hidden at once so the indexed list is what shows until the user types.
        citySearchFragment = (OpenCitySearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_city);
        if (!citySearchFragment.isHidden()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(citySearchFragment)
                    .commit();
        }

        // 返回按键事件监听
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.address_city_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.address_city_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 城市列表刷新按钮
            case R.id.action_refresh:
                // Refresh reruns the same request, and onStart hides the list behind the progress
                // indicator until a callback arrives.
                getOpenCityTask.execPostJson();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);
        return true;
    }

    public void initAdapter() {
        // Returning true lets RecyclerView run predictive item animations when the indexed data
        // changes.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // Nested scrolling is turned off, so the list does not dispatch nested scroll events to
        // its parents.
        rvCity.getRecyclerView().setNestedScrollingEnabled(false);
        rvCity.getRecyclerView().setHasFixedSize(false);
        rvCity.setLayoutManager(layoutManager);
        cityAdapter = new OpenCityAdapter(this);
        rvCity.setAdapter(cityAdapter);
        // Reaching this line fires the first network load, so every new activity starts in the
        // progress state.
        getOpenCityTask.execPostJson();
    }

    public void showCityData(final List<OpenCity> cityList) {
        // Both a null list and an empty list go to the empty view, even though onSuccess has
        // already made the list visible.
        if (cityList == null || cityList.size() == 0) {
            showEmpty();
        } else {
            rvCity.setCompareMode(2);
            // The search fragment is bound to the raw list only in onFinished, after the adapter
            // has built its index, so search never holds data that the list does not yet show.
            cityAdapter.setDatas(cityList, new IndexableAdapter.IndexCallback<OpenCity>() {
                @Override
                public void onFinished(List<EntityWrapper<OpenCity>> datas) {
                    citySearchFragment.bindData(cityList, OpenCityActivity.this);
                }
            });
            // 搜索框文字变化监听
            getEtSearch().addTextChangedListener(this);
            rvCity.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));
        }
    }

    /**
     * Each of the four show methods sets exactly one of progress, list, empty and error to VISIBLE
     * and sets the rest to GONE.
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
    public void onTextChanged(CharSequence c, int i, int i2, int i3) {
        if (c.length() > 0) {
            if (citySearchFragment.isHidden()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(citySearchFragment)
                        .commit();
            }
        } else {
            if (!citySearchFragment.isHidden()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(citySearchFragment)
                        .commit();
            }
        }
        citySearchFragment.searchContactsByKeyWords(c.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @OnClick({
            R.id.layout_empty_message,
            R.id.layout_error_message
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                getOpenCityTask.execPostJson();
                if (!citySearchFragment.isHidden()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .hide(citySearchFragment)
                            .commit();
                }
                break;
            default:
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(AddressEvent addressEvent) {
        if (addressEvent == null) {
            return;
        }
        if (addressEvent.getAction() == AddressEvent.Action.POST_ADDRESS_DATA) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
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
        EventBus.getDefault().unregister(cityAdapter);
        super.onDestroy();
        // Location is stopped on the shared LocationHelper singleton after the superclass teardown
        // has run.
        LocationHelper.INSTANCE.stopLocate();
    }

}
