/*
 * Connects a VehicleExaminedListActivity to its layout. The constructor looks up each required
 * view by id, stores it in the matching activity field, and attaches a debounced click listener
 * that forwards every click to the activity's single onClick(View). Views that only take a click
 * handler, with no activity field, are still kept in the view-numbered fields so unbind can reach
 * them again. unbind must run once, on the UI thread, after binding; it nulls the activity's view
 * fields and detaches every listener, and a second call throws.
 */
package com.zendenor.mall.model.fht.vehicleinspection.ui;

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

public class VehicleExaminedListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private VehicleExaminedListActivity target;

  /**
   * Each view-numbered field holds one view that received a click listener and is kept only so
   * unbind can remove that listener. The ten fields match the ten setOnClickListener calls in the
   * constructor.
   */
  private View view2131820856;

  private View view2131820759;

  private View view2131820857;

  private View view2131820858;

  private View view2131820854;

  private View view2131821586;

  private View view2131821590;

  private View view2131820855;

  private View view2131820723;

  private View view2131821677;

  @UiThread
  public VehicleExaminedListActivity_ViewBinding(VehicleExaminedListActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window hierarchy; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleExaminedListActivity_ViewBinding(final VehicleExaminedListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source or the view has another type. The
    // quoted text names the field in that error message.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'dropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131820856 = view;
    // Every listener calls the same target.onClick, so the activity has to tell the sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131820759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131820857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view2131820858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_params, "field 'layoutParams' and method 'onClick'");
    target.layoutParams = Utils.castView(view, R.id.layout_params, "field 'layoutParams'", HorizontalScrollView.class);
    view2131820854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvList is bound without a click listener, so it has no view-numbered field and nothing to
    // detach in unbind.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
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
    // tv_sort, toolbar_right_title and ib_search are only clickable. The activity keeps no field
    // for them, so only the listener is bound and later removed.
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'onClick'");
    view2131820855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "method 'onClick'");
    view2131820723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClick'");
    view2131821677 = view;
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
    VehicleExaminedListActivity target = this.target;
    // Guards against a double unbind. The first call clears target, so a second call fails here
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer references the view tree
    // after unbinding.
    target.dropDownMenu = null;
    target.tvArea = null;
    target.tvType = null;
    target.tvSearch = null;
    target.tvReset = null;
    target.layoutParams = null;
    target.rvList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131820856.setOnClickListener(null);
    view2131820856 = null;
    view2131820759.setOnClickListener(null);
    view2131820759 = null;
    view2131820857.setOnClickListener(null);
    view2131820857 = null;
    view2131820858.setOnClickListener(null);
    view2131820858 = null;
    view2131820854.setOnClickListener(null);
    view2131820854 = null;
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
    view2131820855.setOnClickListener(null);
    view2131820855 = null;
    view2131820723.setOnClickListener(null);
    view2131820723 = null;
    view2131821677.setOnClickListener(null);
    view2131821677 = null;
  }
}
