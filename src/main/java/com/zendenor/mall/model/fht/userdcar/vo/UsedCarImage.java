/*
 * Holds one image record of a used car as plain fields with getters and setters. It is a
 * Parcelable, so it can be passed between screens inside UsedCarInfo. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order. That order is the only thing that lines
 * values up on reading, because nothing in the parcel names the fields.
 */
package com.zendenor.mall.model.fht.userdcar.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.mall.base.vo.BaseVO;

public class UsedCarImage extends BaseVO {

    private String appCode;
    private String createTime;
    private boolean del;
    private int id;
    private String imageType;
    private String imgName;
    private String imgPath;
    /**
     * UsedCarMyListAdapter loads the cover image from this URL, and keeps its placeholder when the
     * URL is null or empty.
     */
    private String imgUrl;
    private String random;
    private String token;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean getDel() {
        return del;
    }

    public int getId() {
        return id;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRandom() {
        return random;
    }

    public String getToken() {
        return token;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match UsedCarImage(Parcel) exactly. A field added or moved in only one
        // of the two places shifts every later value on reading.
        dest.writeString(this.appCode);
        dest.writeString(this.createTime);
        // The boolean is stored as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.imageType);
        dest.writeString(this.imgName);
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
        dest.writeString(this.random);
        dest.writeString(this.token);
    }

    public UsedCarImage() {
    }

    protected UsedCarImage(Parcel in) {
        this.appCode = in.readString();
        this.createTime = in.readString();
        // Any non-zero byte reads back as true.
        this.del = in.readByte() != 0;
        this.id = in.readInt();
        this.imageType = in.readString();
        this.imgName = in.readString();
        this.imgPath = in.readString();
        this.imgUrl = in.readString();
        this.random = in.readString();
        this.token = in.readString();
    }

    /**
     * Parcelable requires this creator; UsedCarInfo passes it to createTypedArrayList to rebuild
     * its image list.
     */
    public static final Parcelable.Creator<UsedCarImage> CREATOR = new Parcelable.Creator<UsedCarImage>() {
        @Override
        public UsedCarImage createFromParcel(Parcel source) {
            return new UsedCarImage(source);
        }

        @Override
        public UsedCarImage[] newArray(int size) {
            return new UsedCarImage[size];
        }
    };
}
