/*
 * Holds one vehicle model's data: brand, series and model names, codes, purchase prices in yuan,
 * seat count, tonnage, weight, displacement and transmission type. It is Parcelable so it can
 * travel between Android components. writeToParcel and the Parcel constructor must handle the same
 * fifteen fields in the same order with the same types, and CREATOR rebuilds instances through
 * that constructor. Getters and setters are plain field access with no checks.
 */
package com.zendenor.mall.model.insurance.car.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * Only this class's fields are written to the parcel, because writeToParcel does not call the
 * superclass.
 */
public class CarBrandModel extends BaseVO {

    /**
     * The only floating-point field; it is written first with writeDouble and must be read first
     * with readDouble.
     */
    private double exhaustScale; //排气量
    private String importFlag; //进口标识
    private String marketDate; // 上市时间
    private String modelCode; // 车型代码
    private String platModelCode; // 平台车型编码
    private String platModelName; // 平台车型名称
    private String brandName; // 品牌
    /**
     * An int of whole yuan, so fractions of a yuan cannot be stored and the value is capped at
     * Integer.MAX_VALUE.
     */
    private int purchasePrice; // 购置价格，单位：元
    private int seatCount; // 座位数
    private String standardName; // 车型名称
    private int tonCount; // 吨位
    private int vehicleWeight; // 车辆自重
    private String familyName; // 品牌车系
    private int purchasePriceNotTax; // 不含税购置价格，单位：元
    private String transmissiontType; // 变速箱类型
    public double getExhaustScale() {
        return exhaustScale;
    }
    public void setExhaustScale(double exhaustScale) {
        this.exhaustScale = exhaustScale;
    }
    public String getImportFlag() {
        return importFlag;
    }
    public void setImportFlag(String importFlag) {
        this.importFlag = importFlag;
    }
    public String getMarketDate() {
        return marketDate;
    }
    public void setMarketDate(String marketDate) {
        this.marketDate = marketDate;
    }
    public String getModelCode() {
        return modelCode;
    }
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }
    public String getPlatModelCode() {
        return platModelCode;
    }
    public void setPlatModelCode(String platModelCode) {
        this.platModelCode = platModelCode;
    }
    public String getPlatModelName() {
        return platModelName;
    }
    public void setPlatModelName(String platModelName) {
        this.platModelName = platModelName;
    }
    public String getBrandName() {
        return brandName;
    }
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public int getPurchasePrice() {
        return purchasePrice;
    }
    public void setPurchasePrice(int purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
    public int getSeatCount() {
        return seatCount;
    }
    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }
    public String getStandardName() {
        return standardName;
    }
    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }
    public int getTonCount() {
        return tonCount;
    }
    public void setTonCount(int tonCount) {
        this.tonCount = tonCount;
    }
    public int getVehicleWeight() {
        return vehicleWeight;
    }
    public void setVehicleWeight(int vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }
    public String getFamilyName() {
        return familyName;
    }
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
    public int getPurchasePriceNotTax() {
        return purchasePriceNotTax;
    }
    public void setPurchasePriceNotTax(int purchasePriceNotTax) {
        this.purchasePriceNotTax = purchasePriceNotTax;
    }
    public String getTransmissiontType() {
        return transmissiontType;
    }
    public void setTransmissiontType(String transmissiontType) {
        this.transmissiontType = transmissiontType;
    }
    /**
     * The write order here is the parcel layout. Swapping, for example, the purchasePrice and
     * seatCount writes without changing the constructor would load the price into seatCount, and
     * every later field would still match only because both are ints. A new field needs a write
     * and a read at the same position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(exhaustScale);
        out.writeString(importFlag);
        out.writeString(marketDate);
        out.writeString(modelCode);
        out.writeString(platModelCode);
        out.writeString(platModelName);
        out.writeString(brandName);
        out.writeInt(purchasePrice);
        out.writeInt(seatCount);
        out.writeString(standardName);
        out.writeInt(tonCount);
        out.writeInt(vehicleWeight);
        out.writeString(familyName);
        out.writeInt(purchasePriceNotTax);
        out.writeString(transmissiontType);
    }
    /**
     * Leaves every field at its Java default: 0, 0.0 or null.
     */
    public CarBrandModel() {
        super();
    }
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; readString gives back null
     * for a string that was written as null.
     */
    protected CarBrandModel(Parcel in) {
        this();
        exhaustScale = in.readDouble();
        importFlag = in.readString();
        marketDate = in.readString();
        modelCode = in.readString();
        platModelCode = in.readString();
        platModelName = in.readString();
        brandName = in.readString();
        purchasePrice = in.readInt();
        seatCount = in.readInt();
        standardName = in.readString();
        tonCount = in.readInt();
        vehicleWeight = in.readInt();
        familyName = in.readString();
        purchasePriceNotTax = in.readInt();
        transmissiontType = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android looks up this public static final field by the name CREATOR to unparcel the class.
     */
    public static final Parcelable.Creator<CarBrandModel> CREATOR = new Parcelable.Creator<CarBrandModel>() {
        @Override
        public CarBrandModel createFromParcel(Parcel in) {
            return new CarBrandModel(in);
        }
        @Override
        public CarBrandModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new CarBrandModel[size];
        }
    };
}
