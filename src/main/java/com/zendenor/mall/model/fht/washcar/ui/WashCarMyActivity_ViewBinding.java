/*
 * Finds the list and the empty and error panels of a WashCarMyActivity under a root view, stores
 * them in the activity's fields, and forwards clicks on the two panels to its onClick. unbind
 * clears those fields, detaches both listeners and may only be called once.
 */
package com.zendenor.mall.model.fht.washcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class WashCarMyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null makes a second unbind throw.
   */
  private WashCarMyActivity target;

  /**
   * These fields keep the views that got listeners, so unbind can detach them without another
   * lookup.
   */
  private View layoutEmptyMessageClickView;
  private View layoutErrorMessageClickView;

  @UiThread
  public WashCarMyActivity_ViewBinding(WashCarMyActivity target) {
    // Searches the whole window under the decor view; the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarMyActivity_ViewBinding(final WashCarMyActivity target, View source) {
    this.target = target;

    target.rvWashCarList = Utils.findRequiredViewAsType(source, R.id.rv_wash_car_list, "field 'rvWashCarList'", BaseRefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageClickView = view;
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
    WashCarMyActivity target = this.target;
    // Called a second time, unbind throws here instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWashCarList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    layoutEmptyMessageClickView.setOnClickListener(null);
    layoutEmptyMessageClickView = null;
    layoutErrorMessageClickView.setOnClickListener(null);
    layoutErrorMessageClickView = null;
  }
}
