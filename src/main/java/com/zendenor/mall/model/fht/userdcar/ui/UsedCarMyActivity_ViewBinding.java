/*
 * Connects UsedCarMyActivity to its window's views. It finds the list, the empty message and the
 * error message by id and stores them in the activity's fields. Clicks on the two message layouts
 * and on the bottom button are forwarded to the activity's onClick. The three clickable views are
 * also kept here so that unbind can remove their listeners, and unbind then clears everything and
 * rejects a second call.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class UsedCarMyActivity_ViewBinding implements Unbinder {
  private UsedCarMyActivity target;

  private View view2131821586;

  private View view2131821590;

  private View view2131820726;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public UsedCarMyActivity_ViewBinding(UsedCarMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarMyActivity_ViewBinding(final UsedCarMyActivity target, View source) {
    this.target = target;

    View view;
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rvCarList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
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
    // The bottom button has no activity field, so this object holds the only reference used to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.fb_bottom, "method 'onClick'");
    view2131820726 = view;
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
    UsedCarMyActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Removing the listeners drops their reference to the activity from the views.
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
    view2131820726.setOnClickListener(null);
    view2131820726 = null;
  }
}
