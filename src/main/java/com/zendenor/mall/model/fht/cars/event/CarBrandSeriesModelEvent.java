/*
 * Mutable event object that carries a chosen CarBrandSeriesModel with an Action and an integer
 * subscribe value. CarBrandsActivity receives it and finishes itself when the action is
 * POST_CAR_BRANDS_DATA, so posting this event is how a completed brand, series and model choice
 * closes that screen.
 */
package com.zendenor.mall.model.fht.cars.event;

import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;

public class CarBrandSeriesModelEvent {

    public enum Action {
        POST_CAR_BRANDS_DATA;
    }

    private Action action;
    private int subscribe;

    private CarBrandSeriesModel carBrandSeriesModel;

    /**
     * Leaves action null, and a null action never equals POST_CAR_BRANDS_DATA, so
     * CarBrandsActivity will not close for such an event until setAction is called.
     */
    public CarBrandSeriesModelEvent() {
        super();
    }

    public CarBrandSeriesModelEvent(Action action, int subscribe, CarBrandSeriesModel carBrandSeriesModel) {
        this.action = action;
        this.subscribe = subscribe;
        this.carBrandSeriesModel = carBrandSeriesModel;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public CarBrandSeriesModel getCarBrandSeriesModel() {
        return carBrandSeriesModel;
    }

    public void setCarBrandSeriesModel(CarBrandSeriesModel carBrandSeriesModel) {
        this.carBrandSeriesModel = carBrandSeriesModel;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
