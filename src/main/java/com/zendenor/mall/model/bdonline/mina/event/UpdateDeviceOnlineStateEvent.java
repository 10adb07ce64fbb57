/*
 * Carries a terminal's online or offline state, tagged with an Action whose single value is
 * SEND_IS_ONLINE. The public fields are mirrored by getters and setters. The no-argument
 * constructor leaves the action and terminal ID null and the state false.
 */
package com.zendenor.mall.model.bdonline.mina.event;

/**
 * 更新车辆的在线状态
 */

public class UpdateDeviceOnlineStateEvent {
    /**
     * 更新车辆的在线状态
     */
    public Action action;

    /**
     * 终端ID
     */
    public String terminalID;

    /**
     * 设备当前是否是在线状态
     */
    public boolean isOnLine;

    public UpdateDeviceOnlineStateEvent() {
    }

    /**
     * The state argument comes last, after the terminal ID.
     */
    public UpdateDeviceOnlineStateEvent(Action action, String terminalID, boolean isOnLine) {
        this.action = action;
        this.terminalID = terminalID;
        this.isOnLine = isOnLine;
    }


    public enum Action {
        SEND_IS_ONLINE
    }


    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    /**
     * The boolean field keeps the name isOnLine, so its accessors are isOnLine() and setOnLine().
     */
    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }
}
