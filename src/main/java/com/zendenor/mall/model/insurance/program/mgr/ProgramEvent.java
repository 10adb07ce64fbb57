/*
 * Carries a program-loading message: an Action of REFRESH or DATA, plus the parsed ProgramAll when
 * there is one.
 */
package com.zendenor.mall.model.insurance.program.mgr;

import com.zendenor.mall.model.insurance.program.vo.ProgramAll;

/**
 * 车险方案 事件
 */
public class ProgramEvent {

    public enum Action {
        REFRESH, DATA
    }

    public Action action;
    private ProgramAll insuranceProgramAll;

    public ProgramEvent() {
    }

    public ProgramEvent(Action action) {
        this.action = action;
    }

    /**
     * Only this constructor sets the payload; the other two leave it null until
     * setInsuranceProgramAll is called, so receivers should check it before use.
     */
    public ProgramEvent(Action action, ProgramAll insuranceProgramAll) {
        this.action = action;
        this.insuranceProgramAll = insuranceProgramAll;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public ProgramAll getInsuranceProgramAll() {
        return insuranceProgramAll;
    }

    public void setInsuranceProgramAll(ProgramAll insuranceProgramAll) {
        this.insuranceProgramAll = insuranceProgramAll;
    }
}
