/*
 * Binds rvCarDisplacement of a CarDisplacementActivity to the view with id rv_car_displacement,
 * and fails if that view is missing or of another type. unbind clears the field and the target.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class CarDisplacementActivity_ViewBinding implements Unbinder {
  private CarDisplacementActivity target;

  @UiThread
  public CarDisplacementActivity_ViewBinding(CarDisplacementActivity target) {
    // Looks the views up starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDisplacementActivity_ViewBinding(CarDisplacementActivity target, View source) {
    this.target = target;

    target.rvCarDisplacement = Utils.findRequiredViewAsType(source, R.id.rv_car_displacement, "field 'rvCarDisplacement'", BaseRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDisplacementActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarDisplacement = null;
  }
}
