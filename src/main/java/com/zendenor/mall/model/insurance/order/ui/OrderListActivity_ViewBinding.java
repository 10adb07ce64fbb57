/*
 * Fills the list, empty panel and error panel fields of an OrderListActivity and sends clicks on
 * the error panel to its onClick. unbind clears those fields and removes the listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.zendenor.mall.model.insurance.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Error panel reference kept so unbind can remove its click listener after the activity field is
   * nulled.
   */
  private View viewLayoutErrorMessage;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", BaseRefreshRecyclerView.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    // Looked up once as a plain View so the same instance becomes the field, the saved reference
    // and the click source.
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    viewLayoutErrorMessage = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps starts only one
    // retry.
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
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // The listener is removed through the saved view, because target.layoutErrorMessage was
    // already cleared above.
    viewLayoutErrorMessage.setOnClickListener(null);
    viewLayoutErrorMessage = null;
  }
}
