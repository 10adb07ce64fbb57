/*
 * Wires ProgramOptionActivity's view fields and its two button clicks to the views of a layout,
 * and undoes that in unbind. The constructor looks up each required view by id in the source view,
 * casts it to the field's type and stores it on the activity. The cancel and edit buttons also get
 * click listeners that call the activity's onClick. unbind clears every field and both listeners,
 * and it can run only once per instance.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class ProgramOptionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as released.
   */
  private ProgramOptionActivity target;

  /**
   * Button views are kept apart from the activity's fields, so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View btnCancelView;
  private View btnEditView;

  @UiThread
  public ProgramOptionActivity_ViewBinding(ProgramOptionActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramOptionActivity_ViewBinding(final ProgramOptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops taps that come right after an accepted tap, so a quick
    // double tap on cancel or edit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    target.cbDeductible = Utils.findRequiredViewAsType(source, R.id.cb_deductible, "field 'cbDeductible'", CheckBox.class);
    target.layoutDeductible = Utils.findRequiredViewAsType(source, R.id.layout_deductible, "field 'layoutDeductible'", RelativeLayout.class);
    target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramOptionActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOption = null;
    target.btnCancel = null;
    target.btnEdit = null;
    target.tvProgramName = null;
    target.cbDeductible = null;
    target.layoutDeductible = null;
    target.layoutErrorMessage = null;
    target.layoutEmptyMessage = null;

    // Detaching the listeners stops a late click from calling onClick on an unbound activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
