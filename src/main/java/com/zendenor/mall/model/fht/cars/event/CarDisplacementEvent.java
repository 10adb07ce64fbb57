/*
 * Mutable event object that pairs a CarDisplacement with an Action and an integer subscribe value;
 * POST_DISPLACEMENT_DATA is its only action, and the no-argument constructor leaves every field
 * null or zero until the setters are called.
 */
package com.zendenor.mall.model.fht.cars.event;

import com.zendenor.mall.model.fht.cars.vo.CarDisplacement;

public class CarDisplacementEvent {

    public enum Action {
        POST_DISPLACEMENT_DATA;
    }

    private Action action;
    private int subscribe;

    private CarDisplacement arDisplacement;

    public CarDisplacementEvent() {
        super();
    }

    public CarDisplacementEvent(Action action, int subscribe, CarDisplacement arDisplacement) {
        this.action = action;
        this.subscribe = subscribe;
        this.arDisplacement = arDisplacement;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * The accessors keep the arDisplacement spelling of the field, so callers must use
     * getArDisplacement and setArDisplacement.
     */
    public CarDisplacement getArDisplacement() {
        return arDisplacement;
    }

    public void setArDisplacement(CarDisplacement arDisplacement) {
        this.arDisplacement = arDisplacement;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
