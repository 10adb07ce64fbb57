/*
 * Finds the views of a WashCarListActivity under a root view, stores nine of them in the
 * activity's fields, and attaches a click listener to eleven views that all forward to the single
 * target.onClick. The eleven listener views are also kept in this object's own fields so that
 * unbind can detach every listener, including the four views (tv_sort, fb_bottom,
 * toolbar_right_title, ib_search) that the activity holds no field for. The constructor must run
 * after the activity's layout exists. unbind must be called at most once, because a second call
 * throws.
 */
package com.zendenor.mall.model.fht.washcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.DropDownMenu;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class WashCarListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null in unbind, and that null is how a repeated
   * unbind is detected.
   */
  private WashCarListActivity target;

  /**
   * Each ...ClickView field keeps the exact view that received a listener, so unbind can remove it
   * without looking the view up again.
   */
  private View tvAreaClickView;
  private View tvTypeClickView;
  private View tvSearchClickView;
  private View tvResetClickView;
  private View layoutWashParamsClickView;
  private View layoutEmptyMessageClickView;
  private View layoutErrorMessageClickView;
  private View tvSortClickView;
  private View fbBottomClickView;
  private View toolbarRightTitleClickView;
  private View ibSearchClickView;

  @UiThread
  public WashCarListActivity_ViewBinding(WashCarListActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity
    // hierarchy; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarListActivity_ViewBinding(final WashCarListActivity target, View source) {
    this.target = target;

    // Finds and casts in one call; the quoted text names the field in the exception thrown when
    // the id is missing or the view has a different type.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'dropDownMenu'", DropDownMenu.class);
    View view;
    // The view is found and cast in two steps here because the same view is both stored in a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaClickView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs, so a double
    // tap triggers the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so the activity must tell the sources apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wash_params, "field 'layoutWashParams' and method 'onClick'");
    target.layoutWashParams = Utils.castView(view, R.id.layout_wash_params, "field 'layoutWashParams'", HorizontalScrollView.class);
    layoutWashParamsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list only gets a field and no listener, so it has no ...ClickView entry and is only
    // nulled in unbind.
    target.rvWashCarList = Utils.findRequiredViewAsType(source, R.id.rv_wash_car_list, "field 'rvWashCarList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a listener but no activity field, so the ...ClickView field is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'onClick'");
    tvSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_bottom, "method 'onClick'");
    fbBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "method 'onClick'");
    toolbarRightTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClick'");
    ibSearchClickView = view;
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
    // The target is copied to a local and the field cleared before the rest of the work, so the
    // check just above catches a second call.
    WashCarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree.
    target.dropDownMenu = null;
    target.tvArea = null;
    target.tvType = null;
    target.tvSearch = null;
    target.tvReset = null;
    target.layoutWashParams = null;
    target.rvWashCarList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Listeners are removed before the references are dropped; each ...ClickView is non-null here
    // because the constructor assigns all of them.
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    layoutWashParamsClickView.setOnClickListener(null);
    layoutWashParamsClickView = null;
    layoutEmptyMessageClickView.setOnClickListener(null);
    layoutEmptyMessageClickView = null;
    layoutErrorMessageClickView.setOnClickListener(null);
    layoutErrorMessageClickView = null;
    tvSortClickView.setOnClickListener(null);
    tvSortClickView = null;
    fbBottomClickView.setOnClickListener(null);
    fbBottomClickView = null;
    toolbarRightTitleClickView.setOnClickListener(null);
    toolbarRightTitleClickView = null;
    ibSearchClickView.setOnClickListener(null);
    ibSearchClickView = null;
  }
}
