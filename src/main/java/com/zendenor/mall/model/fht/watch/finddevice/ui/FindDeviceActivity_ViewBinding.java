/*
 * Wires FindDeviceActivity's fields and click handling to its layout. The constructor finds each
 * view in the source view, casts it to the field's type and stores it on the activity. It also
 * attaches debouncing listeners to the find button and the cancel text, and both forward to
 * onViewClicked. unbind later clears those fields and listeners and may run only once.
 */
package com.zendenor.mall.model.fht.watch.finddevice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class FindDeviceActivity_ViewBinding implements Unbinder {
  private FindDeviceActivity target;

  private View btnFindDeviceView;
  private View tvCancelView;

  @UiThread
  public FindDeviceActivity_ViewBinding(FindDeviceActivity target) {
    // With no source view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDeviceActivity_ViewBinding(final FindDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvDeviceInstruction = Utils.findRequiredViewAsType(source, R.id.tv_device_instruction, "field 'tvDeviceInstruction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_find_device, "field 'btnFindDevice' and method 'onViewClicked'");
    target.btnFindDevice = Utils.castView(view, R.id.btn_find_device, "field 'btnFindDevice'", Button.class);
    // Kept so unbind can detach the listener after the activity field has been set to null.
    btnFindDeviceView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutQueryAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDeviceActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClock = null;
    target.tvDeviceInstruction = null;
    target.btnFindDevice = null;
    target.tvCancel = null;
    target.layoutQueryAndCancel = null;

    btnFindDeviceView.setOnClickListener(null);
    btnFindDeviceView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
