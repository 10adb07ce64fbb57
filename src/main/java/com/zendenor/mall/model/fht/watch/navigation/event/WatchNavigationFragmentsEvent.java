/*
 * Carries one Action, fixed at construction, that tells the watch location screens which fragment
 * to show or to start the navigation emulator.
 */
package com.zendenor.mall.model.fht.watch.navigation.event;

/**
 * 手表定位页面切换事件
 */
public class WatchNavigationFragmentsEvent {

    private Action action;

    public WatchNavigationFragmentsEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        SHOW_WATCH_ONLINE_FRAGMENT,
        SHOW_WATCH_ONLINE_NAVIGATION_EMULATOR_FRAGMENT,
        START_NAVIGATION_EMULATOR,
    }
}
