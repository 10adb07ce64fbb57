/*
 * Connects the three card views of HomeSafeActivity to its onViewClicked handler and later
 * detaches them. The one-argument constructor binds against the activity's window decor view. The
 * two-argument one looks up cv_watch, cv_video and cv_new, keeps each view and installs a
 * DebouncingOnClickListener that forwards the click. unbind may run only once: it clears target,
 * removes the listeners and drops the view references.
 */
package com.zendenor.mall.model.fht.homesafe.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class HomeSafeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private HomeSafeActivity target;

  private View watchView;
  private View videoView;
  private View newView;

  @UiThread
  public HomeSafeActivity_ViewBinding(HomeSafeActivity target) {
    // The decor view is the root of the window, so the lookups search the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSafeActivity_ViewBinding(final HomeSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text only names the bound method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.cv_watch, "method 'onViewClicked'");
    watchView = view;
    // The debouncing listener ignores a burst of repeated taps so that onViewClicked fires once
    // for them.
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
    HomeSafeActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    watchView.setOnClickListener(null);
    watchView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    newView.setOnClickListener(null);
    newView = null;
  }
}
