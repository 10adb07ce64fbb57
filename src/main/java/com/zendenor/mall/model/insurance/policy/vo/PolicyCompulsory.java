/*
 * Holds one compulsory-insurance policy record (dates, insurer mark, creating user, id, order and
 * policy numbers, premium, payment state) and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must walk the nine fields in the same order
 * and with the same types, since a Parcel carries no field names. The CREATOR rebuilds instances
 * through that constructor.
 */
package com.zendenor.mall.model.insurance.policy.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class PolicyCompulsory extends BaseVO {
    private String beginDate;// 起始时间
    private String companyMark;// 保险公司mark
    private String cuser;//创建用户
    private String endDate;//结束时间
    private long id;// 序号
    private String orderId;// 订单号
    private String policyNo;// 保险单号
    private double premium;// 保险费；
    private String pstate;// 支付状态

    
    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getCompanyMark() {
        return companyMark;
    }

    public void setCompanyMark(String companyMark) {
        this.companyMark = companyMark;
    }

    public String getCuser() {
        return cuser;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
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

    public String getOrderId() {
        return orderId;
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

    /**
     * Static accessor for the same CREATOR instance that Android looks up by field name.
     */
    public static Parcelable.Creator<PolicyCompulsory> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android reads this public static field when unmarshalling; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PolicyCompulsory> CREATOR = new Parcelable.Creator<PolicyCompulsory>() {
        @Override
        public PolicyCompulsory createFromParcel(Parcel source) {
            return new PolicyCompulsory(source);
        }

        @Override
        public PolicyCompulsory[] newArray(int size) {
            return new PolicyCompulsory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beginDate);
        dest.writeString(this.companyMark);
        dest.writeString(this.cuser);
        dest.writeString(this.endDate);
        // The id goes out as a long and the premium as a double between the strings; moving or
        // retyping either one shifts every later read.
        dest.writeLong(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.policyNo);
        dest.writeDouble(this.premium);
        dest.writeString(this.pstate);
    }

    public PolicyCompulsory() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; null strings written there
     * come back as null.
     */
    protected PolicyCompulsory(Parcel in) {
        this.beginDate = in.readString();
        this.companyMark = in.readString();
        this.cuser = in.readString();
        this.endDate = in.readString();
        this.id = in.readLong();
        this.orderId = in.readString();
        this.policyNo = in.readString();
        this.premium = in.readDouble();
        this.pstate = in.readString();
    }
}
