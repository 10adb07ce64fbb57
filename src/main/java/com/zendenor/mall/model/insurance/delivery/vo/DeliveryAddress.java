/*
 * Holds one policy delivery address as a Parcelable data object that screens fill and read through
 * setters and getters. writeToParcel and the Parcel constructor move its thirteen fields in one
 * fixed order. CREATOR lets Android rebuild an address from a Parcel, for example when the address
 * is passed between screens.
 */
package com.zendenor.mall.model.insurance.delivery.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 保单配送地址：收件人、电话、省市区和详细地址。isUse is "1" for the default address.
 */
public class DeliveryAddress extends BaseVO {
    private int id;//序号，0 表示新增
    private String userCode;//用户编码
    private String name;//收件人
    private String phone;//电话
    private String province;//省
    private String city;//市
    private String district;//区
    private String address;//详细地址
    private String isUse;//是否默认 1 是 0 否
    private String cdate;
    private String cuser;
    private String uuser;
    /**
     * An int, so it starts at 0 rather than null on a new address.
     */
    private int version;

    /**
     * A new address has id 0, the marker for one not yet added, and null strings. That includes
     * isUse, so the address is not the default until isUse is set to "1".
     */
    public DeliveryAddress() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * A String, so callers compare it with "1" using equals; null matches neither "1" nor "0".
     */
    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    public void setUuser(String uuser) {
        this.uuser = uuser;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints go out with writeInt and cannot be null; the eleven strings may be null and read
        // back as null. A new field must take the same position here and in the Parcel
        // constructor, or every later read is shifted.
        dest.writeInt(this.id);
        dest.writeString(this.userCode);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.isUse);
        dest.writeString(this.cdate);
        dest.writeString(this.cuser);
        dest.writeString(this.uuser);
        dest.writeInt(this.version);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected DeliveryAddress(Parcel in) {
        this.id = in.readInt();
        this.userCode = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.isUse = in.readString();
        this.cdate = in.readString();
        this.cuser = in.readString();
        this.uuser = in.readString();
        this.version = in.readInt();
    }

    /**
     * Android finds this field by name when it unparcels an address; newArray serves typed arrays
     * of addresses.
     */
    public static final Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel source) {
            return new DeliveryAddress(source);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };
}
