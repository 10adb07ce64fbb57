/*
 * Stores one car series with its brand, name, logo, guide price range and sale flag, and can
 * travel through a Parcel. writeToParcel writes the eight fields in declaration order, and CREATOR
 * rebuilds a series through the protected Parcel constructor.
 */
package com.zendenor.mall.model.fht.cars.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 车系
 */
public class CarSeries extends BaseVO {
    private int id;//车系ID
    private int brandId;//品牌ID
    private String brandName;//品牌名称
    private String name;//车系名称
    private String logo;//车系logo
    /**
     * minPrice and maxPrice are set independently; nothing here keeps minPrice at or below
     * maxPrice.
     */
    private double minPrice;//最小指导价格
    private double maxPrice;//最大指导价格
    /**
     * An int flag read and written with readInt and writeInt, so any stored number round-trips
     * unchanged.
     */
    private int onSale;//是否在售

    public CarSeries() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is two ints, three strings, two doubles and a final int. A Parcel has no
        // field names, so a new field must be added here and in the Parcel constructor at the same
        // position, or every later value is misread.
        dest.writeInt(this.id);
        dest.writeInt(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeDouble(this.minPrice);
        dest.writeDouble(this.maxPrice);
        dest.writeInt(this.onSale);
    }

    /**
     * The read order must match writeToParcel: id, brandId, brandName, name, logo, minPrice,
     * maxPrice, onSale.
     */
    protected CarSeries(Parcel in) {
        this.id = in.readInt();
        this.brandId = in.readInt();
        this.brandName = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.minPrice = in.readDouble();
        this.maxPrice = in.readDouble();
        this.onSale = in.readInt();
    }

    public static final Creator<CarSeries> CREATOR = new Creator<CarSeries>() {
        @Override
        public CarSeries createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads this layout.
            return new CarSeries(source);
        }

        @Override
        public CarSeries[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel machinery to fill.
            return new CarSeries[size];
        }
    };
}
