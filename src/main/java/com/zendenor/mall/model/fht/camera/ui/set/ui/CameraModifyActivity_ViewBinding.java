/*
 * Wires CameraModifyActivity's name and password rows and their labels into its fields. The
 * constructor finds the four views by id under a source view and casts them to their field types.
 * It routes taps on the two rows through a debouncing listener to onViewClicked, which branches on
 * the view id. unbind clears the fields, detaches both listeners, and throws if the bindings were
 * already cleared.
 */
package com.zendenor.mall.model.fht.camera.ui.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CameraModifyActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private CameraModifyActivity target;

  /**
   * These references let unbind remove the listeners after the target's fields are nulled.
   */
  private View layoutDeviceNickView;
  private View layoutDevicePwdView;

  @UiThread
  public CameraModifyActivity_ViewBinding(CameraModifyActivity target) {
    // Using the decor view as the root means setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraModifyActivity_ViewBinding(final CameraModifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeviceNick = Utils
        .findRequiredViewAsType(source, R.id.tv_device_nick, "field 'tvDeviceNick'",
            TextView.class);
    // If the id is missing from the layout, findRequiredView throws, naming both the field and the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.layout_device_nick,
        "field 'layoutDeviceNick' and method 'onViewClicked'");
    target.layoutDeviceNick = Utils
        .castView(view, R.id.layout_device_nick, "field 'layoutDeviceNick'",
            RelativeLayout.class);
    layoutDeviceNickView = view;
    // Repeat taps that arrive quickly are dropped, so one tap opens one edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDevicePwd = Utils
        .findRequiredViewAsType(source, R.id.tv_device_pwd, "field 'tvDevicePwd'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_device_pwd,
        "field 'layoutDevicePwd' and method 'onViewClicked'");
    target.layoutDevicePwd = Utils
        .castView(view, R.id.layout_device_pwd, "field 'layoutDevicePwd'",
            RelativeLayout.class);
    layoutDevicePwdView = view;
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
    CameraModifyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.tvDeviceNick = null;
    target.layoutDeviceNick = null;
    target.tvDevicePwd = null;
    target.layoutDevicePwd = null;

    // Removing the listeners drops their references to the activity.
    layoutDeviceNickView.setOnClickListener(null);
    layoutDeviceNickView = null;
    layoutDevicePwdView.setOnClickListener(null);
    layoutDevicePwdView = null;
  }
}
