/*
 * Binds UserFragment's view fields and click handler to views found under a given root, and clears
 * them again in unbind. Plain fields use findRequiredViewAsType. Views that are both a field and a
 * click target are found once, cast into the field and given a debouncing listener that calls
 * onClick. layout_user_name gets only a listener. Each clicked view is also kept in a private
 * field so unbind can detach its listener.
 */
package com.zendenor.mall.model.fht.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private UserFragment target;

  private View view2131821093;

  private View view2131821092;

  private View view2131821103;

  private View view2131821102;

  private View view2131821101;

  private View view2131821096;

  private View view2131821097;

  private View view2131821098;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class. The quoted description names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Found as a plain View first, so the same instance can be cast into the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_user_info, "field 'layoutUserInfo' and method 'onClick'");
    target.layoutUserInfo = Utils.castView(view, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    view2131821093 = view;
    // The debouncing wrapper ignores taps that follow another too quickly, so a fast double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The car and name rows are bound as fields only. No listener is attached, so taps on them
    // never reach onClick.
    target.layoutCarManage = Utils.findRequiredViewAsType(source, R.id.layout_car_manage, "field 'layoutCarManage'", LinearLayout.class);
    target.layoutNameManage = Utils.findRequiredViewAsType(source, R.id.layout_name_manage, "field 'layoutNameManage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_address_manage, "field 'layoutAddressManage' and method 'onClick'");
    target.layoutAddressManage = Utils.castView(view, R.id.layout_address_manage, "field 'layoutAddressManage'", LinearLayout.class);
    view2131821096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_integral, "field 'layoutMyIntegral' and method 'onClick'");
    target.layoutMyIntegral = Utils.castView(view, R.id.layout_my_integral, "field 'layoutMyIntegral'", LinearLayout.class);
    view2131821097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_version_info, "field 'layoutVersionInfo' and method 'onClick'");
    target.layoutVersionInfo = Utils.castView(view, R.id.layout_version_info, "field 'layoutVersionInfo'", LinearLayout.class);
    view2131821098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "field 'layoutAboutUs' and method 'onClick'");
    target.layoutAboutUs = Utils.castView(view, R.id.layout_about_us, "field 'layoutAboutUs'", LinearLayout.class);
    view2131821101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feed, "field 'layoutFeed' and method 'onClick'");
    target.layoutFeed = Utils.castView(view, R.id.layout_feed, "field 'layoutFeed'", LinearLayout.class);
    view2131821102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit_app, "field 'layoutExitApp' and method 'onClick'");
    target.layoutExitApp = Utils.castView(view, R.id.layout_exit_app, "field 'layoutExitApp'", LinearLayout.class);
    view2131821103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_user_name has no field in the fragment, only a listener; the fragment's onClick
    // handles it by id.
    view = Utils.findRequiredView(source, R.id.layout_user_name, "method 'onClick'");
    view2131821092 = view;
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
    // The target is read into a local first, so its fields can still be cleared after this.target
    // is set to null.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment's old views be collected once its view is gone.
    // Any later use of these fields in the fragment sees null.
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.toolbarCenterTitle = null;
    target.tvUserName = null;
    target.layoutUserInfo = null;
    target.layoutCarManage = null;
    target.layoutNameManage = null;
    target.layoutAddressManage = null;
    target.layoutMyIntegral = null;
    target.tvVersionInfo = null;
    target.rlVersion = null;
    target.layoutVersionInfo = null;
    target.layoutAboutUs = null;
    target.layoutFeed = null;
    target.layoutExitApp = null;

    // Listener removal goes through the kept View fields, which is why every clicked view was
    // stored at bind time.
    view2131821093.setOnClickListener(null);
    view2131821093 = null;
    view2131821096.setOnClickListener(null);
    view2131821096 = null;
    view2131821097.setOnClickListener(null);
    view2131821097 = null;
    view2131821098.setOnClickListener(null);
    view2131821098 = null;
    view2131821101.setOnClickListener(null);
    view2131821101 = null;
    view2131821102.setOnClickListener(null);
    view2131821102 = null;
    view2131821103.setOnClickListener(null);
    view2131821103 = null;
    view2131821092.setOnClickListener(null);
    view2131821092 = null;
  }
}
