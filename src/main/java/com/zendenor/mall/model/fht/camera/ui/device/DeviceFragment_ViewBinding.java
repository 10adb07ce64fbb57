/*
 * Binds DeviceFragment's view fields to views found by id in the fragment's layout and sends
 * clicks on the empty and error panels to DeviceFragment.onClick. unbind undoes this: it clears
 * the fields and detaches the click listeners. The two panel views are kept here so their
 * listeners can still be removed after the fragment's own fields are nulled.
 */
package com.zendenor.mall.model.fht.camera.ui.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class DeviceFragment_ViewBinding implements Unbinder {
    private DeviceFragment target;

    /**
     * Holds the empty panel so unbind can remove its click listener.
     */
    private View view2131821586;

    private View view2131821590;

    @UiThread
    public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", BaseRefreshRecyclerView.class);
        target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        view2131821586 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two
        // loads.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceFragment target = this.target;
        // Setting target to null marks the bindings as cleared, so a second unbind call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbarCenterTitle = null;
        target.toolbar = null;
        target.rvDeviceList = null;
        target.tvDataEmpty = null;
        target.layoutEmptyMessage = null;
        target.layoutErrorMessage = null;


        // Removing the listeners stops the panels from keeping a reference to the fragment through
        // the anonymous listeners.
        view2131821586.setOnClickListener(null);
        view2131821586 = null;

        view2131821590.setOnClickListener(null);
        view2131821590 = null;
    }
}
