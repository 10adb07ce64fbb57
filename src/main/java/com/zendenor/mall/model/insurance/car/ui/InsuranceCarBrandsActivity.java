/*
 * Screen where the user enters a 17-character frame number, queries the matching vehicle models
 * and lists them. A query starts from a search IME action, the search button, pull-to-refresh, a
 * tap on the error layout, or on creation when the launching intent carries a frame number.
 * queryCarBrandsList checks the text and passes it to the shared search task. The task's callbacks
 * then switch between the list, the empty layout and the error layout through showProgress,
 * hideProgress, showEmpty and showError. The screen finishes itself when a pay-success close event
 * arrives.
 */
package com.zendenor.mall.model.insurance.car.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.AllCapTransformationUtils;
import com.zendenor.mall.model.fht.violation.ui.ViolationHelpActivity;
import com.zendenor.mall.model.insurance.car.mgr.InsuranceCarBrandsSearchTask;
import com.zendenor.mall.model.insurance.car.vo.CarBrandModel;
import com.zendenor.mall.model.insurance.mgr.PaySuccessEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description  ${车型选择界面}.
 */

public class InsuranceCarBrandsActivity extends BaseActivityCoordinatorSearch implements TextView.OnEditorActionListener, AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.rv_car_list)
    BaseRefreshRecyclerView rvCarList;
    
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    
    InsuranceCarBrandsAdapter insuranceCarBrandsAdapter;
    
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    
    String carType;
    
    String frameNoStr;

    /**
     * One task instance serves every query; its frame number is overwritten before each execution,
     * and its callbacks drive all view-state changes.
     */
    private InsuranceCarBrandsSearchTask insuranceCarBrandsSearchTask = new InsuranceCarBrandsSearchTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<CarBrandModel> result) {
            hideProgress();
            // A non-zero result code shows the server's description. A null result, which
            // parseResponse returns for zero records or a parse failure, goes to
            // showCarBrandsList, so it ends in the empty layout rather than the error one.
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }
            showCarBrandsList(result);
        }

        @Override
        public void onEmpty(String message) {
            showEmpty();
        }

        @Override
        public void onError(String error) {
            // Transport errors always show the fixed list-error string, never the error text
            // passed in.
            showError(InsuranceCarBrandsActivity.this.getString(R.string.used_car_my_hint_get_list_error));
        }
    };
    


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_car_brands_list);
        setupToolbar();
        // initAdapter must run before getBundleData, which calls setCarType on the adapter and may
        // start a query whose results go into it.
        initAdapter();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getFabBottom().setVisibility(View.GONE);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.GONE);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_upgrade_default_banner);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getTvTitle().setText(getString(R.string.insurance_car_brands));
        getEtSearch().setHint(getString(R.string.insurance_car_brands_search_hint));
        getEtSearch().setOnEditorActionListener(this);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A transformation method only changes how the text is displayed; the field keeps the
        // typed case. The search task upper-cases the frame number when it builds the request.
        getEtSearch().setTransformationMethod(new AllCapTransformationUtils());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded at offset 0. While
        // it is partly or fully collapsed, a downward swipe moves the bar instead of refreshing.
        rvCarList.getSwipeView().setEnabled(verticalOffset == 0);
        int scrollRange = appBarLayout.getTotalScrollRange();
        // The state field changes the title only on a transition. For example, with a scroll range
        // of 300, offset 0 is EXPANDED with an empty centre title; -120 is INTERNEDIATE and -300
        // is COLLAPSED, and both show the screen title.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= scrollRange) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.insurance_car_brands));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_car_brands));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    void getBundleData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Nothing happens unless the frame-number key is present and non-empty. The
            // licence-type key is read only then; it may be null and is still passed to the
            // adapter.
            if (bundle.containsKey("bundle_data_key_car_frame_number")) {
                String carFrameNumber = bundle.getString("bundle_data_key_car_frame_number");
                if (TextUtils.isEmpty(carFrameNumber)) {
                    return;
                }
                carType = bundle.getString("bundle_data_key_insurance_car_info_license_type");
                getEtSearch().setText(carFrameNumber);
                insuranceCarBrandsAdapter.setCarType(carType);
                queryCarBrandsList();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_light_bulb: {
                startActivity(new Intent(this, ViolationHelpActivity.class));
                return true;
            }
            default: {
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_light_bulb, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                queryCarBrandsList();
                break;
            default:
                break;
        }
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after the query starts.
        return false;
    }

    void initAdapter() {
        insuranceCarBrandsAdapter = new InsuranceCarBrandsAdapter(this);
        rvCarList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvCarList.getRefreshableView().setAdapter(insuranceCarBrandsAdapter);
        rvCarList.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        queryCarBrandsList();
    }

    public void queryCarBrandsList() {
        // The text is trimmed before the length check, so surrounding spaces do not count toward
        // the 17 characters. A 16-character entry shows the red alert and stops any refresh
        // spinner without sending a request.
        frameNoStr = getEtSearch().getText().toString().trim();
        // A frame number (VIN) has 17 characters
        if (TextUtils.isEmpty(frameNoStr) || frameNoStr.length() != 17) {
            rvCarList.setRefreshing(false);
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.insurance_car_brands_search_error))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        insuranceCarBrandsSearchTask.setFrameNo(frameNoStr);
        // frameNoStr keeps the value sent here, and showCarBrandsList later hands it to the
        // adapter along with the results.
        insuranceCarBrandsSearchTask.execPostJson();
    }

    public void showProgress() {
        // Shows the list with the refresh spinner and hides both message layouts. hideProgress
        // leaves the same layout but stops the spinner.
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
     * The error layout replaces the list and also acts as a retry button through onClick.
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
    }

    public void showEmpty() {
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }
    
    /**
     * Null or empty results show the empty layout. Otherwise the adapter's previous items are
     * cleared and replaced, not appended to.
     */
    void showCarBrandsList(List<CarBrandModel> result) {
        if (result == null) {
            showEmpty();
            return;
        }
        if (result.size() == 0) {
            showEmpty();
            return;
        }
        insuranceCarBrandsAdapter.setFrameNoStr(frameNoStr);
        insuranceCarBrandsAdapter.clear();
        insuranceCarBrandsAdapter.addAll(result);
    }

    @OnClick({R.id.ib_search, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_search:
                queryCarBrandsList();
                break;
            case R.id.layout_error_message:
                // Retries with whatever text is currently in the search field, which may differ
                // from the text of the failed query.
                onRefresh();
                break;
            default:
                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        // Only PAY_SUCCESS_CLOSE_ACTIVITY finishes the screen; a null event or any other action is
        // ignored. Handling runs on the main thread.
        if (event == null || event.getAction() != PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            return;
        }
        finish();
    }

}
