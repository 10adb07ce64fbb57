/*
 * Binds HomeSafeFragment's toolbar and centered-title fields and its three card click handlers
 * against a given root view, and undoes them in unbind. Field injection writes straight into the
 * fragment's package-visible fields, which is why those fields cannot be private. Each card gets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind, allowed only once, clears the
 * fragment fields, removes the listeners and drops the view references.
 */
package com.zendenor.mall.model.fht.homesafe.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class HomeSafeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private HomeSafeFragment target;

  private View watchView;
  private View videoView;
  private View newView;

  /**
   * There is no decor-view shortcut here; the fragment passes the root it got in onCreateView.
   */
  @UiThread
  public HomeSafeFragment_ViewBinding(final HomeSafeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that message.
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cv_watch, "method 'onViewClicked'");
    watchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_new, "method 'onViewClicked'");
    newView = view;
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
    HomeSafeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches toolbar or toolbarCenterTitle sees null.
    target.toolbarCenterTitle = null;
    target.toolbar = null;

    watchView.setOnClickListener(null);
    watchView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    newView.setOnClickListener(null);
    newView = null;
  }
}
