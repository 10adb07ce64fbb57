/*
 * Holds one tire sensor reading as strings: sensor id, temperature, GPS time, state, alarm,
 * position number and pressure. It is Parcelable, so Android can pack it into a Parcel and rebuild
 * it elsewhere. writeToParcel writes the seven fields in a fixed order. The Parcel constructor
 * must read them back in exactly that order. CREATOR is the entry point Android uses to rebuild
 * instances and arrays.
 */
package com.zendenor.mall.model.bdonline.tirepressure.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

/**
 * @tag 在线监控_轮胎实时压力返回数据
 */
public class TirePressure extends BaseVO {
    /**
     * Every value stays the string it was set with; nothing here parses numbers or converts units,
     * so callers must parse temperature or pressure themselves.
     */
    private String    sensorID;
    private String    temperature;
    private String    gpsTime;
    private String    state;
    private String    alarm;
    private String    positionNumber;
    private String    pressure;

    public void setSensorID(String sensorID) {
        this.sensorID = sensorID;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public void setPositionNumber(String positionNumber) {
        this.positionNumber = positionNumber;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getSensorID() {
        return sensorID;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public String getState() {
        return state;
    }

    public String getAlarm() {
        return alarm;
    }

    public String getPositionNumber() {
        return positionNumber;
    }

    public String getPressure() {
        return pressure;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor one for one.
        // Swapping two lines in only one place silently puts values in the wrong fields.
        dest.writeString(this.sensorID);
        dest.writeString(this.temperature);
        dest.writeString(this.gpsTime);
        dest.writeString(this.state);
        dest.writeString(this.alarm);
        dest.writeString(this.positionNumber);
        dest.writeString(this.pressure);
    }

    public TirePressure() {
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them. A string written as null
     * is read back as null.
     */
    protected TirePressure(Parcel in) {
        this.sensorID = in.readString();
        this.temperature = in.readString();
        this.gpsTime = in.readString();
        this.state = in.readString();
        this.alarm = in.readString();
        this.positionNumber = in.readString();
        this.pressure = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unmarshalling a TirePressure,
     * so it must keep this exact name and modifiers.
     */
    public static final Parcelable.Creator<TirePressure> CREATOR = new Parcelable.Creator<TirePressure>() {
        @Override
        public TirePressure createFromParcel(Parcel source) {
            return new TirePressure(source);
        }

        @Override
        public TirePressure[] newArray(int size) {
            return new TirePressure[size];
        }
    };
}
