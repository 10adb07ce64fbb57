/*
 * Holds one driver detail row: begin and end time strings, mileage and driving duration. As a
 * RealmObject it can be stored in Realm, and it is Parcelable so it can travel inside
 * StatisticsDriverDayCount. The write and read methods both follow the order beginTime, endTime,
 * mileage, timeNum.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * 驾驶员考核详情: day
 */
public class StatisticsDriverDay extends RealmObject implements Parcelable {
    private String beginTime;
    private String endTime;
    //行驶里程
    private int mileage;
    //行驶时长
    private int timeNum;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    /************************* Parcelable ***********************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads in this same order. Adding a field means adding it at the
        // same position in both places.
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.mileage);
        dest.writeInt(this.timeNum);
    }

    /**
     * Realm needs a public no-argument constructor to create instances of a RealmObject subclass.
     */
    public StatisticsDriverDay() {
        super();
    }

    /**
     * Builds an object from parcel data with new, so the result is unmanaged and not attached to
     * any Realm.
     */
    protected StatisticsDriverDay(Parcel in) {
        super();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.mileage = in.readInt();
        this.timeNum = in.readInt();
    }

    /**
     * StatisticsDriverDayCount uses this CREATOR to rebuild each element of its statisticsList.
     */
    public static final Parcelable.Creator<StatisticsDriverDay> CREATOR = new Parcelable.Creator<StatisticsDriverDay>() {
        @Override
        public StatisticsDriverDay createFromParcel(Parcel source) {
            return new StatisticsDriverDay(source);
        }

        @Override
        public StatisticsDriverDay[] newArray(int size) {
            return new StatisticsDriverDay[size];
        }
    };
}
