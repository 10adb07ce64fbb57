/*
 * Location snapshot that moves between Android components as a Parcel and is filled through
 * setters. Coordinates are doubles that stay 0.0 when unset, while speed, direction and time are
 * kept as strings.
 */
package com.zendenor.mall.model.bdonline.car.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 导航起点：手机定位得到的坐标、速度、方向和时间。
 */
public class Navigation extends BaseVO {
    private double lat;//纬度
    private double lon;//经度
    private String speed;//速度
    private String direct;//方向
    private String time;//时间

    public Navigation() {
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset text fields come back as null after the round trip.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.speed);
        dest.writeString(this.direct);
        dest.writeString(this.time);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected Navigation(Parcel in) {
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.speed = in.readString();
        this.direct = in.readString();
        this.time = in.readString();
    }

    /**
     * Android unparcels through a public static field named exactly CREATOR; newArray lets it
     * build typed arrays of this class.
     */
    public static final Creator<Navigation> CREATOR = new Creator<Navigation>() {
        @Override
        public Navigation createFromParcel(Parcel source) {
            return new Navigation(source);
        }

        @Override
        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };
}
