/*
 * Looks up the activity's three tab buttons and its fragment container by id and stores them in
 * its fields; unbind nulls them again. The one-argument constructor uses the window's decor view
 * as the root. Each lookup throws, naming the field, if the id is missing or the view has a
 * different type.
 */
package com.zendenor.mall.model.fht.camera.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class CameraHomeActivity_ViewBinding implements Unbinder {
  private CameraHomeActivity target;

  @UiThread
  public CameraHomeActivity_ViewBinding(CameraHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraHomeActivity_ViewBinding(CameraHomeActivity target, View source) {
    this.target = target;

    target.btnDevice = Utils.findRequiredViewAsType(source, R.id.btn_device, "field 'btnDevice'", Button.class);
    target.btnPic = Utils.findRequiredViewAsType(source, R.id.btn_pic, "field 'btnPic'", Button.class);
    target.btnMy = Utils.findRequiredViewAsType(source, R.id.btn_my, "field 'btnMy'", Button.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraHomeActivity target = this.target;
    // unbind works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDevice = null;
    target.btnPic = null;
    target.btnMy = null;
    target.fragmentContainer = null;
  }
}
