/*
 * Wires AboutActivity's four clickable rows to its onClick method and removes that wiring in
 * unbind. The constructor looks up each view under a root view, wraps the call in a debouncing
 * listener, and keeps each view so unbind can detach its listener.
 */
package com.zendenor.mall.model.fht.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131820707;

  private View view2131820710;

  private View view2131820709;

  private View view2131820708;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a renamed or removed row
    // fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.layout_call_service_phone, "method 'onClick'");
    view2131820707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_company_url, "method 'onClick'");
    view2131820708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_introduce_url, "method 'onClick'");
    view2131820709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement_url, "method 'onClick'");
    view2131820710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Clearing the target and the listeners drops this object's references
    // back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131820707.setOnClickListener(null);
    view2131820707 = null;
    view2131820708.setOnClickListener(null);
    view2131820708 = null;
    view2131820709.setOnClickListener(null);
    view2131820709 = null;
    view2131820710.setOnClickListener(null);
    view2131820710 = null;
  }
}
