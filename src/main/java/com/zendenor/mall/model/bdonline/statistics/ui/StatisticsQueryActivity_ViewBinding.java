/*
 * Connects StatisticsQueryActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each required view by id and assigns it into the activity. For the two date
 * fields and the two buttons it also installs a debouncing listener that forwards to the
 * activity's onClick. Those views are kept here so that unbind can detach the listeners and null
 * out the activity's fields.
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

public class StatisticsQueryActivity_ViewBinding implements Unbinder {
  private StatisticsQueryActivity target;

  private View etBeginTimeView;
  private View etEndTimeView;
  private View btnCancelView;
  private View btnQueryView;

  @UiThread
  public StatisticsQueryActivity_ViewBinding(StatisticsQueryActivity target) {
    // Without an explicit source view, lookups search the whole window starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsQueryActivity_ViewBinding(final StatisticsQueryActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // This view serves both as a field and as a click target, so it is found once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.et_begin_time, "field 'etBeginTime' and method 'onClick'");
    target.etBeginTime = Utils.castView(view, R.id.et_begin_time, "field 'etBeginTime'", MaterialEditText.class);
    etBeginTimeView = view;
    // Debouncing drops rapid repeat taps, and every bound view goes to the single onClick, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = Utils.castView(view, R.id.et_end_time, "field 'etEndTime'", MaterialEditText.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryView = view;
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
    StatisticsQueryActivity target = this.target;
    // target also marks whether the bindings are active, so a second unbind throws instead of
    // clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.etBeginTime = null;
    target.etEndTime = null;
    target.btnCancel = null;
    target.btnQuery = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    etBeginTimeView.setOnClickListener(null);
    etBeginTimeView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
