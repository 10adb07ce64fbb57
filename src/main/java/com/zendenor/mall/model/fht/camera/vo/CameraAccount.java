/*
 * Holds one camera login record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor reads them back
 * in the same order. CREATOR rebuilds instances from that constructor. A change to the fields has
 * to be made in both methods at once, or the values will be read into the wrong fields.
 */
package com.zendenor.mall.model.fht.camera.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class CameraAccount extends BaseVO {
    private String createTime;
    private int id;
    private boolean usable;
    private String userName;
    private String videoPwd;
    private String videoUserName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVideoPwd() {
        return videoPwd;
    }

    public void setVideoPwd(String videoPwd) {
        this.videoPwd = videoPwd;
    }

    public String getVideoUserName() {
        return videoUserName;
    }

    public void setVideoUserName(String videoUserName) {
        this.videoUserName = videoUserName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        // Parcel has no boolean writer here, so true is stored as 1 and false as 0.
        dest.writeByte(this.usable ? (byte) 1 : (byte) 0);
        dest.writeString(this.userName);
        dest.writeString(this.videoPwd);
        dest.writeString(this.videoUserName);
    }

    public CameraAccount() {
    }

    /**
     * Reads must follow writeToParcel exactly: string, int, byte, then three strings.
     */
    protected CameraAccount(Parcel in) {
        this.createTime = in.readString();
        this.id = in.readInt();
        // Any nonzero byte reads back as true, matching the 1 written for true.
        this.usable = in.readByte() != 0;
        this.userName = in.readString();
        this.videoPwd = in.readString();
        this.videoUserName = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The Android framework finds this field by its name, CREATOR, when unparceling, so the field
     * must stay public, static and named this way.
     */
    public static final Parcelable.Creator<CameraAccount> CREATOR = new Parcelable.Creator<CameraAccount>() {
        @Override
        public CameraAccount createFromParcel(Parcel source) {
            return new CameraAccount(source);
        }

        @Override
        public CameraAccount[] newArray(int size) {
            // Returns an array of nulls that the caller fills in.
            return new CameraAccount[size];
        }
    };
}
