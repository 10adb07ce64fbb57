/*
 * Describes one alarm record and is stored as a Realm object that can also be passed through a
 * Parcel. Its fields are findIdList, srcStr, postionName, direction, the gpstime string, speed,
 * terminalId, int latitude and longitude with double latitudeRepair and longitudeRepair, and
 * address. Every stored field is read and written through a realmGet$/realmSet$ pair. The public
 * getters and setters, writeToParcel and the Parcel constructor all call those pairs instead of
 * touching the fields, so the same code works on a plain instance and on a Realm-managed proxy
 * that overrides the pairs. address is the exception: Realm ignores it, and it lives only in the
 * Java object and in the parcel.
 */
package com.zendenor.mall.model.bdonline.statistics.vo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.AlarmInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

/**
 * The class implements the proxy interface's accessor pairs itself as plain field access; a
 * Realm-managed instance is a proxy subclass that overrides them to reach the database.
 */
public class AlarmInfo extends RealmObject implements Parcelable, AlarmInfoRealmProxyInterface {


    /**
     * findIdList : string
     * srcStr : string
     * postionName : string
     * direction : 0
     * gpstime : string
     * speed : 0
     * terminalId : 0
     * latitude : 0
     * latitudeRepair : 0
     * longitude : 0
     * longitudeRepair : 0
     */
    private String findIdList;
    private String srcStr;
    private String postionName;
    private int direction;
    private String gpstime;
    private int speed;
    /**
     * terminalId is a long and is parcelled with writeLong and readLong. Changing its type on only
     * one side would shift every value read after it.
     */
    private long terminalId;
    /**
     * latitude and longitude are ints, while latitudeRepair and longitudeRepair are doubles. Each
     * is written and read with its own type, so the parcel layout depends on these types staying
     * as declared.
     */
    private int latitude;
    private double latitudeRepair;
    private int longitude;
    private double longitudeRepair;
    @Ignore
    private String address;

    /**
     * Getters delegate to realmGet$ so that a managed proxy's override supplies the stored value.
     * Reading the private field directly would bypass that override.
     */
    public String getFindIdList() {
        return realmGet$findIdList();
    }

    public void setFindIdList(String findIdList) {
        realmSet$findIdList(findIdList);
    }

    public String getSrcStr() {
        return realmGet$srcStr();
    }

    public void setSrcStr(String srcStr) {
        realmSet$srcStr(srcStr);
    }

    public String getPostionName() {
        return realmGet$postionName();
    }

    public void setPostionName(String postionName) {
        realmSet$postionName(postionName);
    }

    public int getDirection() {
        return realmGet$direction();
    }

    public void setDirection(int direction) {
        realmSet$direction(direction);
    }

    public String getGpstime() {
        return realmGet$gpstime();
    }

    public void setGpstime(String gpstime) {
        realmSet$gpstime(gpstime);
    }

    public int getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(int speed) {
        realmSet$speed(speed);
    }

    public long getTerminalId() {
        return realmGet$terminalId();
    }

    public void setTerminalId(long terminalId) {
        realmSet$terminalId(terminalId);
    }

    public int getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(int latitude) {
        realmSet$latitude(latitude);
    }

    public double getLatitudeRepair() {
        return realmGet$latitudeRepair();
    }

    public void setLatitudeRepair(double latitudeRepair) {
        realmSet$latitudeRepair(latitudeRepair);
    }

    public int getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(int longitude) {
        realmSet$longitude(longitude);
    }

    public double getLongitudeRepair() {
        return realmGet$longitudeRepair();
    }

    public void setLongitudeRepair(double longitudeRepair) {
        realmSet$longitudeRepair(longitudeRepair);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eleven Realm-backed values through their accessors, then address, in exactly
        // the order the Parcel constructor reads them. The calls must pair up: writeInt with
        // readInt, writeLong with readLong, writeDouble with readDouble, and writeString with
        // readString.
        dest.writeString(realmGet$findIdList());
        dest.writeString(realmGet$srcStr());
        dest.writeString(realmGet$postionName());
        dest.writeInt(realmGet$direction());
        dest.writeString(realmGet$gpstime());
        dest.writeInt(realmGet$speed());
        dest.writeLong(realmGet$terminalId());
        dest.writeInt(realmGet$latitude());
        dest.writeDouble(realmGet$latitudeRepair());
        dest.writeInt(realmGet$longitude());
        dest.writeDouble(realmGet$longitudeRepair());
        // address goes last and is read last. Moving it on only one side would misalign every
        // value that follows it.
        dest.writeString(this.address);
    }

    /**
     * The instanceof check is true only for a managed proxy subclass, which then runs
     * realm$injectObjectContext; a plain new AlarmInfo() skips that step.
     */
    public AlarmInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Runs the same proxy check as the no-arg constructor first, then reads values in
     * writeToParcel order. For example, the seventh read is readLong for terminalId, matching the
     * seventh write.
     */
    protected AlarmInfo(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through realmSet$ rather than direct field assignment, the same route the
        // setters take.
        realmSet$findIdList(in.readString());
        realmSet$srcStr(in.readString());
        realmSet$postionName(in.readString());
        realmSet$direction(in.readInt());
        realmSet$gpstime(in.readString());
        realmSet$speed(in.readInt());
        realmSet$terminalId(in.readLong());
        realmSet$latitude(in.readInt());
        realmSet$latitudeRepair(in.readDouble());
        realmSet$longitude(in.readInt());
        realmSet$longitudeRepair(in.readDouble());
        this.address = in.readString();
    }

    /**
     * AlarmCount passes this CREATOR to createTypedArrayList to rebuild its four lists, so each
     * element there is a new AlarmInfo built by the Parcel constructor.
     */
    public static final Creator<AlarmInfo> CREATOR = new Creator<AlarmInfo>() {
        @Override
        public AlarmInfo createFromParcel(Parcel source) {
            return new AlarmInfo(source);
        }

        @Override
        public AlarmInfo[] newArray(int size) {
            return new AlarmInfo[size];
        }
    };

    /**
     * The accessor pairs below are the plain-object implementation: each reads or assigns exactly
     * one field, with no conversion or check.
     */
    @Override
    public int realmGet$direction() {
        return direction;
    }

    @Override
    public String realmGet$findIdList() {
        return findIdList;
    }

    @Override
    public String realmGet$gpstime() {
        return gpstime;
    }

    @Override
    public int realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$latitudeRepair() {
        return latitudeRepair;
    }

    @Override
    public int realmGet$longitude() {
        return longitude;
    }

    @Override
    public double realmGet$longitudeRepair() {
        return longitudeRepair;
    }

    @Override
    public String realmGet$postionName() {
        return postionName;
    }

    @Override
    public int realmGet$speed() {
        return speed;
    }

    @Override
    public String realmGet$srcStr() {
        return srcStr;
    }

    @Override
    public long realmGet$terminalId() {
        return terminalId;
    }

    @Override
    public void realmSet$direction(int direction) {
        this.direction = direction;
    }

    @Override
    public void realmSet$findIdList(String findIdList) {
        this.findIdList = findIdList;
    }

    @Override
    public void realmSet$gpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    @Override
    public void realmSet$latitude(int latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$latitudeRepair(double latitudeRepair) {
        this.latitudeRepair = latitudeRepair;
    }

    @Override
    public void realmSet$longitude(int longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$longitudeRepair(double longitudeRepair) {
        this.longitudeRepair = longitudeRepair;
    }

    @Override
    public void realmSet$postionName(String postionName) {
        this.postionName = postionName;
    }

    @Override
    public void realmSet$speed(int speed) {
        this.speed = speed;
    }

    @Override
    public void realmSet$srcStr(String srcStr) {
        this.srcStr = srcStr;
    }

    @Override
    public void realmSet$terminalId(long terminalId) {
        this.terminalId = terminalId;
    }
}
