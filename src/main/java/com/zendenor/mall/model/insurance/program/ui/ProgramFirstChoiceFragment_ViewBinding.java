/*
 * Connects ProgramFirstChoiceFragment to its inflated layout. The constructor looks up each
 * required view by id, assigns it to the fragment's field and attaches click listeners that
 * forward to onViewClicked. unbind undoes this by nulling the fragment's fields and detaching the
 * listeners, and it may be called only once per binding. Views that only carry a click handler are
 * kept in private fields so their listeners can be removed later.
 */
package com.zendenor.mall.model.insurance.program.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class ProgramFirstChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ProgramFirstChoiceFragment target;

  /**
   * Kept only so unbind can detach their listeners; the two layout views have no matching fragment
   * field.
   */
  private View btnEditView;
  private View btnOkView;
  private View layoutCompulsoryDateView;
  private View layoutBusinessDateView;

  @UiThread
  public ProgramFirstChoiceFragment_ViewBinding(final ProgramFirstChoiceFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or has the wrong type, so the
    // layout must contain every bound id.
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.acsInsureSelect = Utils.findRequiredViewAsType(source, R.id.acs_insure_select, "field 'acsInsureSelect'", AppCompatSpinner.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.layoutBtnBottom = Utils.findRequiredViewAsType(source, R.id.layout_btn_bottom, "field 'layoutBtnBottom'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The same view serves as both the btnEdit field and a click source, hence the generic lookup
    // followed by a cast.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two layouts are only click targets; the fragment tells them apart by id in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_compulsory_date, "method 'onViewClicked'");
    layoutCompulsoryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_business_date, "method 'onViewClicked'");
    layoutBusinessDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramFirstChoiceFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any repeated call hits the check above.
    this.target = null;

    target.rvBusiness = null;
    target.loading = null;
    target.layoutEmptyMessage = null;
    target.acsInsureSelect = null;
    target.tvCompulsoryDate = null;
    target.expandableCompulsory = null;
    target.tvBusinessDate = null;
    target.layoutBtnBottom = null;
    target.progress = null;
    target.btnEdit = null;
    target.btnOk = null;

    // Listeners are removed so the views stop calling into the released fragment.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    layoutCompulsoryDateView.setOnClickListener(null);
    layoutCompulsoryDateView = null;
    layoutBusinessDateView.setOnClickListener(null);
    layoutBusinessDateView = null;
  }
}
