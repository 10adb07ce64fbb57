/*
 * Wires the views of a ProgramEditActivity to its fields and sends clicks on four views to its
 * onViewClicked method, then undoes all of it in unbind. The constructor looks up each view by id
 * under the source view, casting where the field needs a specific type. It keeps a reference to
 * every view that got a listener so that unbind can detach it. unbind works once after
 * construction; a second call throws.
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

public class ProgramEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private ProgramEditActivity target;

  /**
   * The views that received click listeners, held only so unbind can remove those listeners and
   * release them.
   */
  private View viewBtnRestore;
  private View viewBtnOk;
  private View viewLayoutCompulsoryDate;
  private View viewLayoutBusinessDate;

  @UiThread
  public ProgramEditActivity_ViewBinding(ProgramEditActivity target) {
    // Searches from the window's decor view, so every required id must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramEditActivity_ViewBinding(final ProgramEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.acsInsureSelect = Utils.findRequiredViewAsType(source, R.id.acs_insure_select, "field 'acsInsureSelect'", AppCompatSpinner.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    // The same local is reused: for btnRestore and btnOk the found view is cast into the field and
    // also given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = Utils.castView(view, R.id.btn_restore, "field 'btnRestore'", Button.class);
    viewBtnRestore = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before the previous
    // click has been posted, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBtnBottom = Utils.findRequiredViewAsType(source, R.id.layout_btn_bottom, "field 'layoutBtnBottom'", LinearLayout.class);
    // The two date layouts have no activity field; they are looked up only to attach a listener,
    // so no cast is needed.
    view = Utils.findRequiredView(source, R.id.layout_compulsory_date, "method 'onViewClicked'");
    viewLayoutCompulsoryDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_business_date, "method 'onViewClicked'");
    viewLayoutBusinessDate = view;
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
    // Reading and clearing target first means a repeated unbind sees null and throws, rather than
    // nulling fields a second time.
    ProgramEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acsInsureSelect = null;
    target.loading = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvCompulsoryDate = null;
    target.expandableCompulsory = null;
    target.tvBusinessDate = null;
    target.rvBusiness = null;
    target.btnRestore = null;
    target.progress = null;
    target.btnOk = null;
    target.layoutBtnBottom = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the activity.
    viewBtnRestore.setOnClickListener(null);
    viewBtnRestore = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewLayoutCompulsoryDate.setOnClickListener(null);
    viewLayoutCompulsoryDate = null;
    viewLayoutBusinessDate.setOnClickListener(null);
    viewLayoutBusinessDate = null;
  }
}
