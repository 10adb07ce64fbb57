/*
 * Binds PhoneBookActivity's two message layouts and its contact list to the activity's fields by
 * view id. Clicks on both layouts go to the activity's onClick through Butter Knife's debouncing
 * listener. unbind reverses this by clearing the fields and listeners, and it may be called only
 * once.
 */
package com.zendenor.mall.model.fht.watch.phonebook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class PhoneBookActivity_ViewBinding implements Unbinder {
  private PhoneBookActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View layoutEmptyMessageView;
  private View layoutErrorMessageView;

  @UiThread
  public PhoneBookActivity_ViewBinding(PhoneBookActivity target) {
    // Uses the activity window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBookActivity_ViewBinding(final PhoneBookActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error Butter Knife raises when the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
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
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", BaseRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBookActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.rvContacts = null;

    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
