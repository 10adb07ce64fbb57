/*
 * Binds ProgramOptionRepairActivity's fields to the views of a layout and routes cancel and submit
 * clicks to its onViewClicked, then undoes all of this in unbind. Each lookup is by id within the
 * source view and fails if the view is missing or has another type. unbind may run only once per
 * instance, and it clears the fields and both click listeners.
 */
package com.zendenor.mall.model.insurance.program.ui;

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
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ProgramOptionRepairActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; it is null after unbind.
   */
  private ProgramOptionRepairActivity target;

  /**
   * Held separately so unbind can still reach the buttons to remove their listeners after the
   * activity's fields are cleared.
   */
  private View btnCancelView;
  private View btnSubmitView;

  @UiThread
  public ProgramOptionRepairActivity_ViewBinding(ProgramOptionRepairActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramOptionRepairActivity_ViewBinding(final ProgramOptionRepairActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", BaseRefreshRecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // etRepairDay and etRepairMoney must be MaterialEditText views in the layout, or the type
    // check throws.
    target.etRepairDay = Utils.findRequiredViewAsType(source, R.id.et_repair_day, "field 'etRepairDay'", MaterialEditText.class);
    target.etRepairMoney = Utils.findRequiredViewAsType(source, R.id.et_repair_money, "field 'etRepairMoney'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // Debounced, so a quick double tap on submit does not run next twice.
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
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramOptionRepairActivity target = this.target;
    // Calling unbind again throws instead of clearing a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOption = null;
    target.tvName = null;
    target.etRepairDay = null;
    target.etRepairMoney = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.layoutEdit = null;

    // Removes the click handlers so a late tap no longer reaches onViewClicked.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
