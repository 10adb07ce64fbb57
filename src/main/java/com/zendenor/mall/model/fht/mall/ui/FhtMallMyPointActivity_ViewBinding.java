/*
 * Connects the four view fields of FhtMallMyPointActivity and routes clicks on the empty panel,
 * the error panel and the toolbar right title to onViewClicked through DebouncingOnClickListener.
 * Views are looked up under the source view, which is the decor view by default, and must exist
 * with the expected type. unbind nulls the fields, detaches the click listeners and throws
 * IllegalStateException if called twice.
 */
package com.zendenor.mall.model.fht.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class FhtMallMyPointActivity_ViewBinding implements Unbinder {
  private FhtMallMyPointActivity target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners.
   */
  private View emptyMessageView;

  private View errorMessageView;

  private View toolbarRightTitleView;

  @UiThread
  public FhtMallMyPointActivity_ViewBinding(FhtMallMyPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FhtMallMyPointActivity_ViewBinding(final FhtMallMyPointActivity target, View source) {
    this.target = target;

    View view;
    target.rvPointList = Utils.findRequiredViewAsType(source, R.id.rv_point_list, "field 'rvPointList'", BaseRefreshRecyclerView.class);
    // Fetched once as a plain View, then used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onViewClicked'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    emptyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onViewClicked'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    errorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'ivFail'", ImageView.class);
    // This view gets a click handler but no activity field.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "method 'onViewClicked'");
    toolbarRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FhtMallMyPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.rvPointList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.ivFail = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click callbacks.
    emptyMessageView.setOnClickListener(null);
    emptyMessageView = null;
    errorMessageView.setOnClickListener(null);
    errorMessageView = null;
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
  }
}
