/*
 * Carries a begin and an end date string with an Action and an int subscribe value; all four are
 * fixed in the constructor and only read afterwards.
 */
package com.zendenor.mall.model.fht.camera.ui.set.event;

/**
 * 摄像头灯泡时间设置事件
 */
public class CameraSetEvent {

    private Action action;
    private int subscribe;
    /**
     * The dates stay as the strings passed in; nothing here checks their format or that begin
     * comes before end.
     */
    private String beginDate;
    private String endDate;

    public CameraSetEvent(Action action, int subscribe, String beginDate, String endDate) {
        this.action = action;
        this.subscribe = subscribe;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public Action getAction() {
        return action;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public enum Action {
        FRAGMENT_LIGHT_BULB_TIME_DATA,
    }
}
