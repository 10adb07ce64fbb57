/*
 * Binds OpenCityActivity's four view fields by id and sends taps on the empty and error message
 * layouts to its onClick. unbind then clears all of this again. Each required lookup throws if the
 * id is missing from the view tree or has the wrong type, and the message names the field.
 */
package com.zendenor.mall.model.insurance.opencity.ui;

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

public class OpenCityActivity_ViewBinding implements Unbinder {
    private OpenCityActivity target;

    private View view2131821586;
    private View view2131821590;

    @UiThread
    public OpenCityActivity_ViewBinding(OpenCityActivity target) {
        // The activity's window decor view is the search root, so the content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenCityActivity_ViewBinding(final OpenCityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        // Both clickable views are kept so that unbind can remove their listeners;
        // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to onClick.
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
        target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", IndexableLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenCityActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutEmptyMessage = null;
        target.layoutErrorMessage = null;
        target.rvCity = null;
        target.progress = null;

        view2131821586.setOnClickListener(null);
        view2131821586 = null;
        view2131821590.setOnClickListener(null);
        view2131821590 = null;
    }
}
