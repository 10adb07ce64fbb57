/*
 * Holds a snapshot of a device's location and status: address, raw and _repair latitude/longitude
 * pairs, direction as a number and as text, speed, height, satellite count, gsm, electric, a GPS
 * time string, and online and valid flags. It has getters and setters for each field and
 * implements Parcelable over all 16 fields. Writing and reading follow one fixed order, and the
 * two booleans are stored as single bytes.
 */
package com.zendenor.mall.model.fht.watch.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class WatchLocation extends BaseVO {

    private String address;
    /**
     * The field is isOnline, but its accessors are isOnline() and setOnline().
     */
    private boolean isOnline;
    private long deviceId;
    private int direction;
    private String directionStr;
    private int electric;
    private String gpstime;
    private int gsm;
    private int height;
    private double latitude;
    /**
     * The _repair coordinates are kept separately from the raw latitude and longitude, and each
     * pair is parcelled on its own.
     */
    private double latitude_repair;
    private double longitude;
    private double longitude_repair;
    private int satellitenumber;
    private int speed;
    private boolean valid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getDirectionStr() {
        return directionStr;
    }

    public void setDirectionStr(String directionStr) {
        this.directionStr = directionStr;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public String getGpstime() {
        return gpstime;
    }

    public void setGpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    public int getGsm() {
        return gsm;
    }

    public void setGsm(int gsm) {
        this.gsm = gsm;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude_repair() {
        return latitude_repair;
    }

    public void setLatitude_repair(double latitude_repair) {
        this.latitude_repair = latitude_repair;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude_repair() {
        return longitude_repair;
    }

    public void setLongitude_repair(double longitude_repair) {
        this.longitude_repair = longitude_repair;
    }

    public int getSatellitenumber() {
        return satellitenumber;
    }

    public void setSatellitenumber(int satellitenumber) {
        this.satellitenumber = satellitenumber;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        // A boolean is written as one byte, 1 or 0, because it is sent as a byte rather than with
        // a boolean write.
        dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        dest.writeLong(this.deviceId);
        dest.writeInt(this.direction);
        dest.writeString(this.directionStr);
        dest.writeInt(this.electric);
        dest.writeString(this.gpstime);
        dest.writeInt(this.gsm);
        dest.writeInt(this.height);
        // The four doubles go in the order latitude, latitude_repair, longitude, longitude_repair;
        // since they share a type, a reader that swapped two of them would not fail but would
        // silently exchange the values.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.latitude_repair);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.longitude_repair);
        dest.writeInt(this.satellitenumber);
        dest.writeInt(this.speed);
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
    }

    /**
     * A new instance has null strings, zero numbers and false flags until the setters run.
     */
    public WatchLocation() {
    }

    /**
     * This reads the fields in the same sequence as writeToParcel; one skipped or extra read
     * shifts every later field, for example putting electric's int into direction.
     */
    protected WatchLocation(Parcel in) {
        this.address = in.readString();
        // Any nonzero byte reads as true, so the 1/0 written above round-trips exactly.
        this.isOnline = in.readByte() != 0;
        this.deviceId = in.readLong();
        this.direction = in.readInt();
        this.directionStr = in.readString();
        this.electric = in.readInt();
        this.gpstime = in.readString();
        this.gsm = in.readInt();
        this.height = in.readInt();
        this.latitude = in.readDouble();
        this.latitude_repair = in.readDouble();
        this.longitude = in.readDouble();
        this.longitude_repair = in.readDouble();
        this.satellitenumber = in.readInt();
        this.speed = in.readInt();
        this.valid = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild WatchLocation objects and arrays from a Parcel through
     * the protected constructor.
     */
    public static final Parcelable.Creator<WatchLocation> CREATOR = new Parcelable.Creator<WatchLocation>() {
        @Override
        public WatchLocation createFromParcel(Parcel source) {
            return new WatchLocation(source);
        }

        @Override
        public WatchLocation[] newArray(int size) {
            return new WatchLocation[size];
        }
    };
}
