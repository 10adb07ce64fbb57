/*
 * Binds layoutRoot from the layout_root view under the source view, which is the window's decor
 * view by default, and fails if that view is missing or not a LinearLayout. unbind clears the
 * field and throws IllegalStateException on a second call.
 */
package com.zendenor.mall.model.fht.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class FhtMallHomeActivity_ViewBinding implements Unbinder {
  private FhtMallHomeActivity target;

  @UiThread
  public FhtMallHomeActivity_ViewBinding(FhtMallHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FhtMallHomeActivity_ViewBinding(FhtMallHomeActivity target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FhtMallHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field is nulled, so a repeated unbind hits the check above.
    this.target = null;

    target.layoutRoot = null;
  }
}
