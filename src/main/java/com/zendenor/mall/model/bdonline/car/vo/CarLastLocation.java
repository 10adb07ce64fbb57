/*
 * Holds one vehicle position and state report as plain fields with getters and setters, and lets
 * the report travel in a Parcel. writeToParcel and the Parcel constructor handle the same
 * twenty-two fields in one fixed order, and CREATOR sends unparcelling to that constructor. A
 * Parcel carries no field names, only a sequence of values. So the write list and the read list
 * must change together: one field out of place shifts every value after it.
 */
package com.zendenor.mall.model.bdonline.car.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * Silences unused-member warnings for the accessor set.
 */
@SuppressWarnings("unused")
public class CarLastLocation extends BaseVO {

    private int alarm;
    private String alarmStr;
    private int direction;
    private String directionStr;
    private int elevation;
    private int fuelAmount;
    private String gpstime;
    private boolean ifCell;
    /**
     * The int latitude and longitude are kept apart from the double ...Repair values, and nothing
     * here converts one into the other, so a caller must choose which pair it reads.
     */
    private int latitude;
    private double latitudeRepair;
    private int longitude;
    private double longitudeRepair;
    private int mileage;
    private int recorderSpeed;
    private int semaphore;
    private int speed;
    private int status;
    private String statusStr;
    private int stopTime;
    /**
     * A long, so it is written with writeLong and must be read with readLong, eight bytes each;
     * reading it as an int would misalign all later fields.
     */
    private long terminalId;
    private int trunSpeed;
    private int trunState;

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setAlarmStr(String alarmStr) {
        this.alarmStr = alarmStr;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDirectionStr(String directionStr) {
        this.directionStr = directionStr;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public void setFuelAmount(int fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public void setGpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    public void setIfCell(boolean ifCell) {
        this.ifCell = ifCell;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeRepair(double latitudeRepair) {
        this.latitudeRepair = latitudeRepair;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeRepair(double longitudeRepair) {
        this.longitudeRepair = longitudeRepair;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setRecorderSpeed(int recorderSpeed) {
        this.recorderSpeed = recorderSpeed;
    }

    public void setSemaphore(int semaphore) {
        this.semaphore = semaphore;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }

    public void setTerminalId(long terminalId) {
        this.terminalId = terminalId;
    }

    public void setTrunSpeed(int trunSpeed) {
        this.trunSpeed = trunSpeed;
    }

    public void setTrunState(int trunState) {
        this.trunState = trunState;
    }

    public int getAlarm() {
        return alarm;
    }

    public String getAlarmStr() {
        return alarmStr;
    }

    public int getDirection() {
        return direction;
    }

    public String getDirectionStr() {
        return directionStr;
    }

    public int getElevation() {
        return elevation;
    }

    public int getFuelAmount() {
        return fuelAmount;
    }

    public String getGpstime() {
        return gpstime;
    }

    public boolean getIfCell() {
        return ifCell;
    }

    public int getLatitude() {
        return latitude;
    }

    public double getLatitudeRepair() {
        return latitudeRepair;
    }

    public int getLongitude() {
        return longitude;
    }

    public double getLongitudeRepair() {
        return longitudeRepair;
    }

    public int getMileage() {
        return mileage;
    }

    public int getRecorderSpeed() {
        return recorderSpeed;
    }

    public int getSemaphore() {
        return semaphore;
    }

    public int getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getStopTime() {
        return stopTime;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public int getTrunSpeed() {
        return trunSpeed;
    }

    public int getTrunState() {
        return trunState;
    }

    /**
     * Android finds this object through the public static field named CREATOR, so renaming or
     * removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<CarLastLocation> CREATOR = new Parcelable.Creator<CarLastLocation>() {
        @Override
        public CarLastLocation createFromParcel(Parcel source) {
            return new CarLastLocation(source);
        }

        @Override
        public CarLastLocation[] newArray(int size) {
            // Returns an array of nulls of the asked size, for the framework to fill.
            return new CarLastLocation[size];
        }
    };

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.alarm);
        // A null string written here comes back as null from readString, so a missing alarmStr
        // stays missing.
        dest.writeString(this.alarmStr);
        dest.writeInt(this.direction);
        dest.writeString(this.directionStr);
        dest.writeInt(this.elevation);
        dest.writeInt(this.fuelAmount);
        dest.writeString(this.gpstime);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.ifCell ? (byte) 1 : (byte) 0);
        dest.writeInt(this.latitude);
        dest.writeDouble(this.latitudeRepair);
        dest.writeInt(this.longitude);
        dest.writeDouble(this.longitudeRepair);
        dest.writeInt(this.mileage);
        dest.writeInt(this.recorderSpeed);
        dest.writeInt(this.semaphore);
        dest.writeInt(this.speed);
        dest.writeInt(this.status);
        dest.writeString(this.statusStr);
        dest.writeInt(this.stopTime);
        // terminalId sits between the int stopTime and the int trunSpeed, so its eight bytes must
        // be read at exactly this point.
        dest.writeLong(this.terminalId);
        dest.writeInt(this.trunSpeed);
        dest.writeInt(this.trunState);
    }

    /**
     * Leaves every number at 0, every string null and ifCell false until the setters run.
     */
    public CarLastLocation() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them: int alarm, then string
     * alarmStr, then int direction, and so on. Swapping any two lines, here or in writeToParcel,
     * fills the wrong fields without any error.
     */
    protected CarLastLocation(Parcel in) {
        this.alarm = in.readInt();
        this.alarmStr = in.readString();
        this.direction = in.readInt();
        this.directionStr = in.readString();
        this.elevation = in.readInt();
        this.fuelAmount = in.readInt();
        this.gpstime = in.readString();
        // Mirrors the 1/0 byte written for ifCell.
        this.ifCell = in.readByte() != 0;
        this.latitude = in.readInt();
        this.latitudeRepair = in.readDouble();
        this.longitude = in.readInt();
        this.longitudeRepair = in.readDouble();
        this.mileage = in.readInt();
        this.recorderSpeed = in.readInt();
        this.semaphore = in.readInt();
        this.speed = in.readInt();
        this.status = in.readInt();
        this.statusStr = in.readString();
        this.stopTime = in.readInt();
        this.terminalId = in.readLong();
        this.trunSpeed = in.readInt();
        // trunState is the last value written, so anything appended to writeToParcel must be read
        // after this line.
        this.trunState = in.readInt();
    }
}
