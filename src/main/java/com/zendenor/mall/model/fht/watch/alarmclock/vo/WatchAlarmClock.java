/*
 * Holds one watch alarm as a Parcelable data object with five fields, which writeToParcel and the
 * Parcel constructor move in the same fixed order.
 */
package com.zendenor.mall.model.fht.watch.alarmclock.vo;

import android.os.Parcel;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * 儿童手表闹钟：序号、时间、开关和重复日。
 * day is "1" once, "2" every day, otherwise seven 0/1 digits Sunday to Saturday; dayDesc is its display text.
 */
public class WatchAlarmClock extends BaseVO {
    private int id;//闹铃序号
    private String time;//时间 HH:mm
    private int hasOpenClock;//是否开启 1 开 0 关
    /**
     * Kept as a String so a seven-digit pattern keeps its leading zero: Monday to Friday is
     * 0111110, reading Sunday first.
     */
    private String day;//重复日
    /**
     * Stored alongside day and not computed from it here, so whoever changes day also sets this
     * field.
     */
    private String dayDesc;//重复日描述

    public WatchAlarmClock() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHasOpenClock() {
        return hasOpenClock;
    }

    public void setHasOpenClock(int hasOpenClock) {
        this.hasOpenClock = hasOpenClock;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayDesc() {
        return dayDesc;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int fields cannot be null; time, day and dayDesc may be null and come back as null.
        dest.writeInt(this.id);
        dest.writeString(this.time);
        dest.writeInt(this.hasOpenClock);
        dest.writeString(this.day);
        dest.writeString(this.dayDesc);
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected WatchAlarmClock(Parcel in) {
        this.id = in.readInt();
        this.time = in.readString();
        this.hasOpenClock = in.readInt();
        this.day = in.readString();
        this.dayDesc = in.readString();
    }

    /**
     * Android rebuilds an alarm from a Parcel through this field.
     */
    public static final Creator<WatchAlarmClock> CREATOR = new Creator<WatchAlarmClock>() {
        @Override
        public WatchAlarmClock createFromParcel(Parcel source) {
            return new WatchAlarmClock(source);
        }

        @Override
        public WatchAlarmClock[] newArray(int size) {
            return new WatchAlarmClock[size];
        }
    };
}
