/*
 * Carries nine string fields and one boolean with plain accessors and parcels them: writeToParcel
 * writes the strings in declaration order and then the flag as one byte, and the Parcel
 * constructor, reached through CREATOR, reads them back the same way. Unlike the other classes
 * here it implements Parcelable directly and holds the brand model as a plain String.
 */
package com.zendenor.mall.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆信息类
 */
public class CarTempInfo implements Parcelable {
    private String licenseNo;
    private String brandModel;
    private String carOwner;
    private String engineNo;
    private String frameNo;
    private String identifyNum;
    private String phone;
    private String singeinDate;
    private String ownerDate;
    /**
     * The only primitive field, so a fresh object has it false while the strings are null.
     */
    private boolean chgOwnerFlag;

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getIdentifyNum() {
        return identifyNum;
    }

    public void setIdentifyNum(String identifyNum) {
        this.identifyNum = identifyNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSingeinDate() {
        return singeinDate;
    }

    public void setSingeinDate(String singeinDate) {
        this.singeinDate = singeinDate;
    }

    public String getOwnerDate() {
        return ownerDate;
    }

    public void setOwnerDate(String ownerDate) {
        this.ownerDate = ownerDate;
    }

    public boolean isChgOwnerFlag() {
        return chgOwnerFlag;
    }

    public void setChgOwnerFlag(boolean chgOwnerFlag) {
        this.chgOwnerFlag = chgOwnerFlag;
    }

    /**
     * Returns 0; no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format shared with the Parcel constructor; both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.licenseNo);
        dest.writeString(this.brandModel);
        dest.writeString(this.carOwner);
        dest.writeString(this.engineNo);
        dest.writeString(this.frameNo);
        dest.writeString(this.identifyNum);
        dest.writeString(this.phone);
        dest.writeString(this.singeinDate);
        dest.writeString(this.ownerDate);
        // The flag is written as a single byte, 1 for true and 0 for false, after all nine
        // strings.
        dest.writeByte(this.chgOwnerFlag ? (byte) 1 : (byte) 0);
    }

    public CarTempInfo() {
    }

    protected CarTempInfo(Parcel in) {
        this.licenseNo = in.readString();
        this.brandModel = in.readString();
        this.carOwner = in.readString();
        this.engineNo = in.readString();
        this.frameNo = in.readString();
        this.identifyNum = in.readString();
        this.phone = in.readString();
        this.singeinDate = in.readString();
        this.ownerDate = in.readString();
        // Any nonzero byte reads as true, so the 1 or 0 written above comes back as the same
        // value.
        this.chgOwnerFlag = in.readByte() != 0;
    }

    /**
     * Creator here is Parcelable.Creator, reached through the implemented interface; Android finds
     * it by this exact public static name.
     */
    public static final Creator<CarTempInfo> CREATOR = new Creator<CarTempInfo>() {
        @Override
        public CarTempInfo createFromParcel(Parcel source) {
            return new CarTempInfo(source);
        }

        @Override
        public CarTempInfo[] newArray(int size) {
            return new CarTempInfo[size];
        }
    };
}
