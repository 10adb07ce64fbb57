/*
 * Carries one car's live position and status: online and cell flags, alarm, speed and time as
 * text, heading both as text and as a float, coordinates with an accuracy value, four
 * remote-control state flags and an address. Setters fill it and getters read it. It travels as a
 * Parcelable: writeToParcel writes sixteen fields in a fixed order, starting with terminalID, and
 * the Parcel constructor reads them back in that same order. Both lists must be edited together.
 */
package com.zendenor.mall.model.bdonline.car.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * This class is for getting live information of each car
 */
public class CarLocation extends BaseVO {
    /**
     * The accessors for this flag are isOnline and setOnline.
     */
    private boolean isOnline;
    private boolean ifCell;
    /**
     * speed and time stay text; nothing here parses or checks them.
     */
    private String speed;
    private String time;


    /* direction of the car */
    private String direct;
    /* direct to float */
    private float directFloat;

    /**
     * No range check is made, so any double, NaN included, is stored and parcelled as given.
     */
    private double lat;
    private double lon;
    private double accuracy;

    /********************remote controller*****************************/
    private boolean locationState;
    private boolean oilState;
    /**
     * Like the other three remote-control flags, this is false until set.
     */
    private boolean fortifiedState;
    /* acc state */
    private boolean accState;

    /* complete address*/
    private String address;

    /**
     * Returns null until setTerminalID runs; a null value still parcels and comes back as null.
     */
    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    /**
     * Declared after its accessors, which is harmless; only the parcel order matters, and there
     * this field comes first.
     */
    private String terminalID;
    private String alarm;

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public boolean isIfCell() {
        return ifCell;
    }

    public void setIfCell(boolean ifCell) {
        this.ifCell = ifCell;
    }

    public float getDirectFloat() {
        return directFloat;
    }

    /**
     * Sets only the float heading; direct is a separate string and is not updated.
     */
    public void setDirectFloat(float directFloat) {
        this.directFloat = directFloat;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /***************************************************/

    public boolean isLocationState() {
        return locationState;
    }

    /**
     * The parameter is named questState, but it writes locationState.
     */
    public void setLocationState(boolean questState) {
        this.locationState = questState;
    }

    public boolean isFortifiedState() {
        return fortifiedState;
    }

    public void setFortifiedState(boolean fortifiedState) {
        this.fortifiedState = fortifiedState;
    }

    public boolean isAccState() {
        return accState;
    }

    public void setAccState(boolean accState) {
        this.accState = accState;
    }

    public boolean isOilState() {
        return oilState;
    }

    public void setOilState(boolean oilState) {
        this.oilState = oilState;
    }
    /***************************************************/

    public static final Parcelable.Creator<CarLocation> CREATOR = new Parcelable.Creator<CarLocation>() {
        @Override
        public CarLocation createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which reads the fields in write
            // order.
            return new CarLocation(source);
        }

        @Override
        public CarLocation[] newArray(int size) {
            return new CarLocation[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.terminalID);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ifCell ? (byte) 1 : (byte) 0);
        dest.writeString(this.alarm);
        dest.writeString(this.speed);
        dest.writeString(this.time);
        dest.writeString(this.direct);
        // The float heading is written as a float between two strings and two doubles, so it must
        // be read with readFloat in the same place.
        dest.writeFloat(this.directFloat);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.accuracy);
        dest.writeByte(this.locationState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.oilState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fortifiedState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.accState ? (byte) 1 : (byte) 0);
        dest.writeString(this.address);
    }

    public CarLocation() {
    }

    /**
     * Mirrors writeToParcel line for line. For example, swapping the direct and directFloat reads
     * would take a string where a float was written and misalign every later field.
     */
    protected CarLocation(Parcel in) {
        this.terminalID = in.readString();
        this.isOnline = in.readByte() != 0;
        this.ifCell = in.readByte() != 0;
        this.alarm = in.readString();
        this.speed = in.readString();
        this.time = in.readString();
        this.direct = in.readString();
        this.directFloat = in.readFloat();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.accuracy = in.readDouble();
        this.locationState = in.readByte() != 0;
        this.oilState = in.readByte() != 0;
        this.fortifiedState = in.readByte() != 0;
        this.accState = in.readByte() != 0;
        // address is the last value written, so any new field must be appended after it in both
        // methods.
        this.address = in.readString();
    }
}
