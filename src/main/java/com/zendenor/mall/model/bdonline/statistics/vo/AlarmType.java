/*
 * Pairs an int id with an alarm name string as a Realm object keyed by id, and lets the pair
 * travel in a Parcel as an int followed by a string.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.AlarmTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class AlarmType extends RealmObject implements Parcelable, AlarmTypeRealmProxyInterface {

    /**
     * id : 0
     * alarmName : 震动报警
     */
    @PrimaryKey
    private int id;
    private String alarmName;

    /**
     * id is the Realm primary key, so within one Realm no two AlarmType records share an id. Its
     * getter and setter go through realmGet$id and realmSet$id so that a managed proxy can
     * override them.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getAlarmName() {
        return realmGet$alarmName();
    }

    public void setAlarmName(String alarmName) {
        realmSet$alarmName(alarmName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written before alarmName, and the Parcel constructor reads them in that same
        // order.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$alarmName());
    }

    /**
     * Only a managed proxy subclass passes the instanceof check and runs
     * realm$injectObjectContext.
     */
    public AlarmType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected AlarmType(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readInt());
        realmSet$alarmName(in.readString());
    }

    public static final Creator<AlarmType> CREATOR = new Creator<AlarmType>() {
        @Override
        public AlarmType createFromParcel(Parcel source) {
            return new AlarmType(source);
        }

        @Override
        public AlarmType[] newArray(int size) {
            return new AlarmType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String realmGet$alarmName() {
        return alarmName;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$alarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
