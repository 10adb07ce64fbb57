/*
 * Holds one per-day row, a day string plus int mileage, openTime and stopTime, as its own Realm
 * class. It has the same fields and parcel layout as Statistics but is a separate type, so Realm
 * stores its records apart from Statistics records. Accessors, writeToParcel and the Parcel
 * constructor all go through realmGet$/realmSet$ pairs, which a managed proxy can override.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.StatisticsDriverRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StatisticsDriver extends RealmObject implements Parcelable, StatisticsDriverRealmProxyInterface {

    /**
     * day : string
     * mileage : 0
     * openTime : 0
     * stopTime : 0
     */
    private String day;
    /**
     * No unit or range is enforced on these ints; any value, including a negative one, is stored
     * and parcelled as given.
     */
    private int mileage;
    private int openTime;
    private int stopTime;

    public String getDay() {
        // Goes through realmGet$day so that a managed proxy returns the stored value instead of
        // the plain field.
        return realmGet$day();
    }

    public void setDay(String day) {
        realmSet$day(day);
    }

    public int getMileage() {
        return realmGet$mileage();
    }

    public void setMileage(int mileage) {
        realmSet$mileage(mileage);
    }

    public int getOpenTime() {
        return realmGet$openTime();
    }

    public void setOpenTime(int openTime) {
        realmSet$openTime(openTime);
    }

    public int getStopTime() {
        return realmGet$stopTime();
    }

    public void setStopTime(int stopTime) {
        realmSet$stopTime(stopTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order day, mileage, openTime, stopTime must match the reads in the Parcel
        // constructor one for one, type for type.
        dest.writeString(realmGet$day());
        dest.writeInt(realmGet$mileage());
        dest.writeInt(realmGet$openTime());
        dest.writeInt(realmGet$stopTime());
    }

    /**
     * Only a managed proxy subclass passes the instanceof check and runs
     * realm$injectObjectContext.
     */
    public StatisticsDriver() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads one string, then three ints. For a row written as day, 7, 2, 5, mileage becomes 7,
     * openTime 2 and stopTime 5.
     */
    protected StatisticsDriver(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$day(in.readString());
        realmSet$mileage(in.readInt());
        realmSet$openTime(in.readInt());
        realmSet$stopTime(in.readInt());
    }

    /**
     * This returns StatisticsDriver instances. A parcel of Statistics holds the same value
     * sequence, but reading it with Statistics.CREATOR yields the other type.
     */
    public static final Parcelable.Creator<StatisticsDriver> CREATOR = new Parcelable.Creator<StatisticsDriver>() {
        @Override
        public StatisticsDriver createFromParcel(Parcel source) {
            return new StatisticsDriver(source);
        }

        @Override
        public StatisticsDriver[] newArray(int size) {
            return new StatisticsDriver[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled form carries no file descriptors.
        return 0;
    }

    @Override
    public String realmGet$day() {
        return day;
    }

    @Override
    public int realmGet$mileage() {
        return mileage;
    }

    @Override
    public int realmGet$openTime() {
        return openTime;
    }

    @Override
    public int realmGet$stopTime() {
        return stopTime;
    }

    @Override
    public void realmSet$day(String day) {
        this.day = day;
    }

    @Override
    public void realmSet$mileage(int mileage) {
        this.mileage = mileage;
    }

    @Override
    public void realmSet$openTime(int openTime) {
        this.openTime = openTime;
    }

    @Override
    public void realmSet$stopTime(int stopTime) {
        this.stopTime = stopTime;
    }
}
