/*
 * Assigns views found by id to ProvinceSampleActivity's fields and wires its click handler. The
 * constructor looks up each required view and assigns it to the activity. On the empty and error
 * layouts it attaches listeners that forward to onClick. It keeps those two views so that unbind
 * can detach their listeners. unbind clears every bound field and may be called only once.
 */
package com.zendenor.mall.model.fht.address.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.yokeyword.indexablerv.IndexableLayout;

public class ProvinceSampleActivity_ViewBinding implements Unbinder {
    private ProvinceSampleActivity target;

    private View view2131821586;
    private View view2131821590;

    @UiThread
    public ProvinceSampleActivity_ViewBinding(ProvinceSampleActivity target) {
        // Uses the window's decor view as the root when searching for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProvinceSampleActivity_ViewBinding(final ProvinceSampleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names the field and
        // method for that message. The debouncing listener ignores a click that arrives before the
        // previous one has been handled.
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        view2131821586 = view;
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

        target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", IndexableLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ProvinceSampleActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutEmptyMessage = null;

        target.layoutErrorMessage = null;

        target.rvProvince = null;
        target.progress = null;

        view2131821586.setOnClickListener(null);
        view2131821586 = null;
        view2131821590.setOnClickListener(null);
        view2131821590 = null;

    }
}
