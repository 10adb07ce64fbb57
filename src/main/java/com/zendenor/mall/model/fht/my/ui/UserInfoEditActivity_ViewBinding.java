/*
 * Wires UserInfoEditActivity's form fields, spinner, progress view and button to their views by
 * id, and clears them again on unbind. The birthday field, the city field and the edit button also
 * get a DebouncingOnClickListener that forwards to onViewClicked, which drops clicks arriving in
 * quick succession. Those three views are kept in fields so that unbind can detach their
 * listeners. Lookups use the activity window's decor view when no root is given, and any missing
 * or mistyped id throws with the quoted field description.
 */
package com.zendenor.mall.model.fht.my.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  private View birthdayDateView;
  private View cityView;
  private View btnEditView;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MaterialEditText.class);
    View view;
    // The view is looked up untyped and then cast separately, because the same object is needed
    // both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.et_birthday_date, "field 'etBirthdayDate' and method 'onViewClicked'");
    target.etBirthdayDate = Utils.castView(view, R.id.et_birthday_date, "field 'etBirthdayDate'", MaterialEditText.class);
    birthdayDateView = view;
    // The listener captures the final target, so the view holds a reference to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", MaterialEditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'etIdCardNo'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", MaterialEditText.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", MaterialEditText.class);
    target.acsSex = Utils.findRequiredViewAsType(source, R.id.acs_sex, "field 'acsSex'", AppCompatSpinner.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    // All three click views forward to the same method, which tells them apart by view id.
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
    UserInfoEditActivity target = this.target;
    // Only the first unbind succeeds; target is cleared first, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etBirthdayDate = null;
    target.etQq = null;
    target.etIdCardNo = null;
    target.etCity = null;
    target.etAddress = null;
    target.acsSex = null;
    target.progress = null;
    target.btnEdit = null;

    // Removing the listeners drops the views' references back to the activity through the captured
    // target; nulling the view fields then releases the views themselves.
    birthdayDateView.setOnClickListener(null);
    birthdayDateView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
