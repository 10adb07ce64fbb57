/*
 * An insurance order as shown in the order list. It holds the owner and plate, a string status
 * code, the premium breakdown and the insurer name. Order is Parcelable, so the list can pass a
 * whole order to the detail screen in an Intent. writeToParcel and the Parcel constructor must
 * read and write fields in exactly the same sequence. That sequence differs from the field
 * declarations: companyName follows bname, and vtrafficPremium comes before vehicleVesselTax. Any
 * field added or moved has to change both methods the same way.
 */
package com.zendenor.mall.model.insurance.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 保险订单对象
 */
public class Order extends BaseVO {
  /**
   * The adapter sends this value as the id of a delete request.
   */
  private long id;// ID
  private String cdate;// 创建时间
  private String userCode;// 归属用户的ID
  private String orderId;// 订单编号
  /**
   * Shown with licenseNo in the list's owner line.
   */
  private String bname;
  private String licenseNo;// 车牌
  /**
   * The adapter maps "0" to "7" and "-1" to status labels; any other value shows no label.
   */
  private String ostate;// 订单状态
  /**
   * The list hides the compulsory and vessel tax amounts only when this is exactly "2".
   */
  private String isVtrafficInsurance;// 是否投保交强险
  /**
   * The list shows this value as the total to pay as it is; it is not summed from the three parts
   * below.
   */
  private double premium;// 保费合计
  private double vbusinessPremium;// 商业险保费
  private double vehicleVesselTax;// 车船税
  private double vtrafficPremium;// 交强险保费
  private String companyName;// 投保公司名称
  private String companyMark;// 投保公司标识

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getCdate() {
    return cdate;
  }

  public void setCdate(String cdate) {
    this.cdate = cdate;
  }

  public String getUserCode() {
    return userCode;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getBname() {
    return bname;
  }

  public void setBname(String bname) {
    this.bname = bname;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getLicenseNo() {
    return licenseNo;
  }

  public void setLicenseNo(String licenseNo) {
    this.licenseNo = licenseNo;
  }

  public String getOstate() {
    return ostate;
  }

  public void setOstate(String ostate) {
    this.ostate = ostate;
  }

  public String getIsVtrafficInsurance() {
    return isVtrafficInsurance;
  }

  public void setIsVtrafficInsurance(String isVtrafficInsurance) {
    this.isVtrafficInsurance = isVtrafficInsurance;
  }

  public double getPremium() {
    return premium;
  }

  public void setPremium(double premium) {
    this.premium = premium;
  }

  public double getVbusinessPremium() {
    return vbusinessPremium;
  }

  public void setVbusinessPremium(double vbusinessPremium) {
    this.vbusinessPremium = vbusinessPremium;
  }

  public double getVtrafficPremium() {
    return vtrafficPremium;
  }

  public void setVtrafficPremium(double vtrafficPremium) {
    this.vtrafficPremium = vtrafficPremium;
  }

  public double getVehicleVesselTax() {
    return vehicleVesselTax;
  }

  public void setVehicleVesselTax(double vehicleVesselTax) {
    this.vehicleVesselTax = vehicleVesselTax;
  }

  public String getCompanyMark() {
    return companyMark;
  }

  public void setCompanyMark(String companyMark) {
    this.companyMark = companyMark;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order is the wire format; the Parcel constructor below must read the same types
    // in the same sequence.
    dest.writeLong(this.id);
    dest.writeString(this.cdate);
    dest.writeString(this.userCode);
    dest.writeString(this.orderId);
    dest.writeString(this.bname);
    // companyName is written right after bname, not in declaration order, so the constructor reads
    // it at this same point.
    dest.writeString(this.companyName);
    dest.writeString(this.licenseNo);
    dest.writeString(this.ostate);
    dest.writeString(this.isVtrafficInsurance);
    dest.writeDouble(this.premium);
    dest.writeDouble(this.vbusinessPremium);
    // vtrafficPremium goes before vehicleVesselTax here, the reverse of the field declarations;
    // both methods follow this order.
    dest.writeDouble(this.vtrafficPremium);
    dest.writeDouble(this.vehicleVesselTax);
    dest.writeString(this.companyMark);
  }

  public Order() {
  }

  protected Order(Parcel in) {
    // Reads mirror writeToParcel one for one; a mismatch would shift every later field onto the
    // wrong value.
    this.id = in.readLong();
    this.cdate = in.readString();
    this.userCode = in.readString();
    this.orderId = in.readString();
    this.bname = in.readString();
    this.companyName = in.readString();
    this.licenseNo = in.readString();
    this.ostate = in.readString();
    this.isVtrafficInsurance = in.readString();
    this.premium = in.readDouble();
    this.vbusinessPremium = in.readDouble();
    this.vtrafficPremium = in.readDouble();
    this.vehicleVesselTax = in.readDouble();
    this.companyMark = in.readString();
  }

  /**
   * Android's Parcelable contract requires this static CREATOR; it rebuilds the order when the
   * detail screen reads it from the Intent.
   */
  public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
    @Override
    public Order createFromParcel(Parcel source) {
      return new Order(source);
    }

    @Override
    public Order[] newArray(int size) {
      return new Order[size];
    }
  };
}
