/*
 * Binds the permanent tracking activity's views. It finds the progress bar, start button, tracking
 * layout and slide bar in a root view and stores them in the activity's fields. Clicks on start
 * and cancel are routed to the activity's onClick. The one-argument constructor searches the
 * window's decor view. unbind clears those fields and listeners and throws if called a second
 * time.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.slidebar.SlideBar;

public class BdOnlineRemoteOperationTrackingPermanentActivity_ViewBinding implements Unbinder {
  private BdOnlineRemoteOperationTrackingPermanentActivity target;

  /**
   * Start button kept so unbind can remove its listener. The next field does the same for cancel.
   */
  private View view2131821035;

  private View view2131820780;

  @UiThread
  public BdOnlineRemoteOperationTrackingPermanentActivity_ViewBinding(
      BdOnlineRemoteOperationTrackingPermanentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdOnlineRemoteOperationTrackingPermanentActivity_ViewBinding(
      final BdOnlineRemoteOperationTrackingPermanentActivity target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The start button is both a field and a click target, so it is found once and then cast.
    // castView throws with the field's name if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_tracking_start, "field 'btnTrackingStart' and method 'onClick'");
    target.btnTrackingStart = Utils.castView(view, R.id.btn_tracking_start, "field 'btnTrackingStart'", Button.class);
    view2131821035 = view;
    // Debounced, so a quick second tap does not call onClick again after start has already sent
    // its message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTracking = Utils.findRequiredViewAsType(source, R.id.layout_tracking, "field 'layoutTracking'", LinearLayout.class);
    target.slideBarLocationInterval = Utils.findRequiredViewAsType(source, R.id.slide_bar_location_interval, "field 'slideBarLocationInterval'", SlideBar.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131820780 = view;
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
    BdOnlineRemoteOperationTrackingPermanentActivity target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbinding.
    target.progress = null;
    target.btnTrackingStart = null;
    target.layoutTracking = null;
    target.slideBarLocationInterval = null;

    // Removing the listeners drops the buttons' references back to the activity.
    view2131821035.setOnClickListener(null);
    view2131821035 = null;
    view2131820780.setOnClickListener(null);
    view2131820780 = null;
  }
}
