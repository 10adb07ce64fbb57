/*
 * Connects InsuranceTransferActivity's annotated fields and its onViewClicked handler to the views
 * in its layout. The constructor looks up each view under the given root, casts it to the field's
 * type and assigns it to the activity. For the four clickable views it attaches debouncing
 * listeners that forward the clicked view to onViewClicked, whose switch on the view id picks the
 * action. unbind reverses this: it clears the target, nulls every bound field and detaches each
 * listener, and it may run only once.
 */
package com.zendenor.mall.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class InsuranceTransferActivity_ViewBinding implements Unbinder {
  private InsuranceTransferActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131821198;

  private View view2131820733;

  private View view2131821199;

  private View view2131821197;

  @UiThread
  public InsuranceTransferActivity_ViewBinding(InsuranceTransferActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceTransferActivity_ViewBinding(final InsuranceTransferActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_address_edit is both a field and a click source, so it is found once as a plain view,
    // then cast for the field and given a listener. A missing view fails here with an exception
    // that names the field and method.
    view = Utils.findRequiredView(source, R.id.tv_address_edit, "field 'tvAddressEdit' and method 'onViewClicked'");
    target.tvAddressEdit = Utils.castView(view, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    view2131821198 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressPerson = Utils.findRequiredViewAsType(source, R.id.tv_address_person, "field 'tvAddressPerson'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tvAddressArea'", TextView.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
    target.expandableInsuranceAddress = Utils.findRequiredViewAsType(source, R.id.expandable_insurance_address, "field 'expandableInsuranceAddress'", ExpandableLinearLayout.class);
    target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'btnPrice'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131820733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.tvInsurancePersonal = Utils.findRequiredViewAsType(source, R.id.tv_insurance_personal, "field 'tvInsurancePersonal'", TextView.class);
    target.tvInsurancePersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_insurance_personal_phone, "field 'tvInsurancePersonalPhone'", TextView.class);
    target.tvInsurancePersonalArea = Utils.findRequiredViewAsType(source, R.id.tv_insurance_personal_area, "field 'tvInsurancePersonalArea'", TextView.class);
    // iv_arrow and rl_insurance_address_info are click sources only and have no activity field, so
    // they are held just in the fields above.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
    view2131821199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_insurance_address_info, "method 'onViewClicked'");
    view2131821197 = view;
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
    InsuranceTransferActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressEdit = null;
    target.tvAddressPerson = null;
    target.tvAddressPhone = null;
    target.tvAddressArea = null;
    target.tvAddressDesc = null;
    target.expandableInsuranceAddress = null;
    target.btnPrice = null;
    target.btnPay = null;
    target.loading = null;
    target.tvInsurancePersonal = null;
    target.tvInsurancePersonalPhone = null;
    target.tvInsurancePersonalArea = null;

    // Removing each listener drops the view's reference, through the anonymous listener, to the
    // activity.
    view2131821198.setOnClickListener(null);
    view2131821198 = null;
    view2131820733.setOnClickListener(null);
    view2131820733 = null;
    view2131821199.setOnClickListener(null);
    view2131821199 = null;
    view2131821197.setOnClickListener(null);
    view2131821197 = null;
  }
}
