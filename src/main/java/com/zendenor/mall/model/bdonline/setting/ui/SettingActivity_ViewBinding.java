/*
 * Wires SettingActivity's annotated view fields to views found in a layout and sends clicks on
 * four rows to SettingActivity.onClick. Every lookup happens once, in the constructor. Each
 * clickable view is also kept in its own field so that unbind can remove its listener and clear
 * the activity's references. After unbind the target is null, and a second unbind fails.
 */
package com.zendenor.mall.model.bdonline.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind. That null is how a repeated unbind call is detected.
     */
    private SettingActivity target;

    /**
     * Each of these four fields holds one clickable row, kept only so unbind can detach its
     * listener.
     */
    private View view2131820801;
    private View view2131821120;
    private View view2131821119;
    private View view2131820804;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has the wrong type. The quoted
        // description names the field in that error message.
        target.tvDeviceNick = Utils.findRequiredViewAsType(source, R.id.tv_device_nick, "field 'tvDeviceNick'", TextView.class);
        // One lookup serves both the field and the click handler, and castView then checks the
        // type before the assignment.
        view = Utils.findRequiredView(source, R.id.layout_device_nick, "field 'layoutDeviceNick' and method 'onClick'");
        target.layoutDeviceNick = Utils.castView(view, R.id.layout_device_nick, "field 'layoutDeviceNick'", RelativeLayout.class);
        view2131820801 = view;
        // The debouncing listener ignores a click that arrives in quick succession after another
        // click has just been handled, so a double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDeviceSim = Utils.findRequiredViewAsType(source, R.id.tv_device_sim, "field 'tvDeviceSim'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_device_sim, "field 'layoutDeviceSim' and method 'onClick'");
        target.layoutDeviceSim = Utils.castView(view, R.id.layout_device_sim, "field 'layoutDeviceSim'", RelativeLayout.class);
        view2131821120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDevicePwd = Utils.findRequiredViewAsType(source, R.id.tv_device_pwd, "field 'tvDevicePwd'", TextView.class);
        target.swhAlarmNavigation = Utils.findRequiredViewAsType(source, R.id.swh_alarm_navigation, "field 'swhAlarmNavigation'", SwitchCompat.class);
        target.swhAlarmSnack = Utils.findRequiredViewAsType(source, R.id.swh_alarm_snack, "field 'swhAlarmSnack'", SwitchCompat.class);
        // The unbind and password rows only get click listeners. No activity field is assigned for
        // them.
        view = Utils.findRequiredView(source, R.id.layout_device_unbind, "method 'onClick'");
        view2131821119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_device_pwd, "method 'onClick'");
        view2131820804 = view;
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
        SettingActivity target = this.target;
        // Calling unbind twice throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields become null, so any later use of them from SettingActivity
        // would fail.
        target.tvDeviceNick = null;
        target.layoutDeviceNick = null;
        target.tvDeviceSim = null;
        target.layoutDeviceSim = null;
        target.tvDevicePwd = null;
        target.swhAlarmNavigation = null;
        target.swhAlarmSnack = null;

        // Removing the listeners drops the anonymous handlers, which hold a reference to the
        // activity, from the views.
        view2131820801.setOnClickListener(null);
        view2131820801 = null;
        view2131821120.setOnClickListener(null);
        view2131821120 = null;
        view2131821119.setOnClickListener(null);
        view2131821119 = null;
        view2131820804.setOnClickListener(null);
        view2131820804 = null;
    }
}
