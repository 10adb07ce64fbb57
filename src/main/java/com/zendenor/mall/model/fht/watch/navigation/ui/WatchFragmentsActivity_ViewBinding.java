/*
 * Looks up the activity's three tab buttons and its fragment container in a view tree and assigns
 * them to its fields, then nulls them again on unbind. The one-argument constructor uses the
 * window's decor view as the root. A missing view or one of the wrong type makes
 * findRequiredViewAsType throw, naming the field in the message.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class WatchFragmentsActivity_ViewBinding implements Unbinder {
  private WatchFragmentsActivity target;

  @UiThread
  public WatchFragmentsActivity_ViewBinding(WatchFragmentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFragmentsActivity_ViewBinding(WatchFragmentsActivity target, View source) {
    this.target = target;

    target.btnWatchHome = Utils.findRequiredViewAsType(source, R.id.btn_watch_home, "field 'btnWatchHome'", Button.class);
    target.btnWatchMap = Utils.findRequiredViewAsType(source, R.id.btn_watch_map, "field 'btnWatchMap'", Button.class);
    target.btnWatchMy = Utils.findRequiredViewAsType(source, R.id.btn_watch_my, "field 'btnWatchMy'", Button.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchFragmentsActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWatchHome = null;
    target.btnWatchMap = null;
    target.btnWatchMy = null;
    target.fragmentContainer = null;
  }
}
