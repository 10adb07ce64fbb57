/*
 * Carries a base-station location result for a BeiDou device as a CarLocation paired with an
 * Action whose single value is SEND_BASE_STATION_LOCATION. The fields are public and are also
 * exposed through getters and setters. The no-argument constructor leaves both fields null until
 * they are set.
 */
package com.zendenor.mall.model.bdonline.mina.event;

import com.zendenor.mall.model.bdonline.car.vo.CarLocation;

/**
 * 北斗设备基站定位事件
 */

public class BdDeviceBaseStationLocationEvent {

    /**
     * 发送基站定位事件
     */
    public Action action;

    public enum Action {
        SEND_BASE_STATION_LOCATION,
    }

    public CarLocation carLocation;

    public BdDeviceBaseStationLocationEvent() {
    }

    public BdDeviceBaseStationLocationEvent(Action action, CarLocation carLocation) {
        this.action = action;
        this.carLocation = carLocation;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public CarLocation getCarLocation() {
        return carLocation;
    }

    public void setCarLocation(CarLocation carLocation) {
        this.carLocation = carLocation;
    }
}
