/*
 * Shows the user's point balance and billing list on a collapsing-toolbar screen. onResume and
 * pull-to-refresh both call refreshList, which starts myPointListTask. Its callbacks switch
 * between four view states: loading, list, error and empty. On success with result code 0, they
 * put the point value in the header and replace the adapter contents. onOffsetChanged tracks
 * whether the app bar is expanded, collapsed or in between, and shows the centred toolbar title
 * unless the bar is fully expanded. Tapping the empty or error panel retries the request.
 */
package com.zendenor.mall.model.fht.mall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.mall.mgr.MyPointListTask;
import com.zendenor.mall.model.fht.mall.vo.BillingInfo;
import com.zendenor.mall.model.fht.mall.vo.MyPoint;

import java.util.List;

public class FhtMallMyPointActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener
        , BaseRefreshRecyclerView.OnRefreshListener {


    @BindView(R.id.rv_point_list)
    BaseRefreshRecyclerView rvPointList;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.iv_fail)
    ImageView ivFail;
    /**
     * Starts null, so the first offset callback always differs from every state and sets the title
     * once.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    //载入列表显示查询结果.
    FhtMallMyPointListAdapter myPointListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_my_point);
        // Views must be bound before initAdapter, which uses rvPointList.
        ButterKnife.bind(this);
        setupToolbar();
        initAdapter();
    }


    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getToolbarRightTitle().setVisibility(View.GONE);
        getTvTitle().setText(R.string.my_title_integral);
        getTvTitleDesc().setText(getString(R.string.point_available_title));
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FhtMallMyPointActivity.this.finish();
            }
        });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded; an offset whose size reaches the total scroll range
        // means collapsed. With a range of 300, -300 is collapsed and -120 is in between. The
        // state checks make the title change only on transitions.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.my_title_integral));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.my_title_integral));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }


    void initAdapter() {
        myPointListAdapter = new FhtMallMyPointListAdapter(this);
        rvPointList.getRefreshableView().setAdapter(myPointListAdapter);
        rvPointList.setOnRefreshListener(this);
    }


    public void refreshList() {
        // Results arrive later through the task's callbacks, not through a return value.
        myPointListTask.execPostJson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning to the screen
        // reloads the list.
        refreshList();
    }


    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Each show or hide method sets all three panels, so the final visibility does not depend on
     * the previous state.
     */
    public void showProgress() {
        rvPointList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvPointList.setRefreshing(true);
    }

    public void hideProgress() {
        rvPointList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvPointList.setRefreshing(false);
    }

    public void showError(String error) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvPointList.setVisibility(View.GONE);
        rvPointList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(FhtMallMyPointActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(error)
                .show();
    }

    public void showEmpty() {
        rvPointList.setVisibility(View.GONE);
        rvPointList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }


    void showMyBillingList(MyPoint myPoint) {
        // A null result, a null list and an empty list all count as empty.
        if (myPoint == null || myPoint.getBillingInfoList() == null || myPoint.getBillingInfoList().size() == 0) {
            showEmpty();
        } else {
            getTvTitle().setText(myPoint.getPoint());
            List<BillingInfo> billingInfoList = myPoint.getBillingInfoList();
            // Clearing before addAll replaces the old rows instead of appending to them.
            myPointListAdapter.clear();
            myPointListAdapter.addAll(billingInfoList);
        }
    }


    private MyPointListTask myPointListTask = new MyPointListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(MyPoint myPoint) {
            hideProgress();
            // A reply that arrived but carries a non-zero result code is shown as an error, using
            // the server's description.
            if (this.getResCode() != 0) {
                showError(this.getResDesc());
            } else {
                showMyBillingList(myPoint);
            }
        }

        @Override
        public void onEmpty(String response) {
            showEmpty();
        }

        @Override
        public void onError(String msg) {
            // The passed message is ignored; a fixed string is shown instead.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }

    };


    @OnClick({R.id.toolbar_right_title, R.id.layout_error_message, R.id.layout_empty_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_title:
                startActivity(new Intent(this, FhtMallHomeActivity.class));
                break;
            // Both panels fall through to a retry of the same request.
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                onRefresh();
                break;
        }
    }
}
