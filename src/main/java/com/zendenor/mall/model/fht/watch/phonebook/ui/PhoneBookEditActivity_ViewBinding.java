/*
 * Binds PhoneBookEditActivity's annotated view fields and routes clicks on four views to its
 * onClick method. The constructor looks up each view by id under the given root, casts it to the
 * field type and attaches a debouncing listener. unbind reverses this by clearing the fields and
 * removing the listeners, and it may run only once per binding.
 */
package com.zendenor.mall.model.fht.watch.phonebook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PhoneBookEditActivity_ViewBinding implements Unbinder {
    private PhoneBookEditActivity target;

    /**
     * Each view that has a click listener is kept here so unbind can detach it, including the
     * search view, which has no field on the activity.
     */
    private View view2131820952;
    private View view2131820835;
    private View view2131820834;
    private View view2131821495;

    @UiThread
    public PhoneBookEditActivity_ViewBinding(PhoneBookEditActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneBookEditActivity_ViewBinding(final PhoneBookEditActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MaterialEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
        // The "Required" lookups fail if the id is missing from the inflated layout, so the layout
        // must contain every bound id.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        view2131820952 = view;
        // DebouncingOnClickListener drops clicks that come immediately after another one, which
        // limits double taps on add.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131820835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel' and method 'onClick'");
        target.layoutQueryAndCancel = Utils.castView(view, R.id.layout_query_and_cancel, "field 'layoutQueryAndCancel'", FrameLayout.class);
        view2131820834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_search_contacts is bound only for its click handler; the activity has no field for
        // it.
        view = Utils.findRequiredView(source, R.id.et_search_contacts, "method 'onClick'");
        view2131821495 = view;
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
        PhoneBookEditActivity target = this.target;
        // A second unbind throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.btnAdd = null;
        target.tvCancel = null;
        target.layoutQueryAndCancel = null;

        view2131820952.setOnClickListener(null);
        view2131820952 = null;
        view2131820835.setOnClickListener(null);
        view2131820835 = null;
        view2131820834.setOnClickListener(null);
        view2131820834 = null;
        view2131821495.setOnClickListener(null);
        view2131821495 = null;
    }
}
