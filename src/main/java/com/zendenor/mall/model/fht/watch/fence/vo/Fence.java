/*
 * Holds one geofence record for a terminal: its name, a centre point given both as
 * latitude/longitude and as latitude_repair/longitude_repair pairs, a radius, a begin and end
 * time, and a time type. Callers fill instances through the setters. A fence can pass between
 * Android components as a Parcelable: writeToParcel flattens the fields, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly the same order.
 */
package com.zendenor.mall.model.fht.watch.fence.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class Fence extends BaseVO {
    private String beginTime;
    private String endTime;
    private int id;
    private double latitude;
    private double latitude_repair;
    private double longitude;
    private double longitude_repair;
    private String name;
    private int radius;
    private long terminalId;
    private int timeType;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitude_repair(double latitude_repair) {
        this.latitude_repair = latitude_repair;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitude_repair(double longitude_repair) {
        this.longitude_repair = longitude_repair;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTerminalId(long terminalId) {
        this.terminalId = terminalId;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLatitude_repair() {
        return latitude_repair;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLongitude_repair() {
        return longitude_repair;
    }

    public String getName() {
        return name;
    }

    public int getRadius() {
        return radius;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public int getTimeType() {
        return timeType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special-object
        // flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads the strings, ints,
        // doubles and long back by position, so any added, removed or reordered field must change
        // both methods together, or values land in the wrong fields.
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.id);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.latitude_repair);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.longitude_repair);
        dest.writeString(this.name);
        dest.writeInt(this.radius);
        dest.writeLong(this.terminalId);
        dest.writeInt(this.timeType);
    }

    /**
     * No-argument constructor for callers that build a fence through the setters; every field
     * starts at null or zero.
     */
    public Fence() {
    }

    /**
     * Protected, so outside code rebuilds fences through CREATOR; each read mirrors writeToParcel
     * one for one.
     */
    protected Fence(Parcel in) {
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.id = in.readInt();
        this.latitude = in.readDouble();
        this.latitude_repair = in.readDouble();
        this.longitude = in.readDouble();
        this.longitude_repair = in.readDouble();
        this.name = in.readString();
        this.radius = in.readInt();
        this.terminalId = in.readLong();
        this.timeType = in.readInt();
    }

    /**
     * Android looks up this static field by name to recreate Fence objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Fence> CREATOR = new Parcelable.Creator<Fence>() {
        @Override
        public Fence createFromParcel(Parcel source) {
            return new Fence(source);
        }

        @Override
        public Fence[] newArray(int size) {
            return new Fence[size];
        }
    };
}
