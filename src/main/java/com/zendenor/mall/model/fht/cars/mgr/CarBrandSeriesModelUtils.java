/*
 * Turns a CarBrandSeriesModel selection into two strings: a tab-joined display name and a
 * colon-joined id key. Both read the brand, series and model parts, and both treat a missing
 * selection or a missing brand as having no usable value.
 */
package com.zendenor.mall.model.fht.cars.mgr;

import com.zendenor.mall.model.fht.cars.vo.CarBrandSeriesModel;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.cars.vo.CarModel;
import com.zendenor.mall.model.fht.cars.vo.CarSeries;

public class CarBrandSeriesModelUtils {

    /**
     * Returned when there is no selection or no brand; it has the same two-colon shape as a built
     * id whose parts are all empty.
     */
    private static final String defaultCarBrandSeriesModelId = "::";

    /**
     * Returns null, not an empty string, when the selection or its brand is missing. A missing
     * series or model is simply left out, so a brand with only a model gives brand name, tab,
     * model name, and a part's position does not show whether it is the series or the model.
     */
    public static String getCarBrandSeriesModelName(CarBrandSeriesModel carBrandSeriesModel) {
        if (carBrandSeriesModel == null) {
            return null;
        }
        CarBrands carBrands = carBrandSeriesModel.getCarBrands();
        if (carBrands == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(carBrands.getName());
        CarSeries carSeries = carBrandSeriesModel.getCarSeries();
        if (carSeries != null) {
            stringBuilder.append("\t");
            stringBuilder.append(carSeries.getName());
        }
        CarModel carModel = carBrandSeriesModel.getCarModel();
        if (carModel != null) {
            stringBuilder.append("\t");
            stringBuilder.append(carModel.getName());
        }
        return stringBuilder.toString();
    }

    /**
     * Always yields exactly two colons so each part keeps its position: brand 5, series 12, model
     * 40 gives 5:12:40, and brand 5 alone gives 5::.
     */
    public static String getCarBrandSeriesModelId(CarBrandSeriesModel carBrandSeriesModel) {
        if (carBrandSeriesModel == null) {
            return defaultCarBrandSeriesModelId;
        }
        CarBrands carBrands = carBrandSeriesModel.getCarBrands();
        if (carBrands == null) {
            return defaultCarBrandSeriesModelId;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(carBrands.getId());

        CarSeries carSeries = carBrandSeriesModel.getCarSeries();
        stringBuilder.append(":").append(carSeries == null ? "" : carSeries.getId());

        CarModel carModel = carBrandSeriesModel.getCarModel();
        stringBuilder.append(":").append(carModel == null ? "" : carModel.getId());
        return stringBuilder.toString();
    }
}
