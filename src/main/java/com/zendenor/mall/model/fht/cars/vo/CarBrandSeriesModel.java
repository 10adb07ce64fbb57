/*
 * Bundles one brand, one series and one model into a single Parcelable value so that a full
 * vehicle choice can travel as one object. writeToParcel and the Parcel constructor must handle
 * the three members in the same order (brands, series, model), because a Parcel is read back by
 * position. Each member is written as its own Parcelable and read back with its own class loader.
 */
package com.zendenor.mall.model.fht.cars.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 品牌车系列车型
 */
public class CarBrandSeriesModel extends BaseVO {
    private CarBrands carBrands;
    private CarSeries carSeries;
    private CarModel carModel;

    public CarBrands getCarBrands() {
        return carBrands;
    }

    public void setCarBrands(CarBrands carBrands) {
        this.carBrands = carBrands;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public void setCarModel(CarModel carModel) {
        this.carModel = carModel;
    }

    public CarSeries getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(CarSeries carSeries) {
        this.carSeries = carSeries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are passed as 0 instead of the caller's flags. A null member is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.carBrands, 0);
        dest.writeParcelable(this.carSeries, 0);
        dest.writeParcelable(this.carModel, 0);
    }

    public CarBrandSeriesModel() {
    }

    protected CarBrandSeriesModel(Parcel in) {
        this.carBrands = in.readParcelable(CarBrands.class.getClassLoader());
        this.carSeries = in.readParcelable(CarSeries.class.getClassLoader());
        this.carModel = in.readParcelable(CarModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<CarBrandSeriesModel> CREATOR = new Parcelable.Creator<CarBrandSeriesModel>() {
        @Override
        public CarBrandSeriesModel createFromParcel(Parcel source) {
            return new CarBrandSeriesModel(source);
        }

        @Override
        public CarBrandSeriesModel[] newArray(int size) {
            return new CarBrandSeriesModel[size];
        }
    };
}
