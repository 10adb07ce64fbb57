/*
 * Binds ProgramOptionalFragment's annotated view fields and click handler to an inflated view
 * tree, and undoes that binding. The constructor looks up each required view by id and type,
 * failing if one is missing. It gives the four clickable views a debouncing listener that forwards
 * the clicked view to onViewClicked. Those four views are kept in fields so unbind can detach
 * their listeners; unbind also nulls every view field on the fragment and may run only once.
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

public class ProgramOptionalFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ProgramOptionalFragment target;

    /**
     * Kept only so unbind can remove the listener set on the edit button; the next three fields do
     * the same for the OK button and the two date rows.
     */
    private View view2131820965;
    private View view2131820737;
    private View view2131821210;
    private View view2131821213;

    @UiThread
    public ProgramOptionalFragment_ViewBinding(final ProgramOptionalFragment target, View source) {
        this.target = target;

        View view;
        target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        target.acsInsureSelect = Utils.findRequiredViewAsType(source, R.id.acs_insure_select, "field 'acsInsureSelect'", AppCompatSpinner.class);
        target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
        target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
        target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
        target.layoutBtnBottom = Utils.findRequiredViewAsType(source, R.id.layout_btn_bottom, "field 'layoutBtnBottom'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // The edit button is both a field and a click target, so it is found once as a plain View,
        // cast for the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        view2131820965 = view;
        // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view2131820737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The date rows have no field on the fragment; they are looked up only to receive the
        // click listener.
        view = Utils.findRequiredView(source, R.id.layout_compulsory_date, "method 'onViewClicked'");
        view2131821210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_business_date, "method 'onViewClicked'");
        view2131821213 = view;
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
        ProgramOptionalFragment target = this.target;
        if (target == null) {
            // A second unbind call is rejected with an exception instead of being ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields drops its references to the view tree being torn
        // down.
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

        // Removing the listeners drops the anonymous listeners' references to the fragment.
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
