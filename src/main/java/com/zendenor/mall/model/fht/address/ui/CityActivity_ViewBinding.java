/*
 * Binds CityActivity's annotated fields to views in its layout and connects clicks on the empty
 * and error views to CityActivity.onClick. The constructor looks up each required view, casts it
 * and stores it in the target. Calling unbind clears those fields and listeners and may be called
 * only once.
 */
package com.zendenor.mall.model.fht.address.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View layoutEmptyMessageView;
  private View layoutErrorMessageView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the window's decor view as the root, so every bound id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", IndexableLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.rvCity = null;
    target.progress = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
