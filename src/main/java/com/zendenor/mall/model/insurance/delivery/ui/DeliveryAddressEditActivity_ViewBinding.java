/*
 * Connects a DeliveryAddressEditActivity to its layout views. The constructor looks up each
 * required view by id under a root view and stores it in the activity's fields. It routes clicks
 * on the area field, the add button and the consignee icon to the activity's single onClick(View).
 * unbind() reverses this once, clearing the fields and listeners, and a second call fails.
 */
package com.zendenor.mall.model.insurance.delivery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class DeliveryAddressEditActivity_ViewBinding implements Unbinder {
  private DeliveryAddressEditActivity target;

  /**
   * Kept apart from target.etArea so unbind() can still remove the click listener after the target
   * reference has been released.
   */
  private View etAreaView;

  private View btnAddView;

  /**
   * The consignee icon is bound for clicks only and has no activity field, so this is the sole
   * reference used to detach its listener.
   */
  private View ivConsigneeView;

  @UiThread
  public DeliveryAddressEditActivity_ViewBinding(DeliveryAddressEditActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be inside
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressEditActivity_ViewBinding(final DeliveryAddressEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source, so a layout missing one of
    // these views fails during binding rather than leaving a null field.
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", MaterialEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onClick'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", MaterialEditText.class);
    etAreaView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding them
    // to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_consignee, "method 'onClick'");
    ivConsigneeView = view;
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
    DeliveryAddressEditActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsignee = null;
    target.etPhone = null;
    target.etArea = null;
    target.etAddress = null;
    target.progress = null;
    target.cbSetDefault = null;
    target.btnAdd = null;

    etAreaView.setOnClickListener(null);
    etAreaView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivConsigneeView.setOnClickListener(null);
    ivConsigneeView = null;
  }
}
