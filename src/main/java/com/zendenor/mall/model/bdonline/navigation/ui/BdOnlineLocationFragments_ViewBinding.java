/*
 * Binds the fragment's container field from a given view and clears it on unbind; a second unbind
 * throws because the target is already null.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class BdOnlineLocationFragments_ViewBinding implements Unbinder {
  private BdOnlineLocationFragments target;

  @UiThread
  public BdOnlineLocationFragments_ViewBinding(BdOnlineLocationFragments target, View source) {
    this.target = target;

    // Fails with an exception if fragment_container is absent or is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BdOnlineLocationFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
  }
}
