/*
 * Connects the activity's annotated fields to views in its layout and sends clicks to its onClick.
 * The constructor finds each required view by id, casts it, and keeps the three clickable views so
 * their listeners can be removed later. unbind nulls every bound field and detaches those
 * listeners, and it can run only once per binding.
 */
package com.zendenor.mall.model.insurance.opencompany.ui;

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

public class OpenCompanyActivity_ViewBinding implements Unbinder {
    private OpenCompanyActivity target;

    /**
     * Kept only so unbind can detach the click listeners after the activity's own fields are
     * nulled.
     */
    private View view2131820780;
    private View view2131821590;
    private View view2131821586;

    @UiThread
    public OpenCompanyActivity_ViewBinding(OpenCompanyActivity target) {
        // Searches the window's decor view, so it can only find the views once setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenCompanyActivity_ViewBinding(final OpenCompanyActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or has the wrong type; the quoted text names the field in
        // that error.
        target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
        target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", BaseRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131820780 = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled, so a double tap does not call finish or getList twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked){
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
        target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        view2131821590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked){
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        view2131821586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked){
                target.onClick(clicked);
            }
        });
        target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind () {
        OpenCompanyActivity target = this.target;
        // A null target means unbind already ran; a second call throws rather than failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleDesc = null;
        target.rvCompany = null;
        target.btnCancel = null;
        target.layoutErrorMessage = null;
        target.layoutEmptyMessage = null;
        target.tvDataEmpty = null;

        // Each listener holds the activity through its closure, so clearing them releases that
        // reference.
        view2131820780.setOnClickListener(null);
        view2131820780 = null;
        view2131821590.setOnClickListener(null);
        view2131821590 = null;
        view2131821586.setOnClickListener(null);
        view2131821586 = null;
    }
}
