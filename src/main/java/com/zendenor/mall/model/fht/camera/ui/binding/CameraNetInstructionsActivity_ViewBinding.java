/*
 * Links btn_ok on the instruction screen to the activity's onViewClicked. It stores no view in the
 * activity, so unbind only has to remove that one button's listener. unbind can run just once.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CameraNetInstructionsActivity_ViewBinding implements Unbinder {
  private CameraNetInstructionsActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View btnOkView;

  @UiThread
  public CameraNetInstructionsActivity_ViewBinding(CameraNetInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraNetInstructionsActivity_ViewBinding(final CameraNetInstructionsActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names only the method, because btn_ok has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
