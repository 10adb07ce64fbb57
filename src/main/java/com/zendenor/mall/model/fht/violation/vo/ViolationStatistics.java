/*
 * Summarises the violations found by a query as string totals for count, score and price, together
 * with the list of individual ViolationRecordInfo entries, and parcels the whole structure so it
 * can be passed between Android components.
 */
package com.zendenor.mall.model.fht.violation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

import java.util.List;

public class ViolationStatistics extends BaseVO {
    private String count;
    private String score;
    private String price;
    /**
     * Nested entries are parceled one by one with ViolationRecordInfo's own writeToParcel and
     * rebuilt through its CREATOR.
     */
    private List<ViolationRecordInfo> illegalList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<ViolationRecordInfo> getIllegalList() {
        return illegalList;
    }

    public void setIllegalList(List<ViolationRecordInfo> illegalList) {
        this.illegalList = illegalList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.count);
        dest.writeString(this.score);
        dest.writeString(this.price);
        // writeTypedList records the list length first, or -1 for a null list, so
        // createTypedArrayList in the constructor gives back null for null and a list of equal
        // size otherwise; it must stay after the three strings to match the read order.
        dest.writeTypedList(this.illegalList);
    }

    public ViolationStatistics() {
    }

    protected ViolationStatistics(Parcel in) {
        this.count = in.readString();
        this.score = in.readString();
        this.price = in.readString();
        this.illegalList = in.createTypedArrayList(ViolationRecordInfo.CREATOR);
    }

    public static final Parcelable.Creator<ViolationStatistics> CREATOR = new Parcelable.Creator<ViolationStatistics>() {
        @Override
        public ViolationStatistics createFromParcel(Parcel source) {
            return new ViolationStatistics(source);
        }

        @Override
        public ViolationStatistics[] newArray(int size) {
            return new ViolationStatistics[size];
        }
    };
}
