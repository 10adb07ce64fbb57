/*
 * Carries one Device with an Action and an int subscribe value, all fixed in the constructor and
 * only read afterwards; MODIFY is the only action defined.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.zendenor.mall.model.fht.device.vo.Device;

/**
 * 设备修改事件
 */
public class DeviceModifyEvent {

    private Action action;
    private int subscribe;
    private Device device;

    public DeviceModifyEvent(Action action, int subscribe, Device device) {
        this.action = action;
        this.subscribe = subscribe;
        this.device = device;
    }

    public Action getAction() {
        return action;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public Device getDevice() {
        return device;
    }

    public enum Action {
        MODIFY,
    }
}
