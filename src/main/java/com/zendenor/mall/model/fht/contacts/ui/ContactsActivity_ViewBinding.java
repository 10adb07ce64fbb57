/*
 * Binds ContactsActivity's views: it looks up the two message panels and the indexable list under
 * a root view and assigns them to the activity's fields. Clicks on both panels are routed to the
 * activity's onClick through a debouncing listener. unbind clears those fields and listeners and
 * can succeed only once.
 */
package com.zendenor.mall.model.fht.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  /**
   * The panel views are kept here so unbind can detach their click listeners after the activity
   * fields are cleared.
   */
  private View view2131821586;

  private View view2131821590;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // The root defaults to the window decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131821590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.rvContacts = null;

    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
  }
}
