/*
 * Binds the activity's views by resource id and routes clicks on four views (cancel text, progress
 * layout, submit button and close icon) through debouncing listeners to onViewClicked. It must be
 * created on the UI thread after the content view exists. unbind clears the fields and listeners,
 * and it can run only once.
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

public class WatchVoiceInfoActivity_ViewBinding implements Unbinder {
  private WatchVoiceInfoActivity target;

  /**
   * The clicked views are kept here so that unbind can detach their listeners later.
   */
  private View tvCancelView;
  private View layoutQueryAndCancelView;
  private View btnSubmitView;
  private View ivCloseView;

  @UiThread
  public WatchVoiceInfoActivity_ViewBinding(WatchVoiceInfoActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchVoiceInfoActivity_ViewBinding(final WatchVoiceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the described field if the id is absent from the
    // layout.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel' and method 'onViewClicked'");
    target.layoutQueryAndCancel = Utils.castView(view, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", FrameLayout.class);
    layoutQueryAndCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has a click handler but no field, so only its view reference is stored.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    WatchVoiceInfoActivity target = this.target;
    // A second call to unbind throws instead of clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvCancel = null;
    target.layoutQueryAndCancel = null;
    target.btnSubmit = null;

    // Removing each listener drops its reference to the activity along with the view reference.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    layoutQueryAndCancelView.setOnClickListener(null);
    layoutQueryAndCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
