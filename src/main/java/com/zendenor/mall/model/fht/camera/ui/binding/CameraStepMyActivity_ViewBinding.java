/*
 * Binds the btn_step and btn_dialog views of a CameraStepMyActivity to its onViewClicked(View),
 * passing the clicked view so the activity's switch on view id picks the action. The one-argument
 * constructor searches the activity window's decor view. unbind removes both listeners and
 * references, and a second call throws.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CameraStepMyActivity_ViewBinding implements Unbinder {
  private CameraStepMyActivity target;

  private View btnStep;

  private View btnDialog;

  @UiThread
  public CameraStepMyActivity_ViewBinding(CameraStepMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraStepMyActivity_ViewBinding(final CameraStepMyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_step, "method 'onViewClicked'");
    btnStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler, so the view p0 is forwarded and the activity's switch
        // on view id picks the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog, "method 'onViewClicked'");
    btnDialog = view;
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
    CameraStepMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnStep.setOnClickListener(null);
    btnStep = null;
    btnDialog.setOnClickListener(null);
    btnDialog = null;
  }
}
