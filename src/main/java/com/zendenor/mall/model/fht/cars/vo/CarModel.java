/*
 * Stores one car model with its brand and series ids, name, model year, sale flag, guide price and
 * technical fields, and can travel through a Parcel. writeToParcel writes all twelve fields in
 * declaration order, the Parcel constructor reads them back in that order, and CREATOR is the
 * entry Android uses to rebuild one.
 */
package com.zendenor.mall.model.fht.cars.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 车型
 */
public class CarModel extends BaseVO {
    private int id;//车型ID
    /**
     * brandId and seriesId are plain ints, so an unset link reads as 0.
     */
    private int brandId;//品牌ID
    private int seriesId;//车系ID
    private String name;//车型名称
    private String year;//年款
    /**
     * An int flag, not a boolean; it is written and read with writeInt and readInt, so the stored
     * number round-trips unchanged.
     */
    private int onSale;//是否在售
    private double price;//指导价格
    private String level;//级别
    /**
     * A double like price; both go through writeDouble and readDouble, so a reader that takes an
     * int here would misalign every later field.
     */
    private double volume;//排量
    private String engine;//发动机
    private String driveWay;//驱动方式
    private String carStruct;//车身结构

    public CarModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getDriveWay() {
        return driveWay;
    }

    public void setDriveWay(String driveWay) {
        this.driveWay = driveWay;
    }

    public String getCarStruct() {
        return carStruct;
    }

    public void setCarStruct(String carStruct) {
        this.carStruct = carStruct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints, strings and doubles interleave here, and a Parcel keeps no field names, so only
        // this order identifies each value on the way back. Example: swapping year and name here
        // would give every unparcelled model its year as its name.
        dest.writeInt(this.id);
        dest.writeInt(this.brandId);
        dest.writeInt(this.seriesId);
        dest.writeString(this.name);
        dest.writeString(this.year);
        dest.writeInt(this.onSale);
        dest.writeDouble(this.price);
        dest.writeString(this.level);
        dest.writeDouble(this.volume);
        dest.writeString(this.engine);
        dest.writeString(this.driveWay);
        dest.writeString(this.carStruct);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected CarModel(Parcel in) {
        this.id = in.readInt();
        this.brandId = in.readInt();
        this.seriesId = in.readInt();
        this.name = in.readString();
        this.year = in.readString();
        this.onSale = in.readInt();
        this.price = in.readDouble();
        this.level = in.readString();
        this.volume = in.readDouble();
        this.engine = in.readString();
        this.driveWay = in.readString();
        this.carStruct = in.readString();
    }

    public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
        @Override
        public CarModel createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, the only place that reads this
            // layout.
            return new CarModel(source);
        }

        @Override
        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };
}
