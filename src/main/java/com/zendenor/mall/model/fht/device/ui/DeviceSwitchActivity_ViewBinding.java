/*
 * Connects a DeviceSwitchActivity to its layout. The constructor finds nine required views under a
 * root view and stores them in the activity's fields, then routes clicks on four of them to the
 * activity's single onClick. unbind later clears those fields and listeners. The binding must be
 * created on the UI thread after the layout is set, and unbind may run only once.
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
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class DeviceSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DeviceSwitchActivity target;

  /**
   * Each of the four view fields keeps one clickable view so unbind can detach its listener after
   * the activity's fields are nulled.
   */
  private View view2131820780;

  private View view2131820968;

  private View view2131821590;

  private View view2131821586;

  @UiThread
  public DeviceSwitchActivity_ViewBinding(DeviceSwitchActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSwitchActivity_ViewBinding(final DeviceSwitchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has another type, quoting the
    // field name in the message, so a layout change fails at binding time rather than later.
    target.mRecyclerViewSwitchDevice = Utils.findRequiredViewAsType(source, R.id.recycler_view_switch_device, "field 'mRecyclerViewSwitchDevice'", BaseRefreshRecyclerView.class);
    target.tvDeviceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_device_type_name, "field 'tvDeviceTypeName'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // A clickable view is fetched once, cast into its field, stored for unbind and given a
    // listener. The debouncing listener drops repeat clicks that arrive before the first is
    // handled. Every listener forwards to target.onClick, which must tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131820780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'onClick'");
    target.btnAddDevice = Utils.castView(view, R.id.btn_add_device, "field 'btnAddDevice'", Button.class);
    view2131820968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDeviceTop = Utils.findRequiredViewAsType(source, R.id.iv_device_top, "field 'ivDeviceTop'", ImageView.class);
    target.layoutAddAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_add_and_cancel, "field 'layoutAddAndCancel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131821590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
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
    DeviceSwitchActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSwitchDevice = null;
    target.tvDeviceTypeName = null;
    target.progress = null;
    target.btnCancel = null;
    target.btnAddDevice = null;
    target.ivDeviceTop = null;
    target.layoutAddAndCancel = null;
    target.layoutErrorMessage = null;
    target.layoutEmptyMessage = null;

    // Listeners are removed so these views no longer hold the anonymous listener classes, which
    // capture the activity.
    view2131820780.setOnClickListener(null);
    view2131820780 = null;
    view2131820968.setOnClickListener(null);
    view2131820968 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
  }
}
