/*
 * Stores fourteen string fields and one CarBrandModel, with a getter and setter for each, and
 * moves them across Android parcels. writeToParcel writes every field in declaration order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists form one format. The first nine fields match CarSmallInfo's in name and parcel order; the
 * last six exist only here.
 */
package com.zendenor.mall.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.zendenor.mall.model.insurance.car.vo.CarBrandModel;

/**
 * 大车 车辆详情
 */
public class CarLargeInfo extends BaseVO{
    /**
     * Kept as a String, not a boolean, so whatever text the caller sets, null included, is stored
     * and parcelled unchanged; the same holds for isCarTransfer.
     */
    private String haveLicense;     //是否有车牌
    private String carLicensePlate; //车牌号
    private String modelOfDL;       //车型代码
    /**
     * The only field that is not a String; writeParcelable requires CarBrandModel to implement
     * Parcelable, and it travels as a nested object.
     */
    private CarBrandModel carBrandModel; //厂牌车型
    private String carFrameNumber;  //车架号
    private String engineNumber;    //发动机号
    private String isCarTransfer;   //是否过户
    /**
     * This and registrationDate are plain strings; no date format is checked or parsed in this
     * class.
     */
    private String carTransferDate; //过户日期
    private String registrationDate;//注册日期
    /**
     * From here to the end of the list the fields are absent from CarSmallInfo, so code shared
     * between the two classes can rely only on the nine above.
     */
    private String carLargerVehicleTypeValue; //车辆种类(既车种)
    private String natureOfUseValue;//使用性质
    private String drivingAreaValue;//行驶区域
    private String carColorValue;   //车辆颜色
    private String numberPlateBgValue; //车牌底色
    private String drivingicenseVehicleTypeValue; //行驶证大车车种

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
     * Keeps the caller's object rather than a copy, so later changes to it show through
     * getCarBrandModel.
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

    public String getCarLargerVehicleTypeValue() {
        return carLargerVehicleTypeValue;
    }

    public void setCarLargerVehicleTypeValue(String carLargerVehicleTypeValue) {
        this.carLargerVehicleTypeValue = carLargerVehicleTypeValue;
    }

    public String getNatureOfUseValue() {
        return natureOfUseValue;
    }

    public void setNatureOfUseValue(String natureOfUseValue) {
        this.natureOfUseValue = natureOfUseValue;
    }

    public String getDrivingAreaValue() {
        return drivingAreaValue;
    }

    public void setDrivingAreaValue(String drivingAreaValue) {
        this.drivingAreaValue = drivingAreaValue;
    }

    public String getCarColorValue() {
        return carColorValue;
    }

    public void setCarColorValue(String carColorValue) {
        this.carColorValue = carColorValue;
    }

    public String getNumberPlateBgValue() {
        return numberPlateBgValue;
    }

    public void setNumberPlateBgValue(String numberPlateBgValue) {
        this.numberPlateBgValue = numberPlateBgValue;
    }

    public String getDrivingicenseVehicleTypeValue() {
        return drivingicenseVehicleTypeValue;
    }

    public void setDrivingicenseVehicleTypeValue(String drivingicenseVehicleTypeValue) {
        this.drivingicenseVehicleTypeValue = drivingicenseVehicleTypeValue;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must have a matching read at the same position in the Parcel constructor; adding,
     * removing or reordering a field in one place only shifts every later value into the wrong
     * field. Only fields declared in this class are written, as no superclass method is called.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.haveLicense);
        dest.writeString(this.carLicensePlate);
        dest.writeString(this.modelOfDL);
        // flags are passed through to the nested object; a null carBrandModel is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.carBrandModel, flags);
        dest.writeString(this.carFrameNumber);
        dest.writeString(this.engineNumber);
        dest.writeString(this.isCarTransfer);
        dest.writeString(this.carTransferDate);
        dest.writeString(this.registrationDate);
        dest.writeString(this.carLargerVehicleTypeValue);
        dest.writeString(this.natureOfUseValue);
        dest.writeString(this.drivingAreaValue);
        dest.writeString(this.carColorValue);
        dest.writeString(this.numberPlateBgValue);
        dest.writeString(this.drivingicenseVehicleTypeValue);
    }

    /**
     * Every field starts as null; callers fill them through the setters.
     */
    public CarLargeInfo() {
    }

    protected CarLargeInfo(Parcel in) {
        this.haveLicense = in.readString();
        this.carLicensePlate = in.readString();
        this.modelOfDL = in.readString();
        // Passing CarBrandModel's class loader lets the parcel find the class to rebuild the
        // nested object.
        this.carBrandModel = in.readParcelable(CarBrandModel.class.getClassLoader());
        this.carFrameNumber = in.readString();
        this.engineNumber = in.readString();
        this.isCarTransfer = in.readString();
        this.carTransferDate = in.readString();
        this.registrationDate = in.readString();
        this.carLargerVehicleTypeValue = in.readString();
        this.natureOfUseValue = in.readString();
        this.drivingAreaValue = in.readString();
        this.carColorValue = in.readString();
        this.numberPlateBgValue = in.readString();
        this.drivingicenseVehicleTypeValue = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling; createFromParcel hands the
     * parcel to the protected constructor, and newArray gives a typed array of the requested size
     * with null elements.
     */
    public static final Parcelable.Creator<CarLargeInfo> CREATOR = new Parcelable.Creator<CarLargeInfo>() {
        @Override
        public CarLargeInfo createFromParcel(Parcel source) {
            return new CarLargeInfo(source);
        }

        @Override
        public CarLargeInfo[] newArray(int size) {
            return new CarLargeInfo[size];
        }
    };
}
