/*
 * Connects CarBrandsActivity's annotated view fields to views found by id under a root view, and
 * routes clicks on the empty-message layout to the activity's onClick through a debouncing
 * listener. unbind undoes both by clearing the fields and removing that listener.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

import me.yokeyword.indexablerv.IndexableLayout;

public class CarBrandsActivity_ViewBinding implements Unbinder {
  private CarBrandsActivity target;

  private View view2131821586;

  @UiThread
  public CarBrandsActivity_ViewBinding(CarBrandsActivity target) {
    // When no root is given, the activity window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandsActivity_ViewBinding(final CarBrandsActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // The empty-message view is both a field and a click source, so it is kept in view2131821586
    // so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCarBrands = Utils.findRequiredViewAsType(source, R.id.rv_car_brands, "field 'rvCarBrands'", IndexableLayout.class);
    target.rvCarBrandHot = Utils.findRequiredViewAsType(source, R.id.rv_car_brand_hot, "field 'rvCarBrandHot'", BaseRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandsActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.layoutEmptyMessage = null;
    target.rvCarBrands = null;
    target.rvCarBrandHot = null;

    view2131821586.setOnClickListener(null);
    view2131821586 = null;
  }
}
