/*
 * Binds a WatchMyFragment to its layout. The constructor stores twelve views in the fragment's
 * fields and attaches click handlers to four rows, each calling onViewClicked, which then switches
 * on the row id. The nickname and SIM rows are both fragment fields and click targets, while the
 * manage and password rows are click targets only. unbind reverses both steps and may be called
 * once.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class WatchMyFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind call is detected.
     */
    private WatchMyFragment target;

    /**
     * Held only so unbind can detach listeners. The View suffix keeps these apart from the
     * fragment's typed fields for the same rows.
     */
    private View layoutDeviceNickView;
    private View layoutDeviceSimView;
    private View layoutDeviceManage;
    private View layoutDevicePwd;

    /**
     * Runs on the main thread with the fragment's root view. Any missing id throws here, and the
     * exception names the field or method that needed it.
     */
    @UiThread
    public WatchMyFragment_ViewBinding(final WatchMyFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
        target.tvDeviceNick = Utils.findRequiredViewAsType(source, R.id.tv_device_nick, "field 'tvDeviceNick'", TextView.class);
        View view;
        // One lookup serves both uses: the raw view receives the listener, and castView checks
        // that it is a RelativeLayout before storing it on the fragment.
        view = Utils.findRequiredView(source, R.id.layout_device_nick, "field 'layoutDeviceNick' and method 'onViewClicked'");
        target.layoutDeviceNick = Utils.castView(view, R.id.layout_device_nick, "field 'layoutDeviceNick'", RelativeLayout.class);
        layoutDeviceNickView = view;
        // Debounced so that a quick double tap on the row reaches onViewClicked, and so modify,
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDeviceSim = Utils.findRequiredViewAsType(source, R.id.tv_device_sim, "field 'tvDeviceSim'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_device_sim, "field 'layoutDeviceSim' and method 'onViewClicked'");
        target.layoutDeviceSim = Utils.castView(view, R.id.layout_device_sim, "field 'layoutDeviceSim'", RelativeLayout.class);
        layoutDeviceSimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDevicePwd = Utils.findRequiredViewAsType(source, R.id.tv_device_pwd, "field 'tvDevicePwd'", TextView.class);
        // The switches are only stored here; the fragment attaches its own checked-change listener
        // to them.
        target.swhSosRemind = Utils.findRequiredViewAsType(source, R.id.swh_sos_remind, "field 'swhSosRemind'", SwitchCompat.class);
        target.swhLowPowerRemind = Utils.findRequiredViewAsType(source, R.id.swh_low_power_remind, "field 'swhLowPowerRemind'", SwitchCompat.class);
        target.swhDownDeviceRemind = Utils.findRequiredViewAsType(source, R.id.swh_down_device_remind, "field 'swhDownDeviceRemind'", SwitchCompat.class);

        // Together with the nickname and SIM rows above, this and the password row cover the four
        // ids that onViewClicked switches on.
        view = Utils.findRequiredView(source, R.id.layout_device_manage, "method 'onViewClicked'");

        layoutDeviceManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.layout_device_pwd, "method 'onViewClicked'");
        layoutDevicePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }


    /**
     * Clears the fragment's fields first and the listeners after, so that neither side still
     * refers to the other; the fragment calls this from onDestroyView.
     */
    @CallSuper
    @Override
    public void unbind() {
        WatchMyFragment target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.toolbar = null;
        target.toolbarLayout = null;
        target.appBar = null;
        target.toolbarCenterTitle = null;
        target.tvDeviceNick = null;
        target.layoutDeviceNick = null;
        target.tvDeviceSim = null;
        target.layoutDeviceSim = null;
        target.tvDevicePwd = null;
        target.swhSosRemind = null;
        target.swhLowPowerRemind = null;
        target.swhDownDeviceRemind = null;

        // Each listener is removed before its field is nulled, since the field is the only handle
        // to that view here.
        this.layoutDeviceNickView.setOnClickListener(null);
        layoutDeviceNickView = null;
        this.layoutDeviceSimView.setOnClickListener(null);
        layoutDeviceSimView = null;
        this.layoutDeviceManage.setOnClickListener(null);
        layoutDeviceManage = null;
        this.layoutDevicePwd.setOnClickListener(null);
        layoutDevicePwd = null;
    }
}
