/*
 * Connects InsuranceCarBrandsActivity's view fields and click handler to the inflated layout, and
 * undoes that in unbind. The constructor looks up the list, the empty layout and the error layout.
 * It routes clicks on the error layout and the search button to the activity's onClick through
 * debouncing listeners, which drop rapid repeat taps. unbind may be called once, after which the
 * activity's view fields are null.
 */
package com.zendenor.mall.model.insurance.car.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class InsuranceCarBrandsActivity_ViewBinding implements Unbinder {
  private InsuranceCarBrandsActivity target;

  private View layoutErrorMessageView;

  private View ibSearchView;

  @UiThread
  public InsuranceCarBrandsActivity_ViewBinding(InsuranceCarBrandsActivity target) {
    // With only the activity given, its decor view becomes the root searched for the IDs, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceCarBrandsActivity_ViewBinding(final InsuranceCarBrandsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has the wrong type, so a field
    // is never left null.
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rvCarList'", BaseRefreshRecyclerView.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClick'");
    // The search button has no field in the activity; this reference exists only so unbind can
    // remove its listener.
    ibSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceCarBrandsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
  }
}
