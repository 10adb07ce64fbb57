/*
 * Carries an Action, an int subscribe value and an optional DeliveryAddress between
 * delivery-address components. It holds data only and has no behaviour.
 */
package com.zendenor.mall.model.insurance.delivery.mgr;

import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;

public class DeliveryAddressEvent {
    /**
     * Public as well as exposed through getAction and setAction, so it can change without the
     * setter.
     */
    public Action action;
    private int subscribe;

    private DeliveryAddress deliveryAddress;

    /**
     * Leaves action and deliveryAddress null and subscribe 0.
     */
    public DeliveryAddressEvent() {
    }

    public DeliveryAddressEvent(Action action) {
        this.action = action;
    }

    /**
     * The only constructor that sets subscribe and the address; the others leave them at their
     * defaults.
     */
    public DeliveryAddressEvent(Action action,int subscribe, DeliveryAddress deliveryAddress) {
        this.subscribe = subscribe;
        this.action = action;
        this.deliveryAddress = deliveryAddress;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Nothing here requires a DATA event to carry an address.
     */
    public static enum Action {
        REFRESH, // 刷新
        DATA,
    }
}
