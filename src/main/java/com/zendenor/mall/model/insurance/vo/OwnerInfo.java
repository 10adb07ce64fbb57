/*
 * Value object for a vehicle owner's personal details that can travel in an Android Parcel:
 * setters fill it, writeToParcel writes the three strings in order and CREATOR reads them back
 * through the Parcel constructor.
 */
package com.zendenor.mall.model.insurance.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 车主信息：姓名、身份证号、电话。
 */
public class OwnerInfo extends BaseVO {
    private String fullName;//姓名
    private String idCardNo;//身份证号
    private String phone;//电话

    /**
     * Leaves all three fields null until set.
     */
    public OwnerInfo() {
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings only, so order alone identifies each; swapping two writes would silently
        // swap name, ID number or phone on the reading side.
        dest.writeString(this.fullName);
        dest.writeString(this.idCardNo);
        dest.writeString(this.phone);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected OwnerInfo(Parcel in) {
        this.fullName = in.readString();
        this.idCardNo = in.readString();
        this.phone = in.readString();
    }

    /**
     * Looked up by Android under the name CREATOR; it must stay public static.
     */
    public static final Creator<OwnerInfo> CREATOR = new Creator<OwnerInfo>() {
        @Override
        public OwnerInfo createFromParcel(Parcel source) {
            return new OwnerInfo(source);
        }

        @Override
        public OwnerInfo[] newArray(int size) {
            return new OwnerInfo[size];
        }
    };
}
