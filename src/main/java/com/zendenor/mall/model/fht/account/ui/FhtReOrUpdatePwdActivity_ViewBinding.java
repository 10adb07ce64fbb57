/*
 * Connects an activity's layout views to its fields and sends taps on two buttons to its
 * onViewClicked handler. The constructor finds each view by id inside the source view, casts it to
 * the field's type, and keeps the two button views. unbind then undoes this once, clearing the
 * fields and detaching the listeners.
 */
package com.zendenor.mall.model.fht.account.ui;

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

public class FhtReOrUpdatePwdActivity_ViewBinding implements Unbinder {
  private FhtReOrUpdatePwdActivity target;

  /**
   * Kept apart from the target's fields so that unbind can still detach the listeners after it has
   * nulled those fields.
   */
  private View btnGetSmsCodeView;
  private View btnRegisterView;

  @UiThread
  public FhtReOrUpdatePwdActivity_ViewBinding(FhtReOrUpdatePwdActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FhtReOrUpdatePwdActivity_ViewBinding(final FhtReOrUpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is not of the
    // requested class.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MaterialEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", MaterialEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", MaterialEditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btnGetSmsCode' and method 'onViewClicked'");
    target.btnGetSmsCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'btnGetSmsCode'", Button.class);
    btnGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call this one handler, which has to tell them apart by the clicked view,
        // for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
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
    FhtReOrUpdatePwdActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.progress = null;
    target.btnGetSmsCode = null;
    target.btnRegister = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    btnGetSmsCodeView.setOnClickListener(null);
    btnGetSmsCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
