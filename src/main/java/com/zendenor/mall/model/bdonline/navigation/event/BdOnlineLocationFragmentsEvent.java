/*
 * Holds one Action, set at construction with no setter; the enum's three constants are the only
 * requests this event can carry.
 */
package com.zendenor.mall.model.bdonline.navigation.event;

/**
 * 北斗定位页面切换事件
 */
public class BdOnlineLocationFragmentsEvent {

    private Action action;

    public BdOnlineLocationFragmentsEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        SHOW_BD_ONLINE_LOCATION_REAL_TIME_FRAGMENT,
        SHOW_BD_ONLINE_LOCATION_NAVIGATION_EMULATOR_FRAGMENT,
        START_NAVIGATION_EMULATOR,
    }
}
