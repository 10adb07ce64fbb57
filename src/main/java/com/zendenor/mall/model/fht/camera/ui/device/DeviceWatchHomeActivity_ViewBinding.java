/*
 * Assigns the four switch fields of DeviceWatchHomeActivity from views found by id, and clears
 * them again in unbind. No click listeners are attached here; the activity sets its own check
 * listeners.
 */
package com.zendenor.mall.model.fht.camera.ui.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendenor.mall.R;

public class DeviceWatchHomeActivity_ViewBinding implements Unbinder {
    private DeviceWatchHomeActivity target;

    @UiThread
    public DeviceWatchHomeActivity_ViewBinding(DeviceWatchHomeActivity target) {
        // Uses the window's decor view as the search root, so it only finds the switches after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceWatchHomeActivity_ViewBinding(DeviceWatchHomeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a SwitchCompat.
        target.swhSwitchAlarm = Utils.findRequiredViewAsType(source, R.id.swh_switch_alarm, "field 'swhSwitchAlarm'", SwitchCompat.class);
        target.swhSwitchAlarmVideo = Utils.findRequiredViewAsType(source, R.id.swh_switch_alarm_video, "field 'swhSwitchAlarmVideo'", SwitchCompat.class);
        target.swhSwitchAlarmPic = Utils.findRequiredViewAsType(source, R.id.swh_switch_alarm_pic, "field 'swhSwitchAlarmPic'", SwitchCompat.class);
        target.switchPhonePush = Utils.findRequiredViewAsType(source, R.id.switch_phone_push, "field 'switchPhonePush'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceWatchHomeActivity target = this.target;
        // A second unbind throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.swhSwitchAlarm = null;
        target.swhSwitchAlarmVideo = null;
        target.swhSwitchAlarmPic = null;
        target.switchPhonePush = null;


    }
}
