/*
 * Event object that carries a Province together with an Action tag and an int subscribe value. A
 * sender fills it through the constructor or the setters, and a receiver reads it back through the
 * getters.
 */
package com.zendenor.mall.model.fht.address.mgr;

import com.zendenor.mall.model.fht.address.vo.Province;

public class ProvinceSampleEvent {

    private Action action;
    /**
     * Plain int tag that is copied through unchanged; nothing here interprets it.
     */
    private int subscribe;

    public enum Action {
        POST_PROVINCE_SAMPLE_DATA;
    }

    private Province province;

    public ProvinceSampleEvent() {
        super();
    }

    public ProvinceSampleEvent(Action action, int subscribe, Province province) {
        this.action = action;
        this.subscribe = subscribe;
        this.province = province;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
