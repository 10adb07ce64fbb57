/*
 * Connects the binding activity's annotated fields to views in its layout, wires the bind button,
 * and undoes both on unbind. The constructor looks up each id in the given root view, the window's
 * decor view by default, and fails if a view is missing or has the wrong type. Clicks on the
 * button are forwarded to the activity's onViewClicked. unbind nulls every field and the listener
 * so the views can be released, and a second call throws.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CameraDeviceBindingActivity_ViewBinding implements Unbinder {
  private CameraDeviceBindingActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnBindingView;

  @UiThread
  public CameraDeviceBindingActivity_ViewBinding(CameraDeviceBindingActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraDeviceBindingActivity_ViewBinding(final CameraDeviceBindingActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_device_pwd, "field 'etPwd'", EditText.class);
    // A single lookup serves both the field and the click handler, and castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_binding, "field 'btnBinding' and method 'onViewClicked'");
    target.btnBinding = Utils.castView(view, R.id.btn_binding, "field 'btnBinding'", Button.class);
    btnBindingView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, which limits
    // repeated bind requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraDeviceBindingActivity target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvName = null;
    target.tvLoginName = null;
    target.tvSn = null;
    target.tvMac = null;
    target.tvIp = null;
    target.etNick = null;
    target.etPwd = null;
    target.btnBinding = null;
    target.progress = null;

    // Clearing the listener drops its reference to the activity.
    btnBindingView.setOnClickListener(null);
    btnBindingView = null;
  }
}
