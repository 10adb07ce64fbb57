/*
 * Binds BaseGpsNavigationActivity's navigation view from the layout and clears that binding again
 * on unbind. The single-argument constructor looks the view up under the activity window's decor
 * view.
 */
package com.zendenor.mall.model.map.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.zendenor.mall.R;

public class BaseGpsNavigationActivity_ViewBinding implements Unbinder {
  private BaseGpsNavigationActivity target;

  @UiThread
  public BaseGpsNavigationActivity_ViewBinding(BaseGpsNavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseGpsNavigationActivity_ViewBinding(BaseGpsNavigationActivity target, View source) {
    this.target = target;

    // Throws if navi_view is absent or is not an AMapNaviView, so the layout must contain one.
    target.aMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'aMapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGpsNavigationActivity target = this.target;
    // Unbind works once only; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aMapNaviView = null;
  }
}
