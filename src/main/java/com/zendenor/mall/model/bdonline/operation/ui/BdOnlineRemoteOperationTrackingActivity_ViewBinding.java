/*
 * Connects the temporary tracking activity to its layout. It looks up the progress bar, tracking
 * layout and both slide bars in a root view and assigns them to the activity's fields. Clicks on
 * the close, stop and start buttons are sent to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the root. unbind undoes all of this and can succeed
 * only once.
 */
package com.zendenor.mall.model.bdonline.operation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.slidebar.SlideBar;

public class BdOnlineRemoteOperationTrackingActivity_ViewBinding implements Unbinder {
  private BdOnlineRemoteOperationTrackingActivity target;

  /**
   * Holds the close button so unbind can detach its listener. The next two fields do the same for
   * the stop and start buttons.
   */
  private View view2131821033;

  private View view2131821034;

  private View view2131821035;

  @UiThread
  public BdOnlineRemoteOperationTrackingActivity_ViewBinding(
      BdOnlineRemoteOperationTrackingActivity target) {
    // Searches the whole window, so this must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdOnlineRemoteOperationTrackingActivity_ViewBinding(
      final BdOnlineRemoteOperationTrackingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception naming the field, so the
    // activity never sees a silently null view.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutTracking = Utils.findRequiredViewAsType(source, R.id.layout_tracking, "field 'layoutTracking'", LinearLayout.class);
    target.slideBarLocationInterval = Utils.findRequiredViewAsType(source, R.id.slide_bar_location_interval, "field 'slideBarLocationInterval'", SlideBar.class);
    target.slideBarTrackingTime = Utils.findRequiredViewAsType(source, R.id.slide_bar_tracking_time, "field 'slideBarTrackingTime'", SlideBar.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view2131821033 = view;
    // The debouncing listener drops rapid repeat clicks. A double tap on a button that sends a
    // message and finishes therefore does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tracking_stop, "method 'onClick'");
    view2131821034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tracking_start, "method 'onClick'");
    view2131821035 = view;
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
    BdOnlineRemoteOperationTrackingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding its view hierarchy through them.
    target.progress = null;
    target.layoutTracking = null;
    target.slideBarLocationInterval = null;
    target.slideBarTrackingTime = null;

    // Removing the listeners drops the buttons' references to this binding and, through it, to the
    // activity.
    view2131821033.setOnClickListener(null);
    view2131821033 = null;
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
    view2131821035.setOnClickListener(null);
    view2131821035 = null;
  }
}
