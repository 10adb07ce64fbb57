/*
 * Wires the close icon of UsedCarUploadImageHelpActivity to its onClick method, and removes that
 * wiring in unbind, which may run only once.
 */
package com.zendenor.mall.model.fht.userdcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class UsedCarUploadImageHelpActivity_ViewBinding implements Unbinder {
  private UsedCarUploadImageHelpActivity target;

  private View ivClose;

  @UiThread
  public UsedCarUploadImageHelpActivity_ViewBinding(UsedCarUploadImageHelpActivity target) {
    // Views are searched from the decor view, which covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarUploadImageHelpActivity_ViewBinding(final UsedCarUploadImageHelpActivity target,
      View source) {
    this.target = target;

    View view;
    // This throws if the layout has no iv_close, and the text names the bound method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivClose = view;
    // The debouncing listener drops taps that arrive in quick succession, so finish is not
    // triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
