/*
 * Carries a base-station location result for a watch device as a WatchLocation paired with an
 * Action whose single value is SEND_BASE_STATION_LOCATION. The fields are public and are also
 * reachable through getters and setters. The no-argument constructor leaves both fields null until
 * they are set.
 */
package com.zendenor.mall.model.bdonline.mina.event;

import com.zendenor.mall.model.fht.watch.vo.WatchLocation;

/**
 * 手表设备基站定位返回事件
 */

public class WatchDeviceBaseStationLocationEvent {

    /**
     * 发送基站定位事件
     */
    public Action action;

    public enum Action {
        SEND_BASE_STATION_LOCATION
    }

    public WatchLocation watchLocation;

    public WatchDeviceBaseStationLocationEvent() {
    }

    public WatchDeviceBaseStationLocationEvent(Action action, WatchLocation watchLocation) {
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
