/*
 * Holds one reported position of a watch: raw and corrected coordinates, speed, direction, height,
 * battery level, gsm and satellitenumber values, GPS time, address and a validity flag. Besides
 * plain getters and setters, it implements Parcelable so that a point can be passed between
 * Android components. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR exposes that constructor to the
 * framework.
 */
package com.zendenor.mall.model.fht.watch.track.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class WatchTrack extends BaseVO {

    private String address;                 //位置
    private long deviceId;                  //设备编号
    private int direction;                  //方向
    private String directionStr;            //方向到字符串方向
    private int electric;                   //电池电量
    private String gpstime;                 //GPS时间
    private int gsm;
    private int height;                     //高度
    private double latitude;                //设备原始纬度
    private double latitude_repair;         //纠偏后的纬度
    private double longitude;               //设备原始经度
    private double longitude_repair;        //纠偏后的经度
    private int satellitenumber;
    private int speed;                      //速率
    /**
     * Nothing in this class reads the flag, so any code that draws or counts points must filter
     * out invalid ones itself.
     */
    private boolean valid;                  //true，可用点

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the Parcel constructor must read the same types in
        // exactly this sequence. If a field is added, removed or moved here without the same
        // change there, every later value is read from the wrong position.
        dest.writeString(this.address);
        dest.writeLong(this.deviceId);
        dest.writeInt(this.direction);
        dest.writeString(this.directionStr);
        dest.writeInt(this.electric);
        dest.writeString(this.gpstime);
        dest.writeInt(this.gsm);
        dest.writeInt(this.height);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.latitude_repair);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.longitude_repair);
        dest.writeInt(this.satellitenumber);
        dest.writeInt(this.speed);
        // The flag is stored as one byte, 1 for true and 0 for false, which matches the readByte
        // check in the Parcel constructor.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves strings null and numbers zero, so any field not set afterwards keeps those defaults.
     */
    public WatchTrack() {
    }

    /**
     * Meant to be called through CREATOR; it assumes the parcel is positioned at data that
     * writeToParcel produced.
     */
    protected WatchTrack(Parcel in) {
        this.address = in.readString();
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
        // Any non-zero byte reads as true, not only 1.
        this.valid = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static field; Android looks it up to rebuild single
     * instances and arrays of WatchTrack.
     */
    public static final Parcelable.Creator<WatchTrack> CREATOR = new Parcelable.Creator<WatchTrack>() {
        @Override
        public WatchTrack createFromParcel(Parcel source) {
            return new WatchTrack(source);
        }

        @Override
        public WatchTrack[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new WatchTrack[size];
        }
    };
}
