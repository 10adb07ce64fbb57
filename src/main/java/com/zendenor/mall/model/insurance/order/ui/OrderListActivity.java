/*
 * Loads the user's insurance orders with a network task and shows them in a pull-to-refresh list,
 * switching between the list, an empty panel and an error panel. A refresh starts from onCreate, a
 * swipe, the toolbar refresh item or a tap on the error panel. Each of these calls refreshList,
 * which posts the task, and the task's callbacks then call showProgress, showOrderList, showEmpty
 * or showError. The activity also tracks the collapsing app bar's state so a centered toolbar
 * title appears only when the bar is not fully expanded.
 */
package com.zendenor.mall.model.insurance.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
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
import com.zendenor.mall.model.insurance.order.mgr.OrderListTask;
import com.zendenor.mall.model.insurance.order.vo.Order;

import java.util.List;

public class OrderListActivity extends BaseActivityCoordinator implements AppBarLayout
    .OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {

  OrderListAdapter orderListAdapter;
  ItemTouchHelper mItemTouchHelper;
  BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
  @BindView(R.id.rv_order_list) BaseRefreshRecyclerView rvOrderList;
  @BindView(R.id.layout_error_message) LinearLayout layoutErrorMessage;
  @BindView(R.id.layout_empty_message) LinearLayout layoutEmptyMessage;

  /**
   * Single task instance reused for every refresh; its callbacks decide which panel is visible.
   */
  private OrderListTask orderListTask = new OrderListTask() {
    @Override
    public void onStart() {
      showProgress();
    }

    @Override
    public void onSuccess(List<Order> orderList) {
      hideProgress();

      // A result code of 0 means success. Any other code shows the server's description as an
      // error, even though the request itself succeeded.
      if (getResCode() == 0) {
        showOrderList(orderList);
      } else {
        showError(getResDesc());
      }
    }

    @Override
    public void onEmpty(String resDesc) {
      // The server's description is ignored here; the empty panel is shown without a message.
      showEmpty();
    }

    @Override
    public void onError(String error) {
      // The error string passed in is not shown; the user always sees the same fixed message.
      showError(getString(R.string.used_car_my_hint_get_list_error));
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_list);
    setupToolbar();
    initAdapter();
    refreshList();
  }

  void setupToolbar() {
    // The toolbar and collapsing-layout titles are turned off so that only the custom title views
    // show text.
    getToolbar().setTitle(null);

    getLayoutCollapsingToolbar().setTitleEnabled(false);
    getLayoutAppbar().setExpanded(true);
    getLayoutAppbar().addOnOffsetChangedListener(this);

    getTvTitle().setText(R.string.order_list_title);
    // Cleared here and filled later by showOrderList with the order count.
    getTvTitleDesc().setText("");


    getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        finish();
      }
    });
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // An offset of 0 means fully expanded. An absolute offset at or beyond the total scroll range
    // means fully collapsed; for example, with a range of 300, an offset of -300 counts as
    // collapsed. Text is only set when the state changes, not on every scroll step. The field
    // starts as null, so the first callback always sets it.
    if (verticalOffset == 0) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
        // Expanded clears the centered title because the large title in the app bar is visible.
        getToolbarCenterTitle().setText("");
      }
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
        getToolbarCenterTitle().setText(getString(R.string.order_list_title));
      }
    } else {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
        getToolbarCenterTitle().setText(getString(R.string.order_list_title));
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
      }
    }
  }

  void initAdapter() {
    orderListAdapter = new OrderListAdapter(this);
    BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(orderListAdapter);
    mItemTouchHelper = new ItemTouchHelper(callback);
    // The touch helper and the adapter attach to the inner RecyclerView returned by
    // getRefreshableView, not to the refresh wrapper.
    mItemTouchHelper.attachToRecyclerView(rvOrderList.getRefreshableView());
    rvOrderList.getRefreshableView().setAdapter(orderListAdapter);
    rvOrderList.setOnRefreshListener(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_refresh:
        refreshList();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void refreshList() {
    orderListTask.execPostJson();
  }


  @Override
  public void onRefresh() {
    refreshList();
  }

  /**
   * Keeps the list visible while loading, so rows already shown stay on screen under the refresh
   * indicator.
   */
  public void showProgress() {
    rvOrderList.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    layoutEmptyMessage.setVisibility(View.GONE);
    rvOrderList.setRefreshing(true);
  }


  public void hideProgress() {
    rvOrderList.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    layoutEmptyMessage.setVisibility(View.GONE);
    rvOrderList.setRefreshing(false);
  }

  /**
   * Replaces the list with the error panel, which can be tapped to retry, and also shows a banner
   * with the message.
   */
  public void showError(String error) {
    layoutErrorMessage.setVisibility(View.VISIBLE);
    rvOrderList.setVisibility(View.GONE);
    rvOrderList.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.GONE);
    Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(error).show();
  }

  public void showEmpty() {
    rvOrderList.setVisibility(View.GONE);
    rvOrderList.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
  }


  /**
   * A null or empty list is treated the same as an empty result. Otherwise the old rows are
   * replaced and the header shows the new count.
   */
  void showOrderList(List<Order> orderList) {

    if (orderList == null) {
      showEmpty();
      return;
    }

    int size = orderList.size();

    if (size == 0) {
      showEmpty();
      return;
    }

    // The count is passed as a String, so the format resource's placeholder must accept a string;
    // a %d placeholder would throw at runtime. For example, 3 orders give the text "3" in that
    // spot.
    String desc = String.format(getString(R.string.order_list_title_desc), String.valueOf(size));
    getTvTitleDesc().setText(desc);

    // Always true once past the size check. The remove notification uses the old item count, so
    // the removed range reported here matches the rows the list held before.
    if (size > 0) {
      int oldSize = orderListAdapter.getItemCount();
      orderListAdapter.clear();
      orderListAdapter.notifyItemRangeRemoved(0, oldSize);
    }
    orderListAdapter.addAll(orderList);
    // Reports rows 0 to size-1 as inserted after addAll. For example, 5 new orders give
    // notifyItemRangeInserted(0, 5).
    orderListAdapter.notifyItemRangeInserted(0, size);
  }

  /**
   * Bound to the error panel, so tapping it after a failure starts a new request.
   */
  @OnClick(R.id.layout_error_message)
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_error_message:
        refreshList();
        break;
    }
  }
}
