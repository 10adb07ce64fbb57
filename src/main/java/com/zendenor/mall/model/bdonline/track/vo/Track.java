/*
 * Holds one track point as plain fields with getters and setters. Only the coordinates are
 * numeric; speed, direction, status, alarm, mileage and the cell flag stay as the text they were
 * given, and the class parses nothing.
 */
package com.zendenor.mall.model.bdonline.track.vo;

/**
 * 轨迹点：校正后的经纬度和 GPS 时间、速度、方向描述、状态、报警、里程等，均为服务器返回的文本。
 * The address is filled in later by reverse geocoding.
 */
public class Track {
    private String gPSTime;//GPS时间
    /**
     * A primitive double, so an unset point reads as 0.0 rather than null, and a caller cannot
     * tell a missing coordinate from a real zero.
     */
    private double latitude;//校正纬度
    private double longitude;//校正经度
    private String speed;//速度
    private String direction;//方向描述
    private String status;//状态
    private String alarm;//报警内容
    private String mileage;//里程
    /**
     * Kept as text, so a check for cell positioning must compare the string, since nothing here
     * turns it into a boolean.
     */
    private String ifCell;//是否基站定位 "true"/"false"
    private String address;//地址（逆地理编码）

    public Track() {
    }

    /**
     * The accessor keeps the field's lowercase g, so callers must use getgPSTime and setgPSTime
     * exactly.
     */
    public String getgPSTime() {
        return gPSTime;
    }

    public void setgPSTime(String gPSTime) {
        this.gPSTime = gPSTime;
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

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setIfCell(String ifCell) {
        this.ifCell = ifCell;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
