/*
 * Holds one Action, set at construction with no setter, for receivers to branch on.
 */
package com.zendenor.mall.model.bdonline.login.event;

/**
 * 登录/账号切换事件
 */
public class LoginEvent {

    private Action action;

    public LoginEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        CLOSE_BD_ONLINE,
        SWITCH_ACCOUNT_COMPANY_USER,
        SWITCH_ACCOUNT_PERSONAL_USER,
    }
}
