/*
 * Connects ViolationHelpActivity's iv_close view to its onClick method and releases that
 * connection on unbind. The view is found in the window's decor view, or in a given source view,
 * and its clicks go through a DebouncingOnClickListener. unbind clears the listener and references
 * and may run only once.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class ViolationHelpActivity_ViewBinding implements Unbinder {
  private ViolationHelpActivity target;

  private View ivCloseView;

  @UiThread
  public ViolationHelpActivity_ViewBinding(ViolationHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationHelpActivity_ViewBinding(final ViolationHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if iv_close is missing; the description string names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
