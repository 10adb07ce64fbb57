/*
 * Carries three strings for an Alipay payment: a sign result, the signed parameters and an
 * out-trade number. It can be written to an Android Parcel and rebuilt from one, so it can pass
 * between components.
 */
package com.zendenor.mall.model.pay.alipay.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class AliPayParameter extends BaseVO {
    private String signResult;
    private String signParams;
    private String outTradeNo;

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }

    public void setSignParams(String signParams) {
        this.signParams = signParams;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getSignResult() {
        return signResult;
    }

    public String getSignParams() {
        return signParams;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, because the
     * strings are read back by position and not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signResult);
        dest.writeString(this.signParams);
        dest.writeString(this.outTradeNo);
    }

    public AliPayParameter() {
    }

    protected AliPayParameter(Parcel in) {
        this.signResult = in.readString();
        this.signParams = in.readString();
        this.outTradeNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor, and allocate
     * typed arrays for parceled collections.
     */
    public static final Parcelable.Creator<AliPayParameter> CREATOR = new Parcelable.Creator<AliPayParameter>() {
        @Override
        public AliPayParameter createFromParcel(Parcel source) {
            return new AliPayParameter(source);
        }

        @Override
        public AliPayParameter[] newArray(int size) {
            return new AliPayParameter[size];
        }
    };
}
