/*
 * Holds one points consumption record together with the order, seller and delivery details
 * attached to it, so that a list of these can be shown and passed between Android components. Each
 * field has a plain getter and setter. Parcel transport works in two halves that must mirror each
 * other: writeToParcel writes every field in a fixed sequence, and the protected Parcel
 * constructor reads them back in that same sequence. CREATOR is the entry point Android uses to
 * run that constructor. The class extends BaseVO and overrides the parcel methods through it.
 */
package com.zendenor.mall.model.fht.mall.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 消费积分记录
 */

public class BillingInfo extends BaseVO {
    private String accountCode;
    private String accountCodeDesc;
    private String accountType;
    private String bOwner;
    private String buyerId;
    private String consumerGoodsId;
    private String consumerGoodsName;
    private String consumerGoodsType;
    private String consumptionDesc;
    private String consumptionType;
    private String createTime;
    /**
     * Soft-delete flag; it is carried through the Parcel as a single byte, not as a boolean.
     */
    private boolean del;
    private int id;
    private int orderMainId;
    /**
     * Point amount is kept as a String exactly as received and is never parsed here, so any
     * numeric formatting or validation is left to the code that displays it.
     */
    private String point;
    private String sellerId;
    private String sellerName;
    /**
     * Separate from orderMainState below; both ints travel through the Parcel independently, and
     * nothing here ties one value to the other.
     */
    private int state;
    private String userName;
    //服务电话
    private String serviceObject;
    //快递公司名称
    private String logisticsCompanyName;
    //快递单号
    private String logisticsNumber;
    /**
     * 0	未对接,
     * 1	待确认,
     * 2	审核通过,
     * 3	审核不通过,
     * 4	已发货,
     * 5	已收货,
     * 6	已拒绝,
     * 7	待付款,
     * 8	已退款,
     * 9	已完成
     */
    private int orderMainState;


    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountCodeDesc() {
        return accountCodeDesc;
    }

    public void setAccountCodeDesc(String accountCodeDesc) {
        this.accountCodeDesc = accountCodeDesc;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * The accessor names keep the lower-case b of the field bOwner (getbOwner, setbOwner), and
     * callers use these exact names, so renaming either one breaks them.
     */
    public String getbOwner() {
        return bOwner;
    }

    public void setbOwner(String bOwner) {
        this.bOwner = bOwner;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getConsumerGoodsId() {
        return consumerGoodsId;
    }

    public void setConsumerGoodsId(String consumerGoodsId) {
        this.consumerGoodsId = consumerGoodsId;
    }

    public String getConsumerGoodsName() {
        return consumerGoodsName;
    }

    public void setConsumerGoodsName(String consumerGoodsName) {
        this.consumerGoodsName = consumerGoodsName;
    }

    public String getConsumerGoodsType() {
        return consumerGoodsType;
    }

    public void setConsumerGoodsType(String consumerGoodsType) {
        this.consumerGoodsType = consumerGoodsType;
    }

    public String getConsumptionDesc() {
        return consumptionDesc;
    }

    public void setConsumptionDesc(String consumptionDesc) {
        this.consumptionDesc = consumptionDesc;
    }

    public String getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderMainId() {
        return orderMainId;
    }

    public void setOrderMainId(int orderMainId) {
        this.orderMainId = orderMainId;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getServiceObject() {
        return serviceObject;
    }

    public void setServiceObject(String serviceObject) {
        this.serviceObject = serviceObject;
    }

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public int getOrderMainState() {
        return orderMainState;
    }

    public void setOrderMainState(int orderMainState) {
        this.orderMainState = orderMainState;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; every field is a String, an int or a
        // boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values without field names, so this write order is the whole format: the
        // constructor must read the same types in the same positions. A field added here must also
        // be added there at the same place, or every read after it gets shifted data.
        dest.writeString(this.accountCode);
        dest.writeString(this.accountCodeDesc);
        dest.writeString(this.accountType);
        dest.writeString(this.bOwner);
        dest.writeString(this.buyerId);
        dest.writeString(this.consumerGoodsId);
        dest.writeString(this.consumerGoodsName);
        dest.writeString(this.consumerGoodsType);
        dest.writeString(this.consumptionDesc);
        dest.writeString(this.consumptionType);
        dest.writeString(this.createTime);
        // Encodes del as 1 for true and 0 for false; the constructor turns it back into a boolean
        // with a non-zero test.
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeInt(this.orderMainId);
        dest.writeString(this.point);
        dest.writeString(this.sellerId);
        dest.writeString(this.sellerName);
        dest.writeInt(this.state);
        dest.writeString(this.userName);
        dest.writeString(this.serviceObject);
        dest.writeString(this.logisticsCompanyName);
        dest.writeString(this.logisticsNumber);
        dest.writeInt(this.orderMainState);
    }

    /**
     * A record made this way starts with null strings, del false and every int at 0, so
     * orderMainState reads as 0 (未对接) until it is set.
     */
    public BillingInfo() {
    }

    /**
     * Rebuilds a record from a Parcel that writeToParcel produced, reading each value in write
     * order; it is protected so that outside code goes through CREATOR.
     */
    protected BillingInfo(Parcel in) {
        this.accountCode = in.readString();
        this.accountCodeDesc = in.readString();
        this.accountType = in.readString();
        this.bOwner = in.readString();
        this.buyerId = in.readString();
        this.consumerGoodsId = in.readString();
        this.consumerGoodsName = in.readString();
        this.consumerGoodsType = in.readString();
        this.consumptionDesc = in.readString();
        this.consumptionType = in.readString();
        this.createTime = in.readString();
        // Any non-zero byte becomes true, so only 0 decodes as not deleted.
        this.del = in.readByte() != 0;
        this.id = in.readInt();
        this.orderMainId = in.readInt();
        this.point = in.readString();
        this.sellerId = in.readString();
        this.sellerName = in.readString();
        this.state = in.readInt();
        this.userName = in.readString();
        this.serviceObject = in.readString();
        this.logisticsCompanyName = in.readString();
        this.logisticsNumber = in.readString();
        this.orderMainState = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name when it unmarshals a BillingInfo,
     * including when MyPoint reads its typed list.
     */
    public static final Parcelable.Creator<BillingInfo> CREATOR = new Parcelable.Creator<BillingInfo>() {
        @Override
        public BillingInfo createFromParcel(Parcel source) {
            return new BillingInfo(source);
        }

        @Override
        public BillingInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Android fills the
            // slots afterwards.
            return new BillingInfo[size];
        }
    };
}
