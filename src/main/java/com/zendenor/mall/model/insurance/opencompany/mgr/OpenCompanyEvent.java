/*
 * Carries an Action and, optionally, the OpenCompany it concerns as an event object. Both fields
 * stay mutable after construction, through the public action field and the setters.
 */
package com.zendenor.mall.model.insurance.opencompany.mgr;

import com.zendenor.mall.model.insurance.opencompany.vo.OpenCompany;

public class OpenCompanyEvent {
    public Action action;

    public OpenCompanyEvent() {

    }

    public OpenCompanyEvent(Action action) {
        this.action = action;
    }

    public OpenCompanyEvent(Action action, OpenCompany company) {
        this.company = company;
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public OpenCompany getCompany() {
        return company;
    }

    public void setCompany(OpenCompany company) {
        this.company = company;
    }

    /**
     * Null unless set by the two-argument constructor or setCompany, as in events built from an
     * action alone.
     */
    private OpenCompany company;

    public enum Action {
        REFRESH,
        DATA
    }
}
