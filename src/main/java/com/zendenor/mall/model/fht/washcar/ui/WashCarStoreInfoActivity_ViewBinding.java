/*
 * Wires a WashCarStoreInfoActivity to its layout. The constructor looks up each required view by
 * id, stores the text views and the call button in the activity's fields, and attaches debouncing
 * click listeners to four views that all call the activity's single onViewClicked. unbind reverses
 * this by nulling the activity fields and detaching the listeners, and it can run only once.
 */
package com.zendenor.mall.model.fht.washcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

/**
 * Binds the shop's text views and call button, and routes the pay, call, phone text and
 * navigation taps to onViewClicked; clears them on unbind.
 */
public class WashCarStoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind is detected.
   */
  private WashCarStoreInfoActivity target;

  /**
   * Kept only so unbind can detach the listeners; btn_pay and btn_navigation have no field on the
   * activity.
   */
  private View viewBtnPay;
  private View viewBtnCallPhone;
  private View viewTvStorePhone;
  private View viewBtnNavigation;

  @UiThread
  public WashCarStoreInfoActivity_ViewBinding(WashCarStoreInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarStoreInfoActivity_ViewBinding(final WashCarStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout, so a layout change without a matching binding change fails here.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_score_desc, "field 'tvStoreScoreDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_phone, "field 'tvStorePhone' and method 'onViewClicked'");
    target.tvStorePhone = Utils.castView(view, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
    viewTvStorePhone = view;
    // All four listeners pass the tapped view to the same onViewClicked, so the activity tells
    // them apart by the view's id. The debouncing base drops a repeat tap that comes before it
    // re-enables, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_store_business_time, "field 'tvStoreBusinessTime'", TextView.class);
    target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'tvStoreType'", TextView.class);
    target.tvStoreArea = Utils.findRequiredViewAsType(source, R.id.tv_store_area, "field 'tvStoreArea'", TextView.class);
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'tvStoreDistance'", TextView.class);
    target.tvStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call_phone, "field 'btnCallPhone' and method 'onViewClicked'");
    target.btnCallPhone = Utils.castView(view, R.id.btn_call_phone, "field 'btnCallPhone'", Button.class);
    viewBtnCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigation, "method 'onViewClicked'");
    viewBtnNavigation = view;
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
    WashCarStoreInfoActivity target = this.target;
    // Throws on a second call because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStoreScoreDesc = null;
    target.tvStorePhone = null;
    target.tvStoreBusinessTime = null;
    target.tvStoreType = null;
    target.tvStoreArea = null;
    target.tvStoreDistance = null;
    target.tvStoreDesc = null;
    target.tvStoreAddress = null;
    target.btnCallPhone = null;

    // Detaching the listeners drops their hold on the activity, which the anonymous classes
    // captured as the final target.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnCallPhone.setOnClickListener(null);
    viewBtnCallPhone = null;
    viewTvStorePhone.setOnClickListener(null);
    viewTvStorePhone = null;
    viewBtnNavigation.setOnClickListener(null);
    viewBtnNavigation = null;
  }
}
