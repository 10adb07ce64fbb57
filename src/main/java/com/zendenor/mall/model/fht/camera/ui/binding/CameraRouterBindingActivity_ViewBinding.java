/*
 * Finds the router screen's two edit fields, its OK button and its cancel panel, and stores them
 * in the activity's fields. Clicks on OK, the cancel panel and btn_dialog all go to the activity's
 * one onViewClicked, which tells them apart by id. unbind clears those fields and all three
 * listeners, and it may run only once.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CameraRouterBindingActivity_ViewBinding implements Unbinder {
  private CameraRouterBindingActivity target;

  /**
   * Kept so unbind can detach all three listeners, including btn_dialog, which has no field in the
   * activity.
   */
  private View btnOkView;
  private View layoutQueryAndCancelView;
  private View btnDialogView;

  @UiThread
  public CameraRouterBindingActivity_ViewBinding(CameraRouterBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraRouterBindingActivity_ViewBinding(final CameraRouterBindingActivity target,
      View source) {
    this.target = target;

    // The edit fields only need lookup and type check; no listener is attached to them.
    target.etRouterName = Utils.findRequiredViewAsType(source, R.id.et_router_name, "field 'etRouterName'", EditText.class);
    target.etRouterPwd = Utils.findRequiredViewAsType(source, R.id.et_router_pwd, "field 'etRouterPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel panel is both a stored field and clickable, so the activity can show or hide it
    // and also treat a tap on it as cancel.
    view = Utils.findRequiredView(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel' and method 'onViewClicked'");
    target.layoutQueryAndCancel = Utils.castView(view, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", FrameLayout.class);
    layoutQueryAndCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_dialog is only wired to the handler and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_dialog, "method 'onViewClicked'");
    btnDialogView = view;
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
    CameraRouterBindingActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRouterName = null;
    target.etRouterPwd = null;
    target.btnOk = null;
    target.layoutQueryAndCancel = null;

    // Listeners are removed after the fields are cleared, through the views kept in this class.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    layoutQueryAndCancelView.setOnClickListener(null);
    layoutQueryAndCancelView = null;
    btnDialogView.setOnClickListener(null);
    btnDialogView = null;
  }
}
