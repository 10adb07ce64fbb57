/*
 * Carries an opened-city notification: an action tag, an int subscribe value and the OpenCity it
 * concerns. Both the no-argument constructor with setters and the full constructor build the same
 * state.
 */
package com.zendenor.mall.model.insurance.opencity.event;

import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;

/**
 * 已开通城市事件
 */
public class OpenCityEvent {
    private Action action;
    private int subscribe;
    private OpenCity openCity;

    public OpenCityEvent() {
    }

    public OpenCityEvent(Action action, int subscribe, OpenCity openCity) {
        this.action = action;
        this.subscribe = subscribe;
        this.openCity = openCity;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public OpenCity getOpenCity() {
        return openCity;
    }

    public void setOpenCity(OpenCity openCity) {
        this.openCity = openCity;
    }

    /**
     * POST_OPEN_CITY_DATA is the only action defined, so every event built with a non-null action
     * carries this value.
     */
    public enum Action {
        POST_OPEN_CITY_DATA,
    }
}
