/*
 * Wires DeviceModifyActivity's bound fields to views found by id in a source view, and routes
 * clicks on the cancel and edit buttons to the activity's onClick. The constructor must run after
 * the layout is set, since every lookup is required. unbind then nulls every field and detaches
 * both listeners, and it may be called only once.
 */
package com.zendenor.mall.model.fht.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DeviceModifyActivity_ViewBinding implements Unbinder {
  private DeviceModifyActivity target;

  private View viewBtnCancel;

  private View viewBtnEdit;

  @UiThread
  public DeviceModifyActivity_ViewBinding(DeviceModifyActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view, which
    // holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceModifyActivity_ViewBinding(final DeviceModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and names the field in the message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvModifyDesc = Utils.findRequiredViewAsType(source, R.id.tv_modify_desc, "field 'tvModifyDesc'", TextView.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", MaterialEditText.class);
    target.etDeviceSim = Utils.findRequiredViewAsType(source, R.id.et_device_sim, "field 'etDeviceSim'", MaterialEditText.class);
    target.etDevicePwd = Utils.findRequiredViewAsType(source, R.id.et_device_pwd, "field 'etDevicePwd'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The two buttons are also kept in their own fields so unbind can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    // DebouncingOnClickListener drops a click that arrives before the previously handled click has
    // finished its frame, which keeps rapid taps from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutSubmitAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_submit_and_cancel, "field 'layoutSubmitAndCancel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceModifyActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvDeviceName = null;
    target.tvModifyDesc = null;
    target.etDeviceName = null;
    target.etDeviceSim = null;
    target.etDevicePwd = null;
    target.progress = null;
    target.btnCancel = null;
    target.btnEdit = null;
    target.layoutSubmitAndCancel = null;

    // Clearing the listeners stops the buttons from holding the activity through the anonymous
    // listener classes.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}
