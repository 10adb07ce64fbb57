/*
 * Binds a WatchHomeFragment to its inflated layout. The constructor looks up the centred title
 * TextView and the Toolbar and stores them on the fragment, then finds eleven clickable views and
 * sends each click to the fragment's onViewClicked. These views are kept in this object's fields
 * only so that unbind can detach their listeners later. The constructor runs first, and unbind may
 * run once: a second call throws because target is null by then.
 */
package com.zendenor.mall.model.fht.watch.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding with a single call.
 */
public class WatchHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as already
     * cleared.
     */
    private WatchHomeFragment target;

    /**
     * Held only so unbind can remove the click listener; the fragment gets no field for any of
     * these views.
     */
    private View btnAlarmClock;
    private View btnTelephone;
    private View btnCall;
    private View btnHeart;
    private View btnFindDevice;
    private View btnSos;
    private View btnVoiceMonitoring;
    private View btnWorkMode;
    private View btnTrack;
    private View btnFence;
    private View layoutDeviceUnbind;

    /**
     * Must run on the main thread, with source as the fragment's root view. Every lookup is
     * required, so a layout that lacks any of these ids fails here with an exception naming the
     * field or method that needed it.
     */
    @UiThread
    public WatchHomeFragment_ViewBinding(final WatchHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class. An id that points at something
        // other than a TextView fails at bind time rather than at first use.
        target.toolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_center_title, "field 'toolbarCenterTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Reused for each clickable view in turn; the value that matters is the one copied into
        // the matching field.
        View view;

        view = Utils.findRequiredView(source, R.id.btn_alarm_clock, "method 'onViewClicked'");
        btnAlarmClock = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // re-enabled clicks after the first, so a fast double tap calls onViewClicked once. The
        // fragment tells the buttons apart by the id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_telephone, "method 'onViewClicked'");
        btnTelephone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
        btnCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_heart, "method 'onViewClicked'");
        btnHeart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_find_device, "method 'onViewClicked'");
        btnFindDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sos, "method 'onViewClicked'");
        btnSos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_voice_monitoring, "method 'onViewClicked'");
        btnVoiceMonitoring = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_work_mode, "method 'onViewClicked'");
        btnWorkMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_track, "method 'onViewClicked'");
        btnTrack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fence, "method 'onViewClicked'");
        btnFence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
        // The unbind row is a layout rather than a button, but it shares the same handler as the
        // ten buttons above.
        view = Utils.findRequiredView(source, R.id.layout_device_unbind, "method 'onViewClicked'");
        layoutDeviceUnbind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onViewClicked(p0);
            }
        });
    }


    /**
     * Order matters here. Target is nulled first, so a repeat call throws before touching
     * anything. The fragment's fields are cleared next, and then the listeners are removed so the
     * views no longer reach the fragment through the anonymous listeners.
     */
    @CallSuper
    @Override
    public void unbind() {
        WatchHomeFragment target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.toolbarCenterTitle = null;
        target.toolbar = null;

        // Each listener is removed before its field is nulled, since the field is the only handle
        // this object keeps to that view.
        this.btnAlarmClock.setOnClickListener(null);
        btnAlarmClock = null;
        this.btnTelephone.setOnClickListener(null);
        btnTelephone = null;
        this.btnCall.setOnClickListener(null);
        btnCall = null;
        this.btnHeart.setOnClickListener(null);
        btnHeart = null;
        this.btnFindDevice.setOnClickListener(null);
        btnFindDevice = null;
        this.btnSos.setOnClickListener(null);
        btnSos = null;
        this.btnVoiceMonitoring.setOnClickListener(null);
        btnVoiceMonitoring = null;
        this.btnWorkMode.setOnClickListener(null);
        btnWorkMode = null;
        this.btnTrack.setOnClickListener(null);
        btnTrack = null;
        this.btnFence.setOnClickListener(null);
        btnFence = null;
        this.layoutDeviceUnbind.setOnClickListener(null);
        layoutDeviceUnbind = null;
    }
}
