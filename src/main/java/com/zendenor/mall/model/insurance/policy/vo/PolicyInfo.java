/*
 * Groups the order data with the commercial-insurance and compulsory-insurance policies of one
 * purchase, and parcels all three as nested Parcelables. Each nested object is written and read in
 * the same fixed order, so the two sides must change together.
 */
package com.zendenor.mall.model.insurance.policy.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.zendenor.mall.model.insurance.order.vo.OrderInfo;

public class PolicyInfo extends BaseVO {
    private OrderInfo orderInfo;//订单信息
    private PolicyBusiness policyBusiness;//商业险保单信息
    private PolicyCompulsory policyCompulsory;//交强险保单信息

    
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PolicyBusiness getPolicyBusiness() {
        return policyBusiness;
    }

    public void setPolicyBusiness(PolicyBusiness policyBusiness) {
        this.policyBusiness = policyBusiness;
    }

    public PolicyCompulsory getPolicyCompulsory() {
        return policyCompulsory;
    }

    public void setPolicyCompulsory(PolicyCompulsory policyCompulsory) {
        this.policyCompulsory = policyCompulsory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents and accepts null, so a
        // missing policy survives the round trip as null.
        dest.writeParcelable(this.orderInfo, flags);
        dest.writeParcelable(this.policyBusiness, flags);
        dest.writeParcelable(this.policyCompulsory, flags);
    }

    public PolicyInfo() {
    }

    protected PolicyInfo(Parcel in) {
        // Each read supplies the nested type's class loader so the recorded class name can be
        // resolved; the order mirrors writeToParcel.
        this.orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
        this.policyBusiness = in.readParcelable(PolicyBusiness.class.getClassLoader());
        this.policyCompulsory = in.readParcelable(PolicyCompulsory.class.getClassLoader());
    }

    /**
     * Android looks up this field to rebuild a PolicyInfo through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PolicyInfo> CREATOR = new Parcelable.Creator<PolicyInfo>() {
        @Override
        public PolicyInfo createFromParcel(Parcel source) {
            return new PolicyInfo(source);
        }

        @Override
        public PolicyInfo[] newArray(int size) {
            return new PolicyInfo[size];
        }
    };
}
