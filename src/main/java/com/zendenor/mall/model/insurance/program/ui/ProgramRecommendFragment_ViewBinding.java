/*
 * Connects ProgramRecommendFragment's annotated fields and click handler to views in its inflated
 * layout. The constructor looks up each required view in source, stores it on the fragment, and
 * gives the four clickable views a debouncing listener that forwards to onViewClicked. unbind
 * undoes all of this: it nulls the fragment's view fields, removes the listeners and drops its own
 * references. It may run only once per binding.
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

public class ProgramRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  private ProgramRecommendFragment target;

  /**
   * The four view fields keep the clickable views only so that unbind can detach their listeners.
   */
  private View view2131820965;

  private View view2131820737;

  private View view2131821210;

  private View view2131821213;

  @UiThread
  public ProgramRecommendFragment_ViewBinding(final ProgramRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of the wrong class. The
    // quoted text names the field in that failure.
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.acsInsureSelect = Utils.findRequiredViewAsType(source, R.id.acs_insure_select, "field 'acsInsureSelect'", AppCompatSpinner.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.layoutBtnBottom = Utils.findRequiredViewAsType(source, R.id.layout_btn_bottom, "field 'layoutBtnBottom'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // btn_edit backs both a field and onViewClicked, so the view is found once, cast for the
    // field, and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    view2131820965 = view;
    // Each listener passes the clicked view on, and onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131820737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two date rows have no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.layout_compulsory_date, "method 'onViewClicked'");
    view2131821210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_business_date, "method 'onViewClicked'");
    view2131821213 = view;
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
    ProgramRecommendFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment holding the view tree after unbinding.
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

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131820965.setOnClickListener(null);
    view2131820965 = null;
    view2131820737.setOnClickListener(null);
    view2131820737 = null;
    view2131821210.setOnClickListener(null);
    view2131821210 = null;
    view2131821213.setOnClickListener(null);
    view2131821213 = null;
  }
}
