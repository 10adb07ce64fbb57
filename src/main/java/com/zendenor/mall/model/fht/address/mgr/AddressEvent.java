/*
 * Carries one chosen Address with an Action and an int subscribe value; all three are fixed in the
 * constructor and only read afterwards. POST_ADDRESS_DATA is the only action defined.
 */
package com.zendenor.mall.model.fht.address.mgr;

import com.zendenor.mall.model.fht.address.vo.Address;

/**
 * 地址选择事件
 */
public class AddressEvent {

    private Action action;
    private int subscribe;
    private Address address;

    public AddressEvent(Action action, int subscribe, Address address) {
        this.action = action;
        this.subscribe = subscribe;
        this.address = address;
    }

    public Action getAction() {
        return action;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public Address getAddress() {
        return address;
    }

    public enum Action {
        POST_ADDRESS_DATA,
    }
}
