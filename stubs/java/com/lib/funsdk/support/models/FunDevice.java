/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.models.FunDevice: one camera of the
 * simulated camera cloud (serial number, name, MAC, IP, login name, type and online state). It is
 * Parcelable because the app passes it between screens in a Bundle.
 */
package com.lib.funsdk.support.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one camera: serial, name, MAC and IP are fixed, while login name, type and status are
 * public. devStatus is derived as "online" when devStatusValue > 0. writeToParcel and the Parcel
 * constructor must keep the same field order, and the type travels by its enum name so that null
 * survives.
 */
public class FunDevice implements Parcelable {

    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;

    private final String devSn;
    private final String devName;
    private final String devMac;
    private final String devIp;

    public String loginName;
    public FunDevType devType;
    public String devStatus;
    public int devStatusValue;

    public FunDevice(String devSn, String devName, String devMac, String devIp, String loginName,
                     FunDevType devType, int devStatusValue) {
        this.devSn = devSn;
        this.devName = devName;
        this.devMac = devMac;
        this.devIp = devIp;
        this.loginName = loginName;
        this.devType = devType;
        this.devStatusValue = devStatusValue;
        this.devStatus = devStatusValue > 0 ? "online" : "offline";
    }

    protected FunDevice(Parcel in) {
        devSn = in.readString();
        devName = in.readString();
        devMac = in.readString();
        devIp = in.readString();
        loginName = in.readString();
        String type = in.readString();
        devType = type == null ? null : FunDevType.valueOf(type);
        devStatus = in.readString();
        devStatusValue = in.readInt();
    }

    public String getDevSn() {
        return devSn;
    }

    public String getDevName() {
        return devName;
    }

    public String getDevMac() {
        return devMac;
    }

    public String getDevIP() {
        return devIp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devSn);
        dest.writeString(devName);
        dest.writeString(devMac);
        dest.writeString(devIp);
        dest.writeString(loginName);
        dest.writeString(devType == null ? null : devType.name());
        dest.writeString(devStatus);
        dest.writeInt(devStatusValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FunDevice> CREATOR = new Creator<FunDevice>() {
        @Override
        public FunDevice createFromParcel(Parcel in) {
            return new FunDevice(in);
        }

        @Override
        public FunDevice[] newArray(int size) {
            return new FunDevice[size];
        }
    };

    @Override
    public String toString() {
        return "FunDevice{sn=" + devSn + ", name=" + devName + ", status=" + devStatus + "}";
    }
}
