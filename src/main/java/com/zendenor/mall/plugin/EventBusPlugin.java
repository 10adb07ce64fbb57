/*
 * Installs the app-wide default EventBus with a generated subscriber index, with no logging and no
 * event for posts nobody receives, and with subscriber exceptions rethrown only in debug builds.
 */
package com.zendenor.mall.plugin;

import cn.brarano.fhtcx.MyEventBusIndex;

import com.zendenor.mall.base.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class EventBusPlugin {

    private static EventBusPlugin eventBusPlugin = new EventBusPlugin();

    private EventBusPlugin() {
        // NON-OP
    }

    public static EventBusPlugin getInstance() {
        return eventBusPlugin;
    }

    public void init() {
        EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
        // installDefaultEventBus throws if the default bus already exists, so init must run once,
        // before anything calls EventBus.getDefault().
        EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
                .throwSubscriberException(AppUtils.isDebug())
                .addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }
}
