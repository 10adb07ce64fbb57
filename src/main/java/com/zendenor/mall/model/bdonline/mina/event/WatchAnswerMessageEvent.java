/*
 * Carries a watch answer returned by the gateway, identified only by its terminal ID and tagged
 * with an Action whose single value is SEND_WATCH_ANSWER. The public fields are mirrored by
 * getters and setters. The no-argument constructor leaves both fields null.
 */
package com.zendenor.mall.model.bdonline.mina.event;

/**
 * 网关返回的手表应答处理事件
 */
public class WatchAnswerMessageEvent {
    /**
     * 处理接收到的应答
     */
    public Action action;
    /**
     * 终端ID
     */
    public String terminalID;

    public enum Action {
        SEND_WATCH_ANSWER
    }


    public WatchAnswerMessageEvent() {
    }

    public WatchAnswerMessageEvent(Action action, String terminalID) {
        this.action = action;
        this.terminalID = terminalID;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    private int subscribe;
}
