/*
 * Connects ViolationRecordActivity's layout views to its fields and routes taps on the empty and
 * error panels to its onClick. The two panels are each looked up once, stored as a field and kept
 * in a private view field. That lets unbind remove their click listeners before clearing every
 * field and its own target reference.
 */
package com.zendenor.mall.model.fht.violation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.support.AnimTextView;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class ViolationRecordActivity_ViewBinding implements Unbinder {
  private ViolationRecordActivity target;

  /**
   * Holds the empty panel for listener removal in unbind; the next field does the same for the
   * error panel.
   */
  private View view2131821586;

  private View view2131821590;

  @UiThread
  public ViolationRecordActivity_ViewBinding(ViolationRecordActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationRecordActivity_ViewBinding(final ViolationRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvIllegalCount = Utils.findRequiredViewAsType(source, R.id.tv_illegal_count, "field 'tvIllegalCount'", AnimTextView.class);
    target.tvIllegalPrice = Utils.findRequiredViewAsType(source, R.id.tv_illegal_price, "field 'tvIllegalPrice'", AnimTextView.class);
    target.tvIllegalScore = Utils.findRequiredViewAsType(source, R.id.tv_illegal_score, "field 'tvIllegalScore'", AnimTextView.class);
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131821586 = view;
    // The debouncing listener ignores a tap that arrives while an earlier debounced click is still
    // being handled, so a double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131821590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list has no listener here; its refresh callback is registered by the activity itself.
    target.rvIllegalList = Utils.findRequiredViewAsType(source, R.id.rv_illegal_list, "field 'rvIllegalList'", BaseRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationRecordActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.tvCarType = null;
    target.tvIllegalCount = null;
    target.tvIllegalPrice = null;
    target.tvIllegalScore = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.rvIllegalList = null;

    // Listeners are detached before the references are dropped, so the panels stop calling into
    // the unbound activity.
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821590.setOnClickListener(null);
    view2131821590 = null;
  }
}
