/*
 * Connects InsurancePayActivity's annotated field to the web view's parent in its layout.
 */
package com.zendenor.mall.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class InsurancePayActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it and a second unbind throws.
   */
  private InsurancePayActivity target;

  @UiThread
  public InsurancePayActivity_ViewBinding(InsurancePayActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsurancePayActivity_ViewBinding(InsurancePayActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if layout_root is missing or not a LinearLayout.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurancePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field this binding assigns; no listeners are set, so unbind has nothing else to
    // release.
    target.layoutRoot = null;
  }
}
