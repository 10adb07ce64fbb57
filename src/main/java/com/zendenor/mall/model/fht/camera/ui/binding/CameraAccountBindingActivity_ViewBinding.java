/*
 * Attaches CameraAccountBindingActivity's five text inputs, progress indicator and two buttons
 * from a view tree, and routes both button clicks to onViewClicked, which switches on the view id.
 * The one-argument constructor searches the window's decor view. Each lookup throws when a
 * required id is missing or has the wrong type. The two button views are kept so unbind can remove
 * their listeners; unbind nulls every bound field and refuses a second call.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class CameraAccountBindingActivity_ViewBinding implements Unbinder {
  private CameraAccountBindingActivity target;

  private View getSmsCodeButtonView;
  private View bindingButtonView;

  @UiThread
  public CameraAccountBindingActivity_ViewBinding(CameraAccountBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraAccountBindingActivity_ViewBinding(final CameraAccountBindingActivity target,
      View source) {
    // Stored first, because unbind reads this field to clear the activity's views and to detect a
    // repeated call.
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MaterialEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", MaterialEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", MaterialEditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    // Looked up untyped so the same view can be cast into the field, kept for unbind and given the
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btnGetSmsCode' and method 'onViewClicked'");
    target.btnGetSmsCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'btnGetSmsCode'", Button.class);
    getSmsCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding, "field 'btnBinding' and method 'onViewClicked'");
    target.btnBinding = Utils.castView(view, R.id.btn_binding, "field 'btnBinding'", Button.class);
    bindingButtonView = view;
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
    CameraAccountBindingActivity target = this.target;
    // The first unbind set target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.progress = null;
    target.btnGetSmsCode = null;
    target.btnBinding = null;

    // The anonymous listeners capture the activity. Removing them stops the buttons from holding
    // it after unbind.
    getSmsCodeButtonView.setOnClickListener(null);
    getSmsCodeButtonView = null;
    bindingButtonView.setOnClickListener(null);
    bindingButtonView = null;
  }
}
