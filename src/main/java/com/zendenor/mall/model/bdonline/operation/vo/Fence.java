/*
 * Holds one record's circle (centre latitude and longitude, a second corrected pair of
 * coordinates, and an integer radius) together with its name, begin and end time strings, time
 * type, id and owning terminal id. The record travels between Android components through a Parcel.
 * writeToParcel and the Parcel constructor form one wire format, and CREATOR is the entry point
 * the Parcelable mechanism uses to rebuild single instances and arrays.
 */
package com.zendenor.mall.model.bdonline.operation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 围栏对象
 *
 */
public class Fence extends BaseVO {

    /**
     *开始时间
     */
    private String beginTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * ID
     */
    private int id;

    /**
     * 围栏中心纬度
     */
    private double latitude;

    /**
     * 围栏中心纬度（纠偏后）
     */
    private double latitude_repair;

    /**
     * 围栏中心经度
     */
    private double longitude;

    /**
     * 围栏中心经度（纠偏后）
     */
    private double longitude_repair;

    /**
     * 围栏名称
     */
    private String name;

    /**
     * 围栏半径
     */
    private int radius;

    /**
     * 设备ID
     */
    private long terminalId;

    /**
     * 时间类型
     */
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
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the layout of the parcel, and the Parcel constructor reads it
        // back in exactly this order. Adding, removing or reordering a field, or changing its
        // type, must be done in both places together, or every later value is read from the wrong
        // position.
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.id);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.latitude_repair);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.longitude_repair);
        dest.writeString(this.name);
        dest.writeInt(this.radius);
        // terminalId is written as a long, so the constructor must use readLong. Reading it with
        // readInt would shift timeType and corrupt it.
        dest.writeLong(this.terminalId);
        dest.writeInt(this.timeType);
    }

    /**
     * An instance built with this constructor has zero in every number field and null in every
     * string until the setters fill them in. A null string still goes through writeString and
     * comes back as null.
     */
    public Fence() {
    }

    /**
     * This constructor is reached through CREATOR. It consumes the fields in the same order
     * writeToParcel produced them.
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor or another special
        // object.
        return 0;
    }

    public static final Parcelable.Creator<Fence> CREATOR = new Parcelable.Creator<Fence>() {
        @Override
        public Fence createFromParcel(Parcel source) {
            // Each call consumes the parcel from its current position, so the source must be
            // positioned at the start of a record written by writeToParcel.
            return new Fence(source);
        }

        @Override
        public Fence[] newArray(int size) {
            // The new array holds only nulls of the requested size, and the caller fills it in.
            return new Fence[size];
        }
    };
}
