/*
 * Shows the user's delivery addresses in a pull-to-refresh list under a collapsing toolbar, and
 * reloads them every time the screen resumes. getList() posts DeliveryAddressListTask, whose
 * callbacks drive the screen. onStart shows the list in its refreshing state, onSuccess fills the
 * adapter, and onEmpty or onError hide the list and show the matching message panel with an alert.
 * Pull-to-refresh and taps on either message panel call getList() again. The toolbar's add item
 * opens DeliveryAddressEditActivity without an address, and the toolbar title follows the app
 * bar's scroll offset.
 */
package com.zendenor.mall.model.insurance.delivery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivityCoordinator;
import com.zendenor.mall.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.insurance.delivery.mgr.DeliveryAddressListTask;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;

import java.util.List;

public class DeliveryAddressListActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;

    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;//AppBarLayout状态

    DeliveryAddressAdapter deliveryAddressAdapter;

    ItemTouchHelper mItemTouchHelper;

    /**
     * These callbacks are the only path by which load results reach the views; onEmpty ignores the
     * task's message and shows the local empty string instead.
     */
    private DeliveryAddressListTask deliveryAddressListTask = new DeliveryAddressListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<DeliveryAddress> deliveryAddressList) {
            showData(deliveryAddressList);
        }

        @Override
        public void onEmpty(String exMsg) {
            showEmptyOrError(8, getString(R.string.delivery_address_list_empty));
        }

        @Override
        public void onError(String exMsg) {
            showEmptyOrError(7, exMsg);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_delivery_address_list);
        setupToolbar();
        // setupToolbar and initAdapter use views from this layout, so they run after
        // setContentView.
        initAdapter();
    }

    /**
     * 初始化Toolbar
     */
    void setupToolbar() {
        // Both the toolbar title and the collapsing layout title are cleared; the visible text
        // comes from getTvTitle and, once scrolled, from the centre title set in onOffsetChanged.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.delivery_address_title);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_illegal_query_top_bg);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void initAdapter() {
        deliveryAddressAdapter = new DeliveryAddressAdapter(this);
        // 设置分割线
        rvList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The touch helper's callback is given the same adapter that is set on the list below.
        BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(deliveryAddressAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(deliveryAddressAdapter);
        rvList.setOnRefreshListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // offset is 0 when fully expanded and grows more negative as the bar collapses. With a
        // total scroll range of 300, offset -300 gives COLLAPSED and -120 gives INTERNEDIATE. The
        // state checks make each branch update the title only on a change of state, not on every
        // scroll event.
        if (offset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");//展开toolbar时把标题设置为空
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                // The intermediate state shows the title just as the collapsed one does; only the
                // fully expanded bar blanks it.
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            Bundle bundle = new Bundle();
            // The key is present but holds null, so no existing address is passed to the edit
            // screen.
            bundle.putParcelable("bundle_data_key_delivery_address_info", null);
            Intent activityIntent = new Intent(this, DeliveryAddressEditActivity.class);
            activityIntent.putExtras(bundle);
            startActivity(activityIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list whenever the user comes back,
        // including from the edit screen opened by the add action.
        getList();
    }

    public void getList() {
        deliveryAddressListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    // messageType: 7 = error, 8 = empty
    public void showEmptyOrError(int messageType, String message) {
        // Stops the spinner and hides the list. Exactly one panel becomes visible for 7 or 8, both
        // stay hidden for any other value, and the alert is shown in every case.
        rvList.setRefreshing(false);
        rvList.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(messageType == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(messageType == 8 ? View.VISIBLE : View.GONE);
        Alerter.create(this)
                .setTitle(getString(R.string.device_binding_add_empty_hint_title))
                .setText(message)
                .show();
    }

    public void showData(List<DeliveryAddress> deliveryAddressList) {
        // A null or empty list from onSuccess is handled the same way as onEmpty.
        if (deliveryAddressList == null || deliveryAddressList.size() == 0) {
            showEmptyOrError(8, getString(R.string.delivery_address_list_empty));
            return;
        }
        // Visibility is not changed here; the list was made visible by showProgress when the task
        // started, so this only stops the spinner and replaces the old items with the new ones.
        rvList.setRefreshing(false);
        deliveryAddressAdapter.clear();
        deliveryAddressAdapter.addAll(deliveryAddressList);
    }

    public void showProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        rvList.setRefreshing(true);
    }

    /**
     * Leaves the same panel state as showProgress, but with the spinner stopped.
     */
    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        // Both panels retry the same way, by reloading the whole list.
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                getList();
                break;
        }
    }
}
