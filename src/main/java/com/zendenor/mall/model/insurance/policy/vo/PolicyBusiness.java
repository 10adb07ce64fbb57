/*
 * Value object for one commercial insurance policy that can be sent through an Android Parcel.
 * Setters fill it after the no-argument constructor, writeToParcel flattens the seven fields in a
 * fixed order, and CREATOR rebuilds an instance by reading them back in that same order.
 */
package com.zendenor.mall.model.insurance.policy.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 商业险保单：保单号、起止日期、保费和支付状态。
 */
public class PolicyBusiness extends BaseVO {
    private String beginDate;//起始时间
    private String endDate;//结束时间
    private long id;//序号
    private String orderId;//订单号
    private String policyNo;//保险单号
    private double premium;//保险费
    private String pstate;//支付状态

    /**
     * Leaves the strings null and id and premium at 0 until the setters run.
     */
    public PolicyBusiness() {
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        // id and premium are written with their primitive types, so reads must use readLong and
        // readDouble at the same positions; a mismatch shifts every later field.
        dest.writeLong(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.policyNo);
        dest.writeDouble(this.premium);
        dest.writeString(this.pstate);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected PolicyBusiness(Parcel in) {
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.id = in.readLong();
        this.orderId = in.readString();
        this.policyNo = in.readString();
        this.premium = in.readDouble();
        this.pstate = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unmarshalling;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<PolicyBusiness> CREATOR = new Creator<PolicyBusiness>() {
        @Override
        public PolicyBusiness createFromParcel(Parcel source) {
            return new PolicyBusiness(source);
        }

        @Override
        public PolicyBusiness[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new PolicyBusiness[size];
        }
    };
}
