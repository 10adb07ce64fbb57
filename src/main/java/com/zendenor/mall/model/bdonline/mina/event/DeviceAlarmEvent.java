/*
 * Carries a device alarm description and the terminal ID it belongs to, tagged with an Action
 * whose single value is SEND_DEVICE_ALARM_MESSAGE. The public fields are mirrored by getters and
 * setters, and the no-argument constructor leaves every field null.
 */
package com.zendenor.mall.model.bdonline.mina.event;

/**
 * 设备端的报警信息处理事件
 */
public class DeviceAlarmEvent {
    /**
     * 设备异常报警描述
     */
    public String alarm;

    /**
     * 处理设备异常信息事件
     */
    public Action action;

    /**
     * 终端ID
     */
    public String terminalID;

    public enum Action {
        SEND_DEVICE_ALARM_MESSAGE
    }

    public DeviceAlarmEvent() {
    }

    /**
     * The alarm text comes before the terminal ID, and both are Strings, so calls with the two
     * swapped still compile but fill the wrong fields.
     */
    public DeviceAlarmEvent(Action action, String alarm, String terminalID) {
        this.action = action;
        this.alarm = alarm;
        this.terminalID = terminalID;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }


    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }
}
