/*
 * Connects HomeFragment to its inflated layout. The constructor finds every view the fragment
 * annotates, writes it into the fragment's field, and installs debouncing click listeners that all
 * forward to HomeFragment.onClick. It keeps its own references to the six clickable views so that
 * unbind can detach their listeners and then clear both the fragment's fields and those
 * references. The constructor runs once for each inflated view, and unbind may run only once after
 * it.
 */
package com.zendenor.mall.model.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseRecyclerViewHeader;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.home.ui.HomeBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, so a null target means the binding has already been released.
   */
  private HomeFragment target;

  /**
   * This view is kept only so unbind can remove its listener. The same holds for the five fields
   * below.
   */
  private View view2131821586;

  private View view2131821590;

  private View view2131821064;

  private View view2131821065;

  private View view2131821067;

  private View view2131821068;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.horizontalBannerView = Utils.findRequiredViewAsType(source, R.id.horizontal_banner_view, "field 'horizontalBannerView'", HomeBannerView.class);
    target.rvHotNewsList = Utils.findRequiredViewAsType(source, R.id.rv_hot_news_list, "field 'rvHotNewsList'", BaseRefreshRecyclerView.class);
    // The two message layouts are both fields and click sources. Each is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click too closely,
    // so a quick double tap on retry does not start two news requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131821590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.rvHotNewsHeader = Utils.findRequiredViewAsType(source, R.id.rv_hot_news_header, "field 'rvHotNewsHeader'", BaseRecyclerViewHeader.class);
    // The four buttons have no field in the fragment. Only their listener and this reference are
    // kept.
    view = Utils.findRequiredView(source, R.id.btn_insure, "method 'onClick'");
    view2131821064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_safe, "method 'onClick'");
    view2131821065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_safe, "method 'onClick'");
    view2131821067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_local_specialty, "method 'onClick'");
    view2131821068 = view;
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
    HomeFragment target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCenterTitle = null;
    target.toolbar = null;
    target.horizontalBannerView = null;
    target.rvHotNewsList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.loading = null;
    target.rvHotNewsHeader = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer hold on to the fragment.
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
    view2131821064.setOnClickListener(null);
    view2131821064 = null;
    view2131821065.setOnClickListener(null);
    view2131821065 = null;
    view2131821067.setOnClickListener(null);
    view2131821067 = null;
    view2131821068.setOnClickListener(null);
    view2131821068 = null;
  }
}
