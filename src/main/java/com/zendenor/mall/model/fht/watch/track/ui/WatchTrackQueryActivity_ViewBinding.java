/*
 * Binds the views of a track query screen onto fields of WatchTrackQueryActivity. Clicks on the
 * four date and time inputs and on the two buttons all go to the activity's single onClick method.
 * The constructor finds each view in the source view, casts it and stores it on the target. It
 * also keeps a private reference to each clickable view so that unbind can later remove its
 * listener. unbind may run only once: it nulls the target's fields and detaches every listener.
 */
package com.zendenor.mall.model.fht.watch.track.ui;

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

public class WatchTrackQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private WatchTrackQueryActivity target;

  /**
   * Holds the begin-date view so unbind can clear its click listener; the view fields below do the
   * same for begin time, end date, end time, cancel and query.
   */
  private View view2131821047;

  private View view2131820797;

  private View view2131821048;

  private View view2131820798;

  private View view2131820780;

  private View view2131821051;

  @UiThread
  public WatchTrackQueryActivity_ViewBinding(WatchTrackQueryActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set on the
    // window, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchTrackQueryActivity_ViewBinding(final WatchTrackQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The view is fetched once and then cast, because the same instance fills the field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.et_begin_date, "field 'etBeginDate' and method 'onClick'");
    target.etBeginDate = Utils.castView(view, R.id.et_begin_date, "field 'etBeginDate'", MaterialEditText.class);
    view2131821047 = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so rapid taps
    // on these views in a row trigger only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views forward to this same method, which has to tell them apart by the
        // id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_begin_time, "field 'etBeginTime' and method 'onClick'");
    target.etBeginTime = Utils.castView(view, R.id.et_begin_time, "field 'etBeginTime'", MaterialEditText.class);
    view2131820797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_date, "field 'etEndDate' and method 'onClick'");
    target.etEndDate = Utils.castView(view, R.id.et_end_date, "field 'etEndDate'", MaterialEditText.class);
    view2131821048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = Utils.castView(view, R.id.et_end_time, "field 'etEndTime'", MaterialEditText.class);
    view2131820798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131820780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    view2131821051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button row and the progress indicator get fields only and no click listener, so unbind
    // has no listener of theirs to remove.
    target.layoutQueryAndCancel = Utils.findRequiredViewAsType(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchTrackQueryActivity target = this.target;
    // A second call throws instead of doing nothing, which exposes a double release of the same
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the guard above also trips if a later step
    // throws.
    this.target = null;

    // Nulling these fields drops the activity's references to its view tree; any code that reads
    // them after unbind sees null.
    target.tvUserName = null;
    target.etBeginDate = null;
    target.etBeginTime = null;
    target.etEndDate = null;
    target.etEndTime = null;
    target.btnCancel = null;
    target.btnQuery = null;
    target.layoutQueryAndCancel = null;
    target.mProgress = null;

    // Listeners are removed through the stored views, not the target's fields that were just
    // nulled; this unhooks the anonymous listeners that reference the activity.
    view2131821047.setOnClickListener(null);
    view2131821047 = null;
    view2131820797.setOnClickListener(null);
    view2131820797 = null;
    view2131821048.setOnClickListener(null);
    view2131821048 = null;
    view2131820798.setOnClickListener(null);
    view2131820798 = null;
    view2131820780.setOnClickListener(null);
    view2131820780 = null;
    view2131821051.setOnClickListener(null);
    view2131821051 = null;
  }
}
