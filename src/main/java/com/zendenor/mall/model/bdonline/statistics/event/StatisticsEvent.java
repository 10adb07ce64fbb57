/*
 * Carries a date range together with an Action naming the week, driver, stop or alarm tab it was
 * picked for; all three values are set at construction and have no setters.
 */
package com.zendenor.mall.model.bdonline.statistics.event;

/**
 * 统计查询日期事件
 */
public class StatisticsEvent {

    private Action action;
    private String beginDate;
    private String endDate;

    /**
     * Dates are stored as given, neither parsed nor checked here.
     */
    public StatisticsEvent(Action action, String beginDate, String endDate) {
        this.action = action;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public Action getAction() {
        return action;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public enum Action {
        FRAGMENT_WEEK_SELECT_DATA,
        FRAGMENT_DRIVER_SELECT_DATA,
        FRAGMENT_STOP_SELECT_DATA,
        FRAGMENT_ALARM_SELECT_DATA,
    }
}
