/*
 * Connects ClaimFragment's annotated fields and click method to the views of an inflated layout,
 * and removes that link on unbind. The constructor looks up each view by id and stores it on the
 * fragment. unbind clears the same fields and removes the click listener.
 */
package com.zendenor.mall.model.fht.claim.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ClaimFragment_ViewBinding implements Unbinder {
  private ClaimFragment target;

  /**
   * Kept so that unbind can still reach the call button after the fragment's own btnCall field has
   * been cleared.
   */
  private View btnCallView;

  @UiThread
  public ClaimFragment_ViewBinding(final ClaimFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the exception message names the field.
    target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.aviBtnIntegral = Utils.findRequiredViewAsType(source, R.id.avi_btn_integral, "field 'aviBtnIntegral'", AVLoadingIndicatorView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.tvCompanyContacts = Utils.findRequiredViewAsType(source, R.id.tv_company_contacts, "field 'tvCompanyContacts'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    btnCallView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimFragment target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCenterTitle = null;
    target.toolbar = null;
    target.tvInsuranceName = null;
    target.tvAddress = null;
    target.tvArea = null;
    target.aviBtnIntegral = null;
    target.layoutLoading = null;
    target.tvCompanyContacts = null;
    target.tvDescribe = null;
    target.btnCall = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
