/*
 * Holds the payment parameters that the server's order call returns, as nine String fields that
 * may be null, with a getter and setter for each except payType, which has only a setter. The
 * class is Parcelable, so it can be passed between Android components. writeToParcel writes the
 * fields in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * is how Android rebuilds single instances and arrays. A field added to one side but not the other
 * shifts every later value into the wrong field.
 */
package com.zendenor.mall.model.pay.weixin.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 微信支付参数，由服务器下单接口返回，原样填入 PayReq。
 */
public class WeiXinPayParameter extends BaseVO {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageStr because package is a reserved word in Java and cannot be a field name.
     */
    private String packageStr;
    private String noncestr;
    /**
     * Kept as a String, not a number, so whatever text the server sent is passed on unchanged.
     */
    private String timestamp;
    private String sign;
    private String payType;
    private String outTradeNo;

    public WeiXinPayParameter() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also accepts null, so an unset field survives the round trip as null. Only
        // the position of each write identifies the field.
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.packageStr);
        dest.writeString(this.noncestr);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
        dest.writeString(this.payType);
        dest.writeString(this.outTradeNo);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected WeiXinPayParameter(Parcel in) {
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.packageStr = in.readString();
        this.noncestr = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
        this.payType = in.readString();
        this.outTradeNo = in.readString();
    }

    /**
     * Android finds this object through reflection, so it has to stay public, static, final and
     * named CREATOR.
     */
    public static final Creator<WeiXinPayParameter> CREATOR = new Creator<WeiXinPayParameter>() {
        @Override
        public WeiXinPayParameter createFromParcel(Parcel source) {
            return new WeiXinPayParameter(source);
        }

        @Override
        public WeiXinPayParameter[] newArray(int size) {
            // The array comes back filled with nulls; Android populates it element by element
            // through createFromParcel.
            return new WeiXinPayParameter[size];
        }
    };
}
