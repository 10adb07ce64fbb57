/*
 * Connects the screen's fields to the views in its layout and sends clicks on cancel, the sex
 * field and update to its onClick. The constructor must run after the layout is set, since a
 * missing view fails the lookup. unbind undoes every field and listener it set.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class WatchBabyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the screen's fields; null after unbind.
   */
  private WatchBabyInfoActivity target;

  /**
   * Clicked views are kept so unbind can detach the listeners it attached.
   */
  private View btnCancelView;
  private View etSexTypeView;
  private View btnUpdateView;

  @UiThread
  public WatchBabyInfoActivity_ViewBinding(WatchBabyInfoActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole content
    // shown by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchBabyInfoActivity_ViewBinding(final WatchBabyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view is of another type, naming the
    // field in the message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a click that comes right after another, which limits double
    // taps on cancel, update and the sex field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutQueryAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", AVLoadingIndicatorView.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_sex_type, "field 'etSexType' and method 'onClick'");
    target.etSexType = Utils.castView(view, R.id.et_sex_type, "field 'etSexType'", MaterialEditText.class);
    etSexTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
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
    WatchBabyInfoActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.btnCancel = null;
    target.layoutQueryAndCancel = null;
    target.mProgress = null;
    target.etDeviceName = null;
    target.etSexType = null;
    target.btnUpdate = null;

    // Removing the listeners stops the views from holding the screen through the anonymous
    // listeners that call it.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    etSexTypeView.setOnClickListener(null);
    etSexTypeView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
