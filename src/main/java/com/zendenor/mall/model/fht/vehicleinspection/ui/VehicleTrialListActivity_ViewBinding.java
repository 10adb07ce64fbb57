/*
 * Looks up the vehicle trial list screen's views and assigns them to fields of
 * VehicleTrialListActivity, then wires ten clickable views to the activity's single onClick
 * method. The constructor does all the lookups, casts and listener setup in one pass. unbind later
 * reverses it: it nulls the activity fields and detaches every listener. The view fields kept here
 * exist only so unbind can reach the clickable views again, including those that have no field on
 * the activity.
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

/**
 * Holds the bound activity until unbind clears it, so one instance can be unbound only once.
 */
public class VehicleTrialListActivity_ViewBinding implements Unbinder {
  private VehicleTrialListActivity target;

  /**
   * Each of these view fields keeps a view that got a click listener, so unbind can detach it
   * without a second lookup.
   */
  private View view2131820856;

  private View view2131820759;

  private View view2131820858;

  private View view2131820857;

  private View view2131820854;

  private View view2131821586;

  private View view2131821590;

  private View view2131820855;

  private View view2131820723;

  private View view2131821677;

  @UiThread
  public VehicleTrialListActivity_ViewBinding(VehicleTrialListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window; the
    // content view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTrialListActivity_ViewBinding(final VehicleTrialListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'dropDownMenu'", DropDownMenu.class);
    // A single lookup serves both the field assignment and the listener, and castView checks the
    // type before assignment.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131820856 = view;
    // Every listener forwards to the same target.onClick, so the activity must branch on the
    // clicked view's id; the debouncing base class suppresses rapid repeat clicks.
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
    // The HorizontalScrollView is both stored on the activity and made clickable like the text
    // filters above it.
    view = Utils.findRequiredView(source, R.id.layout_params, "field 'layoutParams' and method 'onClick'");
    target.layoutParams = Utils.castView(view, R.id.layout_params, "field 'layoutParams'", HorizontalScrollView.class);
    view2131820854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvList gets no listener, so it needs no saved view field for unbind.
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
    // tv_sort, toolbar_right_title and ib_search are bound for clicks only; the activity has no
    // field for them, so only the saved view keeps them reachable.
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
    VehicleTrialListActivity target = this.target;
    // A second call to unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to views bound here.
    target.dropDownMenu = null;
    target.tvArea = null;
    target.tvType = null;
    target.tvSearch = null;
    target.tvReset = null;
    target.layoutParams = null;
    target.rvList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Listeners are removed because each anonymous listener captures target; a view that outlives
    // the binding would otherwise keep the activity reachable.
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
