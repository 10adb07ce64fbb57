/*
 * Holds nine vehicle fields, eight strings and one CarBrandModel, with plain accessors, and makes
 * them Parcelable: writeToParcel writes them in declaration order and the Parcel constructor,
 * created through CREATOR, reads them back in the same order. Names and order match the first nine
 * fields of CarLargeInfo, but the two are separate classes.
 */
package com.zendenor.mall.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.zendenor.mall.model.insurance.car.vo.CarBrandModel;

/**
 * 小车 车辆详情
 */
public class CarSmallInfo extends BaseVO {
    /**
     * Flags such as this and isCarTransfer are free text; nothing here restricts them to
     * particular values.
     */
    private String haveLicense;     //是否有车牌
    private String carLicensePlate; //车牌号
    private String modelOfDL;       //车型代码
    /**
     * Parcelled as a nested Parcelable, which may be null.
     */
    private CarBrandModel carBrandModel; //厂牌车型
    private String carFrameNumber;  //车架号
    private String engineNumber;    //发动机号
    private String isCarTransfer;   //是否过户
    private String carTransferDate; //过户日期
    private String registrationDate;//注册日期

    public String getHaveLicense() {
        return haveLicense;
    }

    public void setHaveLicense(String haveLicense) {
        this.haveLicense = haveLicense;
    }

    public String getCarLicensePlate() {
        return carLicensePlate;
    }

    public void setCarLicensePlate(String carLicensePlate) {
        this.carLicensePlate = carLicensePlate;
    }

    public String getModelOfDL() {
        return modelOfDL;
    }

    public void setModelOfDL(String modelOfDL) {
        this.modelOfDL = modelOfDL;
    }

    public CarBrandModel getCarBrandModel() {
        return carBrandModel;
    }

    /**
     * Stores the reference passed in, not a copy.
     */
    public void setCarBrandModel(CarBrandModel carBrandModel) {
        this.carBrandModel = carBrandModel;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getIsCarTransfer() {
        return isCarTransfer;
    }

    public void setIsCarTransfer(String isCarTransfer) {
        this.isCarTransfer = isCarTransfer;
    }

    public String getCarTransferDate() {
        return carTransferDate;
    }

    public void setCarTransferDate(String carTransferDate) {
        this.carTransferDate = carTransferDate;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the parcel format and must stay in step with the constructor
     * below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.haveLicense);
        dest.writeString(this.carLicensePlate);
        dest.writeString(this.modelOfDL);
        dest.writeParcelable(this.carBrandModel, flags);
        dest.writeString(this.carFrameNumber);
        dest.writeString(this.engineNumber);
        dest.writeString(this.isCarTransfer);
        dest.writeString(this.carTransferDate);
        dest.writeString(this.registrationDate);
    }

    /**
     * Fields start null until set.
     */
    public CarSmallInfo() {
    }

    /**
     * Reads in the writing order above; a field read out of place takes the value meant for a
     * different one.
     */
    protected CarSmallInfo(Parcel in) {
        this.haveLicense = in.readString();
        this.carLicensePlate = in.readString();
        this.modelOfDL = in.readString();
        // readParcelable uses CarBrandModel's class loader to locate the nested type, and returns
        // null when null was written.
        this.carBrandModel = in.readParcelable(CarBrandModel.class.getClassLoader());
        this.carFrameNumber = in.readString();
        this.engineNumber = in.readString();
        this.isCarTransfer = in.readString();
        this.carTransferDate = in.readString();
        this.registrationDate = in.readString();
    }

    /**
     * Looked up by Android through this exact public static name; newArray returns an array of
     * nulls for typed array reads.
     */
    public static final Parcelable.Creator<CarSmallInfo> CREATOR = new Parcelable.Creator<CarSmallInfo>() {
        @Override
        public CarSmallInfo createFromParcel(Parcel source) {
            return new CarSmallInfo(source);
        }

        @Override
        public CarSmallInfo[] newArray(int size) {
            return new CarSmallInfo[size];
        }
    };
}
