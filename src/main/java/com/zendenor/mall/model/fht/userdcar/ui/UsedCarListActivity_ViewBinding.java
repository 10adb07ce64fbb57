/*
 * Connects UsedCarListActivity to the views of its window. The constructor finds each view by
 * resource id and stores it in a field of the activity. It also sets a click listener on ten
 * views, and each listener passes the clicked view to the activity's single onClick method. The
 * clickable views are also kept in this object's own fields, so unbind can later remove those
 * listeners. The constructor must run before the activity uses its view fields. unbind clears all
 * of them and may be called only once.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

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

public class UsedCarListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null target is how a second unbind call is detected.
   */
  private UsedCarListActivity target;

  /**
   * Holds the brand text view only so that unbind can remove its click listener. The activity's
   * own field for the same view is cleared separately.
   */
  private View view2131821387;

  private View view2131820880;

  private View view2131820873;

  private View view2131821388;

  private View view2131820858;

  private View view2131821386;

  private View view2131821590;

  private View view2131820726;

  private View view2131820723;

  private View view2131821677;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's
   * current content.
   */
  @UiThread
  public UsedCarListActivity_ViewBinding(UsedCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws an exception that includes the quoted description when the id is
   * missing, and the cast throws when the view has another type. A layout change therefore fails
   * here at bind time, not later as a null field.
   */
  @UiThread
  public UsedCarListActivity_ViewBinding(final UsedCarListActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: the view is found once, cast
    // into the activity field, remembered here, then given its listener.
    View view;
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'dropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.tv_car_brands, "field 'tvCarBrands' and method 'onClick'");
    target.tvCarBrands = Utils.castView(view, R.id.tv_car_brands, "field 'tvCarBrands'", TextView.class);
    view2131821387 = view;
    // ButterKnife's debouncing listener filters out a rapid repeat tap before forwarding. All ten
    // views share the activity's onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_price, "field 'tvCarPrice' and method 'onClick'");
    target.tvCarPrice = Utils.castView(view, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    view2131820880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_displacement, "field 'tvCarDisplacement' and method 'onClick'");
    target.tvCarDisplacement = Utils.castView(view, R.id.tv_car_displacement, "field 'tvCarDisplacement'", TextView.class);
    view2131820873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_search, "field 'tvCarSearch' and method 'onClick'");
    target.tvCarSearch = Utils.castView(view, R.id.tv_car_search, "field 'tvCarSearch'", TextView.class);
    view2131821388 = view;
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
    // The horizontal scroll container itself takes clicks, not only the text views inside it.
    view = Utils.findRequiredView(source, R.id.layout_car_params, "field 'layoutCarParams' and method 'onClick'");
    target.layoutCarParams = Utils.castView(view, R.id.layout_car_params, "field 'layoutCarParams'", HorizontalScrollView.class);
    view2131821386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the empty-state layout get fields but no listener, so unbind only nulls their
    // fields.
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rvCarList'", BaseRefreshRecyclerView.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131821590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get a listener but no activity field, so this object holds the only
    // reference used to detach them.
    view = Utils.findRequiredView(source, R.id.fb_bottom, "method 'onClick'");
    view2131820726 = view;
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

  /**
   * Marked CallSuper, so any override must call this method to release the views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    UsedCarListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeat call is still rejected even if a
    // later step throws.
    this.target = null;

    // After unbinding, any use of these activity fields meets a null instead of a stale view.
    target.dropDownMenu = null;
    target.tvCarBrands = null;
    target.tvCarPrice = null;
    target.tvCarDisplacement = null;
    target.tvCarSearch = null;
    target.tvReset = null;
    target.layoutCarParams = null;
    target.rvCarList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from its
    // view.
    view2131821387.setOnClickListener(null);
    view2131821387 = null;
    view2131820880.setOnClickListener(null);
    view2131820880 = null;
    view2131820873.setOnClickListener(null);
    view2131820873 = null;
    view2131821388.setOnClickListener(null);
    view2131821388 = null;
    view2131820858.setOnClickListener(null);
    view2131820858 = null;
    view2131821386.setOnClickListener(null);
    view2131821386 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
    view2131820726.setOnClickListener(null);
    view2131820726 = null;
    view2131820723.setOnClickListener(null);
    view2131820723 = null;
    view2131821677.setOnClickListener(null);
    view2131821677 = null;
  }
}
