/*
 * Carries a car lookup message made of an Action and, optionally, a brand model and a frame
 * number. Action has only GET_CAR_BRAND_MODEL. The no-argument and one-argument constructors leave
 * the model and the frame number null, so a receiver must check them before use.
 */
package com.zendenor.mall.model.insurance.car.mgr;

import com.zendenor.mall.model.insurance.car.vo.CarBrandModel;

public class CarEvent {
    
    public Action action;
    
    private CarBrandModel carBrandModel;
    
    private String carFrameNumber;

    public CarEvent() {
    }

    public CarEvent(Action action) {
        this.action = action;
    }

    /**
     * Stores the given references as they are. Null model or frame number is accepted.
     */
    public CarEvent(Action action, CarBrandModel carBrandModel, String carFrameNumber) {
        this.action = action;
        this.carBrandModel = carBrandModel;
        this.carFrameNumber = carFrameNumber;
    }

    public enum Action {
        GET_CAR_BRAND_MODEL,
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public CarBrandModel getCarBrandModel() {
        return carBrandModel;
    }

    public void setCarBrandModel(CarBrandModel carBrandModel) {
        this.carBrandModel = carBrandModel;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
    }
}
