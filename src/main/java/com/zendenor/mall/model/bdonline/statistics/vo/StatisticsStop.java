/*
 * Holds one day's row of the monthly parking statistics: a day string, mileage, open time and
 * parking time. It can be stored in Realm and is Parcelable so it can travel inside
 * StatisticsStopCount. The write and read methods share the order day, mileage, openTime,
 * stopTime.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * 统计分析:驻车统计：月：详情
 */
public class StatisticsStop extends RealmObject implements Parcelable {
    /**
     * The day this row belongs to, as a string. Its format is whatever the data source supplies.
     */
    private String day;
    // 里程
    private int mileage;
    // 开启时间
    private int openTime;
    // 驻车时间
    private int stopTime;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getOpenTime() {
        return openTime;
    }

    public void setOpenTime(int openTime) {
        this.openTime = openTime;
    }

    public int getStopTime() {
        return stopTime;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }

    /************************* Parcelable ***********************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four values back in the same order. Both methods must
        // change together.
        dest.writeString(this.day);
        dest.writeInt(this.mileage);
        dest.writeInt(this.openTime);
        dest.writeInt(this.stopTime);
    }

    /**
     * Realm needs a public no-argument constructor for RealmObject subclasses.
     */
    public StatisticsStop() {
        super();
    }

    /**
     * Creates an unmanaged copy from parcel data that is not tied to any Realm.
     */
    protected StatisticsStop(Parcel in) {
        super();
        this.day = in.readString();
        this.mileage = in.readInt();
        this.openTime = in.readInt();
        this.stopTime = in.readInt();
    }

    /**
     * StatisticsStopCount uses this CREATOR to rebuild each element of its statisticsList.
     */
    public static final Parcelable.Creator<StatisticsStop> CREATOR = new Parcelable.Creator<StatisticsStop>() {
        @Override
        public StatisticsStop createFromParcel(Parcel source) {
            return new StatisticsStop(source);
        }

        @Override
        public StatisticsStop[] newArray(int size) {
            return new StatisticsStop[size];
        }
    };
}
