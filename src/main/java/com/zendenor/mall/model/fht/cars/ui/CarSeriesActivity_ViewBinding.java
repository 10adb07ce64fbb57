/*
 * Binds CarSeriesActivity's list and empty-message views by id, and routes clicks on the empty
 * message and on the all-series row to the activity's onClick. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any given root. unbind
 * clears the fields and listeners and may be called only once.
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

public class CarSeriesActivity_ViewBinding implements Unbinder {
  private CarSeriesActivity target;

  private View layoutEmptyMessageView;

  private View layoutCarSeriesNullView;

  @UiThread
  public CarSeriesActivity_ViewBinding(CarSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSeriesActivity_ViewBinding(final CarSeriesActivity target, View source) {
    this.target = target;

    View view;
    target.rvCarSeries = Utils.findRequiredViewAsType(source, R.id.rv_car_series, "field 'rvCarSeries'", BaseRefreshRecyclerView.class);
    // The empty message is both a field and a click target, so it is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not post an event
    // or restart the loader twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This row has no field, so only its view is kept, to clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.layout_car_series_null, "method 'onClick'");
    layoutCarSeriesNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarSeries = null;
    target.layoutEmptyMessage = null;

    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutCarSeriesNullView.setOnClickListener(null);
    layoutCarSeriesNullView = null;
  }
}
