/*
 * Connects AreaActivity's annotated fields to views found by ID, either in the activity's decor
 * view or in a given root. Clicks on the two clickable layouts are routed to AreaActivity.onClick.
 * unbind reverses this once: it clears the fields and the click listeners, and it throws if called
 * again.
 */
package com.zendenor.mall.model.fht.address.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  /**
   * Kept so that unbind can remove the listeners it set, because the target's fields are cleared
   * first.
   */
  private View layoutCityAreaNullView;
  private View layoutEmptyMessageView;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", BaseRefreshRecyclerView.class);
    // findRequiredView throws with the quoted field description if the ID is absent from the
    // layout. castView throws in the same way when the view's type does not match.
    view = Utils.findRequiredView(source, R.id.layout_city_area_null, "field 'layoutCityAreaNull' and method 'onClick'");
    target.layoutCityAreaNull = Utils.castView(view, R.id.layout_city_area_null, "field 'layoutCityAreaNull'", LinearLayout.class);
    layoutCityAreaNullView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity target = this.target;
    // A second call to unbind fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArea = null;
    target.layoutCityAreaNull = null;
    target.layoutEmptyMessage = null;
    target.progress = null;

    layoutCityAreaNullView.setOnClickListener(null);
    layoutCityAreaNullView = null;
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
  }
}
