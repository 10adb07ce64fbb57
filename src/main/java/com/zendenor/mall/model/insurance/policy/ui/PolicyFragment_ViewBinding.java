/*
 * Connects PolicyFragment to its inflated layout. The constructor finds each view by id in source,
 * checks its type and stores it in the fragment's field. It also wires the empty and error message
 * layouts to the fragment's onClick through debouncing listeners. Those two views are kept here so
 * unbind can remove their listeners. unbind clears every reference and may run only once; a second
 * call throws IllegalStateException.
 */
package com.zendenor.mall.model.insurance.policy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class PolicyFragment_ViewBinding implements Unbinder {
  private PolicyFragment target;

  private View viewEmptyMessage;
  private View viewErrorMessage;

  @UiThread
  public PolicyFragment_ViewBinding(final PolicyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent from
    // source or the view has another type.
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", BaseRefreshRecyclerView.class);
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    // These layouts need both a field and a click handler, so each is found once, cast into its
    // field, kept here, and then given its listener.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    viewEmptyMessage = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap posts only one refresh or re-login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    viewErrorMessage = view;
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
    PolicyFragment target = this.target;
    // A null target means unbind already ran, so the second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbarCenterTitle = null;
    target.toolbar = null;
    target.rvOrderList = null;
    target.tvDataEmpty = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    // Removing the listeners drops their hold on the fragment, so the detached views can no longer
    // call its onClick.
    viewEmptyMessage.setOnClickListener(null);
    viewEmptyMessage = null;
    viewErrorMessage.setOnClickListener(null);
    viewErrorMessage = null;
  }
}
