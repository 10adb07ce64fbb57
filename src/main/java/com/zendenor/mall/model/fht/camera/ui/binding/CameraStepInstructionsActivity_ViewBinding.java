/*
 * Binds the btn_ok view of a CameraStepInstructionsActivity to its no-argument onViewClicked
 * through a debouncing listener, and removes that listener in unbind. The one-argument constructor
 * searches the activity window's decor view. findRequiredView fails at bind time if the layout has
 * no such view.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CameraStepInstructionsActivity_ViewBinding implements Unbinder {
  private CameraStepInstructionsActivity target;

  private View btnOk;

  @UiThread
  public CameraStepInstructionsActivity_ViewBinding(CameraStepInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraStepInstructionsActivity_ViewBinding(final CameraStepInstructionsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view p0 is dropped. There is
        // only one button to tell apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraStepInstructionsActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than touching the
    // cleared btnOk.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
