/*
 * Connects a DeliveryAddressListActivity to its list and its two message panels and stores them in
 * the activity's fields. Clicks on either panel are routed to the activity's onClick(View), which
 * reloads the list. unbind() clears those fields and listeners and may be called only once.
 */
package com.zendenor.mall.model.insurance.delivery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class DeliveryAddressListActivity_ViewBinding implements Unbinder {
  private DeliveryAddressListActivity target;

  /**
   * Panel views are kept so unbind() can detach their listeners after target has been cleared.
   */
  private View layoutEmptyMessageView;

  private View layoutErrorMessageView;

  @UiThread
  public DeliveryAddressListActivity_ViewBinding(DeliveryAddressListActivity target) {
    // Searches for every id from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressListActivity_ViewBinding(final DeliveryAddressListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a LinearLayout, throws here with the field name in the
    // message.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound as a field only; its refresh listener and adapter are set up by the
    // activity.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressListActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.rvList = null;

    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
