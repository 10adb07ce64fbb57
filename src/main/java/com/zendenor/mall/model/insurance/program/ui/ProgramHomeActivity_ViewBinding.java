/*
 * Connects ProgramHomeActivity's annotated fields to the tab bar and pager of its layout.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class ProgramHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which marks the binding as cleared.
   */
  private ProgramHomeActivity target;

  @UiThread
  public ProgramHomeActivity_ViewBinding(ProgramHomeActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramHomeActivity_ViewBinding(ProgramHomeActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not the given type; the
    // quoted text names the field in that message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
