/*
 * Holds one health reading for a terminal: heart rate, high and low pressure, a creation date
 * string and an id. It has plain getters and setters plus Parcelable support. writeToParcel and
 * the Parcel constructor read and write the six fields in the same fixed order.
 */
package com.zendenor.mall.model.fht.watch.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class WatchHealthy extends BaseVO {

    private int id;
    private int heartRate;
    private int highPressure;
    private int lowPressure;
    private String createDate;
    private long terminalId;

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public void setTerminalId(long terminalId) {
        this.terminalId = terminalId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public int getId() {
        return id;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public long getTerminalId() {
        return terminalId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is createDate, heartRate, highPressure, id, lowPressure, terminalId; the Parcel
        // constructor must read in exactly this order, and any new field goes in the same position
        // in both.
        dest.writeString(this.createDate);
        dest.writeInt(this.heartRate);
        dest.writeInt(this.highPressure);
        dest.writeInt(this.id);
        dest.writeInt(this.lowPressure);
        dest.writeLong(this.terminalId);
    }

    public WatchHealthy() {
    }

    /**
     * Because three int fields sit next to each other, reading highPressure and lowPressure in
     * swapped order would not fail but would silently swap their values.
     */
    protected WatchHealthy(Parcel in) {
        this.createDate = in.readString();
        this.heartRate = in.readInt();
        this.highPressure = in.readInt();
        this.id = in.readInt();
        this.lowPressure = in.readInt();
        this.terminalId = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this creator to rebuild single objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<WatchHealthy> CREATOR = new Parcelable.Creator<WatchHealthy>() {
        @Override
        public WatchHealthy createFromParcel(Parcel source) {
            return new WatchHealthy(source);
        }

        @Override
        public WatchHealthy[] newArray(int size) {
            return new WatchHealthy[size];
        }
    };
}
