/*
 * Looks up the fragment's title, progress bar, toolbar, pager and tab views by their layout ids in
 * the given root view and stores each in the matching fragment field. unbind sets those same five
 * fields back to null. Call the constructor before the fragment touches any of these views. After
 * one unbind, a second call throws, because the stored target has already been dropped.
 */
package com.zendenor.mall.model.bdonline.car.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class BdOnlineCarStatusFragment_ViewBinding implements Unbinder {
  private BdOnlineCarStatusFragment target;

  @UiThread
  public BdOnlineCarStatusFragment_ViewBinding(BdOnlineCarStatusFragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's type; the quoted field name lets a missing or mistyped view
    // be reported by name.
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbarProgress = Utils.findRequiredViewAsType(source, R.id.toolbar_progress, "field 'toolbarProgress'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BdOnlineCarStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw instead of nulling the
    // fields again.
    this.target = null;

    target.toolbarCenterTitle = null;
    target.toolbarProgress = null;
    target.toolbar = null;
    target.mViewPager = null;
    target.tabLayout = null;
  }
}
