/*
 * Carries a GPS location result for a watch device as a WatchLocation paired with an Action whose
 * single value is SEND_GPS_LOCATION. The fields are public and are also reachable through getters
 * and setters. The no-argument constructor leaves both fields null.
 */
package com.zendenor.mall.model.bdonline.mina.event;

import com.zendenor.mall.model.fht.watch.vo.WatchLocation;

/**
 * 手表设备 GPS 定位返回事件
 */
public class WatchDeviceGpsLocationEvent {

    /**
     * 发送 GPS 定位事件
     */
    public Action action;

    public enum Action {
        SEND_GPS_LOCATION
    }

    public WatchLocation watchLocation;

    public WatchDeviceGpsLocationEvent() {

    }

    public WatchDeviceGpsLocationEvent(Action action, WatchLocation watchLocation) {
        this.action = action;
        this.watchLocation = watchLocation;
    }


    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public WatchLocation getWatchLocation() {
        return watchLocation;
    }

    public void setWatchLocation(WatchLocation watchLocation) {
        this.watchLocation = watchLocation;
    }
}
