/*
 * Wires the tv_add_my and tv_add_router views of a CameraStepActivity to its onViewClicked method,
 * passing the clicked view so the activity can tell the two apart. The one-argument constructor
 * looks the views up in the activity window's decor view. unbind clears both listeners and view
 * references, and it may run only once per binding.
 */
package com.zendenor.mall.model.fht.camera.ui.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CameraStepActivity_ViewBinding implements Unbinder {
  private CameraStepActivity target;

  private View viewAddMy;
  private View viewAddRouter;

  @UiThread
  public CameraStepActivity_ViewBinding(CameraStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraStepActivity_ViewBinding(final CameraStepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_my, "method 'onViewClicked'");
    viewAddMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_router, "method 'onViewClicked'");
    viewAddRouter = view;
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
    CameraStepActivity target = this.target;
    // target doubles as the bound flag. Clearing it first makes a second unbind throw here instead
    // of failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewAddMy.setOnClickListener(null);
    viewAddMy = null;
    viewAddRouter.setOnClickListener(null);
    viewAddRouter = null;
  }
}
