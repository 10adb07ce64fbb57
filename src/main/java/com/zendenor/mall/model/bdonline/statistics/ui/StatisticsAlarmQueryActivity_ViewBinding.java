/*
 * Binds StatisticsAlarmQueryActivity's views by id. The constructor finds each required view and
 * casts it into the activity's field. For the three fields and two buttons it also installs a
 * click listener that forwards to the activity's onClick. Each clickable view is kept in its own
 * field so that unbind can detach its listener. unbind clears the activity's view fields and those
 * listeners and can succeed only once.
 */
package com.zendenor.mall.model.bdonline.statistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class StatisticsAlarmQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already released.
   */
  private StatisticsAlarmQueryActivity target;

  private View view2131821047;

  private View view2131820797;

  private View view2131820798;

  private View view2131820780;

  private View view2131821051;

  /**
   * Searches every id in the window's decor view, which covers the whole activity layout.
   */
  @UiThread
  public StatisticsAlarmQueryActivity_ViewBinding(StatisticsAlarmQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsAlarmQueryActivity_ViewBinding(final StatisticsAlarmQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has the wrong type, and the
    // quoted text names the field and method in that message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_begin_date, "field 'etBeginDate' and method 'onClick'");
    target.etBeginDate = Utils.castView(view, R.id.et_begin_date, "field 'etBeginDate'", MaterialEditText.class);
    view2131821047 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a double
    // tap won't run onClick twice.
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
    view = Utils.findRequiredView(source, R.id.et_begin_time, "field 'etBeginTime' and method 'onClick'");
    target.etBeginTime = Utils.castView(view, R.id.et_begin_time, "field 'etBeginTime'", MaterialEditText.class);
    view2131820797 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAlarmQueryActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they stop referring to the layout after unbinding.
    target.tvUserName = null;
    target.etBeginDate = null;
    target.etEndTime = null;
    target.etBeginTime = null;
    target.btnCancel = null;
    target.btnQuery = null;

    // Removing each listener drops the anonymous class that holds the activity.
    view2131821047.setOnClickListener(null);
    view2131821047 = null;
    view2131820797.setOnClickListener(null);
    view2131820797 = null;
    view2131820798.setOnClickListener(null);
    view2131820798 = null;
    view2131820780.setOnClickListener(null);
    view2131820780 = null;
    view2131821051.setOnClickListener(null);
    view2131821051 = null;
  }
}
