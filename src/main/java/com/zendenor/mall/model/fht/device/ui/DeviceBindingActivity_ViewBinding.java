/*
 * Wires DeviceBindingActivity's views. The constructor looks up each view by id in the source
 * view, casts it and writes it into the matching activity field. It also attaches debouncing click
 * listeners to cancel, submit and the scan icon, and all three forward to target.onClick. unbind
 * reverses this once by nulling the fields and detaching the listeners; a second call throws.
 */
package com.zendenor.mall.model.fht.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DeviceBindingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private DeviceBindingActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View btnCancelView;
  private View btnSubmitView;
  private View scanQrView;

  @UiThread
  public DeviceBindingActivity_ViewBinding(DeviceBindingActivity target) {
    // Binds against the activity window's decor view, so each id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBindingActivity_ViewBinding(final DeviceBindingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or its view has another type, so a layout
    // lacking one of these views fails at bind time.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.etDevice = Utils.findRequiredViewAsType(source, R.id.et_device, "field 'etDevice'", MaterialEditText.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", MaterialEditText.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // handled the first, so a double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutSubmitAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_submit_and_cancel, "field 'layoutSubmitAndCancel'", LinearLayout.class);
    target.etDeviceSim = Utils.findRequiredViewAsType(source, R.id.et_device_sim, "field 'etDeviceSim'", MaterialEditText.class);
    target.etDevicePwd = Utils.findRequiredViewAsType(source, R.id.et_device_pwd, "field 'etDevicePwd'", MaterialEditText.class);
    // The scan icon has no field; only its view is kept, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_scan_qr, "method 'onClick'");
    scanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.tvUserName = null;
    target.etDevice = null;
    target.etDeviceName = null;
    target.tvDeviceType = null;
    target.progress = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.layoutSubmitAndCancel = null;
    target.etDeviceSim = null;
    target.etDevicePwd = null;

    // Listeners are removed so the views no longer reference the activity after unbind.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    scanQrView.setOnClickListener(null);
    scanQrView = null;
  }
}
