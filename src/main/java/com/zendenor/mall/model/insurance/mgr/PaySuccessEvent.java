/*
 * Event holding one Action fixed at construction; PAY_SUCCESS_CLOSE_ACTIVITY is the enum's only
 * value.
 */
package com.zendenor.mall.model.insurance.mgr;

/**
 * 支付成功事件
 */
public class PaySuccessEvent {

    private Action action;

    public PaySuccessEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        PAY_SUCCESS_CLOSE_ACTIVITY,
    }
}
