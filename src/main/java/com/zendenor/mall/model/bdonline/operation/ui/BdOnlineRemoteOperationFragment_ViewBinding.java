/*
 * Binds the fragment's toolbar views and its three menu entries to its layout through Butter
 * Knife. The constructor finds the toolbar, its centered title and its progress bar, and stores
 * them in the fragment's fields. It then attaches a debouncing click listener to each menu entry,
 * which passes the clicked view to the fragment's onClick. unbind clears those fields and detaches
 * the listeners. It may run only once, because a second call finds the target null and throws.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class BdOnlineRemoteOperationFragment_ViewBinding implements Unbinder {
  private BdOnlineRemoteOperationFragment target;

  /**
   * The menu entries have no fields in the fragment, so their views are kept here only so that
   * unbind can remove their listeners.
   */
  private View layoutFenceView;

  private View layoutTrackingView;

  private View layoutTrackingPermanentView;

  @UiThread
  public BdOnlineRemoteOperationFragment_ViewBinding(final BdOnlineRemoteOperationFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbarProgress = Utils.findRequiredViewAsType(source, R.id.toolbar_progress, "field 'toolbarProgress'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.layout_fence, "method 'onClick'");
    layoutFenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tracking, "method 'onClick'");
    layoutTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tracking_permanent, "method 'onClick'");
    layoutTrackingPermanentView = view;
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
    BdOnlineRemoteOperationFragment target = this.target;
    // The target is nulled before the cleanup, so a repeated unbind throws instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCenterTitle = null;
    target.toolbarProgress = null;
    target.toolbar = null;

    layoutFenceView.setOnClickListener(null);
    layoutFenceView = null;
    layoutTrackingView.setOnClickListener(null);
    layoutTrackingView = null;
    layoutTrackingPermanentView.setOnClickListener(null);
    layoutTrackingPermanentView = null;
  }
}
