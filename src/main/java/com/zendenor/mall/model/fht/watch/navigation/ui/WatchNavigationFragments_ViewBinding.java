/*
 * Finds the RelativeLayout with id fragment_container under the given root view and assigns it to
 * WatchNavigationFragments.fragmentContainer; unbind nulls it again. Only a constructor that takes
 * the root view exists, and a missing or mistyped view makes it throw.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class WatchNavigationFragments_ViewBinding implements Unbinder {
  private WatchNavigationFragments target;

  @UiThread
  public WatchNavigationFragments_ViewBinding(WatchNavigationFragments target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchNavigationFragments target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
  }
}
