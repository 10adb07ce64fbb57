/*
 * Carries an order id, a premium and a list of DeliveryAddress entries as a value object that can
 * be flattened into an Android Parcel and rebuilt from one through CREATOR. writeToParcel and the
 * Parcel constructor handle the three fields in the same order (string, double, then typed list)
 * and must be kept in step.
 */
package com.zendenor.mall.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;
import com.zendenor.mall.model.insurance.delivery.vo.DeliveryAddress;

import java.util.List;

public class InsuranceTransfer extends BaseVO {

    private String orderId;
    private double premium;
    private List<DeliveryAddress> deliveryAddressList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DeliveryAddress> getDeliveryAddressList() {
        return deliveryAddressList;
    }

    public void setDeliveryAddressList(List<DeliveryAddress> deliveryAddressList) {
        this.deliveryAddressList = deliveryAddressList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeDouble(this.premium);
        // A null list is written as a marker and comes back as null. Otherwise each
        // DeliveryAddress writes itself and DeliveryAddress.CREATOR rebuilds it on read.
        dest.writeTypedList(this.deliveryAddressList);
    }

    public InsuranceTransfer() {
    }

    protected InsuranceTransfer(Parcel in) {
        this.orderId = in.readString();
        this.premium = in.readDouble();
        this.deliveryAddressList = in.createTypedArrayList(DeliveryAddress.CREATOR);
    }

    public static final Parcelable.Creator<InsuranceTransfer> CREATOR = new Parcelable.Creator<InsuranceTransfer>() {
        @Override
        public InsuranceTransfer createFromParcel(Parcel source) {
            return new InsuranceTransfer(source);
        }

        @Override
        public InsuranceTransfer[] newArray(int size) {
            return new InsuranceTransfer[size];
        }
    };
}
