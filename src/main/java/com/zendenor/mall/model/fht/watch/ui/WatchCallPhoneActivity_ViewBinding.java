/*
 * Connects this screen's fields to its layout and routes clicks on submit, cancel, the progress
 * row and the close icon to onViewClicked. The close icon gets a listener but no field. unbind
 * clears the fields and all four listeners once.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class WatchCallPhoneActivity_ViewBinding implements Unbinder {
  private WatchCallPhoneActivity target;

  private View btnSubmitView;
  private View tvCancelView;
  private View layoutQueryAndCancelView;
  /**
   * Kept only to detach the close icon's listener in unbind, since the screen has no field for it.
   */
  private View closeView;

  @UiThread
  public WatchCallPhoneActivity_ViewBinding(WatchCallPhoneActivity target) {
    // Resolves ids inside the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchCallPhoneActivity_ViewBinding(final WatchCallPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Lookup throws if the id is missing or the view is another type, with the field named in the
    // message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress row is both a field and clickable, so a tap anywhere on it cancels the wait
    // like the cancel text.
    view = Utils.findRequiredView(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel' and method 'onViewClicked'");
    target.layoutQueryAndCancel = Utils.castView(view, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", FrameLayout.class);
    layoutQueryAndCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required too: a layout without the close icon fails here even though no field uses it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // Each listener is debounced, so a tap right after another is dropped, which limits double
    // sends.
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
    WatchCallPhoneActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnSubmit = null;
    target.tvCancel = null;
    target.layoutQueryAndCancel = null;

    // Detaching listeners drops the views' link to the screen through the anonymous listeners.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    layoutQueryAndCancelView.setOnClickListener(null);
    layoutQueryAndCancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
