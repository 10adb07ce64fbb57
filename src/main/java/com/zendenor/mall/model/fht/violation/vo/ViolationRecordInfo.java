/*
 * Carries one traffic violation entry as seven strings and makes it Parcelable by overriding the
 * parceling methods that it gets through BaseVO. Values are set field by field. writeToParcel
 * writes them to a Parcel in declaration order, and the protected constructor, which CREATOR
 * calls, reads them back in that order. ViolationStatistics relies on this CREATOR to rebuild its
 * list of entries.
 */
package com.zendenor.mall.model.fht.violation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class ViolationRecordInfo extends BaseVO{
    private String time;

    private String address;

    private String content;

    private String legalNum;

    /**
     * price and score are held as strings, so any numeric formatting or arithmetic is left to the
     * code that reads them.
     */
    private String price;

    private String score;

    private String  illegalId;

    public void setTime(String time) {
        this.time = time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLegalNum(String legalNum) {
        this.legalNum = legalNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setIllegalId(String illegalId) {
        this.illegalId = illegalId;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getLegalNum() {
        return legalNum;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    public String getIllegalId() {
        return illegalId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written as a string, nulls included, in declaration order; the Parcel
        // constructor must read them in this same order or values land in the wrong fields.
        dest.writeString(this.time);
        dest.writeString(this.address);
        dest.writeString(this.content);
        dest.writeString(this.legalNum);
        dest.writeString(this.price);
        dest.writeString(this.score);
        dest.writeString(this.illegalId);
    }

    public ViolationRecordInfo() {
    }

    protected ViolationRecordInfo(Parcel in) {
        this.time = in.readString();
        this.address = in.readString();
        this.content = in.readString();
        this.legalNum = in.readString();
        this.price = in.readString();
        this.score = in.readString();
        this.illegalId = in.readString();
    }

    /**
     * Used both by Android and by ViolationStatistics' createTypedArrayList to rebuild entries
     * from a Parcel.
     */
    public static final Parcelable.Creator<ViolationRecordInfo> CREATOR = new Parcelable.Creator<ViolationRecordInfo>() {
        @Override
        public ViolationRecordInfo createFromParcel(Parcel source) {
            return new ViolationRecordInfo(source);
        }

        @Override
        public ViolationRecordInfo[] newArray(int size) {
            return new ViolationRecordInfo[size];
        }
    };
}
