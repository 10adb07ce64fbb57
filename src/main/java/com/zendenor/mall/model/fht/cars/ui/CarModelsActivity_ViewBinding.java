/*
 * Connects CarModelsActivity's annotated fields and its click handler to views under a given root
 * view, and undoes this in unbind. The constructor looks up the recycler and empty-message views
 * by id and fails if a required one is missing. Clicks on the empty-message layout and on the
 * no-model layout are routed to target.onClick through debouncing listeners. Those two views are
 * also kept here so that unbind can detach their listeners.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class CarModelsActivity_ViewBinding implements Unbinder {
  private CarModelsActivity target;

  private View layoutEmptyMessageView;

  private View layoutCarModelNullView;

  @UiThread
  public CarModelsActivity_ViewBinding(CarModelsActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelsActivity_ViewBinding(final CarModelsActivity target, View source) {
    this.target = target;

    View view;
    target.rvCarModel = Utils.findRequiredViewAsType(source, R.id.rv_car_models, "field 'rvCarModel'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_car_model_null, "method 'onClick'");
    layoutCarModelNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarModel = null;
    target.layoutEmptyMessage = null;

    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutCarModelNullView.setOnClickListener(null);
    layoutCarModelNullView = null;
  }
}
