/*
 * Lists the violation cars kept in the local Realm store, with a header text showing how many
 * there are. showData reads the store at creation and again when the empty or error panel is
 * tapped. Pull-to-refresh only stops the spinner and reloads nothing. An ItemTouchHelper is
 * attached with a callback built on the adapter, so row touch gestures are handled through that
 * callback.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.base.utils.ViewUtils;
import com.zendenor.mall.model.fht.violation.mgr.ViolationMgr;
import com.zendenor.mall.model.fht.violation.vo.ViolationCar;

import io.realm.RealmResults;

public class ViolationCarListActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener {

  @BindView(R.id.tv_car_list_size)
  TextView tvCarListSize;

  @BindView(R.id.rv_car_list)
  BaseRefreshRecyclerView rvCarList;

  @BindView(R.id.layout_empty_message)
  LinearLayout layoutEmptyMessage;

  @BindView(R.id.layout_error_message)
  LinearLayout layoutErrorMessage;

  ViolationCarListAdapter illegalCarListAdapter;
  RealmResults<ViolationCar> violationCarRealmResults;
  ItemTouchHelper mItemTouchHelper;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_violation_car_list);
    // Binds the annotated fields before setupToolbar and the adapter setup use them.
    ButterKnife.bind(this);

    setupToolbar();
    initIllegalCarListAdapter();
    showData();
  }


  void setupToolbar() {
    ViewUtils.setVisibleOrGone(getToolbar(), false);
  }

  void initIllegalCarListAdapter() {
    rvCarList.setOnRefreshListener(this);
    illegalCarListAdapter = new ViolationCarListAdapter(this);
    //实例化ItemTouchHelper.Callback
    BaseRecycleItemTouchHelperCallback baseRecycleItemTouchHelperCallback = new
        BaseRecycleItemTouchHelperCallback(illegalCarListAdapter);
    //实例化ItemTouchHelper
    mItemTouchHelper = new ItemTouchHelper(baseRecycleItemTouchHelperCallback);
    //关联RecycleView
    mItemTouchHelper.attachToRecyclerView(rvCarList.getRefreshableView());
    //添加adapter
    rvCarList.getRefreshableView().setAdapter(illegalCarListAdapter);
  }

  @Override
  public void onRefresh() {
    // Only ends the spinner; the list is not reloaded here.
    rvCarList.setRefreshing(false);

  }

  public void showError() {

    layoutErrorMessage.setVisibility(View.VISIBLE);
    rvCarList.setVisibility(View.GONE);
    rvCarList.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.GONE);
  }

  public void showEmpty() {
    rvCarList.setVisibility(View.GONE);
    rvCarList.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    // Fills the car_list_desc format with 0, so the header matches what showData writes for an
    // empty store.
    String carSizeDesc = String.format(getResources().getString(R.string.car_list_desc),
        String.valueOf(0));
    tvCarListSize.setText(carSizeDesc);
  }

  /**
   * Formats the given count into the header; for example, an index of 4 passes "4" to the
   * car_list_desc format.
   */
  public void showSize(int index) {
    String carSizeDesc = String.format(getResources().getString(R.string.car_list_desc),
        String.valueOf(index));
    tvCarListSize.setText(carSizeDesc);
  }

  /**
   * Puts the screen in the data state first and then rereads the store; with zero cars it switches
   * to the empty state instead.
   */
  public void showData() {
    rvCarList.setVisibility(View.VISIBLE);
    rvCarList.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.GONE);
    layoutErrorMessage.setVisibility(View.GONE);
    violationCarRealmResults = ViolationMgr.queryAllIllegalCar();
    int totalCount = violationCarRealmResults.size();

    String carSizeDesc = String.format(getResources().getString(R.string.car_list_desc),
        String.valueOf(totalCount));
    tvCarListSize.setText(carSizeDesc);

    if (totalCount == 0) {

      showEmpty();
      return;
    } else if (totalCount > 0) {
      int oldCount = illegalCarListAdapter.getItemCount();
      illegalCarListAdapter.clear();
      illegalCarListAdapter.notifyItemRangeRemoved(0, oldCount);
    }
    illegalCarListAdapter.addAll(violationCarRealmResults);
    illegalCarListAdapter.notifyItemRangeInserted(0, totalCount);
  }

  /**
   * Both message panels retry by rereading the local store.
   */
  @OnClick(value = {R.id.layout_empty_message, R.id.layout_error_message, R.id.btn_cancel})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_empty_message:
      case R.id.layout_error_message:
        showData();
        break;
      case R.id.btn_cancel:
        finish();
        break;
      default:
        break;
    }
  }

}
