/*
 * Holds payment parameters as strings: the order id, a pay URL and an order state. They can travel
 * in a Parcel. writeToParcel and the Parcel constructor handle the three fields in the same order,
 * and that order must match for a parcelled object to be read back correctly.
 */
package com.zendenor.mall.model.insurance.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 支付参数对象
 */
public class InsurancePay extends BaseVO {
  private String orderId;
  private String payUrl;
  private String orderState;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getPayUrl() {
    return payUrl;
  }

  public void setPayUrl(String payUrl) {
    this.payUrl = payUrl;
  }

  public String getOrderState() {
    return orderState;
  }

  public void setOrderState(String orderState) {
    this.orderState = orderState;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.orderId);
    dest.writeString(this.payUrl);
    dest.writeString(this.orderState);
  }

  public InsurancePay() {
  }

  protected InsurancePay(Parcel in) {
    this.orderId = in.readString();
    this.payUrl = in.readString();
    this.orderState = in.readString();
  }

  /**
   * Android's Parcelable contract requires this static CREATOR to rebuild the object from a
   * Parcel.
   */
  public static final Parcelable.Creator<InsurancePay> CREATOR = new Parcelable.Creator<InsurancePay>() {
    @Override
    public InsurancePay createFromParcel(Parcel source) {
      return new InsurancePay(source);
    }

    @Override
    public InsurancePay[] newArray(int size) {
      return new InsurancePay[size];
    }
  };
}
