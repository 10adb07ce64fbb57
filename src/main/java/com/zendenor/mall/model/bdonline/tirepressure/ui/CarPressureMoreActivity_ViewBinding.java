/*
 * Binds CarPressureMoreActivity's user name and car text views, the refreshable pressure list and
 * the empty and error panels to views under a source view. The one-argument constructor uses the
 * window's decor view as the source. Unbind nulls the same five fields once.
 */
package com.zendenor.mall.model.bdonline.tirepressure.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class CarPressureMoreActivity_ViewBinding implements Unbinder {
  private CarPressureMoreActivity target;

  @UiThread
  public CarPressureMoreActivity_ViewBinding(CarPressureMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPressureMoreActivity_ViewBinding(CarPressureMoreActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids or giving it another type
    // fails here, naming the quoted field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserCar = Utils.findRequiredViewAsType(source, R.id.tv_user_car, "field 'tvUserCar'", TextView.class);
    target.rvPressure = Utils.findRequiredViewAsType(source, R.id.rv_pressure, "field 'rvPressure'", BaseRefreshRecyclerView.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPressureMoreActivity target = this.target;
    // Clearing this.target first makes any later unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserCar = null;
    target.rvPressure = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
  }
}
