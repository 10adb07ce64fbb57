/*
 * Holds one parking stop: begin and end time strings, a coordinate pair, a second coordinate pair,
 * the stay duration and an address. It is a RealmObject, but address is marked @Ignore, so Realm
 * does not store it, while parcels do carry it. writeToParcel and the Parcel constructor use the
 * order beginTime, endTime, latitude, longitude, timeNum, latitude_repair, longitude_repair,
 * address. This order differs from the declaration order, so it must be copied exactly when fields
 * change.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

/**
 * 驻车统计：详情
 */
public class StatisticsStopDay extends RealmObject implements Parcelable {
    private String beginTime;
    private String endTime;
    private double latitude;
    private double longitude;
    /**
     * In the parcel this pair comes after timeNum, not right after latitude and longitude.
     */
    private double latitude_repair;
    private double longitude_repair;
    //停留时长
    private int timeNum;

    @Ignore
    private String address;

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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    public double getLatitude_repair() {
        return latitude_repair;
    }

    public void setLatitude_repair(double latitude_repair) {
        this.latitude_repair = latitude_repair;
    }

    public double getLongitude_repair() {
        return longitude_repair;
    }

    public void setLongitude_repair(double longitude_repair) {
        this.longitude_repair = longitude_repair;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /************************* Parcelable ***********************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below depends on this exact sequence. The two double pairs are split by
        // timeNum, so moving a write would misread the doubles.
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // timeNum sits between the two coordinate pairs, and the constructor reads it at the same
        // point.
        dest.writeInt(this.timeNum);
        dest.writeDouble(this.latitude_repair);
        dest.writeDouble(this.longitude_repair);
        // writeString accepts null, and readString gives null back, so an unset address survives
        // the round trip.
        dest.writeString(this.address);
    }

    /**
     * Realm needs a public no-argument constructor for RealmObject subclasses.
     */
    public StatisticsStopDay() {
        super();

    }

    /**
     * Builds an unmanaged copy from parcel data. This is the only path here through which address
     * is restored, since Realm skips that field.
     */
    protected StatisticsStopDay(Parcel in) {
        super();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.timeNum = in.readInt();
        this.latitude_repair = in.readDouble();
        this.longitude_repair = in.readDouble();
        this.address = in.readString();
    }

    /**
     * StatisticsStopDayCount uses this CREATOR to rebuild each element of its statisticsList.
     */
    public static final Parcelable.Creator<StatisticsStopDay> CREATOR = new Parcelable.Creator<StatisticsStopDay>() {
        @Override
        public StatisticsStopDay createFromParcel(Parcel source) {
            return new StatisticsStopDay(source);
        }

        @Override
        public StatisticsStopDay[] newArray(int size) {
            return new StatisticsStopDay[size];
        }
    };
}
