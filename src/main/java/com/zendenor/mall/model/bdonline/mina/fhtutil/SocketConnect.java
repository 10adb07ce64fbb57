/*
 * Holds the settings for one socket connection (user ID, host, port, terminal ID and a boolean
 * flag), with getters and setters, a JSON-style text form, and Android Parcel support so an
 * instance can be passed between components. writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package com.zendenor.mall.model.bdonline.mina.fhtutil;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Socket 连接的基础数据
 */

public class SocketConnect implements Parcelable {

    public SocketConnect() {
    }

    public int userID;

    public String host;

    public int port;

    public String terminalID;

    public boolean isGb;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public boolean isGb() {
        return isGb;
    }

    public void setGb(boolean gb) {
        isGb = gb;
    }

    @Override
    public String toString() {
        // Every value, including the numbers and the boolean, is written inside quotes.
        return "{\"loginType\":\"\", " +
                "\"UserID\":\"" + userID + "\", " +
                "\"Host\":\"" + host + "\", " +
                "\"Port\":\"" + port + "\", " +
                "\"terminalID\":\"" + terminalID + "\", " +
                "\"isGb\":\"" + isGb + "\"}";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userID);
        dest.writeString(this.host);
        dest.writeInt(this.port);
        dest.writeString(this.terminalID);
        // The boolean is stored as byte 1 or 0; on reading, any non-zero byte becomes true.
        dest.writeByte(this.isGb ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding or reordering a field
     * means changing both methods.
     */
    protected SocketConnect(Parcel in) {
        this.userID = in.readInt();
        this.host = in.readString();
        this.port = in.readInt();
        this.terminalID = in.readString();
        this.isGb = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SocketConnect> CREATOR = new Creator<SocketConnect>() {
        @Override
        public SocketConnect createFromParcel(Parcel source) {
            return new SocketConnect(source);
        }

        @Override
        public SocketConnect[] newArray(int size) {
            return new SocketConnect[size];
        }
    };
}
