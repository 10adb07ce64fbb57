/*
 * Stores a vehicle that Realm persists and that Android can pass between components as a
 * Parcelable. Each public getter and setter goes through the matching realmGet$ or realmSet$
 * method. A Realm proxy subclass can override those accessors to read and write the database,
 * while an unmanaged instance just uses its own fields. writeToParcel and the Parcel constructor
 * exchange the same six strings in the same order, and CREATOR connects them for Android's
 * unmarshalling path.
 */
package com.zendenor.mall.model.fht.violation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.ViolationCarRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ViolationCar extends RealmObject implements Parcelable, ViolationCarRealmProxyInterface {
    /**
     * frame is the Realm primary key, so it identifies the stored row and no two stored cars may
     * share a frame value.
     */
    @PrimaryKey
    private String frame;
    private String carNum;
    private String lsPrefix;
    private String carType;
    private String engine;
    private String dateTime;

    /**
     * Goes through realmGet$frame instead of the field so that, on a managed proxy, the value
     * comes from the database; every other accessor pair in the class follows the same pattern.
     */
    public String getFrame() {
        return realmGet$frame();
    }
    public void setFrame(String frame) {
        realmSet$frame(frame);
    }

    public String getCarNum() {
        return realmGet$carNum();
    }

    public void setCarNum(String carNum) {
        realmSet$carNum(carNum);
    }

    public String getLsPrefix() {
        return realmGet$lsPrefix();
    }

    public void setLsPrefix(String lsPrefix) {
        realmSet$lsPrefix(lsPrefix);
    }

    public String getCarType() {
        return realmGet$carType();
    }

    public void setCarType(String carType) {
        realmSet$carType(carType);
    }

    public String getDateTime() {
        return realmGet$dateTime();
    }

    public void setDateTime(String dateTime) {
        realmSet$dateTime(dateTime);
    }

    public String getEngine() {
        return realmGet$engine();
    }

    public void setEngine(String engine) {
        realmSet$engine(engine);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (frame, carNum, lsPrefix, carType, engine, dateTime) must match the
        // read order in the Parcel constructor; changing one side only would silently put values
        // into the wrong fields.
        dest.writeString(this.realmGet$frame());
        dest.writeString(this.realmGet$carNum());
        dest.writeString(this.realmGet$lsPrefix());
        dest.writeString(this.realmGet$carType());
        dest.writeString(this.realmGet$engine());
        dest.writeString(this.realmGet$dateTime());
    }

    public ViolationCar() {
        // Only a Realm proxy instance gets its object context injected; a plain new ViolationCar()
        // skips this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected ViolationCar(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fills the new unmanaged object through the realmSet$ accessors in exactly the order
        // writeToParcel wrote the strings.
        this.realmSet$frame(in.readString());
        this.realmSet$carNum(in.readString());
        this.realmSet$lsPrefix(in.readString());
        this.realmSet$carType(in.readString());
        this.realmSet$engine(in.readString());
        this.realmSet$dateTime(in.readString());
    }

    public static final Creator<ViolationCar> CREATOR = new Creator<ViolationCar>() {
        @Override
        public ViolationCar createFromParcel(Parcel source) {
            return new ViolationCar(source);
        }

        @Override
        public ViolationCar[] newArray(int size) {
            return new ViolationCar[size];
        }
    };

    @Override
    public String realmGet$carNum() {
        return this.carNum;
    }

    @Override
    public String realmGet$carType() {
        return this.carType;
    }

    @Override
    public String realmGet$dateTime() {
        return this.dateTime;
    }

    @Override
    public String realmGet$engine() {
        return this.engine;
    }

    @Override
    public String realmGet$frame() {
        return this.frame;
    }

    @Override
    public String realmGet$lsPrefix() {
        return this.lsPrefix;
    }

    @Override
    public void realmSet$carNum(String carNum) {
        this.carNum = carNum;
    }

    @Override
    public void realmSet$carType(String carType) {
        this.carType = carType;
    }

    @Override
    public void realmSet$dateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public void realmSet$engine(String engine) {
        this.engine = engine;
    }

    @Override
    public void realmSet$frame(String frame) {
        this.frame = frame;
    }

    @Override
    public void realmSet$lsPrefix(String lsPrefix) {
        this.lsPrefix = lsPrefix;
    }
}
