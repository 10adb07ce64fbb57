/*
 * Assigns the list and the empty and error panes of VehicleTrialMyActivity, and routes clicks on
 * both panes to its onClick. unbind nulls those fields and removes the two listeners, and calling
 * it a second time throws.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class VehicleTrialMyActivity_ViewBinding implements Unbinder {
  private VehicleTrialMyActivity target;

  /**
   * These keep the two clickable panes so unbind can detach their listeners.
   */
  private View view2131821586;

  private View view2131821590;

  @UiThread
  public VehicleTrialMyActivity_ViewBinding(VehicleTrialMyActivity target) {
    // Searches the whole window from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTrialMyActivity_ViewBinding(final VehicleTrialMyActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here, naming the field in the message.
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rvCarList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
    // Both panes call the same onClick, which branches on the view id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTrialMyActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Removing listeners drops the anonymous classes that hold the activity.
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
  }
}
