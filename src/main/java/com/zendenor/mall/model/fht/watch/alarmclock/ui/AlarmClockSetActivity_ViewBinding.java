/*
 * Binds the alarm-clock setup screen's views onto AlarmClockSetActivity fields and routes clicks
 * on six of them to its onViewClicked method. The constructor looks up each id under a root view
 * and casts it to the field's type. For each clickable view it also keeps a private reference and
 * attaches a debouncing click listener. unbind reverses this: it nulls the eight activity fields,
 * detaches the six listeners and drops the kept references, and it may run only once per binding.
 */
package com.zendenor.mall.model.fht.watch.alarmclock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AlarmClockSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private AlarmClockSetActivity target;

  /**
   * Kept references to the six clickable views, one per listener set in the constructor, so unbind
   * can remove the listeners without looking the ids up again.
   */
  private View view2131820797;

  private View view2131821483;

  private View view2131820780;

  private View view2131820800;

  private View view2131820835;

  private View view2131821484;

  @UiThread
  public AlarmClockSetActivity_ViewBinding(AlarmClockSetActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's content
    // is found; the content must already be set for the lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmClockSetActivity_ViewBinding(final AlarmClockSetActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout change fails at bind time instead of leaving a null field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_begin_time, "field 'etBeginTime' and method 'onViewClicked'");
    target.etBeginTime = Utils.castView(view, R.id.et_begin_time, "field 'etBeginTime'", MaterialEditText.class);
    view2131820797 = view;
    // DebouncingOnClickListener suppresses a burst of repeated clicks; every clickable view
    // forwards to the same onViewClicked and passes the clicked view, so the activity has to tell
    // them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_repeat, "field 'etRepeat' and method 'onViewClicked'");
    target.etRepeat = Utils.castView(view, R.id.et_repeat, "field 'etRepeat'", MaterialEditText.class);
    view2131821483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131820780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'btnSet' and method 'onViewClicked'");
    target.btnSet = Utils.castView(view, R.id.btn_set, "field 'btnSet'", Button.class);
    view2131820800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is bound as a field only; no listener is attached, so there is no kept
    // reference for it.
    target.layoutQueryAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131820835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress overlay also takes clicks, routed to onViewClicked like the buttons.
    view = Utils.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress' and method 'onViewClicked'");
    target.layoutProgress = Utils.castView(view, R.id.layout_progress, "field 'layoutProgress'", FrameLayout.class);
    view2131821484 = view;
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
    AlarmClockSetActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so that any later unbind hits the check above.
    this.target = null;

    target.tvUserName = null;
    target.etBeginTime = null;
    target.etRepeat = null;
    target.btnCancel = null;
    target.btnSet = null;
    target.layoutQueryAndCancel = null;
    target.tvCancel = null;
    target.layoutProgress = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131820797.setOnClickListener(null);
    view2131820797 = null;
    view2131821483.setOnClickListener(null);
    view2131821483 = null;
    view2131820780.setOnClickListener(null);
    view2131820780 = null;
    view2131820800.setOnClickListener(null);
    view2131820800 = null;
    view2131820835.setOnClickListener(null);
    view2131820835 = null;
    view2131821484.setOnClickListener(null);
    view2131821484 = null;
  }
}
