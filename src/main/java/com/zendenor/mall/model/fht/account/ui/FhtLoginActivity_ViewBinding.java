/*
 * Connects FhtLoginActivity's annotated fields to views found under a root view. It installs the
 * listeners that route editor actions and clicks back to loginEditorAction and onClick. Each
 * listened view is kept in a field so unbind can detach its listener, and unbind also nulls the
 * activity's view fields.
 */
package com.zendenor.mall.model.fht.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FhtLoginActivity_ViewBinding implements Unbinder {
  private FhtLoginActivity target;

  private View etPasswordView;
  private View btnLoginView;
  private View btnRegisterGoView;
  private View btnForgetPasswordView;
  private View layoutCopyrightImgView;

  @UiThread
  public FhtLoginActivity_ViewBinding(FhtLoginActivity target) {
    // Uses the window's decor view as the root, so every id must be present within the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FhtLoginActivity_ViewBinding(final FhtLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, naming the field or method in
    // its message.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'loginEditorAction'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", MaterialEditText.class);
    etPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on, and the returned value decides whether the editor
        // action is consumed.
        return target.loginEditorAction(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on login
    // normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_register_go, "method 'onClick'");
    btnRegisterGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onClick'");
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_copyright_img, "method 'onClick'");
    layoutCopyrightImgView = view;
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
    FhtLoginActivity target = this.target;
    // A second unbind throws because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.mProgress = null;

    ((TextView) etPasswordView).setOnEditorActionListener(null);
    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    etPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterGoView.setOnClickListener(null);
    btnRegisterGoView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
    layoutCopyrightImgView.setOnClickListener(null);
    layoutCopyrightImgView = null;
  }
}
