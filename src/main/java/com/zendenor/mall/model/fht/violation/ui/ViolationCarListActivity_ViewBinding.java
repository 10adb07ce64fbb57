/*
 * Binds ViolationCarListActivity's count text, list and two message panels by id, routes clicks on
 * both panels and the cancel button to its onClick, and clears all of this again in unbind. Every
 * lookup is required, so a missing or mistyped id fails during binding. Views with listeners are
 * kept in fields so that unbind can detach them.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class ViolationCarListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released and makes a second unbind throw.
   */
  private ViolationCarListActivity target;

  private View view2131821586;

  private View view2131821590;

  private View view2131820780;

  @UiThread
  public ViolationCarListActivity_ViewBinding(ViolationCarListActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationCarListActivity_ViewBinding(final ViolationCarListActivity target, View source) {
    this.target = target;

    View view;
    target.tvCarListSize = Utils.findRequiredViewAsType(source, R.id.tv_car_list_size, "field 'tvCarListSize'", TextView.class);
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rvCarList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
    // The debouncing listener ignores a click that arrives right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131821590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button is bound for clicks only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131820780 = view;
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
    ViolationCarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarListSize = null;
    target.rvCarList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Detaching the listeners drops their references to the activity once the bindings are
    // released.
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
    view2131820780.setOnClickListener(null);
    view2131820780 = null;
  }
}
