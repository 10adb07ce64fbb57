/*
 * Holds the eight string fields of an SMS-code reply and makes them Parcelable, so the object can
 * travel in an Intent or Bundle. Json2SMSInfo fills it through the setters. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.zendenor.mall.model.sms.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 短信内容
 */
public class SMSInfo extends BaseVO {

    private String appCode;
    private String code;
    private String content;
    private String mobilePhone;
    private String name;
    private String product;
    private String smsType;
    private String sms_templateCode;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setSms_templateCode(String sms_templateCode) {
        this.sms_templateCode = sms_templateCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getSms_templateCode() {
        return sms_templateCode;
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in a fixed order that the Parcel constructor reads back one by one.
        // Adding, removing or reordering a field here without the same change there shifts every
        // later value into the wrong field. writeString accepts null, so unset fields come back as
        // null after the round trip.
        dest.writeString(this.appCode);
        dest.writeString(this.code);
        dest.writeString(this.content);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.name);
        dest.writeString(this.product);
        dest.writeString(this.smsType);
        dest.writeString(this.sms_templateCode);
    }

    /**
     * The public no-argument constructor leaves all eight fields null until the setters run.
     */
    public SMSInfo() {
    }

    protected SMSInfo(Parcel in) {
        this.appCode = in.readString();
        this.code = in.readString();
        this.content = in.readString();
        this.mobilePhone = in.readString();
        this.name = in.readString();
        this.product = in.readString();
        this.smsType = in.readString();
        this.sms_templateCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild an SMSInfo from a Parcel. newArray only
     * allocates a typed array of nulls.
     */
    public static final Parcelable.Creator<SMSInfo> CREATOR = new Parcelable.Creator<SMSInfo>() {
        @Override
        public SMSInfo createFromParcel(Parcel source) {
            return new SMSInfo(source);
        }

        @Override
        public SMSInfo[] newArray(int size) {
            return new SMSInfo[size];
        }
    };
}
