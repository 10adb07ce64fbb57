/*
 * Bundles a user's point balance with the list of BillingInfo records behind it. The list travels
 * through a Parcel by way of BillingInfo's own CREATOR, in the same order as writeToParcel: the
 * point string first, then the list.
 */
package com.zendenor.mall.model.fht.mall.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

/**
 * 我的积分+积分列表
 */

public class MyPoint extends BaseVO {
    private String point;//我的积分
    private List<BillingInfo> billingInfoList;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public List<BillingInfo> getBillingInfoList() {
        return billingInfoList;
    }

    public void setBillingInfoList(List<BillingInfo> billingInfoList) {
        this.billingInfoList = billingInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.point);
        // writeTypedList writes the list size and then each element through its writeToParcel. A
        // null list is written as -1, and createTypedArrayList reads that back as null, so a null
        // list stays null after the round trip.
        dest.writeTypedList(this.billingInfoList);
    }

    public MyPoint() {
    }

    protected MyPoint(Parcel in) {
        this.point = in.readString();
        this.billingInfoList = in.createTypedArrayList(BillingInfo.CREATOR);
    }

    public static final Parcelable.Creator<MyPoint> CREATOR = new Parcelable.Creator<MyPoint>() {
        @Override
        public MyPoint createFromParcel(Parcel source) {
            return new MyPoint(source);
        }

        @Override
        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };
}
