/*
 * Carries a message about a single Program: an Action of REFRESH or DATA and, optionally, the
 * Program it concerns.
 */
package com.zendenor.mall.model.insurance.program.mgr;

import com.zendenor.mall.model.insurance.program.vo.Program;

/**
 * Program Option 车险方案事件
 */
public class ProgramOptionEvent {
    public enum Action {
        REFRESH, DATA
    }

    /**
     * The action is public and also has a getter and setter, so it can be read or changed either
     * way.
     */
    public Action action;
    private Program insuranceProgram;

    public ProgramOptionEvent() {
    }

    public ProgramOptionEvent(Action action) {
        this.action = action;
    }

    public ProgramOptionEvent(Action action, Program insuranceProgram) {
        this.action = action;
        this.insuranceProgram = insuranceProgram;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }


    public Program getInsuranceProgram() {
        return insuranceProgram;
    }

    public void setInsuranceProgram(Program insuranceProgram) {
        this.insuranceProgram = insuranceProgram;
    }
}
