/*
 * Event object that carries an action, a subscribe number and a refresh flag;
 * POST_NOTIFICATION_REFRESH_DATA is the only action defined. The three-argument constructor sets
 * all three values. The empty constructor leaves action null, subscribe 0 and isRefresh false.
 */
package com.zendenor.mall.model.fht.mall.mgr;

public class MallUrlEvent {
    private Action action;

    public MallUrlEvent() {
    }

    public MallUrlEvent(Action action, int subscribe, boolean isRefresh) {
        this.action = action;
        this.subscribe = subscribe;
        this.isRefresh=isRefresh;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public enum Action {
        POST_NOTIFICATION_REFRESH_DATA
    }

    /**
     * Field initializers run before either constructor body, so this false default never overrides
     * the constructor argument.
     */
    private boolean isRefresh=false;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    private int subscribe;

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
